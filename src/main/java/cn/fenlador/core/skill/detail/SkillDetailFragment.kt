/*
 * Shows one user skill's detail and a paged list of its ratings, both taken from the
 * SkillDetailViewModel that the host activity owns and seeds with the skill id. initView first
 * wires the LiveData observers, then the click handlers, and then starts both loads. Results come
 * back through detailLiveData, rateListLiveData and followLiveData and are rendered by bindSkill
 * and appendComments. A null detail shows the failure page, whose reload goes through
 * onReloadData. The app bar offset drives the fade-in of the collapsed header, and the audio clip
 * plays through a shared AudioPlayer that is stopped when the view is destroyed.
 */
package cn.fenlador.core.skill.detail

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.android.im.ChatExtra
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.PhotoPreviewLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.entity.order.OrderRateModel
import cn.fenlador.core.entity.user.UserSkillDetailModel
import cn.fenlador.core.message.describe.ChatLauncher
import cn.fenlador.core.order.activity.CreateOrderActivity
import cn.fenlador.core.profile.adapter.SkillDetailRateAdapter
import cn.fenlador.core.util.AudioPlayer
import cn.fenlador.core.util.TextStyleHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.fenlador.photopreview.ImageWatcherHelper
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.fragment_skill_detail.*
import kotlin.math.abs

class SkillDetailFragment : BaseFragment() {

    private lateinit var rateAdapter: SkillDetailRateAdapter

    private lateinit var viewModel: SkillDetailViewModel

    /**
     * Holds the last absolute app bar offset seen, so the alpha is recomputed only when the offset
     * changes.
     */
    private var scrollOffset = 0
    /**
     * Pixel distance over which the collapsed header fades from transparent to opaque; it is set
     * in initView.
     */
    private var collapseDistance = 0f
    /**
     * Becomes true once any rate page arrives; until then onReloadData also retries the rate list.
     */
    private var rateLoaded = false

    private lateinit var imageWatcherHelper: ImageWatcherHelper

    override fun getLayoutResId(): Int {
        return R.layout.fragment_skill_detail
    }

    override fun initView() {
        btn_back.setOnClickListener { onBackPressed() }
        imageWatcherHelper = ImageWatcherHelper.with(activity, requireActivity().window, PhotoPreviewLoader())

        // Scoped to the activity, so this is the same instance whose skillId SkillDetailActivity
        // set.
        viewModel = ViewModelProvider(requireActivity())[SkillDetailViewModel::class.java]
        // A null detail means the load failed, so the failure page replaces the content; a later
        // non-null value removes that page and binds the data.
        viewModel.detailLiveData.observe(this, Observer<UserSkillDetailModel> {
            it?.let {
                removeFailureView(cl_root)
                bindSkill(it)
            } ?: showFailurePage(cl_root, true)
        })

        viewModel.rateListLiveData.observe(this, Observer<List<OrderRateModel>?> {
            appendComments(it)
        })

        // Only true changes the view here, hiding both follow buttons; false leaves them as
        // bindSkill set them.
        viewModel.followLiveData.observe(this, Observer<Boolean> {
            if (it) {
                btn_follow.visibility = View.GONE
                btn_follow_header.visibility = View.GONE
            }
        })

        collapseDistance = DeviceInfo.dp2px(100f).toFloat()
        app_bar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (isAdded) {
                val offset = abs(verticalOffset)
                if (scrollOffset != offset) {
                    scrollOffset = offset
                    // For example, with collapseDistance at 200 px, a verticalOffset of -50 gives
                    // an alpha of 0.25, and -300 gives 1.5, which is clamped to 1.
                    var percentage = offset / collapseDistance
                    percentage = if (percentage > 1) 1f else percentage
                    cl_left.alpha = percentage
                }
            }
        })

        // Only load-more paging is used: each load-more requests the next rate page, and
        // appendComments ends the loading state.
        refresh_layout.setEnableRefresh(false)
        refresh_layout.setOnLoadMoreListener(OnLoadMoreListener {
            viewModel.loadRateList()
        })

        cl_user_info.setOnClickListener {
            ARouter.getInstance()
                    .build("/user/homepage")
                    .withString("userId", viewModel.detail?.UserId)
                    .navigation(context)
        }

        iv_avatar_header.setOnClickListener {
            ARouter.getInstance()
                    .build("/user/homepage")
                    .withString("userId", viewModel.detail?.UserId)
                    .navigation(context)
        }

        btn_make_order.setOnClickListener {
            CreateOrderActivity.start(context, viewModel.detail?.UserId, viewModel.skillId)
        }

        // The same toggle is wired to the header copy of the button; nothing happens until the
        // detail has loaded.
        btn_follow.setOnClickListener {
            viewModel.detail?.let {
                if (it.isMeFollowTa()) {
                    viewModel.unfollowUser()
                } else {
                    viewModel.followUser()
                }
            }
        }

        btn_follow_header.setOnClickListener {
            viewModel.detail?.let {
                if (it.isMeFollowTa()) {
                    viewModel.unfollowUser()
                } else {
                    viewModel.followUser()
                }
            }
        }

        btn_chat.setOnClickListener {
            viewModel.detail?.let {
                var extra = ChatExtra<Any>()
                extra.userId = it.UserId
                extra.name = it.NickName
                extra.avatar = it.Avatar
                ChatLauncher.startChat(context, extra)
            }
        }

        // A tap toggles playback. The countdown starts with the clip and is stopped either by a
        // second tap or by the player's completion callback.
        sk_audio.setOnClickListener {
            if (sk_audio.isPlaying()) {
                AudioPlayer.getInstance().stop()
                sk_audio.stopCountdown()
            } else {
                AudioPlayer.getInstance().play(viewModel.getSkillAudioUrl())
                AudioPlayer.getInstance().setOnCompletionListener { sk_audio.stopCountdown() }
                sk_audio.startCountdown()
            }
        }

        // Opens the certificate image in the full-screen viewer, using the cover view as the
        // single source image at index 0 and the same URL for both the thumbnail and the full
        // image.
        iv_skill_cover.setOnClickListener {
            viewModel.detail?.let { model ->
                val imageView = it as ImageView
                val imageList = SparseArray<ImageView>().apply { put(0, imageView) }
                val thumbUrls = ArrayList<String>().apply { add(model.SkillCertImg) }
                imageWatcherHelper.show(imageView, imageList, thumbUrls, thumbUrls)
            }
        }

        TextStyleHelper.applyRoundCorner(iv_skill_cover)

        // Starts empty; rate pages are appended to it, never replaced.
        rateAdapter = SkillDetailRateAdapter(ArrayList())
        rv_comment.adapter = rateAdapter

        // Detail and rates load independently; onReloadData repeats the detail call, and the rate call until a page has loaded.
        viewModel.loadDetail()
        viewModel.loadRateList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the shared player so the clip does not keep playing after this view is gone.
        AudioPlayer.getInstance().stop()
    }

    /**
     * Called from the failure page: the detail is always requested again, but the rate list only
     * if no page has arrived yet.
     */
    override fun onReloadData() {
        viewModel.loadDetail()
        if (!rateLoaded) {
            viewModel.loadRateList()
        }
    }

    private fun appendComments(sources: List<OrderRateModel>?) {
        // Ends the load-more indicator first, so a null page still stops it; a null page also
        // leaves rateLoaded false and the adapter unchanged.
        refresh_layout.finishLoadMore()
        sources?.let {
            rateLoaded = true
            rateAdapter.addData(it)
            // Load-more stays enabled only while the view model reports further pages.
            refresh_layout.setEnableLoadMore(viewModel.hasMore)
        }
    }

    private fun bindSkill(model: UserSkillDetailModel) {
        ImageLoader.displaySmallCircleImage(iv_avatar_header, model.Avatar)
        ImageLoader.displaySmallCircleImage(ivAvatar, model.Avatar)
        tvNickName.text = model.NickName
        txvTitle.text = model.NickName
        viewUserAge.initializeData(model.Gender, model.Birthday)
        view_age.initializeData(model.Gender, model.Birthday)

        // The follow buttons and the bottom bar appear only for another user's skill, and the
        // follow buttons stay hidden when isMeFollowTa is already true.
        if (!LoginUserManager.getInstance().userIsMyself(model.UserId)) {
            if (!model.isMeFollowTa()) {
                btn_follow.visibility = View.VISIBLE
                btn_follow_header.visibility = View.VISIBLE
            }
            ll_bottom.visibility = View.VISIBLE
        }

        txv_order.text = ResourceUtils.getString(R.string.home_skill_order_desc, model.TotalOrderCount, model.GoodRate)

        // The audio view is shown only when AudioTime converts to a positive number, so a value
        // that converts to zero or less keeps it hidden.
        if (NumberConvertUtils.toInt(model.AudioTime) > 0) {
            sk_audio.visibility = View.VISIBLE
            sk_audio.setAudioDuration(model.AudioTime)
        }

        TextStyleHelper.setOnlineStatus(tvOnlineTime, model.OnlineTime)

        txv_skill_name.text = model.SkillName
        txv_skill_level.text = model.SkillLevel
        TextStyleHelper.setPriceText(txv_price, model.Price, model.UnitName)
        tvSkillBriefDesc.text = model.BriefDesc

        ImageLoader.displayImage(iv_skill_cover, model.SkillCertImg)

        txv_comment.text = ResourceUtils.getString(R.string.format_comment, model.RateCount)
    }
}

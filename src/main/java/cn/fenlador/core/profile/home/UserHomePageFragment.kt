/*
 * Shows one user's profile page, with a collapsing header and a three-tab pager underneath. Data
 * comes from an activity-scoped UserHomePageViewModel through LiveData. When user info arrives,
 * the fragment hides the placeholder, picks the owner or visitor layout, builds the tabs once,
 * binds the header and then requests the chat room. Chat room and follow results arrive later on
 * their own LiveData and update only their own section. The details are reloaded on every resume
 * and on retry, and most click handlers read viewModel.userInfo and return while it is still null.
 */
package cn.fenlador.core.profile.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.SparseArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.android.im.ChatExtra
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.constant.Constant
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.data.entity.user.MTUserInfo
import cn.fenlador.baselib.ext.setRoundRectBg
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.PhotoPreviewLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.FourThreeImageView
import cn.fenlador.baselib.view.SimpleScalePagerTitleView
import cn.fenlador.baselib.view.UserIconAdapter
import cn.fenlador.baselib.view.ViewPagerFixed
import cn.fenlador.baselib.view.ViewUserAge
import cn.fenlador.baselib.widget.BottomMenuDialog
import cn.fenlador.baselib.widget.MediumTextView
import cn.fenlador.core.R
import cn.fenlador.core.entity.profile.UserProfileChatRoomModel
import cn.fenlador.core.chatroom.ChatRoomLauncher
import cn.fenlador.core.message.describe.ChatLauncher
import cn.fenlador.core.util.TextStyleHelper
import cn.fenlador.core.profile.activity.EditUserInfoActivity
import cn.fenlador.core.profile.fragment.HomeSkillFragment
import cn.fenlador.core.profile.fragment.HomeUserInfoFragment
import cn.fenlador.core.share.ShareOperateDialog
import cn.fenlador.core.utils.activityresult.ActivityResultHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.google.android.material.appbar.AppBarLayout
import com.fenlador.photopreview.ImageWatcher
import com.fenlador.photopreview.ImageWatcherHelper
import com.fenlador.timeline.list.UserTimelineListFragment
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.util.ArrayList
import kotlin.math.abs
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class UserHomePageFragment : BaseFragment() {
    /**
     * Stays null until initTabs builds it; once it is non-null, later user info emissions skip tab
     * and pager setup, so the pages are created only once per fragment instance.
     */
    private var navigator: CommonNavigator? = null
    /**
     * Obtained with the host activity as owner, so this fragment shares the instance with anything
     * else that asks the same activity for this view model class.
     */
    private lateinit var viewModel: UserHomePageViewModel
    private lateinit var imageWatcherHelper: ImageWatcherHelper
    /**
     * Pixel distance over which the toolbar fades in; it becomes 0 when there is no context.
     */
    private var headerHeight = 0f
    /**
     * Last absolute app bar offset, kept so that repeated callbacks with an unchanged offset do no
     * work.
     */
    private var scrollOffset = 0
    override fun getLayoutResId(): Int {
        return R.layout.fragment_user_home_page
    }

    override fun initView() {
        // The placeholder height scales 812 by screen width over 375; for example, a width of 1080
        // gives 1080 / 375 = 2.88, times 812 = 2338.56, which toInt truncates to 2338.
        val deviceWidth = DeviceInfo.getScreenWidth()
        val imageHeight = (812 * (deviceWidth / 375.0f))
        val ivEmpty = requireView().findViewById<ImageView>(R.id.iv_empty)
        val contentLayoutParams = ivEmpty.layoutParams
        contentLayoutParams.height = imageHeight.toInt()
        // The layout params are assigned back so the view applies the new height.
        requireView().findViewById<ImageView>(R.id.iv_empty).layoutParams = contentLayoutParams
        imageWatcherHelper = ImageWatcherHelper.with(activity, requireActivity().window, PhotoPreviewLoader())
        // Long-pressing a previewed picture offers a one-item menu whose action asks the view
        // model to cache the image at that URL.
        imageWatcherHelper.setOnPictureLongPressListener(object : ImageWatcher.OnPictureLongPressListener {
            override fun onPictureLongPress(imageView: ImageView?, url: String?, position: Int) {
                // With a null or empty URL, no menu is shown at all.
                if (url.isNullOrEmpty()) {
                    return
                }
                BottomMenuDialog.BottomMenuBuilder()
                    .addItem("保存图片", View.OnClickListener { viewModel.cacheImage(url) })
                    .build()
                    .show(childFragmentManager)
            }
        })
        viewModel = ViewModelProvider(requireActivity()).get(UserHomePageViewModel::class.java)
        // Every emission hides the placeholder first, so a failed load also removes it before the
        // failure page is shown on the root layout.
        viewModel.userInfoLiveData.observe(this, Observer { userInfo: MTUserInfo? ->
            requireView().findViewById<ImageView>(R.id.iv_empty).visibility = View.GONE
            if (userInfo == null) {
                showFailurePage(requireView().findViewById<CoordinatorLayout>(R.id.cl_root), true)
                return@Observer
            }
            // The order on success matters: refreshOwnerLayout and initTabs read
            // viewModel.userInfo, not the emitted value, and the chat room is requested only after
            // the header is bound.
            removeFailureView(requireView().findViewById<CoordinatorLayout>(R.id.cl_root))
            requireView().findViewById<ImageButton>(R.id.btn_share).visibility = View.VISIBLE
            refreshOwnerLayout()
            initTabs()
            bindUserInfo(userInfo)
            viewModel.loadChatRoom()
        })
        // A null model leaves the chat room row as it is (see bindChatRoom).
        viewModel.chatRoomLiveData.observe(this, Observer<UserProfileChatRoomModel?> { model: UserProfileChatRoomModel? ->
            bindChatRoom(model)
        })
        viewModel.followLiveData.observe(this, Observer<Boolean?> { follow ->
            updateFollowButton(follow!!)
        })
        headerHeight = context?.resources?.getDimension(R.dimen.height_home_top_image) ?: 0f
        // A collapsing AppBarLayout reports zero or negative offsets, so the absolute value is the
        // scrolled distance.
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener { appBarLayout: AppBarLayout?, verticalOffset: Int ->
            if (!isAdded) {
                return@addOnOffsetChangedListener
            }
            val offset = abs(verticalOffset)
            if (scrollOffset == offset) {
                return@addOnOffsetChangedListener
            }
            scrollOffset = offset
            // The fade ratio is clamped to 1; for example, with headerHeight 600, an offset of 300
            // gives 0.5, and an offset of 900 gives 1.5, clamped to 1.
            var alpha = offset / headerHeight
            if (alpha > 1) {
                alpha = 1f
            }
            // The toolbar background is white with an alpha of 255 times the ratio; a ratio of 0.5
            // gives (255 * 0.5).toInt() = 127.
            requireView().findViewById<LinearLayout>(R.id.ll_toolbar).setBackgroundColor(ColorUtils.modifyAlpha(ResourceUtils.getColor(R.color.white), (255 * alpha).toInt()))
            // The left title cluster fades in while the chat and follow buttons fade out by the
            // same amount, so the two never reach full opacity together.
            requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_left).alpha = alpha
            requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_chat).alpha = 1 - alpha
            requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_follow).alpha = 1 - alpha
            // Dark icons and a light status bar apply only above half; exactly 0.5 still takes the
            // white-icon branch, and every changed offset re-applies one branch.
            if (alpha > 0.5) {
                requireView().findViewById<ImageButton>(R.id.btn_back).setImageResource(R.drawable.icon_userinfo_back_grey)
                requireView().findViewById<ImageButton>(R.id.btn_share).setImageResource(R.drawable.ic_baseline_more_horiz_24)
                QMUIStatusBarHelper.setStatusBarLightMode(activity)
            } else {
                requireView().findViewById<ImageButton>(R.id.btn_back).setImageResource(R.drawable.icon_back_white)
                requireView().findViewById<ImageButton>(R.id.btn_share).setImageResource(R.drawable.ic_baseline_more_horiz_24_white)
                QMUIStatusBarHelper.setStatusBarDarkMode(activity)
            }
        }
        // Listeners are bound once here; their handlers read the view model's current state at
        // click time.
        bindClickListeners()
    }

    /**
     * The retry from the failure page goes through the same load as onResume.
     */
    override fun onReloadData() {
        viewModel.loadUserDetail()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also covers a return from EditUserInfoActivity; because of the
        // navigator guard, the repeated emission rebinds the header without rebuilding the pager.
        viewModel.loadUserDetail()
    }

    /**
     * Followed: the button gets a fixed dp_100 width and weight 0. Not followed: it gets width 0
     * and weight 1 so it takes the remaining row space. The weight cast requires the button's
     * parent to be a LinearLayout.
     */
    private fun updateFollowButton(follow: Boolean) {
        if (follow) {
            requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_follow).text = ResourceUtils.getString(R.string.followed)
            requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_follow).layoutParams.width = ResourceUtils.getDimension(R.dimen.dp_100)
            (requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_follow).layoutParams as LinearLayout.LayoutParams).weight = 0f
        } else {
            requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_follow).text = ResourceUtils.getString(R.string.follow)
            requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_follow).layoutParams.width = 0
            (requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_follow).layoutParams as LinearLayout.LayoutParams).weight = 1f
        }
        // The row is laid out again so the changed width and weight take effect.
        requireView().findViewById<LinearLayout>(R.id.ll_user).requestLayout()
    }

    private fun showChatRoom(roomName: String) {
        requireView().findViewById<LinearLayout>(R.id.cl_chat_room).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txvRoomName).text = roomName
        // The APNG drawable is created from the resource again on each call.
        requireView().findViewById<ImageView>(R.id.iv_room_animation).setImageDrawable(APNGDrawable.fromResource(context, R.drawable.hp_room_animation))
    }

    private fun bindUserInfo(userInfo: MTUserInfo) {
        // The avatar URL feeds three views: the header avatar, the small avatar and the top
        // background.
        ImageLoader.displaySmallCircleImage(requireView().findViewById<ImageView>(R.id.iv_avatar_header), userInfo.Avatar)
        ImageLoader.displaySmallCircleImage(requireView().findViewById<ImageView>(R.id.iv_avatar), userInfo.Avatar)
        ImageLoader.displayImageNoDefault(requireView().findViewById<ImageView>(R.id.iv_avatar_decoration), userInfo.AvatarDecoration)
        ImageLoader.displayImage(requireView().findViewById<FourThreeImageView>(R.id.bg_top), userInfo.Avatar)
        updateFollowButton(userInfo.isMeFollowTa)
        requireView().findViewById<TextView>(R.id.txvUserName).text = userInfo.NickName
        // The name color comes from VipConfig.nameColor, with color_222222 passed as the fallback;
        // the toolbar title below uses the same pair.
        requireView().findViewById<TextView>(R.id.txvUserName).setTextColor(
                ColorUtils.parseColor(userInfo.VipConfig?.nameColor, ResourceUtils.getColor(R.color.color_222222))
        )
        requireView().findViewById<TextView>(R.id.txvTitle).text = userInfo.NickName
        requireView().findViewById<TextView>(R.id.txvTitle).setTextColor(
                ColorUtils.parseColor(userInfo.VipConfig?.nameColor, ResourceUtils.getColor(R.color.color_222222))
        )
        requireView().findViewById<ViewUserAge>(R.id.user_age).initializeData(userInfo.Gender, userInfo.Birthday)

        // VIP icons are made visible only for a non-empty list. A null or empty list leaves the
        // list's visibility as it was, and the adapter is created on the first bind and refreshed
        // with setNewData after that.
        userInfo.VipConfig?.vipIconList?.let { vipIconList ->
            if (vipIconList.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_icons_vip).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_icons_vip).apply {
                    when {
                        adapter == null -> {
                            this.adapter = UserIconAdapter(vipIconList)
                        }
                        else -> {
                            (adapter as UserIconAdapter).setNewData(vipIconList)
                        }
                    }
                }
            }
        }
        // The auth badge is only ever made visible here; a user who is not authorized leaves it in
        // its current state.
        if (Constant.Auth_Status_Pass == userInfo.IsAuth) {
            requireView().findViewById<ImageView>(R.id.ivAuth).visibility = View.VISIBLE
        }
        requireView().findViewById<MediumTextView>(R.id.tvFollowCount).text = userInfo.FollowCount
        requireView().findViewById<MediumTextView>(R.id.tvFanCount).text = userInfo.FansCount
        // The online status is shown only for a non-empty last-active value, on a rounded
        // black_overlay background with a dp_10 radius and white text; TextStyleHelper fills in
        // the text.
        userInfo.UserLastActiveTime?.apply {
            if (isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.txv_online_status).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txv_online_status).setRoundRectBg(ResourceUtils.getColor(R.color.black_overlay), ResourceUtils.getDimension(R.dimen.dp_10))
                TextStyleHelper.setOnlineStatus(requireView().findViewById<TextView>(R.id.txv_online_status), userInfo.UserLastActiveTime)
                requireView().findViewById<TextView>(R.id.txv_online_status).setTextColor(Color.WHITE)
            }
        }
    }

    private fun initTabs() {
        // This guard makes the whole method run once; later calls return at once.
        if (null != navigator) {
            return
        }
        // The titles are in the same order as the three pager fragments created below, and the
        // indicator's count comes from this list.
        val tabs = listOf("主页", "动态", "技能")
        navigator = CommonNavigator(context)
        // Adjust mode spreads the titles across the full navigator width.
        this.navigator?.isAdjustMode = true
        this.navigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a line of fixed width: 20dp wide, 5dp high, with a 3dp corner
                // radius, placed 8dp on the y axis.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 20.0).toFloat()
                indicator.setColors(ResourceUtils.getColor(cn.fenlador.chatroom.R.color.colorAccent))
                indicator.roundRadius = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineHeight = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 5.0).toFloat()
                indicator.yOffset = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 8.0).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimpleScalePagerTitleView(context)
                // Only the first title gets the left baseline treatment.
                if (0 == index) {
                    titleView.setLeftBaseline()
                }
                titleView.normalColor = ResourceUtils.getColor(R.color.color_9B9B9B)
                titleView.selectedColor = ResourceUtils.getColor(R.color.color_222222)
                titleView.text = tabs[index]
                titleView.textSize = 16f
                titleView.setScaleRate(1.0f)
                titleView.typeface = Typeface.DEFAULT_BOLD
                // Tapping a title moves the pager to that index; ViewPagerHelper keeps the
                // indicator in step with the page.
                titleView.setOnClickListener { requireView().findViewById<ViewPagerFixed>(R.id.vp_user_home).currentItem = index }
                return titleView
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.tab_layout_home).navigator = this.navigator
        // UserTimelineListFragment receives viewModel.userInfo?.UserId, which is null if the view
        // model holds no user info yet.
        requireView().findViewById<ViewPagerFixed>(R.id.vp_user_home).adapter = BaseFragmentStatePagerAdapter(childFragmentManager, listOf<Fragment>(HomeUserInfoFragment(), UserTimelineListFragment.factory.newInstance(
                viewModel.userInfo?.UserId), HomeSkillFragment()))
        // A limit equal to the tab count keeps every page alive while the user switches tabs.
        requireView().findViewById<ViewPagerFixed>(R.id.vp_user_home).offscreenPageLimit = tabs.size
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.tab_layout_home), requireView().findViewById<ViewPagerFixed>(R.id.vp_user_home))

        // The starting tab is the view model's backgroundUrl passed through
        // NumberConvertUtils.toInt.
        requireView().findViewById<ViewPagerFixed>(R.id.vp_user_home).currentItem = NumberConvertUtils.toInt(viewModel.backgroundUrl)
    }

    private fun bindClickListeners() {
        // Tapping the top background opens a preview of the avatar, with the tapped view
        // registered at key 0 as the source for the first and only URL.
        requireView().findViewById<FourThreeImageView>(R.id.bg_top).setOnClickListener {
            val userInfo = viewModel.userInfo
            if (null == userInfo) {
                return@setOnClickListener
            }
            if (null == viewModel.userInfo) {
                return@setOnClickListener
            }
            val viewInfoList = SparseArray<ImageView>()
            viewInfoList.put(0, it as ImageView?)
            val uris = ArrayList<String>()
            uris.add(userInfo.Avatar)
            imageWatcherHelper.show(it, viewInfoList, uris, null)
        }
        requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.mbtn_edit).setOnClickListener {
            openEditUserInfo()
        }
        requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_publish_timeline).setOnClickListener {
            // This opens the publish screen through the ARouter path and needs no user info.
            ARouter.getInstance().build("/timeline/publish").navigation(context)
        }
        requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_follow).setOnClickListener {
            toggleFollow()
        }
        requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_chat).setOnClickListener {
            startChat()
        }
        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<ImageButton>(R.id.btn_share).setOnClickListener {
            // The share dialog's blacklist callbacks act only when the reported id matches the
            // displayed user, so ids for anyone else are ignored.
            val userInfo = viewModel.userInfo
            if (userInfo != null) {
                ShareOperateDialog.newInstanceForUser(
                        "UserProfile",
                        viewModel.buildShareBean(userInfo.shareUser),
                        userInfo,
                )
                        .apply {
                            setOnUserBlackChangeListener(object : ShareOperateDialog.OnUserBlackChangeListener {
                                override fun addToBlackList(id: String) {
                                    if (userInfo.UserId == id) {
                                        viewModel.addToBlacklist(id)
                                    }
                                }

                                override fun removeFromBlackList(id: String) {
                                    if (userInfo.UserId == id) {
                                        viewModel.removeFromBlacklist(id)
                                    }
                                }
                            })
                        }
                        .show(childFragmentManager)
            }
        }
        // Entry uses viewModel.chatRoomId, which bindChatRoom sets at the same time it makes this
        // row visible.
        requireView().findViewById<LinearLayout>(R.id.cl_chat_room).setOnClickListener {
            ChatRoomLauncher.enterChatRoomById(context, viewModel.chatRoomId)
        }
    }

    /**
     * A null model changes nothing; a model without UserInRoom hides the row.
     */
    private fun bindChatRoom(model: UserProfileChatRoomModel?) {
        if (model == null) {
            return
        }
        if (model.UserInRoom != null) {
            showChatRoom(model.UserInRoom.RoomName)
            viewModel.chatRoomId = model.UserInRoom.ChatroomId
        } else {
            requireView().findViewById<LinearLayout>(R.id.cl_chat_room).visibility = View.GONE
        }
    }

    private fun refreshOwnerLayout() {
        // The owner sees ll_mine and visitors see ll_user; exactly one of the two is visible after
        // each bind.
        if (viewModel.isSelf()) {
            requireView().findViewById<LinearLayout>(R.id.ll_user).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_mine).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_user).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_mine).visibility = View.GONE
        }
    }

    /**
     * The choice reads the cached isMeFollowTa from viewModel.userInfo, while the button text
     * itself is updated through followLiveData and bindUserInfo.
     */
    private fun toggleFollow() {
        val userInfo = viewModel.userInfo ?: return
        if (userInfo.isMeFollowTa) {
            viewModel.unfollow()
        } else {
            viewModel.follow()
        }
    }

    private fun startChat() {
        // Chat opens with the displayed user's id, nickname and avatar; nothing happens before
        // user info has loaded.
        val userInfo = viewModel.userInfo ?: return
        val extra = ChatExtra<Any>()
        extra.userId = userInfo.UserId
        extra.name = userInfo.NickName
        extra.avatar = userInfo.Avatar
        ChatLauncher.startChat(context, extra)
    }

    private fun openEditUserInfo() {
        if (null != viewModel.userInfo) {
            // The edit screen is launched with request code 10003. The callback does no work
            // besides the result check, so the profile updates through the onResume reload.
            ActivityResultHelper(this).launchClass(EditUserInfoActivity::class.java, 10003, ActivityResultHelper.ActivityResultCallback { requestCode: Int, resultCode: Int, data: Intent? ->
                if (resultCode != Activity.RESULT_OK) {
                    return@ActivityResultCallback
                }
            })
        }
    }

    companion object
}

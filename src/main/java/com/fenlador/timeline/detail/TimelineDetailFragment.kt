/*
 * Shows the detail page of one timeline post: the author header, text, a photo pager or a video,
 * the users who praised it and a paged comment list, above a bottom action bar. All data comes
 * from a TimelineDetailViewModel scoped to the host activity. initView wires the clicks, builds
 * the praise and comment lists, registers the observers and only then asks for the post, whose
 * observer binds it through bindTimelineItem. A video taller than it is wide switches the header
 * into an overlay mode, where the toolbar fades from transparent to white as the app bar scrolls;
 * photo posts and wide videos keep a plain white toolbar. Playback is paused and resumed with the
 * fragment lifecycle and released with the view.
 */
package com.fenlador.timeline.detail

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.data.entity.router.ReportContentModel
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.PhotoPreviewLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.VideoCacheProxy
import cn.fenlador.baselib.widget.BottomMenuDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.fenlador.android.player.AVOptions
import com.fenlador.photopreview.ImageWatcher
import com.fenlador.photopreview.ImageWatcherHelper
import com.fenlador.timeline.R
import com.fenlador.timeline.data.ImageInfo
import com.fenlador.timeline.data.TimelineComment
import com.fenlador.timeline.data.TimelineItem
import com.fenlador.timeline.data.TimelineStarUser
import com.fenlador.timeline.detail.comment.TimelineCommentAdapter
import com.fenlador.timeline.detail.star.TimelineStarAdapter
import com.fenlador.timeline.share.ShareDialogFragment
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.android.synthetic.main.timeline_fragment_detail.*
import kotlin.math.abs

class TimelineDetailFragment : BaseFragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with the
     * activity and with any other fragment that asks for it there.
     */
    private lateinit var viewModel: TimelineDetailViewModel
    private lateinit var imageWatcherHelper: ImageWatcherHelper
    /**
     * Last absolute app bar offset handled by the overlay-mode listener, used to skip callbacks
     * that repeat the same offset.
     */
    private var scrollOffset = 0
    private var starAdapter: TimelineStarAdapter? = null
    private var commentAdapter: TimelineCommentAdapter? = null
    /**
     * Scroll distance in pixels over which the overlay toolbar goes from fully transparent to
     * fully white.
     */
    private var collapseDistance: Float = ResourceUtils.getDimension(R.dimen.dp_100).toFloat()

    override fun getLayoutResId(): Int = R.layout.timeline_fragment_detail

    override fun initView() {
        viewModel = ViewModelProvider(requireActivity()).get(TimelineDetailViewModel::class.java)

        // The player is configured here, before any item is bound, because playVideo relies on its
        // options and controller already being set.
        initVideoPlayer()
        imageWatcherHelper = ImageWatcherHelper.with(activity, requireActivity().window, PhotoPreviewLoader(true))
        // A long press in the photo preview offers a single save action; a null or empty URL shows
        // no menu.
        imageWatcherHelper.setOnPictureLongPressListener(object : ImageWatcher.OnPictureLongPressListener {
            override fun onPictureLongPress(view: ImageView?, url: String?, position: Int) {
                if (url.isNullOrEmpty()) return
                BottomMenuDialog
                    .BottomMenuBuilder()
                    .addItem("保存图片", View.OnClickListener {
                        viewModel.saveImage(url)
                    })
                    .build()
                    .show(childFragmentManager)
            }
        })

        (cl_user_info.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        (app_bar_layout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            statusBarHeight + ResourceUtils.getDimension(R.dimen.dp_48)
        // The scrolling content follows the app bar down by its top margin, and ends at the bottom bar
        (sv_root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            ll_bottom.layoutParams.height + (app_bar_layout.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        iv_back.setOnClickListener { onBackPressed() }
        btn_star.setOnClickListener { viewModel.togglePraise() }
        ll_comment.setOnClickListener {
            viewModel.showCommentInput(childFragmentManager, ResourceUtils.getString(R.string.timeline_tip_comment))
        }
        // On your own post this opens the plain share dialog. On anyone else's post it also passes
        // a report model built from the timeline id and nickname. Nothing happens until the item
        // has loaded.
        btn_more.setOnClickListener {
            viewModel.itemLiveData.value?.apply {
                if (LoginUserManager.getInstance().userIsMyself(this.UserId)) {
                    ShareDialogFragment
                            .newInstance(this.ShareData)
                            .show(childFragmentManager)
                } else {
                    val model = ReportContentModel.createReportTimeline(viewModel.timelineId, this.NickName)
                    ShareDialogFragment
                            .newInstance(this.ShareData, model)
                            .show(childFragmentManager)
                }
            }
        }
        btn_follow.setOnClickListener {
            viewModel.followUser()
        }
        // Opens the author's homepage, and does nothing before the item is loaded.
        iv_avatar.setOnClickListener {
            viewModel.itemLiveData.value?.apply {
                ARouter.getInstance().build("/user/homepage").withString("userId", this.UserId).navigation(context)
            }
        }
        txv_name.setOnClickListener {
            viewModel.itemLiveData.value?.apply {
                ARouter.getInstance().build("/user/homepage").withString("userId", this.UserId).navigation(context)
            }
        }
        // Unlike the avatar and name clicks, this navigates even when no item is loaded, passing a
        // null userSkillId.
        txv_skill_name.setOnClickListener {
            ARouter.getInstance().build("/skill/detail").withString("userSkillId", viewModel.itemLiveData.value?.UserSkillId).navigation(activity)
        }

        initPraiseList()
        initCommentList()

        // Refreshes the star icon and the praise count from the current item whenever the
        // ViewModel signals completion.
        viewModel.completionEvent.observe(this) {
            updateStarButton()
        }
        // A null item is treated as a failed load and shows the failure page over cl_root. A
        // non-null item removes that page, then rebinds the whole post and the star button.
        viewModel.itemLiveData.observe(this) { item ->
            if (item == null) {
                showFailurePage(cl_root, true)
                return@observe
            }

            removeFailureView(cl_root)

            bindTimelineItem(item)
            updateStarButton()
        }
        // Any emission hides the follow button, whatever value it carries.
        viewModel.followedLiveData.observe(this) { btn_follow.visibility = View.GONE }

        // Requested last, so that every observer above is registered before the first item
        // arrives.
        viewModel.loadTimelineDetail()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Safe calls are used because the synthetic view reference can be null once the view is
        // gone.
        video_view?.release(true)
    }

    override fun onPause() {
        super.onPause()
        // The pause is posted to the handler instead of run inline, and is skipped if there is no
        // handler.
        handler?.post { video_view?.pause() }
    }

    /**
     * A retry reloads all three data sets: the post, the praise users and the first comment page.
     */
    override fun onReloadData() {
        viewModel.loadTimelineDetail()
        viewModel.reloadPraiseUsers()
        viewModel.reloadComments()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only a player that reports itself paused, so a video that never started is left
        // alone.
        if (video_view?.isPaused() == true) handler?.post { video_view?.resume() }
    }

    /**
     * Runs each time the item LiveData emits. Every optional part therefore sets its visibility in
     * both branches, so a rebind with different data leaves no stale views.
     */
    private fun bindTimelineItem(item: TimelineItem) {
        ImageLoader.displaySmallCircleImage(iv_avatar, item.Avatar)
        txv_name.text = item.NickName
        txv_name.setTextColor(viewModel.nameColor)
        view_age.initializeData(item.Gender, item.Birthday, item.VipConfig?.vipIconList)
        if (item.userIsOnline()) {
            view_online.setBackgroundResource(R.drawable.shape_online)
        } else{
            view_online.setBackgroundResource(R.drawable.shape_offline)
        }

        // The follow button is touched only for other users' posts; on your own post it keeps its
        // layout default.
        if (!LoginUserManager.getInstance().userIsMyself(item.UserId)) {
            if (!item.isFollowed) {
                btn_follow.visibility = View.VISIBLE
            } else {
                btn_follow.visibility = View.GONE
            }
        }

        if (item.TextContent.isNullOrEmpty()) {
            txv_content.visibility = View.GONE
        } else {
            txv_content.text = item.TextContent
            txv_content.visibility = View.VISIBLE
        }

        if (item.address.isNotEmpty()) {
            txv_address_time.visibility = View.VISIBLE
            v_divider.visibility = View.VISIBLE
            txv_address_time.text = item.address
        } else {
            txv_address_time.visibility = View.GONE
            v_divider.visibility = View.GONE
        }

        txv_date.text = item.CreateTimeStr

        if (item.hasSkill()) {
            txv_skill_name.visibility = View.VISIBLE
            txv_skill_name.text = ResourceUtils.getString(R.string.format_skill, item.SkillName)
        } else {
            txv_skill_name.visibility = View.GONE
        }

        // With no images the video branch is taken. If VideoDTO is also null, video_view is shown
        // but nothing plays and the toolbar mode is left unchanged.
        val images = item.ImgDTOList
        if (images.isNullOrEmpty()) {
            vp_photos.visibility = View.GONE
            video_view.visibility = View.VISIBLE
            val videoDTO = item.VideoDTO

            if (videoDTO != null) {
                // Height over width, parsed from strings. For example 1080 wide and 1920 high
                // gives about 1.78, which is above 1 and so selects overlay mode; a square video
                // gives exactly 1 and keeps the white toolbar.
                val ratio = NumberConvertUtils.toFloat(videoDTO.Height) / NumberConvertUtils.toFloat(videoDTO.Width)
                if (ratio > 1f) {
                    setToolbarCollapsed(true)
                } else {
                    setToolbarCollapsed(false)
                }

                // The container takes the screen width times the ratio, capped at the screen
                // height minus dp_80. For example a width of 1080 with ratio 1.78 gives 1920,
                // which is kept unless the cap is lower.
                val screenWidth = DeviceInfo.getScreenWidth()
                var videoHeight = (screenWidth * ratio).toInt()
                val maxFullHeight = DeviceInfo.getScreenHeight() - ResourceUtils.getDimension(R.dimen.dp_80).toInt()
                if (videoHeight > maxFullHeight) {
                    videoHeight = maxFullHeight
                }

                cl_photos.layoutParams.height = videoHeight
                cl_photos.requestLayout()

                // Playback is posted to the handler so it starts after the new container height
                // has been requested.
                handler?.post { playVideo(videoDTO.VideoUrl) }
            }
        } else {
            // Photo posts always use the white toolbar mode.
            setToolbarCollapsed(false)
            vp_photos.visibility = View.VISIBLE
            video_view.visibility = View.GONE
            setupPhotos(images)
        }
        // Both counts come from string fields, converted to integers through NumberConvertUtils.
        showPraiseCount(NumberConvertUtils.toInt(item.LoveCount))
        showCommentCount(NumberConvertUtils.toInt(item.ReplyCount))
    }

    /**
     * When isFull is true, the app bar moves up under the status bar and the scroll content keeps
     * only the bottom bar's margin. The header starts with white icons and a dark status bar, and
     * a listener restyles it while scrolling. When isFull is false, only the toolbar is painted
     * white; the margins set in initView are not changed here.
     */
    private fun setToolbarCollapsed(isFull: Boolean) {
        if (isFull) {
            (app_bar_layout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            (sv_root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = ll_bottom.layoutParams.height
            // Collapsing stops at the status bar plus the toolbar height, so the toolbar stays
            // visible over the collapsed header.
            ctl_layout.minimumHeight = statusBarHeight + ResourceUtils.getDimension(R.dimen.dp_48).toInt()
            iv_back.setImageResource(R.drawable.icon_back_white)
            btn_more.setImageResource(R.drawable.ic_more_white)
            txv_name.setTextColor(Color.WHITE)
            btn_follow.setBackgroundResource(R.drawable.ripple_btn_oval_stroke_white)
            btn_follow.setTextColor(Color.WHITE)
            QMUIStatusBarHelper.setStatusBarDarkMode(activity)

            // The toolbar fades to white as the header scrolls away
            app_bar_layout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                    // Offset callbacks can still arrive after the fragment is detached, and
                    // touching views or the activity then would fail.
                    if (!isAdded) return
                    val offset = abs(i)
                    if (scrollOffset == offset) return
                    scrollOffset = offset
                    // Alpha grows linearly with the scroll offset and is capped at 1. For example,
                    // with collapseDistance at 300 px an offset of 150 gives 0.5, which is alpha
                    // 127; the icons stay white because switching needs more than 0.5.
                    var alphaPercent = offset / collapseDistance
                    if (alphaPercent > 1f) alphaPercent = 1f
                    ll_toolbar.setBackgroundColor(ColorUtils.modifyAlpha(Color.WHITE, (255 * alphaPercent).toInt()))

                    // Past the halfway point the dark icons, the accent follow button and a light
                    // status bar replace the white variants.
                    if (alphaPercent > 0.5f) {
                        iv_back.setImageResource(R.drawable.ic_toolbar_back)
                        btn_more.setImageResource(R.drawable.ic_more)
                        txv_name.setTextColor(viewModel.nameColor)
                        btn_follow.setBackgroundResource(R.drawable.selector_oval_btn_stroke)
                        btn_follow.setTextColor(ResourceUtils.getColor(R.color.colorAccent))
                        QMUIStatusBarHelper.setStatusBarLightMode(activity)
                    } else {
                        iv_back.setImageResource(R.drawable.icon_back_white)
                        btn_more.setImageResource(R.drawable.ic_more_white)
                        txv_name.setTextColor(Color.WHITE)
                        btn_follow.setBackgroundResource(R.drawable.ripple_btn_oval_stroke_white)
                        btn_follow.setTextColor(Color.WHITE)
                        QMUIStatusBarHelper.setStatusBarDarkMode(activity)
                    }
                }
            })
        } else {
            ll_toolbar.setBackgroundColor(Color.WHITE)
        }
    }

    // Largest height/width ratio of the images, clamped to [0.5, 1.3]
    private fun calculateImageRatio(images: List<ImageInfo>): Float {
        var ratio = 0f
        for (imageInfo in images) {
            val hwRate = imageInfo.hWRate
            if (hwRate > ratio) {
                ratio = hwRate
            }
        }

        if (ratio > 1.3f) {
            ratio = 1.3f
        } else if (ratio < 0.5f) {
            ratio = 0.5f
        }

        return ratio
    }

    /**
     * The pager container is sized once from the clamped ratio. For example a 1080 px screen with
     * ratio 1.3 gives 1404 px, and the adapter receives the same ratio.
     */
    private fun setupPhotos(images: List<ImageInfo>) {
        val ratio = calculateImageRatio(images)
        cl_photos.layoutParams.height = (DeviceInfo.getScreenWidth() * ratio).toInt()
        cl_photos.requestLayout()
        vp_photos.adapter = ImagePageAdapter(images, ratio, imageWatcherHelper)
        // Keeps min(size, 3) pages alive off screen.
        if (images.size >= 3) {
            vp_photos.offscreenPageLimit = 3
        } else {
            vp_photos.offscreenPageLimit = images.size
        }

        // The page indicator appears only for more than one image. It starts at page 1 and is
        // updated with the 1-based selected position.
        if (images.size > 1) {
            txv_indicator.visibility = View.VISIBLE
            txv_indicator.text = getString(R.string.text_index, 1, images.size)
            vp_photos.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(position: Int) {
                    txv_indicator.text = getString(R.string.text_index, position + 1, images.size)
                }
            })
        }
    }

    private fun playVideo(videoUrl: String?) {
        // The URL goes through VideoCacheProxy, so the player is given the proxy's URL instead of
        // the raw one.
        video_view.setVideoPath(VideoCacheProxy.instance.getProxyUrl(videoUrl))
        video_view.start()
    }

    /**
     * Sets the render_view option and an aspect ratio mode on the player, and attaches the
     * timeline media controller.
     */
    private fun initVideoPlayer() {
        val options = AVOptions()
        options.setInteger("render_view", 1)
        video_view.setAVOptions(options)

        video_view.setAspectRatio(1)
        val controller = TimelineDetailMediaController(requireContext())
        video_view.setMediaController(controller)
    }

    private fun initCommentList() {
        // Shows the signed-in user's avatar beside the comment input.
        val myAvatarView = requireView().findViewById<ImageView>(R.id.iv_my_avatar)
        ImageLoader.displaySmallCircleImage(myAvatarView, LoginUserManager.getInstance().userInfo.Avatar)

        commentAdapter = TimelineCommentAdapter(null).apply {
            // Child clicks are dispatched by the id of the clicked view within the comment row.
            this.setOnItemChildClickListener { adapter, view, position ->
                val comment = adapter.data[position] as TimelineComment
                when (view.id) {
                    R.id.iv_avatar -> {
                        ARouter.getInstance().build("/user/homepage").withString("userId", comment.ReplierId).navigation(this@TimelineDetailFragment.context)
                    }
                    // Opens the homepage of the first sub-reply's author; does nothing when there
                    // are no sub-replies.
                    R.id.txv_content_sub -> {
                        val replies = comment.SubReplyList
                        if (replies.isNullOrEmpty()) return@setOnItemChildClickListener

                        val reply = replies[0]
                        ARouter.getInstance().build("/user/homepage").withString("userId", reply.ReplierId).navigation(this@TimelineDetailFragment.context)
                    }
                    // Tapping the row opens the comment input prefilled with the reply format for
                    // this replier and targeted at this reply's id.
                    R.id.cl_root -> {
                        val replyContent = ResourceUtils.getString(R.string.timeline_replay_format, comment.ReplierName)
                        viewModel.showCommentInput(childFragmentManager, replyContent, comment.ReplyId)
                    }
                    R.id.btn_star -> {
                        viewModel.togglePraiseReply(comment, position)
                    }
                    // Opens the sub-comment page with the comment wrapped in a bundle under the
                    // key "comment".
                    R.id.cl_sub, R.id.btn_more -> {
                        val bundle = Bundle()
                        bundle.putParcelable("comment", comment)
                        ARouter.getInstance().build("/timeline/comment/sub").withBundle("comment", bundle).navigation(this@TimelineDetailFragment.context)
                    }
                }
            }

            // Only your own comments get the delete dialog, but the event is always consumed.
            // Deleting calls the ViewModel and also removes the row at the captured position right
            // away.
            this.setOnItemLongClickListener { adapter, _, position ->
                val comment = adapter.data[position] as TimelineComment
                val uid = LoginUserManager.getInstance().userIsMyself(comment.ReplierId)
                if (uid) {
                    val builder = MaterialDialog.Builder(requireContext()).apply {
                        this.itemsColor(ResourceUtils.getColor(R.color.color_222222))
                        this.items("删除")
                        this.itemsCallback(MaterialDialog.ListCallback { _, _, _, _ ->
                            viewModel.deleteReply(comment.ReplyId)
                            commentAdapter?.remove(position)
                        })
                    }
                    builder.show()
                }
                true
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_comment).adapter = commentAdapter
        val animator = requireView().findViewById<RecyclerView>(R.id.rv_comment).itemAnimator as SimpleItemAnimator
        // Turned off so that notifyItemChanged after praising a reply redraws the row without a
        // change animation.
        animator.supportsChangeAnimations = false

        viewModel.replyPraisedLiveData.observe(this) { pos -> commentAdapter?.notifyItemChanged(pos) }
        // A new comment is inserted at the top. The header count is read from the item's
        // ReplyCount, not from the adapter's size.
        viewModel.newCommentLiveData.observe(this) { comment ->
            if (comment == null) return@observe

            val timelineItem = viewModel.itemLiveData.value
            showCommentCount(NumberConvertUtils.toInt(timelineItem?.ReplyCount))
            commentAdapter?.addData(0, comment)
        }
        // The first page replaces the list; later pages are appended and end the load-more
        // spinner. Load-more stays enabled only while the ViewModel reports more comments.
        viewModel.commentsLiveData.observe(this) {
            if (viewModel.isFirstCommentPage) {
                commentAdapter?.setNewData(it)
            } else {
                commentAdapter?.addData(it.orEmpty())
                commentAdapter?.loadMoreComplete()
            }
            commentAdapter?.setEnableLoadMore(viewModel.hasMoreComments)
        }
        commentAdapter?.setOnLoadMoreListener({ viewModel.loadComments() }, requireView().findViewById(R.id.rv_comment))

        // Load-more stays off until the first page arrives and the observer above decides.
        commentAdapter?.setEnableLoadMore(false)

        setEmptyCommentView()
        viewModel.reloadComments()
    }

    /**
     * Praise users flow into wrapping rows by Flexbox, each with 6 dp of right spacing; tapping
     * one opens that user's homepage.
     */
    private fun initPraiseList() {
        starAdapter = TimelineStarAdapter(null).apply {
            this.setOnItemClickListener { adapter, _, position ->
                val user = adapter.data[position] as TimelineStarUser
                ARouter.getInstance().build("/user/homepage").withString("userId", user.UserId).navigation(this@TimelineDetailFragment.context)
            }
        }
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        requireView().findViewById<RecyclerView>(R.id.rv_praise).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_praise).adapter = starAdapter

        val dp2px = DeviceInfo.dp2px(6f)
        requireView().findViewById<RecyclerView>(R.id.rv_praise).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = dp2px
            }
        })

        viewModel.praiseUsersLiveData.observe(this) {
            starAdapter?.setNewData(it)
        }
        viewModel.reloadPraiseUsers()
    }

    private fun showCommentCount(count: Int) {
        requireView().findViewById<TextView>(R.id.txv_header_comment).text = ResourceUtils.getString(R.string.format_comment, "$count")
    }

    private fun showPraiseCount(count: Int) {
        requireView().findViewById<TextView>(R.id.txv_header_praise).text = ResourceUtils.getString(R.string.format_star, "$count")
    }

    /**
     * Reads the current item; with no item loaded it changes nothing. The count shown here is
     * likeCount, whereas bindTimelineItem uses LoveCount.
     */
    private fun updateStarButton() {
        viewModel.itemLiveData.value?.apply {
            if (this.isPraised) {
                requireView().findViewById<ImageView>(R.id.btn_star).setImageResource(R.drawable.icon_star_active)
            } else {
                requireView().findViewById<ImageView>(R.id.btn_star).setImageResource(R.drawable.icon_star_normal)
            }
            showPraiseCount(this.likeCount)
        }
    }

    private fun setEmptyCommentView() {
        // Inflated with no parent; the adapter shows it while the comment list is empty.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_no_comment, null)
        commentAdapter?.setEmptyView(view)
    }
}

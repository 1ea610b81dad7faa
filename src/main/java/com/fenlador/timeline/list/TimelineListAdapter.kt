/*
 * Binds each timeline post into a reused row: avatar, a name tinted by the VIP config, the age
 * view, optional text, address, date, like and reply counts, either a photo grid or one video
 * thumbnail, and an optional skill label. Most views are set in both branches of each check so a
 * recycled row keeps nothing from the previous post. Taps on the avatar, name, star, comment,
 * share, more and skill views are registered with the holder. Photo taps go to the
 * ImageWatcherHelper given through setImageWatcherHelper, and video taps open a preview screen.
 */
package com.fenlador.timeline.list

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import cn.fenlador.baselib.imageload.DefaultViewTarget
import cn.fenlador.baselib.imageload.GlideApp
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.ImageUtil
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.GridItemDecoration

import com.fenlador.photopreview.ImageWatcherHelper
import com.fenlador.timeline.R
import com.fenlador.timeline.data.TimelineItem
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

import kotlinx.android.synthetic.main.item_timeline.view.*

class TimelineListAdapter(list: List<TimelineItem>?) : BaseQuickAdapter<TimelineItem, BaseViewHolder>(R.layout.item_timeline, list) {

    // Null until setImageWatcherHelper is called, and show is called through ?., so photo taps
    // before then do nothing.
    private var imageWatcherHelper: ImageWatcherHelper? = null

    // When true, convert leaves the visibility of btn_more as it already is instead of setting it
    // by post owner.
    private var moreActionsEnabled = false

    // Spacing in pixels, used both horizontally and vertically between grid cells. It is read
    // once, when the adapter is built.
    private val itemSpacing = ResourceUtils.getDimension(R.dimen.dp_2)

    // Passed to the content view's setContent as the line limit for post text.
    private val maxContentLines = 5

    override fun convert(helper: BaseViewHolder, item: TimelineItem) {

        /* 头像 */
        ImageLoader.displaySmallCircleImage(helper.itemView.iv_avatar, item.Avatar)
        /* 昵称 */
        helper.itemView.txv_name.text = item.NickName
        // color_222222 is passed to parseColor as the default color.
        val colorInt = ColorUtils.parseColor(item.VipConfig.nameColor, ResourceUtils.getColor(R.color.color_222222))
        helper.itemView.txv_name.setTextColor(colorInt)
        /* 性别年龄 */
        helper.itemView.view_age.initializeData(item.Gender, item.Birthday, item.VipConfig?.vipIconList)

        /* 更多 */
        if (!moreActionsEnabled) {
            // This runs only while more actions are disabled. It hides the button on the current
            // user's own posts and shows it on everyone else's.
            if (LoginUserManager.getInstance().userIsMyself(item.UserId)) {
                helper.itemView.btn_more.visibility = View.GONE
            } else {
                helper.itemView.btn_more.visibility = View.VISIBLE
            }
        }

        /* 在线 */
        helper.setVisible(R.id.view_online, item.userIsOnline())

        /* 内容 */
        if (item.TextContent.isNullOrEmpty()) {
            // Visibility is set in both branches because the row may have shown another post's
            // text before.
            helper.itemView.txv_content.visibility = View.GONE
        } else {
            helper.itemView.txv_content.setContent(item.TextContent, maxContentLines)
            helper.itemView.txv_content.visibility = View.VISIBLE
        }

        /* 地址时间 */
        if (item.address.isNotEmpty()) {
            // The divider is shown and hidden together with the address label.
            helper.itemView.txv_address_time.visibility = View.VISIBLE
            helper.itemView.v_divider.visibility = View.VISIBLE
            helper.itemView.txv_address_time.text = item.address
        } else {
            helper.itemView.txv_address_time.visibility = View.GONE
            helper.itemView.v_divider.visibility = View.GONE
        }

        helper.itemView.txv_date.text = item.CreateTimeStr

        if (item.isPraised) {
            helper.itemView.btn_star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.timeline_icon_star_active, 0, 0, 0)
            helper.itemView.btn_star.setTextColor(ResourceUtils.getColor(R.color.color_FF5B49))
        } else {
            helper.itemView.btn_star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.timeline_icon_star, 0, 0, 0)
            helper.itemView.btn_star.setTextColor(ResourceUtils.getColor(R.color.color_444444))
        }
        // Any count of zero or below is shown as "0"; for example, a likeCount of -1 shows "0".
        if (item.likeCount > 0) {
            helper.itemView.btn_star.text = item.likeCount.toString()
        } else {
            helper.itemView.btn_star.text = "0"
        }
        if (item.replyCount > 0) {
            helper.itemView.btn_comment.text = item.replyCount.toString()
        } else {
            helper.itemView.btn_comment.text = "0"
        }
        /* 视频 */
        val videoContainer = helper.itemView.video_container
        // Removes the thumbnail, click listener and play button left by the previous bind, so a
        // reused row never shows a stale video.
        videoContainer.removeAllViews()
        videoContainer.setOnClickListener(null)
        helper.itemView.btn_play.visibility = View.GONE
        // Photos win: a video is shown only when ImgDTOList is null or empty.
        if (item.ImgDTOList.isNullOrEmpty()) {
            helper.itemView.rv_photos.visibility = View.GONE
            helper.itemView.cl_video.visibility = if (item.VideoDTO != null) View.VISIBLE else View.GONE

            val videoInfo = item.VideoDTO
            if (videoInfo != null) {
                // Width and height are converted to floats, then mapped to a display size that the
                // container is resized to.
                val imageDisplaySize = ImageUtil.getImageDisplaySize(NumberConvertUtils.toFloat(videoInfo.Width), NumberConvertUtils.toFloat(videoInfo.Height))
                val layoutParams = videoContainer.layoutParams
                layoutParams.width = imageDisplaySize.width
                layoutParams.height = imageDisplaySize.height
                videoContainer.requestLayout()

                // A new ImageView is made on every bind; removeAllViews above keeps the container
                // down to this one.
                val videoImv = ImageView(helper.context)
                videoImv.scaleType = ImageView.ScaleType.CENTER_CROP
                videoContainer.addView(videoImv)

                // Loads the GIF URL at exactly the container's size, with image_default passed to
                // the target.
                GlideApp.with(videoImv.context)
                        .load(videoInfo.VideoGifUrl)
                        .override(imageDisplaySize.width, imageDisplaySize.height)
                        .into(DefaultViewTarget(videoImv, R.drawable.image_default))
                helper.itemView.btn_play.visibility = View.VISIBLE
                // The listener captures this item's videoInfo, so a reused row opens the right
                // video.
                videoContainer.setOnClickListener(VideoPreviewClickListener(videoInfo, videoContainer, helper))
            }
        } else {
            helper.itemView.rv_photos.visibility = View.VISIBLE
            helper.itemView.cl_video.visibility = View.GONE
            // For example, 1 photo gives one column, 4 photos give a 2×2 grid, and 5 photos give
            // three columns.
            val spanCount = computeSpanCount(item.photoCount)

            // A fresh layout manager and image adapter are made for every bind.
            val layoutManager = GridLayoutManager(helper.context, spanCount)
            helper.itemView.rv_photos.layoutManager = layoutManager
            val imageAdapter = TimelineImageAdapter(item.ImgDTOList)
            // Passes the tapped ImageView together with this post's image views and both URL
            // lists.
            imageAdapter.setOnItemClickListener { _, v, _ ->
                imageWatcherHelper?.show(v as ImageView, imageAdapter.imageViews, imageAdapter.imgUrls, imageAdapter.bigImgUrls)
            }
            // Spacing is added only for more than one photo. The count check stops a reused row
            // from stacking one more decoration on each bind.
            if ((item.ImgDTOList?.size ?: 0) > 1) {
                if (helper.itemView.rv_photos.itemDecorationCount == 0) {
                    helper.itemView.rv_photos.addItemDecoration(
                            GridItemDecoration.Builder(helper.context)
                                    .setHorizontal(itemSpacing)
                                    .setVertical(itemSpacing)
                                    .setShowLastLine(false)
                                    .build()
                    )
                }
            }
            helper.itemView.rv_photos.adapter = imageAdapter
        }

        /* 技能 */
        if (item.hasSkill()) {
            helper.itemView.txv_skill_name.visibility = View.VISIBLE
            // format_skill is filled in with SkillName.
            helper.itemView.txv_skill_name.text = ResourceUtils.getString(R.string.format_skill, item.SkillName)
        } else {
            helper.itemView.txv_skill_name.visibility = View.GONE
        }

        // These are registered on every bind so that the adapter's child-click listener receives
        // taps on these views.
        helper.addOnClickListener(R.id.iv_avatar)
        helper.addOnClickListener(R.id.txv_name)
        helper.addOnClickListener(R.id.btn_star)
        helper.addOnClickListener(R.id.btn_comment)
        helper.addOnClickListener(R.id.btn_share)
        helper.addOnClickListener(R.id.btn_more)
        helper.addOnClickListener(R.id.txv_skill_name)
    }

    fun setMoreActionsEnabled(enabled: Boolean) {
        moreActionsEnabled = enabled
    }

    fun setImageWatcherHelper(helper: ImageWatcherHelper) {
        this.imageWatcherHelper = helper
    }

    // 1 photo gives 1 column, 2 or 4 photos give 2 columns, and any other count, including 0 or 3,
    // gives 3 columns.
    private fun computeSpanCount(photoCount: Int): Int {
        var spanCount = 2
        if (photoCount == 1) {
            spanCount = 1
        } else if (photoCount == 2 || photoCount == 4) {
            spanCount = 2
        } else {
            spanCount = 3
        }
        return spanCount
    }

}

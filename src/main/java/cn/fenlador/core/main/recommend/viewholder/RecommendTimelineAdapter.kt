/*
 * Adapter for the two-column timeline grid on the recommend page. Each bind picks the post's video
 * or first image and sizes the cover from its height-to-width ratio within fixed bounds. It then
 * fills in the text, author, skill tag and like state. The cover bounds are computed once per
 * adapter from the screen width. Taps on the like count are passed as child clicks to the
 * adapter's listener.
 */
package cn.fenlador.core.main.recommend.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.widget.MediumTextView
import cn.fenlador.core.R
import com.fenlador.timeline.R as TimelineR
import com.fenlador.timeline.data.TimelineItem
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class RecommendTimelineAdapter(list: List<TimelineItem>?) :
        BaseQuickAdapter<TimelineItem, BaseViewHolder>(R.layout.item_home_timeline, list) {

    /**
     * Screen width minus three 12dp gaps, halved; at 1080px and density 3 that is (1080 - 108) / 2
     * = 486px, giving bounds of 364px and 648px below.
     */
    private val coverWidth = (DeviceInfo.getScreenWidth() - DeviceInfo.dp2px(12f) * 3) / 2
    private val coverMinHeight = coverWidth * 3 / 4
    private val coverMaxHeight = coverWidth * 4 / 3

    override fun convert(helper: BaseViewHolder, item: TimelineItem) {
        with(helper.itemView) {
            // A post with no images is treated as a video, so VideoDTO is read in that case.
            val isVideo = item.ImgDTOList == null || item.ImgDTOList.isEmpty()
            // HWRate 高宽比
            val hwRate = if (isVideo) item.VideoDTO.getHWRate() else item.ImgDTOList[0].hWRate
            val ivCover = findViewById<ImageView>(R.id.iv_cover)
            val params = ivCover.layoutParams
            params.width = coverWidth
            // The ratio is height over width; for example, 486px times 2.0 gives 972px, which is
            // clamped to 648px, and 486px times 0.5 gives 243px, which is raised to 364px.
            val coverHeight = (coverWidth * hwRate).toInt()
            // 设置封面的宽高
            params.height = when {
                coverHeight < coverMinHeight -> coverMinHeight
                coverHeight > coverMaxHeight -> coverMaxHeight
                else -> coverHeight
            }
            // The params object was changed in place, so a layout pass is requested for the new
            // size to take effect.
            ivCover.requestLayout()
            val ivVideoFlag = findViewById<ImageView>(R.id.iv_video_flag)
            if (isVideo) {
                ImageLoader.displayImage(ivCover, item.VideoDTO.VideoGifUrl)
                ivVideoFlag.visibility = View.VISIBLE
            } else {
                ImageLoader.displayImage(ivCover, ImageLoader.formatterBigSize(item.ImgDTOList[0].ImgUrl))
                ivVideoFlag.visibility = View.GONE
            }
            // 设置动态title
            val txvContent = findViewById<MediumTextView>(R.id.txv_content)
            txvContent.text = item.TextContent

            // 用户信息
            val ivAvatar = findViewById<ImageView>(R.id.iv_avatar)
            ImageLoader.displaySmallCircleImage(ivAvatar, item.Avatar)
            // 昵称
            val txvName = findViewById<TextView>(R.id.txv_name)
            txvName.text = item.NickName
            // 技能名称
            val txvSkillName = findViewById<TextView>(R.id.txv_skill_name)
            if (item.hasSkill()) {
                txvSkillName.visibility = View.VISIBLE
                txvSkillName.text = ResourceUtils.getString(TimelineR.string.format_skill, item.SkillName)
            } else {
                txvSkillName.visibility = View.GONE
            }
            // 点赞数量
            val txvStar = findViewById<TextView>(R.id.txv_star)
            // The drawable and text colour are both set in each branch, so a recycled row shows
            // the current post's like state.
            if (item.isPraised()) {
                txvStar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_star_active, 0, 0, 0)
                txvStar.setTextColor(ResourceUtils.getColor(TimelineR.color.color_FF5B49))
            } else {
                txvStar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_star, 0, 0, 0)
                txvStar.setTextColor(ResourceUtils.getColor(TimelineR.color.color_908D8D))
            }
            txvStar.text = item.likeCount.toString()
            helper.addOnClickListener(R.id.txv_star)
        }
    }
}

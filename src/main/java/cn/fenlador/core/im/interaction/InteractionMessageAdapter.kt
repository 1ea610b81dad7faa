/*
 * Binds each InteractionAttachment to a row showing the user's avatar, rounded cover image, name,
 * content and time, plus a play icon for video items.
 */
package cn.fenlador.core.im.interaction

import android.view.View
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.im.msg.attachment.InteractionAttachment
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import kotlinx.android.synthetic.main.item_interaction_message.view.*

class InteractionMessageAdapter(list: MutableList<InteractionAttachment>) : BaseQuickAdapter<InteractionAttachment, BaseViewHolder>(R.layout.item_interaction_message, list) {
    override fun convert(helper: BaseViewHolder, item: InteractionAttachment) {
        helper.itemView.run {
            ImageLoader.displaySmallCircleImage(iv_avatar, item.userAvatar)
            ImageLoader.displayRoundCornerImage(iv_cover, item.timelineCoverImg, ImageLoader.ROUND_RADIUS_MIDDLE)
            txv_name.text = item.userNickName
            // Uses the item's nameColor and passes the color_999999 resource as the fallback
            // color.
            txv_name.setTextColor(ColorUtils.parseColor(item.nameColor, ResourceUtils.getColor(R.color.color_999999)))
            txv_content.text = item.contentText
            txv_time.text = item.createTimeStr

            // Each branch sets the visibility explicitly, so a recycled row never keeps the play
            // icon from an earlier video item.
            if (item.isVideoType()) {
                iv_play.visibility = View.VISIBLE
            } else {
                iv_play.visibility = View.GONE
            }
        }
    }
}

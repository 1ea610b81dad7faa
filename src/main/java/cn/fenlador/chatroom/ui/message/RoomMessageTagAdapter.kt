/*
 * Adapter for a row of small tag icons: each item sizes its image from the tag's Width and Height,
 * spaces it from the previous icon and loads IconUrl into it.
 */
package cn.fenlador.chatroom.ui.message

import android.view.ViewGroup
import android.widget.FrameLayout
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.im.msg.MessageTag
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import kotlinx.android.synthetic.main.item_room_message_tag.view.*

class RoomMessageTagAdapter(data: List<MessageTag>) : BaseQuickAdapter<MessageTag, BaseViewHolder>(R.layout.item_room_message_tag, data) {

    override fun convert(helper: BaseViewHolder, item: MessageTag) {
        val layoutParams = helper.itemView.iv_tag.layoutParams as ViewGroup.MarginLayoutParams
        // A fixed size is used only when both dimensions are positive; a tag with Width 20 and
        // Height 0 falls back to wrap content.
        if (item.Width > 0 && item.Height > 0) {
            layoutParams.width = item.Width
            layoutParams.height = item.Height
        } else {
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        }

        // Only items after the first get the dp_4 start margin, so icons are separated without
        // indenting the row.
        if (helper.adapterPosition == 0) {
            layoutParams.marginStart = 0
        } else {
            layoutParams.marginStart = ResourceUtils.getDimension(R.dimen.dp_4)
        }
        // Assigning the params back applies the changed size and margin.
        helper.itemView.iv_tag.layoutParams = layoutParams

        ImageLoader.displayImageNoDefault(helper.itemView.iv_tag, item.IconUrl)
    }
}

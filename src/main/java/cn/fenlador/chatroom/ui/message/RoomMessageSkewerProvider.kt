/*
 * Binds a RichMessage row. The text always shows. A result area with up to three user images plus
 * a level image appears only when the message is expanded and has at least one user id.
 */
package cn.fenlador.chatroom.ui.message

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.fenlador.baselib.widget.MediumTextView
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.im.msg.RichMessage
import cn.fenlador.chatroom.util.ChatRoomImageLoader
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider

/**
 * 插烤消息
 */
class RoomMessageSkewerProvider : ItemProvider<RichMessage> {

    override fun getLayoutId(): Int = R.layout.item_room_message_skewer

    override fun convert(holder: BaseViewHolder, item: RichMessage, position: Int) {
        holder.apply {
            itemView.findViewById<MediumTextView>(R.id.txv_content).text = item.text
            // Rows are recycled, so each branch sets the result area's visibility explicitly.
            if (item.isExpanded && !item.userIds.isNullOrEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.ll_result).visibility = View.VISIBLE
                item.userIds!!.apply {
                    itemView.findViewById<ImageView>(R.id.iv_first).let { ChatRoomImageLoader.displayImageNoDefault(it, get(0)) }
                    // Slots past the list size are cleared so a recycled row keeps no image from
                    // an earlier message; with two ids, index 1 loads here and the third slot is
                    // cleared.
                    itemView.findViewById<ImageView>(R.id.iv_second).let { if (size > 1) ChatRoomImageLoader.displayImageNoDefault(it, get(1)) else it.setImageDrawable(null) }
                    itemView.findViewById<ImageView>(R.id.iv_third).let { if (size > 2) ChatRoomImageLoader.displayImageNoDefault(it, get(2)) else it.setImageDrawable(null) }
                }
                itemView.findViewById<ImageView>(R.id.iv_skewer_level).run { ChatRoomImageLoader.displayImageNoDefault(this, item.content2) }
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_result).visibility = View.GONE
            }
        }
    }
}

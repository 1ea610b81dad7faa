/*
 * Binds a reward message row by putting the message text into txv_content of the reward layout; it
 * keeps no state and starts no loads.
 */
package cn.fenlador.chatroom.ui.message

import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.im.msg.TextMessage
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider
import kotlinx.android.synthetic.main.item_room_message_reward.view.*

class RoomRewardViewHolder : ItemProvider<TextMessage> {

    override fun getLayoutId(): Int {
        return R.layout.item_room_message_reward
    }

    override fun convert(holder: BaseViewHolder, item: TextMessage, position: Int) {
        holder.itemView.txv_content.text = item.text
    }
}

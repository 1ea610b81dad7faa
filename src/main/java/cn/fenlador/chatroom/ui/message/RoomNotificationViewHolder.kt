/*
 * Binds a notification row: it shows the text, applies a highlight color or restores the view's
 * original colors, and for some messages shows a say-hi button. Clicking the button marks the
 * message handled and fills the chat input with a random welcome template that carries the user's
 * name and a gender word.
 */
package cn.fenlador.chatroom.ui.message

import android.content.res.ColorStateList
import android.view.View
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.im.msg.StyledTextMessage
import cn.fenlador.chatroom.ui.room.ChatRoomManager
import cn.fenlador.chatroom.util.ChatRoomUtils
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider
import kotlinx.android.synthetic.main.item_room_message_notification.view.*
import kotlin.random.Random

class RoomNotificationViewHolder : ItemProvider<StyledTextMessage> {

    private val sayHiPadding = ResourceUtils.getDimension(R.dimen.dp_32)

    override fun getLayoutId(): Int {
        return R.layout.item_room_message_notification
    }

    override fun convert(holder: BaseViewHolder, item: StyledTextMessage, position: Int) {
        holder.itemView.txv_content.text = item.text
        // The original colors are cached in the tag on first bind, so a reused view that showed a
        // highlighted message can restore them.
        if (holder.itemView.txv_content.tag == null) {
            holder.itemView.txv_content.tag = holder.itemView.txv_content.textColors
        }
        if (item.isHighlighted) {
            holder.itemView.txv_content.setTextColor(item.level)
        } else {
            (holder.itemView.txv_content.tag as? ColorStateList)?.let {
                holder.itemView.txv_content.setTextColor(it)
            }
        }

        // The button needs a role holder, type 633 and an unhandled message; every other case sets
        // isClickable true, so a message bound once without the button never shows it later.
        if (ChatRoomHelper.isAnyRoleHolder() && item.type == 633 && !item.isClickable) {
            holder.itemView.btn_say_hi.visibility = View.VISIBLE
            holder.itemView.ll_content.setPadding(0, 0, sayHiPadding, 0)
            holder.itemView.btn_say_hi.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    item.isClickable = true
                    holder.itemView.btn_say_hi.visibility = View.GONE
                    sendWelcomeMessage(item.content, item.label)
                }
            })
        } else {
            item.isClickable = true
            holder.itemView.btn_say_hi.visibility = View.GONE
            holder.itemView.ll_content.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Returns silently when the name or label is missing, the user is not in a room, or the room
     * notice has no welcome templates.
     */
    private fun sendWelcomeMessage(nickName: String?, label: String?) {
        if (nickName.isNullOrEmpty() || label.isNullOrEmpty())
            return

        if (!ChatRoomHelper.isInRoom())
            return

        val sex = if (ChatRoomUtils.isNotOne(label)) "小姐姐" else "小哥哥"
        val manager = ChatRoomManager.getInstance()
        val content = manager.notice?.WelcomeContentList
        if (content.isNullOrEmpty())
            return

        // With three templates, nextInt(0, 3) picks index 0, 1 or 2; #NickName# and #GenderName#
        // are replaced and the text goes into the chat input, not sent.
        val message = content[Random(System.currentTimeMillis()).nextInt(0, content.size)]
                .replace("#NickName#", nickName)
                .replace("#GenderName#", sex)
        ChatRoomHelper.setChatInputText(message)
    }
}

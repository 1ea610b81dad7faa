/*
 * Binds room-card tools into buttons. MuteMsg, MuteVoice and CountDown switch to their opposite
 * label and icon while their flag is on. The setters only store a flag, so the caller must refresh
 * the adapter for a change to appear.
 */
package cn.fenlador.chatroom.ui.tool

import cn.fenlador.chatroom.R
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import kotlinx.android.synthetic.main.item_room_card_tool.view.*

class RoomCardToolsAdapter(list: List<RoomCardTool>?): BaseQuickAdapter<RoomCardTool, BaseViewHolder>(R.layout.item_room_card_tool, list) {

    private var muteMsgOn = false
    private var muteVoiceOn = false
    private var countDownOn = false

    fun setCountDownOn(on: Boolean) {
        countDownOn = on
    }

    fun setMuteVoiceOn(on: Boolean) {
        muteVoiceOn = on
    }

    fun setMuteMsgOn(on: Boolean) {
        muteMsgOn = on
    }

    override fun convert(helper: BaseViewHolder, item: RoomCardTool) {
        with(helper.itemView) {
            // For example, with muteMsgOn true, the MuteMsg row shows oppositeToolName and
            // oppositeToolIcon. Any other tool, or a tool whose flag is off, uses toolName and
            // toolIcon.
            if ((item == RoomCardTool.MuteMsg && muteMsgOn)
                    || (item == RoomCardTool.MuteVoice && muteVoiceOn)
                    || (item == RoomCardTool.CountDown && countDownOn)) {
                btn_func.text = item.oppositeToolName
                btn_func.setCompoundDrawablesWithIntrinsicBounds(0, item.oppositeToolIcon, 0, 0)
            } else {
                btn_func.setCompoundDrawablesWithIntrinsicBounds(0, item.toolIcon, 0, 0)
                btn_func.text = item.toolName
            }
        }
        // Clicks on btn_func go to the adapter's child-click listener, not to a listener set on
        // the view.
        helper.addOnClickListener(R.id.btn_func)
    }


}

package cn.fenlador.chatroom.ui.tool.redpacket

/**
 * Hears which delay the red envelope time list was set to: the index of the tapped row.
 */
interface OnTimeSelectListener {
    fun onTimeSelected(pos: Int)
}

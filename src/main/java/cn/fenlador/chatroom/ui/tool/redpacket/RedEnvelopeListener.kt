package cn.fenlador.chatroom.ui.tool.redpacket

/**
 * Hears the room's red envelope countdown: called once a second with the seconds left.
 */
interface RedEnvelopeListener {
    fun onTick(seconds: Int)
}

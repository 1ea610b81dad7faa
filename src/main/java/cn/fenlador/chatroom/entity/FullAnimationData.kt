/*
 * Full-screen animation source; isSvga needs an exact, case-sensitive "SVGA" format.
 */
package cn.fenlador.chatroom.entity

data class FullAnimationData(
    val format: String = "",
    val url: String = "",
    val fitCenter: Boolean = true
) {
    fun isSvga() = "SVGA" == format
}

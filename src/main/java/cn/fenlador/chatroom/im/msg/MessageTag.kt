/*
 * Holds one message tag's icon source, such as a drawable id, and its pixel size.
 */
package cn.fenlador.chatroom.im.msg

import androidx.annotation.Keep

@Keep
class MessageTag(
    val IconUrl: Any?,
    var Width: Int = 0,
    var Height: Int = 0
)

/*
 * Serializable header message holding an avatar, text content and a scheme string.
 */
package cn.fenlador.core.main.publicchat

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class HeadMessage(
    var UserAvatar: String? = "",
    var Content: String? = "",
    var Scheme: String? = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}

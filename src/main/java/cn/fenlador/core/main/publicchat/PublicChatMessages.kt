/*
 * List bean of public chat messages that also carries a room scheme string.
 */
package cn.fenlador.core.main.publicchat

import androidx.annotation.Keep
import cn.fenlador.baselib.data.entity.BaseListBean

@Keep
class PublicChatMessages(
    var RoomScheme: String? = ""
) : BaseListBean<PublicChatMessage>() {

    companion object {
        private const val serialVersionUID = 1L
    }
}

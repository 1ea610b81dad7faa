/*
 * Holds the room ID from a rank-update notification, and parseData reads only ChatroomId.
 */
package cn.fenlador.chatroom.im.attachment

import androidx.annotation.Keep

import cn.fenlador.android.im.CustomAttachment
import cn.fenlador.chatroom.util.ChatRoomUtils

import com.alibaba.fastjson.JSONObject

/**
 * 直播间排行榜更新通知
 * */
@Keep
class RoomRankUpdateAttachment : CustomAttachment(409) {
    var chatRoomId: String = ""

    override fun parseData(data: JSONObject?) {
        // Unlike the sibling attachments, an empty object is not skipped, so chatRoomId is still
        // reassigned from getJsonString.
        if (data == null) return

        chatRoomId = ChatRoomUtils.getJsonString(data, "ChatroomId")
    }

    override fun packData(): JSONObject? {
        return null
    }

}

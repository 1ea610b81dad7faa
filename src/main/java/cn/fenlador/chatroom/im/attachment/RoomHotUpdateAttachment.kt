/*
 * Carries a room's heat value from a JSON notification. parseData fills chatroomId and hot, and
 * packData builds nothing.
 */
package cn.fenlador.chatroom.im.attachment

import cn.fenlador.android.im.CustomAttachment
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.chatroom.util.ChatRoomUtils

import com.alibaba.fastjson.JSONObject

/**
 * 直播间热度通知
 * */
class RoomHotUpdateAttachment : CustomAttachment(338) {

    var chatroomId: String = ""
    var hot: Int = 0

    override fun parseData(data: JSONObject?) {
        if (data == null || data.isEmpty()) return
        data.apply {
            chatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId")
            // Hot is read as a string and converted by NumberConvertUtils.toInt, and hot stays 0
            // whenever parseData exits early.
            hot =
                NumberConvertUtils.toInt(ChatRoomUtils.getJsonString(data, "Hot"))
        }
    }

    override fun packData(): JSONObject? {
        return null
    }
}

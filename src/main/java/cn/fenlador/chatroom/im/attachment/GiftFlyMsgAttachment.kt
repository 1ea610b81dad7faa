/*
 * Carries a gift-flying chat message from one sender to several receivers, read from JSON by
 * parseData. packData builds nothing.
 */
package cn.fenlador.chatroom.im.attachment

import cn.fenlador.android.im.CustomAttachment
import cn.fenlador.baselib.utils.JsonUtil
import cn.fenlador.chatroom.util.ChatRoomUtils
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken

class GiftFlyMsgAttachment : CustomAttachment(433) {

    var ToUserIdList: List<String>? = null
    var ChatroomId: String = ""
    var FromUserId: String = ""
    var GiftCount: String = ""
    var GiftStaticUrl: String = ""

    override fun parseData(jsonObject: JSONObject?) {
        if (jsonObject == null) return
        ChatroomId = ChatRoomUtils.getJsonString(jsonObject, "ChatroomId")
        FromUserId = ChatRoomUtils.getJsonString(jsonObject, "FromUserId")
        GiftCount = ChatRoomUtils.getJsonString(jsonObject, "GiftCount")
        GiftStaticUrl = ChatRoomUtils.getJsonString(jsonObject, "GiftStaticUrl")
        // The receiver ids arrive as a JSON string rather than an array.
        val json = ChatRoomUtils.getJsonString(jsonObject, "ToUserIdList")
        // The anonymous TypeToken subclass keeps the List<String> element type at runtime, so
        // JsonUtil.toObject can decode the string into a typed list.
        ToUserIdList = JsonUtil.toObject(json, object : TypeToken<List<String>>() {}.type)
    }

    override fun packData(): JSONObject? {
        return null
    }
}

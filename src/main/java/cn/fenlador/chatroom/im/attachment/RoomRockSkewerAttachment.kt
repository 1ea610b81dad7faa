/*
 * Reads a custom chat-room message of type 632 that carries one skewer action (rock, publish or
 * discard, per the DataType constants) plus the sender's profile fields. parseData copies each
 * JSON key into the property of the same name through ChatRoomUtils.getJsonString. It turns the
 * IsHost and IsAdmin strings into booleans and decodes RockSkewerResult from a nested JSON string.
 * packData returns null, so this object yields no outgoing payload.
 */
package cn.fenlador.chatroom.im.attachment

import android.text.TextUtils
import cn.fenlador.android.im.CustomAttachment
import cn.fenlador.baselib.utils.JsonUtil
import cn.fenlador.chatroom.util.ChatRoomUtils
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken

class RoomRockSkewerAttachment: CustomAttachment(632) {
    /**
     * 1摇  2发布 3丢弃
     */
    var DataType = ""
    var ChatroomId = ""
    var UserId = ""
    var NickName = ""
    var Avatar = ""
    var Gender = ""
    var Birthday = ""
    var VipStatus = ""
    var VipLevel = ""
    var VipName = ""
    var SuperManager = ""
    var IsHost = false
    var IsAdmin = false
    var MsgContent = ""
    var SkewerIconUrl = ""
    var NameColor = ""
    /**
     * Starts empty and is replaced only when the incoming JSON holds a non-empty result string.
     * Otherwise it keeps whatever list it already had.
     */
    var RockSkewerResult: MutableList<String> = mutableListOf<String>()
    var SkewerLevelIcon = ""

    /**
     * 1摇  2发布 3丢弃
     */
    companion object {
        const val Skewer_Rock = "1"
        const val Skewer_Publish = "2"
        const val Skewer_Discard = "3"
    }


    /**
     * 解析附加的数据
     */
    override fun parseData(jsonObject: JSONObject?) {
        // A null object leaves every field at its current value.
        if (jsonObject == null) return
        DataType = ChatRoomUtils.getJsonString(jsonObject, "DataType")
        ChatroomId = ChatRoomUtils.getJsonString(jsonObject, "ChatroomId")
        UserId = ChatRoomUtils.getJsonString(jsonObject, "UserId")
        NickName = ChatRoomUtils.getJsonString(jsonObject, "NickName")
        Avatar = ChatRoomUtils.getJsonString(jsonObject, "Avatar")
        Gender = ChatRoomUtils.getJsonString(jsonObject, "Gender")
        Birthday = ChatRoomUtils.getJsonString(jsonObject, "Birthday")
        VipStatus = ChatRoomUtils.getJsonString(jsonObject, "VipStatus")
        VipLevel = ChatRoomUtils.getJsonString(jsonObject, "VipLevel")
        VipName = ChatRoomUtils.getJsonString(jsonObject, "VipName")
        NameColor = ChatRoomUtils.getJsonString(jsonObject, "NameColor")
        SuperManager = ChatRoomUtils.getJsonString(jsonObject, "SuperManager")
        // The raw string is reduced to a boolean by ChatRoomUtils.isNonEmptyOne. The same is done
        // for IsAdmin below.
        IsHost = ChatRoomUtils.isNonEmptyOne(ChatRoomUtils.getJsonString(jsonObject, "IsHost"))
        IsAdmin = ChatRoomUtils.isNonEmptyOne(ChatRoomUtils.getJsonString(jsonObject, "IsAdmin"))
        MsgContent = ChatRoomUtils.getJsonString(jsonObject, "MsgContent")
        SkewerIconUrl = ChatRoomUtils.getJsonString(jsonObject, "SkewerIconUrl")
        SkewerLevelIcon = ChatRoomUtils.getJsonString(jsonObject, "SkewerLevelIcon")
        //特殊
        val resultStr = ChatRoomUtils.getJsonString(jsonObject, "RockSkewerResult")
        if (!TextUtils.isEmpty(resultStr)) {
            // Passing the TypeToken's type tells JsonUtil.toObject to build a list of strings; a
            // plain class reference would lose the element type to erasure.
            RockSkewerResult = JsonUtil.toObject(resultStr, RockSkewerResultType().type)
        }
    }

    override fun packData(): JSONObject? {
        return null
    }

    /**
     * This subclass exists so the generic type ArrayList<String> stays readable at runtime through
     * TypeToken.
     */
    class RockSkewerResultType : TypeToken<ArrayList<String>>() {}

}

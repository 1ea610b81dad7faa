package cn.fenlador.chatroom.im.attachment

import android.text.TextUtils
import cn.fenlador.android.im.CustomAttachment
import cn.fenlador.baselib.utils.JsonUtil
import cn.fenlador.chatroom.util.CommonUtils
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken

/**
 * Attachment type 632; each field is filled from the JSON key of the same name.
 */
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
    var RockSkewerResult: MutableList<String> = mutableListOf<String>()
    var SkewerLevelIcon = ""

    /**
     * 1摇  2发布 3丢弃
     */
    companion object {
        /**
         * These match the DataType values: "1" rock, "2" publish, "3" discard.
         */
        const val Skewer_Rock = "1"
        const val Skewer_Publish = "2"
        const val Skewer_Discard = "3"
    }


    /**
     * 解析附加的数据
     */
    override fun parseData(jsonObject: JSONObject?) {
        // A null payload leaves every field at its default.
        if (jsonObject == null) return
        DataType = CommonUtils.getString(jsonObject, "DataType")
        ChatroomId = CommonUtils.getString(jsonObject, "ChatroomId")
        UserId = CommonUtils.getString(jsonObject, "UserId")
        NickName = CommonUtils.getString(jsonObject, "NickName")
        Avatar = CommonUtils.getString(jsonObject, "Avatar")
        Gender = CommonUtils.getString(jsonObject, "Gender")
        Birthday = CommonUtils.getString(jsonObject, "Birthday")
        VipStatus = CommonUtils.getString(jsonObject, "VipStatus")
        VipLevel = CommonUtils.getString(jsonObject, "VipLevel")
        VipName = CommonUtils.getString(jsonObject, "VipName")
        NameColor = CommonUtils.getString(jsonObject, "NameColor")
        SuperManager = CommonUtils.getString(jsonObject, "SuperManager")
        // The flags arrive as strings and are turned into booleans here.
        IsHost = CommonUtils.isNonEmptyOne(CommonUtils.getString(jsonObject, "IsHost"))
        IsAdmin = CommonUtils.isNonEmptyOne(CommonUtils.getString(jsonObject, "IsAdmin"))
        MsgContent = CommonUtils.getString(jsonObject, "MsgContent")
        SkewerIconUrl = CommonUtils.getString(jsonObject, "SkewerIconUrl")
        SkewerLevelIcon = CommonUtils.getString(jsonObject, "SkewerLevelIcon")
        //特殊
        val resultStr = CommonUtils.getString(jsonObject, "RockSkewerResult")
        // If it is missing or empty, the list keeps its current value, which is empty unless set
        // earlier.
        if (!TextUtils.isEmpty(resultStr)) {
            RockSkewerResult = JsonUtil.toObject(resultStr, RockSkewerResultType().type)
        }
    }

    override fun packData(): JSONObject? {
        return null
    }

    /**
     * The anonymous TypeToken subclass keeps ArrayList<String> at runtime, which erasure would
     * otherwise lose.
     */
    class RockSkewerResultType : TypeToken<ArrayList<String>>() {}

}

/*
 * Holds the data of a user-entered-room chat message, built from the message's JSON by parseData.
 * Most fields are copied directly from top-level keys. The VIP fields come from a nested config
 * that ChatRoomUtils parses, and the entry scene is bound to EnterRoomScene. The helper methods
 * then answer display questions such as the name color, the mount format and whether to show a
 * scene animation. packData produces no JSON.
 */
package cn.fenlador.chatroom.im.attachment

import android.text.TextUtils
import cn.fenlador.android.im.CustomAttachment
import cn.fenlador.baselib.data.entity.user.UserVipConfig
import cn.fenlador.baselib.data.entity.user.VipIcon
import cn.fenlador.baselib.diamond.VipLevelHelper
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.chatroom.util.ChatRoomUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

class EnterChatRoomAttachment : CustomAttachment(633) {

    var DataType: String = ""
    var ChatroomId: String = ""
    var UserId: String = ""
    var UserNo: String = ""
    var VipLevel: String = ""
    var NickName: String = ""
    var Avatar: String = ""
    var Gender: String = ""
    var Birthday: String = ""
    var VipName: String = ""
    var SuperManager: String = ""
    var IsRewardTopOne: Boolean = false
    var MountUrl: String = ""
    var MountName: String = ""
    var hiddenEnterMsg: Boolean = false

    var MountAnimationFormat: String = ""
    var enterRoomScene: EnterRoomScene? = null//可能为null
    var NameColor: String? = ""
    var VipConfig: UserVipConfig?=null
    var VipIconList: List<VipIcon>? = null

    /**
     * The color comes from the VIP config's name color, with VipLevelHelper.getUserNameColor()
     * passed to ColorUtils as the default.
     */
    fun getNameColorInt(): Int {
        return ColorUtils.parseColor(this.NameColor, VipLevelHelper.getUserNameColor())
    }

    /**
     * Uses the same isNonEmptyOne check that parseData applies to IsRewardTopOne and
     * HiddenEnterMsg.
     */
    fun isSuperManager(): Boolean {
        return ChatRoomUtils.isNonEmptyOne(SuperManager)
    }

    /**
     * A case-sensitive match, so an empty or differently cased format gives false.
     */
    fun isSvga() = "SVGA" == MountAnimationFormat

    /**
     * Needs both a scene and a non-empty background image URL.
     */
    fun needShowAnimation() = enterRoomScene != null && !TextUtils.isEmpty(enterRoomScene?.BgImgUrl)

    override fun parseData(jsonObject: JSONObject?) {
        // A null object leaves every field as it was.
        if (jsonObject == null) return
        DataType = ChatRoomUtils.getJsonString(jsonObject, "DataType")
        ChatroomId = ChatRoomUtils.getJsonString(jsonObject, "ChatroomId")
        UserId = ChatRoomUtils.getJsonString(jsonObject, "UserId")
        UserNo = ChatRoomUtils.getJsonString(jsonObject, "UserNo")
        NickName = ChatRoomUtils.getJsonString(jsonObject, "NickName")
        Avatar = ChatRoomUtils.getJsonString(jsonObject, "Avatar")
        Gender = ChatRoomUtils.getJsonString(jsonObject, "Gender")
        Birthday = ChatRoomUtils.getJsonString(jsonObject, "Birthday")
        VipName = ChatRoomUtils.getJsonString(jsonObject, "VipName")
        SuperManager = ChatRoomUtils.getJsonString(jsonObject, "SuperManager")
        IsRewardTopOne = ChatRoomUtils.isNonEmptyOne(ChatRoomUtils.getJsonString(jsonObject, "IsRewardTopOne"))
        MountUrl = ChatRoomUtils.getJsonString(jsonObject, "MountUrl")
        MountName = ChatRoomUtils.getJsonString(jsonObject, "MountName")
        // The JSON key is "HiddenEnterMsg", unlike the field's lowercase name.
        hiddenEnterMsg = ChatRoomUtils.isNonEmptyOne(ChatRoomUtils.getJsonString(jsonObject, "HiddenEnterMsg"))
        MountAnimationFormat = ChatRoomUtils.getJsonString(jsonObject, "MountAnimationFormat")

        // VipConfig must be parsed before the next three lines, which derive their values from it.
        // Without a config, VipIconList and NameColor become null and VipLevel becomes "".
        VipConfig = ChatRoomUtils.parseVipConfigFromJson(jsonObject)
        VipIconList = VipConfig?.vipIconList
        VipLevel = VipConfig?.vipLevel ?: ""
        NameColor = VipConfig?.nameColor
        // fastjson binds the nested "EnterRoomScene" object onto EnterRoomScene, and
        // needShowAnimation reads the result.
        enterRoomScene = JSON.toJavaObject(ChatRoomUtils.getJsonObject(jsonObject, "EnterRoomScene"), EnterRoomScene::class.java)
    }

    override fun packData(): JSONObject? {
        return null
    }
}

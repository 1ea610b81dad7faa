/*
 * Models a live-room gift animation message that arrives as JSON. parseData copies each known key
 * into the matching public string field and decodes the nested TextList into TextAndColor entries.
 * showFlyView then reads the parsed IsViewFlyView flag. Every field keeps its default until
 * parseData runs, so callers should parse before reading anything. Only the inbound direction is
 * built here, because packData returns null.
 */
package cn.fenlador.chatroom.im.attachment

import androidx.annotation.Keep

import cn.fenlador.android.im.CustomAttachment
import cn.fenlador.baselib.utils.JsonUtil
import cn.fenlador.chatroom.util.ChatRoomUtils

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken

/**
 * 直播间动效礼物
 */
@Keep
class RoomActivityGiftAttachment : CustomAttachment(380) {

    //连击数
    var ComboHitCount: String = ""

    //动作文本颜色
    var ActionTextColor: String = ""

    //赠送内容
    var ActionText: String = ""

    //赠送用户昵称
    var FromNickName: String = ""

    //赠送用户ID
    var FromUserId: String = ""

    //赠送用户头像
    var FromAvatar: String = ""

    //收赠用户ID
    var ToUserId: String = ""

    //动效地址
    var AnimationApngUrl: String = ""

    //结果动作文本颜色
    var ResultActionTextColor: String = ""

    //结果动作文本
    var ResultActionText: String = ""

    //礼物名称颜色值
    var PresentGoodsNameColor: String = ""

    //房间ID
    var ChatroomId: String = ""

    //结果礼物图标
    var ResultGoodsIcon: String = ""

    //赠送礼物名称
    var PresentGoodsName: String = ""

    //收赠用户昵称
    var ToNickName: String = ""

    //赠送用户昵称颜色
    var FromNickNameColor: String = ""

    //结果礼物名称
    var ResultGoodsName: String = ""

    //收赠用户昵称颜色
    var ToNickNameColor: String = ""

    //赠送礼物图标
    var PresentGoodsIcon: String = ""

    //结果礼物名颜色
    var ResultGoodsNameColor: String = ""

    //赠送数量
    var PresentCount: String = ""

    //是否需要播放特效(1 ? 播放 : 不播放)
    var IsViewFlyView: String = ""

    //动效动画的类型
    var AnimationFormat: String = ""

    //动画的填充模式
    var FillMode: String? = "1"

    //文本集合颜色
    var TextList: List<TextAndColor>? = null

    override fun parseData(data: JSONObject?) {
        // Null or empty input leaves every field at its default, and that is the only way FillMode
        // keeps its initial "1". Once parsing goes ahead, FillMode is overwritten by whatever
        // getJsonString returns for that key.
        if (data == null || data.isEmpty()) return
        data.apply {
            ComboHitCount = ChatRoomUtils.getJsonString(data, "ComboHitCount")
            ActionTextColor = ChatRoomUtils.getJsonString(data, "ActionTextColor")
            ActionText = ChatRoomUtils.getJsonString(data, "ActionText")
            FromNickName = ChatRoomUtils.getJsonString(data, "FromNickName")
            FromAvatar = ChatRoomUtils.getJsonString(data, "FromAvatar")
            FromUserId = ChatRoomUtils.getJsonString(data, "FromUserId")
            ToUserId = ChatRoomUtils.getJsonString(data, "ToUserId")
            AnimationApngUrl = ChatRoomUtils.getJsonString(data, "AnimationApngUrl")
            ResultActionTextColor = ChatRoomUtils.getJsonString(data, "ResultActionTextColor")
            ResultActionText = ChatRoomUtils.getJsonString(data, "ResultActionText")
            PresentGoodsNameColor = ChatRoomUtils.getJsonString(data, "PresentGoodsNameColor")
            ChatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId")
            ResultGoodsIcon = ChatRoomUtils.getJsonString(data, "ResultGoodsIcon")
            PresentGoodsName = ChatRoomUtils.getJsonString(data, "PresentGoodsName")
            ToNickName = ChatRoomUtils.getJsonString(data, "ToNickName")
            FromNickNameColor = ChatRoomUtils.getJsonString(data, "FromNickNameColor")
            ResultGoodsName = ChatRoomUtils.getJsonString(data, "ResultGoodsName")
            ToNickNameColor = ChatRoomUtils.getJsonString(data, "ToNickNameColor")
            PresentGoodsIcon = ChatRoomUtils.getJsonString(data, "PresentGoodsIcon")
            PresentCount = ChatRoomUtils.getJsonString(data, "PresentCount")
            ResultGoodsNameColor = ChatRoomUtils.getJsonString(data, "ResultGoodsNameColor")

            IsViewFlyView = ChatRoomUtils.getJsonString(data, "IsViewFlyView")
            // The anonymous TypeToken subclass keeps the full generic type List<TextAndColor> at
            // runtime, which a plain class literal would lose to erasure, so the decoder can build
            // typed elements.
            val textToken = object : TypeToken<List<TextAndColor>>() {}
            // TextList is fetched through getJsonString as text, then decoded in a separate step
            // into the typed list instead of being read directly from data.
            TextList = JsonUtil.toObject(ChatRoomUtils.getJsonString(data, "TextList"), textToken.type)
            AnimationFormat = ChatRoomUtils.getJsonString(data, "AnimationFormat")
            FillMode = ChatRoomUtils.getJsonString(data, "FillMode")
        }
    }

    fun showFlyView(): Boolean {
        // Only the exact string "1" counts, so the empty default, "0", "true" and "1 " with a
        // trailing space all give false.
        return "1" == IsViewFlyView
    }

    /**
     * Nothing is serialized back out, since this attachment is only filled from incoming data.
     */
    override fun packData(): JSONObject? {
        return null
    }
}

/*
 * Models a live-room scrolling notice parsed from JSON. parseData copies the layout strings and
 * decodes TextList, and getShowContent turns that list into a colored CharSequence for display.
 * The displayed text comes only from TextList; ContentText and ContentTextColor are stored but
 * never read here.
 */
package cn.fenlador.chatroom.im.attachment

import android.graphics.Color

import cn.fenlador.android.im.CustomAttachment
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.JsonUtil
import cn.fenlador.baselib.utils.SpanUtils
import cn.fenlador.chatroom.util.ChatRoomUtils

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken

//直播间滚屏通知
class RoomFullNotificationAttachment : CustomAttachment(381) {
    //通知后停顿时间
    var StayTime: String = ""

    //中间内容背景色
    var ContentBgColor: String = ""

    //中间文案颜色
    var ContentTextColor: String = ""

    //左侧icon地址
    var ContentIcon: String = ""

    //中间文案
    var ContentText: String = ""

    //背景图片地址
    var BgImgUrl: String = ""

    //直播间ID
    var ChatroomId: String = ""

    //动效地址
    var AnimationApngUrl: String = ""

    //文本集合颜色
    var TextList: List<TextAndColor>? = null

    fun getShowContent(): CharSequence {
        val spanUtils = SpanUtils()
        spanUtils.setMaxPaintSize(-1)
        // Each entry becomes its own span, so one notice can mix colors. The entry's Color string
        // is passed to parseColor together with Color.WHITE. A null TextList appends no spans.
        TextList?.forEach {
            spanUtils
                .append(it.Text)
                .setForegroundColor(ColorUtils.parseColor(it.Color, Color.WHITE))
        }
        return spanUtils.create()
    }

    override fun parseData(data: JSONObject?) {
        // Null or empty input returns early, leaving all strings empty and TextList null.
        if (data == null || data.isEmpty()) return
        data.apply {
            ContentIcon = ChatRoomUtils.getJsonString(data, "ContentIcon")
            ContentBgColor = ChatRoomUtils.getJsonString(data, "ContentBgColor")
            AnimationApngUrl = ChatRoomUtils.getJsonString(data, "AnimationApngUrl")
            ChatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId")
            ContentTextColor = ChatRoomUtils.getJsonString(data, "ContentTextColor")
            ContentText = ChatRoomUtils.getJsonString(data, "ContentText")
            BgImgUrl = ChatRoomUtils.getJsonString(data, "BgImgUrl")
            StayTime = ChatRoomUtils.getJsonString(data, "StayTime")

            //文本颜色的解析
            val textToken = object : TypeToken<List<TextAndColor>>() {}
            // TextList is read as text through getJsonString and decoded with a TypeToken, so the
            // list keeps its TextAndColor element type.
            TextList = JsonUtil.toObject(ChatRoomUtils.getJsonString(data, "TextList"), textToken.type)
        }
    }

    override fun packData(): JSONObject? {
        return null
    }
}

/*
 * Custom message attachment that holds an interaction notice about a timeline post, filled field
 * by field from an incoming JSON object. It only reads data and produces no JSON of its own.
 */
package cn.fenlador.core.im.msg.attachment

import cn.fenlador.android.im.CustomAttachment
import cn.fenlador.baselib.constant.CustomAttachmentType
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.TimeUtil
import cn.fenlador.chatroom.util.ChatRoomUtils
import com.alibaba.fastjson.JSONObject

class InteractionAttachment() : CustomAttachment(CustomAttachmentType.Interaction) {
    var timelineId: String = ""
    var userId: String = ""
    var userAvatar: String = ""
    var userNickName: String = ""
    var createTimeStr: String = ""
    var contentText: String = ""
    var timelineCoverImg: String = ""
    var timelineType: String = ""
    var title: String = ""
    var nameColor: String = ""

    /**
     * True only when TimelineType is exactly the string "2"; any other value, including the empty
     * default, gives false.
     */
    fun isVideoType(): Boolean = 2.toString() == timelineType

    override fun parseData(jsonObject: JSONObject?) {
        // Null or empty input returns here and leaves every field at its empty-string default.
        if (jsonObject == null || jsonObject.isEmpty()) {
            return
        }
        timelineId = ChatRoomUtils.getJsonString(jsonObject, "TimelineId")
        userId = ChatRoomUtils.getJsonString(jsonObject, "UserId")
        userAvatar = ChatRoomUtils.getJsonString(jsonObject, "UserAvatar")
        userNickName = ChatRoomUtils.getJsonString(jsonObject, "UserNickName")
        // CreateTimeStr arrives as a string holding a time value, which is converted to a Long and
        // then formatted, so createTimeStr holds display text rather than the raw number.
        createTimeStr = TimeUtil.getTimeShowString(NumberConvertUtils.toLong(ChatRoomUtils.getJsonString(jsonObject, "CreateTimeStr")), true)
        contentText = ChatRoomUtils.getJsonString(jsonObject, "ContentText")
        timelineCoverImg = ChatRoomUtils.getJsonString(jsonObject, "TimelineCoverImg")
        timelineType = ChatRoomUtils.getJsonString(jsonObject, "TimelineType")
        title = ChatRoomUtils.getJsonString(jsonObject, "Title")
        nameColor = ChatRoomUtils.getJsonString(jsonObject, "NameColor")
    }

    override fun packData(): JSONObject? = null
}

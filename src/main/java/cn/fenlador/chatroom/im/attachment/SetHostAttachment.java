/*
 * IM attachment announcing that a user was set or removed as host. packData writes UserId,
 * ChatroomId and Type into a JSON object, and parseData reads the same three keys back, so the key
 * names in both methods must match. isSet is true only for type "1".
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 设置、取消主持
 */
public class SetHostAttachment extends CustomAttachment {

    public String userId;
    public String chatroomId;
    /** "1" 设为主持，"0" 取消主持 */
    public String type;

    public SetHostAttachment() {
        // Uses 320 as the type code handed to CustomAttachment.
        super(320);
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSet() {
        return "1".equals(type);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("UserId", userId);
        data.put("ChatroomId", chatroomId);
        data.put("Type", type);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload leaves every field null instead of throwing.
        if (data == null) {
            return;
        }
        userId = ChatRoomUtils.getJsonString(data, "UserId");
        chatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        type = ChatRoomUtils.getJsonString(data, "Type");
    }
}

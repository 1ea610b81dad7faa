/*
 * Carries an admin change for a room: parseData fills userId, chatroomId and type from the
 * payload, packData writes them back under the same keys, and getAdminId exposes userId.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 设置管理员
 */
public class SetAdminAttachment extends CustomAttachment {

    public String userId;
    public String chatroomId;
    /**
     * Kept as the raw payload string; nothing in this class interprets it.
     */
    public String type;

    public SetAdminAttachment() {
        super(501);
    }

    // 获取新管理id
    public String getAdminId() {
        return userId;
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
        // A null payload leaves all three fields unchanged.
        if (data == null) {
            return;
        }
        userId = ChatRoomUtils.getJsonString(data, "UserId");
        chatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        type = ChatRoomUtils.getJsonString(data, "Type");
    }
}

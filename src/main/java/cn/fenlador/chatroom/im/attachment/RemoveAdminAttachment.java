/*
 * Carries a user id, chat room id and type under attachment code 501, packing and parsing the same
 * three keys.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class RemoveAdminAttachment extends CustomAttachment {
    public String userId;
    public String chatroomId;
    public String type;

    public RemoveAdminAttachment() {
        super(501);
    }

    /**
     * The admin id is the UserId field; there is no separate key for it.
     */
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
        // A null payload keeps the current values.
        if (data == null) {
            return;
        }
        userId = ChatRoomUtils.getJsonString(data, "UserId");
        chatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        type = ChatRoomUtils.getJsonString(data, "Type");
    }
}

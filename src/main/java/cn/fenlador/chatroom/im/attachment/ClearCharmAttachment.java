/*
 * Carries a chat room id, user id and action type under attachment code 635; packData and
 * parseData use the same three keys, so a packed payload parses back into the same values.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class ClearCharmAttachment extends CustomAttachment {

    public ClearCharmAttachment() {
        super(635);
    }

    public String chatroomId;
    public String userId;
    public String actionType;

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("ChatroomId", chatroomId);
        data.put("UserId", userId);
        data.put("ActionType", actionType);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload keeps the current values.
        if (data == null) {
            return;
        }
        chatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        userId = ChatRoomUtils.getJsonString(data, "UserId");
        actionType = ChatRoomUtils.getJsonString(data, "ActionType");
    }
}

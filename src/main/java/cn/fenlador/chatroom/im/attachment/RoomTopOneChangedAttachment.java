/*
 * Carries a user id and a room id: parseData reads them from the payload and packData writes them
 * back.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 沸点用户数据变更
 */
public class RoomTopOneChangedAttachment extends CustomAttachment {

    public String UserId;
    /**
     * Stored as ChatRoomId but read and written under the JSON key "ChatroomId"; changing the key
     * in only one method would break the round trip.
     */
    public String ChatRoomId;

    public RoomTopOneChangedAttachment() {
        super(403);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("UserId", UserId);
        data.put("ChatroomId", ChatRoomId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        UserId = ChatRoomUtils.getJsonString(data, "UserId");
        ChatRoomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
    }

}

/*
 * Carries a seat avatar-frame update: parseData reads four string fields from the JSON payload and
 * packData writes them back under the same capitalised keys. Only UserId and AvatarDecoration have
 * setters; ChatroomId and ActionType are assigned only in parseData, so an instance built locally
 * packs them as null.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class RoomSeatFrameAttachment extends CustomAttachment {

    // 房间id
    private String ChatroomId;
    // 用户id
    private String UserId;
    // 头像框
    private String AvatarDecoration;
    //动作 1:设置头像框
    private String ActionType;

    public RoomSeatFrameAttachment() {
        super(321);
    }

    public String getAvatarDecoration() {
        return AvatarDecoration;
    }

    public void setAvatarDecoration(String avatarDecoration) {
        AvatarDecoration = avatarDecoration;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    //是否设置头像框
    public boolean isSetAvatarDecoration() {
        // Exact match only: null or any other value, such as "2" or "01", means the frame is not
        // being set.
        return "1".equals(ActionType);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("ChatroomId", ChatroomId);
        data.put("UserId", UserId);
        data.put("AvatarDecoration", AvatarDecoration);
        data.put("ActionType", ActionType);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // On a null payload the method returns early and all four fields keep their previous
        // values.
        if (data == null) {
            return;
        }
        ChatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        UserId = ChatRoomUtils.getJsonString(data, "UserId");
        AvatarDecoration = ChatRoomUtils.getJsonString(data, "AvatarDecoration");
        ActionType = ChatRoomUtils.getJsonString(data, "ActionType");
    }
}

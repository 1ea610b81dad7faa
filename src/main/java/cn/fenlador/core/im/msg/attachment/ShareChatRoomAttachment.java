/*
 * Custom attachment for a room invite that carries the room id, the room type and the owner's id,
 * name and avatar. packData writes each value under a capitalized key and parseData reads the same
 * keys back, so the two key lists must stay in step.
 */
package cn.fenlador.core.im.msg.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.core.util.CommonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 邀请进房（房间分享）消息
 */
public class ShareChatRoomAttachment extends CustomAttachment {

    private String roomId;
    private String roomType;        // 0 聊天室 1 直播间
    private String roomOwnerId;
    private String roomOwnerName;
    private String roomOwnerAvatar;

    /**
     * Type 400 must match the AttachmentParser case.
     */
    public ShareChatRoomAttachment() {
        super(400);
    }

    /**
     * Maps the type string to a label: "1" and "0" each get their own name, and null or any other
     * value falls back to the generic room label.
     */
    public static String getRoomTypeName(String roomType) {
        if ("1".equals(roomType)) {
            return "直播间";
        }
        if ("0".equals(roomType)) {
            return "聊天室";
        }
        return "房间";
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomOwnerId() {
        return roomOwnerId;
    }

    public String getRoomOwnerName() {
        return roomOwnerName;
    }

    public String getRoomOwnerAvatar() {
        return roomOwnerAvatar;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("RoomId", roomId);
        data.put("RoomType", roomType);
        data.put("RoomOwnerId", roomOwnerId);
        data.put("RoomOwnerName", roomOwnerName);
        data.put("RoomOwnerAvatar", roomOwnerAvatar);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload keeps every field as it was; otherwise all five fields are overwritten
        // with the values CommonUtil.getStringValue returns.
        if (data == null) {
            return;
        }
        roomId = CommonUtil.getStringValue(data, "RoomId");
        roomType = CommonUtil.getStringValue(data, "RoomType");
        roomOwnerId = CommonUtil.getStringValue(data, "RoomOwnerId");
        roomOwnerName = CommonUtil.getStringValue(data, "RoomOwnerName");
        roomOwnerAvatar = CommonUtil.getStringValue(data, "RoomOwnerAvatar");
    }
}

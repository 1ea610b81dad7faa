/*
 * Holds a user id and per-platform message bubble backgrounds read from JSON under attachment code
 * 431. Fields start as empty strings and are replaced by parseData or by the setters.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public final class MsgBubbleUpdateAttachment extends CustomAttachment {
    
    /**
     * The Android and iOS backgrounds are kept as separate values, read from RoomMsgBgForAndroid
     * and RoomMsgBgForIOS.
     */
    private String RoomMsgBgForAndroid = "";
    
    private String RoomMsgBgForIOS = "";
    
    private String UserId = "";
    
    public final String getRoomMsgBgForAndroid() {
        return RoomMsgBgForAndroid;
    }
    
    public final String getRoomMsgBgForIOS() {
        return RoomMsgBgForIOS;
    }
    
    public final String getUserId() {
        return UserId;
    }
    
    public MsgBubbleUpdateAttachment() {
        super(431);
    }
    
    @Override
    protected JSONObject packData() {
        return null;
    }
    
    @Override
    protected void parseData(JSONObject data) {
        // A null payload keeps the current values, which are empty strings on a fresh instance.
        if (data == null) {
            return;
        }
        UserId = ChatRoomUtils.getJsonString(data, "UserId");
        RoomMsgBgForAndroid = ChatRoomUtils.getJsonString(data, "RoomMsgBgForAndroid");
        RoomMsgBgForIOS = ChatRoomUtils.getJsonString(data, "RoomMsgBgForIOS");
    }

    /**
     * Setters let callers fill the object without a payload.
     */
    public final void setRoomMsgBgForAndroid(String str) {
        RoomMsgBgForAndroid = str;
    }
    public final void setRoomMsgBgForIOS(String str) {
        RoomMsgBgForIOS = str;
    }
    public final void setUserId(String str) {
        UserId = str;
    }
}

/*
 * Carries a dispatch order id and status for a chat room under attachment code 413, packing and
 * parsing the same three keys.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class DispatchOrderAttachment extends CustomAttachment {

    public DispatchOrderAttachment() {
        super(413);
    }

    /**
     * The field is chatRoomId, but its JSON key is ChatroomId, the same spelling the other
     * attachments use.
     */
    public String chatRoomId;
    public String dispatchOrderId;
    public String status;

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("ChatroomId", chatRoomId);
        data.put("DispatchOrderId", dispatchOrderId);
        data.put("Status", status);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload keeps the current values.
        if (data == null) {
            return;
        }
        chatRoomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        dispatchOrderId = ChatRoomUtils.getJsonString(data, "DispatchOrderId");
        status = ChatRoomUtils.getJsonString(data, "Status");
    }
}

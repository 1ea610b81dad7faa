/*
 * Signals a gift-data update for one room and carries only its id, which parseData reads and
 * packData writes under the key "ChatroomId".
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class UpdateGiftDataAttachment extends CustomAttachment {

    public String ChatRoomId;

    public UpdateGiftDataAttachment() {
        super(630);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("ChatroomId", ChatRoomId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // With a null payload ChatRoomId keeps its previous value.
        if (data == null) {
            return;
        }
        ChatRoomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
    }

}

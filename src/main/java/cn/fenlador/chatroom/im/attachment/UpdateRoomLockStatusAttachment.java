/*
 * Carries a room id and a lock status as strings: parseData reads them from the payload and
 * packData writes them back under the same keys.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 更新房间锁定状态
 */
public class UpdateRoomLockStatusAttachment extends CustomAttachment {

    public String ChatRoomId;
    /**
     * Kept as the raw payload string; no value is interpreted here, so callers decide what counts
     * as locked.
     */
    public String LockStatus;       // 锁定状态

    public UpdateRoomLockStatusAttachment() {
        super(631);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("ChatroomId", ChatRoomId);
        data.put("LockStatus", LockStatus);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        ChatRoomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        LockStatus = ChatRoomUtils.getJsonString(data, "LockStatus");
    }

}

/*
 * Carries a room's updated settings as four strings: parseData reads them from the payload and
 * packData writes them back under the same keys. Nothing is converted here, so the time gap and
 * charm flag stay text until a caller parses them.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 房间设置
 */
public class UpdateRoomSettingsAttachment extends CustomAttachment {

    public String chatroomId;
    /**
     * Raw seat-mode value from the payload; this class does not interpret it.
     */
    public String upSeatType;
    // 是否需要记录魅力值
    public String isRecordCharm;
    // 发送公屏消息的时间间隔
    public String sendMessageTimeGap;

    public UpdateRoomSettingsAttachment() {
        super(634);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("ChatroomId", chatroomId);
        data.put("UpSeatType", upSeatType);
        data.put("IsRecordCharm", isRecordCharm);
        data.put("SendMessageTimeGap", sendMessageTimeGap);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload returns early and every setting keeps its previous value.
        if (data == null) {
            return;
        }
        chatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        upSeatType = ChatRoomUtils.getJsonString(data, "UpSeatType");
        isRecordCharm = ChatRoomUtils.getJsonString(data, "IsRecordCharm");
        sendMessageTimeGap = ChatRoomUtils.getJsonString(data, "SendMessageTimeGap");
    }
}

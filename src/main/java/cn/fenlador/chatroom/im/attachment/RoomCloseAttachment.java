/*
 * Carries a room-closed notice as a custom attachment: parseData fills the public string fields
 * from a JSON payload, packData writes them back under the same keys, and the two checks below
 * interpret closeBy and synchroStop. Values stay raw strings, so callers test them through
 * isServerClose and isSynchroStop rather than converting them.
 */
package cn.fenlador.chatroom.im.attachment;

import android.text.TextUtils;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class RoomCloseAttachment extends CustomAttachment {

    public static final String BlackStage = "blackStage";     //后台关闭

    public String chatroomId;               //房间id
    public String closeBy;                  //关闭者(后台是: blackStage)
    public String masterNickName;
    public String masterUserId;
    public String synchroStop;

    public RoomCloseAttachment() {
        super(302);
    }

    // 服务器关闭房间
    public boolean isServerClose() {
        // TextUtils.equals tolerates a null closeBy and returns false for it, because BlackStage
        // is never null; the match is exact and case-sensitive.
        return TextUtils.equals(BlackStage, closeBy);
    }

    // 服务器同步停止标识
    public boolean isSynchroStop() {
        // Only the exact string "1" counts; null, "0" or " 1" all give false.
        return "1".equals(synchroStop);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("ChatroomId", chatroomId);
        data.put("CloseBy", closeBy);
        data.put("MasterNickName", masterNickName);
        data.put("MasterUserId", masterUserId);
        data.put("SynchroStop", synchroStop);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload returns early and every field keeps its previous value rather than being
        // cleared.
        if (data == null) {
            return;
        }
        chatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        closeBy = ChatRoomUtils.getJsonString(data, "CloseBy");
        masterNickName = ChatRoomUtils.getJsonString(data, "MasterNickName");
        masterUserId = ChatRoomUtils.getJsonString(data, "MasterUserId");
        synchroStop = ChatRoomUtils.getJsonString(data, "SynchroStop");
    }
}

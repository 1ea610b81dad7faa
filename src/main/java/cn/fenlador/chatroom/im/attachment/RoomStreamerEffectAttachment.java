/*
 * Holds the data of a gift streamer effect as sixteen public string fields. parseData copies each
 * one from the JSON payload and packData writes each one back, with every JSON key spelled exactly
 * like its field. No field is converted or checked here; counts and diamond amounts stay strings,
 * and any arithmetic on them is left to the code that reads them.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class RoomStreamerEffectAttachment extends CustomAttachment {

    /**
     * Numeric-looking fields such as this one, Diamond, GiftCount and ComboHitCount are kept as
     * text; as strings "10" sorts before "9", so convert them before comparing or adding.
     */
    public String ComboHitTotalDiamond;
    public String GiftStaticUrl;
    public String Diamond;
    public String NickName;
    public String GiftName;
    public String ChatroomId;
    public String Avatar;
    public String Type;
    public String GiftId;
    public String UserId;
    public String GiftCount;
    public String ToUserNickName;
    public String ToAvatar;
    public String ToGender;
    public String ChatroomName;
    public String ComboHitCount;

    public RoomStreamerEffectAttachment() {
        super(405);
    }

    @Override
    protected JSONObject packData() {
        // Keys are written with the same spelling that parseData reads, so adding a field means
        // updating the field list and both methods together.
        JSONObject data = new JSONObject();
        data.put("ComboHitTotalDiamond", ComboHitTotalDiamond);
        data.put("GiftStaticUrl", GiftStaticUrl);
        data.put("Diamond", Diamond);
        data.put("NickName", NickName);
        data.put("GiftName", GiftName);
        data.put("ChatroomId", ChatroomId);
        data.put("Avatar", Avatar);
        data.put("Type", Type);
        data.put("GiftId", GiftId);
        data.put("UserId", UserId);
        data.put("GiftCount", GiftCount);
        data.put("ToUserNickName", ToUserNickName);
        data.put("ToAvatar", ToAvatar);
        data.put("ToGender", ToGender);
        data.put("ChatroomName", ChatroomName);
        data.put("ComboHitCount", ComboHitCount);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload leaves all sixteen fields as they were.
        if (data != null) {
            ComboHitTotalDiamond = ChatRoomUtils.getJsonString(data, "ComboHitTotalDiamond");
            GiftStaticUrl = ChatRoomUtils.getJsonString(data, "GiftStaticUrl");
            Diamond = ChatRoomUtils.getJsonString(data, "Diamond");
            NickName = ChatRoomUtils.getJsonString(data, "NickName");
            GiftName = ChatRoomUtils.getJsonString(data, "GiftName");
            ChatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
            Avatar = ChatRoomUtils.getJsonString(data, "Avatar");
            Type = ChatRoomUtils.getJsonString(data, "Type");
            GiftId = ChatRoomUtils.getJsonString(data, "GiftId");
            UserId = ChatRoomUtils.getJsonString(data, "UserId");
            GiftCount = ChatRoomUtils.getJsonString(data, "GiftCount");
            ToUserNickName = ChatRoomUtils.getJsonString(data, "ToUserNickName");
            ToAvatar = ChatRoomUtils.getJsonString(data, "ToAvatar");
            ToGender = ChatRoomUtils.getJsonString(data, "ToGender");
            ChatroomName = ChatRoomUtils.getJsonString(data, "ChatroomName");
            ComboHitCount = ChatRoomUtils.getJsonString(data, "ComboHitCount");
        }
    }
}

/*
 * Carries a gift reward event under attachment code 411 as plain string fields. packData writes
 * each of the 21 fields under a key of the same name, and parseData reads each one back from that
 * key, so a packed payload parses into identical values. No value is converted here; counts,
 * amounts and URLs stay as text for callers to convert.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * Unlike RewardAttachment, it has no NameColor, ToUserTotalCharm, AnimationFormat, PresentId or
 * FillMode, and it adds VipName.
 */
public class RewardAllGuestAttachment extends CustomAttachment {

    public RewardAllGuestAttachment() {
        super(411);
    }

    //动态截图
    public String AnimationApngUrl;
    //ToUserId
    public String ToUserId;
    //GiftStaticUrl
    public String GiftStaticUrl;
    //Birthday
    public String Birthday;
    //Gender
    public String Gender;
    //NickName
    public String NickName;
    //GiftName
    public String GiftName;
    //ChatroomId
    public String ChatroomId;
    //Avatar
    public String Avatar;
    //ChatroomTotalIncome
    public String ChatroomTotalIncome;
    //GiftId
    public String GiftId;
    //UserId
    public String UserId;
    //TotalDiamond
    public String TotalDiamond;
    //VipLevel
    public String VipLevel;
    //ToUserNickName
    public String ToUserNickName;
    //GiftCount
    public String GiftCount;
    //Charm
    public String Charm;
    //VipName
    public String VipName;
    //AnimationGifUrl
    public String AnimationGifUrl;
    //ToPrevRoomWeeklyRevenue
    public String ToPrevRoomWeeklyRevenue;
    //ComboHitCount
    public String ComboHitCount;

    /**
     * Builds a fresh JSONObject on each call; the keys match the field names exactly, including
     * case.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("AnimationApngUrl", this.AnimationApngUrl);
        data.put("ToUserId", this.ToUserId);
        data.put("GiftStaticUrl", this.GiftStaticUrl);
        data.put("Birthday", this.Birthday);
        data.put("Gender", this.Gender);
        data.put("NickName", this.NickName);
        data.put("GiftName", this.GiftName);
        data.put("ChatroomId", this.ChatroomId);
        data.put("Avatar", this.Avatar);
        data.put("ChatroomTotalIncome", this.ChatroomTotalIncome);
        data.put("GiftId", this.GiftId);
        data.put("UserId", this.UserId);
        data.put("TotalDiamond", this.TotalDiamond);
        data.put("VipLevel", this.VipLevel);
        data.put("ToUserNickName", this.ToUserNickName);
        data.put("GiftCount", this.GiftCount);
        data.put("Charm", this.Charm);
        data.put("VipName", this.VipName);
        data.put("AnimationGifUrl", this.AnimationGifUrl);
        data.put("ToPrevRoomWeeklyRevenue", this.ToPrevRoomWeeklyRevenue);
        // ComboHitCount is sent as text, and no default is applied when it is null, unlike
        // RewardAttachment.getComboHitCount, which falls back to 1.
        data.put("ComboHitCount", this.ComboHitCount);
        return data;
    }

    /**
     * Overwrites every field from the payload; its key list must stay in step with packData for
     * round trips to keep all values.
     */
    @Override
    protected void parseData(JSONObject data) {
        // A null payload returns early and leaves the fields as they were.
        if (data == null) {
            return;
        }
        AnimationApngUrl = ChatRoomUtils.getJsonString(data, "AnimationApngUrl");
        ToUserId = ChatRoomUtils.getJsonString(data, "ToUserId");
        GiftStaticUrl = ChatRoomUtils.getJsonString(data, "GiftStaticUrl");
        Birthday = ChatRoomUtils.getJsonString(data, "Birthday");
        Gender = ChatRoomUtils.getJsonString(data, "Gender");
        NickName = ChatRoomUtils.getJsonString(data, "NickName");
        GiftName = ChatRoomUtils.getJsonString(data, "GiftName");
        ChatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        Avatar = ChatRoomUtils.getJsonString(data, "Avatar");
        // ChatroomTotalIncome and TotalDiamond stay as strings; other classes here convert numeric
        // text with NumberConvertUtils when they need ints.
        ChatroomTotalIncome = ChatRoomUtils.getJsonString(data, "ChatroomTotalIncome");
        GiftId = ChatRoomUtils.getJsonString(data, "GiftId");
        UserId = ChatRoomUtils.getJsonString(data, "UserId");
        TotalDiamond = ChatRoomUtils.getJsonString(data, "TotalDiamond");
        VipLevel = ChatRoomUtils.getJsonString(data, "VipLevel");
        ToUserNickName = ChatRoomUtils.getJsonString(data, "ToUserNickName");
        GiftCount = ChatRoomUtils.getJsonString(data, "GiftCount");
        Charm = ChatRoomUtils.getJsonString(data, "Charm");
        VipName = ChatRoomUtils.getJsonString(data, "VipName");
        AnimationGifUrl = ChatRoomUtils.getJsonString(data, "AnimationGifUrl");
        ToPrevRoomWeeklyRevenue = ChatRoomUtils.getJsonString(data, "ToPrevRoomWeeklyRevenue");
        ComboHitCount = ChatRoomUtils.getJsonString(data, "ComboHitCount");
    }
}

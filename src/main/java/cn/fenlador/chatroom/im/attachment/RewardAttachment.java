/*
 * Reads a gift reward event from JSON under attachment code 303 into public string fields, each
 * filled from the payload key of the same name. getGiftCount and getComboHitCount turn the count
 * strings into ints with 1 for missing values, so a reward with no count still counts as one gift
 * and one hit.
 */
package cn.fenlador.chatroom.im.attachment;

import android.text.TextUtils;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class RewardAttachment extends CustomAttachment {

    public RewardAttachment() {
        super(303);
    }

    //动态截图
    public String AnimationApngUrl;
    //礼物动画
    public String AnimationGifUrl;
    //用户头像
    public String Avatar;
    //用户生日
    public String Birthday;
    //用户魅力值
    public String Charm;
    //聊天室ID
    public String ChatroomId;
    //聊天室总收益
    public String ChatroomTotalIncome;
    //连击次数
    public String ComboHitCount;
    //用户性别
    public String Gender;
    //礼物数量
    public String GiftCount;
    //礼物ID
    public String GiftId;
    //礼物名字
    public String GiftName;
    //礼物正面截图
    public String GiftStaticUrl;
    //用户昵称
    public String NickName;
    /**
     * NameColor has its own payload key here instead of being derived from a vip config.
     */
    public String NameColor;
    //周收益
    public String ToPrevRoomWeeklyRevenue;
    //接收人ID
    public String ToUserId;
    //接收人昵称
    public String ToUserNickName;
    //总魅力值
    public String ToUserTotalCharm;
    //钻石总额
    public String TotalDiamond;
    //用户ID
    public String UserId;
    //用户等级
    public String VipLevel;
    //礼物动画格式
    public String AnimationFormat;
    /**
     * PresentId is read from its own key and kept as text.
     */
    public String PresentId;
    // 动画填充模式
    public String FillMode;

    /**
     * Passes 1 as the fallback, so a missing or unparseable ComboHitCount counts as one hit, while
     * "3" gives 3.
     */
    public int getComboHitCount() {
        return NumberConvertUtils.toInt(ComboHitCount, 1);
    }

    /**
     * A null or empty GiftCount returns 1 through TextUtils.isEmpty. Other text goes to the
     * single-argument toInt without the fallback of 1, so "5" gives 5 but "abc" gets that method's
     * own default.
     */
    public int getGiftCount() {
        if (TextUtils.isEmpty(GiftCount)) {
            return 1;
        } else {
            return NumberConvertUtils.toInt(GiftCount);
        }
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload leaves every field as it was.
        if (data == null) {
            return;
        }
        AnimationApngUrl = ChatRoomUtils.getJsonString(data, "AnimationApngUrl");
        AnimationGifUrl = ChatRoomUtils.getJsonString(data, "AnimationGifUrl");
        Avatar = ChatRoomUtils.getJsonString(data, "Avatar");
        Birthday = ChatRoomUtils.getJsonString(data, "Birthday");
        Charm = ChatRoomUtils.getJsonString(data, "Charm");
        ChatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        ChatroomTotalIncome = ChatRoomUtils.getJsonString(data, "ChatroomTotalIncome");
        ComboHitCount = ChatRoomUtils.getJsonString(data, "ComboHitCount");
        Gender = ChatRoomUtils.getJsonString(data, "Gender");
        GiftCount = ChatRoomUtils.getJsonString(data, "GiftCount");
        GiftId = ChatRoomUtils.getJsonString(data, "GiftId");
        GiftName = ChatRoomUtils.getJsonString(data, "GiftName");
        GiftStaticUrl = ChatRoomUtils.getJsonString(data, "GiftStaticUrl");
        NickName = ChatRoomUtils.getJsonString(data, "NickName");
        NameColor = ChatRoomUtils.getJsonString(data, "NameColor");
        ToPrevRoomWeeklyRevenue = ChatRoomUtils.getJsonString(data, "ToPrevRoomWeeklyRevenue");
        ToUserId = ChatRoomUtils.getJsonString(data, "ToUserId");
        ToUserNickName = ChatRoomUtils.getJsonString(data, "ToUserNickName");
        TotalDiamond = ChatRoomUtils.getJsonString(data, "TotalDiamond");
        UserId = ChatRoomUtils.getJsonString(data, "UserId");
        VipLevel = ChatRoomUtils.getJsonString(data, "VipLevel");
        // ToUserTotalCharm, AnimationFormat, PresentId and FillMode exist only in this attachment,
        // not in RewardAllGuestAttachment.
        ToUserTotalCharm = ChatRoomUtils.getJsonString(data, "ToUserTotalCharm");
        AnimationFormat = ChatRoomUtils.getJsonString(data, "AnimationFormat");
        PresentId = ChatRoomUtils.getJsonString(data, "PresentId");
        FillMode = ChatRoomUtils.getJsonString(data, "FillMode");
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}

/*
 * Serializable user profile, with nested holder types for skills, share data, visitor counts,
 * guild, gift wall and permissions. Most status fields are numeric codes kept as strings. The
 * boolean helpers compare them against literals with the constant on the left, so a null field
 * reads as false (or as true for hasApplyGod) instead of throwing. Null-safe getters supply
 * fallbacks when nested objects are missing, and updateUserInfo copies a fixed set of editable
 * fields from another instance.
 */
package cn.fenlador.baselib.data.entity.user;

import android.text.TextUtils;

import cn.fenlador.baselib.data.entity.timeline.TimeLineModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MTUserInfo implements Serializable {

    /**
     * Permissions block; its isUserFrozen checks the int userStatus, separately from the Status
     * string used by the outer helpers.
     */
    public AccessModel accessModel;
    /**
     * IsOpenedChildMode: 0 或 1 1代表是：开启了青少年模式状态；0表示否。
     */
    public String IsOpenedChildMode;
    public String NickName;
    public String Mobile;
    public String Sign;
    public String Gender; //1-男；2-女；0-保密
    public String Avatar;
    public String AvatarDecoration;
    public String UserId;         //用户id
    public String UserNo; // 用户编号
    public String TrueName; //真实姓名
    public String IsSeller; //0未申请 1 通过 2 审核中
    public String AuthFailReason; //花魁认证失败原因
    public String IsSetPassword;    //0 未设置 1已设置
    public String MeFollowTa; //0 未关注 1已关注
    public String TaFollowMe; //0 未被关注 1被关注
    public String FollowCount;
    public String FansCount;
    public String Status; //0为删除，1为正常， 2为冻结
    public String IdNo;
    public String RegionCode;
    public String WxUnionId;
    public String QqOpenId;
    public String VipLevel;
    public String Birthday;
    public String School;
    public String ViewFlag;   //观察者模式 查看列表及图鉴 -1为无 0为非花魁 1为花魁
    public List<Hobby> Hobbies;
    public List<UserInfoSkillModel> UserSkillList;
    public String LbsViewString;
    public String CanCreateChatroom;    //能否创建语聊房 0为否 1为能
    public String MeLaHeiTa; //0 未拉黑 1 已拉黑
    public String IsAuth; //0 未实名认证，1 认证通过，2 认证中 ，3 认证失败
    public String IsMySelf; //0 他人信息 1自己信息
    public String ActiveTimeHint;
    public String VideoUrl; //个人视频

    public String WellNoIcon;
    public String TimeLineCount;//动态数
    public ArrayList<TimeLineModel> TimelineList; //动态列表
    public String UserLastActiveTime;//活跃时间

    public VisitCount VisitCountDTO;  //谁看过我

    /**
     * Returned as is by getShareUser, so callers may receive null.
     */
    public ShareUserBean ShareData;    //分享参数

    /**
     * 公会    信息
     */
    public Guild GuildInfo;

    public List<GiftWallBean> GiftWallList;

    public UserVipConfig VipConfig;    //Vip配置信息

    public static class PhotosBean implements Serializable {
        public String PhotoId;
        public String PhotoIndex;
        public String PhotoKey;
    }

    public static class UserInfoSkillModel implements Serializable {
        public String SkillIcon;
        public String SkillId; //与花魁的技能关系
        public String UserId;
        public String SkillName;
        public String SkillStatus;
        public String SkillLevel;
        public String BriefDesc;
        public String UnitName;
        public String Price;
        public String AudioTime;

        /**
         * 下面是oss动态路径
         */
        public String SkillAudioUrl; //Url地址
        public String SkillVideoUrl;
        public String SkillCertImg; //技能图片
        public String UserSkillId; //已申请花魁ID
        public String SkillLevelIcon; //技能等级图标
        public String LevelBgColor; //等级样式颜色
        public String ServiceStatus; //美模服务状态0 未服务状态 1 服务状态

        public String TotalOrderCount; //成交 单数
        public String RateScore;//用户的评分
        public String AvgRateScore; //评分
        public String RateCount; //评价数量

        /**
         * 好评率
         */
        public String GoodRate;
    }

    /**
     * 分享 用户参数
     */
    public static class ShareUserBean implements Serializable {
        public String MeFollowTa; //0 未关注 1已关注
        public String MeBlackTa; //0 未拉黑 1已拉黑
        public String ShareTitle;              //标题
        public String ShareDescription;        //描述
        public String ShareLink;        //分享地址
        public String ShareIconUrl;            //图标 地址
    }

    /**
     * The counts arrive as strings; getVisitedCount and getNewVisitedCount read the last two with
     * fallbacks.
     */
    public static class VisitCount implements Serializable {
        public String VisitCount;            //总数    详情入口
        public String VisitedCount;        //访客剩余数
        public String NewVisitedCount;    //新增
    }

    /**
     * getGuildName and getGuildScheme read this object and fall back to "" when it is absent.
     */
    public static class Guild implements Serializable {
        public String GuildId;
        public String GuildScheme;
        public String GuildLogo;        //公会logo/头像
        public String GuildName;        //公会名称
    }

    public static class GiftWallBean implements Serializable {
        public String GiftId;          //礼物ID
        public String GiftImgUrl;             //礼物图片
        public String GiftPrice;             //礼物价格
        public String GiftName;               //礼物名称
        public String ReceivedCount;               //收到 数量
        public String IsExpire;//	0-否 1-是
    }

    /**
     * 用户权限类
     */
    public static class AccessModel implements Serializable {
        /**
         * Int fields default to 0 when they are absent, and isUserFrozen treats that 0 as frozen.
         */
        public int chatRoom;
        public int im;
        public int all;
        public int userStatus;

        /**
         * True for any userStatus other than 1, e.g. 0 or 2.
         */
        public boolean isUserFrozen() {
            return userStatus != 1;
        }
    }

    /**
     * With the constant first in the equals call, a null MeFollowTa returns false rather than
     * throwing.
     */
    public boolean isMeFollowTa() {
        return "1".equals(MeFollowTa);
    }

    public boolean isUserNormal() {
        return "1".equals(Status);
    }

    public boolean isMeLaHeiTa() {
        return "1".equals(MeLaHeiTa);
    }

    public boolean isAuth() {
        return "1".equals(IsAuth);
    }

    public boolean isSetPassword() {
        return "1".equals(IsSetPassword);
    }

    /**
     * True for every value except "0", including "1", "2" and null, so a missing IsSeller counts
     * as having applied.
     */
    public boolean hasApplyGod() {
        return !"0".equals(IsSeller);
    }

    /**
     * Any non-empty Mobile counts as bound; TextUtils.isEmpty treats null and "" alike.
     */
    public boolean isBindPhone() {
        return !TextUtils.isEmpty(Mobile);
    }

    public boolean isOpenAdolescence() {
        return "1".equals(IsOpenedChildMode);
    }

    public ShareUserBean getShareUser() {
        return ShareData;
    }

    /**
     * Both isFreeze and isUserFrozen return true only when Status is "2", so a deleted user ("0")
     * is neither frozen nor normal.
     */
    public boolean isFreeze() {
        return TextUtils.equals("2", Status);
    }

    public boolean isUserFrozen() {
        return "2".equals(Status);
    }

    /**
     * Falls back to "0" when the DTO is missing or its VisitedCount is empty, so the result is
     * never null.
     */
    public String getVisitedCount() {
        if (VisitCountDTO == null) {
            return "0";
        }
        if (TextUtils.isEmpty(VisitCountDTO.VisitedCount)) {
            return "0";
        }
        return VisitCountDTO.VisitedCount;
    }

    /**
     * Returns null, not "", when there is nothing new; otherwise it adds a plus sign, so "5"
     * becomes "+5".
     */
    public String getNewVisitedCount() {
        if (VisitCountDTO == null) {
            return null;
        }
        if (TextUtils.isEmpty(VisitCountDTO.NewVisitedCount)) {
            return null;
        }
        return "+" + VisitCountDTO.NewVisitedCount;
    }

    /**
     * Gives an empty string when there is no guild info, but GuildInfo.GuildName itself may still
     * be null.
     */
    public String getGuildName() {
        if (GuildInfo != null) {
            return GuildInfo.GuildName;
        }
        return "";
    }

    public String getGuildScheme() {
        if (GuildInfo != null) {
            return GuildInfo.GuildScheme;
        }
        return "";
    }

    /**
     * Copies only nickname, sign, hobbies, birthday and avatar. The Hobbies list is shared by
     * reference, not copied, and a null argument throws NullPointerException.
     */
    public void updateUserInfo(MTUserInfo userInfo) {
        NickName = userInfo.NickName;
        Sign = userInfo.Sign;
        Hobbies = userInfo.Hobbies;
        Birthday = userInfo.Birthday;
        Avatar = userInfo.Avatar;
    }
}

/*
 * A user card for the room: profile, signature, VIP config, follow counts and charm, kept as
 * strings.
 */
package cn.fenlador.chatroom.entity;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;

/**
 * 房间里的用户名片。
 */
public class ChatroomUserCardModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String UserId;
    public String UserNo;
    public String NickName;
    public String Avatar;
    public String Gender;
    public String Birthday;
    public String Sign;
    /** 0 未实名认证，1 认证通过，2 认证中，3 认证失败 */
    public String IsAuth;
    public String VipLevel;
    public UserVipConfig VipConfig;
    /** 靓号图标 */
    public String WellNoIcon;
    public String FansCount;
    public String FollowCount;
    /** 我是否关注了对方 {0：否 1：是} */
    public String MeFollowTa;
    public String UserCardSkillNames;
    public String Charm;

    public boolean isAuth() {
        // Only "1" counts as verified, so in-review "2" and failed "3" both return false.
        return "1".equals(IsAuth);
    }
}

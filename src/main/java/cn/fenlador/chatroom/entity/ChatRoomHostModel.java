/*
 * Holds a host's profile, either as filled from the server or as copied from an
 * AudioChatRoomMember by the second constructor.
 */
package cn.fenlador.chatroom.entity;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;

/**
 * 房间主持。由接口给出，或取自房间成员（当前主持）。
 */
public class ChatRoomHostModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String UserId;
    public String UserNo;
    public String NickName;
    public String Avatar;
    public String Gender;
    public String Birthday;
    public String VipLevel;
    public UserVipConfig VipConfig;
    /** 主持审核状态 {0：已通过 1：审核中} */
    public String InReview;

    public ChatRoomHostModel() {
    }

    /**
     * Copies the profile fields and the member's VIP config but leaves InReview null, so
     * isInReview returns false for a host built this way.
     */
    public ChatRoomHostModel(AudioChatRoomMember member) {
        this.UserId = member.UserId;
        this.UserNo = member.UserNo;
        this.NickName = member.NickName;
        this.Avatar = member.Avatar;
        this.Gender = member.Gender;
        this.Birthday = member.Birthday;
        this.VipLevel = member.VipLevel;
        this.VipConfig = member.getVipConfig();
    }

    public boolean isInReview() {
        // Only "1" means in review; null, "0" or any other value returns false.
        return "1".equals(InReview);
    }
}

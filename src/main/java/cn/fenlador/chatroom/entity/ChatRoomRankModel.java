/*
 * Holds one ranking entry for a user: profile fields, VIP level and config, and charm and consume
 * totals, all as strings apart from the config.
 */
package cn.fenlador.chatroom.entity;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;

import java.io.Serializable;

public class ChatRoomRankModel extends ChatRoomModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String IsHidden;
    public String ViewFlag;
    public String UserId;
    public String Avatar;
    public String Gender;
    public String Sign;
    public String Birthday;
    public String VipLevel;
    public UserVipConfig VipConfig;
    public String NickName;
    public String Charm;
    public String Consume;
    public String UserNo;

    /**
     * Only exactly "1" in IsHidden marks the entry hidden; null or any other value reads as
     * visible.
     */
    public boolean isMysterious() {
        return "1".equals(IsHidden);
    }
}

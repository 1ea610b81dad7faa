/*
 * Carries a chat room's settings plus the current user's flags in it, mostly as strings, with
 * helpers that turn those strings into booleans and numbers and back. Boolean flags are written as
 * "1" or "0", and the readers compare against exactly "1" (or "2" for the seat type), so null or
 * any other value reads as false. The online count stays a decimal string that the add and delete
 * helpers read back through getOnlineUserCount, so they rely on it parsing.
 */
package cn.fenlador.chatroom.entity;

import android.text.TextUtils;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;
import cn.fenlador.baselib.utils.NumberConvertUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatRoomCreateModel extends ChatRoomModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String RoomAvatar;
    public UserModel RoomOwner;
    public String RoomAnnouncement;
    public String RoomName;
    public String MessageRoomId;
    public String ChatroomId;

    public UserVipConfig UserVipConfig;

    public String RoomNo;
    public String IsSuperAdmin;
    public String IsRoomTopUser;
    public String IsCollect;

    public String HiteggBtnIcon;
    public String SkewerBtnIcon;
    /** 在线人数 */
    public String OnlineUserCount;
    public String ToPrevRoomWeeklyRevenue;
    /** 总收益 */
    public String TotalIncome;
    public String RoomTag;
    public String IsLocked;
    /** 上麦类型（1需要，2不需要） */
    public String UpSeatType;
    /** 公屏发言间隔 */
    public String SendMessageTimeGap;
    public String UserSeat;
    public String GuestCanUseEmoji;
    public String RoomOnlineHidden;
    /**机器人人数 */
    public String RobotCount;

    public String AvatarDecoration;

    public DispatchOrderDataModel DispatchOrder;
    public String BackgroundImg;
    public String FriendShipRoomCenterImg;
    public String WellNoIcon;
    public ArrayList<String> AdminList;
    public String AudioChannelType;
    public String AudioQualityLevel;
    public String TemplateId;
    /** 房间Tab栏id */
    public String TabId;
    /** 房间热度 */
    public String Hot;
    public String RoomWelcomeMessage;

    /** 本周总贡献值 */
    public String WeeklyTotalIncome;
    /** 房间机器人数量 */
    public int getRobotCountInt() {
        return NumberConvertUtils.toInt(RobotCount);
    }

    /**
     * Writes "1" or "0" so that isLocked, which matches exactly "1", reads back the same value.
     */
    public void setLocked(boolean isLocked) {
        if (isLocked) {
            IsLocked = "1";
        } else {
            IsLocked = "0";
        }
    }

    /**
     * Only the lock flag changes and the password text is not kept; null or empty unlocks, any
     * other text locks.
     */
    public void setPassword(String password) {
        setLocked(!TextUtils.isEmpty(password));
    }

    /**
     * TextUtils.equals handles null, so an unset IsLocked reads as unlocked.
     */
    public boolean isLocked() {
        return TextUtils.equals("1", IsLocked);
    }

    /**
     * "1".equals(...) cannot throw on a null field; null reads as false, as in the next two
     * checks.
     */
    public boolean isRoomTopUser() { return "1".equals(IsRoomTopUser); }

    public boolean isCollect() { return "1".equals(IsCollect); }

    public boolean isSuperAdmin() {
        return "1".equals(IsSuperAdmin) ;
    }

    public boolean guestCanUseEmoji() {
       return TextUtils.equals("1", GuestCanUseEmoji);
    }

    /**
     * Uses the same "1"/"0" encoding that isRoomTopUser reads.
     */
    public void setRoomTopUser(boolean value) {
        IsRoomTopUser = value ? "1" : "0";
    }

    /**
     * Uses the same "1"/"0" encoding that isCollect reads.
     */
    public void setIsCollect(boolean value) {
        IsCollect = value ? "1" : "0";
    }

    /**
     * A null or empty count reads as 1, not 0; a non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getOnlineUserCount() {
        if (!TextUtils.isEmpty(OnlineUserCount)) {
            return Integer.parseInt(OnlineUserCount);
        }
        return 1;
    }

    public void setOnlineUserCount(int value) {
        OnlineUserCount = String.valueOf(value);
    }

    /**
     * OnlineUserCount, when present, must hold a decimal int. Null or empty reads as 1, as in
     * getOnlineUserCount.
     */
    public void addOnlineMemberCount() {
        OnlineUserCount = String.valueOf(getOnlineUserCount() + 1);
    }

    /**
     * Follows the same parsing rule as the add, so a null count goes from 1 to "0"; nothing stops
     * it going below zero, e.g. "0" becomes "-1".
     */
    public void deleteOnlineMemberCount() {
        OnlineUserCount = String.valueOf(getOnlineUserCount() - 1);
    }

    public void updateSendMessageTimeGap(String gap) {
        SendMessageTimeGap = gap;
    }

    /**
     * Only exactly "2" returns true; null, "1" or any other value returns false.
     */
    public boolean isFreeUpSeat() {
        return TextUtils.equals("2", UpSeatType);
    }

    /**
     * Normalizes to two values: exactly "2" is kept and anything else, null included, is stored as
     * "1", e.g. "0" becomes "1".
     */
    public void updateUpSeatType(String upSeatType) {
        UpSeatType = !TextUtils.equals("2", upSeatType) ? "1" : "2";
    }

    public void updateUserVipConfig(UserVipConfig userVipConfig) {
        this.UserVipConfig = userVipConfig;
    }

    /**
     * Returns "" when the owner or the avatar is missing, so callers never get null from here.
     */
    public String getCreatorAvatar() {
        if (RoomOwner != null && RoomOwner.Avatar != null) {
            return RoomOwner.Avatar;
        }
        return "";
    }

    /**
     * Parses through NumberConvertUtils instead of Integer.parseInt, unlike getOnlineUserCount.
     */
    public long getSendMessageTimeGap() {
        return NumberConvertUtils.toLong(SendMessageTimeGap);
    }

    public long getWeekTotalIncomeLong() {
        return NumberConvertUtils.toLong(WeeklyTotalIncome);
    }
}

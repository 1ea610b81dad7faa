/*
 * Holds one guest's seat number, user id, avatar, name, a short seat label and a selected flag.
 * setSeatNumber stores the number and works out micName from it, using one label set for the Radio
 * template and another for every other template.
 */
package cn.fenlador.chatroom.entity.local;

import cn.fenlador.chatroom.model.RoomTemplate;

public class RewardGuestModel {

    /**
     * Public, so writing this field directly skips the micName update that setSeatNumber performs.
     */
    public int seatNumber;
    private String userId;
    private String userAvatar;
    private String userName;
    public String micName;
    /**
     * Starts false and is read and written directly; no method here changes it.
     */
    public boolean isSelected;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * micName is set only for the listed cases; any other number leaves its previous value, which
     * starts null. For example, Radio with 5 keeps the old label, while a non-Radio template with
     * 5 gives "5".
     */
    public void setSeatNumber(RoomTemplate roomTemplate, int seatNumber) {
        this.seatNumber = seatNumber;
        // Radio has labels only for -1 through 4, with 3 and 4 sharing one label; the other branch
        // gives -1 and 0 the same two labels as Radio and turns 1 through 8 into their own digits.
        if (roomTemplate == RoomTemplate.Radio) {
            switch (seatNumber) {
                case -1:
                    micName = "房";
                    break;
                case 0:
                    micName = "主";
                    break;
                case 1:
                    micName = "金";
                    break;
                case 2:
                    micName = "银";
                    break;
                case 3:
                case 4:
                    micName = "铜";
                    break;
            }
        } else {
            switch (seatNumber) {
                case -1:
                    micName = "房";
                    break;
                case 0:
                    micName = "主";
                    break;
                case 1:
                    micName = "1";
                    break;
                case 2:
                    micName = "2";
                    break;
                case 3:
                    micName = "3";
                    break;
                case 4:
                    micName = "4";
                    break;
                case 5:
                    micName = "5";
                    break;
                case 6:
                    micName = "6";
                    break;
                case 7:
                    micName = "7";
                    break;
                case 8:
                    micName = "8";
                    break;
            }
        }
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Models one seat in a room, with its flags, charm, occupant and selection stored as strings, plus
 * a locally set role. Getters parse numbers through NumberConvertUtils, passing -1 as the second
 * argument for the two index values, and the setters write flags as "1" or "0". reset clears the
 * occupant fields but leaves IsMute, IsOpen, SeatIndex, TopOneHatIcon, the colour list and the
 * role untouched, so the seat keeps its position and state after its user leaves.
 */
package cn.fenlador.chatroom.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 麦位
 */

public class ChatRoomSeatModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String IsMute;
    public String IsOpen;
    public String Charm;
    public String UserId;
    public String SeatIndex;
    public String SelectedIndex;
    public String SelectedUserId;
    public String Published;
    public String AvatarDecoration;
    public String CountDown;
    public String TopOneHatIcon;
    public String SkewerIcon;
    public List<String> NobilitySeatNameColor;

    /** 上麦角色 */
    private SeatRole mSeatRole = SeatRole.Performer;

    public int getCharm() {
        return NumberConvertUtils.toInt(Charm);
    }

    /**
     * Passes -1 as the second argument, unlike the one-argument calls in getCharm and
     * getCountDownTime.
     */
    public int getSeatIndex() {
        return NumberConvertUtils.toInt(SeatIndex, -1);
    }

    public int getSelectIndex() {
        return NumberConvertUtils.toInt(SelectedIndex, -1);
    }

    public int getCountDownTime() {
        return NumberConvertUtils.toInt(CountDown);
    }

    public boolean isMute() {
        return ChatRoomUtils.isNonEmptyOne(IsMute);
    }

    public boolean isOpened() {
        return ChatRoomUtils.isNonEmptyOne(IsOpen);
    }

    /**
     * A null or empty UserId means no one sits here; reset stores "" so this returns false
     * afterwards.
     */
    public boolean hasUser() {
        if (!TextUtils.isEmpty(UserId)) {
            return true;
        }
        return false;
    }

    /**
     * Fields are set to empty strings rather than null, which hasUser and the string getters both
     * accept.
     */
    public void reset() {
        UserId = "";
        Charm = "";
        SelectedIndex = "";
        SelectedUserId = "";
        Published = "";
        AvatarDecoration = "";
        CountDown = "";
        SkewerIcon = "";
    }

    /**
     * Compares twelve string fields with null-safe TextUtils.equals; NobilitySeatNameColor and the
     * seat role are not compared. For any other type it falls back to Object identity through
     * super.equals.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ChatRoomSeatModel) {
            ChatRoomSeatModel model = (ChatRoomSeatModel)obj;

            return TextUtils.equals(IsMute, model.IsMute)
                && TextUtils.equals(IsOpen, model.IsOpen)
                && TextUtils.equals(Charm, model.Charm)
                && TextUtils.equals(UserId, model.UserId)
                && TextUtils.equals(SeatIndex, model.SeatIndex)
                && TextUtils.equals(SelectedIndex, model.SelectedIndex)
                && TextUtils.equals(SelectedUserId, model.SelectedUserId)
                && TextUtils.equals(Published, model.Published)
                && TextUtils.equals(CountDown, model.CountDown)
                && TextUtils.equals(AvatarDecoration, model.AvatarDecoration)
                && TextUtils.equals(TopOneHatIcon, model.TopOneHatIcon)
                && TextUtils.equals(SkewerIcon, model.SkewerIcon);
        }

        return super.equals(obj);
    }

    public SeatRole getSeatRole() {
        return mSeatRole;
    }

    public void setSeatRole(SeatRole seatRole) {
        this.mSeatRole = seatRole;
    }

    /**
     * Writes "1" or "0", the same encoding that isMute passes to ChatRoomUtils.isNonEmptyOne.
     */
    public void setIsMute(boolean value) {
        IsMute = value ? "1" : "0";
    }

    public void setIsOpen(boolean value) {
        IsOpen = value ? "1" : "0";
    }
}

package cn.fenlador.chatroom.model;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.ColorUtils;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;

import java.util.Arrays;
import java.util.List;

public class RoomInfo {
    private String userId;
    private String userNo;
    private String avatar;
    private String nickName;
    private String selectedUserId;
    /**
     * A new instance starts opened, unpublished, unmuted and with audio not enabled.
     */
    private boolean opened = true;
    private boolean published = false;
    private boolean audioEnabled = false;
    private int countDownTime;
    private long charm;
    private int selectIndex;
    private boolean muted = false;
    private int seatIndex;
    private String topOneHatIcon;
    private int seatNumber;
    private String skewerIcon;
    private String avatarDecoration;
    private String gender;
    private List<String> nameColorList;

    /**
     * Compares only display-relevant fields. It checks user id, opened, mute and countdown time
     * first, then nickname, avatar and avatar decoration, then selected user id, select index,
     * published, top-one hat icon, skewer icon and name colors. User number, audio enabled, seat
     * index, seat number, charm and gender are ignored. Non-RoomInfo objects fall back to identity
     * equality.
     */
    @Override
    public boolean equals(@Nullable Object obj) {

        if(obj instanceof RoomInfo) {
            RoomInfo o = (RoomInfo)obj;
            boolean normal = true;
            // When both ids are empty, only opened, mute and countdown time decide. If just one
            // id is empty, the id comparison below fails.
            if(TextUtils.isEmpty(userId) && TextUtils.isEmpty(o.userId)) {
                normal =  isOpened() == o.isOpened()
                        && isMuted() == o.isMuted()
                        && getCountDownTime() == o.getCountDownTime();
            } else {
                boolean base = TextUtils.equals(userId, o.userId)
                        && isOpened() == o.isOpened()
                        && isMuted() == o.isMuted()
                        && getCountDownTime() == o.getCountDownTime();

                if(!base) {
                    normal = false;
                } else {
                    boolean basic = TextUtils.equals(BussinessUtil.getValidStr(nickName), BussinessUtil.getValidStr(o.nickName))
                            && TextUtils.equals(BussinessUtil.getValidStr(avatar), BussinessUtil.getValidStr(o.avatar))
                            && TextUtils.equals(BussinessUtil.getValidStr(avatarDecoration),BussinessUtil.getValidStr(o.avatarDecoration));
                    if(!basic) {
                        normal = false;
                    } else {
                        // Colors are compared after parsing, so a null list equals a list whose
                        // only entry parses to white.
                        boolean more = TextUtils.equals(BussinessUtil.getValidStr(selectedUserId), BussinessUtil.getValidStr(o.selectedUserId))
                                && selectIndex == o.selectIndex
                                && published == o.published
                                && TextUtils.equals(BussinessUtil.getValidStr(topOneHatIcon),BussinessUtil.getValidStr(o.topOneHatIcon))
                                && TextUtils.equals(BussinessUtil.getValidStr(skewerIcon), BussinessUtil.getValidStr(o.skewerIcon))
                                && Arrays.equals(toColorArray(), o.toColorArray());

                        if(!more) {
                            normal = false;
                        }
                    }
                }

            }

            return normal;
        }
        return super.equals(obj);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setSkewerIcon(String skewerIcon) {
        this.skewerIcon = skewerIcon;
    }

    public int getSeatIndex() {
        return seatIndex;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public String getSelectedUserId() {
        return selectedUserId;
    }

    public String getSkewerIcon() {
        return skewerIcon;
    }

    public String getTopOneHatIcon() {
        return topOneHatIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNo() {
        return userNo;
    }

    /**
     * Null and empty ids both count as no id.
     */
    public boolean hasUserId() {
        return !TextUtils.isEmpty(userId);
    }

    /**
     * User id, nickname and avatar must all be non-empty.
     */
    public boolean isInfoComplete(){
        return hasUserId() && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(avatar);
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isMale(){
        // Only the exact string "1" is male; null gives false.
        return "1".equals(gender);
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Clears identity, selection, published, audio enabled and charm, and sets selectIndex to -1.
     * Opened, mute, countdown time, top-one hat icon, skewer icon, name colors, seat index, seat
     * number and gender are kept. The empty id afterwards sends equals down its short path.
     */
    public void reset() {
        avatarDecoration = "";
        userId = "";
        avatar = "";
        selectedUserId = "";
        nickName = "";
        userNo = "";
        selectIndex = -1;
        published = false;
        audioEnabled = false;
        charm = 0;

    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarDecoration() {
        return avatarDecoration;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setTopOneHatIcon(String topOneHatIcon) {
        this.topOneHatIcon = topOneHatIcon;
    }

    /**
     * A null list gives a single white entry and an empty list gives an empty array. Each entry is
     * parsed with the white color resource as its fallback.
     */
    public int[] toColorArray() {
        if(nameColorList == null) {
            return new int[] { Color.WHITE };
        }
        int[] ret = new int[nameColorList.size()];
        int index = 0;
        for (String item : nameColorList) {
            ret[index] = ColorUtils.parseColor(item, ResourceUtils.getColor(R.color.white));
            index++;
        }

        return ret;
    }

    public void setSelectedUserId(String selectedUserId) {
        this.selectedUserId = selectedUserId;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setAvatarDecoration(String avatarDecoration) {
        this.avatarDecoration = avatarDecoration;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setCharm(long charm) {
        this.charm = charm;
    }

    public void setCountDownTime(int countDownTime) {
        // Negative counts are stored as 0.
        this.countDownTime = countDownTime > 0 ? countDownTime : 0;
    }

    public void setNameColorList(List<String> nameColorList) {
        this.nameColorList = nameColorList;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public long getCharm() {
        return charm;
    }


    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public int getSeatNumber() {
        return seatNumber;
    }
}

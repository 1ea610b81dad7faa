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
    private String roomId;
    private String title;
    private String coverUrl;
    private String welcomeText;
    private String notice;
    /**
     * A new instance starts visible, unlocked, unmuted and not a favorite.
     */
    private boolean visible = true;
    private boolean locked = false;
    private boolean favorite = false;
    private int onlineCount;
    private long createTime;
    private int seatCount;
    private boolean muted = false;
    private int layoutType;
    private String joinPassword;
    private int micCount;
    private String bgImage;
    private String ownerUid;
    private String roomStatus;
    private List<String> colorList;

    /**
     * Compares only display-relevant fields. It checks id, visibility, mute and online count
     * first, then welcome text, cover and owner, then notice, seat count, lock, password,
     * background and colors. Title, favorite, layout, mic count, create time and status are
     * ignored. Non-RoomInfo objects fall back to identity equality.
     */
    @Override
    public boolean equals(@Nullable Object obj) {

        if(obj instanceof RoomInfo) {
            RoomInfo o = (RoomInfo)obj;
            boolean normal = true;
            // When both ids are empty, only visibility, mute and online count decide. If just one
            // id is empty, the id comparison below fails.
            if(TextUtils.isEmpty(roomId) && TextUtils.isEmpty(o.roomId)) {
                normal =  isVisible() == o.isVisible()
                        && isMuted() == o.isMuted()
                        && getOnlineCount() == o.getOnlineCount();
            } else {
                boolean base = TextUtils.equals(roomId, o.roomId)
                        && isVisible() == o.isVisible()
                        && isMuted() == o.isMuted()
                        && getOnlineCount() == o.getOnlineCount();

                if(!base) {
                    normal = false;
                } else {
                    boolean basic = TextUtils.equals(BussinessUtil.getValidStr(welcomeText), BussinessUtil.getValidStr(o.welcomeText))
                            && TextUtils.equals(BussinessUtil.getValidStr(coverUrl), BussinessUtil.getValidStr(o.coverUrl))
                            && TextUtils.equals(BussinessUtil.getValidStr(ownerUid),BussinessUtil.getValidStr(o.ownerUid));
                    if(!basic) {
                        normal = false;
                    } else {
                        // Colors are compared after parsing, so a null list equals a list whose
                        // only entry parses to white.
                        boolean more = TextUtils.equals(BussinessUtil.getValidStr(notice), BussinessUtil.getValidStr(o.notice))
                                && seatCount == o.seatCount
                                && locked == o.locked
                                && TextUtils.equals(BussinessUtil.getValidStr(joinPassword),BussinessUtil.getValidStr(o.joinPassword))
                                && TextUtils.equals(BussinessUtil.getValidStr(bgImage), BussinessUtil.getValidStr(o.bgImage))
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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setWelcomeText(String welcomeText) {
        this.welcomeText = welcomeText;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public int getLayoutType() {
        return layoutType;
    }


    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public String getNotice() {
        return notice;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getJoinPassword() {
        return joinPassword;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null and empty ids both count as no id.
     */
    public boolean hasRoomId() {
        return !TextUtils.isEmpty(roomId);
    }

    /**
     * Id, welcome text and cover must all be non-empty.
     */
    public boolean isInfoComplete(){
        return hasRoomId() && !TextUtils.isEmpty(welcomeText) && !TextUtils.isEmpty(coverUrl);
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isRoomOpen(){
        // Only the exact string "1" is open; null gives false.
        return "1".equals(roomStatus);
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Clears identity, text, lock, favorite and create time, and sets seatCount to -1. Visibility,
     * mute, online count, password, background, colors, layout, mic count and status are kept. The
     * empty id afterwards sends equals down its short path.
     */
    public void reset() {
        ownerUid = "";
        roomId = "";
        coverUrl = "";
        notice = "";
        welcomeText = "";
        title = "";
        seatCount = -1;
        locked = false;
        favorite = false;
        createTime = 0;

    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setJoinPassword(String joinPassword) {
        this.joinPassword = joinPassword;
    }

    /**
     * A null list gives a single white entry and an empty list gives an empty array. Each entry is
     * parsed with the white color resource as its fallback.
     */
    public int[] toColorArray() {
        if(colorList == null) {
            return new int[] { Color.WHITE };
        }
        int[] ret = new int[colorList.size()];
        int index = 0;
        for (String item : colorList) {
            ret[index] = ColorUtils.parseColor(item, ResourceUtils.getColor(R.color.white));
            index++;
        }

        return ret;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setOnlineCount(int onlineCount) {
        // Negative counts are stored as 0.
        this.onlineCount = onlineCount > 0 ? onlineCount : 0;
    }

    public void setColorList(List<String> colorList) {
        this.colorList = colorList;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public long getCreateTime() {
        return createTime;
    }


    public void setMicCount(int micCount) {
        this.micCount = micCount;
    }

    public int getMicCount() {
        return micCount;
    }
}

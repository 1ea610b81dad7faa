/*
 * Holds the data of one reward event: sender, receiver, gift images, counts, effect details and
 * flags. equals and hashCode use only the sender id, target id and gift icon, so records for the
 * same gift between the same two users match in hash-based collections. The count getters return
 * at least 1, and isEnabled depends only on the type string.
 */
package cn.fenlador.chatroom.ui.reward;

import android.text.TextUtils;

import java.util.Objects;

public class RewardRecord {
    private String  userId;
    private String  avatarUrl;
    private String  nickName;
    private String  targetUserId;
    private String  giftIcon;
    private String  giftUrl;
    private int     giftCount;
    private int     comboCount;
    private String  targetNickName;
    private int     extraInfoColor;
    private String  type;
    /**
     * Records start visible until setVisible(false) is called.
     */
    private boolean visible = true;
    private String effectUrl;
    private String extraInfo;
    private String animationFormat;
    public String getExtraInfo() {
        return extraInfo;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getEffectUrl() {
        return effectUrl;
    }

    public int getExtraInfoColor() {
        return extraInfoColor;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    /**
     * Only sender id, target user id and gift icon count here. Records differing just in counts, type
     * or visibility compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class check, so a subclass instance never equals a RewardRecord.
        if (o == null || RewardRecord.class != o.getClass()) return false;
        RewardRecord record = (RewardRecord) o;
        return Objects.equals(userId, record.userId) &&
                Objects.equals(targetUserId, record.targetUserId) &&
                Objects.equals(giftIcon, record.giftIcon);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent; changing
        // one of them while the record is in a hash set would leave it under the wrong hash.
        return Objects.hash(userId, targetUserId, giftIcon);
    }

    public int getGiftCount() {
        // Zero or negative stored counts read as 1, so an unset count gives 1.
        return giftCount <= 0 ? 1 : giftCount;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getComboCount() {
        // As with the gift count, zero or negative reads as 1.
        return comboCount <= 0 ? 1 : comboCount;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setNickName(String name) {
        nickName = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void clearExtra(String s) {
    }

    public void setGiftIcon(String giftSmallUrl) {
        this.giftIcon = giftSmallUrl;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public boolean isEnabled() {
        // Only type "2" disables a record; null or any other type reads as enabled, because
        // TextUtils.equals accepts null.
        return !TextUtils.equals("2", type);
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setExtraInfoColor(int extraInfoColor) {
        this.extraInfoColor = extraInfoColor;
    }

    public void setEffectUrl(String effectUrl) {
        this.effectUrl = effectUrl;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public void setVisible(boolean show) {
        visible = show;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getAnimationFormat() {
        return animationFormat;
    }

    public void setAnimationFormat(String animationFormat) {
        this.animationFormat = animationFormat;
    }
}

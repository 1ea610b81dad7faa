/*
 * Holds a two-sided result for a seat: its own index, avatar, nickname and token, the same four
 * values for the seat it selected, plus an on/off flag and an InLoveScene. It is a mutable holder
 * filled through setters, with both indexes starting at -1 until set. The flag is stored exactly
 * as passed to setInLove and is only interpreted each time isInLove is called.
 */
package cn.fenlador.chatroom.entity.local;

import cn.fenlador.chatroom.entity.InLoveScene;
import cn.fenlador.chatroom.util.ChatRoomUtils;

public class BlindDateResult {
    /** 开关 */
    private String mInLove;
    private InLoveScene mInLoveScene;
    /** 序号 */
    private int mSeatIndex = -1;
    /** 头像 */
    private String mAvatar;
    /** 昵称 */
    private String mNickname;
    private String mToken;

    /** 选中座位 */
    private int mSelectIndex = -1;
    /** 选中头像 */
    private String mSelectAvatar;
    /** 选中昵称 */
    private String mSelectNickname;
    private String mSelectToken;

    /**
     * All fields start null except the two indexes, which start at -1.
     */
    public BlindDateResult() {
    }

    public String getAvatar() {
        return mAvatar;
    }

    public InLoveScene getInLoveScene() {
        return mInLoveScene;
    }

    public String getNickname() {
        return mNickname;
    }

    public int getSeatIndex() {
        return mSeatIndex;
    }

    public String getSelectAvatar() {
        return mSelectAvatar;
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public String getSelectNickname() {
        return mSelectNickname;
    }

    public String getSelectToken() {
        return mSelectToken;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * Works this out on each call from the raw mInLove string through ChatRoomUtils.isNonEmptyOne,
     * so a later setInLove changes the answer right away.
     */
    public boolean isInLove() {
        return ChatRoomUtils.isNonEmptyOne(mInLove);
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    /**
     * Stores the string as given with no normalization; isInLove alone gives it meaning.
     */
    public void setInLove(String inLove) {
        mInLove = inLove;
    }

    public void setInLoveScene(InLoveScene inLoveScene) {
        mInLoveScene = inLoveScene;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    /**
     * Any int is accepted, so passing -1 puts the index back to its starting value.
     */
    public void setSeatIndex(int seatIndex) {
        mSeatIndex = seatIndex;
    }

    public void setSelectAvatar(String selectAvatar) {
        mSelectAvatar = selectAvatar;
    }

    /**
     * Same rule as setSeatIndex: any int is accepted and -1 matches the initial value.
     */
    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
    }

    public void setSelectNickname(String selectNickname) {
        mSelectNickname = selectNickname;
    }

    public void setSelectToken(String selectToken) {
        mSelectToken = selectToken;
    }

    public void setToken(String token) {
        mToken = token;
    }
}

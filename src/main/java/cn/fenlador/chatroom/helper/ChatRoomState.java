/*
 * Keeps the in-room UI state as one lazily created instance that other classes read and write: the
 * selected and pending gifts, two activity slots, a pending code, on/off flags and the join time.
 * The setters work in crossed pairs. Choosing a gift clears the selected activity and choosing an
 * activity clears the selected gift. Likewise the pending gift and the activity model clear each
 * other. getCurrentGift picks between the two gift slots by the chat-active flag. enterRoom and
 * leaveRoom also flip the in-chat-room flag held by AudioChatRoomManager.
 */
package cn.fenlador.chatroom.helper;

import cn.fenlador.baselib.manager.chatroom.AudioChatRoomManager;
import cn.fenlador.chatroom.entity.ChatRoomActivityModel;
import cn.fenlador.chatroom.entity.gift.ChatRoomGiftModel;
import cn.fenlador.chatroom.entity.gift.RoomGift;

/**
 * Description: 房间内状态。
 * 不要在这里调用复杂的逻辑，这里只服务其他类
 */
public class ChatRoomState {

    private static ChatRoomState instance;

    /**
     * Builds the instance on first use; the second null check inside the lock stops a thread that
     * waited on the lock from constructing a second one.
     */
    public static ChatRoomState getInstance() {
        if (instance == null) {
            synchronized (ChatRoomState.class) {
                if (instance == null) {
                    instance = new ChatRoomState();
                }
            }
        }
        return instance;
    }

    public void setSelectedGift(RoomGift selectedGift) {
        this.selectedGift = selectedGift;
        this.selectedActivity = null;
    }

    public void setPendingGift(RoomGift gift) {
        this.pendingGift = gift;
        this.activityModel = null;
    }

    public ChatRoomActivityModel getActivityModel() {
        return activityModel;
    }

    public ChatRoomActivityModel getSelectedActivity() {
        return selectedActivity;
    }

    /**
     * A null or non-ChatRoomGiftModel gift fails instanceof, so callers get "" rather than null.
     */
    public String getSelectedGiftId() {
        if (selectedGift instanceof ChatRoomGiftModel) {
            return ((ChatRoomGiftModel) selectedGift).getGiftId();
        } else {
            return "";
        }
    }

    public RoomGift getSelectedGift() {
        return selectedGift;
    }

    /**
     * Reads getId, whereas getSelectedGiftId reads getGiftId; the same "" fallback applies to null
     * or other gift types.
     */
    public String getPendingGiftId() {
        if (pendingGift instanceof ChatRoomGiftModel) {
            return ((ChatRoomGiftModel) pendingGift).getId();
        } else {
            return "";
        }
    }

    public RoomGift getPendingGift() {
        return pendingGift;
    }

    public String getPendingCode() {
        return pendingCode;
    }

    public boolean isInputMuted() {
        return inputMuted;
    }

    public boolean isScreenLocked() {
        return screenLocked;
    }

    public boolean isPendingSwitch() {
        return pendingSwitch;
    }

    public boolean isChatActive() {
        return chatActive;
    }

    public void onCodeChanged(String roomCode) {

    }

    /**
     * Clears only the pending gift and code; the selected gift, both activities, the flags and the
     * join time keep their values.
     */
    public void leaveRoom() {
        pendingGift = null;
        pendingCode = null;
        AudioChatRoomManager.getInstance().setInChatRoom(false);
    }

    public void enterRoom() {
        AudioChatRoomManager.getInstance().setInChatRoom(true);
    }

    private ChatRoomActivityModel activityModel;
    private ChatRoomActivityModel selectedActivity;
    private boolean chatActive = false;

    private boolean inputMuted = false;

    private RoomGift pendingGift;

    public void setPendingSwitch(boolean pendingSwitch) {
        this.pendingSwitch = pendingSwitch;
    }

    private boolean pendingSwitch = false;

    public void setChatActive(boolean chatActive) {
        this.chatActive = chatActive;
    }

    /**
     * activityModel must be non-null because canSelect is called on it; a model that cannot be
     * selected leaves both this field and pendingGift unchanged.
     */
    public void setActivityModel(ChatRoomActivityModel activityModel) {
        if (!activityModel.canSelect()) {
            return;
        }

        this.activityModel = activityModel;
        this.pendingGift = null;
    }

    /**
     * Same guard as setActivityModel; when it passes, the selected gift is dropped so only one
     * kind of selection is held.
     */
    public void setSelectedActivity(ChatRoomActivityModel selectedActivity) {
        if (!selectedActivity.canSelect()) {
            return;
        }

        this.selectedActivity = selectedActivity;
        this.selectedGift = null;
    }

    public void setInputMuted(boolean inputMuted) {
        this.inputMuted = inputMuted;
    }

    /**
     * With chatActive true this returns selectedGift, otherwise pendingGift; e.g. after
     * setPendingGift(g) and setChatActive(false) it yields g.
     */
    public RoomGift getCurrentGift() {
        if (isChatActive()) {
            return selectedGift;
        }

        return pendingGift;
    }

    public void setPendingCode(String pendingCode) {
        this.pendingCode = pendingCode;
    }

    private String pendingCode;

    private ChatRoomState() {
    }

    private RoomGift selectedGift;


    private boolean screenLocked = false;

    public void setScreenLocked(boolean screenLocked) {
        this.screenLocked = screenLocked;
    }

    /**
     * Stays 0 until setJoinTime is called; leaveRoom does not reset it.
     */
    private long joinTime = 0L;

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getJoinTime() {
        return joinTime;
    }
}

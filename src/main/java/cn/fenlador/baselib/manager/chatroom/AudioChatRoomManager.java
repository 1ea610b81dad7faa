/*
 * Holds one process-wide flag, created eagerly, that tells whether the user is in a voice room.
 * BussinessUtil reads it to block voice playback and recording.
 */
package cn.fenlador.baselib.manager.chatroom;

/**
 * 记录当前是否在语音房中，进出房间时由聊天室模块设置
 */
public class AudioChatRoomManager {

    private static final AudioChatRoomManager INSTANCE = new AudioChatRoomManager();

    private volatile boolean inChatRoom;

    public static AudioChatRoomManager getInstance() {
        return INSTANCE;
    }

    private AudioChatRoomManager() {
    }

    public boolean isInChatRoom() {
        return inChatRoom;
    }

    public void setInChatRoom(boolean inChatRoom) {
        this.inChatRoom = inChatRoom;
    }
}

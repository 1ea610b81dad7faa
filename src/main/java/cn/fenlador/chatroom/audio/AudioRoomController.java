/*
 * Room-level audio control: join a channel with a profile, mute locally or all remote audio, take
 * the broadcaster role, register listeners, then leave and release.
 */
package cn.fenlador.chatroom.audio;

public interface AudioRoomController {
    void join(String channel, String profile, JoinCallback joinCallback);

    void setMute(boolean mute);

    boolean isMute();

    void setRemoteMuted(boolean muted);

    void leave();

    void release();

    void setEventListener(AudioEventListener eventListener);

    void setVolumeListener(VolumeListener volumeListener);

    void setBroadcaster();
}

/*
 * Controls an audio file mixed into the room's audio: start with loop options and a listener, then
 * pause, resume, stop, reset, adjust volume and read position.
 */
package cn.fenlador.chatroom.audio;

public interface AudioMixer {
    void startMixing(String file, boolean loop, boolean loopback, AudioMixingListener audioMixingListener);

    void stopMixing();

    void pauseMixing();

    void resumeMixing();

    void setMixingVolume(int volume);

    int getMixingVolume();

    int getMixingPosition();

    void resetMixing();
}

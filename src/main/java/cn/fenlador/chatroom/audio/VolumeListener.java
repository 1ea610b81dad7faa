/*
 * Called with the uid of each user whose reported volume is loud enough to count as speaking.
 */
package cn.fenlador.chatroom.audio;

public interface VolumeListener {
    void onSpeaking(int uid);
}

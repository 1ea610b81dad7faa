/*
 * Receives the join outcome; the Agora engine reports 0 on success, negative on failure.
 */
package cn.fenlador.chatroom.audio;

public interface JoinCallback {
    void onJoinResult(int result);
}

/*
 * Declares one hook that delivers a received text message string.
 */
package cn.fenlador.chatroom.ui.room.callback;

public interface TextCallback {
    void onTextReceived(String message);
}

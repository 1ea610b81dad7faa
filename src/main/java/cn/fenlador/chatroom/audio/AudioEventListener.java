/*
 * Declares no methods; it is only the type accepted by AudioRoomController.setEventListener.
 */
package cn.fenlador.chatroom.audio;

public interface AudioEventListener {
}

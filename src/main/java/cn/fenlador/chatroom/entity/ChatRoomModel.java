/*
 * Common Serializable base that the room response models extend.
 */
package cn.fenlador.chatroom.entity;

import java.io.Serializable;

/**
 * 聊天室接口返回数据的基类。
 */
public class ChatRoomModel implements Serializable {
    private static final long serialVersionUID = 1L;
}

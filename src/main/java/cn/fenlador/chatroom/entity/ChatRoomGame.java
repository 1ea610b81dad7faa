/*
 * Holds the game type and the list of result image URLs shown on a seat.
 */
package cn.fenlador.chatroom.entity;

import java.util.List;

/**
 * 麦位上展示的游戏结果（骰子、猜拳、烤串）：结果图片地址和游戏类型。
 */
public class ChatRoomGame {
    public String gameType;
    public List<String> results;
}

/*
 * Holds a room's announcement, welcome message, seat mode and message interval, plus the welcome
 * templates, all as received.
 */
package cn.fenlador.chatroom.entity;

import java.util.List;

/**
 * 房间公告与欢迎语。
 */
public class ChatRoomNoticeModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String ChatroomId;
    public String RoomName;
    public String Announcement;
    public String WelcomeMessage;
    public String UpSeatType;
    public String SendMessageTimeGap;
    /** 欢迎语模板（#NickName#、#GenderName# 会被替换），"打招呼"按钮从中随机取一条。 */
    public List<String> WelcomeContentList;
}

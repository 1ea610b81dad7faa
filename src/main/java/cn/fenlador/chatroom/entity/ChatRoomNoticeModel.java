package cn.fenlador.chatroom.entity;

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
}

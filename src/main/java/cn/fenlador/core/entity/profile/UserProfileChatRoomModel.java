/*
 * Wraps a single ChatRoomListModel, the same type the home room list uses.
 */
package cn.fenlador.core.entity.profile;

import cn.fenlador.core.entity.home.ChatRoomListModel;

import java.io.Serializable;

/**
 * 个人主页的语聊房信息：UserInRoom 为用户当前所在的房间，不在房间时为空
 */
public class UserProfileChatRoomModel implements Serializable {
    public ChatRoomListModel UserInRoom;
}

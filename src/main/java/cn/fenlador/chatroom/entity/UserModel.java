/*
 * Minimal user profile used in the room: ids, nickname, avatar, gender and birthday as strings.
 */
package cn.fenlador.chatroom.entity;

import java.io.Serializable;

/**
 * 房间里用到的用户简要信息（如房主）。
 */
public class UserModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String UserId;
    public String UserNo;
    public String NickName;
    public String Avatar;
    public String Gender;
    public String Birthday;
}

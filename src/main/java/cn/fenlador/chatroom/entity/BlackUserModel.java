/*
 * Holds one user's profile fields as public strings that callers read and write directly, and is
 * serializable with a fixed version id.
 */
package cn.fenlador.chatroom.entity;

import java.io.Serializable;

public class BlackUserModel extends ChatRoomModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String UserId;
    public String NickName;
    public String Birthday;
    public String Avatar;
    public String VipLevel;
    public String Gender;
}

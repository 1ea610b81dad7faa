/*
 * Records a paid emoji held by a user as three strings: the emoji id, the owner's user id and the
 * expiry time.
 */
package cn.fenlador.chatroom.entity;

import java.io.Serializable;

public class ChatRoomPaidEmojiModel extends ChatRoomModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String EmojiId;
    public String UserId;
    public String ExpireTime;
}

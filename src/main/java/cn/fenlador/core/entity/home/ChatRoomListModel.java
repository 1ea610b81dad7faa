/*
 * Holds one chat room entry for the home list, with every field kept as a string, and fills itself
 * from a loosely typed key-value map through convert. Callers read the public fields directly, and
 * isLocked turns the string flag into a boolean.
 */
package cn.fenlador.core.entity.home;

import android.text.TextUtils;

import cn.fenlador.chatroom.util.ChatRoomUtils;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomListModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String ChatroomId;
    public String HostNickName;
    public String HostUserId;
    public String OnlineUserCount;
    public String OwnerAvatar;
    public String OwnerUserId;
    public String RoomName;
    public String RoomNo;
    public String RoomAvatar;
    public String TabTagIcon;
    public String RoomTagIcon;
    public String SchemeLink;
    public String Hot;
    public String HomeTabTagIcon;
    public String IsLocked;  // 是否为加密房间
    public String RoomPwd;   // 房间密码
    public String TemplateId;  //模板id
    public String MaxMemberCount; // 房间上限容纳最大人数
    public String HostIsAdmin; //房主是否为房间管理员

    /**
     * True only when IsLocked is exactly "1". Null, "0" or any other text gives false, since
     * TextUtils.equals accepts null on either side.
     */
    public boolean isLocked() {
        return TextUtils.equals("1",IsLocked);
    }

    /**
     * Copies thirteen of the nineteen fields from the map by their exact key names and returns
     * this, so it can be chained after new. RoomTagIcon, IsLocked, RoomPwd, TemplateId,
     * MaxMemberCount and HostIsAdmin are not read and keep whatever value they already had.
     */
    public ChatRoomListModel convert(Map<String,Object> map) {
        ChatroomId = ChatRoomUtils.getMapString(map, "ChatroomId");
        HostNickName = ChatRoomUtils.getMapString(map, "HostNickName");
        HostUserId = ChatRoomUtils.getMapString(map, "HostUserId");
        OnlineUserCount = ChatRoomUtils.getMapString(map, "OnlineUserCount");
        OwnerAvatar = ChatRoomUtils.getMapString(map, "OwnerAvatar");
        OwnerUserId = ChatRoomUtils.getMapString(map, "OwnerUserId");
        RoomName = ChatRoomUtils.getMapString(map, "RoomName");
        RoomNo = ChatRoomUtils.getMapString(map, "RoomNo");
        RoomAvatar = ChatRoomUtils.getMapString(map, "RoomAvatar");
        TabTagIcon = ChatRoomUtils.getMapString(map, "TabTagIcon");
        SchemeLink = ChatRoomUtils.getMapString(map, "SchemeLink");
        Hot = ChatRoomUtils.getMapString(map, "Hot");
        HomeTabTagIcon = ChatRoomUtils.getMapString(map, "HomeTabTagIcon");

        return this;
    }
}

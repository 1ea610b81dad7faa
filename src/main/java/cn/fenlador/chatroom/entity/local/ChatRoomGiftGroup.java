/*
 * Gift count group: the count string is parsed to an int once in the constructor through
 * NumberConvertUtils.toInt, e.g. "520" becomes 520, and the name is kept as given.
 */
package cn.fenlador.chatroom.entity.local;

import cn.fenlador.baselib.utils.NumberConvertUtils;

/**
 * 礼物数量分组：数量和名称，如 “520 我爱你”。
 */
public class ChatRoomGiftGroup {
    private final int count;
    private final String groupName;

    public ChatRoomGiftGroup(String count, String groupName) {
        this.count = NumberConvertUtils.toInt(count);
        this.groupName = groupName;
    }

    public int getCount() {
        return count;
    }

    public String getGroupName() {
        return groupName;
    }
}

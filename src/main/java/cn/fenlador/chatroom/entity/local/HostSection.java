/*
 * A row of the host list: the first constructor makes a header row with a title, the second a row
 * wrapping one host.
 */
package cn.fenlador.chatroom.entity.local;

import cn.fenlador.chatroom.entity.ChatRoomHostModel;

import com.fenlador.ui.baseadapter.entity.SectionEntity;

/**
 * 主持列表的分组条目：分组标题，或一个主持。
 */
public class HostSection extends SectionEntity<ChatRoomHostModel> {

    public HostSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HostSection(ChatRoomHostModel host) {
        super(host);
    }
}

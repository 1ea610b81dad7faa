/*
 * Holds a list of chat rooms as a type-6 home item, rendered by RecommendHotRoomDelegate in
 * RoomRecommendAdapter. The setter keeps the passed list and returns this, and the getter widens
 * it back with an unchecked cast.
 */
package cn.fenlador.core.main.home.data;

import cn.fenlador.core.entity.home.ChatRoomListModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChatRoomListItem extends HomeItem {

    @Nullable
    private List<? extends ChatRoomListModel> rooms;

    @Nullable
    public final List<ChatRoomListModel> getRooms() {
        return (List<ChatRoomListModel>) this.rooms;
    }

    @NotNull
    public final ChatRoomListItem setRooms(@Nullable List<? extends ChatRoomListModel> rooms) {
        this.rooms = rooms;
        return this;
    }

    @Override
    public int getItemType() {
        return 6;
    }

}

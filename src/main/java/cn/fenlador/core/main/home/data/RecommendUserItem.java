/*
 * Holds a list of RoomCategory entries as a type-5 home item, drawn by RoomTypeDelegate in
 * RoomRecommendAdapter. setUsers stores the list as given and returns this.
 */
package cn.fenlador.core.main.home.data;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecommendUserItem extends HomeItem {

    @Nullable
    private List<RoomCategory> users;

    @Nullable
    public final List<RoomCategory> getUsers() {
        return this.users;
    }

    @NotNull
    public final RecommendUserItem setUsers(@Nullable List<RoomCategory> users) {
        this.users = users;
        return this;
    }

    @Override
    public int getItemType() {
        return 5;
    }

}

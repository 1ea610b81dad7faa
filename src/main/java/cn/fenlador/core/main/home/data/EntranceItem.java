/*
 * Wraps one optional QuickEnterModel as a type-7 home item, which RoomRecommendAdapter shows with
 * QuickEnterDelegate. setEntrance returns this so calls can be chained.
 */
package cn.fenlador.core.main.home.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EntranceItem extends HomeItem {

    @Nullable
    private QuickEnterModel entrance;

    @Nullable
    public final QuickEnterModel getEntrance() {
        return this.entrance;
    }

    @NotNull
    public final EntranceItem setEntrance(@Nullable QuickEnterModel entrance) {
        this.entrance = entrance;
        return this;
    }

    @Override
    public int getItemType() {
        return 7;
    }

}

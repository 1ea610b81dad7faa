/*
 * Carries one optional RecommendUser. Its type 8 is the key RoomRecommendAdapter binds to
 * RecommendAnchorDelegate, and setInfo returns this for chaining.
 */
package cn.fenlador.core.main.home.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdItem extends HomeItem {

    @Nullable
    private RecommendUser info;

    @Nullable
    public final RecommendUser getInfo() {
        return this.info;
    }

    @NotNull
    public final AdItem setInfo(@Nullable RecommendUser info) {
        this.info = info;
        return this;
    }

    @Override
    public int getItemType() {
        return 8;
    }

}

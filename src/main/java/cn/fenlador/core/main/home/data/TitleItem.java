/*
 * Holds a section title and subtitle as a type-4 home item, rendered by
 * RecommendHeaderItemDelegate in RoomRecommendAdapter. Both start as empty strings, and
 * setTitleAndSubtitle replaces them together, where only the subtitle may become null.
 */
package cn.fenlador.core.main.home.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TitleItem extends HomeItem {

    @NotNull
    private String title = "";

    public final String getSubtitle() {
        return this.subtitle;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    private String subtitle = "";

    @NotNull
    public final TitleItem setTitleAndSubtitle(@NotNull String title, @Nullable String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        return this;
    }

    @Override
    public int getItemType() {
        return 4;
    }

}

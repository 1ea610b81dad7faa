/*
 * Gives every RecyclerView item the same spacing by reserving a fixed gap to its right and below
 * it, in pixels fixed at construction, so items in the last row and column get the gap too.
 */
package com.fenlador.ui.baseadapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目间距：每个条目右边留 horizontalSpace，下边留 verticalSpace（像素）
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public ItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Left and top stay zero; e.g. (8, 12) leaves 8 px right of and 12 px under each item.
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }
}

package com.fenlador.ui.baseadapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * In a grid, each item gets half the horizontal gap on its inner side, a top gap, and also a
 * bottom gap on the last row. In a linear list, each item gets only a bottom gap.
 */
@SuppressWarnings("WeakerAccess")
public class ExploreViewItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both spacings are pixel offsets and start at 0.
     */
    private int horizontalSpacing;

    private int verticalSpacing;



    private void setHorizontalOffsets(Rect outRect, View view, RecyclerView parent,
                                      RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            parent.getAdapter().getItemCount();
            // Each column takes the same share of the gaps, so the columns are equally wide and
            // each gap is horizontalSpacing. With spacing 20 and two columns, the columns are
            // 10+10 apart and have 0 at the outer edges.
            int column = parent.getChildAdapterPosition(view) % spanCount;
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        }
    }

    private void setVerticalOffsets(Rect outRect, View view, RecyclerView parent,
                                    RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemCount = parent.getAdapter().getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = gridManager.getSpanCount();
            if (isLastRow(parent, itemPosition, spanCount, itemCount)) {
                outRect.top = verticalSpacing;
                outRect.bottom = verticalSpacing;
            } else {
                outRect.top = verticalSpacing;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            outRect.bottom = verticalSpacing;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        setHorizontalOffsets(outRect, view, parent, state);
        setVerticalOffsets(outRect, view, parent, state);
    }

    /**
     * The last row is every position at or past the largest multiple of spanCount that is below
     * the item count. With 7 items
     * and a span of 3, 7 - 1 = 6, so only position 6 counts.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        childCount = childCount - 1 - (childCount - 1) % spanCount;
        if (pos >= childCount)
            return true;
        return false;
    }
}

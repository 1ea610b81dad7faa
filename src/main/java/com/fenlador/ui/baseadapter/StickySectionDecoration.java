/*
 * Item decoration that leaves a band of headerOffset pixels above data rows. In onDrawOver it
 * walks the visible children to work out where each section header band sits. The topmost visible
 * child is handled as the sticky row, pinned to the top padding. Which rows get a band is decided
 * per position by the HeaderProvider and the SectionHeader it returns.
 */
package com.fenlador.ui.baseadapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"WeakerAccess", "unused"})
public class StickySectionDecoration extends RecyclerView.ItemDecoration {
    private HeaderProvider headerProvider;

    private int headerOffset;


    /**
     * 判断当前位置是否是数据
     */
    private boolean isDataPosition(RecyclerView parent, int position) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
        // Positions at or past the size of the adapter's data list are treated as non-data and get
        // no band.
        return (position < adapter.getData().size());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // With no provider, or outside the data range, the offsets stay as the superclass set
        // them. A null SectionHeader gets the band, and so does one whose drawHeader returns
        // false.
        if (headerProvider != null && isDataPosition(parent, itemPosition)) {
            SectionHeader sectionHeader = headerProvider.getSectionHeader(itemPosition);
            if (sectionHeader != null && sectionHeader.drawHeader()) {

            } else {
                outRect.top = headerOffset;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View item = parent.getChildAt(i);

            int itemPosition = parent.getChildAdapterPosition(item);

            if (headerProvider == null || !isDataPosition(parent, itemPosition)) {
                continue;
            }

            SectionHeader sectionHeader = headerProvider.getSectionHeader(itemPosition);

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            // Child index 0 is the first attached view, handled as the row whose header sticks at
            // the top. Every other row's band is measured upward from its own top edge.
            if (i != 0) {

                if (sectionHeader != null && sectionHeader.drawHeader()) {

                } else {
                    int bottom = item.getTop();
                    int top = bottom - headerOffset;
                }
            } else {// 第一行 Sticky Header
                int top = parent.getPaddingTop();

                if (sectionHeader != null && sectionHeader.drawStickyHeader()) {

                } else {
                    int bottom = top + headerOffset;
                }
            }
        }
    }

    // Supplies the SectionHeader for an adapter position; returning null gives that row the
    // default band.
    public interface HeaderProvider {
        SectionHeader getSectionHeader(int position);
    }
}

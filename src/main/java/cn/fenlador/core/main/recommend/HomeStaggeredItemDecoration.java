/*
 * Adds spacing around cards in a two-column staggered grid. Every item except the one at layout
 * position 0 gets a full space on its outer side, half a space on the side facing the other
 * column, and a full space below.
 */
package cn.fenlador.core.main.recommend;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HomeStaggeredItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public HomeStaggeredItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast means the parent must use a StaggeredGridLayoutManager; other layout params
        // throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        if (position == 0) {
            return;
        }

        // Span index parity picks the column. With space 20, column 0 gets left 20 and right 10,
        // and column 1 gets left 10 and right 20, so the gap between the columns totals 20.
        int index = params.getSpanIndex();
        if (index % 2 == 0) {  // 第一列
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
        outRect.bottom = space;

    }

}

/*
 * Gives grid items horizontal and vertical gaps through item offsets, configured by its Builder.
 * Horizontal space is split by column so every column loses the same width. The bottom gap is
 * dropped on the last row when showLastLine is false, and no top offset is ever set.
 */
package cn.fenlador.baselib.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格条目的间距：列之间 horizontal，行之间 vertical（像素）；showLastLine 为假时最后一行下面不留间距
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;
    private final boolean showLastLine;

    private GridItemDecoration(Builder builder) {
        this.horizontal = builder.horizontal;
        this.vertical = builder.vertical;
        this.showLastLine = builder.showLastLine;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any layout manager other than GridLayoutManager is treated as one column.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // Views with no adapter position, such as ones being removed, get no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // 每列分到的左右间距之和相同，列宽保持一致
        outRect.left = column * horizontal / spanCount;
        // With 3 columns and horizontal 30, column 0 gets 0 and 20, column 1 gets 10 and 10, and
        // column 2 gets 20 and 0, each 20 in total.
        outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        // Ceiling division: 7 items in 3 columns make 3 rows, so position 6 is in the last row.
        int rows = (count + spanCount - 1) / spanCount;
        boolean lastRow = position / spanCount == rows - 1;
        outRect.bottom = lastRow && !showLastLine ? 0 : vertical;
    }

    public static class Builder {
        private int horizontal;
        private int vertical;
        private boolean showLastLine = true;

        /**
         * The context is not used; spacing values are in pixels and default to 0, and showLastLine
         * defaults to true.
         */
        public Builder(Context context) {
        }

        public Builder setHorizontal(int horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public Builder setVertical(int vertical) {
            this.vertical = vertical;
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}

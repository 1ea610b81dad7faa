/*
 * Gives every RecyclerView item the same top, left, bottom and right offsets. When a row size is
 * set, it zeroes the left offset of each row's first item. When a total is also set, it zeroes the
 * bottom offset of the last row. The constructors only fill the six fields, and getItemOffsets
 * reads them for every child.
 */
package cn.fenlador.baselib.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mTopSpace = 0;
    private int mLeftSpace = 0;
    private int mBottomSpace = 0;
    private int mRightSpace = 0;
    /**
     * Item count used to find the last row; it has an effect only when mRowSize is also positive.
     */
    private int mTotalSize = 0;
    /**
     * Items per row; 0, the value the first three constructors leave, turns off both edge
     * adjustments.
     */
    private int mRowSize = 0;
    public GridItemDecoration(int topSpace, int leftSpace, int bottomSpace, int rightSpace) {
        this.mTopSpace = topSpace;
        this.mLeftSpace = leftSpace;
        this.mBottomSpace = bottomSpace;
        this.mRightSpace = rightSpace;
        this.mTotalSize = 0;
    }

    public GridItemDecoration(int space, int totalSize) {
        this.mTopSpace = space;
        this.mLeftSpace = space;
        this.mBottomSpace = space;
        this.mRightSpace = space;
        this.mTotalSize = totalSize;
    }

    public GridItemDecoration(int leftRightSpace, int topBottomSpace, int totalSize) {
        this.mTopSpace = topBottomSpace;
        this.mLeftSpace = leftRightSpace;
        this.mBottomSpace = topBottomSpace;
        this.mRightSpace = leftRightSpace;
        this.mTotalSize = totalSize;
    }

    public GridItemDecoration(int topSpace, int leftSpace, int bottomSpace, int rightSpace,int rowSize) {
        this.mTopSpace = topSpace;
        this.mLeftSpace = leftSpace;
        this.mBottomSpace = bottomSpace;
        this.mRightSpace = rightSpace;
        this.mTotalSize = 0;
        this.mRowSize = rowSize;
    }

    public GridItemDecoration(int topSpace, int leftSpace, int bottomSpace, int rightSpace, int totalSize, int rowSize) {
        this.mTopSpace = topSpace;
        this.mLeftSpace = leftSpace;
        this.mBottomSpace = bottomSpace;
        this.mRightSpace = rightSpace;
        this.mTotalSize = totalSize;
        this.mRowSize = rowSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = mTopSpace;
        outRect.left = mLeftSpace;
        outRect.bottom = mBottomSpace;
        outRect.right = mRightSpace;
        // Uses the layout position, not the adapter position, despite the variable name.
        int childAdapterPosition = parent.getChildLayoutPosition(view);
        if (mRowSize > 0 && childAdapterPosition % mRowSize == 0) {
            outRect.left = 0;
        }
        if (mTotalSize > 0 && mRowSize > 0) {
            // Example, rowSize 3: a total of 9 zeroes the bottom for positions 6 and up, and a
            // total of 10 for position 9 only.
            if (mTotalSize % mRowSize == 0) {
                if (childAdapterPosition >= (mTotalSize/ mRowSize - 1) * mRowSize) {
                    outRect.bottom = 0;
                }
            } else {
                if (childAdapterPosition >= mTotalSize/mRowSize * mRowSize) {
                    outRect.bottom = 0;
                }
            }
        }
    }
}

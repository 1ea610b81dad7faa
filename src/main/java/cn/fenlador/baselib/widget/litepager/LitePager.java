/*
 * Lays out its children as overlapping cards centred on the middle index and cycles them on
 * horizontal flings. The GestureDetector receives events from both intercept and touch handling. A
 * leftward fling moves the first child to the end, and a rightward fling moves the last child to
 * the front. Re-adding the child triggers a new layout, which recomputes positions, scales and
 * drawing order from the new indices.
 */
package cn.fenlador.baselib.widget.litepager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * 叠放的卡片轮播：子 View 横向排开、相互重叠，中间一张最大并在最上层。
 * 向左滑动时第一张移到最后（通知状态 1），向右滑动时最后一张移到最前（通知状态 2）。
 */
public class LitePager extends ViewGroup {

    public static final int STATE_MOVED_NEXT = 1;
    public static final int STATE_MOVED_PREV = 2;

    private static final float SIDE_SCALE = 0.8f;
    private static final float OVERLAP = 0.6f;

    private OnScrollListener onScrollListener;
    private final GestureDetector gestureDetector;

    public LitePager(Context context) {
        this(context, null);
    }

    public LitePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed so that getChildDrawingOrder is consulted.
        setChildrenDrawingOrderEnabled(true);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report the fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings that are faster vertically than horizontally are ignored and return
                // false.
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    moveNext();
                } else {
                    movePrev();
                }
                return true;
            }
        });
    }

    /**
     * 用布局资源新建一张卡片加到最后
     */
    public LitePager addView(@LayoutRes int layoutRes) {
        addView(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
        return this;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    private void moveNext() {
        if (getChildCount() < 2) {
            return;
        }
        View first = getChildAt(0);
        removeViewAt(0);
        addView(first);
        if (onScrollListener != null) {
            onScrollListener.onStateChanged(STATE_MOVED_NEXT);
        }
    }

    private void movePrev() {
        if (getChildCount() < 2) {
            return;
        }
        View last = getChildAt(getChildCount() - 1);
        removeViewAt(getChildCount() - 1);
        addView(last, 0);
        if (onScrollListener != null) {
            onScrollListener.onStateChanged(STATE_MOVED_PREV);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // Only watches the events; returning false leaves touches with the child cards.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            maxHeight = Math.max(maxHeight, getChildAt(i).getMeasuredHeight());
        }
        // The width is the suggested minimum resolved against the spec, so only an exact spec can
        // make it wider than that minimum. The height is the tallest child plus the vertical
        // padding.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int middle = count / 2;
        int centerX = (r - l) / 2;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Each card shifts by 0.6 of its width per step away from the middle; five 200 px
            // cards in a 1000 px pager get lefts of 160, 280, 400, 520 and 640.
            int left = centerX - width / 2 + (int) ((i - middle) * width * OVERLAP);
            int top = getPaddingTop();
            child.layout(left, top, left + width, top + height);
            // Scaling uses the default pivot at the card's center, so the side cards shrink in
            // place to 0.8.
            float scale = i == middle ? 1f : SIDE_SCALE;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /**
     * 离中间越近越后画，中间一张在最上层
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        int middle = childCount / 2;
        Integer[] order = new Integer[childCount];
        for (int i = 0; i < childCount; i++) {
            order[i] = i;
        }
        // Sorts the indices by distance from the middle, farthest first. The sort is stable, so
        // five children draw in the order 0, 4, 1, 3, 2, and the middle one is drawn last, on top.
        java.util.Arrays.sort(order, (a, b) -> Math.abs(b - middle) - Math.abs(a - middle));
        return order[drawingPosition];
    }

    public abstract static class OnScrollListener {

        /**
         * STATE_MOVED_NEXT 或 STATE_MOVED_PREV
         */
        public void onStateChanged(int state) {
        }
    }
}

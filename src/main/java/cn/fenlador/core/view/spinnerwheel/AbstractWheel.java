/*
 * A vertical picker view that shows five slots around the current index (two before, the current
 * one, two after), with the current slot fully opaque and the others dimmed. Both setViewAdapter
 * and setCurrentItem clamp the index to the adapter's range and then call rebuild, which asks the
 * adapter for a fresh view for each slot. setCurrentItem also notifies listeners with the old and
 * new index. onTouchEvent adds up the vertical drag and moves the index by one for each child
 * height dragged, so moving the finger up advances to later items.
 */
package cn.fenlador.core.view.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenlador.core.view.spinnerwheel.wheeladapter.WheelItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮：当前项居中显示，上下各两项，手指拖动一个条目的高度切换到相邻项
 */
public class AbstractWheel extends LinearLayout {

    /**
     * Number of slots on each side of the current item; with a non-empty adapter, rebuild adds 2 *
     * SIDE_ITEMS + 1 children.
     */
    private static final int SIDE_ITEMS = 2;

    private WheelItemAdapter viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float lastY;
    /**
     * Drag distance not yet turned into an index step; a positive value means the finger has moved
     * up since the last step.
     */
    private float dragOffset;

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public WheelItemAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelItemAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        int count = itemsCount();
        // Keeps the old index if it is still valid, otherwise clamps it to the last item, e.g.
        // index 7 with a new 3-item adapter becomes 2. Only the upper bound is checked because
        // currentItem never goes below zero, and listeners are not notified of this change.
        currentItem = count == 0 ? 0 : Math.min(currentItem, count - 1);
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range requests are clamped rather than rejected, so a drag past either end stays
        // on the first or last item. An unchanged index returns before rebuilding or notifying.
        index = Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        // Iterates over a copy so a listener can add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void rebuild() {
        removeAllViews();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Children are thrown away and recreated on every index change, and the adapter always
        // receives a null convertView here, so it builds a new view for each slot.
        for (int i = currentItem - SIDE_ITEMS; i <= currentItem + SIDE_ITEMS; i++) {
            boolean inRange = i >= 0 && i < count;
            // 超出范围的位置放一个不可见的当前项，使当前项始终居中
            View item = viewAdapter.getItem(inRange ? i : currentItem, null, this);
            // INVISIBLE rather than GONE keeps the placeholder's height in the vertical layout,
            // which is what holds the current item in the middle.
            item.setVisibility(inRange ? VISIBLE : INVISIBLE);
            item.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch goes to the default handling, so an empty wheel doesn't consume
        // gestures.
        if (itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                // Stops ancestors from intercepting the rest of this gesture once it starts on the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += lastY - event.getY();
                lastY = event.getY();
                // One step is the first child's height. Before layout that height is 0, so 1 px is
                // used instead, which keeps the loops below finite. Example: with 40 px rows, a 90
                // px upward drag steps forward twice and leaves 10 px in dragOffset.
                float step = getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? getChildAt(0).getHeight() : 1;
                while (dragOffset >= step) {
                    dragOffset -= step;
                    // setCurrentItem clamps at the ends, so dragging beyond the last item still
                    // uses up the offset without moving the index.
                    setCurrentItem(currentItem + 1);
                }
                while (dragOffset <= -step) {
                    dragOffset += step;
                    setCurrentItem(currentItem - 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Every gesture end counts as a click, so an OnClickListener set on the wheel
                // fires after drags as well as taps.
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

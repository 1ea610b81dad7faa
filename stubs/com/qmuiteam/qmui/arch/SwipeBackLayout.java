// Stand-in for QMUI arch's swipe-back frame (com.qmuiteam:arch is on no registry here). It holds the
// page; a drag that starts at the left edge moves the page right, and on release past a third of the
// width the page slides out and the listener finishes it, else it slides back.
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    interface Listener {
        boolean canDrag();

        void onDragStart();

        void onScroll(float percent);

        /** After the page slid out (finish) or back. */
        void onDragEnd(boolean finish);
    }

    private final int edgeSize, touchSlop;
    private Listener listener;
    private float downX, downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    private boolean startsDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        if (!dragging && downX <= edgeSize && dx > touchSlop && dx > Math.abs(event.getY() - downY)
                && listener != null && listener.canDrag()) {
            dragging = true;
            listener.onDragStart();
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View page = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return downX <= edgeSize;
            case MotionEvent.ACTION_MOVE:
                if (page != null && startsDrag(event)) {
                    float dx = Math.max(0, event.getX() - downX);
                    page.setTranslationX(dx);
                    listener.onScroll(dx / Math.max(1, getWidth()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (page != null && dragging) {
                    dragging = false;
                    final boolean finish = page.getTranslationX() > getWidth() / 3f;
                    page.animate().translationX(finish ? getWidth() : 0)
                            .setUpdateListener(a -> listener.onScroll(page.getTranslationX() / Math.max(1, getWidth())))
                            .withEndAction(() -> listener.onDragEnd(finish)).start();
                }
                return true;
            default:
                return dragging;
        }
    }
}

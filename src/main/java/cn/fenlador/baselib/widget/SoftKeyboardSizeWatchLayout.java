/*
 * Detects the soft keyboard from layout passes. The Watcher is registered on attach and removed on
 * detach. After each global layout it compares the window's visible frame with the root view's
 * height, and it notifies listeners only when the keyboard state flips between shown and hidden.
 */
package cn.fenlador.baselib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听软键盘弹出和收起的布局：窗口可见区域比根布局矮出屏幕高度的 1/4 以上时算键盘弹出
 */
public class SoftKeyboardSizeWatchLayout extends FrameLayout {

    private final Watcher watcher = new Watcher(this);

    public SoftKeyboardSizeWatchLayout(Context context) {
        super(context);
    }

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnResizeListener(OnResizeListener listener) {
        watcher.add(listener);
    }

    public void removeOnResizeListener(OnResizeListener listener) {
        watcher.remove(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(watcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        super.onDetachedFromWindow();
    }

    public interface OnResizeListener {

        /**
         * 键盘弹出，height 为键盘高度（像素）
         */
        void onSoftPop(int height);

        void onSoftClose();
    }

    /**
     * 比较窗口可见区域和根布局高度，键盘状态变化时通知监听
     */
    static class Watcher implements ViewTreeObserver.OnGlobalLayoutListener {

        private final View view;
        private final List<OnResizeListener> listeners = new ArrayList<>();
        /**
         * Starts false, so a first layout with no keyboard notifies nobody.
         */
        private boolean keyboardShown;

        Watcher(View view) {
            this.view = view;
        }

        void add(OnResizeListener listener) {
            // Null and duplicate listeners are ignored, so each listener is called at most once
            // per change.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        void remove(OnResizeListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            view.getWindowVisibleDisplayFrame(visible);
            int rootHeight = view.getRootView().getHeight();
            // For example, a 2000 px root with the visible bottom at 1200 gives 800 px, which is
            // above 2000 / 4 = 500, so the keyboard counts as shown; 500 or less counts as hidden.
            int keyboardHeight = rootHeight - visible.bottom;
            boolean shown = keyboardHeight > rootHeight / 4;
            if (shown == keyboardShown) {
                return;
            }
            keyboardShown = shown;
            // Iterates over a copy so that a listener may add or remove listeners while it is
            // being called.
            for (OnResizeListener listener : new ArrayList<>(listeners)) {
                if (shown) {
                    listener.onSoftPop(keyboardHeight);
                } else {
                    listener.onSoftClose();
                }
            }
        }
    }
}

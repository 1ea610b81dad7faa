/*
 * Gives a ConstraintLayout the same keyboard show and hide notifications as
 * SoftKeyboardSizeWatchLayout. It delegates to that class's Watcher, which holds the listeners and
 * is registered as a global layout listener only while the view is attached.
 */
package cn.fenlador.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 监听软键盘弹出和收起的 ConstraintLayout，判断方式同 SoftKeyboardSizeWatchLayout
 */
public class SoftKeyboardSizeWatchConstraintLayout extends ConstraintLayout {

    private final SoftKeyboardSizeWatchLayout.Watcher watcher = new SoftKeyboardSizeWatchLayout.Watcher(this);

    public SoftKeyboardSizeWatchConstraintLayout(Context context) {
        super(context);
    }

    public SoftKeyboardSizeWatchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnResizeListener(SoftKeyboardSizeWatchLayout.OnResizeListener listener) {
        watcher.add(listener);
    }

    public void removeOnResizeListener(SoftKeyboardSizeWatchLayout.OnResizeListener listener) {
        watcher.remove(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(watcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing it on detach stops the observer from calling back a view that has left the
        // window.
        getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        super.onDetachedFromWindow();
    }
}

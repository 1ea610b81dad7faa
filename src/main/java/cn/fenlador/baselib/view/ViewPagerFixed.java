/*
 * Wraps ViewPager touch handling so that an IllegalArgumentException thrown by the parent's
 * handling is swallowed and reported as unhandled. While swiping is off, both intercepting and
 * handling return false, so pages change only from code.
 */
package cn.fenlador.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager：多指触摸时偶发的 IllegalArgumentException（pointerIndex out of range）不再让应用崩溃；
 * setSwipeable(false) 后只能由代码翻页
 */
public class ViewPagerFixed extends ViewPager {

    private boolean swipeable = true;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refusing both intercept and touch means the pager neither takes drags from its pages nor
        // scrolls itself.
        if (!swipeable) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeable) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

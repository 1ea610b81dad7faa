/*
 * A ViewPager whose paging by touch can be turned off, and which leaves touches inside one child
 * view, set by id through setChildId, to that child. IllegalArgumentException thrown by
 * ViewPager's touch handling is caught and treated as not handled.
 */
package cn.fenlador.core.view.im;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {
	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScrollViewPager(Context context) {
		super(context);
	}
	
	private int childId;
	private boolean touchScrollEnabled = true;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			// Touches within the child's hit rectangle are never intercepted, so that child keeps
			// its drags; an id of 0 or below skips this check.
			if (childId > 0) {
				View childScrollViewHolder = findViewById(childId);
				if (childScrollViewHolder != null) {
					Rect rect = new Rect();
					childScrollViewHolder.getHitRect(rect);
					if (rect.contains((int) event.getX(), (int) event.getY())) return false;
				}
			}
			// With touch scrolling off this returns true, taking events from the children, and
			// onTouchEvent then declines them.
			return !touchScrollEnabled || super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException ex) {
			//handled
		}
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return touchScrollEnabled && super.onTouchEvent(event);
		} catch (IllegalArgumentException ex) {
			//handled
		}
		return false;
	}
	
	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
	}
	
	public void setChildId(int childScrollViewHolderId) {
		childId = childScrollViewHolderId;
	}
	
	public void setEnableTouchScroll(boolean enableTouchScroll) {
		touchScrollEnabled = enableTouchScroll;
	}
}

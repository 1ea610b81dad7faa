/*
 * Draws one dot per page of a ViewPager and marks the current page with a filled dot. setViewPager
 * registers this view as the pager's page listener. onPageScrolled and onPageSelected update
 * currentPage and pageOffset and redraw, and onDraw places the filled dot from those two values.
 * Dot centres are three radii apart, and the page count is read from the pager's adapter on every
 * measure and draw.
 */
package cn.fenlador.chatroom.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的圆点指示器：每页一个圆点，当前页实心填充色，其余为页面色，可加描边。
 * snap 为 true 时只在换页后移动，否则随滑动平移。
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * Every dot is drawn with pagePaint and then outlined with strokePaint; the current page's dot
     * is drawn on top with fillPaint.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean snap;
    private ViewPager viewPager;
    /**
     * With snap off, this is the page to the left of the current scroll position, which is not
     * always the selected page.
     */
    private int currentPage;
    /**
     * The fraction of the way toward the next page, from 0 up to but not including 1; it stays 0
     * while snap is on.
     */
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x66FFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0xFFDDDDDD);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches this view from the previous pager so that pager's pages no longer move the
        // dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current item, so the filled dot is correct before any scroll.
        currentPage = viewPager.getCurrentItem();
        // The adapter's page count sets the width, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public boolean isSnap() {
        return snap;
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public int getPageColor() {
        return pagePaint.getColor();
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The radius changes the measured size, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // With no pager or no adapter the count is 0, and the view measures to its padding plus
        // one pixel.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        float spacing = radius * 3;
        // spacing minus the diameter is the gap between dots. With a 6px radius and 4 pages: 48 +
        // 3 * 6 + 1 = 67px plus padding; the extra 1 makes up for truncation by the int cast.
        int wantWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * (spacing - 2 * radius) + 1);
        int wantHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // 只有一页时不显示
        if (count <= 1) {
            // The space measured for a single dot is still taken; only the drawing is skipped.
            return;
        }
        float spacing = radius * 3;
        float totalWidth = count * 2 * radius + (count - 1) * (spacing - 2 * radius);
        // Centres the row inside the padding; left is the first dot's centre, which is why the
        // radius is added.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            canvas.drawCircle(cx, cy, radius, pagePaint);
            // A stroke width of 0 skips the outline.
            if (strokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
        // Example: with spacing 18px, currentPage 1 and pageOffset 0.5, the filled dot sits at
        // left + 27, halfway between the second and third dots.
        float position = snap ? currentPage : currentPage + pageOffset;
        canvas.drawCircle(left + position * spacing, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With snap on, scroll progress is ignored and the dot waits for onPageSelected.
        if (!snap) {
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Resets the offset so the dot lands exactly on the selected page until the next scroll
        // callback.
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

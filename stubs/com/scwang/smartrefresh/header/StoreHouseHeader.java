// Stand-in for SmartRefreshHeader 1.x's StoreHouseHeader (the 1.x headers are on no registry here;
// the served 2.x kernel has no such header), built on the 2.x kernel. It draws the given text plainly,
// outlined in the line width and text colour on the primary colour, fading in as the list is pulled
// and shown whole while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class StoreHouseHeader extends SimpleComponent implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float shown;
    private boolean refreshing;

    public StoreHouseHeader(Context context) {
        super(context, null, 0);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setTextSize(25 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFFFFFFFF);
    }

    public StoreHouseHeader initWithString(String str) {
        text = str == null ? "" : str;
        invalidate();
        return this;
    }

    public StoreHouseHeader setLineWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
        return this;
    }

    public StoreHouseHeader setTextColor(int color) {
        paint.setColor(color);
        invalidate();
        return this;
    }

    /** The first colour is the background, a second one the text's. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        shown = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        refreshing = true;
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        refreshing = false;
        invalidate();
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = paint.getColor();
        paint.setAlpha((int) (Color.alpha(color) * (refreshing ? 1f : shown)));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, paint);
        paint.setColor(color);
    }
}

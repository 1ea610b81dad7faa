/*
 * Draws a countdown ring with the seconds left shown in the middle. Callers set maxProgress and
 * then progress; each setter stores a clamped value and calls invalidate. onDraw rebuilds the
 * ring's bounds from the current size and then draws the track, the arc and the number. The ring
 * and the number can each be turned off.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 麦位上的圆环倒计时：圆环按 progress / maxProgress 画出剩余部分，中间显示剩余秒数。
 * 两部分可分别关闭（setNeedDrawProgress、setNeedDrawText）。
 */
public class CircleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Defaults to 60, so a caller that never sets it gets a one-minute scale.
     */
    private int maxProgress = 60;
    private int progress;
    private boolean needDrawProgress = true;
    private boolean needDrawText = true;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        // Widths are multiplied by density, so 2 means 2dp; at density 3 the ring is 6px wide.
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFC107);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity follows the user's font size setting, unlike the stroke widths.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMaxProgress(int maxProgress) {
        // Kept at 1 or more so the sweep division in onDraw never divides by zero.
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public void setProgress(int progress) {
        // Negative values become 0, which hides the number and leaves the arc empty.
        this.progress = Math.max(0, progress);
        invalidate();
    }

    public void setNeedDrawProgress(boolean needDrawProgress) {
        this.needDrawProgress = needDrawProgress;
        invalidate();
    }

    public void setNeedDrawText(boolean needDrawText) {
        this.needDrawText = needDrawText;
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring's outer edge inside the view, so it is not
        // clipped.
        float inset = progressPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (needDrawProgress) {
            canvas.drawArc(oval, 0, 360, false, trackPaint);
            // Progress above max is capped, so the arc never wraps. With max 60 and progress 15
            // the sweep is 90 degrees, starting at -90 (the top) and running clockwise.
            float sweep = 360f * Math.min(progress, maxProgress) / maxProgress;
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
        // The number shows the uncapped progress and is skipped at 0, so a finished countdown
        // shows only the ring.
        if (needDrawText && progress > 0) {
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the digits vertically.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(progress), getWidth() / 2f, y, textPaint);
        }
    }
}

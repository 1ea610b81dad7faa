/*
 * A MagicIndicator tab title that scales and recolors while the pager moves, and can draw a
 * numeric red badge in its top-right corner. The navigator calls onEnter and onLeave with a 0..1
 * percent, and both interpolate the scale between mMinScale and 1 and the text color between
 * normal and selected. onDraw reads the badge count, so showRedDot invalidates, while setRedCount
 * only shows on the next redraw.
 */
package cn.fenlador.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import cn.fenlador.baselib.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

public class SimpleScalePagerTitleView extends SimplePagerTitleView {

    private float mMinScale;

    private float selectSize = 14f;
    private float normalSize = 14f;

    private float redR;
    private int redPointColor;

    private final Paint redPointPaint;
    private final RectF redPointRectF;

    private int redCount = 0;
    private static final int MAX_VALUE = 99;

    public SimpleScalePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(selectSize);
        // Both sizes are 14, so mMinScale starts at 1 and scaling stays off until setScaleRate
        // sets another value.
        mMinScale = normalSize / selectSize;

        redR = dp2px(7f);
        redPointColor = ContextCompat.getColor(context, R.color.color_ff5151);

        redPointRectF = new RectF();
        redPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPointPaint.setTextSize(dp2px(12f));
        redPointPaint.setColor(redPointColor);
        redPointPaint.setStyle(Paint.Style.FILL);
        redPointPaint.setTextAlign(Paint.Align.CENTER);

        // Posted so the pivot is set after layout, when width and height are known; scaling then
        // stays centered.
        post(() -> {
            setPivotX(getWidth() / 2f);
            setPivotY(getHeight() / 2f);
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (redCount > 0) {
            String redTxt = String.valueOf(Math.min(redCount, MAX_VALUE));
            float redPointW = Math.max(redPointPaint.measureText(redTxt), redR * 2);
            // The pill is at least a circle of diameter 2*redR and gets 5 dp extra for two-digit
            // text; counts above 99 still show 99.
            redPointW += this.redCount < 10 ? 0 : dp2px(5);

            float redPointTop = getPaddingTop() + dp2px(4);
            // The right edge is inset by redR from the view's right side, and the pill is redR*2
            // tall, starting 4 dp below the top padding.
            redPointRectF.left = getWidth() - redPointW - redR;
            redPointRectF.top = redPointTop;
            redPointRectF.right = getWidth() - redR;
            redPointRectF.bottom = redPointTop + redR * 2f;

            redPointPaint.setColor(redPointColor);
            canvas.drawRoundRect(redPointRectF, redR, redR, redPointPaint);

            Paint.FontMetrics fontMetrics = redPointPaint.getFontMetrics();

            // Puts the baseline at center + (|ascent| - descent) / 2, which centers the glyphs
            // vertically in the pill.
            float y = redPointRectF.top + redPointRectF.height() / 2f - fontMetrics.descent +
                    (fontMetrics.descent + Math.abs(fontMetrics.ascent)) / 2f;
            redPointPaint.setColor(Color.WHITE);
            canvas.drawText(redTxt, redPointRectF.centerX(), y, redPointPaint);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mMinScale != 1) {
            // Example: mMinScale 0.8 and enterPercent 0.5 give 0.8 + 0.2*0.5 = 0.9, and at 1 the
            // title is full size.
            setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
            setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
        }
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mMinScale != 1) {
            // Mirror of onEnter: leavePercent 0 keeps scale 1, and 1 reaches mMinScale.
            setScaleX((mMinScale - 1.0f) * leavePercent + 1.0f);
            setScaleY((mMinScale - 1.0f) * leavePercent + 1.0f);
        }
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));

    }

    /**
     * Moves the pivot to the left edge after layout, so scaling keeps the text's left side in
     * place.
     */
    public void setLeftBaseline() {

        post(() -> {
            setPivotX(0);
            setPivotY(getHeight() / 2f);
        });

    }

    public void setScaleRate(float scaleRate) {
        this.mMinScale = scaleRate;
    }

    public void setRedCount(int redCount) {
        this.redCount = redCount;
    }

    public int getRedCount() {
        return redCount;
    }

    public void showRedDot(int num) {
        redCount = num;
        invalidate();
    }

    public void hideRedDot() {
        showRedDot(0);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}

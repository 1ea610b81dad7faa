/*
 * Draws a rounded gradient bar under MagicIndicator tabs that stretches between tabs as the pager
 * scrolls. onPositionDataProvide stores the tab positions. onPageScrolled then eases the bar's two
 * edges toward the next tab, rebuilds the gradient and invalidates. onDraw only paints mLineRect,
 * which stays empty until positions arrive.
 */
package cn.fenlador.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class ReboundPagerIndicator extends View implements IPagerIndicator {

    private int mMinWidth;
    private float mLineHeight;
    private float mXOffset;
    private float mYOffset;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new DecelerateInterpolator(1.5f);
    private Interpolator mEndInterpolator = new AccelerateInterpolator(1.5f);
    private Paint mPaint;
    private RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList;

    public ReboundPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    /**
     * Sizes are converted from dp once here, and the corner radius is half the bar height so both
     * ends are fully round.
     */
    private void init(Context context) {
        mYOffset = UIUtil.dip2px(context, 10);
        mXOffset = UIUtil.dip2px(context, 2);
        mLineHeight = UIUtil.dip2px(context, 8);
        mRoundRadius = mLineHeight / 2f;
        mMinWidth = UIUtil.dip2px(context, 24);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (mPositionDataList == null || mPositionDataList.isEmpty()) {

            return;
        }

        // position + 1 is requested even on the last page; the helper synthesises data for indices
        // outside the list, so the interpolation still has a target.
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        PositionData nextItem = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);

        float leftX = current.mContentLeft;
        float rightX = nextItem.mContentLeft;
        float leftX2 = current.mContentRight;
        float rightX2 = nextItem.mContentRight;

        leftX -= mXOffset;
        rightX -= mXOffset;
        leftX2 += mXOffset;
        rightX2 += mXOffset;

        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        // The left edge uses a decelerating curve and the right edge an accelerating one, so
        // mid-scroll they can cross. With widened edges 98/162 moving to 198/262 at offset 0.5,
        // left = 98 + 100*0.875 = 185.5 and right = 162 + 100*0.125 = 174.5.
        mLineRect.left = leftX + (rightX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = leftX2 + (rightX2 - leftX2) * mEndInterpolator.getInterpolation(positionOffset);

        // A negative or too-narrow width, as in the example above, is pushed out to mMinWidth
        // measured from the left edge.
        if (mLineRect.right - mLineRect.left < mMinWidth) {
            mLineRect.right = mLineRect.left + mMinWidth;
        }

        // 渐变色
        Shader mShader;
        // Rebuilt on every scroll so the gradient spans the bar's current bounds rather than an
        // earlier rect.
        mShader = new LinearGradient(mLineRect.left, mLineRect.top, mLineRect.right, mLineRect.bottom, 0xFF4B8CFE,
                0xFF20D0FE, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);

        invalidate();

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

}

/*
 * Load-more footer for SmartRefreshLayout that inflates R.layout.refresh_footer into itself and
 * spins its iv_loading image while loading. The layout calls onStartAnimator to begin the endless
 * rotation and onFinish to stop it, with the stop posted 300 ms later. Detaching from the window
 * also clears the animation.
 */
package cn.fenlador.baselib.utils.thirdlib.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.fenlador.baselib.R;
import cn.fenlador.baselib.utils.DensityUtil;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * <pre>
 *     des  : 上拉更多刷新样式
 * </pre>
 */
public class CommonLoadFooter extends SimpleComponent implements RefreshFooter {
    private ImageView mRefreshImageView;
    /**
     * Built once in initView and reused for each load; a repeat count of -1 (Animation.INFINITE)
     * keeps it turning until clearAnimation is called.
     */
    private Animation mRefreshAnimation;

    public CommonLoadFooter(Context context) {
        this(context, null);
    }

    public CommonLoadFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.refresh_footer, this);
        mRefreshImageView = findViewById(R.id.iv_loading);
        // Rotates a full turn about the image's centre (0.5 of its own width and height) every
        // 1000 ms, at constant speed through the linear interpolator.
        mRefreshAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        mRefreshAnimation.setInterpolator(lin);
        mRefreshAnimation.setRepeatCount(-1);
        mRefreshAnimation.setFillAfter(true);
        mRefreshAnimation.setDuration(1000);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(24f), DensityUtil.dip2px(24f));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

    }

    private void startAnimation() {
        mRefreshImageView.startAnimation(mRefreshAnimation);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move up with the content rather than stay fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRefreshImageView.clearAnimation();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        startAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The image keeps spinning for 300 ms after the load ends; the returned 200 is the delay
        // in milliseconds the layout waits before closing the footer.
        mRefreshImageView.postDelayed(() -> {
            if (mRefreshImageView != null) {
                mRefreshImageView.clearAnimation();
            }
        }, 300);
        return 200;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the layout this footer has no separate no-more-data display.
        return false;
    }
}

/*
 * Loading indicator built on BaseDialogFragment. initView spins the ivLoading image without end,
 * and the overrides keep the window at its own width, dim nothing and ignore outside touches.
 */
package cn.fenlador.baselib.baseui.dialog;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import cn.fenlador.baselib.R;

/**
 * 加载中：转动的图标，背景不变暗，不能点外面关闭
 */
public class LoadingDialog extends BaseDialogFragment {

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initView() {
        ImageView ivLoading = mRootView.findViewById(R.id.ivLoading);
        if (ivLoading != null) {
            // The pivot is at the image's center (0.5 of its own size on each axis), so it turns
            // in place.
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Linear speed with infinite repeats gives one even turn per 1000 ms, with no slowdown
            // at the wrap.
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setDuration(1000);
            ivLoading.startAnimation(rotate);
        }
    }

    @Override
    protected boolean useCommonWidth() {
        return false;
    }

    @Override
    protected float dimAmount() {
        return 0f;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }
}

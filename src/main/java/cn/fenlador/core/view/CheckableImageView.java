/*
 * Image view that carries a checked flag and exposes it as android:state_checked in its drawable
 * state, so selector drawables follow it. setChecked refreshes the drawable state only on a real
 * change, and each drawable state change forces a redraw.
 */
package cn.fenlador.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 一个可以使用selector设置展现效果的[android.widget.Checkable]
 */

public class CheckableImageView extends AppCompatImageView implements Checkable {
    private static final int[] checkedState = {android.R.attr.state_checked};

    private boolean checked = false;


    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws after the parent has updated the drawables for the new state, so a selector
        // change shows at once.
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * 生成绘制状态，选中时合并checked状态
     *
     * @param extraSpace 额外预留的状态数
     * @return 绘制状态
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room to add state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace+1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, checkedState);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean nextChecked) {
        // Setting the current value again does nothing, which skips a needless drawable refresh.
        if (nextChecked != checked) {
            checked = nextChecked;
            refreshDrawableState();
        }
    }

    /**
     * 切换选中状态
     */
    @Override
    public void toggle() {
        setChecked(!checked);
    }



}

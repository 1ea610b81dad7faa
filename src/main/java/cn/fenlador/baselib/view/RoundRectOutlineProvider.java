/*
 * Gives a view an outline that is a rounded rectangle covering its full current width and height,
 * using the fixed pixel radius passed to the constructor.
 */
package cn.fenlador.baselib.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角矩形轮廓（radius 为像素），配合 setClipToOutline 把 View 裁成圆角
 */
public class RoundRectOutlineProvider extends ViewOutlineProvider {

    private final int radius;

    public RoundRectOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}

/*
 * Small view helpers: pick a background or text color by a checked flag, convert dp through
 * DensityUtil, and read the screen width in pixels.
 */
package cn.fenlador.baselib.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * 可选中条目的背景 / 文字颜色切换，dp 换算
 */
public class ViewUtils {

    public static void setBackgroundCheckableDrawable(View view, @DrawableRes int checkedRes, @DrawableRes int normalRes, boolean checked) {
        view.setBackgroundResource(checked ? checkedRes : normalRes);
    }

    public static void setTextCheckableColor(TextView textView, @ColorInt int checkedColor, @ColorInt int normalColor, boolean checked) {
        textView.setTextColor(checked ? checkedColor : normalColor);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels from the context's display metrics for the current configuration.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

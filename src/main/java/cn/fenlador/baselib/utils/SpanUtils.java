/*
 * Collects text, blank spaces and images into one SpannableStringBuilder. It records the range of
 * the most recent append in lastStart and lastEnd, and the style setters act on that range. Call
 * order matters: append first, then call setForegroundColor or setFontSize. Each image is scaled
 * by the maxPaintSize in force at the moment it is appended.
 */
package cn.fenlador.baselib.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * 拼富文本：append 一段文字后，setXxx 作用于刚拼上的这一段；create 得到结果。
 * 图片的对齐：0 底部，1 基线，2 居中。
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start and end of the last appended piece. Every append overwrites both, so a setter called
     * after a later append no longer reaches earlier text.
     */
    private int lastStart;
    private int lastEnd;
    private int maxPaintSize = -1;

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        // Null is treated as an empty string.
        builder.append(text == null ? "" : text);
        lastEnd = builder.length();
        return this;
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    /**
     * 宽 size 像素的空白
     */
    public SpanUtils appendSpace(int size) {
        // A single space is the anchor character; SpaceSpan replaces its width with size pixels
        // and draws nothing.
        append(" ");
        builder.setSpan(new SpaceSpan(size), lastStart, lastEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils appendImage(@DrawableRes int resId, int align) {
        Drawable drawable = ResourceUtils.getDrawable(resId);
        if (drawable != null) {
            // ImageSpan needs bounds set before it can measure the drawable; the intrinsic size is
            // used here and may be scaled down in the overload.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return appendImage(drawable, align);
    }

    public SpanUtils appendImage(Drawable drawable, int align) {
        if (drawable == null) {
            return this;
        }
        // Scales down proportionally only when the image is taller than the limit: bounds of
        // 200x100 with maxPaintSize 50 give width 200*50/100 = 100 and height 50. The drawable's
        // bounds are changed in place.
        if (maxPaintSize > 0 && drawable.getBounds().height() > maxPaintSize) {
            int height = drawable.getBounds().height();
            int width = drawable.getBounds().width() * maxPaintSize / height;
            drawable.setBounds(0, 0, width, maxPaintSize);
        }
        // A zero-width space is the character that the ImageSpan replaces.
        append("\u200b");
        // align 1 maps to baseline, 2 maps to center, and any other value maps to bottom.
        builder.setSpan(new ImageSpan(drawable, align == 1 ? ImageSpan.ALIGN_BASELINE
                : align == 2 ? ImageSpan.ALIGN_CENTER : ImageSpan.ALIGN_BOTTOM), lastStart, lastEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        builder.setSpan(new ForegroundColorSpan(color), lastStart, lastEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 字号，单位像素
     */
    public SpanUtils setFontSize(int size) {
        builder.setSpan(new AbsoluteSizeSpan(size), lastStart, lastEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 之后拼上的图片高度不超过 size 像素；小于等于 0 时不限制
     */
    public SpanUtils setMaxPaintSize(int size) {
        this.maxPaintSize = size;
        return this;
    }

    /**
     * Returns the live builder rather than a copy, so later appends on this SpanUtils change the
     * returned text.
     */
    public SpannableStringBuilder create() {
        return builder;
    }

    private static class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        }
    }
}

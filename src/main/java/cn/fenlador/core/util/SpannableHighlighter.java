/*
 * Builds a SpannableString from the text with the first occurrence of a keyword colored and
 * resized. The color span is skipped when the color is 0, and the size span when the size is not
 * positive. Empty text gives an empty string, and an empty or null keyword leaves the text plain.
 */
package cn.fenlador.core.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class SpannableHighlighter {
    public static SpannableString highlightText(String sourceText, String keyword,
                                                @ColorInt int highlightColor, int highlightTextSize) {
        if (TextUtils.isEmpty(sourceText)) {
            return new SpannableString("");
        }
        if (TextUtils.isEmpty(keyword)) {
            return new SpannableString(sourceText);
        }
        // Matching is case-sensitive and only the first match is styled. Example: text "abcab"
        // with keyword "ab" styles positions 0 to 2 only.
        int start = sourceText.indexOf(keyword);
        // 关键字不在文本中时不做高亮
        if (start < 0) {
            return new SpannableString(sourceText);
        }
        int end = start + keyword.length();
        SpannableString spanText = new SpannableString(sourceText);
        if (highlightColor != 0) {
            spanText.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (highlightTextSize > 0) {
            // AbsoluteSizeSpan with a single argument takes the size in pixels, not sp.
            spanText.setSpan(new AbsoluteSizeSpan(highlightTextSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }
}

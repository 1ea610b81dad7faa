/*
 * Turns emoji codes in text into inline images. EmojiUtil's pattern finds each code, and an
 * ImageSpan is laid over the match using a drawable scaled from its intrinsic size. One path
 * builds a new SpannableString from a plain string and sets it on a TextView or EditText. The
 * other adds spans in place to an Editable over a given range, which suits text being typed.
 * Matches with no drawable stay as plain text.
 */
package cn.fenlador.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenlador.core.message.describe.EmojiUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTextHelper {

    private static final Pattern patternA = Pattern.compile("<a.*?>.*?</a>");

    public static void setEmojiText(Context context, View view, String text, int align) {
        // Uses a default scale of 0.6.
        setEmojiTextScaled(context, view, text, align, 0.6f);
    }

    public static void setEmojiTextScaled(Context context, View view, String text, int align, float scale) {
        SpannableString spannable = buildEmojiSpannable(context, text, scale, align);
        setTextToView(view, spannable);
    }

    private static SpannableString buildEmojiSpannable(Context context, String text, float scale, int align) {

        if (TextUtils.isEmpty(text)) {
            // Null or empty text becomes "", so the SpannableString and the matcher always get a
            // string.
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = EmojiUtil.getEmojiPattern().matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Drawable drawable = getEmojiDrawableScaled(context, text.substring(start, end), scale);
            if (drawable != null) {
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the image span.
                spannable.setSpan(new ImageSpan(drawable, align), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannable;
    }

    public static void setTextToView(View view, SpannableString spannable) {
        // Views of any other type are left unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setText(spannable);
        } else if (view instanceof EditText) {
            ((EditText) view).setText(spannable);
        }
    }

    private static Drawable getEmojiDrawableScaled(Context context, String emoji, float scale) {
        Drawable drawable = EmojiUtil.getEmojiDrawable(context, emoji);
        if (drawable != null) {
            // ImageSpan draws within the drawable's bounds. Example: a 64x64 drawable at 0.6
            // becomes 38x38, because 38.4 is truncated.
            int w = (int) (drawable.getIntrinsicWidth() * scale);
            int h = (int) (drawable.getIntrinsicHeight() * scale);
            drawable.setBounds(0, 0, w, h);
        }
        return drawable;
    }

    public static void replaceEmojiInEditable(Context context, Editable editable, int index, int length) {
        if (length <= 0) {
            return;
        }
        // The range must lie within the editable, otherwise nothing is changed.
        if (editable.length() < index + length) {
            return;
        }
        CharSequence sequence = editable.subSequence(index, index + length);
        Matcher matcher = EmojiUtil.getEmojiPattern().matcher(sequence);

        while (matcher.find()) {
            // Match offsets are relative to the subsequence, so index maps them back. With index
            // 10, a match at 2..6 covers 12..16 in the editable.
            int start = matcher.start() + index;
            int end = matcher.end() + index;
            final String emoji = editable.subSequence(start, end).toString();
            // Input text uses a fixed 0.45 scale with bottom alignment.
            Drawable drawable = getEmojiDrawableScaled(context, emoji, 0.45f);
            if (drawable != null) {
                editable.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}

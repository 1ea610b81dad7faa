/*
 * InputFilter that caps the weighted length of the text, cutting the inserted text at the first
 * character that would exceed the cap.
 */
package cn.fenlador.baselib.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 名字长度限制：汉字等非 ASCII 字符算 2，其它算 1，超出部分不能输入
 */
public class NameLengthFilter implements InputFilter {

    private final int maxLength;

    public NameLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Weight of the text kept on either side of the replaced range [dstart, dend).
        int kept = StringUtil.counterChars(dest.subSequence(0, dstart).toString())
                + StringUtil.counterChars(dest.subSequence(dend, dest.length()).toString());
        int left = maxLength - kept;
        if (left <= 0) {
            return "";
        }
        int i = start;
        for (; i < end; i++) {
            left -= source.charAt(i) < 128 ? 1 : 2;
            if (left < 0) {
                break;
            }
        }
        // Returning null accepts the whole insert; otherwise the prefix that fits is returned. For
        // example, with a limit of 10 and 4 already used, "你好世界" is cut to "你好世".
        if (i == end) {
            return null;
        }
        return source.subSequence(start, i);
    }
}

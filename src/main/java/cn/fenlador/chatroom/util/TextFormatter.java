/*
 * Formats counts and single-line text for display.
 */
package cn.fenlador.chatroom.util;

import android.text.TextPaint;
import android.text.TextUtils;

import cn.fenlador.baselib.utils.DeviceInfo;

public class TextFormatter {
    /**
     * Zero and negatives give ""; 999 stays "999", 1250 gives "1.2K" (the decimal is truncated),
     * 1000 gives "1K" and 1500000 gives "1500K".
     */
    public static String formatCount(long count) {
        String ret = "";
        if(count <= 0) {
            return ret;
        }

        if(count < 1000) {
            ret = String.valueOf(count);
        } else {
            long base = count / 1000;
            ret = String.valueOf(base);
            String sub = String.valueOf((count - base * 1000) / 100);

            if (Integer.parseInt(sub) > 0) {
                ret += ".";
                ret += sub;
            }
            ret += "K";
        }

        return ret;
    }

    public static String formatCount(int count) {
        return formatCount((long)count);
    }

    /**
     * Strips CR, LF and tab, then ellipsizes at the end to fit maxWidthDP in pixels at textSize
     * sp; strEnd must not be null.
     */
    public static String ellipsizeText(String strEnd, float textSize, float maxWidthDP) {

        strEnd = strEnd.replaceAll("[\r\n\t]","");
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(DeviceInfo.sp2px(textSize));
        return TextUtils.ellipsize(strEnd, textPaint, DeviceInfo.dp2px(maxWidthDP), TextUtils.TruncateAt.END).toString();
    }
}

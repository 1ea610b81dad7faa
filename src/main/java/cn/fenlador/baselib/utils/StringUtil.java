/*
 * Static string helpers for concatenation, resource formatting, time and percent display,
 * character counting and GET URL building; none of them keep state.
 */
package cn.fenlador.baselib.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isValid(String str) {
        return BussinessUtil.isValid(str);
    }

    /**
     * Null entries are skipped; no arguments give an empty string.
     */
    public static String appendWithStrings(String... strings) {
        StringBuilder sb = new StringBuilder();
        for (String s : strings) {
            if (s != null) {
                sb.append(s);
            }
        }
        return sb.toString();
    }

    public static String formatterWithSource(Context context, int resId, Object... args) {
        return context.getResources().getString(resId, args);
    }

    /**
     * 秒数显示为 mm:ss
     */
    public static String formatSecond(int seconds) {
        // Minutes are not capped: 75 gives 01:15, and 3700 gives 61:40.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 0~1 的进度显示为百分比
     */
    public static String getPercentString(float progress) {
        // The cast truncates: 0.456 becomes 45.6 and then 45%.
        return (int) (progress * 100) + "%";
    }

    /**
     * 字符数：汉字等非 ASCII 字符算 2 个
     */
    public static int counterChars(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            // Example: "a中" counts 1 + 2 = 3.
            count += str.charAt(i) < 128 ? 1 : 2;
        }
        return count;
    }

    /**
     * 去掉首尾的空白和换行
     */
    public static String replaceBlank(String str) {
        // Null gives an empty string. trim removes all leading and trailing characters up to the
        // space code, which includes newlines and tabs.
        return str == null ? "" : str.trim();
    }

    /**
     * url 后拼上 GET 参数
     */
    public static String builGetUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            // Uses & if the URL already has a query, otherwise ?: "a?x=1" with {k=v} gives
            // "a?x=1&k=v". Pairs follow the map's iteration order, and url must not be null.
            sb.append(url.contains("?") ? "&" : "?");
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) {
                    sb.append("&");
                }
                first = false;
                // Only values are percent-encoded; keys go in as given, and a null or empty value
                // yields "k=".
                sb.append(entry.getKey()).append("=").append(TextUtils.isEmpty(entry.getValue()) ? "" : Uri.encode(entry.getValue()));
            }
        }
        return sb.toString();
    }
}

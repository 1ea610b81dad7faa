/*
 * Stateless string and environment helpers used across the app. The flag tests treat only the
 * exact string "1" as on. The lookup returns a map value only when it is a String. The two masking
 * methods replace an inner run of characters with one asterisk per character, and return the input
 * unchanged whenever their bounds are out of range.
 */
package cn.fenlador.core.util;

import android.os.Environment;
import android.text.TextUtils;

import cn.fenlador.baselib.utils.BussinessUtil;

import java.util.List;
import java.util.Map;

public class CommonUtil {

    /**
     * Returns { true } if external storage is available for read and write.
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. Read-only or absent media return false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是专属Token
     */
    public static boolean isWhitelistedToken(String appToken) {
        // The token must pass BussinessUtil.isValid and exactly equal one of four fixed literals.
        return BussinessUtil.isValid(appToken) && (appToken.equals("xe0abc0405216b57d788453278e9a212") || appToken.equals("x94b992dbb4e4dfca9c971200d797a02") || appToken.equals("xcee02d852184c37b1656ada378b0789") || appToken.equals("x83b992dbb4e4dfca9c971200d797a86"));
    }

    public static boolean isNonEmptyFlagOn(String value) {
        // Gives the same result as isFlagOn, since "1" is never empty. Both are false for null.
        return !TextUtils.isEmpty(value) && "1".equals(value);
    }

    public static boolean isFlagOn(String value) {
        return "1".equals(value);
    }

    public static String getStringValue(Map<String, Object> data, String key) {
        String value = null;
        // Returns null when the map is null, the key is absent, or the value is not a String, for
        // example an Integer 1.
        if (data != null && data.containsKey(key)) {
            Object object = data.get(key);
            if (object instanceof String) {
                value = (String) object;
            }
        }
        return value;
    }

    /**
     * 将列表数据以半角逗号分隔组装成字符串
     * @param dataList 数据列表
     * @return 组装好的字符串
     */
    public static String joinWithComma(List<String> dataList) {
        // Null or empty input gives "". Otherwise ["a", "b"] gives "a,b", and a null element is
        // appended as "null".
        if (dataList == null || dataList.size() <= 0) {
            return "";
        }

        StringBuilder resultString = new StringBuilder();
        boolean first = true;
        for (String data : dataList) {
            if (!first) {
                resultString.append(",");
            } else {
                first = false;
            }
            resultString.append(data);
        }
        return resultString.toString();
    }


    /**
     * 将字符串的begin和end之间内容用*替换
     */
    public static String maskRange(String origin, int begin, int end) {
        // Each guard returns origin unchanged. end must be strictly below the length, so the last
        // character can never be masked. Example: "13812345678" with 3 and 7 gives "138" + "****"
        // + "5678".
        if (begin >= origin.length() || begin < 0) {
            return origin;
        }
        if (end >= origin.length() || end < 0) {
            return origin;
        }
        if (begin >= end) {
            return origin;
        }
        StringBuilder mask = new StringBuilder();
        for (int i=begin; i < end; ++i) {
            mask.append("*");
        }

        return origin.substring(0, begin) + mask + origin.substring(end);
    }

    /**
     * 将字符串头尾保留并将中间内容用*替换
     * @param left 头保留个数
     * @param right 尾保留个数
     */
    public static String maskKeepEnds(String origin, int left, int right) {
        // left and right must each be below the length, and their sum too, so at least one
        // character is masked. Example: "13812345678" with 3 and 4 masks 11-3-4=4 characters,
        // giving "138****5678".
        if (left >= origin.length() || left < 0) {
            return origin;
        }
        if (right >= origin.length() || right < 0) {
            return origin;
        }
        if (left+right >= origin.length()) {
            return origin;
        }

        StringBuilder mask = new StringBuilder();
        for (int i=0; i < origin.length()-left-right; ++i) {
            mask.append("*");
        }

        return origin.substring(0, left) + mask + origin.substring(origin.length()-right);
    }
}

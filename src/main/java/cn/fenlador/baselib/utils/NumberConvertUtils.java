/*
 * Lenient string-to-number parsing that trims the input and falls back to a default instead of
 * throwing.
 */
package cn.fenlador.baselib.utils;

/**
 * 字符串转数字，空值或格式不对时返回默认值
 */
public class NumberConvertUtils {

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static int toInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                // Decimal text is parsed as a double and truncated toward zero: " 12.9 " gives 12
                // and "-3.7" gives -3. Values beyond the int range saturate at the int limits.
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    /**
     * Uses the same two-step parse as toInt, but the default is fixed at 0.
     */
    public static long toLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static float toFloat(String value) {
        return toFloat(value, 0f);
    }

    public static float toFloat(String value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Float.parseFloat accepts both integer and decimal text, so no second attempt is
            // needed.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

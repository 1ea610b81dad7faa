/*
 * Strips trailing zeros, which can leave a negative scale, then prints with toPlainString so that
 * no exponent appears; null prints as "0".
 */
package cn.fenlador.baselib.utils;

import java.math.BigDecimal;

public class BigDecimalUtil {

    /**
     * 去掉末尾的 0，不用科学计数法：1.50 → "1.5"，100 → "100"
     */
    public static String stripTrailingZeros(BigDecimal value) {
        if (value == null) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}

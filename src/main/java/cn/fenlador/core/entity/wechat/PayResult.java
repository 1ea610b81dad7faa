/*
 * Parses the raw Alipay result string by splitting it on semicolons and taking the braced value of
 * the parts that start with resultStatus or memo; the result part is skipped. Null or empty input
 * returns early, leaving both fields null.
 */
package cn.fenlador.core.entity.wechat;

import android.text.TextUtils;

/**
 * 支付宝支付结果，解析 PayTask.pay 返回的 resultStatus={..};result={..};memo={..}
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // Takes the text between key={ and the last } in the part, so "memo={ok}" gives "ok"; for
        // "memo={}" the brace sits at index 5, before the prefix ends at 6, so this check returns
        // an empty string instead of letting substring throw.
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}

/*
 * Number-to-text helpers built on DecimalFormat, for a fixed number of decimals or for trimmed
 * price display.
 */
package com.czt.android.gkdlm.utils;

import java.text.DecimalFormat;

public class FormatUtil {

    /**
     * 保留 n 位小数，例如 n=2 时 12.5 显示 12.50
     */
    public static DecimalFormat getDecimalFormat(int n) {
        StringBuilder pattern = new StringBuilder("0");
        // An n of zero or less leaves the pattern as 0, so whole numbers only; n of 3 builds
        // 0.000.
        if (n > 0) {
            pattern.append('.');
            for (int i = 0; i < n; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString());
    }

    /**
     * 价格显示，最多两位小数，去掉末尾的 0：50.0 显示 50，12.5 显示 12.5
     */
    public static String dou2StrSell(Double d) {
        // DecimalFormat rounds half-even by default, so 0.125 shows as 0.12.
        return new DecimalFormat("0.##").format(d);
    }

    /**
     * 取绝对值后按价格显示，正负号由调用方另外显示
     */
    public static String dou2StrAb(double d) {
        return dou2StrSell(Math.abs(d));
    }

    /**
     * 保留 n 位小数的字符串
     */
    public static String formatString(Double d, int n) {
        return getDecimalFormat(n).format(d);
    }
}

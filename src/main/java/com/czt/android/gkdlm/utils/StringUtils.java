/*
 * Offers whole-text regex matching, plus masking of a string's middle with asterisks while keeping
 * chosen leading and trailing characters.
 */
package com.czt.android.gkdlm.utils;

import java.util.regex.Pattern;

public class StringUtils {
    /**
     * @param target 验证内容
     * @param regex  正则表达式
     * @return 是否符合
     */
    public static boolean matchRegex(CharSequence target, String regex) {
        // matches() requires the whole input to fit the pattern, and the pattern is compiled again
        // on each call.
        return Pattern.compile(regex).matcher(target).matches();
    }

    /**
     * 返回带*字符串
     *
     * @param source 原字符串
     * @param start  前n位
     * @param end    后n位
     * @return 新字符串
     */
    public static String getStarString2(String source, int start, int end) {
        String target = source;
        if (start >= source.length() || start < 0) {
            return target;
        }
        if (end >= source.length() || end < 0) {
            return target;
        }
        // Masking needs at least one middle character; e.g. "13812345678" with start 3 and end 4
        // gives 4 stars, "138****5678".
        if (start + end >= source.length()) {
            return target;
        }
        String starString = "";
        for (int i = 0; i < (source.length() - start - end); i++) {
            starString = starString + "*";
        }

        target = source.substring(0, start) + starString + source.substring(source.length() - end, source.length());

        return target;
    }
}

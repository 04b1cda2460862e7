/*
 * Validates phone and password input for login and masks phone numbers for display, with the regex
 * checks done in StringUtils.
 */
package com.czt.android.gkdlm.utils;

import android.text.TextUtils;

public class LoginUtils {

    /**
     * 大陆 11 位手机号
     */
    public static boolean isMobileNO(String mobile) {
        // 13812345678 passes; 12812345678 fails on the second digit; a 10-digit number fails on
        // length.
        return !TextUtils.isEmpty(mobile) && StringUtils.matchRegex(mobile, "^1[3-9]\\d{9}$");
    }

    /**
     * 密码格式：6-12 位数字和字母组合（两种都要有）
     */
    public static boolean isPasswordLegal(String password) {
        // The lookaheads reject text that is all digits or all letters: 123456 and abcdef fail,
        // abc123 passes, and symbols or a 13th character fail.
        return !TextUtils.isEmpty(password)
                && StringUtils.matchRegex(password, "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$");
    }

    /**
     * 手机号中间四位显示为 *：13812345678 显示 138****5678
     */
    public static String handlerPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        return StringUtils.getStarString2(phone, 3, 4);
    }
}

/*
 * Parses the result map of an Alipay auth call. The three top-level fields are copied, then result
 * is split into key=value pairs, from which result_code and auth_code are taken.
 */
package com.czt.android.gkdlm.alipay;

import java.util.Map;

/**
 * 支付宝授权结果: resultStatus、memo 及 result 中的 result_code、auth_code
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // result 形如 k=v&k=v
        for (String item : result.split("&")) {
            int index = item.indexOf('=');
            // A pair with no '=' is skipped; splitting at the first '=' lets a value contain
            // further '=' signs.
            if (index < 0) {
                continue;
            }
            String key = item.substring(0, index);
            String value = item.substring(index + 1);
            // Quotes are stripped only when both ends are quoted and the value is at least 2 long,
            // so a lone '"' is kept.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Other keys are ignored, and a repeated key keeps its last value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}

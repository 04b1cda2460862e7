/*
 * Generic response envelope; the caller chooses the data type through T. The constants are the
 * code values to compare against getCode.
 */
package com.czt.android.gkdlm.bean;

/**
 * 接口返回的统一外层: code、msg、data、now(服务器时间毫秒)
 */
public class CommonResult<T> {

    public static final int CODE_SUCCESS = 0;
    // token 缺失、无效或过期, 需重新登录
    public static final int CODE_TOKEN_OVERTIME = 107;
    /**
     * This value is separate from CODE_TOKEN_OVERTIME, so a check for one code does not match the
     * other.
     */
    public static final int TOKEN_EXPIRED_ERROR = 108;

    private int code;
    private String msg;
    private T data;
    /**
     * now is a long because millisecond timestamps go past the int limit of 2147483647, which is
     * only about 24.8 days of milliseconds.
     */
    private long now;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public long getNow() {
        return now;
    }
}

/*
 * Server error codes kept as boxed Integer constants: 101 to 109 and 122 for verification,
 * account, token, password and balance failures, 201 to 204 for order and product availability,
 * and 503 for payment records.
 */
package com.czt.android.gkdlm.common;

/**
 * Each field is an Integer object, so compare with equals or by unboxing. == between two Integer
 * references relies on the cache that Integer.valueOf guarantees only for -128 to 127, which
 * covers 101 to 122 but not 201, 203, 204 or 503.
 */
public class ErrorCode {
    /**
     * 验证码错误
     */
    public static final Integer CAPTCHA_CODE_ERROR = 101;

    /**
     * 短信验证码错误
     */
    public static final Integer SMS_CODE_ERROR = 102;

    /**
     * 密码错误
     */
    public static final Integer PASSWORD_ERROR = 103;

    /**
     * 账户不存在
     */
    public static final Integer ACCOUNT_NOT_EXIST_ERROR = 104;

    /**
     * 账户状态异常
     */
    public static final Integer ACCOUNT_STATUS_ERROR = 105;

    /**
     * 账户已存在
     */
    public static final Integer ACCOUNT_EXIST_ERROR = 106;

    /**
     * Token不存在或无效
     */
    public static final Integer TOKEN_NOT_EXIST_ERROR = 107;

    /**
     * Token已过期
     */
    public static final Integer TOKEN_EXPIRED_ERROR = 108;

    /**
     * 交易密码不能为空
     */
    public static final Integer PASSWORD_EMPTY_ERROR = 109;

    /**
     * 余额不足错误
     */
    public static final Integer BALANCE_NOT_ENOUGH_ERROR = 122;

    /**
     * 流水不存在或已经取消
     */
    public static final Integer PAYMENT_SO_CANCEL_ERROR = 503;

    /**
     * 库存不足
     */
    public static final Integer ORDER_INVENTORY_SHORTAGE = 201;

    /**
     * 商品无法保留
     */
    public static final Integer PRODUCT_CANNOT_KEEP = 203;

    /**
     * 商品无法预定
     */
    public static final Integer PRODUCT_CANNOT_ORDER = 204;

}

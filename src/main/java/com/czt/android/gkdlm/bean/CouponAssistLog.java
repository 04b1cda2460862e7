/*
 * One assist entry: a nullable Integer coupon id and a user avatar, both read-only.
 */
package com.czt.android.gkdlm.bean;

public class CouponAssistLog {

    private Integer couponId;
    private String userAvatar;

    public Integer getCouponId() {
        return couponId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }
}

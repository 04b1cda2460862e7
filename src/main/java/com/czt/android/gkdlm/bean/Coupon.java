/*
 * Serializable coupon record. Server fields are exposed through getters, and two display flags,
 * hasEllipsis and showMore, can be set by callers. Amounts are doubles, and every date or time is
 * kept as text.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class Coupon implements Serializable {

    private double amount;
    private String couponName;
    private String createAt;
    private String description;
    private String expireAt;
    /**
     * hasEllipsis is a boxed Boolean, so it starts as null. Unboxing it in a boolean test before a
     * value is set throws NullPointerException.
     */
    private Boolean hasEllipsis;
    private int id;
    private double minAmount;
    private String status;
    private String type;
    private String useAt;
    /**
     * showMore is a primitive boolean, so it starts false and can never be null.
     */
    private boolean showMore;
    /**
     * more is an int that is only readable here and defaults to 0.
     */
    private int more;

    public double getAmount() {
        return amount;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDescription() {
        return description;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public Boolean getHasEllipsis() {
        return hasEllipsis;
    }

    public void setHasEllipsis(Boolean hasEllipsis) {
        this.hasEllipsis = hasEllipsis;
    }

    public int getId() {
        return id;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUseAt() {
        return useAt;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public int getMore() {
        return more;
    }
}

/*
 * Carries a list of coupons with a total count and a usable count; nothing here checks either
 * count against the list size.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

public class OrderCouponVo implements Serializable {

    private List<Coupon> list;
    private int total;
    private int usable;

    public List<Coupon> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getUsable() {
        return usable;
    }
}

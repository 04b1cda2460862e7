/*
 * Read-only assist summary for an order: two int counts, the product image, a status string and a
 * list of CouponAssistLog entries.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class AssistVo {

    private int more;
    private int need;
    private int orderId;
    private String prodImage;
    private String status;
    /**
     * The getter returns the stored list reference, which may be null if no list was set.
     */
    private List<CouponAssistLog> userLogs;

    public int getMore() {
        return more;
    }

    public int getNeed() {
        return need;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getProdImage() {
        return prodImage;
    }

    public String getStatus() {
        return status;
    }

    public List<CouponAssistLog> getUserLogs() {
        return userLogs;
    }
}

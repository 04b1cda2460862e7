/*
 * Read-only order summary: the amount already paid, as a double, and the list of SubOrder parts.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class OrderConsolidatedVo {

    private double hadPaidAmount;
    private List<SubOrder> subOrders;

    public double getHadPaidAmount() {
        return hadPaidAmount;
    }

    public List<SubOrder> getSubOrders() {
        return subOrders;
    }
}

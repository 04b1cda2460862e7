/*
 * Write-only payment request holding an amount, a funds id and an order type.
 */
package com.czt.android.gkdlm.bean;

public class PayOrderRequest {

    /**
     * Boxed Double, so the amount stays null when setAmount is never called.
     */
    private Double amount;
    private int fundsGuid;
    private String orderType;

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setFundsGuid(int fundsGuid) {
        this.fundsGuid = fundsGuid;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}

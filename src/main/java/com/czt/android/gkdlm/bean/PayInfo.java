/*
 * Read-only payment record: id, method, status, amount, refunded amount, and creation and payment
 * times kept as strings.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class PayInfo implements Serializable {

    private String createAt;
    private int id;
    private String payWay;
    /**
     * Amounts are doubles that read 0.0 when absent; no rounding happens here.
     */
    private double refundAmount;
    private String payAt;
    private double amount;
    private String status;

    public String getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    public String getPayWay() {
        return payWay;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public String getPayAt() {
        return payAt;
    }

    public double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}

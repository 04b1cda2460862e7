/*
 * Read-only purchase record: the creation time as text, the paid amount, the product version name
 * and the quantity.
 */
package com.czt.android.gkdlm.bean;

public class BuyRecordModel {

    private String createAt;
    /**
     * paymentAmount is a double, so adding up several records can show binary rounding, for
     * example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double paymentAmount;
    private String prodVerName;
    private int quantity;

    public String getCreateAt() {
        return createAt;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public String getProdVerName() {
        return prodVerName;
    }

    public int getQuantity() {
        return quantity;
    }
}

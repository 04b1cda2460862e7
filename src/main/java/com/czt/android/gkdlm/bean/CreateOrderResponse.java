/*
 * Read-only result of creating an order. It nests a SubOrder alongside a stage amount and a
 * product url.
 */
package com.czt.android.gkdlm.bean;

public class CreateOrderResponse {

    private SubOrder subOrder;
    private double stageAmount;
    private String prodUrl;

    public SubOrder getSubOrder() {
        return subOrder;
    }

    public double getStageAmount() {
        return stageAmount;
    }

    public String getProdUrl() {
        return prodUrl;
    }
}

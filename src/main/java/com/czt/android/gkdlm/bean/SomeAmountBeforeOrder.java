/*
 * Holds the amounts known before an order is placed (full, goods, to pay and freight) plus a text
 * description of the delivery way. It has no logic of its own and no check that the amounts agree
 * with each other.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class SomeAmountBeforeOrder implements Serializable {

    /**
     * fullAmount : 0
     * goodsAmount : 0
     * toPayAmount : 0
     * freight : 0
     * deliverWayCnDes : string
     */

    private double fullAmount;
    /**
     * Amounts are primitive doubles, so an unset value reads 0.0 rather than null, and binary
     * fractions apply: for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double goodsAmount;
    private double toPayAmount;
    private double freight;
    private String deliverWayCnDes;

    public double getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(double fullAmount) {
        this.fullAmount = fullAmount;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public double getToPayAmount() {
        return toPayAmount;
    }

    public void setToPayAmount(double toPayAmount) {
        this.toPayAmount = toPayAmount;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getDeliverWayCnDes() {
        return deliverWayCnDes;
    }

    public void setDeliverWayCnDes(String deliverWayCnDes) {
        this.deliverWayCnDes = deliverWayCnDes;
    }
}

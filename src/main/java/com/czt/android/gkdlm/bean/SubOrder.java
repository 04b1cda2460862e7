/*
 * Serializable sub-order line: ids, product price, url, version, quantity, shop name, title,
 * status, stage data and a nested PayInfo. Several display fields have setters, while createAt,
 * payInfo, prodVerId, stage, stageAmount and status are read-only here.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class SubOrder implements Serializable {

    private String createAt;
    private int id;
    private String orderId;
    /**
     * Read-only nested payment that is null when absent. Serializing a SubOrder also serializes
     * this object, which works because PayInfo is Serializable.
     */
    private PayInfo payInfo;
    /**
     * Price and stage amount are doubles. Nothing here multiplies price by quantity or relates
     * stageAmount to prodPrice, so no total is kept here.
     */
    private double prodPrice;
    private String prodUrl;
    private int prodVerId;
    private String prodVerName;
    private int quantity;
    private String shopName;
    /**
     * stage is an int that reads 0 when unset.
     */
    private int stage;
    private double stageAmount;
    private String title;
    private String status;

    public String getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public double getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(double prodPrice) {
        this.prodPrice = prodPrice;
    }

    public String getProdUrl() {
        return prodUrl;
    }

    public void setProdUrl(String prodUrl) {
        this.prodUrl = prodUrl;
    }

    public int getProdVerId() {
        return prodVerId;
    }

    public String getProdVerName() {
        return prodVerName;
    }

    public void setProdVerName(String prodVerName) {
        this.prodVerName = prodVerName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getStage() {
        return stage;
    }

    public double getStageAmount() {
        return stageAmount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }
}

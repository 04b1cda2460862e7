/*
 * Serializable data holder for one product offer: the shop it belongs to, its booking and payment
 * windows as strings, and its deposit, balance and original prices as ints. Every accessor reads
 * or writes its field directly except getExpressPay, which returns a display label and not the
 * stored code.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class AgentProduct implements Serializable {

    private int guid;
    private int shopGuid;
    private String shopName;
    private String bookEndTime;
    private String bookStartTime;
    private String paymentEndTime;
    private String paymentStartTime;
    private String shippingTime;//发货时间
    private int depositPrice;//定金
    private int tailPrice;//尾款
    private int prodPrice;//原价
    /**
     * The accessors are named isIsReserved and setIsReserved, so bean-style introspection sees
     * this property as isReserved.
     */
    private boolean isReserved;
    private String state;
    private String title;
    private String category;
    private String prodUrl;
    private String prodVerName;
    private String expressPay;//快递费用(到付)

    public int getGuid() {
        return guid;
    }

    public void setGuid(int guid) {
        this.guid = guid;
    }

    public int getShopGuid() {
        return shopGuid;
    }

    public void setShopGuid(int shopGuid) {
        this.shopGuid = shopGuid;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    public String getProdUrl() {
        return prodUrl;
    }

    public void setProdUrl(String prodUrl) {
        this.prodUrl = prodUrl;
    }

    public String getProdVerName() {
        return prodVerName;
    }

    public void setProdVerName(String prodVerName) {
        this.prodVerName = prodVerName;
    }

    public String getExpressPay() {
        // Maps the raw code to a label. "USER_TO_PAY" gives the pay-on-delivery label, and any
        // other value, null included, gives the free-shipping label. Because of this,
        // setExpressPay("USER_TO_PAY") followed by a get returns the label and not the code.
        // Calling equals on the constant avoids a null check.
        if ("USER_TO_PAY".equals(expressPay)) {
            return "到付";
        } else {
            return "包邮";
        }
    }

    public void setExpressPay(String expressPay) {
        this.expressPay = expressPay;
    }

    public String getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(String bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public String getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(String bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public String getPaymentStartTime() {
        return paymentStartTime;
    }

    public void setPaymentStartTime(String paymentStartTime) {
        this.paymentStartTime = paymentStartTime;
    }

    public String getPaymentEndTime() {
        return paymentEndTime;
    }

    public void setPaymentEndTime(String paymentEndTime) {
        this.paymentEndTime = paymentEndTime;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public int getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(int prodPrice) {
        this.prodPrice = prodPrice;
    }

    public int getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(int depositPrice) {
        this.depositPrice = depositPrice;
    }

    public int getTailPrice() {
        return tailPrice;
    }

    public void setTailPrice(int tailPrice) {
        this.tailPrice = tailPrice;
    }

    public boolean isIsReserved() {
        return isReserved;
    }

    public void setIsReserved(boolean isReserved) {
        this.isReserved = isReserved;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

}

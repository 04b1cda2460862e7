/*
 * Read-only record of one kept product line. It holds shop and product ids, title, link, quantity
 * and several prices, along with the linked order id, pay deadline, refund, status strings, remark
 * and payment details. There are no setters, so the fields keep whatever values they were filled
 * with.
 */
package com.czt.android.gkdlm.bean;

public class UserKeeps {

    private double amount;
    private String createAt;
    private String id;
    private double prodPrice;
    private String prodUrl;
    private int quantity;
    private int refOrderId;
    /**
     * The pay deadline, like createAt, stays a plain String; nothing here parses it into a date or
     * compares it with the current time.
     */
    private String refSubOrderPayDeadLine;
    private double refund;
    private int shopGuid;
    private String shopName;
    /**
     * status and webStatus are two separate free strings. The class does not check their values or
     * keep them in step with each other.
     */
    private String status;
    private String title;
    private String webStatus;
    /**
     * The deposit, keep, product and refund amounts are primitive doubles, so any field that was
     * never filled reads as 0.0, not null.
     */
    private double depositPrice;
    private double keepPrice;
    private PayInfo payInfo;
    private int prodGuid;
    private String remark;

    public double getAmount() {
        return amount;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getId() {
        return id;
    }

    public double getProdPrice() {
        return prodPrice;
    }

    public String getProdUrl() {
        return prodUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRefOrderId() {
        return refOrderId;
    }

    public String getRefSubOrderPayDeadLine() {
        return refSubOrderPayDeadLine;
    }

    public double getRefund() {
        return refund;
    }

    public int getShopGuid() {
        return shopGuid;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getWebStatus() {
        return webStatus;
    }

    public double getDepositPrice() {
        return depositPrice;
    }

    public double getKeepPrice() {
        return keepPrice;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public int getProdGuid() {
        return prodGuid;
    }

    public String getRemark() {
        return remark;
    }
}

/*
 * Serializable, read-only record of a transfer order. It holds the order and the older order it
 * links to, two user ids, product and shop details, several money amounts and four time stamps
 * kept as strings. Nothing here computes one amount from another or parses the times, so each
 * value is used as filled.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class TransferOrder implements Serializable {

    /**
     * acceptTime, createAt, finishTime and initiateTime are unparsed strings, so ordering or
     * comparing them needs parsing first.
     */
    private String acceptTime;
    /**
     * AgentProduct must itself be Serializable before an instance with a non-null agentProduct can
     * be written by Java serialization.
     */
    private AgentProduct agentProduct;
    private String createAt;
    /**
     * depositPrice, fullAmount, newProdPrice, oneAmount, prodPrice, spread and tailPrice are
     * independent doubles that read 0.0 when unset; no relation among them is enforced here.
     */
    private double depositPrice;
    private String finishTime;
    private double fullAmount;
    private String initiateTime;
    private double newProdPrice;
    /**
     * oldOrderId and orderId are separate strings; nothing here checks that they differ or that
     * either one is set.
     */
    private String oldOrderId;
    private double oneAmount;
    private String orderId;
    private String orderType;
    private int prodGuid;
    private double prodPrice;
    private String prodTitle;
    private String prodUrl;
    private String prodVerName;
    private int quantity;
    private String remark;
    private int shopGuid;
    private String shopLogo;
    private String shopName;
    private double spread;
    /**
     * status and webStatus are two separate strings, and this class keeps no mapping between them.
     */
    private String status;
    private double tailPrice;
    private String title;
    /**
     * toUserId and userId are ints, so a missing value reads 0.
     */
    private int toUserId;
    private int userId;
    private String userImgUrl;
    private String userName;
    private String versionName;
    private String webStatus;
    private String worksUrl;

    public String getAcceptTime() {
        return acceptTime;
    }

    public AgentProduct getAgentProduct() {
        return agentProduct;
    }

    public String getCreateAt() {
        return createAt;
    }

    public double getDepositPrice() {
        return depositPrice;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public double getFullAmount() {
        return fullAmount;
    }

    public String getInitiateTime() {
        return initiateTime;
    }

    public double getNewProdPrice() {
        return newProdPrice;
    }

    public String getOldOrderId() {
        return oldOrderId;
    }

    public double getOneAmount() {
        return oneAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getProdGuid() {
        return prodGuid;
    }

    public double getProdPrice() {
        return prodPrice;
    }

    public String getProdTitle() {
        return prodTitle;
    }

    public String getProdUrl() {
        return prodUrl;
    }

    public String getProdVerName() {
        return prodVerName;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public int getShopGuid() {
        return shopGuid;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public double getSpread() {
        return spread;
    }

    public String getStatus() {
        return status;
    }

    public double getTailPrice() {
        return tailPrice;
    }

    public String getTitle() {
        return title;
    }

    public int getToUserId() {
        return toUserId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getWebStatus() {
        return webStatus;
    }

    public String getWorksUrl() {
        return worksUrl;
    }
}

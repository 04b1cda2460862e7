/*
 * Carries the extra data attached to a push message: ids of the object, order, transfer order and
 * dynamic it concerns, a buy-or-sell flag and a message type. There is no logic, and every field
 * is a reference type that starts null and changes only through its setter.
 */
package com.czt.android.gkdlm.bean;

public class PushMessageExtras {

    private String objectId;
    private Integer buyOrSell;
    private String transferOrderId;
    private String orderId;
    /**
     * Unlike the other fields this one is capitalized, so the setter can assign it without this,
     * because its parameter is lower-case.
     */
    private String PushMessageType;

    private Integer dynamicId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Integer getBuyOrSell() {
        return buyOrSell;
    }

    public void setBuyOrSell(Integer buyOrSell) {
        this.buyOrSell = buyOrSell;
    }

    public String getTransferOrderId() {
        return transferOrderId;
    }

    public void setTransferOrderId(String transferOrderId) {
        this.transferOrderId = transferOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPushMessageType() {
        return PushMessageType;
    }

    public void setPushMessageType(String pushMessageType) {
        PushMessageType = pushMessageType;
    }

    public Integer getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(Integer dynamicId) {
        this.dynamicId = dynamicId;
    }
}

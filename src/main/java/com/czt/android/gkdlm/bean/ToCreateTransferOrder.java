/*
 * Collects the fields sent to create a transfer order: outside and previous order ids, deposit,
 * tail and unit prices, work and version ids, a shop id and name, and a list of attachments. It is
 * pure data with no checks, and its boxed fields start null.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class ToCreateTransferOrder {

    private String outOrderId;
    /**
     * Stored boxed so it can be null, but getDepositPrice and getTailPrice return a primitive
     * double, so calling either getter before its setter throws a NullPointerException.
     */
    private Double depositPrice;// 定金
    private Double tailPrice;// 尾款
    /**
     * A primitive, so unlike the other two prices it reads 0.0 when never set.
     */
    private double oneAmount;// 单价
    private String oldOrderId;
    private Integer worksGuid;// 作品id
    private Integer worksVerId;// 版本id
    private Integer taobaoShopId;// 淘宝店铺
    private String taobaoShopName;// 淘宝店铺名
    private List<TransferOrdersAttachment> attachmentList;

    public String getTaobaoShopName() {
        return taobaoShopName;
    }

    public void setTaobaoShopName(String taobaoShopName) {
        this.taobaoShopName = taobaoShopName;
    }

    /**
     * Each of the two prices has two setters: a call with a primitive, such as
     * setDepositPrice(50), picks the double overload, which boxes it to 50.0, while a Double
     * argument, including a null one, picks this overload.
     */
    public void setDepositPrice(Double depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setTailPrice(Double tailPrice) {
        this.tailPrice = tailPrice;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public double getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(double depositPrice) {
        this.depositPrice = depositPrice;
    }

    public double getTailPrice() {
        return tailPrice;
    }

    public void setTailPrice(double tailPrice) {
        this.tailPrice = tailPrice;
    }

    public Integer getWorksGuid() {
        return worksGuid;
    }

    public void setWorksGuid(Integer worksGuid) {
        this.worksGuid = worksGuid;
    }

    public Integer getWorksVerId() {
        return worksVerId;
    }

    public void setWorksVerId(Integer worksVerId) {
        this.worksVerId = worksVerId;
    }

    public Integer getTaobaoShopId() {
        return taobaoShopId;
    }

    public void setTaobaoShopId(Integer taobaoShopId) {
        this.taobaoShopId = taobaoShopId;
    }

    public List<TransferOrdersAttachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<TransferOrdersAttachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public double getOneAmount() {
        return oneAmount;
    }

    public void setOneAmount(double oneAmount) {
        this.oneAmount = oneAmount;
    }
    public String getOldOrderId() {
        return oldOrderId;
    }

    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }
}

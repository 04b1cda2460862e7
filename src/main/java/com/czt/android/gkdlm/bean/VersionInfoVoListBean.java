/*
 * Read-only description of one version of a product. It holds a name, size and weight strings,
 * material, scale, quota, several prices, inventory, reference images and brokerage info. Because
 * it is Serializable it can be passed whole, but Inventories, RefImgInfo and BrokerageInfo must
 * also be serializable for that to succeed at runtime.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

public class VersionInfoVoListBean implements Serializable {

    private double depositPrice;
    /**
     * Depth, high, longs, wide and weight are strings, so any numbers or units inside them are not
     * parsed or checked here.
     */
    private String depth;
    private String high;
    private int id;
    private Inventories inventories;
    private String longs;
    private String material;
    private String name;
    private double originalPrice;
    /**
     * Quota is also kept as a string, not as a numeric count.
     */
    private String quota;
    /**
     * The image list is returned without copying and can be null if never filled, so check it
     * before iterating.
     */
    private List<RefImgInfo> refImgInfos;
    /**
     * Prices are primitive doubles that default to 0.0 when absent, which cannot be told apart
     * from a real zero price.
     */
    private double reservePrice;
    private String scale;
    private double transferOrderPrice;
    private String weight;
    private String wide;
    private BrokerageInfo brokerageInfo;

    public double getDepositPrice() {
        return depositPrice;
    }

    public String getDepth() {
        return depth;
    }

    public String getHigh() {
        return high;
    }

    public int getId() {
        return id;
    }

    public Inventories getInventories() {
        return inventories;
    }

    public String getLongs() {
        return longs;
    }

    public String getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getQuota() {
        return quota;
    }

    public List<RefImgInfo> getRefImgInfos() {
        return refImgInfos;
    }

    public double getReservePrice() {
        return reservePrice;
    }

    public String getScale() {
        return scale;
    }

    public double getTransferOrderPrice() {
        return transferOrderPrice;
    }

    public String getWeight() {
        return weight;
    }

    public String getWide() {
        return wide;
    }

    public BrokerageInfo getBrokerageInfo() {
        return brokerageInfo;
    }
}

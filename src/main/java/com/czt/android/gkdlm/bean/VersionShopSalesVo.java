/*
 * Read-only entry for one shop selling a version, holding its ids, name, logo, three prices and a
 * procure flag.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class VersionShopSalesVo implements Serializable {

    /**
     * The three prices are boxed Double and may be null, and unboxing a null one into a double
     * throws; guid and id are primitives defaulting to 0.
     */
    private Double depositPrice;
    private int guid;
    private int id;
    private String logo;
    private String name;
    private Double originalPrice;
    private Double reservePrice;
    private boolean procure;

    public Double getDepositPrice() {
        return depositPrice;
    }

    public int getGuid() {
        return guid;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Double getReservePrice() {
        return reservePrice;
    }

    public boolean isProcure() {
        return procure;
    }
}

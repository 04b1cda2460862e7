/*
 * Read-only entry for one user offering a version for transfer, with avatar, name, transfer id,
 * prices, spread and a taobao flag.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class VersionUserSalesVo implements Serializable {

    private String avatar;
    private String name;
    /**
     * spread is a primitive double defaulting to 0.0, while both transfer prices are boxed and may
     * be null.
     */
    private double spread;
    private Double totalTransferPrice;
    private String transferId;
    private Double transferPrice;
    private boolean taobao;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public double getSpread() {
        return spread;
    }

    public Double getTotalTransferPrice() {
        return totalTransferPrice;
    }

    public String getTransferId() {
        return transferId;
    }

    public Double getTransferPrice() {
        return transferPrice;
    }

    public boolean isTaobao() {
        return taobao;
    }
}

/*
 * Serializable, read-only pair of shop name and logo; both stay null until filled.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class TaobaoShop implements Serializable {

    private String shopName;
    private String shopLogo;

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }
}

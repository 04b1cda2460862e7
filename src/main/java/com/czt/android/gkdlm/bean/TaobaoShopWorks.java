/*
 * Read-only listing with a price, a sale state, a sales count, a click url and a nested
 * TaobaoShop.
 */
package com.czt.android.gkdlm.bean;

public class TaobaoShopWorks {

    private double price;
    private String saleState;
    private int sales;
    /**
     * The nested shop is Serializable but this class is not, so an instance cannot be written
     * whole by Java serialization.
     */
    private TaobaoShop taobaoShop;
    private String clickUrl;

    public double getPrice() {
        return price;
    }

    public String getSaleState() {
        return saleState;
    }

    public int getSales() {
        return sales;
    }

    public TaobaoShop getTaobaoShop() {
        return taobaoShop;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}

/*
 * Carries a for-sale count, a shop and a list of product entries, the same trio ProdDetialResponse
 * holds but without prodVo. Unlike that class it does not implement Serializable, so Java
 * serialization of it throws NotSerializableException.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

/**
 * 可预约的产品响应
 */
public class ProdRecommend {
    private int forSaleNum;
    private Shop shop;
    private List<ProdListInfo> prodVoList;

    public int getForSaleNum() {
        return forSaleNum;
    }

    public void setForSaleNum(int forSaleNum) {
        this.forSaleNum = forSaleNum;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public List<ProdListInfo> getProdVoList() {
        return prodVoList;
    }

    public void setProdVoList(List<ProdListInfo> prodVoList) {
        this.prodVoList = prodVoList;
    }
}

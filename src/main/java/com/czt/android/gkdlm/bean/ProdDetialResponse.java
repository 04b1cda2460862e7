/*
 * Wraps the response for one product-detail request: the product itself in prodVo, a list of
 * shorter product entries, the shop and a for-sale count. Fields are only stored and returned, and
 * forSaleNum is not derived from the list's size, so the two can differ.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 取产品详情 返回的公开接口 响应内容 实体
 */

public class ProdDetialResponse implements Serializable{
    private int forSaleNum;
    private ProdDetail prodVo;
    private List<ProdListInfo> prodVoList;
    private Shop shop;

    public int getForSaleNum() {
        return forSaleNum;
    }

    public void setForSaleNum(int forSaleNum) {
        this.forSaleNum = forSaleNum;
    }

    public ProdDetail getProdVo() {
        return prodVo;
    }

    public void setProdVo(ProdDetail prodVo) {
        this.prodVo = prodVo;
    }

    public List<ProdListInfo> getProdVoList() {
        return prodVoList;
    }

    public void setProdVoList(List<ProdListInfo> prodVoList) {
        this.prodVoList = prodVoList;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }
}

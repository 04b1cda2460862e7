package com.czt.android.gkdlm.views;

/**
 * 描述：转单商品
 */
public interface SellingShopZhuandanListMvpView extends IMvpView{

}

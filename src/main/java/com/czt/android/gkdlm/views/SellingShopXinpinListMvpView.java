package com.czt.android.gkdlm.views;

/**
 * 描述：新品买商品
 */
public interface SellingShopXinpinListMvpView extends IMvpView{

}

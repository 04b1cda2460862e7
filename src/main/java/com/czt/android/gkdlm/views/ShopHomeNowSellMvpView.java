package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.ShopHomeInfo;

/**
 * 描述：商家信息
 */
public interface ShopHomeNowSellMvpView extends IMvpView{

    /***
     * 描述：商家主页基本信息成功
     */
    void showShopHomeInfo(ShopHomeInfo shopHomeInfo);

}

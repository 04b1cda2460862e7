/*
 * Declares one callback that hands a list of shop results to the screen.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.TaobaoShop;

import java.util.List;

/**
 * 描述：店铺搜索
 */
public interface TbTranferShopSearchMvpView extends IMvpView {

    void showDataList(List<TaobaoShop> taobaoShopVoList);

}

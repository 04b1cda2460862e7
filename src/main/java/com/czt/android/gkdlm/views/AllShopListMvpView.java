/*
 * Paged shop list contract: one call delivers a list of ShopSalesVo entries, and two argument-less
 * calls report load-more status.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.ShopSalesVo;

import java.util.List;

public interface AllShopListMvpView extends IMvpView {

    void showShopList(List<ShopSalesVo> list);

    void showLoadMoreEnd();

    void showLoadMoreCom();
}

/*
 * Extends IMvpView with one callback for HotSearch items and one for ShopSalesVo items.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.HotSearch;
import com.czt.android.gkdlm.bean.ShopSalesVo;

import java.util.List;

public interface SearchView extends IMvpView{

    void showHotList(List<HotSearch> data);

    void showShopList(List<ShopSalesVo> data);
}

/*
 * HotProdInfo contract with two list callbacks, only one of which takes an isRefresh flag, plus a
 * failure callback and load-more status callbacks.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.HotProdInfo;

import java.util.List;

public interface FindHotProdMvpView extends IMvpView {

    void showProdDataFail();

    void showListData(List<HotProdInfo> dataList);

    void showProdListData(List<HotProdInfo> dataList,boolean isRefresh);

    void showLoadMoreComplete();

    void showLoadMoreEnd();
}

/*
 * Declares paged-list callbacks: a page of works with a refresh flag, plus two load-more signals.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.WorksListInfo;

import java.util.List;

/**
 * 描述：商品列表
 */
public interface TbTranferWorkListMvpView extends IMvpView {

    void showProdList(List<WorksListInfo> prodList, boolean isRefresh);

    void showLoadMoreEnd();

    void showLoadMoreComplete();
}

package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.WorksListInfo;

import java.util.List;

/**
 * 描述：在售商品缩略
 */
public interface WorkListMvpView extends IMvpView{
    /**
     * 描述：查询在售、询价商品
     */
    void showProdList(List<WorksListInfo> prodListInfoList, boolean isRefresh);

    /**
     * 描述：获取刷新
     */
    void showLoadMoreComplete();

    /**
     * 描述：获取刷新
     */
    void showLoadMoreEnd();


}

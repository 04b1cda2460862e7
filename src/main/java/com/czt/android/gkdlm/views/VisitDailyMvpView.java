package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.WorksListInfo;

import java.util.List;

/**
 * 描述：工作室动态点赞用户信息
 */
public interface VisitDailyMvpView extends IMvpView{

    /**
     * 描述：赞/评商品列表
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

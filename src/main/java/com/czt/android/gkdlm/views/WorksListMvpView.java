package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.GuessResult;
import com.czt.android.gkdlm.bean.IpsAndWorkRoomListInfo;
import com.czt.android.gkdlm.bean.WorksListInfo;

import java.util.List;

/**
 * 描述：在售商品缩略
 */
public interface WorksListMvpView extends IMvpView{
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

    /**
     * 描述：筛选工作室
     */
    void showCheckData(IpsAndWorkRoomListInfo ipsAndWorkRoomListInfo);

    /**
     * 描述：获取工作室列表
     */
    void showStudioList(List<GuessResult> guessResultList);
}

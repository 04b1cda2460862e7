package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.TransferOrderAgg;

import java.util.List;

/**
 * 描述：在售商品缩略
 */
public interface WorkTransferListMvpView extends IMvpView{
    /**
     * 描述：仓单列表
     */
    void showData(List<TransferOrderAgg> prodListInfoList);

    /**
     * 描述：刷新
     */
    void showLoadMoreComplete();

    /**
     * 描述：加载完毕
     */
    void showLoadMoreEnd();


}

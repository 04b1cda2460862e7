/*
 * Extends IMvpView with two paging signals and a callback that takes a whole TransferListResponse.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.TransferListResponse;

public interface SellShopZhuanDanMvpView extends IMvpView {
    void showLoadMoreComplete();

    void showLoadMoreEnd();

    void showTransferList(TransferListResponse data);
}

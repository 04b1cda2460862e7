/*
 * TransferOrderAgg list contract with no refresh flag, plus two load-more status callbacks.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.TransferOrderAgg;

import java.util.List;

public interface FindTransferMvpView extends IMvpView{

    void showData(List<TransferOrderAgg> data);

    void showLoadMoreEnd();

    void showLoadMoreComplete();
}

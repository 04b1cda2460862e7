/*
 * Record screen contract with two lists, TransferOrder and BuyRecordModel. Its load-more callbacks
 * take an int loadType, which is the only argument that tells one paging signal from another.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.bean.TransferOrder;

import java.util.List;

public interface BuyRecordView extends IMvpView{

    void showTransferList(List<TransferOrder> transferList);

    void showBuyRecordList(List<BuyRecordModel> buyRecordList);

    void showLoadMoreEnd(int loadType);

    void showLoadMoreComplete(int loadType);

    void showFailMsg(String data);
}

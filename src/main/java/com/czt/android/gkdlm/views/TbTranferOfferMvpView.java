/*
 * Declares callbacks for uploaded file results, a least-fee value and a created transfer order.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.TransferOrder;

import java.util.List;

/**
 * 描述：商品出价
 */
public interface TbTranferOfferMvpView extends IMvpView {

    void showUpFilesSuc(List<String> filelist);

    void showLowerPrice(Double leastFee);

    void showTranferSuc(TransferOrder transferOrder);

}

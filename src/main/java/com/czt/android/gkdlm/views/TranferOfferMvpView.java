package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.TransferOrder;

/**
 * 描述：仓单出价
 */
public interface TranferOfferMvpView extends IMvpView{

    /**
     * 描述：获取最低出价成功
     */
    void showLowerPrice(Double leastFee);

    /**
     * 描述：出价成功
     */
    void createTransferOrder(TransferOrder transferOrders);



}

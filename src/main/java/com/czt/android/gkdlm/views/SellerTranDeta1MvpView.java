package com.czt.android.gkdlm.views;

/**
 * 描述：卖家完成人工服务
 */
public interface SellerTranDeta1MvpView extends IMvpView{
    /**
     * 描述：卖家撤销成功
     */
    void revokeTransferOrder();
}

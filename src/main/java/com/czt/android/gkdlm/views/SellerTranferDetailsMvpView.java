package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;

/**
 * 描述：卖家里面转单
 */
public interface SellerTranferDetailsMvpView extends IMvpView{
    /**
     * 描述：获取客服ID成功
     */
    void showCoustomerId(SystemParam systemParam);

    /**
     * 描述：获取转仓信息
     */
    void showTranferInfo(TransferOrderDetailVo transferOrderDetailVo);

    /**
     * 描述：卖家撤销成功
     */
    void revokeTransferOrder();
}

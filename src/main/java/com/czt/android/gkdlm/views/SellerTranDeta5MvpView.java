package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.SystemParam;

/**
 * 描述：卖家重新申请转单
 */
public interface SellerTranDeta5MvpView extends IMvpView{

    /**
     * 描述：获取客服ID成功
     */
    void showCoustomerId(SystemParam systemParam);

    /**
     * 描述：买家删除成功
     */
    void deleteTransferOrder();
}

package com.czt.android.gkdlm.views;

import java.util.List;

/**
 * 描述：等待买家确认收货
 */
public interface SellerTranDeta2MvpView extends IMvpView{

    /**
     * 描述：完成转单成功
     */
    void updateOrderSuc();

    /**
     * 描述：上传截图成功
     */
    void showUpFilesSuc(List<String> filelist);
}

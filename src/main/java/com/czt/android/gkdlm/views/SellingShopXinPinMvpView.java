package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.NowSellingShopInfo;

import java.util.List;

/**
 * 描述：新品铺货
 */
public interface SellingShopXinPinMvpView extends IMvpView{

    /**
     * 描述：在售铺货成功
     */
    void showDatas(List<NowSellingShopInfo> nowSellingShopInfoList);

}

package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.VersionSaleVo;

import java.util.List;

/**
 * 描述：新品铺货
 */
public interface SellingShopNewMvpView extends IMvpView{

    /**
     * 描述：预售铺货成功
     */
    void showVersionPriceInfo(List<VersionSaleVo> nowSellingShopInfoList);

}

package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Shop;

/**
 * 描述：创建店铺
 */
public interface SetShopInfoMvpView extends IMvpView{

    /**
     * 描述：创建店铺成功
     */
    void showCreateShopSuc(Shop shop);

}

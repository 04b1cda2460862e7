package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.ShopHomeInfo;

/**
 * 描述：商家信息
 */
public interface ShopHomeMvpView extends IMvpView{

    /***
     * 描述：商家主页基本信息成功
     */
    void showShopHomeInfo(ShopHomeInfo shopHomeInfo);

    /**
     * 描述：关注
     */
    void showAddFollowData(Boolean add);
    /**
     * 描述：是否关注
     */
    void showCheckFollowData(Boolean check);
    /**
     * 描述：取关
     */
    void showDeleteFollowData(Boolean delete);
}

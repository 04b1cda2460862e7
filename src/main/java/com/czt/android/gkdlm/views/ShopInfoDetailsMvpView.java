package com.czt.android.gkdlm.views;

/**
 * 描述：商家信息详情
 */
public interface ShopInfoDetailsMvpView extends IMvpView {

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

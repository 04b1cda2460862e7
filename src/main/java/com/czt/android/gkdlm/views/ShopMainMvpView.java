package com.czt.android.gkdlm.views;

/**
 * 描述：商家信息
 */
public interface ShopMainMvpView extends IMvpView{

    /***
     * 描述：获取经纪人姓名
     */
    void showUserName(String userName);

    /***
     * 描述：上传成功
     */
    @Override
    void showFileMsg(String msg);
}

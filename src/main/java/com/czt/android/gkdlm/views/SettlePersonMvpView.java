package com.czt.android.gkdlm.views;

/**
 * 描述：审核个人信息
 */
public interface SettlePersonMvpView extends IMvpView{

    /**
     * 描述：上传成功
     */
    void showUrl(String msg);

}

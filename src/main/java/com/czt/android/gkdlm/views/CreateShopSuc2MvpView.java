package com.czt.android.gkdlm.views;

/**
 * 创建品牌成功
 */
public interface CreateShopSuc2MvpView extends IMvpView{

}

package com.czt.android.gkdlm.views;

/**
 * 创建品牌成功(转让)
 */
public interface CreateShopSuc1MvpView extends IMvpView{

}

package com.czt.android.gkdlm.views;

/**
 * 描述：未登录
 */
public interface StoreView extends IMvpView{

}

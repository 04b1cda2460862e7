package com.czt.android.gkdlm.views;

/**
 * 描述：搜索页面
 */
public interface ShopSearchMvpView extends IMvpView {

}

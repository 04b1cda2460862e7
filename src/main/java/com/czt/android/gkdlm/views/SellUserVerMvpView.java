package com.czt.android.gkdlm.views;

/**
 * 描述：商品交易出价界面view
 */
public interface SellUserVerMvpView extends IMvpView {
}

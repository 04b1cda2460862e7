package com.czt.android.gkdlm.views;

/**
 * 描述：卖家确认不成交
 */
public interface SellerTranDeta4MvpView extends IMvpView{
}

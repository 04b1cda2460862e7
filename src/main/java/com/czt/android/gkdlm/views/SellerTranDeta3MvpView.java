package com.czt.android.gkdlm.views;

/**
 * 描述：已完成订单
 */
public interface SellerTranDeta3MvpView extends IMvpView{
}

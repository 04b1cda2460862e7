package com.czt.android.gkdlm.views;

/**
 * 买家机构版转让详情 待支付
 */
public interface BuyerTranDeta2MvpView extends IMvpView{

}

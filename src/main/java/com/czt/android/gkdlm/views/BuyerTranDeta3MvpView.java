package com.czt.android.gkdlm.views;

/**
 * 买家机构版转让详情 已支付待确认收货
 */
public interface BuyerTranDeta3MvpView extends IMvpView{

}

package com.czt.android.gkdlm.views;

/**
 * 买家机构版转让详情 已完成
 */
public interface BuyerTranDeta4MvpView extends IMvpView{

}

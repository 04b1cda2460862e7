package com.czt.android.gkdlm.views;

/**
 * 买家机构版转让详情代砍价界面
 */
public interface BuyerTranDeta1MvpView extends IMvpView{

}

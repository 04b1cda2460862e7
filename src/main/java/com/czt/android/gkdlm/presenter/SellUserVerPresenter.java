package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.SellUserVerMvpView;

/**
 * 申请成为卖家
 */
public class SellUserVerPresenter extends BasePresenter<SellUserVerMvpView> {

}

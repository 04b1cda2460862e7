/*
 * Extends IMvpView with one callback that takes the Coupon from an exchange.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Coupon;

public interface MyCardMvpView extends IMvpView {

    void showExchangeSuccess(Coupon coupon);

}

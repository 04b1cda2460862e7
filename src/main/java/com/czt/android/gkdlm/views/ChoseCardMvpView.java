/*
 * Receives coupons wrapped in an IPage rather than in a plain list.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.bean.IPage;

public interface ChoseCardMvpView extends IMvpView {


    void showData(IPage<Coupon> data);
}

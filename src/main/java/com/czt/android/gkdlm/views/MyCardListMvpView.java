/*
 * Extends IMvpView with two paging signals and a callback that takes a whole IPage of Coupon
 * items.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.bean.IPage;

public interface MyCardListMvpView extends IMvpView {
    void showLoadMoreCom();

    void showLoadMoreEnd();

    void showData(IPage<Coupon> page);

}

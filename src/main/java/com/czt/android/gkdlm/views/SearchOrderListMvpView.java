/*
 * Extends IMvpView with an Order list callback and two paging signals.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Order;

import java.util.List;

public interface SearchOrderListMvpView extends IMvpView{
    /**
     * This list callback has no refresh flag, so the interface does not say whether a call
     * replaces or extends the list.
     */
    void showListData(List<Order> data);

    void showLoadMoreEnd();

    void showLoadMoreComplete();
}

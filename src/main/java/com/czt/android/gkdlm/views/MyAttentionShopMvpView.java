/*
 * Extends IMvpView with an Attention list callback that carries isRefresh, plus paging signals.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Attention;

import java.util.List;

public interface MyAttentionShopMvpView extends IMvpView {
    void showAttentionList(List<Attention> attentionList, boolean isRefresh);

    /**
     * Both paging signals here take rows as a String, unlike the argument-free versions in sibling
     * views.
     */
    void showLoadMoreComplete(String rows);

    void showLoadMoreEnd(String rows);
}

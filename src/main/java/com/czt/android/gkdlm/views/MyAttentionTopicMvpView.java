/*
 * Extends IMvpView with an Attention list callback that carries isRefresh, plus two paging signals
 * that take no arguments.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Attention;

import java.util.List;

public interface MyAttentionTopicMvpView extends IMvpView {
    void showAttentionList(List<Attention> attentionList, boolean isRefresh);

    void showLoadMoreComplete();

    void showLoadMoreEnd();
}

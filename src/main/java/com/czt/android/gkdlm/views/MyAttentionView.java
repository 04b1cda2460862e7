/*
 * Extends IMvpView with follow add, delete and check results keyed by a String followId, plus an
 * Attention list and paging signals.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Attention;

import java.util.List;

public interface MyAttentionView extends IMvpView{
    void showAddFollowData(String followId);
    void showDeleteFollowData(String followId);
    /**
     * isFollow is a boxed Boolean, so by the language it can be null as well as true or false.
     */
    void showCheckFollowData(String followId,Boolean isFollow);
    /**
     * The list arrives with a String rows value instead of a refresh flag.
     */
    void showAttentionList(List<Attention> attentionList, String rows);

    void showLoadMoreComplete(String rows);

    void showLoadMoreEnd(String rows);
}

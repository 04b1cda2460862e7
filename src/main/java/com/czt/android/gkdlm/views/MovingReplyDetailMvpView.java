/*
 * Extends IMvpView with one callback that takes a posted DynamicReply and one that takes an int
 * action.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicReply;

public interface MovingReplyDetailMvpView extends IMvpView {
    void showPlSucss(DynamicReply data);

    void deleteDynamicReplySucess(int action);
}

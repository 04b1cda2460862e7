/*
 * Extends IMvpView with a UserInfo list callback that carries an isRefresh flag, plus two paging
 * signals.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.UserInfo;

import java.util.List;

public interface MyAttentionFragmentMvpView extends IMvpView {
    void showDatas(List<UserInfo> users, boolean isRefresh);
    void showLoadMoreComplete();
    void showLoadMoreEnd();
}

/*
 * Paged UserInfo list contract with an isRefresh flag and two load-more status callbacks.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.UserInfo;

import java.util.List;

public interface FansListMvpView extends IMvpView{

    void showDatas(List<UserInfo> userList, boolean isRefresh);

    void showLoadMoreComplete();

    void showLoadMoreEnd();
}

/*
 * Paged AuthorVo list contract. Its isRefresh flag separates a refreshed page from a further page,
 * and two callbacks report load-more status.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AuthorVo;

import java.util.List;

public interface ChosePubHaoMvpView extends IMvpView{

    void showData(List<AuthorVo> data, boolean isRefresh);

    void showLoadMoreEnd();

    void showLoadMoreCom();
}

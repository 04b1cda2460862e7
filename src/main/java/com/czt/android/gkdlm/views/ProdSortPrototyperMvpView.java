/*
 * Extends IMvpView with two paging signals and a PrototyperBean page callback.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.PrototyperBean;

public interface ProdSortPrototyperMvpView extends IMvpView {
    void showLoadMoreEnd();

    void showLoadMoreComplete();

    /**
     * Takes the whole IPage with an isRefresh flag, not a bare list.
     */
    void showData(IPage<PrototyperBean> data, boolean isRefresh);

}

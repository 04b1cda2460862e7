/*
 * Extends IMvpView with an IpsAndWorkRoomListInfo callback, paging signals and a ProdListInfo list
 * callback.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.IpsAndWorkRoomListInfo;
import com.czt.android.gkdlm.bean.ProdListInfo;

import java.util.List;

public interface ProdSearchResultMvpView extends IMvpView {
    void showCheckData(IpsAndWorkRoomListInfo data);

    void showLoadMoreComplete();

    void showLoadMoreEnd();

    /**
     * The isRefresh flag lets this one method cover both a refreshed list and an appended page.
     */
    void showProdList(List<ProdListInfo> prodList, boolean isRefresh);
}

/*
 * Paged list contract whose items are DynamicHomeVo values wrapped in MultiWrapper. A separate
 * callback delivers a list of ProdSortTypeChild entries.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicHomeVo;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;

import java.util.List;

public interface DynamicInfoListNewMvpView extends IMvpView{

    /**
     * isRefresh separates a refreshed page from a further page.
     */
    void showData(List<MultiWrapper<DynamicHomeVo>> data, boolean isRefresh);

    void showLoadMoreEnd();

    void showLoadMoreComplete();

    void showProdSortData(List<ProdSortTypeChild> data);
}

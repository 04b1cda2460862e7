/*
 * Paged DynamicVo list contract with an isRefresh flag, load-more status callbacks and a separate
 * callback for a ProdSortTypeChild list.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;

import java.util.List;

public interface DynamicInfoMvpView extends IMvpView{
    void showData(List<DynamicVo> data, boolean isRefresh);

    void showLoadMoreComplete();

    void showLoadMoreEnd();

    void showProdSortData(List<ProdSortTypeChild> data);
}

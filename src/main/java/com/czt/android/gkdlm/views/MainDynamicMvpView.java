/*
 * Adds one callback to IMvpView, which receives a list of ProdSortTypeChild items.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.ProdSortTypeChild;

import java.util.List;

public interface MainDynamicMvpView extends IMvpView{
    void showProdSortData(List<ProdSortTypeChild>  sortResps);
}

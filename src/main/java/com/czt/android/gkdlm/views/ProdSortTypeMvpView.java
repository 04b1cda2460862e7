/*
 * Extends IMvpView with one callback that takes a ProdSortTypeResp list.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.ProdSortTypeResp;

import java.util.List;

public interface ProdSortTypeMvpView  extends IMvpView{

    void showProdSortTypeData(List<ProdSortTypeResp> sortTypeRespList);

}

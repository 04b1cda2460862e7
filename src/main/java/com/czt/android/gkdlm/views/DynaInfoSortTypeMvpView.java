/*
 * Delivers a list of ProdSortTypeResp entries through one callback.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.ProdSortTypeResp;

import java.util.List;

public interface DynaInfoSortTypeMvpView extends IMvpView{

    void showProdSortTypeData(List<ProdSortTypeResp> dataList);
}

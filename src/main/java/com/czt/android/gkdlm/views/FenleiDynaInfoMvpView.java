/*
 * Paged DynamicVo list contract plus a separate callback that carries one ProdSortTypeChild for
 * the title.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;

import java.util.List;

public interface FenleiDynaInfoMvpView extends IMvpView{

    void showData(List<DynamicVo> data, boolean isRefresh);

    void showLoadMoreComplete();

    void showLoadMoreEnd();

    void showTitleData(ProdSortTypeChild data);
}

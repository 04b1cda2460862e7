/*
 * Receives a single ProdSortTypeChild object through its only callback.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.ProdSortTypeChild;

public interface DynamicInfoCenterMvpView extends IMvpView{


    void showData(ProdSortTypeChild data);
}

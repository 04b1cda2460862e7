/*
 * Declares callbacks that hand a category list and a studio list to the implementing screen.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.bean.WorkStudioInfoVo;

import java.util.List;

/**
 * 描述：选择工作室
 */
public interface TBTranferChoseWorkMvpView extends IMvpView {

    void showProdSortData(List<ProdSortTypeChild> childList);

    /**
     * Carries no refresh flag, so the implementation must decide how to merge pages.
     */
    void showStudio(List<WorkStudioInfoVo> workStudioInfoVoList);

    void showLoadMoreCom();

    void showLoadMoreEnd();

}

/*
 * Extends IMvpView with two paging signals and a DynamicWorksRefVo list callback.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicWorksRefVo;

import java.util.List;

public interface SecWorkMvpView extends IMvpView{
    void showLoadMoreEnd();

    void showLoadMoreComplete();

    /**
     * The isRefresh flag lets this one method cover both a refreshed list and an appended page.
     */
    void showDatas(List<DynamicWorksRefVo> dynamicWorksRefVos, boolean isRefresh);
}

/*
 * Paged DynamicVo list contract with an isRefresh flag and two load-more status callbacks.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicVo;

import java.util.List;

public interface DynaInfoListMvpView extends IMvpView{
    void showData(List<DynamicVo> data, boolean isRefresh);

    void showLoadMoreComplete();

    void showLoadMoreEnd();
}

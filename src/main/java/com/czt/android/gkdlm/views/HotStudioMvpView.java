/*
 * Paged StudioInfo contract using IPage with an isRefresh flag. Its follow add and delete results
 * each carry an int position alongside a boxed Boolean.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.StudioInfo;

public interface HotStudioMvpView extends IMvpView {
    void showListData(IPage<StudioInfo> dataList, boolean isRefresh);

    void showLoadMoreEnd();

    void showLoadMoreComplete();

    void showAddFollowData(int position, Boolean data);

    void showDeleteFollowData(int position, Boolean data);

    /**
     * Failure text is passed as a String.
     */
    void showFailMsg(String data);
}

/*
 * Paged PushLog contract in which pages arrive as IPage objects with a refresh flag, alongside two
 * load-more status callbacks.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.PushLog;

public interface DynamicNotificationMvpView extends IMvpView {

    void showLoadMoreEnd();

    void showLoadMoreComplete();

    void showDatas(IPage<PushLog> page, boolean isRefresh);
}

/*
 * Extends IMvpView with one callback that takes an AppWorkRoomVo, plus an argument-free failure
 * signal.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AppWorkRoomVo;

public interface NowSellWorkMvpView extends IMvpView {
    void showData(AppWorkRoomVo response);

    void showFail();
}

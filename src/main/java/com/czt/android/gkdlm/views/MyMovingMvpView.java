/*
 * Extends IMvpView with paging signals, wrapped DynamicVo lists and a deletion callback keyed by
 * position.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.UserInfo;

import java.util.List;

public interface MyMovingMvpView extends IMvpView {
    void showLoadMoreEnd();

    void showLoadMoreComplete();

    void showData(List<MultiWrapper<DynamicVo>> data, boolean isRefresh);

    void showDeteleSucess(int position);

    /**
     * Hands a UserInfo object to the implementer.
     */
    void showOpenUserInfo(UserInfo userInfo);
}

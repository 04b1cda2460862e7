/*
 * Extends IMvpView with two IPVo list callbacks and a String failure callback.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.IPVo;

import java.util.List;

public interface ProdSortIPMvpView extends IMvpView{
    void showIPListData(List<IPVo> ipList);

    /**
     * Both list callbacks share one signature, so the method name alone marks which list is meant.
     */
    void showAllIPListData(List<IPVo> ipList);
    void showFailMsg(String msg);
}

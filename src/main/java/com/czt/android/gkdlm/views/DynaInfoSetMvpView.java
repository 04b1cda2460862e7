/*
 * Single-callback contract that receives one DynamicHomeDetailVo object for display.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicHomeDetailVo;

public interface DynaInfoSetMvpView extends IMvpView{

    void showData(DynamicHomeDetailVo data);
}

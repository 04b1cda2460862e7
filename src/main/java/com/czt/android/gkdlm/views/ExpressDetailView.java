/*
 * Single callback that delivers an ExpressRes object to the implementing screen.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.ExpressRes;

public interface ExpressDetailView extends IMvpView{

    void showExpressRes(ExpressRes data);
}

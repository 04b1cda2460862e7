/*
 * Extends IMvpView with one callback that takes an AuthorVo.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AuthorVo;

public interface ReproducedFromMvpView extends IMvpView {
    void showData(AuthorVo data);
}

/*
 * Extends IMvpView with callbacks for a published DynamicVo and a list of uploaded file path
 * Strings.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicVo;

import java.util.List;

public interface PublishReproduceMvpView extends IMvpView {
    void showPublishSuc(DynamicVo data);

    void showUpFilesSuc(List<String> paths);
}

/*
 * Extends IMvpView with callbacks for a published DynamicVo, uploaded file paths and a publish
 * signal that takes no arguments.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicVo;

import java.util.List;

public interface PublishMovingMvpView  extends IMvpView{
    void showPublishSuc(DynamicVo data);

    /**
     * Paths arrive as Strings with an isRefresh flag, which the reproduce variant does not have.
     */
    void showUpFilesSuc(List<String> paths, boolean isRefresh);

    void showPublishFile();
}

/*
 * Binds VideoPlayDetailMvpView to BasePresenter and adds no requests of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.VideoPlayDetailMvpView;

public class VideoPlayDetailPresenter extends BasePresenter<VideoPlayDetailMvpView>{
}

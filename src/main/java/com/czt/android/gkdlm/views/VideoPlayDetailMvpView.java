package com.czt.android.gkdlm.views;

/**
 * 描述：视频播放
 */
public interface VideoPlayDetailMvpView extends IMvpView {

}

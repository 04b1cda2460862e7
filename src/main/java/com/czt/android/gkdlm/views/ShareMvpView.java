package com.czt.android.gkdlm.views;

/**
 * 描述：分享
 */
public interface ShareMvpView extends IMvpView {

}

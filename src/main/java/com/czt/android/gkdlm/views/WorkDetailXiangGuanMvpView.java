package com.czt.android.gkdlm.views;

/**
 * 描述：相关推荐
 */
public interface WorkDetailXiangGuanMvpView extends IMvpView{

}

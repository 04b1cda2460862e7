package com.czt.android.gkdlm.views;

/**
 * 描述：在售商品缩略
 */
public interface WorkDetailPicListMvpView extends IMvpView{


}

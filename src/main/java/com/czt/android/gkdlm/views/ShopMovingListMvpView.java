package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MultiWrapper;

import java.util.List;

/**
 * 描述：商家动态列表页面
 */
public interface ShopMovingListMvpView extends IMvpView {

    /**
     * 描述：显示动态列表
     */
    void showData(List<MultiWrapper<DynamicVo>> dynamicVoList, boolean isRefresh);

    /**
     * 描述：全部加载完毕
     */
    void showLoadMoreEnd();

    /**
     * 描述：显示刷新完成
     */
    void showLoadMoreComplete();

    /**
     * 描述：显示删除动态成功
     */
    void showDeteleSucess(int position);


}

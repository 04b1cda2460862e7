package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicHomeVo;
import com.czt.android.gkdlm.bean.MultiWrapper;

import java.util.List;

/**
 * 描述：工作室动态详情
 */
public interface TuijianDynaInfoMvpView extends IMvpView{

    /**
     * 描述：显示刷新数据
     */
    void showData(List<MultiWrapper<DynamicHomeVo>> dynamicVoList, boolean isLoadMore);

    /**
     * 描述：全部加载完毕
     */
    void showLoadMoreEnd();

    /**
     * 描述：显示刷新完成
     */
    void showLoadMoreComplete();
}

package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.TopicVo;

import java.util.List;

/**
 * 描述：话题列表
 */
public interface TopticListMvpView extends IMvpView{

    /**
     * 描述：刷新
     */
    void showDataList(List<TopicVo> topicVoList, boolean isRefresh);

    /**
     * 描述：全部加载完毕
     */
    void showLoadMoreEnd();

    /**
     * 描述：显示刷新完成
     */
    void showLoadMoreComplete();
}

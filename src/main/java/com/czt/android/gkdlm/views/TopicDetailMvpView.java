package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.TopicVo;

/**
 * 描述：话题列表
 */
public interface TopicDetailMvpView extends IMvpView{

    /**
     * 描述：刷新
     */
    void showData(TopicVo topicVo, boolean isLoadMore);

}

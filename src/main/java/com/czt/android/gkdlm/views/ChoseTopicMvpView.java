/*
 * Paged TopicVo list contract with an isRefresh flag and separate end and complete load-more
 * callbacks.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.TopicVo;

import java.util.List;

public interface ChoseTopicMvpView extends IMvpView {

    void showLoadMoreEnd();

    void showLoadMoreComplete();

    void showDataList(List<TopicVo> dataList, boolean isRefresh);
}

/*
 * Extends IMvpView with two paging signals, a list of wrapped DynamicVo items and a TopicVo list.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.TopicVo;

import java.util.List;

public interface MovingMvpView  extends IMvpView{
    void showLoadMoreEnd();

    void showLoadMoreComplete();

    /**
     * Each DynamicVo arrives inside a MultiWrapper, and isRefresh tells this call apart from an
     * appended page.
     */
    void showData(List<MultiWrapper<DynamicVo>> data, boolean isRefresh);

    void showTopicList(List<TopicVo> data);

}

package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Evaluate;

import java.util.List;

/**
 * 描述：评论
 */
public interface WorkDetailDiscussMvpView extends IMvpView{
    /**
     * 描述：获取评价列表
     */
    void showDiscussEvaluateList(List<Evaluate> evaluateList);

    /**
     * 描述：数量
     */
    void showListNum(int num);

    /**
     * 描述：获取刷新
     */
    void showLoadMoreComplete();

    /**
     * 描述：获取刷新
     */
    void showLoadMoreEnd();

}

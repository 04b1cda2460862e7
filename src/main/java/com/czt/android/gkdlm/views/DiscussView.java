/*
 * Paged evaluation list contract whose like, unlike and delete callbacks each address one row by
 * its int position.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Evaluate;

import java.util.List;

/**
 * 作品讨论评论view
 */
public interface DiscussView extends IMvpView{

    void showDiscussEvaluateList(List<Evaluate> dataList);

    void showLoadMoreEnd();

    void showLoadMoreComplete();

    void addLike(int position);

    void removeLike(int position);

    void deleteEvaluate(int position);

    /**
     * Failure text is passed as a String for the screen to show.
     */
    void showFailMsg(String data);
}

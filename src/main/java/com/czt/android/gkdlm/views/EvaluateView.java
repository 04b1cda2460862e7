/*
 * Evaluation list contract in which every callback except showFailMsg carries an int flag,
 * loadType or type. That int lets the same methods carry results for different list kinds.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Evaluate;

import java.util.List;

public interface EvaluateView extends IMvpView{

    void showDiscussEvaluateList(int flag, List<Evaluate> dataList);

    void showLoadMoreEnd(int loadType);

    void showLoadMoreComplete(int loadType);

    void addLike(int position, int type);

    void removeLike(int position, int type);

    void deleteEvaluate(int position, int type);

    void showFailMsg(String data);
}

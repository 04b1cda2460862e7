/*
 * Evaluation detail contract: a child list, a single added entry, two kinds of deletion and
 * failure text. Unlike the list contracts, its like and unlike callbacks take no arguments.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Evaluate;

import java.util.List;

public interface EvaluateDetailView extends IMvpView{

    void showEvaluateChildList(List<Evaluate> dataList);

    void showAddEvaluate(Evaluate data);

    void deleteChildEvaluate(int position, int parentPos);

    void deleteEvaluate();

    void showFailMsg(String data);

    void addLike();

    void removeLike();
}

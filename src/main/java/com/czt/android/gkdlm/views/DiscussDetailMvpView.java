/*
 * Reply thread contract: child evaluations arrive as a list and a newly added one arrives singly.
 * Removing a child is located by two ints, which keeps it apart from removing the whole
 * evaluation.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Evaluate;

import java.util.List;

/**
 * 用户评论【内页】view
 */
public interface DiscussDetailMvpView extends IMvpView{

    void showEvaluateChildList(List<Evaluate> dataList);

    void showAddEvaluate(Evaluate data);

    void deleteChildEvaluate(int position, int parentPos);

    void deleteEvaluate();

}

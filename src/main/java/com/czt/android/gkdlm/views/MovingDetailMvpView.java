/*
 * Extends IMvpView with paging signals, one DynamicVo, reply lists and callbacks that follow reply
 * or dynamic deletion and posting.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicReply;
import com.czt.android.gkdlm.bean.DynamicReplyVo;
import com.czt.android.gkdlm.bean.DynamicVo;

import java.util.List;

public interface MovingDetailMvpView  extends IMvpView{
    void showLoadMoreEnd();

    void showLoadMoreComplete();

    void showDynamicInfo(DynamicVo data);

    /**
     * The isRefresh flag travels with the reply list, so one method covers both a refreshed list
     * and a further page.
     */
    void showReply(List<DynamicReplyVo> data, boolean isRefresh);

    void showDeteleSucess();

    /**
     * Pairs an int position with the posted DynamicReply; the interface does not define what the
     * position indexes.
     */
    void showPlSucss(int position,DynamicReply data);

    /**
     * Carries both a position and the reply's int id, so the implementer gets both values without
     * a lookup.
     */
    void deleteDynamicReplySucess(int position, int replyId);

}

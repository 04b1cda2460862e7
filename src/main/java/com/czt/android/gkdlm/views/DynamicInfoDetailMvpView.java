/*
 * Detail screen contract: one DynamicVo, then paged DynamicReplyVo replies with an isRefresh flag
 * and load-more status callbacks.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.DynamicReply;
import com.czt.android.gkdlm.bean.DynamicReplyVo;
import com.czt.android.gkdlm.bean.DynamicVo;

import java.util.List;

public interface DynamicInfoDetailMvpView extends IMvpView{
    void showDynamicInfo(DynamicVo data);

    void showReply(List<DynamicReplyVo> dataList, boolean isRefresh);

    void showLoadMoreEnd();

    void showLoadMoreComplete();

    /**
     * The int type travels with the posted DynamicReply, and this interface gives its values no
     * meaning.
     */
    void showPlSucss(int type, DynamicReply dynamicReply);

    /**
     * Identifies the deleted reply by two ints, index and pos.
     */
    void deleteDynamicReplySucess(int index, int pos);

}

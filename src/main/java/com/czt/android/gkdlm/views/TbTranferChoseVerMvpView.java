/*
 * Declares one callback that passes a work's transfer detail to the screen.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.WorksDetailForTransferVo;

/**
 * 描述：选择版本
 */
public interface TbTranferChoseVerMvpView extends IMvpView {

    void showWorkDetail(WorksDetailForTransferVo worksDetailForTransferVo);

}

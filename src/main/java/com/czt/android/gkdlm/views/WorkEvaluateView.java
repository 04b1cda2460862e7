package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AttachmentResponse;

/**
 * 描述：评论
 */
public interface WorkEvaluateView extends IMvpView{

    /**
     * 描述：图片上传成功
     */
    void showAttachmentResponse(AttachmentResponse attachmentResponse);

    /**
     * 描述：评论成功
     */
    void showAddEvaluate();

    /**
     * 描述：请求失败
     */
    void showFailMsg(String msg);

}

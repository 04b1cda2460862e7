/*
 * Extends IMvpView with a PDF download result, Reimbursement details, an AttachmentResponse and a
 * success signal.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AttachmentResponse;
import com.czt.android.gkdlm.bean.Reimbursement;

import okhttp3.ResponseBody;

public interface ReimburFreightMvpView extends IMvpView {
    /**
     * An okhttp3 ResponseBody wraps a one-shot stream, so whoever reads it must consume it once
     * and close it.
     */
    void showDownLoadPDFSucc(ResponseBody responseBody);

    void showReimburDetail(Reimbursement data);

    void showAttachmentResponse(AttachmentResponse data);

    void showReimburSucc();
}

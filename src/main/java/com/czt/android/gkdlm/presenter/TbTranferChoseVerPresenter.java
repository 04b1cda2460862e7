/*
 * Fetches one work's transfer details by id and passes them to TbTranferChoseVerMvpView. The
 * request is queued with Retrofit's enqueue, and the result is delivered only while the view is
 * set. Both a transport failure and a server-side failure reach the view as message text through
 * showFileMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.WorksDetailForTransferVo;
import com.czt.android.gkdlm.views.TbTranferChoseVerMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class TbTranferChoseVerPresenter extends BasePresenter<TbTranferChoseVerMvpView> {

    public void getWorkDetail(Integer workId){
        // workId is passed to detailForTransfer as an Integer, exactly as the caller gave it.
        mGKService.detailForTransfer(workId).enqueue(new CommonResultCallback<WorksDetailForTransferVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WorksDetailForTransferVo>> call, WorksDetailForTransferVo data) {
                // The unwrapped details go to showWorkDetail without any checks.
                super.onSuccessResponse(call, data);
                if(mMvpView!=null){
                    mMvpView.showWorkDetail(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WorksDetailForTransferVo>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView!=null){
                    // For a transport failure the Throwable's message is shown, which may be null.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WorksDetailForTransferVo>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }
        });
    }
}

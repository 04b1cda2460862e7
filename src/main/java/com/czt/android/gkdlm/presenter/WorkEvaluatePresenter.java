/*
 * Uploads evaluation images and submits discussion evaluations, one asynchronous request per call.
 * saveAttachment sends a local image file and hands the server's AttachmentResponse to the view,
 * while addEvaluate submits a prepared AddDiscussEvaluateVo and only tells the view that it
 * succeeded. Server failures from either request go to showFailMsg. The two methods share no state
 * beyond the inherited service and view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AddDiscussEvaluateVo;
import com.czt.android.gkdlm.bean.AttachmentResponse;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.views.WorkEvaluateView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class WorkEvaluatePresenter extends BasePresenter<WorkEvaluateView> {

    /***
     * 上传图片
     * */
    public void saveAttachment(String ImgUrl) {

        // ImgUrl is used as a local file path, not fetched; OkHttp reads the file when the request
        // body is written, so the file must still exist when the call runs.
        File file = new File(ImgUrl);
        // The form field is always "multipartFile" and the file name sent is always
        // multipartFile.png, whatever the real file is, with the body typed multipart/form-data.
        MultipartBody.Part parts = MultipartBody.Part.createFormData("multipartFile", "multipartFile" + ".png", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        mGKService.saveAttachment(parts)
                .enqueue(new CommonResultCallback<AttachmentResponse>() {

                    @Override
                    public void onSuccessResponse(Call<CommonResult<AttachmentResponse>> call, CommonResult<AttachmentResponse> body, AttachmentResponse attachmentResponse) {
                        super.onSuccessResponse(call, body, attachmentResponse);
                        // A success with no payload is dropped without telling the view.
                        if (mMvpView != null && attachmentResponse != null)
                            mMvpView.showAttachmentResponse(attachmentResponse);
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<AttachmentResponse>> response, String message) {
                        super.onFailResponse(response, message);
                        if (mMvpView != null)
                            mMvpView.showFailMsg(message);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<AttachmentResponse>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    /*
     * 提交讨论评价*/
    public void addEvaluate(AddDiscussEvaluateVo addDiscussEvaluateVo) {
        // The returned Evaluate is not passed on, since showAddEvaluate takes no arguments.
        mGKService.addEvaluate(addDiscussEvaluateVo).enqueue(new CommonResultCallback<Evaluate>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Evaluate>> call, CommonResult<Evaluate> body, Evaluate evaluate) {
                super.onSuccessResponse(call, body, evaluate);
                if (mMvpView != null)
                    mMvpView.showAddEvaluate();
            }

            @Override
            public void onFailResponse(Response<CommonResult<Evaluate>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null)
                    mMvpView.showFailMsg(message);
            }

            @Override
            public void onFailure(Call<CommonResult<Evaluate>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

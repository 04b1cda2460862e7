/*
 * Sends freight-reimbursement requests from the view through the inherited service and reports
 * each outcome back to the attached view. Each method builds one request and enqueues it. Its
 * callback overrides run the base callback behaviour first and then, if the inherited view
 * reference is still non-null, call one view method. Successes go to a specific display method.
 * Every failure path shown goes to showFileMsg, passing an exception message, a code string or a
 * fixed text. No state is kept between calls, so the methods can be used in any order.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AttachmentResponse;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.Reimbursement;
import com.czt.android.gkdlm.views.ReimburFreightMvpView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReimburFreightPresenter extends BasePresenter<ReimburFreightMvpView>{

    /**
     * Nothing is set up here; the service and view references are inherited from the base class.
     */
    public ReimburFreightPresenter(){

    }

    /**
     * Submits a new reimbursement; a success only triggers showReimburSucc, and the returned
     * string is not passed on.
     */
    public void addReimbursement(Reimbursement reimbursement){
        mGKService.addReimbursement(reimbursement)
                .enqueue(new CommonResultCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<String>> call, String data) {
                        // In each CommonResultCallback override here, the superclass handler runs
                        // before the view update, so whatever shared handling it does comes first.
                        super.onSuccessResponse(call, data);
                        // The response arrives asynchronously, so the view reference is rechecked
                        // here because it may be null by then.
                        if(mMvpView != null) {
                            mMvpView.showReimburSucc();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(mMvpView != null) {
                            mMvpView.showFileMsg(t.getMessage());
                        }

                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<String>> response, String code) {
                        super.onFailResponse(response, code);

                        if(mMvpView != null) {
                            // Here the view gets the code string handed in by the callback rather
                            // than a message text.
                            mMvpView.showFileMsg(code);
                        }


                    }

                    // A token timeout is shown with the same fixed network-error text as the other
                    // methods' token timeouts, not with a token-specific message.
                    @Override
                    public void onTokenOvertime(Response<CommonResult<String>> response) {
                        super.onTokenOvertime(response);
                        if(mMvpView != null) {
                            mMvpView.showFileMsg("网络连接异常");
                        }
                    }


                });
    }

    /**
     * Same flow as addReimbursement but for an edited record, ending in the same showReimburSucc
     * call, so the view cannot tell from the callback which of the two succeeded.
     */
    public void updateReimbursement(Reimbursement reimbursement){
        mGKService.updateReimbursement(reimbursement)
                .enqueue(new CommonResultCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<String>> call, String data) {
                        super.onSuccessResponse(call, data);
                        if(mMvpView != null) {
                            mMvpView.showReimburSucc();
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<String>> response, String code) {
                        super.onFailResponse(response, code);
                        if(mMvpView != null) {
                            mMvpView.showFileMsg(code);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(mMvpView != null) {
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }

                    @Override
                    public void onTokenOvertime(Response<CommonResult<String>> response) {
                        super.onTokenOvertime(response);
                        if(mMvpView != null) {
                            mMvpView.showFileMsg("网络连接异常");
                        }
                    }
                });
    }


    /**
     * Loads the reimbursement tied to an order and hands the parsed Reimbursement to
     * showReimburDetail; unlike saveAttachment, the data is passed without a null check.
     */
    public void getDetailByOrderId(String orderId){
        mGKService.getDetailByOrderId(orderId).enqueue(new CommonResultCallback<Reimbursement>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Reimbursement>> call, Reimbursement data) {
                super.onSuccessResponse(call, data);
                if(mMvpView != null) {
                    mMvpView.showReimburDetail(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Reimbursement>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }

            }

            @Override
            public void onFailResponse(Response<CommonResult<Reimbursement>> response, String code) {
                super.onFailResponse(response, code);
                if(mMvpView != null) {
                    mMvpView.showFileMsg(code);
                }

            }

            @Override
            public void onTokenOvertime(Response<CommonResult<Reimbursement>> response) {
                super.onTokenOvertime(response);
                if(mMvpView != null) {
                    mMvpView.showFileMsg("网络连接异常");
                }
            }
        });
    }




    /**
     * Uploads the file at path as one multipart part and passes the returned AttachmentResponse to
     * the view.
     */
    public void saveAttachment(String path){

        File file = new File(path);
        // The form field name and the file name are fixed, so a JPEG or PDF is still sent as
        // multipartFile.png; only the bytes come from the given file.
        MultipartBody.Part body = MultipartBody.Part.createFormData("multipartFile", "multipartFile.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        mGKService.saveAttachment(body).enqueue(new CommonResultCallback<AttachmentResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AttachmentResponse>> call, CommonResult<AttachmentResponse> body, AttachmentResponse data) {
                super.onSuccessResponse(call, body, data);
                // A success with no data payload does not reach the view.
                if(mMvpView != null && data != null) {
                    mMvpView.showAttachmentResponse(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AttachmentResponse>> response, String code) {
                super.onFailResponse(response, code);
                if(mMvpView != null) {
                    mMvpView.showFileMsg(code);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<AttachmentResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<AttachmentResponse>> response) {
                super.onTokenOvertime(response);
                if(mMvpView != null) {
                     mMvpView.showFileMsg("网络连接异常");
                }
            }

        });

    }

    /**
     * Fetches raw bytes from a URL with a plain Retrofit Callback, so none of the CommonResult
     * code or token handling applies and success means only an HTTP 2xx status.
     */
    public void downPDF(final String path){
        mGKService.downloadFileWithDynamicUrlSync(path).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if(response.isSuccessful()) {
                    if(mMvpView != null) {
                        // The view receives the unread ResponseBody and must consume and close it
                        // itself.
                        mMvpView.showDownLoadPDFSucc(response.body());
                    }
                }else{
                    if(mMvpView != null) {
                        // Any non-2xx status, such as 404 for a mistyped link, is reported as an
                        // invalid e-invoice URL, asking the user to paste a correct one.
                        mMvpView.showFileMsg("电子发票网址无效，请选择正确网址重新粘贴");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection errors end here with the exception message.
                if(mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

}

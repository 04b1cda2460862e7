/*
 * Sends a seller's uploaded files and an order-confirmation update to the backend through the
 * inherited mGKService, and reports each outcome to the attached SellerTranDeta2MvpView. Both
 * methods enqueue an asynchronous Retrofit call. Each CommonResultCallback override first runs the
 * base handling via super, then forwards data or a message to the view, but only when mMvpView is
 * non-null. Transport failures (onFailure) and server-side failures (onFailResponse) both end in
 * showFileMsg, so the view has one error channel for both requests.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.TransferOrderVo;
import com.czt.android.gkdlm.views.SellerTranDeta2MvpView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SellerTranDeta2Presenter extends BasePresenter<SellerTranDeta2MvpView> {

    /**
     * Uploads the multipart parts, keyed by form-field name, in one request. On success the
     * server's list of strings is handed unchanged to showUpFilesSuc.
     */
    public void saveFiles(Map<String, RequestBody> map){
        mGKService.saveUserFiles1(map)
            .enqueue(new CommonResultCallback<List<String>>() {
                @Override
                public void onSuccessResponse(Call<CommonResult<List<String>>> call,
                    List<String> datas) {
                    super.onSuccessResponse(call, datas);
                    // The null check skips the view update when no view is attached, so a late
                    // response does nothing beyond the base handling done by super.
                    if (mMvpView != null){
                        mMvpView.showUpFilesSuc(datas);
                    }
                }

                @Override
                public void onFailure(Call<CommonResult<List<String>>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (mMvpView != null){
                        mMvpView.showFileMsg(t.getMessage());
                    }
                }

                @Override
                public void onFailResponse(Response<CommonResult<List<String>>> response,
                    String message) {
                    super.onFailResponse(response, message);
                    if (mMvpView != null){
                        mMvpView.showFileMsg(message);
                    }
                }

                @Override
                public void onTokenOvertime(Response<CommonResult<List<String>>> response) {
                    // Token expiry goes through the same showFileMsg channel as the other errors,
                    // with no server message text.
                    super.onTokenOvertime(response);
                    if (mMvpView != null){
                        mMvpView.showFileMsg("");
                    }
                }
            });
    }

    /**
     * Sends the whole TransferOrderVo as the request. The returned Boolean is not inspected, so
     * any success response that reaches the two-argument overload calls updateOrderSuc.
     */
    public void updateOrderToConfirm(TransferOrderVo transferOrderVo) {
        mGKService.updateOrderToConfirm(transferOrderVo)
            .enqueue(new CommonResultCallback<Boolean>() {
        @Override
        public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean success) {
            super.onSuccessResponse(call, success);
            if(mMvpView != null){
                mMvpView.updateOrderSuc();
            }
        }

        @Override
        public void onSuccessResponse(Call<CommonResult<Boolean>> call,
            CommonResult<Boolean> body, Boolean success) {
            // This three-argument overload only defers to the base class; the view update lives in
            // the two-argument overload above.
            super.onSuccessResponse(call, body, success);
        }

        @Override
        public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
            super.onFailure(call, t);
            if(mMvpView != null){
                mMvpView.showFileMsg(t.getMessage());
            }

        }

        @Override
        public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
            super.onFailResponse(response, message);
            if(mMvpView != null){
                mMvpView.showFileMsg(message);
            }
        }
    });
    }
}

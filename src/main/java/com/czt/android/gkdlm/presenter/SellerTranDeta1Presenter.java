/*
 * Revokes a seller's transfer order through mGKService and reports the result to
 * SellerTranDeta1MvpView. Server error messages and transport failure messages both go to
 * showFileMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.views.SellerTranDeta1MvpView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Desc 卖家转单详情
 */
public class SellerTranDeta1Presenter extends BasePresenter<SellerTranDeta1MvpView> {

    /**
     * Revokes the transfer order with this id. A success response calls revokeTransferOrder on the
     * view only when the server returns true.
     */
    public void revokeTransferOrder(String woTransferOrderId) {
        mGKService.revokeTransferOrderById(woTransferOrderId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> body, Boolean aBoolean) {
                super.onSuccessResponse(call, body, aBoolean);
                // Boolean.TRUE.equals treats a null payload like false, so neither null nor false
                // notifies the view, and no message is shown in that case.
                if (mMvpView != null && Boolean.TRUE.equals(aBoolean)) {
                    mMvpView.revokeTransferOrder();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    // Transport failures show the Throwable's message, which may be null.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }
}

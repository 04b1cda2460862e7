/*
 * Deletes a transfer order and looks up the customer-service number system parameter, each through
 * an asynchronous call on the inherited mGKService. Every callback first runs the
 * CommonResultCallback base handling via super. It then touches the SellerTranDeta5MvpView only
 * when mMvpView is non-null. Server-side and transport failures both surface as showFileMsg text,
 * while the two success paths drive different view methods.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.views.SellerTranDeta5MvpView;

import retrofit2.Call;
import retrofit2.Response;

public class SellerTranDeta5Presenter extends BasePresenter<SellerTranDeta5MvpView> {

    /**
     * Sends only the order id to deleteTransferOrder. The outcome reaches the view through the
     * three-argument success overload or one of the two failure overrides.
     */
    public void deleteTransferOrder(String orderId) {
        mGKService.deleteTransferOrder(orderId)
            .enqueue(new CommonResultCallback<Boolean>() {
                @Override
                public void onSuccessResponse(Call<CommonResult<Boolean>> call,
                    CommonResult<Boolean> body, Boolean success) {
                    super.onSuccessResponse(call, body, success);
                    // The view's deleteTransferOrder fires only when the server's Boolean is true.
                    // A false result ends without any message to the view.
                    if (mMvpView != null && success) {
                        mMvpView.deleteTransferOrder();
                    }
                }

                @Override
                public void onFailResponse(Response<CommonResult<Boolean>> response,
                    String message) {
                    super.onFailResponse(response, message);
                    if (mMvpView != null) {
                        mMvpView.showFileMsg(message);
                    }
                }

                @Override
                public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (mMvpView != null) {
                        mMvpView.showFileMsg(t.getMessage());
                    }
                }
            });
    }

    /**
     * Fetches the parameter stored under the fixed name customer.service.number. The whole
     * SystemParam object is passed to showCoustomerId, not just one field of it.
     */
    public void getParamValueByName() {
        mGKService.getParamValueByName("customer.service.number")
            .enqueue(new CommonResultCallback<SystemParam>() {

                @Override
                public void onSuccessResponse(Call<CommonResult<SystemParam>> call,
                    CommonResult<SystemParam> body, SystemParam systemParam) {
                    super.onSuccessResponse(call, body, systemParam);
                    if (mMvpView != null) {
                        mMvpView.showCoustomerId(systemParam);
                    }
                }

                @Override
                public void onFailure(Call<CommonResult<SystemParam>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (mMvpView != null) {
                        mMvpView.showFileMsg(t.getMessage());
                    }
                }

                @Override
                public void onFailResponse(Response<CommonResult<SystemParam>> response,
                    String message) {
                    super.onFailResponse(response, message);
                    if (mMvpView != null) {
                        mMvpView.showFileMsg(message);
                    }
                }
            });
    }
}

/*
 * Sends three independent payment requests through mGKService: one creates an order, and the
 * others ask for Alipay or WeChat Pay parameters. Each call is asynchronous. The success overload
 * with the full CommonResult forwards the payload to a view method for that request, and
 * server-side failures carry their error message to showFailMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.PayOrderRequest;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.views.IMvpView;
import com.czt.android.gkdlm.views.RechargeView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Creates recharge orders and requests Alipay or WeChat Pay parameters. Transport failures reach
 * the view through showFailMsg in all three requests.
 */
public class RechargePresenter extends BasePresenter<RechargeView> {
    /**
     * The created order comes back as a plain String and goes to showGenerateOrder. Nothing here
     * links it to a later toAliPay or toWXPay call, so building the PayRequest is left to the
     * caller.
     */
    public void createOrder(PayOrderRequest request) {
        mGKService.generateOrder(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String backDatas) {
                super.onSuccessResponse(call, response, backDatas);
                // The null check covers a view that is gone when the response arrives; in that
                // case the result is dropped.
                if (mMvpView != null)
                    mMvpView.showGenerateOrder(backDatas);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null)
                    mMvpView.showFailMsg(errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                IMvpView view = mMvpView;
                // t.getMessage() is null for exceptions without a message, so showFailMsg can
                // receive null.
                if (mMvpView != null)
                    mMvpView.showFailMsg(t.getMessage());
            }
        });
    }

    /**
     * A success reaches the view through showAliPay with the returned string. Server-side
     * and transport failures go to showFailMsg.
     */
    public void toAliPay(PayRequest request) {
        mGKService.toAliPay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String backDatas) {
                super.onSuccessResponse(call, response, backDatas);
                if (mMvpView != null)
                    mMvpView.showAliPay(backDatas);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null)
                    mMvpView.showFailMsg(errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                IMvpView view = mMvpView;
                if (mMvpView != null)
                    mMvpView.showFailMsg(t.getMessage());
            }
        });
    }

    /**
     * The WeChat Pay request returns a structured WxpayResponse rather than a string, and it goes
     * unchanged to showWXPay. Failures are handled as in the other two requests.
     */
    public void toWXPay(PayRequest request) {
        mGKService.toWXPay(request).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> response, WxpayResponse backDatas) {
                super.onSuccessResponse(call, response, backDatas);
                if (mMvpView != null)
                    mMvpView.showWXPay(backDatas);
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null)
                    mMvpView.showFailMsg(errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
                IMvpView view = mMvpView;
                if (mMvpView != null)
                    mMvpView.showFailMsg(t.getMessage());
            }
        });
    }
}

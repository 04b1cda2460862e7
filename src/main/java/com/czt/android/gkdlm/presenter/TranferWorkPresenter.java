/*
 * Backs a work-transfer screen. It loads the transfer aggregate for a work and user, accepts a
 * transfer order, reads the consumer account balance, starts Alipay, WeChat or balance payment,
 * and looks up a customer-service system parameter. Each method enqueues one Retrofit call on
 * mGKService and returns immediately. Results arrive later in a CommonResultCallback whose
 * overrides call the base implementation first, then touch mMvpView only when it is non-null.
 * Errors are mostly shown through showFileMsg, while toBalancePay routes two specific error codes
 * to a separate view method.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.TransferOrderWorksAgg;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.TranferWorkMvpView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

public class TranferWorkPresenter extends BasePresenter<TranferWorkMvpView>{
    /**
     * Both identifiers are passed through unchecked. The aggregate comes back through showTranfer,
     * and errors come back through showFileMsg.
     */
    public void getTransferOrderAggByWorks(Integer workId,String userId){
        mGKService.getTransferOrderAggByWorks(workId,userId).enqueue(
                new CommonResultCallback<TransferOrderWorksAgg>() {

                    @Override
                    public void onSuccessResponse(Call<CommonResult<TransferOrderWorksAgg>> call, CommonResult<TransferOrderWorksAgg> o, TransferOrderWorksAgg transferOrderWorksAgg) {
                        super.onSuccessResponse(call, o, transferOrderWorksAgg);
                        if (mMvpView != null){
                            mMvpView.showTranfer(transferOrderWorksAgg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<TransferOrderWorksAgg>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null){
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<TransferOrderWorksAgg>> response, String msg) {
                        super.onFailResponse(response, msg);
                        if (mMvpView != null){
                            mMvpView.showFileMsg(msg);
                        }
                    }
                    // On token expiry the base handling runs first. showFileMsg is then still
                    // called, with empty text, so the view is notified on this path as well.
                    @Override
                    public void onTokenOvertime(Response<CommonResult<TransferOrderWorksAgg>> response) {
                        super.onTokenOvertime(response);
                        if (mMvpView != null){
                            mMvpView.showFileMsg("");
                        }
                    }
                }
        );
    }

    /**
     * The second service argument is always passed as null. Success reaches the view through
     * acceptTheTransferOrder.
     */
    public void acceptTheTransferOrder(String transferOrderId){
        mGKService.acceptTheTransferOrder(transferOrderId,null).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> o, Boolean aBoolean) {
                super.onSuccessResponse(call, o, aBoolean);
                if (mMvpView != null){
                    // A false payload is treated as neither success nor error, so no view method
                    // is called.
                    if (aBoolean){
                        mMvpView.acceptTheTransferOrder();
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * The account type is fixed to "CONSUMER", so this presenter never requests any other kind of
     * balance.
     */
    public void getAccountBalance(){
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> o, AccountBalance accountBalance) {
                super.onSuccessResponse(call, o, accountBalance);
                if (mMvpView != null){
                    mMvpView.showAccountBalance(accountBalance);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.showFileMsg(msg);
                }
            }

            // Token expiry is left entirely to the base class, and no view method is called.
            @Override
            public void onTokenOvertime(Response<CommonResult<AccountBalance>> response) {
                super.onTokenOvertime(response);
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView!=null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * The success payload string is handed to showAliPay unchanged, and the view interprets it.
     */
    public void toAliPay(PayRequest payRequest){
        mGKService.toAliPay(payRequest).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> o, String s) {
                super.onSuccessResponse(call, o, s);
                if (mMvpView != null){
                    mMvpView.showAliPay(s);
                }
            }

            // Transport failures run only the base handling here, so no message reaches the view
            // on this path.
            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * The WxpayResponse is forwarded as-is to showWXPay. Both failure paths report text through
     * showFileMsg.
     */
    public void toWXPay(PayRequest payRequest){
        mGKService.toWXPay(payRequest).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> o, WxpayResponse wxpayResponse) {
                super.onSuccessResponse(call, o, wxpayResponse);
                if (mMvpView != null){
                    mMvpView.showWXPay(wxpayResponse);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * The success payload string is ignored. The view only learns through showBalancePay that the
     * payment went through.
     */
    public void toBalancePay(PayRequest payRequest){
        mGKService.toBalancePay(payRequest).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> o, String s) {
                super.onSuccessResponse(call, o, s);
                if (mMvpView != null){
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    // The body is null-checked before its code is read, because a Retrofit error
                    // response has no parsed body. For example, a body whose code equals
                    // BALANCE_NOT_ENOUGH_ERROR goes to showPasswordError with that code, which
                    // lets the view tell it apart from PASSWORD_ERROR. Any other code, or a
                    // missing body, falls back to the plain message.
                    if (response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)){
                        mMvpView.showPasswordError(response.body().getCode());
                    }else{
                        mMvpView.showFileMsg(msg);
                    }
                }
            }
        });
    }
    /**
     * Always queries the parameter named "customer.service.number" and hands the returned
     * SystemParam to showCoustomerId.
     */
    public void getParamValueByName(){
        mGKService.getParamValueByName("customer.service.number").enqueue(new CommonResultCallback<SystemParam>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<SystemParam>> call, CommonResult<SystemParam> o, SystemParam s) {
                super.onSuccessResponse(call, o, s);
                if (mMvpView != null){
                    mMvpView.showCoustomerId(s);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<SystemParam>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<SystemParam>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.showFileMsg(msg);
                }
            }


        });
    }
}

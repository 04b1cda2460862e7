/*
 * Drives a buyer's transfer-order detail screen. It loads the order, the current user's profile,
 * the consumer account balance and a customer-service parameter. It starts payment by Alipay,
 * WeChat or account balance, and it cancels the order. Each method fires one asynchronous Retrofit
 * request through mGKService and returns at once, with the result arriving later in a
 * CommonResultCallback subclass. Each override calls its super method first, then, only when a
 * view is attached, hands the payload to a matching view method; most failures are reported
 * through showFileMsg. The methods keep no state of their own besides mGKService and mMvpView, so
 * they can be called in any order.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.BuyerTranferDetailsMvpView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

public class BuyerTranferDetailsPresenter extends BasePresenter<BuyerTranferDetailsMvpView>{
    /**
     * Loads the detail record of the transfer order with the given id. The view gets
     * showTranferInfo on success, and showFileMsg on a failed response, a network failure or token
     * expiry.
     */
    public void transferOrdersInfo(String id) {
        mGKService
                .transferOrdersInfo(id)
                .enqueue(new CommonResultCallback<TransferOrderDetailVo>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<TransferOrderDetailVo>> call, TransferOrderDetailVo data) {
                        // The base callback's handling runs before the view is touched; every
                        // override in this class keeps that order.
                        super.onSuccessResponse(call, data);
                        // mMvpView may be null when no view is attached, so this check skips the
                        // UI call instead of throwing.
                        if (mMvpView != null) {
                            mMvpView.showTranferInfo(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<TransferOrderDetailVo>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                        if (mMvpView != null) {
                            // errorMessage is supplied by the base callback for a failed response
                            // and is shown as is.
                            mMvpView.showFileMsg(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<TransferOrderDetailVo>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                            // Throwable.getMessage() can be null for some exceptions, and it is
                            // passed to the view unchanged.
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }

                    // Token expiry is reported through the same message method as the other
                    // failures, with no message text.
                    @Override
                    public void onTokenOvertime(Response<CommonResult<TransferOrderDetailVo>> response) {
                        super.onTokenOvertime(response);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg("");
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Fetches the current user's profile. Failed responses and network failures stop at the
        // base callback, and the view is not called.
        mGKService
                .getUserInfo()
                .enqueue(new CommonResultCallback<UserInfo>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> result, UserInfo data) {
                        super.onSuccessResponse(call, result, data);
                        // A success with a null payload is dropped, so showUserInfo is never given
                        // null.
                        if (mMvpView != null && data != null) {
                            mMvpView.showUserInfo(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<UserInfo>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                        }
                    }
                });
    }


    /**
     * Asks the server for an Alipay payment for the given request. The String payload of a success
     * is passed unchanged to showAliPay.
     */
    public void toAliPay(PayRequest params) {
        mGKService
                .toAliPay(params)
                .enqueue(new CommonResultCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> result, String data) {
                        super.onSuccessResponse(call, result, data);
                        if (mMvpView != null) {
                            mMvpView.showAliPay(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<String>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }
                });

    }

    /**
     * Follows the same flow as toAliPay, but the payload is a WxpayResponse that is handed to
     * showWXPay.
     */
    public void toWXPay(PayRequest params) {
        mGKService
                .toWXPay(params)
                .enqueue(new CommonResultCallback<WxpayResponse>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> result, WxpayResponse data) {
                        super.onSuccessResponse(call, result, data);
                        if (mMvpView != null) {
                            mMvpView.showWXPay(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }

                });
    }

    /**
     * Pays from the account balance. The String payload of a success is ignored, and the view only
     * gets showBalancePay.
     */
    public void toBalancePay(PayRequest params) {
        mGKService
                .toBalancePay(params)
                .enqueue(new CommonResultCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> result, String data) {
                        super.onSuccessResponse(call, result, data);
                        if (mMvpView != null) {
                            mMvpView.showBalancePay();
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<String>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                        if (mMvpView != null) {
                            // Two server codes take their own view path: PASSWORD_ERROR and
                            // BALANCE_NOT_ENOUGH_ERROR go to showPasswordError with the code, so
                            // the view can tell them apart. Any other code, or a response without
                            // a parsed body, falls back to showFileMsg. The null check comes first
                            // because Retrofit leaves body() null for non-2xx responses. For
                            // example, a body with code BALANCE_NOT_ENOUGH_ERROR leads to
                            // showPasswordError(BALANCE_NOT_ENOUGH_ERROR).
                            if (response.body()!=null
                                    &&(response.body().getCode() == ErrorCode.PASSWORD_ERROR
                                    ||response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)){
                                mMvpView.showPasswordError(response.body().getCode());
                            }else {
                                mMvpView.showFileMsg(errorMessage);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }

                });
    }

    /**
     * Loads the balance for the account kind named by the fixed argument CONSUMER and passes it to
     * showAccountBalance.
     */
    public void getAccountBalance() {
        mGKService
                .getAccountBalance("CONSUMER")
                .enqueue(new CommonResultCallback<AccountBalance>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> result, AccountBalance data) {
                        super.onSuccessResponse(call, result, data);
                        if (mMvpView != null) {
                            mMvpView.showAccountBalance(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<AccountBalance>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }

                });
    }


    /**
     * Looks up the system parameter named customer.service.number and passes the SystemParam to
     * showCoustomerId.
     */
    public void getParamValueByName() {
        mGKService
                .getParamValueByName("customer.service.number")
                .enqueue(new CommonResultCallback<SystemParam>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<SystemParam>> call, CommonResult<SystemParam> result, SystemParam data) {
                        super.onSuccessResponse(call, result, data);
                        if (mMvpView != null) {
                            mMvpView.showCoustomerId(data);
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
                    public void onFailResponse(Response<CommonResult<SystemParam>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(errorMessage);
                        }
                    }
                });
    }

    /**
     * Cancels the transfer order with the given id; the server answers with a Boolean payload.
     */
    public void cancelTransferOrder(String orderId) {
        mGKService
                .cancelTransferOrder(orderId)
                .enqueue(new CommonResultCallback<Boolean>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                        super.onSuccessResponse(call, result, data);
                        // Only a true payload triggers the view's cancelTransferOrder. A false one
                        // leaves the view untouched and shows no message.
                        if (mMvpView != null&&data) {
                            mMvpView.cancelTransferOrder();
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(errorMessage);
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

}

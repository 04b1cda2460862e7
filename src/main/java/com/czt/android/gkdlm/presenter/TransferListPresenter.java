/*
 * Drives a transfer-list screen. Each public method starts one asynchronous request on mGKService
 * with enqueue and passes the outcome to the attached TransferListView through an anonymous
 * CommonResultCallback subclass. The two list loaders use the same paging rule: they choose
 * between showLoadMoreEnd and showLoadMoreComplete, then show the records. The three payment
 * methods share a failure rule that turns the PAYMENT_SO_CANCEL_ERROR code into showOrderCancel.
 * Balance payment also clears the loading state in each of its callbacks. Requests are
 * independent, so replies to several calls may arrive in any order.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.TransferListResponse;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.TransferListView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 转单
 *
 */
public class TransferListPresenter extends BasePresenter<TransferListView> {

    /**
     * Loads one page of prod transfers. current, pageNum and pageSize are forwarded to the service
     * unchanged, and pageSize is used again in the callback to decide whether more pages exist.
     */
    public void getProdTransfers(int current, int pageNum, int pageSize) {
        mGKService.getProdTransfers(current, pageNum, pageSize).enqueue(new
                                                                                CommonResultCallback<TransferListResponse>() {
                                                                                    @Override
                                                                                    public void onSuccessResponse(Call<CommonResult<TransferListResponse>> call, CommonResult<TransferListResponse>
                                                                                            response, TransferListResponse data) {
                                                                                        super.onSuccessResponse(call, response, data);
                                                                                        // A short page means the end. With pageSize 10, a
                                                                                        // reply of 7 records calls showLoadMoreEnd and a
                                                                                        // reply of exactly 10 calls showLoadMoreComplete. A
                                                                                        // last page that is exactly full therefore needs one
                                                                                        // more, empty request (0 < 10) before the end is
                                                                                        // shown.
                                                                                        if (data.getRecords().size() < pageSize) {
                                                                                            mMvpView.showLoadMoreEnd();
                                                                                        } else {
                                                                                            mMvpView.showLoadMoreComplete();
                                                                                        }
                                                                                        // The records are shown after the load-more state is
                                                                                        // set, in both branches. No refresh flag is passed,
                                                                                        // so the view receives only the records.
                                                                                        mMvpView.showTransferList(data.getRecords());
                                                                                    }

                                                                                    @Override
                                                                                    public void onFailResponse(Response<CommonResult<TransferListResponse>>
                                                                                                                          response, String errorMsg) {
                                                                                        super.onFailResponse(response, errorMsg);
                                                                                        // A failed server reply shows errorMsg, but only
                                                                                        // while a view is attached.
                                                                                        if (mMvpView != null) {
                                                                                            mMvpView.showFailMsg(errorMsg);
                                                                                        }
                                                                                    }

                                                                                    // Transport failures, where there is no reply at
                                                                                    // all, only run the base handling, so the list's
                                                                                    // load-more state is left unchanged here.
                                                                                    @Override
                                                                                    public void onFailure(Call<CommonResult<TransferListResponse>> call, Throwable t) {
                                                                                        super.onFailure(call, t);
                                                                                    }
                                                                                });
    }

    /**
     * Follows the same flow as getProdTransfers against the work-transfer endpoint. The paging
     * rule and the view calls match it line for line.
     */
    public void getWorkTransfers(int current, int pageNum, int pageSize) {
        mGKService.getWorkTransfers(current, pageNum, pageSize).enqueue(new
                                                                                CommonResultCallback<TransferListResponse>() {
                                                                                    @Override
                                                                                    public void onSuccessResponse(Call<CommonResult<TransferListResponse>> call, CommonResult<TransferListResponse>
                                                                                            response, TransferListResponse data) {
                                                                                        super.onSuccessResponse(call, response, data);
                                                                                        // Same short-page rule: fewer records than pageSize
                                                                                        // ends loading, and a full page keeps it enabled.
                                                                                        if (data.getRecords().size() < pageSize) {
                                                                                            mMvpView.showLoadMoreEnd();
                                                                                        } else {
                                                                                            mMvpView.showLoadMoreComplete();
                                                                                        }
                                                                                        mMvpView.showTransferList(data.getRecords());
                                                                                    }

                                                                                    @Override
                                                                                    public void onFailResponse(Response<CommonResult<TransferListResponse>>
                                                                                                                          response, String errorMsg) {
                                                                                        super.onFailResponse(response, errorMsg);
                                                                                        if (mMvpView != null) {
                                                                                            mMvpView.showFailMsg(errorMsg);
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onFailure(Call<CommonResult<TransferListResponse>> call, Throwable t) {
                                                                                        super.onFailure(call, t);
                                                                                    }
                                                                                });
    }


    /**
     * Fetches user info with no arguments. The view is updated only when a view is attached and
     * the reply carries data. Failures get no handling beyond the base callback.
     */
    public void getUserInfo() {
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> response,
                                             UserInfo data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null && data != null) {
                    mMvpView.showUserInfo(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response,
                                          String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Accepts the transfer order identified by soId. The service's second argument is always
     * passed as null here.
     */
    public void acceptTheTransferOrder(String soId) {
        mGKService.acceptTheTransferOrder(soId, null).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean>
                    response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                // data is a Boolean that is unboxed in this test, so the view hears of acceptance
                // only when the server returns true. A false result produces no view call at all.
                if (mMvpView != null && data) {
                    mMvpView.acceptTheTransferOrder();
                }
            }

            // A server-side rejection shows errorMsg, while a transport failure adds nothing
            // beyond the base callback.
            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String
                    errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Requests a payment string for payRequest and passes it to showAliPay unmodified. Nothing in
     * this presenter reads its contents.
     */
    public void toAliPay(PayRequest payRequest) {
        mGKService.toAliPay(payRequest).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String>
                    response, String data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showAliPay(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String
                    errorMsg) {
                super.onFailResponse(response, errorMsg);
                // The body is checked for null before its code is read, because a Retrofit error
                // response carries no parsed body. A cancelled order (PAYMENT_SO_CANCEL_ERROR)
                // gets its own view call instead of the generic message.
                if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFailMsg(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Same flow as toAliPay, except that the success payload is a WxpayResponse object handed to
     * showWXPay.
     */
    public void toWXPay(PayRequest payRequest) {
        mGKService.toWXPay(payRequest).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call,
                                             CommonResult<WxpayResponse> response, WxpayResponse
                                                     data) {
                super.onSuccessResponse(call, response, data);
                // The WxpayResponse is forwarded whole, and none of its fields are read here.
                if (mMvpView != null) {
                    mMvpView.showWXPay(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String
                    errorMsg) {
                super.onFailResponse(response, errorMsg);
                // Same cancel check as toAliPay: PAYMENT_SO_CANCEL_ERROR leads to showOrderCancel,
                // and any other failure, including one without a body, leads to showFailMsg.
                if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFailMsg(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Pays from the account balance. Unlike the other two payment methods, it calls hideLoading in
     * all three callbacks, so a loading state shown before the call is cleared however the request
     * ends.
     */
    public void toBalancePay(PayRequest payRequest) {
        mGKService.toBalancePay(payRequest).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String>
                    response, String data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response,
                                          String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                    // Error codes are tested in a fixed order. PASSWORD_ERROR or
                    // BALANCE_NOT_ENOUGH_ERROR go to showPasswordError along with the code itself,
                    // so the view can tell them apart. PAYMENT_SO_CANCEL_ERROR goes next to
                    // showOrderCancel. Anything else, including a missing body, falls back to
                    // showFailMsg.
                    if (response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)) {
                        mMvpView.showPasswordError(response.body().getCode());
                    } else if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                        mMvpView.showOrderCancel();
                    } else {
                        mMvpView.showFailMsg(errorMsg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                // A transport failure shows no message, but hideLoading is still called, since no
                // other path in this presenter clears the loading state for this request.
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                }
            }
        });
    }

    /**
     * Reads the balance for the fixed account type "CONSUMER". Only a success reaches the view,
     * and failures are left to the base callback.
     */
    public void getAccountBalance() {
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>
                () {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call,
                                             CommonResult<AccountBalance> response,
                                             AccountBalance data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // Unlike getUserInfo, data is not null-checked before it is handed to the
                    // view.
                    mMvpView.showAccountBalance(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> response, String
                    errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

/*
 * Drives the transfer screens. It pages the user's buy or sell transfers; cancels, revokes or
 * deletes an order; starts Alipay, WeChat or balance payment; and fetches user info, account
 * balance and agent order counts. Each public method enqueues one mGKService call, and its
 * callback updates MyTransferView only when mMvpView is non-null. The callbacks capture buyOrSell
 * and position and echo them back to the view, so it can tell which list or row a reply belongs
 * to. For payments, failures are sorted by the server's error code before a generic message is
 * shown.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.AgentSomeOrdersCntRes;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.TransferListResponse;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.MyTransferView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

public class MyTransferPresenter extends BasePresenter<MyTransferView> {

    public void getTransferList(int buyOrSell, int pageNo, int pageSize) {
        // The user id is not a parameter; getUserData() is dereferenced at once, so it must be
        // non-null when this is called.
        mGKService.getUserTransfers(buyOrSell, pageNo, pageSize, BaseData.getUserData().getUserId()).enqueue(new CommonResultCallback<TransferListResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<TransferListResponse>> call, CommonResult<TransferListResponse> resultCommonResult, TransferListResponse result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null) {
                    // pageSize decides the load-more state. With pageSize 10, 7 records call
                    // showLoadMoreEnd and 10 records call showLoadMoreComplete; either way this
                    // happens before the records are shown.
                    if (result.getRecords().size() < pageSize) {
                        mMvpView.showLoadMoreEnd(buyOrSell);
                    } else {
                        mMvpView.showLoadMoreComplete(buyOrSell);
                    }
                    mMvpView.showTransferList(buyOrSell, result.getRecords());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<TransferListResponse>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
                if (mMvpView != null) {
                    // Server-side failures reach the view as msg; network failures in onFailure
                    // call no view method.
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<TransferListResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void refreshTransferList(int buyOrSell, int pageNo) {
        // Fetches a single record, not a page. The page size is fixed at 1 and the page number is
        // pageNo + 1, so pageNo 4 asks for page 5 of one-record pages. The result goes to
        // refreshTransferList and leaves the load-more state untouched.
        mGKService.getUserTransfers(buyOrSell, pageNo + 1, 1, BaseData.getUserData().getUserId()).enqueue(new CommonResultCallback<TransferListResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<TransferListResponse>> call, CommonResult<TransferListResponse> resultCommonResult, TransferListResponse result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null) {
                    mMvpView.refreshTransferList(buyOrSell, result.getRecords());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<TransferListResponse>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<TransferListResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void cancelTransferOrder(String orderNo) {
        mGKService.cancelTransferOrder(orderNo).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> resultCommonResult, Boolean result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                // The view's cancelTransferOrder runs only when the server answers true; a false
                // answer is kept from the view, and failures show msg.
                if (mMvpView != null && result) {
                    mMvpView.cancelTransferOrder();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void revokeTransferOrder(String orderNo) {
        mGKService.revokeTransferOrderById(orderNo).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> resultCommonResult, Boolean result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                // Like cancel and delete, the view is told of a revoke only when the server
                // returns true.
                if (mMvpView != null && Boolean.TRUE.equals(result)) {
                    // Boolean.TRUE.equals treats a null result as false, so a null result also
                    // skips the view.
                    mMvpView.revokeTransferOrder();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    /**
     * After a true reply, position is echoed to the view's deleteTransferOrder. Both failure paths
     * use showFileMsg rather than showFailMsg. onFailure passes t.getMessage(), which is null for
     * throwables created without a message, and that null goes to the view as is.
     */
    public void deleteTransferOrder(String orderNo, int position) {
        mGKService.deleteTransferOrder(orderNo).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> resultCommonResult, Boolean result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null && result) {
                    mMvpView.deleteTransferOrder(position);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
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

    public void getUserInfo() {
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> resultCommonResult, UserInfo result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                // A null result is skipped, and failures of either kind leave the view untouched.
                if (mMvpView != null && result != null) {
                    mMvpView.showUserInfo(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void toAliPay(PayRequest request) {
        mGKService.toAliPay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> resultCommonResult, String result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null) {
                    // The string the server returns is handed to showAliPay as is.
                    mMvpView.showAliPay(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
                if (mMvpView != null) {
                    // body() is checked first because Retrofit gives no parsed body for an
                    // unsuccessful HTTP response. A body carrying PAYMENT_SO_CANCEL_ERROR is
                    // routed to showOrderCancel; anything else, including a null body, shows msg.
                    if (tResponse.body() != null && tResponse.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                        mMvpView.showOrderCancel();
                    } else {
                        mMvpView.showFailMsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void toWXPay(PayRequest request) {
        // Follows the same flow as toAliPay, including the cancel-code check on failure, but the
        // success payload is a WxpayResponse passed to showWXPay.
        mGKService.toWXPay(request).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> resultCommonResult, WxpayResponse result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null) {
                    mMvpView.showWXPay(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
                if (mMvpView != null) {
                    if (tResponse.body() != null && tResponse.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                        mMvpView.showOrderCancel();
                    } else {
                        mMvpView.showFailMsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void toBalancePay(PayRequest request) {
        mGKService.toBalancePay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> resultCommonResult, String result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null) {
                    // The success string is not used; showBalancePay takes no argument.
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
                if (mMvpView != null) {
                    // PASSWORD_ERROR and BALANCE_NOT_ENOUGH_ERROR both go to showPasswordError,
                    // which receives the code so it can tell them apart. These codes are checked
                    // before the cancel code, and any other case, including a null body, shows
                    // msg.
                    if (tResponse.body() != null && (tResponse.body().getCode() == ErrorCode.PASSWORD_ERROR || tResponse.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)) {
                        mMvpView.showPasswordError(tResponse.body().getCode());
                    } else if (tResponse.body() != null && tResponse.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                        mMvpView.showOrderCancel();
                    } else {
                        mMvpView.showFailMsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void getAccountBalance() {
        // Asks for the balance of the fixed account kind "CONSUMER" and passes the result to the
        // view without a null check; failures are not shown.
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> resultCommonResult, AccountBalance result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null) {
                    mMvpView.showAccountBalance(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void getAgentSomeOrdersCnt() {
        mGKService.getAgentSomeOrdersCnt().enqueue(new CommonResultCallback<AgentSomeOrdersCntRes>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AgentSomeOrdersCntRes>> call, CommonResult<AgentSomeOrdersCntRes> resultCommonResult, AgentSomeOrdersCntRes result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                // Only a non-null result reaches the view, and both failure paths do nothing
                // beyond super.
                if (mMvpView != null && result != null) {
                    mMvpView.showAgentSomeOrdersCnt(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AgentSomeOrdersCntRes>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
                if (mMvpView != null) {
                }
            }
            @Override
            public void onFailure(Call<CommonResult<AgentSomeOrdersCntRes>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }
}

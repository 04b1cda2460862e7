/*
 * Drives a keeps list screen and its payment step by sending requests through mGKService and
 * passing each result to the attached ReserveListView. Every public method builds its request,
 * enqueues it so the reply comes back later through a CommonResultCallback, and each callback that
 * uses the view checks that mMvpView is not null before using it. Two methods load keeps filtered
 * by a status string, one as a page and one as a single record. Three pay methods send the same
 * PayRequest through different channels and turn certain server error codes into dedicated view
 * calls. The user-info and balance methods feed the view's profile and balance display.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.PageUserKeeps;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.bean.UserKeepsQueryBean;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.ReserveListView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

public class ReserveListPresenter extends BasePresenter<ReserveListView> {
    /**
     * Loads page `current` of `size` keeps that match `status` and tells the view whether more
     * pages may follow; a null page body skips the view entirely, so neither the list nor the
     * load-more state changes.
     */
    public void getPagedKeepsByUser(int current, int size, String status) {

        UserKeepsQueryBean userKeepsQueryBean = new UserKeepsQueryBean();
        userKeepsQueryBean.setStatus(status);

        mGKService.getPagedKeepsByUser(current, size, userKeepsQueryBean).enqueue(new CommonResultCallback<PageUserKeeps>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<PageUserKeeps>> call, CommonResult<PageUserKeeps> body, PageUserKeeps pageUserKeeps) {
                super.onSuccessResponse(call, body, pageUserKeeps);
                if (mMvpView != null && pageUserKeeps != null) {
                    mMvpView.showListData(pageUserKeeps);
                    // The end test uses a fixed 10, not `size`: 7 records call showLoadMoreEnd,
                    // while 10 or more call showLoadMoreComplete. The threshold therefore matches
                    // the page size only when callers pass 10. A null records list takes the else
                    // branch and leaves loading open.
                    if (pageUserKeeps.getRecords() != null && pageUserKeeps.getRecords().size() < 10) {
                        mMvpView.showLoadMoreEnd();
                    } else {
                        mMvpView.showLoadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<PageUserKeeps>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<PageUserKeeps>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    /**
     * Asks for page current + 1 with a page size of 1, so each page holds one record; for example,
     * current 4 requests page 5. The result goes to showRefreshData rather than showListData and
     * does not touch the load-more state.
     */
    public void refreshPagedKeepsByUser(int current, String status) {
        UserKeepsQueryBean userKeepsQueryBean = new UserKeepsQueryBean();
        userKeepsQueryBean.setStatus(status);

        mGKService.getPagedKeepsByUser(current + 1, 1, userKeepsQueryBean).enqueue(new CommonResultCallback<PageUserKeeps>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<PageUserKeeps>> call, CommonResult<PageUserKeeps> body, PageUserKeeps pageUserKeeps) {
                super.onSuccessResponse(call, body, pageUserKeeps);
                if (mMvpView != null && pageUserKeeps != null) {
                    mMvpView.showRefreshData(pageUserKeeps);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<PageUserKeeps>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<PageUserKeeps>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    /**
     * 获取个人资料
     */
    public void getUserInfo() {
        // The profile reaches showUserInfo only when it is non-null; server errors and transport
        // failures go only to the base callback, so the view shows nothing for them.
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> body, UserInfo userInfo) {
                super.onSuccessResponse(call, body, userInfo);
                if (mMvpView != null && userInfo != null) {
                    mMvpView.showUserInfo(userInfo);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String msg) {
                super.onFailResponse(response, msg);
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
     * The success payload string is passed straight to showAliPay, with no null check on it.
     */
    public void toAliPay(PayRequest payRequest) {
        mGKService.toAliPay(payRequest).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> body, String s) {
                super.onSuccessResponse(call, body, s);
                if (mMvpView != null) {
                    mMvpView.showAliPay(s);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView == null) {
                    return;
                }
                // The cancelled-order code is read from the parsed error body; when
                // response.body() is null or holds any other code, the generic msg goes to
                // showFailMsg instead.
                if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR.intValue()) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFailMsg(msg);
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

    /**
     * Works the same way as toAliPay, except that the success payload is a WxpayResponse handed to
     * showWXPay; failures are mapped the same way.
     */
    public void toWXPay(PayRequest payRequest) {
        mGKService.toWXPay(payRequest).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> body, WxpayResponse wxpayResponse) {
                super.onSuccessResponse(call, body, wxpayResponse);
                if (mMvpView != null) {
                    mMvpView.showWXPay(wxpayResponse);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR.intValue()) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFailMsg(msg);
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

    /**
     * Unlike the other two pay methods, every callback here that finds a view calls hideLoading
     * first, including the transport-failure path in onFailure, which shows no message.
     */
    public void toBalancePay(PayRequest payRequest) {
        mGKService.toBalancePay(payRequest).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> body, String s) {
                super.onSuccessResponse(call, body, s);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                    // Wrong password and insufficient balance both go to showPasswordError with
                    // the raw code, so the view can tell them apart. A cancelled order is checked
                    // next. Anything else, including a null body, falls through to showFailMsg.
                    if (response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR.intValue() ||
                            response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR.intValue())) {
                        mMvpView.showPasswordError(response.body().getCode());
                    } else if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR.intValue()) {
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
                    mMvpView.hideLoading();
                }
            }
        });
    }

    /**
     * Queries the balance for the fixed account type "CONSUMER"; the result is passed to
     * showAccountBalance even when null. Failures are left to the base callback.
     */
    public void getAccountBalance() {
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> body, AccountBalance balance) {
                super.onSuccessResponse(call, body, balance);
                if (mMvpView != null) {
                    mMvpView.showAccountBalance(balance);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

}

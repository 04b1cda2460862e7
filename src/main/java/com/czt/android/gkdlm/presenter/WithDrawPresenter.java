/*
 * Handles WithDrawView's server calls. These generate a payment order, read user info, submit a
 * withdrawal with an account, an SMS code and an amount, and send third-party login codes. Each
 * method enqueues one request on mGKService and maps the reply to a single view call, and most
 * failures are reported through showFailMsg. withdraw routes PASSWORD_ERROR and
 * BALANCE_NOT_ENOUGH_ERROR to showPasswordError. getAliLoginData has two overloads with different
 * endpoints and result types: the no-argument one delivers a string, and the one taking a code
 * reports only completion.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.PayOrderRequest;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.views.WithDrawView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现
 *
 */
public class WithDrawPresenter extends BasePresenter<WithDrawView> {

    /**
     * Creates a payment order from request. The returned string goes to showGenerateOrder unchanged.
     */
    public void createOrder(PayOrderRequest request) {
        mGKService.generateOrder(request).enqueue(new
                CommonResultCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String>
                            response, String data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null) {
                            mMvpView.showGenerateOrder(data);
                        }
                    }

                    // A server-side failure shows errorMsg, and a transport failure adds nothing
                    // beyond the base callback.
                    @Override
                    public void onFailResponse(Response<CommonResult<String>> response, String
                            errorMsg) {
                        super.onFailResponse(response, errorMsg);
                        if (mMvpView != null) {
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
     * Fetches user info. The view is updated only when a view is attached and data is non-null,
     * and failures are left to the base callback.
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
     * aliAccount, smsCode and amount are sent as strings exactly as given. amount is neither
     * parsed nor checked in this method.
     */
    public void withdraw(String aliAccount, String smsCode, String amount) {
        mGKService.getWithDrawData(aliAccount, smsCode, amount).enqueue(new CommonResultCallback<Boolean>
                () {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean>
                    response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                // data is unboxed, so only a true reply reaches showWithDrawData, and a false
                // reply produces no view call.
                if (mMvpView != null && data) {
                    mMvpView.showWithDrawData();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String
                    errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    // The code is passed along so the view can separate a wrong password from an
                    // insufficient balance. Every other failure, including one without a parsed
                    // body, shows errorMsg.
                    if (response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)) {
                        mMvpView.showPasswordError(response.body().getCode());
                    } else {
                        mMvpView.showFailMsg(errorMsg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
    /**
     * Sends the login code to the server. The returned UserData is not passed to the view, which
     * is only told through showWXLogin that the request succeeded.
     */
    public void getWXLoginData(String code) {
        mGKService.getWXLoginData(code).enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, CommonResult<UserData>
                    response, UserData data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showWXLogin();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String
                    errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(errorMsg);

                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * This overload takes no code and receives a string, which reaches the view only when it is
     * non-null.
     */
    public void getAliLoginData() {
        mGKService.getAliLoginData().enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String>
                    response, String data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null && data != null) {
                    mMvpView.showAliLoginData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String
                    errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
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
     * This overload sends code to a different service method, getALiLoginData. showAliLogin is
     * called on any successful reply, whether the Boolean data is true or false.
     */
    public void getAliLoginData(String code) {
        mGKService.getALiLoginData(code).enqueue(new CommonResultCallback<Boolean>
                () {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean>
                    response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showAliLogin();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String
                    errorMsg) {
                // A server-side failure shows errorMsg, and a transport failure adds nothing
                // beyond the base callback.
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
}

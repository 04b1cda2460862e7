/*
 * Refreshes the login token and loads the user profile for a screen, each through one asynchronous
 * request on mGKService. A successful refresh stores the returned UserData with
 * BaseData.setUserData and then tells the view. A refresh answered with CODE_TOKEN_OVERTIME is
 * reported separately from other failures. getUserInfo passes a non-null profile, or any failure
 * message, to the view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.bean.UserToken;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.views.CreateShopSucMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class CreateShopSucPresenter extends BasePresenter<CreateShopSucMvpView> {


    /**
     * 获取Token
     */
    public void getRefreshTokenData(int userId, String refreshToken) {
        // The user id and refresh token are wrapped in a UserToken that forms the request body.
        UserToken userToken = new UserToken();
        userToken.setUserId(userId);
        userToken.setRefreshToken(refreshToken);
        mGKService
                .getRefreshTokenData(userToken)
                .enqueue(new CommonResultCallback<UserData>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<UserData>> call,
                                                  CommonResult<UserData> result, UserData data) {
                        super.onSuccessResponse(call, result, data);
                        if (mMvpView != null) {
                            // The new user data is stored before showTokenSucss is called, so
                            // anything the view reads from BaseData in that call already sees it.
                            // Because this step sits inside the view check, nothing is stored when
                            // no view is attached.
                            BaseData.setUserData(data);
                            mMvpView.showTokenSucss();
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<UserData>> response,
                                               String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                        if (mMvpView != null) {
                            // A body whose code is CODE_TOKEN_OVERTIME is routed to
                            // showTokenUnable. A missing body, which Retrofit gives for non-2xx
                            // responses, or any other code goes to showFileMsg.
                            if (response.body() != null && response.body().getCode() == CommonResult.CODE_TOKEN_OVERTIME) {
                                mMvpView.showTokenUnable();
                            } else {
                                mMvpView.showFileMsg(errorMessage);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                            // Throwable.getMessage() can be null, and it is passed on unchanged.
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        mGKService
                .getUserInfo()
                .enqueue(new CommonResultCallback<UserInfo>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<UserInfo>> call,
                                                  CommonResult<UserInfo> result, UserInfo data) {
                        super.onSuccessResponse(call, result, data);
                        // A null payload is dropped, so showUserInfo never gets null. Unlike the
                        // refresh, every failure here is shown to the view as a message.
                        if (mMvpView != null && data != null) {
                            mMvpView.showUserInfo(data);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<UserInfo>> response,
                                               String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }
                });
    }
}

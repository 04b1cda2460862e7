/*
 * Drives a settings screen. Each public method starts one asynchronous Retrofit request through
 * mGKService and reports the outcome to the attached SettingView. Every callback first runs the
 * CommonResultCallback super method, then touches the view only when mMvpView is non-null, so
 * replies that arrive after the view is gone change no UI. Logout and token refresh also write to
 * the shared BaseData store, clearing or replacing cached user data that other code reads. The
 * calls are independent of one another; none requires another to run first.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.bean.UserToken;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.views.SettingView;

import retrofit2.Call;
import retrofit2.Response;

public class SettingPresenter extends BasePresenter<SettingView> {

    /**
     * 退出
     */
    public void getLogoutData() {
        // The logout outcome arrives through onSuccessResponse, which still checks the response
        // code before it clears anything.
        mGKService.getLogoutData().enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // Only a CODE_SUCCESS reply clears the cached user data and user info and
                    // notifies the view. Any other code reaching this callback leaves the local
                    // session in place and sends nothing to the view.
                    if (response.getCode() == CommonResult.CODE_SUCCESS) {
                        //推出成功删除用户基本信息
                        BaseData.setUserData(null);
                        BaseData.setUserInfo(null);
                        mMvpView.showLogoutData();
                    }
                }
            }

            // Failure callbacks here pass only to the base callback, so a failed logout produces
            // no view change and keeps the cached session.
            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String bodyCode) {
                super.onFailResponse(response, bodyCode);
                if (mMvpView != null) {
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

    public void getWXLoginData(final String code) {
        // The code is forwarded unchanged. The returned UserData is not stored here; the view is
        // only told the login succeeded.
        mGKService.getWXLoginData(code).enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, CommonResult<UserData> response, UserData data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showWXLogin();
                }
            }
            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(message);
                }
            }
            @Override
            public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void getAliLoginData() {
        // The parameterless overload fetches a string and passes it to showAliLoginData only when
        // it is non-null. The overload below takes an authCode and sends that back to the server.
        mGKService.getAliLoginData().enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    if (data!=null){
                        mMvpView.showAliLoginData(data);
                    }
                }
            }
            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(message);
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
     * For this overload, a successful reply calls showAliLogin without looking at the returned
     * Boolean.
     */
    public void getAliLoginData(final String authCode) {
        mGKService.getALiLoginData(authCode).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showAliLogin();
                }
            }
            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(message);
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

    public void getUserInfo() {
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> response, UserInfo data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    if (data != null){
                        mMvpView.showUserInfo(data);
                    }
                }
            }

            // A failed user-info fetch is not shown to the view; only the base callback sees it.
            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String message) {
                super.onFailResponse(response, message);
            }
            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void getRefreshTokenData(int userId,String refreshToken) {
        // userId and refreshToken are wrapped into a UserToken, which is sent as the request body.
        UserToken userToken  = new UserToken();
        userToken.setUserId(userId);
        userToken.setRefreshToken(refreshToken);
        mGKService.getRefreshTokenData(userToken).enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, CommonResult<UserData> response, UserData data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // The reply replaces the cached BaseData user data, so later reads see the
                    // refreshed token. This write sits inside the view check, so it runs only
                    // while a view is attached.
                    BaseData.setUserData(data);
                    mMvpView.showTokenSucss();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    // On an HTTP-level failure Retrofit's body() can be null, so it is checked
                    // before its code is read. Only CODE_TOKEN_OVERTIME maps to showTokenUnable;
                    // other failure codes stay silent.
                    if (response.body()!=null){
                        if (response.body().getCode()==CommonResult.CODE_TOKEN_OVERTIME){
                            mMvpView.showTokenUnable();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    /**
     * 根据属性关键字，获取值
     */
    public void getParamValueByName() {
        // Looks up the system parameter with the key customer.service.number and hands the whole
        // SystemParam to showCoustomerId.
        mGKService.getParamValueByName("customer.service.number").enqueue(new CommonResultCallback<SystemParam>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<SystemParam>> call, CommonResult<SystemParam> response,SystemParam data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView!=null){
                    mMvpView.showCoustomerId(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<SystemParam>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView!=null){
                    // A transport failure shows the throwable's message. A server-side failure,
                    // below, shows the server message through the same view method.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<SystemParam>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView!=null){
                    mMvpView.showFileMsg(message);
                }
            }
        });
    }
}

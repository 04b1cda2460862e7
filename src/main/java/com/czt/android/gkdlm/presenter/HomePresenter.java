/*
 * Backs the home screen with five independent requests: user info, consumer account balance, agent
 * order counts, card count and a push overview. Each request is enqueued on the shared service and
 * reports to its own view method. Nothing in this class orders the calls, so their responses can
 * arrive in any order. Failures reach the base callback, and no failure branch here tells the view
 * anything. Some success paths skip a null payload while others pass it through unchecked.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.AgentSomeOrdersCntRes;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.PushOverViewRes;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.views.HomeMvpView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class HomePresenter extends BasePresenter<HomeMvpView> {

    public void getUserInfo() {
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> result, UserInfo data) {
                super.onSuccessResponse(call, result, data);
                // The view receives user info only when a view is attached and the payload is
                // non-null, so showUserInfo never gets null from here.
                if (mMvpView != null && data != null) {
                    mMvpView.showUserInfo(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    if (response.body() != null) {
                        response.body().getCode();
                    }
                }

            }

            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable e) {
                super.onFailure(call, e);
                if (mMvpView != null) {
                }
            }

            @Override
            public void onResponse(Call<CommonResult<UserInfo>> call, Response<CommonResult<UserInfo>> response) {
                super.onResponse(call, response);
            }
        });
    }

    /**
     * The account type is fixed to "CONSUMER". Unlike getUserInfo, this path passes a null balance
     * to showAccountBalance unchecked.
     */
    public void getAccountBalance() {
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> result, AccountBalance data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.showAccountBalance(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable e) {
                super.onFailure(call, e);
                if (mMvpView != null) {
                }
            }
        });
    }

    public void getAgentSomeOrdersCnt() {
        mGKService.getAgentSomeOrdersCnt().enqueue(new CommonResultCallback<AgentSomeOrdersCntRes>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AgentSomeOrdersCntRes>> call, CommonResult<AgentSomeOrdersCntRes> result, AgentSomeOrdersCntRes data) {
                super.onSuccessResponse(call, result, data);
                // As with user info, a null count object is filtered out before it reaches
                // showAgentSomeOrdersCnt.
                if (mMvpView != null && data != null) {
                    mMvpView.showAgentSomeOrdersCnt(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AgentSomeOrdersCntRes>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                }
            }

            @Override
            public void onFailure(Call<CommonResult<AgentSomeOrdersCntRes>> call, Throwable e) {
                super.onFailure(call, e);
                if (mMvpView != null) {
                }
            }
        });
    }

    /**
     * The server answers with a map of string keys to counts, and only the entry under key "1" is
     * shown.
     */
    public void getCardCount() {
        mGKService.getCardCount().enqueue(new CommonResultCallback<Map<String, Integer>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Map<String, Integer>>> call, Map<String, Integer> data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    // If key "1" is absent, Map.get returns null, and showCardCount receives null.
                    mMvpView.showCardCount(data.get("1"));
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Map<String, Integer>>> call, Throwable e) {
                super.onFailure(call, e);
            }

            @Override
            public void onFailResponse(Response<CommonResult<Map<String, Integer>>> response, String msg) {
                super.onFailResponse(response, msg);
            }
        });
    }

    /**
     * The push overview goes to initNofitMsgView without a null check, and failures reach only the
     * base callback.
     */
    public void getOrderNotificationMsg() {
        mGKService.overView().enqueue(new CommonResultCallback<PushOverViewRes>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<PushOverViewRes>> call, CommonResult<PushOverViewRes> result, PushOverViewRes data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.initNofitMsgView(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<PushOverViewRes>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<PushOverViewRes>> call, Throwable e) {
                super.onFailure(call, e);
            }
        });
    }

}

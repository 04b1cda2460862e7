/*
 * Loads one assist coupon's details and the assist rule text as two independent asynchronous
 * requests, each pushing its result to the bound view. The details request shows server errors and
 * hides loading on network failure. The rule request ignores both kinds of failure, so the view
 * receives nothing when it fails.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AssistVo;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.views.AssistCardMvpView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 助力包邮券详情与活动规则
 */
public class AssistCardPresenter extends BasePresenter<AssistCardMvpView> {

    /**
     * Fetches details by coupon id and passes the payload to showAssistData without a null check.
     */
    public void getAssistInfo(Integer id) {
        mGKService.getAssistInfo(id).enqueue(new CommonResultCallback<AssistVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AssistVo>> call, CommonResult<AssistVo> body, AssistVo data) {
                super.onSuccessResponse(call, body, data);
                if (mMvpView != null) {
                    mMvpView.showAssistData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AssistVo>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<AssistVo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                }
            }
        });
    }

    /**
     * 助力规则文案
     */
    public void getParamValueByName() {
        // The rule text is a server system parameter looked up by the fixed name
        // coupon.assist.rule; a different name would fetch a different parameter.
        mGKService.getParamValueByName("coupon.assist.rule").enqueue(new CommonResultCallback<SystemParam>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<SystemParam>> call, CommonResult<SystemParam> body, SystemParam data) {
                super.onSuccessResponse(call, body, data);
                // Only a non-null parameter is forwarded, and it goes to showCoustomerId.
                if (mMvpView != null && data != null) {
                    mMvpView.showCoustomerId(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<SystemParam>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<SystemParam>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

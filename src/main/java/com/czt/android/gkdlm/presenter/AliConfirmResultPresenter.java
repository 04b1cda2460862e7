/*
 * Asks the server for the real-name certification result and notifies the bound view only when the
 * returned string is exactly SUCCESS. Any other value leaves the view untouched. A server error
 * shows its message, and a network failure is handled only by the superclass callback.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.views.AliConfirmResultMvpView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 查询实名认证结果；成功时通知界面，否则界面保持未认证状态
 */
public class AliConfirmResultPresenter extends BasePresenter<AliConfirmResultMvpView> {

    /**
     * equals is called on the literal, so a null payload counts as not certified instead of
     * throwing.
     */
    public void queryCertify() {
        mGKService.queryCertify().enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                super.onSuccessResponse(call, response, data);
                // FAIL: 认证未完成, the page stays as it is
                if (mMvpView != null && "SUCCESS".equals(data)) {
                    mMvpView.showConfirmSuc();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

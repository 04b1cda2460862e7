/*
 * Starts identity certification: certifyInit sends the real name and ID number and passes the
 * string returned by the server to showUrl. Server failures and transport failures both go to
 * showFileMsg. An expired-token reply instead shows a fixed message rather than the server text.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.views.SettlePersonMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class SettlePersonPresenter extends BasePresenter<SettlePersonMvpView> {

    public void certifyInit(String realName,String idNo) {
        mGKService.certifyInit(realName,idNo).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                   mMvpView.showUrl(data);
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
                if (mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            // The token-expiry hook runs the base handling first, then shows the constant message.
            @Override
            public void onTokenOvertime(Response<CommonResult<String>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null) {
                    mMvpView.showFileMsg("网络连接异常");
                }
            }
        });
    }
}

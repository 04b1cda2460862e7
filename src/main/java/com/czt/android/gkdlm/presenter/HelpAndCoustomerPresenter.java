/*
 * Asks the server to prepare a shop creation and reports the outcome to the attached view. The
 * returned string goes to showpreStr. A server-side failure, a transport failure and a token
 * timeout each become a message for showFileMsg. Every branch calls the base callback first and
 * then checks the view for null before using it.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.views.HelpAndCoustomerMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class HelpAndCoustomerPresenter extends BasePresenter<HelpAndCoustomerMvpView> {

    public void preCreateShop() {
        // The request is enqueued, so this method returns at once and the view hears back later
        // through one of the callbacks below.
        mGKService.preCreateShop().enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String str) {
                super.onSuccessResponse(call, str);
                if (mMvpView != null) {
                    mMvpView.showpreStr(str);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<String>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null) {
                    // A token timeout shows this fixed prompt instead of a message from the
                    // server.
                    mMvpView.showFileMsg("请检查网络");
                }
            }
        });
    }
}

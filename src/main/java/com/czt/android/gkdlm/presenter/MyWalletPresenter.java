/*
 * Fetches the user's account balance and shows it on the wallet view. It enqueues one request on
 * the inherited service, and the callback passes the returned AccountBalance to the view if one is
 * attached.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.views.MyWalletView;

import retrofit2.Call;
import retrofit2.Response;

public class MyWalletPresenter extends BasePresenter<MyWalletView> {
    public void getAccountBalance () {
        // The fixed string "CONSUMER" is passed as the service argument.
        // OrderDetailPresenter.getAccountBalance makes the same request.
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> response, AccountBalance result) {
                // Each override calls the base handler first, so the base callback's handling runs
                // before the view is touched.
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    mMvpView.showAccountBalance(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
                // A transport failure reaches only the base handler, and the view is not told of
                // it.
                if (mMvpView != null) {
                }
            }
        });
    }
}

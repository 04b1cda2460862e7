/*
 * Fetches shipment tracking for an express code, a tracking number and a mobile number through
 * mGKService, and hands the resulting ExpressRes to the ExpressDetailView when one is attached.
 * Only success reaches the view; failed responses and network errors are handled by the base
 * callback alone, so the view gets no error signal.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ExpressRes;
import com.czt.android.gkdlm.views.ExpressDetailView;

import retrofit2.Call;
import retrofit2.Response;

public class ExpressDetailPresenter extends BasePresenter<ExpressDetailView> {
    public void getExpressRes(String expressCode, String expressNo, String mobile) {
        mGKService.getExpress(expressCode, expressNo, mobile).enqueue(new CommonResultCallback<ExpressRes>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ExpressRes>> call, CommonResult<ExpressRes> result, ExpressRes data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    // data is passed on without a null check.
                    mMvpView.showExpressRes(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ExpressRes>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<ExpressRes>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }
}

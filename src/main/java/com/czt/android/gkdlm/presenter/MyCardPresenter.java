/*
 * Redeems a coupon code through mGKService and reports the redeemed Coupon, or a failure message,
 * to a MyCardMvpView.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.views.MyCardMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class MyCardPresenter extends BasePresenter<MyCardMvpView>{
    /**
     * The code is sent as given; a failed response and a network failure both end in showFileMsg,
     * so the view shows the same kind of error either way.
     */
    public void exchangeCoupon(String code){
        mGKService.exchangeCoupon(code).enqueue(new CommonResultCallback<Coupon>(){
            @Override
            public void onSuccessResponse(Call<CommonResult<Coupon>> call, Coupon coupon) {
                super.onSuccessResponse(call, coupon);
                if(mMvpView != null){
                    mMvpView.showExchangeSuccess(coupon);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Coupon>> response, String message) {
                super.onFailResponse(response, message);
                if(mMvpView != null){
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Coupon>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                    // Throwable.getMessage can return null, which is then handed to the view as
                    // is.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<Coupon>> response) {
                super.onTokenOvertime(response);
            }
        });
    }
}

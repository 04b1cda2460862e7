/*
 * Requests one page of the user's coupons filtered by type and hands the whole page object to a
 * MyCardListMvpView.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.views.MyCardListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class MyCardListPresenter extends BasePresenter<MyCardListMvpView>{

    /**
     * The page size is chosen by the caller and no end-of-list check is made here, so any such
     * decision is left to the view, which receives the full IPage.
     */
    public void getData(final int page, int pageSize, final int type){
        mGKService.getMyCoupon(page, pageSize, type).enqueue(new CommonResultCallback<IPage<Coupon>>(){
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<Coupon>>> call, IPage<Coupon> couponIPage) {
                super.onSuccessResponse(call, couponIPage);
                if (mMvpView != null) {
                    mMvpView.showData(couponIPage);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<Coupon>>> response, String message) {
                // Failures stop at the base callback; the view is not notified.
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<Coupon>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

/*
 * Fetches one page of the user's coupons filtered by status. When a view is attached, the whole
 * IPage goes to showData.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.views.ChoseCardMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class ChoseCardPresenter extends BasePresenter<ChoseCardMvpView> {
    /**
     * pageNo, pageSize and status are forwarded unchanged to getMyCoupon, and no paging or
     * filtering is done locally.
     */
    public void getData(int pageNo, int pageSize, int status) {
        mGKService
                .getMyCoupon(pageNo, pageSize, status)
                .enqueue(new CommonResultCallback<IPage<Coupon>>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<IPage<Coupon>>> call, IPage<Coupon> data) {
                        super.onSuccessResponse(call, data);
                        if (mMvpView != null) {
                            mMvpView.showData(data);
                        }
                    }

                    // Both failure paths end in the base callback only, and the view is not
                    // notified.
                    @Override
                    public void onFailResponse(Response<CommonResult<IPage<Coupon>>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<IPage<Coupon>>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }
}

/*
 * Loads one shop's home-page data and passes it to the now-selling view. The request is queued
 * asynchronously on mGKService. On success the info is shown and the wait dialog is hidden. On
 * server failure, transport failure and token overtime, only the wait dialog is hidden, so the
 * view stops waiting whichever of these paths the callback takes.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ShopHomeInfo;
import com.czt.android.gkdlm.views.ShopHomeNowSellMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class ShopHomeNowSellPresenter extends BasePresenter<ShopHomeNowSellMvpView> {
    public void findShopHomePage(int shopId) {
        mGKService.findShopHomePage(shopId).enqueue(new CommonResultCallback<ShopHomeInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ShopHomeInfo>> call, CommonResult<ShopHomeInfo> commonResult, ShopHomeInfo shopHomeInfo) {
                super.onSuccessResponse(call, commonResult, shopHomeInfo);
                // The callback runs after the request completes, and mMvpView may be null by then,
                // so every path checks it before touching the view.
                if (mMvpView != null) {
                    mMvpView.showShopHomeInfo(shopHomeInfo);
                    mMvpView.hideWaitDialog();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ShopHomeInfo>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<ShopHomeInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.hideWaitDialog();
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<ShopHomeInfo>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null) {
                    mMvpView.hideWaitDialog();
                }
            }
        });
    }
}

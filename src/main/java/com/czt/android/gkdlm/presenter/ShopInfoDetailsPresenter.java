/*
 * Handles following a shop from its info-details screen: checking whether it is followed,
 * following it and unfollowing it. Each method queues one asynchronous mGKService request with the
 * shop id under the "SHOP" type and passes the Boolean result to a matching view method. Only the
 * three-argument success callback talks to the view, and only when mMvpView is non-null. The
 * failure callbacks and the two-argument success overload just call through to the base class.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.views.ShopInfoDetailsMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class ShopInfoDetailsPresenter extends BasePresenter<ShopInfoDetailsMvpView> {
    /**
     * The answer is delivered to showCheckFollowData; a failed request leaves the view without any
     * call.
     */
    public void checkFollow(int shopId) {
        mGKService.checkFollow("SHOP", shopId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            // The view may be gone by the time the response arrives, hence the null check on
            // mMvpView before forwarding data.
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> commonResult, Boolean data) {
                super.onSuccessResponse(call, commonResult, data);
                if (mMvpView != null) {
                    mMvpView.showCheckFollowData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * The follow result goes to showAddFollowData; the shop id is sent under the
     * "SHOP" type.
     */
    public void addFollow(int shopId) {
        mGKService.addFollow("SHOP", shopId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> commonResult, Boolean data) {
                super.onSuccessResponse(call, commonResult, data);
                if (mMvpView != null) {
                    mMvpView.showAddFollowData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Same flow as addFollow, but through deleteFollow, with the result sent to
     * showDeleteFollowData.
     */
    public void deleteFollow(int shopId) {
        mGKService.deleteFollow("SHOP", shopId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            // data is handed over as received; it is a boxed Boolean, so a null value reaches the
            // view unchanged.
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> commonResult, Boolean data) {
                super.onSuccessResponse(call, commonResult, data);
                if (mMvpView != null) {
                    mMvpView.showDeleteFollowData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

}

/*
 * Drives a shop home screen: it fetches the shop's home-page info and checks, adds or removes the
 * current user's follow of that shop. Each method queues one asynchronous request on mGKService
 * and forwards the result from the callback only while mMvpView is non-null. The presenter keeps
 * no state of its own between calls. The three follow calls send the shop id under the "SHOP"
 * type, and their failure callbacks only delegate to the base class, so the view gets no call when
 * a follow request fails.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ShopHomeInfo;
import com.czt.android.gkdlm.views.IMvpView;
import com.czt.android.gkdlm.views.ShopHomeMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class ShopHomePresenter extends BasePresenter<ShopHomeMvpView> {
    public void findShopHomePage(int shopId) {
        mGKService.findShopHomePage(shopId).enqueue(new CommonResultCallback<ShopHomeInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ShopHomeInfo>> call, CommonResult<ShopHomeInfo> commonResult, ShopHomeInfo shopHomeInfo) {
                super.onSuccessResponse(call, commonResult, shopHomeInfo);
                // The info is shown first, then the wait dialog is hidden.
                if (mMvpView != null) {
                    mMvpView.showShopHomeInfo(shopHomeInfo);
                    mMvpView.hideWaitDialog();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ShopHomeInfo>> response, String message) {
                // On a server-side failure the message is shown, but hideWaitDialog is not called
                // here, unlike on the success and token-overtime paths.
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<ShopHomeInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    // For a transport failure the view gets the throwable's own message text
                    // instead of a server message.
                    mMvpView.showFileMsg(t.getMessage());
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

    /**
     * Asks whether the shop is already followed; the Boolean answer reaches the view through
     * showCheckFollowData only on success.
     */
    public void checkFollow(int shopId) {
        mGKService.checkFollow("SHOP", shopId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            // Only this three-argument overload forwards data to the view; the two-argument
            // override above just delegates to the base class.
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
     * Removes the follow for the shop with the same flow as addFollow. The result goes to
     * showDeleteFollowData, and a failure produces no view update.
     */
    public void deleteFollow(int shopId) {
        mGKService.deleteFollow("SHOP", shopId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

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

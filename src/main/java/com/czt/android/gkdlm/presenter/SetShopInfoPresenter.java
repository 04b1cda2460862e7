/*
 * Creates a shop from a name and reports the created Shop, or an error, to SetShopInfoMvpView. The
 * single asynchronous call on the inherited mGKService uses a callback whose every branch runs the
 * base handling via super before checking that mMvpView is non-null.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.Shop;
import com.czt.android.gkdlm.views.SetShopInfoMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class SetShopInfoPresenter extends BasePresenter<SetShopInfoMvpView> {

    /**
     * On success, the Shop object returned by the server, not the name passed in, goes to
     * showCreateShopSuc.
     */
    public void createShop(String shopName) {
        mGKService.createShop(shopName)
            .enqueue(new CommonResultCallback<Shop>() {
                @Override
                public void onSuccessResponse(Call<CommonResult<Shop>> call, CommonResult<Shop> body,
                    Shop shop) {
                    super.onSuccessResponse(call, body, shop);
                    if (mMvpView != null){
                        mMvpView.showCreateShopSuc(shop);
                    }
                }

                @Override
                public void onFailure(Call<CommonResult<Shop>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (mMvpView != null){
                        mMvpView.showFileMsg(t.getMessage());
                    }

                }

                @Override
                public void onFailResponse(Response<CommonResult<Shop>> response, String message) {
                    // Server-side failures pass the base callback's message text to the view
                    // unchanged.
                    super.onFailResponse(response, message);
                    if (mMvpView != null){
                        mMvpView.showFileMsg(message);
                    }

                }

                @Override
                public void onTokenOvertime(Response<CommonResult<Shop>> response) {
                    super.onTokenOvertime(response);
                    if (mMvpView != null){
                        // Token expiry shows a fixed Chinese prompt asking the user to check the
                        // network, rather than any server message.
                        mMvpView.showFileMsg("请检查网络");
                    }
                }
            });
    }


}

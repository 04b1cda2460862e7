/*
 * Handles a shop's follow state and loads its home page, passing each result to ShopSortMvpView.
 * The follow calls (check, add, delete) all send the target type "SHOP" with the given moduleId.
 * Each one hands its Boolean result to the view only from the three-argument onSuccessResponse.
 * Every request is queued with Retrofit's enqueue, so results arrive later in CommonResultCallback
 * overrides. Each override checks that mMvpView is set before touching it. Only findShopHomePage
 * works with the wait dialog: it hides it in each of the four outcomes it overrides, so the dialog
 * goes away whether the load succeeds or not.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ShopHomeInfo;
import com.czt.android.gkdlm.views.ShopSortMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class ShopSortPresenter extends BasePresenter<ShopSortMvpView> {

    /**
     * Asks whether the shop with this moduleId is already followed. The Boolean answer goes to
     * showCheckFollowData.
     */
    public void checkFollow(int moduleId){
        mGKService.checkFollow("SHOP", moduleId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                // 验证是否关注过
                if(mMvpView!=null){
                    mMvpView.showCheckFollowData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Follows the shop with this moduleId. The view gets the Boolean from the success reply
     * through showAddFollowData.
     */
    public void addFollow(int moduleId) {
        mGKService.addFollow("SHOP", moduleId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if(mMvpView!=null){
                    mMvpView.showAddFollowData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Unfollows the shop with this moduleId. It mirrors addFollow and reports the result through
     * showDeleteFollowData.
     */
    public void deleteFollow(int moduleId){
        mGKService.deleteFollow("SHOP", moduleId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if(mMvpView!=null){
                    mMvpView.showDeleteFollowData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Loads the shop home page for shopId. The caller is expected to have shown the wait dialog,
     * which every callback below hides.
     */
    public void findShopHomePage(int shopId){
        mGKService.findShopHomePage(shopId).enqueue(new CommonResultCallback<ShopHomeInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ShopHomeInfo>> call, CommonResult<ShopHomeInfo> response, ShopHomeInfo data) {
                super.onSuccessResponse(call, response, data);
                if(mMvpView!=null){
                    mMvpView.showShopHomeInfo(data);
                    // The dialog is hidden after the data is shown, so it stays up until the page
                    // has its content.
                    mMvpView.hideWaitDialog();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ShopHomeInfo>> response, String msg) {
                // On a server-side failure the dialog is hidden, but no message is shown here.
                super.onFailResponse(response, msg);
                if(mMvpView!=null){
                    mMvpView.hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<ShopHomeInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView!=null){
                    mMvpView.hideWaitDialog();
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<ShopHomeInfo>> response) {
                super.onTokenOvertime(response);
                if(mMvpView!=null){
                    mMvpView.hideWaitDialog();
                }
            }
        });
    }
}

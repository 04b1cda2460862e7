/*
 * Sends a new or edited delivery address to the server and reports the outcome to the bound view.
 * Both calls run asynchronously through CommonResultCallback. Each handler first runs the
 * superclass handling, then touches the view only if one is still bound. A server-side rejection
 * shows its error message, while a network failure only hides the loading indicator.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.views.AddAddressView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 新增/修改收货地址
 */
public class AddAddressPresenter extends BasePresenter<AddAddressView> {

    /**
     * Creates an address and shows the add confirmation on success. The Boolean payload is not
     * checked, so any successful response counts as added.
     */
    public void addUserAddress(UserAddress userAddress) {
        mGKService.addUserAddress(userAddress).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                // The view can be unbound through unbindView while the request is in flight, so
                // every handler checks for null before using it.
                if (mMvpView != null) {
                    mMvpView.showAddSuccess();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(errMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                // On a transport failure no message reaches the view from here; the loading
                // indicator is hidden so the page does not stay busy.
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                }
            }
        });
    }

    /**
     * Same flow as addUserAddress but for an existing address, ending in showUpdateSuccess instead
     * of the add confirmation.
     */
    public void updateUserAddress(UserAddress userAddress) {
        mGKService.updateUserAddress(userAddress).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.showUpdateSuccess();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(errMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.hideLoading();
                }
            }
        });
    }
}

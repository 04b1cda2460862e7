/*
 * Manages the user's saved delivery addresses: it loads the list, deletes an address, and marks
 * one as default through an update. Each request is enqueued on mGKService and answered in a
 * CommonResultCallback that uses the three-argument success overload. Failures only reach the base
 * class. The view callbacks report ids taken from the caller's arguments, not from the response.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.views.MyAddressView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 获取用户收货地址列表
 */
public class MyAddressPresenter extends BasePresenter<MyAddressView> {


    /**
     * Hands the fetched list straight to showAddressList, with no filtering or reordering.
     */
    public void getAddressList() {
        mGKService.getUserAddress().enqueue(new CommonResultCallback<List<UserAddress>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<UserAddress>>> call, CommonResult<List<UserAddress>> body, List<UserAddress> data) {
                super.onSuccessResponse(call, body, data);
                if (mMvpView != null) {
                    mMvpView.showAddressList(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<UserAddress>>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<UserAddress>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * On success, reports the id that was passed in, not anything from the response, so the view
     * learns which entry was deleted. The Boolean result is not inspected.
     */
    public void deleteAddress(int id) {
        mGKService.deleteAddress(id).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.showDeleteDate(id);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Sets isDefault to true on the caller's own object before sending. Every update from here
     * therefore marks that address as default, and the caller's object keeps the changed flag even
     * if the request fails.
     */
    public void updateAddress(UserAddress userAddress) {
        userAddress.setIsDefault(true);
        mGKService.updateAddress(userAddress).enqueue(new CommonResultCallback<Boolean>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    // The id comes from the captured userAddress, which tells the view which
                    // address changed.
                    mMvpView.showUpdateDate(userAddress.getId());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

/*
 * Loads the user's saved addresses with one asynchronous request through mGKService. When a view
 * is attached, the list goes to showAddressList.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.views.ChooseAddressView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseAddressPresenter extends BasePresenter<ChooseAddressView> {
    /**
     * The list is passed on as received, so an empty list reaches the view unchanged.
     */
    public void getAddressList() {
        mGKService
                .getUserAddress()
                .enqueue(new CommonResultCallback<List<UserAddress>>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<List<UserAddress>>> call, CommonResult<List<UserAddress>> result, List<UserAddress> data) {
                        super.onSuccessResponse(call, result, data);
                        if (mMvpView != null) {
                            mMvpView.showAddressList(data);
                        }
                    }

                    // Both failure paths end in the base callback only, so the view gets no call
                    // when the addresses cannot be loaded.
                    @Override
                    public void onFailResponse(Response<CommonResult<List<UserAddress>>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<List<UserAddress>>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                        }
                    }

                });
    }
}

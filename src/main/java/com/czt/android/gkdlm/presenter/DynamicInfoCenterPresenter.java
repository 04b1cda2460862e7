/*
 * Looks up one ProdSortTypeChild by code and passes it to showData when the reply succeeds and a
 * view is present; failures reach only the base class.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.views.DynamicInfoCenterMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class DynamicInfoCenterPresenter extends BasePresenter<DynamicInfoCenterMvpView> {
    public DynamicInfoCenterPresenter() {
    }

    /**
     * Each call enqueues an independent request. Two quick calls with different codes can return
     * in either order, and the view then shows whichever reply arrives last.
     */
    public void getCategoryByCode(String code) {
        CommonResultCallback<ProdSortTypeChild> commonResultCallback = new CommonResultCallback<ProdSortTypeChild>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ProdSortTypeChild>> call, ProdSortTypeChild data) {
                super.onSuccessResponse(call, data);
                if(mMvpView!=null){
                    mMvpView.showData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ProdSortTypeChild>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<ProdSortTypeChild>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        mGKService.getCategoryByCode(code).enqueue(commonResultCallback);
    }
}

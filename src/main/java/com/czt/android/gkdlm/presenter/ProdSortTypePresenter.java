/*
 * Loads every product sort type for the fixed argument "MALL" and gives the list to
 * showProdSortTypeData.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ProdSortTypeResp;
import com.czt.android.gkdlm.views.ProdSortTypeMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProdSortTypePresenter extends BasePresenter<ProdSortTypeMvpView> {
    public void findAllType() {
        // Failures of either kind are not passed to the view here; only the base class methods run
        // for them.
        mGKService.findAllType("MALL").enqueue(new CommonResultCallback<List<ProdSortTypeResp>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<ProdSortTypeResp>>> call, CommonResult<List<ProdSortTypeResp>> response, List<ProdSortTypeResp> backDatas) {
                super.onSuccessResponse(call, response, backDatas);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<ProdSortTypeResp>>> call, List<ProdSortTypeResp> backDatas) {
                // Unlike the IP presenter, this one updates the view from the two-argument success
                // overload, and the three-argument one only delegates. Which overload the base
                // class invokes therefore decides whether the data is shown.
                super.onSuccessResponse(call, backDatas);
                if (mMvpView != null)
                    mMvpView.showProdSortTypeData(backDatas);
            }

            @Override
            public void onFailure(Call<CommonResult<List<ProdSortTypeResp>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<ProdSortTypeResp>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }
        });
    }
}

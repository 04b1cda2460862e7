/*
 * Loads the ProdSortTypeResp list in one request and passes it to showProdSortTypeData, if a view
 * is present when the reply arrives.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ProdSortTypeResp;
import com.czt.android.gkdlm.views.DynaInfoSortTypeMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DynaInfoSortTypePresenter extends BasePresenter<DynaInfoSortTypeMvpView> {

    public DynaInfoSortTypePresenter() {
    }

    public void findAllType() {
        CommonResultCallback<List<ProdSortTypeResp>> findAllTypeCallback = new CommonResultCallback<List<ProdSortTypeResp>>() {
            // This overload only calls super, so it behaves as in the base. The view update lives
            // in the two-argument overload below.
            @Override
            public void onSuccessResponse(Call<CommonResult<List<ProdSortTypeResp>>> call,
                                             CommonResult<List<ProdSortTypeResp>> response,
                                             List<ProdSortTypeResp> data) {
                super.onSuccessResponse(call, response, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<ProdSortTypeResp>>> call,
                                             List<ProdSortTypeResp> data) {
                super.onSuccessResponse(call, data);
                if(mMvpView!=null){
                    mMvpView.showProdSortTypeData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<ProdSortTypeResp>>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<ProdSortTypeResp>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        // The service is called with null as its only argument.
        mGKService.findAllType(null).enqueue(findAllTypeCallback);
    }
}

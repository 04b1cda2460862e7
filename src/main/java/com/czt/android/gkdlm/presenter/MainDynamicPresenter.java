/*
 * Requests the product category list for the fixed key "HOME" and passes it to the attached
 * MainDynamicMvpView.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.views.MainDynamicMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainDynamicPresenter extends BasePresenter<MainDynamicMvpView>{

    /**
     * 加载产品分类数据
     */
    public void findWithoutRoot(){
        // This uses the two-argument onSuccessResponse overload, which receives the list directly
        // without the CommonResult wrapper; the list is forwarded even if it is null.
        m.mGKService.findWithoutRoot("HOME").enqueue(new CommonResultCallback<List<ProdSortTypeChild>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<ProdSortTypeChild>>> call, List<ProdSortTypeChild> data) {
                super.onSuccessResponse(call, data);
                if (mMvpView!=null){
                    mMvpView.showProdSortData(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<ProdSortTypeChild>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            // Server-side failures and transport failures are handled only by the base callback,
            // so the view is not told about them.
            @Override
            public void onFailResponse(Response<CommonResult<List<ProdSortTypeChild>>> response, String message) {
                super.onFailResponse(response, message);

            }
        });
    }
}

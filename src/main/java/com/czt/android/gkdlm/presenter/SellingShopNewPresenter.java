/*
 * Fetches the per-version sale details for one id and shows them on SellingShopNewMvpView, or
 * shows the error text instead. The single request runs asynchronously on the inherited
 * mGKService. Each callback calls super before touching the view and skips the view when mMvpView
 * is null.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.VersionSaleVo;
import com.czt.android.gkdlm.views.SellingShopNewMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SellingShopNewPresenter extends BasePresenter<SellingShopNewMvpView> {

    /**
     * The boxed Integer id is passed straight to the service. The returned list is handed whole to
     * showVersionPriceInfo.
     */
    public void versionSaleDetailList(Integer id){
        mGKService.versionSaleDetailList(id).enqueue(new CommonResultCallback<List<VersionSaleVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<VersionSaleVo>>> call, CommonResult<List<VersionSaleVo>> body, List<VersionSaleVo> versionSaleVos) {
                super.onSuccessResponse(call, body, versionSaleVos);
                if (mMvpView != null){
                    mMvpView.showVersionPriceInfo(versionSaleVos);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<VersionSaleVo>>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null){
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<VersionSaleVo>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }
}

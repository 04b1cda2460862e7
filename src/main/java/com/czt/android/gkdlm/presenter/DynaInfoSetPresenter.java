/*
 * Fetches one DynamicHomeDetailVo by prodSortCode and hands it to the view's showData; errors
 * reach only the base handling.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicHomeDetailVo;
import com.czt.android.gkdlm.views.DynaInfoSetMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class DynaInfoSetPresenter extends BasePresenter<DynaInfoSetMvpView> {
    public DynaInfoSetPresenter() {
    }

    /**
     * The view is updated from the two-argument success overload, which receives only the
     * unwrapped data. The three-argument overload is not overridden here.
     */
    public void getData(String prodSortCode) {
        CommonResultCallback<DynamicHomeDetailVo> getDetail = new CommonResultCallback<DynamicHomeDetailVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<DynamicHomeDetailVo>> call,
                                             DynamicHomeDetailVo data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    mMvpView.showData(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<DynamicHomeDetailVo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<DynamicHomeDetailVo>> response, String msg) {
                super.onFailResponse(response, msg);
            }
        };
        mGKService.homePageDetail(prodSortCode).enqueue(getDetail);
    }
}

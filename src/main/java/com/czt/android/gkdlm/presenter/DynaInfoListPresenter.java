/*
 * Loads pages of DynamicVo entries for a list screen and sends toggle requests for single entries.
 * The page load sets the load-more state from the page length, then passes the entries and the
 * caller's refresh flag to showData. The toggle request calls no view method, so its result goes
 * only through base-class handling.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.views.DynaInfoListMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DynaInfoListPresenter extends BasePresenter<DynaInfoListMvpView> {

    public DynaInfoListPresenter() {
    }

    /**
     * isRefresh is final so the callback can hand it back to showData unchanged; the presenter
     * keeps no page state of its own.
     */
    public void getPagedDynamicByType(MovingQueryBean movingQueryBean,final boolean isRefresh) {
        CommonResultCallback<List<DynamicVo>> getPagedDynamicByTypeCallback = new CommonResultCallback<List<DynamicVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call,
                                             CommonResult<List<DynamicVo>> response, List<DynamicVo> data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {//10为page_size返回值
                    // Exactly 10 entries marks that more can be loaded. Any other count, such as 9
                    // or 0, marks the end, and by this check a page of 11 would count as the end
                    // too.
                    if(data.size()==10){
                        mMvpView.showLoadMoreComplete();
                    }else{
                        mMvpView.showLoadMoreEnd();
                    }
                    mMvpView.showData(data,isRefresh);
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, List<DynamicVo> data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<DynamicVo>>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<DynamicVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        mGKService.getPagedDynamicByType(movingQueryBean).enqueue(getPagedDynamicByTypeCallback);
    }


    /**
     * The three Integer values go to the service as given, and the callback calls no view method.
     */
    public void complimentOrCancelDynamic(Integer dynamicId,Integer complimentType,Integer operation) {
        CommonResultCallback<String> complimentOrCancelDynamicCallback = new CommonResultCallback<String>() {


            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        mGKService.complimentOrCancelDynamic(dynamicId,complimentType,operation).enqueue(complimentOrCancelDynamicCallback);
    }
}

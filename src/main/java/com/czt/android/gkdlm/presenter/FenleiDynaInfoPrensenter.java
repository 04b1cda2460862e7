/*
 * Requests one page of dynamics filtered by the MovingQueryBean and passes the list, together with
 * isRefresh, to the FenleiDynaInfoMvpView. The response is a bare List with no page counters, so
 * the end of paging is inferred from its length alone. Both a failed response and a network
 * failure are reported through showFileMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.views.FenleiDynaInfoMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FenleiDynaInfoPrensenter extends BasePresenter<FenleiDynaInfoMvpView> {


    /**
     * 根据类型分页查询动态列表
     */
    public void getPagedDynamicByType(MovingQueryBean bean, final boolean isRefresh) {
        mGKService.getPagedDynamicByType(bean).enqueue(new CommonResultCallback<List<DynamicVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, CommonResult<List<DynamicVo>> result, List<DynamicVo> data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    // The page size is fixed at 10 here, whatever the bean asked for: 10 items
                    // keep load-more open, while 9, 0 or 11 all end it. This expects data to be
                    // non-null.
                    if(data.size() == 10){
                        mMvpView.showLoadMoreComplete();
                    }else{
                        mMvpView.showLoadMoreEnd();
                    }
                    mMvpView.showData(data, isRefresh);
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, List<DynamicVo> data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<DynamicVo>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<DynamicVo>>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                    // t.getMessage() can be null for some throwables, and that null is what the
                    // view then receives.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

}

/*
 * Requests one page of PrototyperBean items and tells the view both the page data and whether more
 * pages remain, for a list that can be refreshed and extended by loading more.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.PrototyperBean;
import com.czt.android.gkdlm.views.ProdSortPrototyperMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class ProdSortPrototyperPresenter extends BasePresenter<ProdSortPrototyperMvpView>{
    /**
     * isRefresh is only passed through to showData, so the view decides whether to replace or
     * append. Neither failure override here calls the view.
     */
    public void findPrototyperList(int pageNo, int pageSize, boolean isRefresh){
        mGKService.findPrototyperList(pageNo, pageSize).enqueue(new CommonResultCallback<IPage<PrototyperBean>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<PrototyperBean>>> call, IPage<PrototyperBean> backDatas) {
                super.onSuccessResponse(call, backDatas);
                if (mMvpView != null) {
                    // More pages remain while current is below pages. At current 2 of 5 it calls
                    // showLoadMoreComplete; at current 5 of 5 it calls showLoadMoreEnd, as it does
                    // for a page count of 0 with current 1.
                    if (backDatas.getCurrent() < backDatas.getPages()) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                    mMvpView.showData(backDatas, isRefresh);
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<PrototyperBean>>> call, CommonResult<IPage<PrototyperBean>> response, IPage<PrototyperBean> backDatas) {
                super.onSuccessResponse(call, response, backDatas);
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<PrototyperBean>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }
        });
    }
}

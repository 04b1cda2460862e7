/*
 * Searches hot products by keyword one page at a time and shows the records on the
 * FindHotProdMvpView. Paging is decided from the page counters the server returns, not from the
 * requested size. Every failure path, meaning a failed response, a network error or the
 * onTokenOvertime callback, ends in showProdDataFail, so the view has a single error state.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.HotProdInfo;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.views.FindHotProdMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class FindHotProdPresenter extends BasePresenter<FindHotProdMvpView> {

    /**
     * 获取热门列表
     *
     * @param pageNum  页数
     * @param pageSize 每页数量
     */
    public void findHotList(String keyword, final int pageNum, final int pageSize, final boolean isRefresh) {
        // keyword, pageNum and pageSize are sent as given; only isRefresh is captured for the
        // callback.
        mGKService.findHotList(keyword,pageNum, pageSize).enqueue(new CommonResultCallback<IPage<HotProdInfo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<HotProdInfo>>> call, IPage<HotProdInfo> data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<HotProdInfo>>> call, CommonResult<IPage<HotProdInfo>> result, IPage<HotProdInfo> data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    // Compares the server's current page with its page count. Current 2 of 5 pages
                    // keeps load-more open, and current 5 of 5 ends it. An empty result with 0
                    // pages also ends it, since a current page of 1 is not below 0.
                    if (data.getCurrent() < data.getPages()) { // 还有更多数据
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                    mMvpView.showProdListData(data.getRecords(), isRefresh);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<HotProdInfo>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.showProdDataFail();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<HotProdInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showProdDataFail();
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<IPage<HotProdInfo>>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null) {
                    mMvpView.showProdDataFail();
                }
            }
        });
    }


}

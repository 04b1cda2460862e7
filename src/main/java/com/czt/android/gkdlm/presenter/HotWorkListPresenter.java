/*
 * Runs a paged works search and fills the view's list. Each result carries one page of works. The
 * presenter uses that page's counters to decide whether the view should offer more loading, then
 * shows the page's records. Server errors, transport errors and token timeouts each end in a
 * message through showFileMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksSearchResult;
import com.czt.android.gkdlm.views.HotWorkListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class HotWorkListPresenter extends BasePresenter<HotWorkListMvpView> {

    public void appSearch(int pageNum, int pageSize, SearchWorksVo searchWorksVo, boolean isRefresh) {

        mGKService.appSearch(pageNum, pageSize, searchWorksVo).enqueue(new CommonResultCallback<WorksSearchResult>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WorksSearchResult>> call, CommonResult<WorksSearchResult> result, WorksSearchResult data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    // More remains while the current page is below the page count. For example,
                    // current 2 of 3 shows load-more-complete, and current 3 of 3 shows
                    // load-more-end.
                    if (data.getWorksList().getCurrent() < data.getWorksList().getPages()) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                    // Only the page's records reach the view, and isRefresh is relayed unchanged.
                    mMvpView.showWorkList(data.getWorksList().getRecords(), isRefresh);
                }

            }

            @Override
            public void onResponse(Call<CommonResult<WorksSearchResult>> call, Response<CommonResult<WorksSearchResult>> response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailResponse(Response<CommonResult<WorksSearchResult>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WorksSearchResult>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    // Throwable.getMessage can return null, and in that case null is passed to the
                    // view.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<WorksSearchResult>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null) {
                    // A token timeout shows this fixed message instead of one from the server.
                    mMvpView.showFileMsg("网络异常");
                }
            }
        });
    }

}

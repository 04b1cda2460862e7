/*
 * Runs a paged works search for a list view. On success it sets the view's load-more state from
 * the page counters, then passes the records along with the refresh flag. Failed results,
 * transport failures, token overtime and raw responses are all passed only to super, so the view
 * hears nothing when a request fails.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksSearchResult;
import com.czt.android.gkdlm.views.FindWorkListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class FindWorkListPresenter extends BasePresenter<FindWorkListMvpView> {

    /**
     * isRefrash is captured by the callback and passed back unchanged with the records. current,
     * size and vo go to the service.
     */
    public void appSearch(int current, int size, SearchWorksVo vo, boolean isRefrash) {
        mGKService.appSearch(current, size, vo).enqueue(new CommonResultCallback<WorksSearchResult>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WorksSearchResult>> call, CommonResult<WorksSearchResult> response, WorksSearchResult data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // The counters come from the nested works-list page. For example, page 3 of 4
                    // gives showLoadMoreComplete, while 4 of 4 gives showLoadMoreEnd.
                    if (data.getWorksList().getCurrent() < data.getWorksList().getPages()) {
                        mMvpView.showLoadMoreComplete();
                    }else{
                        mMvpView.showLoadMoreEnd();
                    }
                    // The load-more state is already set when the records are shown.
                    mMvpView.showWorkList(data.getWorksList().getRecords(),isRefrash);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WorksSearchResult>> response, String msg) {
                // The failure msg is not shown; only super handles it.
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<WorksSearchResult>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<WorksSearchResult>> response) {
                // The token-overtime case likewise gets no view callback.
                super.onTokenOvertime(response);
            }

            @Override
            public void onResponse(Call<CommonResult<WorksSearchResult>> call, Response<CommonResult<WorksSearchResult>> response) {
                // Only delegates, leaving the base handling of the raw response as it is.
                super.onResponse(call, response);
            }
        });
    }
}

/*
 * Runs the paged works search behind a load-more list: each successful reply first sets the list's
 * load-more state, then delivers the page's records. isRefresh is passed unchanged to showProdList
 * together with the records.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksSearchResult;
import com.czt.android.gkdlm.views.WorkListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class WorkListPresenter extends BasePresenter<WorkListMvpView> {
    /**
     * curPage and pageSize go to the server with the filters; the reply's own current and pages
     * fields, not curPage, decide whether more pages remain.
     */
    public void appSearch(int curPage, int pageSize, SearchWorksVo searchWorksVo,
            boolean isRefresh) {
        mGKService.appSearch(curPage, pageSize, searchWorksVo)
                .enqueue(new CommonResultCallback<WorksSearchResult>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<WorksSearchResult>> call,
                            CommonResult<WorksSearchResult> body,
                            WorksSearchResult worksSearchResult) {
                        super.onSuccessResponse(call, body, worksSearchResult);

                        if (mMvpView != null) {
                            // More pages remain while current is below pages: current 2 of 5 calls
                            // showLoadMoreComplete, while current 5 of 5 calls showLoadMoreEnd, as
                            // does any reply with 0 pages.
                            if (worksSearchResult.getWorksList().getCurrent()
                                    < worksSearchResult.getWorksList().getPages()) {
                                mMvpView.showLoadMoreComplete();
                            } else {
                                mMvpView.showLoadMoreEnd();
                            }
                            // The load-more state is set before the records are shown, on every
                            // success including the last page.
                            mMvpView.showProdList(
                                    worksSearchResult.getWorksList().getRecords(),
                                    isRefresh);
                        }
                    }

                    // Server failures, token timeouts and raw responses only defer to the base
                    // callback; this presenter sends the view no message for them.
                    @Override
                    public void onFailResponse(Response<CommonResult<WorksSearchResult>> response,
                            String message) {
                        super.onFailResponse(response, message);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<WorksSearchResult>> call, Throwable t) {
                        super.onFailure(call, t);
                    }

                    @Override
                    public void onTokenOvertime(Response<CommonResult<WorksSearchResult>> response) {
                        super.onTokenOvertime(response);
                    }

                    @Override
                    public void onResponse(Call<CommonResult<WorksSearchResult>> call,
                            Response<CommonResult<WorksSearchResult>> response) {
                        super.onResponse(call, response);
                    }
                });
    }
}

/*
 * Fetches one page of works matching a SearchWorksVo filter and hands the records and a refresh
 * flag to VisitDailyMvpView. Whether more pages remain is decided from the page metadata returned
 * with the result, not from how many records came back.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.views.VisitDailyMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class VisitDailyPresenter extends BasePresenter<VisitDailyMvpView> {

    /**
     * current, pageNum and searchWorksVo go to the service unchanged. isFresh is not sent to the
     * server; it is only carried through to showProdList.
     */
    public void appGetWorksList(int current, int pageNum, SearchWorksVo searchWorksVo, boolean isFresh) {
        mGKService.appGetWorksList(current, pageNum, searchWorksVo).enqueue(new
                                                                                    CommonResultCallback<IPage<WorksListInfo>>() {
                                                                                        @Override
                                                                                        public void onSuccessResponse(Call<CommonResult<IPage<WorksListInfo>>> call, CommonResult<IPage<WorksListInfo>>
                                                                                                response, IPage<WorksListInfo> data) {
                                                                                            super.onSuccessResponse(call, response, data);
                                                                                            if (mMvpView != null) {
                                                                                                // Paging uses the server's counters. Current page 2
                                                                                                // of 5 keeps loading enabled, while page 5 of 5, or
                                                                                                // an empty result reporting 0 pages with current 1,
                                                                                                // calls showLoadMoreEnd.
                                                                                                if (data.getCurrent() < data.getPages()) {
                                                                                                    mMvpView.showLoadMoreComplete();
                                                                                                } else {
                                                                                                    mMvpView.showLoadMoreEnd();
                                                                                                }
                                                                                                // Records are passed on only while a view is
                                                                                                // attached, after the load-more state has been set.
                                                                                                mMvpView.showProdList(data.getRecords(), isFresh);
                                                                                            }
                                                                                        }

                                                                                        // A failed reply shows nothing in this view, and
                                                                                        // handling stops at the base callback.
                                                                                        @Override
                                                                                        public void onFailResponse(Response<CommonResult<IPage<WorksListInfo>>> response, String errorMsg) {
                                                                                            super.onFailResponse(response, errorMsg);
                                                                                        }
                                                                                    });
    }
}

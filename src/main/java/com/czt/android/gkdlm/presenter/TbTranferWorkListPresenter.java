/*
 * Loads one page of works for the transfer flow and feeds the records to the view's list, together
 * with a load-more state.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.views.TbTranferWorkListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class TbTranferWorkListPresenter extends BasePresenter<TbTranferWorkListMvpView> {

    /**
     * page, size and worksVo go to the service unchanged. The request does not use isRefresh; it
     * is only passed through to showProdList with the records.
     */
    public void appSearch(int page, int size, SearchWorksVo worksVo, final boolean isRefresh) {
        mGKService.appSearchForTransfer(page, size, worksVo).enqueue(new CommonResultCallback<IPage<WorksListInfo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<WorksListInfo>>> call, CommonResult<IPage<WorksListInfo>> body, IPage<WorksListInfo> data) {
                super.onSuccessResponse(call, body, data);
                if (mMvpView != null) {
                    // The test is against a fixed 10, not against size. A page of exactly 10
                    // records keeps load-more open, while 7 or 0 records mark the end.
                    if (data.getRecords().size() == 10) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                    mMvpView.showProdList(data.getRecords(),isRefresh);
                }
            }

            // Failures, an expired token and the raw response only get the base handling, so the
            // view's loading state is left as it was.
            @Override
            public void onFailResponse(Response<CommonResult<IPage<WorksListInfo>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<WorksListInfo>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<IPage<WorksListInfo>>> response) {
                super.onTokenOvertime(response);
            }

            @Override
            public void onResponse(Call<CommonResult<IPage<WorksListInfo>>> call, Response<CommonResult<IPage<WorksListInfo>>> response) {
                super.onResponse(call, response);
            }
        });
    }

}

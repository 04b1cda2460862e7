/*
 * Fetches one page of sell-side transfer orders for a single works id and feeds it to the list
 * view. The request is enqueued asynchronously. On success the callback first sets the view's
 * load-more state from the page size, then hands over the records. Nothing reaches the view while
 * mMvpView is null, and failures go to the base callback with no view update.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.TransferOrderVo;
import com.czt.android.gkdlm.views.WorkTransferSellListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class WorkTransferSellListPresenter extends BasePresenter<WorkTransferSellListMvpView> {
    public void getSalesTransferOrderByWorks(int pageNumber, int pageSize, int worksId) {
        mGKService.getSalesTransferOrderByWorks(pageNumber, pageSize, worksId).enqueue(new CommonResultCallback<IPage<TransferOrderVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<TransferOrderVo>>> call, CommonResult<IPage<TransferOrderVo>> body, IPage<TransferOrderVo> transferOrderVoIPage) {
                super.onSuccessResponse(call, body, transferOrderVoIPage);
                // Results that arrive while mMvpView is null are dropped, so neither load-more
                // state nor records are pushed to a missing view.
                if (null != mMvpView) {
                    // a page of fewer than 10 records means there is nothing more to load
                    if (transferOrderVoIPage.getRecords().size() != 10) {
                        // The test is against a literal 10, not the pageSize argument. Any count
                        // other than exactly 10, e.g. 7 or 0, ends loading, while 10 records keep
                        // it open for another page.
                        mMvpView.showLoadMoreEnd();
                    } else {
                        mMvpView.showLoadMoreComplete();
                    }
                    mMvpView.showDatas(transferOrderVoIPage.getRecords());
                }

            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<TransferOrderVo>>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<TransferOrderVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

/*
 * Fetches one page of aggregated transfer orders for a search and feeds a load-more list. The
 * success handler compares the page's record count with the requested pageSize to decide whether
 * more can load, then shows the records. Server errors, network failures and onTokenOvertime each
 * report through showFileMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.SearchTransferOrderVo;
import com.czt.android.gkdlm.bean.TransferOrderAgg;
import com.czt.android.gkdlm.views.WorkTransferListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class WorkTransferListPresenter extends BasePresenter<WorkTransferListMvpView> {

    /***
     * （生成流转储链）
     * 分页
     * */
    public void searchTransferOrderAgg(Integer pageNum, Integer pageSize, SearchTransferOrderVo searchTransferOrderVo) {

        // pageNum and pageSize are sent as given; the reply handler reuses pageSize to judge
        // whether the page came back full.
        mGKService.searchTransferOrderAgg(pageNum, pageSize, searchTransferOrderVo)
                .enqueue(new CommonResultCallback<IPage<TransferOrderAgg>>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<IPage<TransferOrderAgg>>> call,
                            CommonResult<IPage<TransferOrderAgg>> body,
                            IPage<TransferOrderAgg> transferOrderAggIPage) {
                        super.onSuccessResponse(call, body, transferOrderAggIPage);
                        if (mMvpView != null) {
                            // size() is an int and pageSize an Integer, so they compare by value:
                            // with pageSize 20, 20 records call showLoadMoreComplete and 13 call
                            // showLoadMoreEnd; a full last page leaves loading open until a later
                            // empty reply.
                            if (transferOrderAggIPage.getRecords().size() == pageSize) {
                                mMvpView.showLoadMoreComplete();
                            } else {
                                mMvpView.showLoadMoreEnd();
                            }
                            // Only the records go to the view; the page's total is not used.
                            mMvpView.showData(transferOrderAggIPage.getRecords());
                        }
                    }

                    @Override
                    public void onFailResponse(
                            Response<CommonResult<IPage<TransferOrderAgg>>> response,
                            String message) {
                        super.onFailResponse(response, message);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<IPage<TransferOrderAgg>>> call,
                            Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                            // Network failures pass the throwable's message, which can be null.
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }

                    @Override
                    public void onTokenOvertime(
                            Response<CommonResult<IPage<TransferOrderAgg>>> response) {
                        super.onTokenOvertime(response);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg("");
                        }
                    }
                });
    }
}

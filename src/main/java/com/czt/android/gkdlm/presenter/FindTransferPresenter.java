/*
 * Runs a paged search of transfer-order aggregates and passes each page of records to the view. It
 * also tells the view whether more may load, judged by whether the page came back full. Each error
 * path reports through showFileMsg, but only when mMvpView is set.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.SearchTransferOrderVo;
import com.czt.android.gkdlm.bean.TransferOrderAgg;
import com.czt.android.gkdlm.views.FindTransferMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class FindTransferPresenter extends BasePresenter<FindTransferMvpView> {


    /**
     * current and size are boxed Integers sent as they are. size is also read in the callback to
     * judge whether the page is full.
     */
    public void searchTransferOrderAgg(Integer current, Integer size, SearchTransferOrderVo vo) {
        mGKService.searchTransferOrderAgg(current, size, vo).enqueue(new CommonResultCallback<IPage<TransferOrderAgg>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<TransferOrderAgg>>> call, CommonResult<IPage<TransferOrderAgg>> response, IPage<TransferOrderAgg> data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null){
                    // With size 10, a page of 10 records gives showLoadMoreComplete and a page of
                    // 7 gives showLoadMoreEnd. An exactly full last page therefore reports
                    // complete, and the end shows only after a shorter page arrives.
                    if (data.getRecords().size() == size) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                    // Only the records list is passed; page counters are not used here.
                    mMvpView.showData(data.getRecords());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<TransferOrderAgg>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    // A failed result shows the server's msg.
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<TransferOrderAgg>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    // A transport failure shows the exception's message.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<IPage<TransferOrderAgg>>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null) {
                    // The token-overtime case also goes through showFileMsg, so the view is still
                    // notified.
                    mMvpView.showFileMsg("");
                }
            }
        });
    }
}

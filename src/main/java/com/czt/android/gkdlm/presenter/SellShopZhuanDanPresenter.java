/*
 * Loads paged transfer records for a given state through mGKService.getWorkTransfers and passes
 * the whole TransferListResponse to SellShopZhuanDanMvpView. The load-more state is set before the
 * list is shown. Failures reach the view only as far as the base callback.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.TransferListResponse;
import com.czt.android.gkdlm.views.SellShopZhuanDanMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class SellShopZhuanDanPresenter extends BasePresenter<SellShopZhuanDanMvpView> {
    /**
     * Passes current, size and state through unchanged. The end test below uses a fixed 10, so it
     * matches the page size only when size is 10.
     */
    public void getTransferList(int current, int size, int state) {
        mGKService.getWorkTransfers(current, size, state).enqueue(new CommonResultCallback<TransferListResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<TransferListResponse>> call, CommonResult<TransferListResponse> body, TransferListResponse transferListResponse) {
                super.onSuccessResponse(call, body, transferListResponse);
                if (mMvpView != null) {
                    // Fewer than 10 records ends paging; for example, 4 records call
                    // showLoadMoreEnd, and 10 or more call showLoadMoreComplete. The records list
                    // is read without a null check.
                    if (transferListResponse.getRecords().size() < 10) {
                        mMvpView.showLoadMoreEnd();
                    } else {
                        mMvpView.showLoadMoreComplete();
                    }
                    mMvpView.showTransferList(transferListResponse);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<TransferListResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                }
            }

            @Override
            public void onFailure(Call<CommonResult<TransferListResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }
}

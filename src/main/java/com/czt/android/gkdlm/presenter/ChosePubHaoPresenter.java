/*
 * Searches authors by name one page at a time and feeds the records to the view. It first tells
 * the view whether more pages may follow. isRefresh is passed through to showData unchanged.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AuthorVo;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.views.ChosePubHaoMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class ChosePubHaoPresenter extends BasePresenter<ChosePubHaoMvpView> {
    public void findAuthorByName(String name, int pageNum, int pageSize, final boolean isRefresh) {
        mGKService
                .findAuthorByName(name, pageNum, pageSize)
                .enqueue(new CommonResultCallback<IPage<AuthorVo>>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<IPage<AuthorVo>>> call, CommonResult<IPage<AuthorVo>> result, IPage<AuthorVo> data) {
                        super.onSuccessResponse(call, result, data);
                        if (mMvpView != null){
                            // The load-more state is set before the records are shown. A page of
                            // exactly 10 records calls showLoadMoreCom, and any other size calls
                            // showLoadMoreEnd. The comparison uses 10 whatever pageSize was
                            // requested. For example, 10 records means more may follow, while 7 or
                            // 0 records ends loading.
                            if (data.getRecords().size() == 10) {
                                mMvpView.showLoadMoreCom();
                            } else {
                                mMvpView.showLoadMoreEnd();
                            }
                            mMvpView.showData(data.getRecords(),isRefresh);
                        }
                    }

                    // Failures reach only the base callback, so neither the records nor the
                    // load-more state change on error.
                    @Override
                    public void onFailResponse(Response<CommonResult<IPage<AuthorVo>>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<IPage<AuthorVo>>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }
}

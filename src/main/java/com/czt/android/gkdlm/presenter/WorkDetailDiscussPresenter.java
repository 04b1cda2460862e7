/*
 * Loads one page of a work's discussion evaluations into the list view, and sends like, unlike and
 * delete requests for single evaluations. Each method enqueues one asynchronous call on the
 * inherited mGKService and handles the reply in a CommonResultCallback. Each handler runs the base
 * callback first, then touches the inherited mMvpView only if it is not null, so replies that
 * arrive after the view is gone change nothing.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.views.WorkDetailDiscussMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class WorkDetailDiscussPresenter extends BasePresenter<WorkDetailDiscussMvpView> {

    public WorkDetailDiscussPresenter() {

    }

    /**
     * The callback reads vo's page size when the reply arrives, so vo's page size must stay
     * unchanged until then.
     */
    public void getDiscussEvaluateList(final DiscussEvaluateSearchVo vo) {
        mGKService.getDiscussEvaluate(vo).enqueue(new CommonResultCallback<IPage<Evaluate>>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<Evaluate>>> call, CommonResult<IPage<Evaluate>> result, IPage<Evaluate> evaluateIPage) {
                super.onSuccessResponse(call, result, evaluateIPage);
                if (mMvpView != null) {
                    // A short page means the server has no more rows. With a page size of 10, 7
                    // records call showLoadMoreEnd, while exactly 10 call showLoadMoreComplete so
                    // that a next page may be requested.
                    if (evaluateIPage.getRecords().size() < vo.getPageSize()) {
                        mMvpView.showLoadMoreEnd();

                    } else {
                        mMvpView.showLoadMoreComplete();
                    }
                    // The load-more state is set before this page's records and the page's total
                    // are passed to the view.
                    mMvpView.showDiscussEvaluateList(evaluateIPage.getRecords());
                    mMvpView.showListNum(evaluateIPage.getTotal());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<Evaluate>>> response, String msg) {
                super.onFailResponse(response, msg);
                if(mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<Evaluate>>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null) {
                    // Throwable.getMessage may return null, so showFileMsg can receive null here.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * Both handlers end after the base callback, so the view gets no call on success or failure.
     * With no onFailure override, transport errors are handled by the base callback alone.
     */
    public void addLike(int evalueateId) {

        mGKService.addEvaluateLike(evalueateId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean response) {
                super.onSuccessResponse(call, result, response);
                if(mMvpView == null) {
                    return;
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> resp, String msg) {
                super.onFailResponse(resp, msg);
                if(mMvpView == null) {
                    return;
                }
            }
        });
    }

    /**
     * Same handling as addLike, sent through removeEvaluateLike.
     */
    public void removeLike(int evalueateId) {

        mGKService.removeEvaluateLike(evalueateId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean response) {
                super.onSuccessResponse(call, result, response);
                if(mMvpView == null) {
                    return;
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> resp, String msg) {
                super.onFailResponse(resp, msg);
                if(mMvpView == null) {
                    return;
                }
            }
        });
    }

    /**
     * Same handling as the like calls: the view is not told whether the delete succeeded.
     */
    public void deleteEvaluate(int evaluateId) {
        mGKService.deleteEvaluate(evaluateId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean response) {
                super.onSuccessResponse(call, result, response);
                if(mMvpView == null) {
                    return;
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> resp, String msg) {
                super.onFailResponse(resp, msg);
                if(mMvpView == null) {
                    return;
                }
            }
        });
    }
}

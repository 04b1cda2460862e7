/*
 * Backs a paged list of discussion replies, with like, unlike and delete actions on single items.
 * Each method hands a fresh anonymous callback to one mGKService call, and that callback reports
 * to the inherited mMvpView only if it is non-null when the reply arrives. The list query chooses
 * between showLoadMoreEnd and showLoadMoreComplete by comparing the records received with the page
 * size held in the search object. The item actions pass the caller's list position back to the
 * view untouched. Server-reported failures reach the view through showFailMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.views.DiscussView;

import retrofit2.Call;
import retrofit2.Response;

public class DiscussPresenter extends BasePresenter<DiscussView> {
    public DiscussPresenter() {
    }

    /**
     * The parameter is final because the callback reads its page size when the reply arrives. The
     * same object is also passed to getDiscussEvaluate, so changing it before the reply lands
     * changes the threshold used below.
     */
    public void getDiscussEvaluateList(final DiscussEvaluateSearchVo discussEvaluateSearchVo) {
        CommonResultCallback<IPage<Evaluate>> callback = new CommonResultCallback<IPage<Evaluate>>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<Evaluate>>> call,
                                             CommonResult<IPage<Evaluate>> response,
                                             IPage<Evaluate> data) {
                super.onSuccessResponse(call, response, data);
                // The early return keeps every later step, including the load-more decision, from
                // running without a view.
                if (mMvpView == null) {
                    return;
                }
                // A short page marks the end. With a page size of 10, a reply of 7 records calls
                // showLoadMoreEnd, while exactly 10 calls showLoadMoreComplete. A final page of
                // exactly 10 is therefore not seen as the end until a later, shorter page comes
                // back.
                if(data.getRecords().size()<discussEvaluateSearchVo.getPageSize()){
                    mMvpView.showLoadMoreEnd();
                }else{
                    mMvpView.showLoadMoreComplete();
                }
                // The records are shown after the load-more state is set, in both branches.
                mMvpView.showDiscussEvaluateList(data.getRecords());
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<Evaluate>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    // Unlike onFailure, a server-reported failure passes its message to the view.
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<Evaluate>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        mGKService.getDiscussEvaluate(discussEvaluateSearchVo).enqueue(callback);
    }


    /**
     * position is final because the callback uses it; evaluateId is only used to build the
     * request, so it is not captured. On success the view's addLike receives the position, not the
     * id.
     */
    public void addLike(final int position,int evaluateId) {
        CommonResultCallback<Boolean> addLikeResult = new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response,
                                             Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.addLike(position);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        mGKService.addEvaluateLike(evaluateId).enqueue(addLikeResult);
    }

    /**
     * Same pattern as addLike, but it goes through removeEvaluateLike and the view's removeLike.
     * Failure replies again surface through showFailMsg.
     */
    public void removeLike(final int position,int evaluateId) {
        CommonResultCallback<Boolean> removeLikeResult = new CommonResultCallback<Boolean>() {


            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call,
                                             CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.removeLike(position);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        mGKService.removeEvaluateLike(evaluateId).enqueue(removeLikeResult);
    }
    /**
     * Deletes by id and, on success, tells the view which position to remove. A failure reply
     * surfaces msg through showFailMsg, while a call that fails outright reaches only the base
     * handling in onFailure.
     */
    public void deleteEvaluate(final int position,int id) {
        CommonResultCallback<Boolean> deleteCallback = new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response,
                                             Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.deleteEvaluate(position);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        mGKService.deleteEvaluate(id).enqueue(deleteCallback);
    }
}

/*
 * Presenter for the detail screen of a single dynamic post: it loads the post, pages through its
 * replies, posts and deletes replies, and sends like and reminder requests. Every public method
 * enqueues one asynchronous call on the inherited mGKService and handles the outcome in an
 * anonymous CommonResultCallback. Each callback that touches the inherited mMvpView checks it for
 * null first. Values the view needs back, such as isRefresh or list positions, are captured as
 * final parameters by the callbacks. The methods share no other state and can be called in any
 * order.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicReply;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.ReplyQueryBean;
import com.czt.android.gkdlm.views.DynamicInfoDetailMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class DynamicInfoDetailPresenter extends BasePresenter<DynamicInfoDetailMvpView> {

    /**
     * Loads one post by id and passes the returned DynamicVo to showDynamicInfo. This is the only
     * method here that reports errors to the view: both the transport failure path and the
     * server-side failure path end in showFileMsg.
     */
    public void getOneDynamicInfo(Integer id){
        mGKService.getOneDynamicInfo(id).enqueue(new CommonResultCallback<DynamicVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<DynamicVo>> call,
                                          DynamicVo info) {
                super.onSuccessResponse(call, info);
                if(mMvpView != null){
                    mMvpView.showDynamicInfo(info);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<DynamicVo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                    // Throwable.getMessage() can be null, and that null is passed on to the view
                    // as is.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<DynamicVo>> response, String message) {
                super.onFailResponse(response, message);
                if(mMvpView != null){
                    // Here the message comes from the callback rather than from an exception, so
                    // it is whatever text the failed CommonResult response produced.
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<DynamicVo>> response) {
                // Token timeout only reaches the base handler; the view gets no message in this
                // case.
                super.onTokenOvertime(response);
            }
        });
    }

    /**
     * Fetches one page of replies for the query in replyQueryBean. The DynamicVo it returns is
     * used only for its getReplies() list, and isRefresh is handed to showReply unchanged.
     */
    public void getPagedReplyByDynamicId(ReplyQueryBean replyQueryBean , final boolean isRefresh) {
        mGKService.getPagedReplyByDynamicId(replyQueryBean).enqueue(new CommonResultCallback<DynamicVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<DynamicVo>> call,
                                          DynamicVo dynamicVo) {
                super.onSuccessResponse(call, dynamicVo);
                if(mMvpView != null){
                    mMvpView.showReply(dynamicVo.getReplies(),isRefresh);
                    // A page counts as full only at exactly 10 replies, and this count is fixed
                    // here rather than read from replyQueryBean. For example, 10 replies calls
                    // showLoadMoreComplete, while 7 or 0 replies calls showLoadMoreEnd.
                    if (dynamicVo.getReplies().size() == 10){
                        mMvpView.showLoadMoreComplete();
                    }else {
                        mMvpView.showLoadMoreEnd();
                    }
                }
            }

            // Neither failure path calls the view, so its reply list and load-more state stay as
            // they were.
            @Override
            public void onFailure(Call<CommonResult<DynamicVo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<DynamicVo>> response, String message) {
                super.onFailResponse(response, message);
            }
        });
    }

    /**
     * Posts a reply. groupPosition is final so the anonymous callback can hand it back to the
     * view.
     */
    public void replyDynamic(DynamicReply dynamicReply , final int groupPosition) {
        mGKService.replyDynamic(dynamicReply).enqueue(new CommonResultCallback<DynamicReply>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<DynamicReply>> call,
                                          DynamicReply dynamicReply) {
                // The callback parameter shadows the method's dynamicReply, so the view receives
                // the reply object returned by the server, not the one that was sent.
                super.onSuccessResponse(call, dynamicReply);
                // This if has no braces, so it guards only the single statement that follows it.
                if(mMvpView != null)
                    mMvpView.showPlSucss(groupPosition,dynamicReply);
            }

            @Override
            public void onResponse(Call<CommonResult<DynamicReply>> call, Response<CommonResult<DynamicReply>> response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailResponse(Response<CommonResult<DynamicReply>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<DynamicReply>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<DynamicReply>> response) {
                super.onTokenOvertime(response);
            }
        });
    }

    /**
     * Sends a like or cancel request, with type passed straight through to the service. The result
     * never reaches the view, so any on-screen change has to be made by the caller.
     */
    public void complimentOrCancelDynamic(final Integer dynamicId, Integer userId, Integer type) {
        mGKService.complimentOrCancelDynamic(dynamicId,userId,type).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String s) {
                super.onSuccessResponse(call, s);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Deletes a reply by id and, on success, hands the two positions back through
     * deleteDynamicReplySucess.
     */
    public void deleteDynamicReply(int replyId, final int parentPosition, final int childPosition) {
        mGKService.deleteDynamicReply(replyId).enqueue(new CommonResultCallback<Boolean>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> commonResult, Boolean aBoolean) {
                super.onSuccessResponse(call, commonResult, aBoolean);
                if(mMvpView != null){
                    mMvpView.deleteDynamicReplySucess(parentPosition,childPosition);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);

            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
            }
        });
    }

    /**
     * Adds a reminder for the post. Neither this method nor removeReminder reports its outcome to
     * the view.
     */
    public void remindMe(Integer dynamicId) {
        mGKService.remindMe(dynamicId).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String s) {
                super.onSuccessResponse(call, s);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
            }
        });
    }

    public void removeReminder(Integer dynamicId) {
        mGKService.removeReminder(dynamicId).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String s) {
                super.onSuccessResponse(call, s);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

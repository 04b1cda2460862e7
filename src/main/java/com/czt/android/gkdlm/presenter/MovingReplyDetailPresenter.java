/*
 * Backs a reply-detail screen: it posts a reply, deletes a reply and sends likes. Each method
 * enqueues one service call and handles it in an anonymous CommonResultCallback whose overrides
 * call the base handler first. Only the success paths of posting and deleting reach the view, each
 * behind a null check on mMvpView.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicReply;
import com.czt.android.gkdlm.views.MovingReplyDetailMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class MovingReplyDetailPresenter extends BasePresenter<MovingReplyDetailMvpView> {


    /**
     * Posts the reply and passes the returned DynamicReply to showPlSucss. Unlike
     * MovingDetailPresenter.replyDynamic, this version carries no list position.
     */
    public void replyDynamic(DynamicReply dynamicReply) {
        mGKService.replyDynamic(dynamicReply).enqueue(new CommonResultCallback<DynamicReply>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<DynamicReply>> call, DynamicReply data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    mMvpView.showPlSucss(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<DynamicReply>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<DynamicReply>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Deletes reply id. parentIndex is not sent; it is kept in the closure for
     * deleteDynamicReplySucess, and the returned Boolean is not inspected.
     */
    public void deleteDynamicReply(int id, int parentIndex) {
        mGKService.deleteDynamicReply(id).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.deleteDynamicReplySucess(parentIndex);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }
        });
    }
    /**
     * Like or unlike, with arguments forwarded unchanged and no view update on any outcome.
     */
    public void complimentOrCancelDynamic(Integer typeId, Integer type, Integer position) {
        mGKService.complimentOrCancelDynamic(typeId, type, position)
                .enqueue(new CommonResultCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<String>> call, String result) {
                        super.onSuccessResponse(call, result);
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<String>> response, String errMsg) {
                        super.onFailResponse(response, errMsg);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }
}

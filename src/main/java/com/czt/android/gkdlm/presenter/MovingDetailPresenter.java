/*
 * Drives a single post's detail screen. It loads the post, pages its replies, posts and deletes
 * replies, deletes the post, and sends like, follow and reminder requests. Each public method
 * enqueues one asynchronous Retrofit call from mGKService and answers it in an anonymous
 * CommonResultCallback whose overrides call the base handler first. Results reach the screen only
 * through mMvpView, and every handler that touches it checks for null first, so a response that
 * arrives while mMvpView is null is dropped without touching the screen. Likes, follows and
 * reminders never call the view, whatever the outcome.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicReply;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.ReplyQueryBean;
import com.czt.android.gkdlm.views.MovingDetailMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class MovingDetailPresenter extends BasePresenter<MovingDetailMvpView> {


    /**
     * Fetches one post by id and passes it to showDynamicInfo. Both a transport failure
     * (onFailure, using the Throwable's message) and an error response (onFailResponse, using
     * errMsg) end in showFileMsg, so the screen gets a message on either kind of failure.
     */
    public void getOneDynamicInfo(Integer id) {
        mGKService.getOneDynamicInfo(id).enqueue(new CommonResultCallback<DynamicVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<DynamicVo>> call, DynamicVo dynamicVo) {
                // super runs before the view call in each handler, so the base-class handling
                // happens whether or not mMvpView is set.
                super.onSuccessResponse(call, dynamicVo);
                if (mMvpView != null) {
                    mMvpView.showDynamicInfo(dynamicVo);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<DynamicVo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<DynamicVo>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(errMsg);
                }
            }

            // Only defers to the base class; this presenter adds nothing of its own when the token
            // has expired.
            @Override
            public void onTokenOvertime(Response<CommonResult<DynamicVo>> response) {
                super.onTokenOvertime(response);
            }

        });
    }


    /**
     * Posts a reply. parentPosition is not sent to the service; it rides in the closure so
     * showPlSucss receives both the returned reply and the list position the caller supplied. Only
     * success reaches the view; the other four overrides just run the base behaviour, so on
     * failure this presenter makes no view call.
     */
    public void replyDynamic(DynamicReply dynamicReply, int parentPosition) {
        mGKService.replyDynamic(dynamicReply).enqueue(new CommonResultCallback<DynamicReply>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<DynamicReply>> call, DynamicReply data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    mMvpView.showPlSucss(parentPosition, data);
                }
            }

            // Only defers to the base class, so whatever it does with the raw response is left
            // unchanged.
            @Override
            public void onResponse(Call<CommonResult<DynamicReply>> call, Response<CommonResult<DynamicReply>> response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailResponse(Response<CommonResult<DynamicReply>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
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
     * Loads one page of replies for the query. The response is a DynamicVo whose getReplies()
     * supplies the list, and isRefresh passes through to showReply unchanged.
     */
    public void getPagedReplyByDynamicId(ReplyQueryBean replyQueryBean, boolean isRefresh) {
        mGKService
                .getPagedReplyByDynamicId(replyQueryBean)
                .enqueue(new CommonResultCallback<DynamicVo>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<DynamicVo>> call, DynamicVo dynamicVo) {
                        super.onSuccessResponse(call, dynamicVo);
                        if (mMvpView != null) {
                            mMvpView.showReply(dynamicVo.getReplies(), isRefresh);
                            // A page of exactly 10 replies is taken to mean more may follow, so
                            // loading is marked complete. Any other count, for example 4 or 0,
                            // marks the end. The 10 is fixed here, so a page size set differently
                            // in replyQueryBean would not change this test.
                            if (dynamicVo.getReplies().size() == 10) {
                                mMvpView.showLoadMoreComplete();
                            } else {
                                mMvpView.showLoadMoreEnd();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonResult<DynamicVo>> call, Throwable t) {
                        super.onFailure(call, t);
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<DynamicVo>> response, String errMsg) {
                        super.onFailResponse(response, errMsg);
                    }
                });
    }

    /**
     * Sends a like or unlike for typeId, with type and position forwarded to the service
     * unchanged. The result string is not used, and nothing is shown on success or failure.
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

    /**
     * Follows the target identified by type and id. Both success overloads and both failure
     * handlers only call the base class, so the view is not told of the outcome.
     */
    public void addFollow(String type, int id) {
        mGKService.addFollow(type, id).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> body, Boolean data) {
                super.onSuccessResponse(call, body, data);
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Reverse of addFollow, taking the same arguments and handling the result the same silent way.
     */
    public void deleteFollow(String type, int id) {
        mGKService.deleteFollow(type, id).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> body, Boolean data) {
                super.onSuccessResponse(call, body, data);
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Deletes reply id. parentIndex and childIndex are not sent; they ride in the closure so
     * deleteDynamicReplySucess knows which child entry under which parent to remove. This method
     * hooks the three-argument success overload, and the Boolean data is not inspected before the
     * view is told.
     */
    public void deleteDynamicReply(int id, int parentIndex, int childIndex) {
        mGKService.deleteDynamicReply(id).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.deleteDynamicReplySucess(parentIndex, childIndex);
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
     * Deletes the whole post. Success calls showDeteleSucess, and either kind of failure goes to
     * showFileMsg, the same error path that getOneDynamicInfo uses.
     */
    public void deleteDynamic(int id) {
        mGKService.deleteDynamic(id).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.showDeteleSucess();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(errMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * Asks the service to add a reminder for userId. The outcome gets only the base-class
     * handling.
     */
    public void remindMe(Integer userId) {
        mGKService.remindMe(userId).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }
        });
    }

    /**
     * Undoes remindMe for userId, with the same base-only handling.
     */
    public void removeReminder(Integer userId) {
        mGKService.removeReminder(userId).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String data) {
                super.onSuccessResponse(call, data);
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

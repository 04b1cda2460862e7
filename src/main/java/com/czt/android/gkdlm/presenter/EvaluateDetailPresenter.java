/*
 * Drives the evaluate detail screen by issuing asynchronous Retrofit calls through the inherited
 * mGKService and sending each outcome to the EvaluateDetailView held in mMvpView. Every method
 * enqueues one request with an anonymous CommonResultCallback. The three-argument
 * onSuccessResponse is where the view hears of success, and onFailResponse forwards the server's
 * message only for adding and listing. Each callback first calls its super implementation and then
 * checks mMvpView for null, so a response that arrives while no view is set stops after the base
 * handling.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AddDiscussEvaluateVo;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.views.EvaluateDetailView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each public method returns as soon as its request is enqueued and reports only through the view
 * callbacks, so callers get no return value and nothing here orders the responses of two calls.
 */
public class EvaluateDetailPresenter extends BasePresenter<EvaluateDetailView> {
    /**
     * 添加动态回复／回复某个人
     */
    public void addEvaluate(final AddDiscussEvaluateVo addDiscussEvaluateVo) {
        // Sends addDiscussEvaluateVo unchanged to addEvaluate; no field is checked here, so any
        // validation rests with the caller or the server.
        mGKService.addEvaluate(addDiscussEvaluateVo).enqueue(new CommonResultCallback<Evaluate>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Evaluate>> call, CommonResult<Evaluate> result, Evaluate data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    // data is the Evaluate returned by the server and is passed on without a null
                    // check, for the view to show as the newly added reply.
                    mMvpView.showAddEvaluate(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Evaluate>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    // errorMsg is whatever CommonResultCallback derived from the failed response
                    // and is shown as is.
                    mMvpView.showFailMsg(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Evaluate>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    /**
     * Loads all child replies under discussId in one request with no paging; the whole list
     * reaches the view at once.
     */
    public void getEvaluateChildList(int discussId) {
        mGKService.getEvaluateChildList(discussId).enqueue(new CommonResultCallback<List<Evaluate>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<Evaluate>>> call, CommonResult<List<Evaluate>> result, List<Evaluate> data) {
                super.onSuccessResponse(call, result, data);
                // Unlike addEvaluate, a null list is filtered out, so the view keeps what it
                // showed before; an empty list still reaches showEvaluateChildList.
                if (mMvpView != null && data != null) {
                    mMvpView.showEvaluateChildList(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<Evaluate>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<Evaluate>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

    /**
     * 添加点赞数
     */
    public void addLike(int discussId) {
        // Likes discussId; only success reaches the view, through the argument-less addLike, so
        // the view must itself know which item it asked about. Failed responses and network errors
        // end at the base callback with nothing shown.
        mGKService.addEvaluateLike(discussId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                // The two-argument success overload only defers to the base class; the view update
                // lives in the three-argument overload below.
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.addLike();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 取消点赞
     */
    public void removeLike(int discussId) {
        // Mirror of addLike against removeEvaluateLike: success calls removeLike on the view,
        // failures stay with the base callback.
        mGKService.removeEvaluateLike(discussId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.removeLike();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 删除动态评论/回复回话
     */
    public void deleteEvaluate(final int discussId) {
        // Deletes discussId and signals the view through the argument-less deleteEvaluate;
        // failures are not shown.
        mGKService.deleteEvaluate(discussId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.deleteEvaluate();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 删除动态评论/回复回话
     */
    public void deleteChildEvaluate(final int position, final int discussId) {
        // Calls the same deleteEvaluate endpoint as the method above; only the view callback
        // differs, getting back position and discussId so the view can find the removed child row.
        // Both are final so the anonymous callback can read them.
        mGKService.deleteEvaluate(discussId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.deleteChildEvaluate(position, discussId);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

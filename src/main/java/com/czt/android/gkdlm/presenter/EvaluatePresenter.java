/*
 * Backs the evaluate list screen. It pages evaluates for a discussion and likes, unlikes or
 * deletes single entries, all through asynchronous mGKService calls whose results go to the
 * EvaluateView in mMvpView. Each callback captures the caller's type and position and echoes them
 * to the view, so the view can tell which list and row a response belongs to. Failed responses
 * reach showFailMsg in every method, while network failures stop at the base callback.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.views.EvaluateView;

import retrofit2.Call;
import retrofit2.Response;

public class EvaluatePresenter extends BasePresenter<EvaluateView> {

    /**
     * 获取动态评论列表
     */
    public void getDiscussEvaluateList(final DiscussEvaluateSearchVo discussEvaluateSearchVo) {
        // The callback reads discussEvaluateSearchVo again for its page size and type, so the
        // caller must leave it unchanged until the response arrives.
        mGKService.getDiscussEvaluate(discussEvaluateSearchVo)
                .enqueue(new CommonResultCallback<IPage<Evaluate>>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<IPage<Evaluate>>> call, CommonResult<IPage<Evaluate>> result, IPage<Evaluate> data) {
                        super.onSuccessResponse(call, result, data);
                        if (mMvpView != null) {
                            // A short page means the end. With pageSize 10, 7 records call
                            // showLoadMoreEnd, while exactly 10 call showLoadMoreComplete, and the
                            // next request then comes back short or empty and ends paging. This
                            // expects data and its record list to be non-null.
                            if (data.getRecords().size() < discussEvaluateSearchVo.getPageSize()) {
                                mMvpView.showLoadMoreEnd(discussEvaluateSearchVo.getType());
                            } else {
                                mMvpView.showLoadMoreComplete(discussEvaluateSearchVo.getType());
                            }
                            // Paging state is set before the records are delivered, and both carry
                            // the same type.
                            mMvpView.showDiscussEvaluateList(discussEvaluateSearchVo.getType(), data.getRecords());
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<IPage<Evaluate>>> response, String errorMsg) {
                        super.onFailResponse(response, errorMsg);
                        if (mMvpView != null) {
                            mMvpView.showFailMsg(errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<IPage<Evaluate>>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                        }
                    }
                });
    }

    /**
     * 添加点赞数
     */
    public void addLike(final int type, final int position, int discussId) {
        // Only discussId goes to the server; type and position ride along in the closure and come
        // back through addLike(type, position) on success.
        mGKService.addEvaluateLike(discussId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.addLike(type, position);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(errorMsg);
                }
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
    public void removeLike(final int type, final int position, int discussId) {
        // Same shape as addLike, calling removeEvaluateLike and then removeLike(type, position) on
        // the view.
        mGKService.removeEvaluateLike(discussId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.removeLike(type, position);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(errorMsg);
                }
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
    public void deleteEvaluate(final int type, final int position, final int discussId) {
        // Deletes by discussId and tells the view which row of which list to drop through
        // deleteEvaluate(type, position); discussId itself is not passed back.
        mGKService.deleteEvaluate(discussId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.deleteEvaluate(type, position);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

}

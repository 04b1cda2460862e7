/*
 * Fetches followed items of a given type from mGKService ten per page and hands them to the
 * attached MyAttentionView, and also sends add, delete and check requests for a follow. Every
 * request is enqueued, so each callback runs after the method has returned. Each callback first
 * defers to the CommonResultCallback base handling, then touches the view only while mMvpView is
 * non-null, because the view may have been detached while the request was in flight. The type
 * argument is echoed back on every view call so one view can tell which list or follow a result
 * belongs to.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.Attention;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.views.MyAttentionView;

import retrofit2.Call;
import retrofit2.Response;

public class MyAttentionPresenter extends BasePresenter<MyAttentionView> {

    /**
     * The page size of 10 sent here is also the threshold used below to decide whether more pages
     * exist, so the two values must change together.
     */
    public void getAttentionList(String type, int page) {
        mGKService.getAttentionList(type, page, 10).enqueue(new CommonResultCallback<IPage<Attention>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<Attention>>> call, CommonResult<IPage<Attention>> response, IPage<Attention> attentionIPage) {
                super.onSuccessResponse(call, response, attentionIPage);
                if (mMvpView != null) {
                    // A short page marks the end: 7 records gives showLoadMoreEnd, while exactly
                    // 10 gives showLoadMoreComplete even when nothing follows, in which case the
                    // next request returns fewer than 10 (possibly 0) and ends the list then.
                    if (attentionIPage.getRecords().size() < 10) {
                        mMvpView.showLoadMoreEnd(type);
                    } else {
                        mMvpView.showLoadMoreComplete(type);
                    }

                    // Load-more state is set before the records are delivered, and the records are
                    // passed on as received, including an empty list.
                    mMvpView.showAttentionList(attentionIPage.getRecords(), type);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<Attention>>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<Attention>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }

//    删除关注
    public void deleteFollow(String type, int page) {
        // Only the overload that also receives the full CommonResult notifies the view; the
        // shorter success overload and both failure paths do no more than the base class.
        mGKService.deleteFollow(type, page).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean o) {
                super.onSuccessResponse(call, o);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean o) {
                super.onSuccessResponse(call, response, o);
                if (mMvpView != null) {
                    // The view receives only the type; the Boolean result o is not passed on.
                    mMvpView.showDeleteFollowData(type);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

//    添加关注
    public void addFollow(String type, int page) {
        mGKService.addFollow(type, page).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean o) {
                super.onSuccessResponse(call, o);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean o) {
                super.onSuccessResponse(call, response, o);
                if (mMvpView != null) {
                    mMvpView.showAddFollowData(type);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

//    检查关注
    public void checkFollow(String type, int page) {
        mGKService.checkFollow(type, page).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean o) {
                super.onSuccessResponse(call, o);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean o) {
                super.onSuccessResponse(call, response, o);
                if (mMvpView != null) {
                    // Unlike the add and delete calls, the check passes the server's Boolean
                    // result through to the view together with the type.
                    mMvpView.showCheckFollowData(type, o);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

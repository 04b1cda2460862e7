/*
 * Loads followed topics from mGKService ten per page into a MyAttentionTopicMvpView and sends add
 * and delete follow requests for a topic. The list callback decides between ending and continuing
 * load-more from the size of the returned page, then delivers the records with the caller's
 * refresh flag. Callbacks run after enqueue returns, call the base CommonResultCallback method
 * first, and touch the view only while mMvpView is non-null.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.Attention;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.views.MyAttentionTopicMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class MyAttentionTopicPresenter extends BasePresenter<MyAttentionTopicMvpView> {

    /**
     * The type goes to the server but, unlike in the shop presenter, is not passed back; the
     * load-more calls on this view take no arguments.
     */
    public void getAttentionList(String type, int pageIndex, final boolean isRefresh) {
        mGKService.getAttentionList(type, pageIndex, 10).enqueue(new CommonResultCallback<IPage<Attention>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<Attention>>> call, CommonResult<IPage<Attention>> response, IPage<Attention> attentionIPage) {
                super.onSuccessResponse(call, response, attentionIPage);
                if (mMvpView != null) {
                    // Example: a page of 9 records calls showLoadMoreEnd and a page of 10 calls
                    // showLoadMoreComplete; the 10 here must match the page size requested above.
                    if (attentionIPage.getRecords().size() < 10) {
                        mMvpView.showLoadMoreEnd();
                    } else {
                        mMvpView.showLoadMoreComplete();
                    }
                    // isRefresh is read from the enclosing call, so each response carries the flag
                    // of the request that produced it.
                    mMvpView.showAttentionList(attentionIPage.getRecords(), isRefresh);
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

//    删除「我关注」的话题
    public void deleteFollow(String id, int pageIndex) {
        // The response is handled entirely by the base callback methods; no view method is called
        // for either outcome.
        mGKService.deleteFollow(id, pageIndex).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean o) {
                super.onSuccessResponse(call, o);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean o) {
                super.onSuccessResponse(call, response, o);
                if (mMvpView != null) {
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

//    添加「我关注」的话题
    public void addFollow(String id, int pageIndex) {
        // Like deleteFollow, the id and pageIndex go to the server unchanged and the result is
        // handled only by the base callback.
        mGKService.addFollow(id, pageIndex).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean o) {
                super.onSuccessResponse(call, o);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean o) {
                super.onSuccessResponse(call, response, o);
                if (mMvpView != null) {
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

/*
 * Loads followed shops from mGKService ten at a time into a MyAttentionShopMvpView, and sends add
 * and delete follow requests. The list request carries a refresh flag that never reaches the
 * server; the callback captures it and returns it to the view with the records. Each callback
 * defers to the CommonResultCallback base handling first and reaches the view only while mMvpView
 * is non-null. The add and delete requests end in the base handling, and none of their callbacks
 * calls a view method.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.Attention;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.views.MyAttentionShopMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class MyAttentionShopPresenter extends BasePresenter<MyAttentionShopMvpView> {

    /**
     * isRefresh is final so the anonymous callback can read it when the response arrives after
     * this method has returned.
     */
    public void getAttentionList(String type, int pageIndex, final boolean isRefresh) {
        mGKService.getAttentionList(type, pageIndex, 10).enqueue(new CommonResultCallback<IPage<Attention>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<Attention>>> call, CommonResult<IPage<Attention>> response, IPage<Attention> attentionIPage) {
                super.onSuccessResponse(call, response, attentionIPage);
                if (mMvpView != null) {
                    // Fewer than 10 records, for example 4, ends load-more for this type; a full
                    // page of 10 keeps it open for another request.
                    if (attentionIPage.getRecords().size() < 10) {
                        mMvpView.showLoadMoreEnd(type);
                    } else {
                        mMvpView.showLoadMoreComplete(type);
                    }

                    // The view receives the refresh flag here, while the load-more calls above
                    // still receive the type.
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

//    删除「我关注」的商铺
    public void deleteFollow(String id, int pageIndex) {
        // The id and pageIndex are forwarded unchanged as the two request arguments, and the
        // outcome is handled by the base callback methods alone.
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

//    添加「我关注」的商铺
    public void addFollow(String id, int pageIndex) {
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

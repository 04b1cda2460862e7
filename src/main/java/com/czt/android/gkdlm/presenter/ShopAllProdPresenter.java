/*
 * Feeds a shop's all-products screen. It loads filter options, runs paged product searches,
 * fetches the shop home page, and checks, adds or removes a follow on the shop. Each method
 * enqueues one asynchronous request and forwards the payload to ShopAllProdMvpView when mMvpView
 * is non-null. The three follow methods send the fixed target type SHOP with the id.
 * findShopHomePage hides the wait dialog in each of its four callbacks, so the dialog is dismissed
 * on success, failure or token expiry.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.IpsAndWorkRoomListInfo;
import com.czt.android.gkdlm.bean.ProdListInfo;
import com.czt.android.gkdlm.bean.SearchVo;
import com.czt.android.gkdlm.bean.ShopHomeInfo;
import com.czt.android.gkdlm.views.ShopAllProdMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class ShopAllProdPresenter extends BasePresenter<ShopAllProdMvpView> {

    /**
     * 进去插架选项数据(二级)
     */
    public void appGetIpsAndWorkRoomList2Prod(String state,int shopId) {
        // state and shopId are passed straight through. Failures reach only the base callback, so
        // the view receives no options on error.
        mGKService.appGetIpsAndWorkRoomList2Prod(state,shopId).enqueue(new CommonResultCallback<IpsAndWorkRoomListInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IpsAndWorkRoomListInfo>> call, CommonResult<IpsAndWorkRoomListInfo> response, IpsAndWorkRoomListInfo data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showCheckData(data);
                }
            }


            @Override
            public void onFailResponse(Response<CommonResult<IpsAndWorkRoomListInfo>> response, String bodyCode) {
                super.onFailResponse(response, bodyCode);
            }

        });
    }

    public void appletSearch(SearchVo data, boolean isRefresh) {
        mGKService.appletSearch(data).enqueue(new CommonResultCallback<IPage<ProdListInfo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<ProdListInfo>>> call, CommonResult<IPage<ProdListInfo>> response, IPage<ProdListInfo>  result) {
                super.onSuccessResponse(call, response, result);
                if (mMvpView != null) {
                    // current is compared with pages to set the load-more state. For example, at
                    // page 2 of 5 showLoadMoreComplete signals that more pages can load, while at
                    // 5 of 5 showLoadMoreEnd marks the end. This state is set before the records
                    // are handed over.
                    if (result.getCurrent()<result.getPages()){
                        mMvpView.showLoadMoreComplete();
                    }else {
                        mMvpView.showLoadMoreEnd();
                    }
                    // isRefresh is echoed back unchanged from the caller along with the page's
                    // records.
                    mMvpView.showProdList(result.getRecords(),isRefresh);
                }
            }
            @Override
            public void onFailResponse(Response<CommonResult<IPage<ProdListInfo>>> response, String bodyCode) {
                super.onFailResponse(response, bodyCode);
            }
        });
    }

    /**
     * 是否已关注
     * @param id 类型ID
     */
    public void checkFollow(int id) {
        mGKService.checkFollow("SHOP",id).enqueue(new CommonResultCallback<Boolean>() {
            // The two-argument onSuccessResponse override only delegates to the base. The view is
            // driven from the three-argument overload below.
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean response) {
                super.onSuccessResponse(call, response);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null ) {
                    // The Boolean payload is forwarded without a null check, so the view decides
                    // what it means.
                    mMvpView.showCheckFollowData(data);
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

    /**
     * 添加关注
     */
    public void addFollow(int id) {
        // This has the same shape as checkFollow: the server's Boolean goes to showAddFollowData,
        // and failures stay in the base callback.
        mGKService.addFollow("SHOP",id).enqueue(new CommonResultCallback<Boolean>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean response) {
                super.onSuccessResponse(call, response);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null ) {
                    mMvpView.showAddFollowData(data);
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

    /**
     * 删除关注
     */
    public void deleteFollow(int id) {
        // This mirrors addFollow for removal: only a successful reply reaches the view, through
        // showDeleteFollowData.
        mGKService.deleteFollow("SHOP",id).enqueue(new CommonResultCallback<Boolean>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean response) {
                super.onSuccessResponse(call, response);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null ) {
                    mMvpView.showDeleteFollowData(data);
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

    public void findShopHomePage(int id) {
        mGKService.findShopHomePage(id).enqueue(new CommonResultCallback<ShopHomeInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ShopHomeInfo>> call, CommonResult<ShopHomeInfo> response, ShopHomeInfo data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null ) {
                    // The view receives the home-page data before the wait dialog is hidden.
                    mMvpView.showShopHomeInfo(data);
                    mMvpView.hideWaitDialog();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ShopHomeInfo>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<ShopHomeInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null ) {
                    mMvpView.hideWaitDialog();
                }
            }

            // Token expiry also hides the dialog, so it does not stay on screen when the request
            // ends this way.
            @Override
            public void onTokenOvertime(Response<CommonResult<ShopHomeInfo>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null ) {
                    mMvpView.hideWaitDialog();
                }
            }
        });
    }
}

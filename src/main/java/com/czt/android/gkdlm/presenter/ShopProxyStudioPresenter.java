/*
 * Lists the studios tied to a shop and lets the user follow or unfollow each one.
 * findShopWorkRoomList sends the fetched list to showDatas. The follow calls send the studio id
 * under the "STUDIO" type and return the Boolean result together with the caller's list position,
 * so the view can update that one row. View calls happen only from the three-argument success
 * callbacks and only while mMvpView is non-null.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.StudioInfo;
import com.czt.android.gkdlm.views.ShopProxyStudioMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShopProxyStudioPresenter extends BasePresenter<ShopProxyStudioMvpView> {
    public void findShopWorkRoomList(int shopId) {
        mGKService.findShopWorkRoomList(shopId).enqueue(new CommonResultCallback<List<StudioInfo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<StudioInfo>>> call, CommonResult<List<StudioInfo>> commonResult, List<StudioInfo> list) {
                super.onSuccessResponse(call, commonResult, list);
                if (mMvpView != null) {
                    mMvpView.showDatas(list);
                }
            }

            // A failed list request leaves the view untouched; only the base class handles it.
            @Override
            public void onFailResponse(Response<CommonResult<List<StudioInfo>>> response, String message) {
                super.onFailResponse(response, message);
            }
        });
    }

    /**
     * position is kept only for the callback and never sent; it comes before the studio id in the
     * parameter list.
     */
    public void deleteFollow(final int position, int studioId) {
        mGKService.deleteFollow("STUDIO", studioId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            // Only this overload forwards the result; the two-argument override above just
            // delegates.
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> commonResult, Boolean data) {
                super.onSuccessResponse(call, commonResult, data);
                if (mMvpView != null) {
                    mMvpView.showDeleteFollowData(position, data);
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
     * Mirrors deleteFollow, but calls addFollow and reports through showAddFollowData with the
     * position and data.
     */
    public void addFollow(final int position, int studioId) {
        mGKService.addFollow("STUDIO", studioId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> commonResult, Boolean data) {
                super.onSuccessResponse(call, commonResult, data);
                if (mMvpView != null) {
                    mMvpView.showAddFollowData(position, data);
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

/*
 * Loads the works listed for one room and hands them to the view, or tells the view the load
 * failed. One request is enqueued per call, and its callback uses the inherited mMvpView. A
 * server-reported failure and a transport failure both end in showFail, so the view has a single
 * failure path.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AppWorkRoomVo;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.views.NowSellWorkMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class NowSellWorkPresenter extends BasePresenter<NowSellWorkMvpView> {
    public void appGetWorksByRoom (int id) {
        mGKService.appGetWorksByRoom(id).enqueue(new CommonResultCallback<AppWorkRoomVo>() {

            // This two-argument overload only defers to the base. The view gets data only through
            // the three-argument overload below.
            @Override
            public void onSuccessResponse(Call<CommonResult<AppWorkRoomVo>> call, AppWorkRoomVo result) {
                super.onSuccessResponse(call, result);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<AppWorkRoomVo>> call, CommonResult<AppWorkRoomVo> response, AppWorkRoomVo result) {
                super.onSuccessResponse(call, response, result);
                // The callback runs when the request completes, and mMvpView may be null by then.
                // Every view call here is guarded by this check.
                if (mMvpView != null) {
                    mMvpView.showData(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AppWorkRoomVo>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    // The server's msg is dropped. The view only learns that the load failed, not
                    // why.
                    mMvpView.showFail();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<AppWorkRoomVo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showFail();
                }
            }
        });
    }
}

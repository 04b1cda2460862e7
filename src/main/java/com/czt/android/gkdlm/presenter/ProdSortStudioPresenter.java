/*
 * Fetches the list of WorkRoomGroup entries and passes it to showListNew. Server-side failures and
 * transport failures are both reported through showFileMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.WorkRoomGroup;
import com.czt.android.gkdlm.views.ProdSortStudioMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProdSortStudioPresenter extends BasePresenter<ProdSortStudioMvpView> {
    public void getGroup() {
        mGKService.getGroup().enqueue(new CommonResultCallback<List<WorkRoomGroup>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<WorkRoomGroup>>> call, CommonResult<List<WorkRoomGroup>> response, List<WorkRoomGroup> backDatas) {
                super.onSuccessResponse(call, response, backDatas);
                // Every view call is guarded because the view may be null by the time the
                // asynchronous callback runs.
                if (mMvpView != null) {
                    mMvpView.showListNew(backDatas);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<WorkRoomGroup>>> response, String str) {
                super.onFailResponse(response, str);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(str);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<WorkRoomGroup>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    // For a transport failure the text shown is the throwable's message, which is
                    // null for exceptions created without one.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }
}

/*
 * Loads the past works of one room and hands the list to the view's showData on success. Failures
 * go only to the base callback, so the view is not told about them.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.WorksHistoryVoRes;
import com.czt.android.gkdlm.views.HistoryWorksMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HistoryWorksPresenter extends BasePresenter<HistoryWorksMvpView> {

    /**
     * roomId is sent unchanged, and whatever list the server returns, empty or null included,
     * reaches the view as it is.
     */
    public void appGetPastWorksByRoom(int roomId) {
        mGKService.appGetPastWorksByRoom(roomId).enqueue(new CommonResultCallback<List<WorksHistoryVoRes>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<WorksHistoryVoRes>>> call, CommonResult<List<WorksHistoryVoRes>> result, List<WorksHistoryVoRes> data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.showData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<WorksHistoryVoRes>>> response, String msg) {
                super.onFailResponse(response, msg);
            }
        });
    }
}

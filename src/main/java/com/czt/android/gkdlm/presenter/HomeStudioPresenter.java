/*
 * Drives a single studio page: it loads the room's works and checks, adds or removes the user's
 * follow of that room. Each method enqueues one request on the shared service, and the follow
 * calls fix the target type to "STUDIO". Each callback overrides both onSuccessResponse overloads.
 * The two-argument overload only calls the base, so the view is reached only from the
 * three-argument one. Failure callbacks defer to the base and never notify the view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AppWorkRoomVo;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.views.HomeStudioMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class HomeStudioPresenter extends BasePresenter<HomeStudioMvpView> {

    public void appGetWorksByRoom(int roomId) {
        mGKService.appGetWorksByRoom(roomId).enqueue(new CommonResultCallback<AppWorkRoomVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AppWorkRoomVo>> call, CommonResult<AppWorkRoomVo> result, AppWorkRoomVo data) {
                super.onSuccessResponse(call, result, data);
                // The room's AppWorkRoomVo is passed to showData without a null check on the
                // payload.
                if (mMvpView != null) {
                    mMvpView.showData(data);
                }
            }


            @Override
            public void onSuccessResponse(Call<CommonResult<AppWorkRoomVo>> call, AppWorkRoomVo data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onFailure(Call<CommonResult<AppWorkRoomVo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<AppWorkRoomVo>> response, String msg) {
                super.onFailResponse(response, msg);
            }
        });
    }

    /**
     * Asks whether the room is already followed.
     */
    public void checkFollow(int roomId) {
        mGKService.checkFollow("STUDIO", roomId).enqueue(new CommonResultCallback<Boolean>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    // The Boolean is relayed unchanged, so as far as this code goes the view may
                    // receive true, false or null.
                    mMvpView.showCheckFollowData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * No current follow state is checked first, so repeated taps send repeated requests, and each
     * server answer is relayed.
     */
    public void addFollow(int roomId) {
        mGKService.addFollow("STUDIO", roomId).enqueue(new CommonResultCallback<Boolean>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.showAddFollowData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Mirrors addFollow through deleteFollow, and the result goes to showDeleteFollowData.
     */
    public void deleteFollow(int roomId) {
        mGKService.deleteFollow("STUDIO", roomId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.showDeleteFollowData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


}

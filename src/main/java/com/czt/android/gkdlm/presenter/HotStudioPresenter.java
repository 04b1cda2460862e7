/*
 * Feeds a paged list of studios that have follow buttons. findAllWorkRoom loads one page, tells
 * the view whether more pages remain and then hands it the page. The follow methods carry the list
 * position through the callback closure, so each answer is tied to a row. Follow requests use the
 * fixed target type "STUDIO". Only a server-side failure of the list request is shown to the view;
 * every other failure is left to the base callback.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.StudioInfo;
import com.czt.android.gkdlm.views.HotStudioMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class HotStudioPresenter extends BasePresenter<HotStudioMvpView> {

    /**
     * refresh is not sent to the server. The callback captures it and passes it back unchanged
     * with the page.
     */
    public void findAllWorkRoom(int pageNumber, int pageSize, boolean refresh) {
        mGKService.findWorkRoomList(pageNumber, pageSize).enqueue(new CommonResultCallback<IPage<StudioInfo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<StudioInfo>>> call, IPage<StudioInfo> data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<StudioInfo>>> call, CommonResult<IPage<StudioInfo>> result, IPage<StudioInfo> data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    // More pages remain while the current page is below the page count. For
                    // example, current 2 of 5 shows load-more-complete, current 5 of 5 shows
                    // load-more-end, and a result with 0 pages ends for any current of 0 or more.
                    if (data.getCurrent() < data.getPages()) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                    // The load-more state is set before the data is shown, in both branches.
                    mMvpView.showListData(data, refresh);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<StudioInfo>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    // The server-side failure message is shown to the user, but transport failures
                    // in onFailure are not.
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<StudioInfo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * position is not sent to the server. The anonymous callback captures it and hands it back
     * with the result, so the view knows which item the answer belongs to.
     */
    public void addFollow(int position, int roomId) {
        mGKService.addFollow("STUDIO", roomId).enqueue(new CommonResultCallback<Boolean>() {


            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.showAddFollowData(position, data);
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
     * Same shape as addFollow but removes the follow, and position is relayed the same way.
     */
    public void deleteFollow(int position, int roomId) {
        mGKService.deleteFollow("STUDIO", roomId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    mMvpView.showDeleteFollowData(position, data);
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

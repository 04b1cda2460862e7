/*
 * Loads three paged user lists for a userId (getFansList, getUserList and getLikeList) and follows
 * or unfollows a user, all as asynchronous mGKService calls. The three list methods share one
 * callback shape. On success they set the load-more state from pageSize, then pass the records and
 * isRefresh to showDatas on the FansListMvpView. Failures of any call go only to the base
 * callback, and the follow calls never update the view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.views.FansListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class FansListPresenter extends BasePresenter<FansListMvpView> {
    /**
     * 获取粉丝
     */
    public void getFansList(int userId, final int pageNum, final int pageSize, final boolean isRefresh) {
        // pageNum goes only into the request; the callback reads pageSize to judge the page and
        // passes isRefresh through unchanged.
        mGKService.getFansList(userId, pageNum, pageSize).enqueue(new CommonResultCallback<IPage<UserInfo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<UserInfo>>> call, CommonResult<IPage<UserInfo>> result, IPage<UserInfo> data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    // The test is inequality, not less-than. With pageSize 20, a page of 20 keeps
                    // load-more open, while 15 records, or an oversized 25, both end it. This
                    // expects data and its records to be non-null.
                    if (data.getRecords().size() != pageSize) {
                        mMvpView.showLoadMoreEnd();
                    } else {
                        mMvpView.showLoadMoreComplete();
                    }
                    // Records are delivered after the load-more state is set.
                    mMvpView.showDatas(data.getRecords(), isRefresh);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<UserInfo>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<UserInfo>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }
        });
    }

    /**
     * 获取被关注人列表
     */
    public void getUserList(int userId, final int pageNum, final int pageSize, final boolean isRefresh) {
        // Same flow as getFansList against getUserList, so a change to the paging rule has to be
        // made in all three list methods.
        mGKService.getUserList(userId, pageNum, pageSize).enqueue(new CommonResultCallback<IPage<UserInfo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<UserInfo>>> call, CommonResult<IPage<UserInfo>> result, IPage<UserInfo> data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    if (data.getRecords().size() != pageSize) {
                        mMvpView.showLoadMoreEnd();
                    } else {
                        mMvpView.showLoadMoreComplete();
                    }
                    mMvpView.showDatas(data.getRecords(), isRefresh);
                }
             }

            @Override
            public void onFailure(Call<CommonResult<IPage<UserInfo>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<UserInfo>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }
        });
    }

    /**
     * 点赞人列表
     */
    public void getLikeList(int userId, final int pageNum, final int pageSize, final boolean isRefresh) {
        // Same flow again, against getLikeList.
        mGKService.getLikeList(userId, pageNum, pageSize).enqueue(new CommonResultCallback<IPage<UserInfo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<UserInfo>>> call, CommonResult<IPage<UserInfo>> result, IPage<UserInfo> data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    if (data.getRecords().size() != pageSize) {
                        mMvpView.showLoadMoreEnd();
                    } else {
                        mMvpView.showLoadMoreComplete();
                    }
                    mMvpView.showDatas(data.getRecords(), isRefresh);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<UserInfo>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<UserInfo>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }
        });
    }

    public void addFollow(int userId) {
        // Sends the fixed first argument PERSON together with userId. The success callback leaves
        // the view untouched, so any follow state shown on screen has to be updated by the caller.
        mGKService.addFollow("PERSON", userId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void deleteFollow(int userId) {
        // Counterpart of addFollow with the same PERSON argument, also leaving the view as it is
        // on every outcome.
        mGKService.deleteFollow("PERSON", userId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

/*
 * Backs the topic detail screen by fetching one topic for display and by sending follow, unfollow
 * and praise toggles to the server. Only getTopicInfo reports back to the view. The follow and
 * praise calls run the base callback handling and nothing else, so the view is not told of their
 * results here.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.TopicVo;
import com.czt.android.gkdlm.views.TopicDetailMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class TopicDetailPresenter extends BasePresenter<TopicDetailMvpView> {

    /**
     * keyword, isRecommend and pageSize go to the service unchanged. The single TopicVo returned
     * goes to showData together with isRefresh, which the request itself does not use.
     */
    public void getTopicInfo(String keyword, Integer isRecommend, Integer pageSize,final boolean isRefresh) {
        mGKService.getTopicInfo(keyword,isRecommend,pageSize).enqueue(new CommonResultCallback<TopicVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<TopicVo>> call, TopicVo data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    mMvpView.showData(data,isRefresh);
                }
            }
            // Errors and transport failures get only the base handling, so the view keeps whatever
            // it last showed.
            @Override
            public void onFailure(Call<CommonResult<TopicVo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<TopicVo>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }
        });
    }
    /**
     * Sends a follow for userId with the given type. Two success overloads are overridden: the
     * two-argument one and the one that also receives the whole CommonResult body. Neither passes
     * anything to the view.
     */
    public void addFollow(String userId,int type) {
        mGKService.addFollow(userId,type).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean isFollow) {
                super.onSuccessResponse(call, isFollow);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> body, Boolean data) {
                super.onSuccessResponse(call, body, data);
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

    /**
     * Mirrors addFollow against the delete endpoint, with the same callbacks and no view updates.
     */
    public void deleteFollow(String userId,int type) {
        mGKService.deleteFollow(userId,type).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean isFollow) {
                super.onSuccessResponse(call, isFollow);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> body, Boolean data) {
                super.onSuccessResponse(call, body, data);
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

    /**
     * Passes praiseId, type and isPraise to the service as given; the returned String is not used.
     */
    public void complimentOrCancelDynamic(Integer praiseId, Integer type, Integer isPraise) {
        mGKService.complimentOrCancelDynamic(praiseId,type,isPraise).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String data) {
                super.onSuccessResponse(call, data);
            }
            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

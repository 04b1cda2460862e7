/*
 * Loads a feed of dynamic posts and handles the actions taken on them: opening a poster's info,
 * following or unfollowing, liking or unliking, and deleting a post. Each public method enqueues
 * one mGKService request and reacts in its callback, and touches the view only while mMvpView is
 * non-null. Feed replies pass through changeData, which tags each item with a layout type and
 * hands the list to showData; only after that is the load-more state set from the size of the
 * reply.
 */
package com.czt.android.gkdlm.presenter;

import android.text.TextUtils;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.views.MyMovingMvpView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyMovingPresenter extends BasePresenter<MyMovingMvpView> {
    //获取动态列表
    public void getPagedDynamicByType(MovingQueryBean movingQueryBean, boolean isRefresh) {
        mGKService.getPagedDynamicByType(movingQueryBean).enqueue(new CommonResultCallback<List<DynamicVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, CommonResult<List<DynamicVo>> resultCommonResult, List<DynamicVo> result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                // The items are converted and delivered before the load-more state is set, so the
                // view gets the data first.
                changeData(result, isRefresh);
                if (mMvpView != null) {
                    // Exactly 10 items counts as a full page that may have more behind it; any
                    // other count, such as 7, 0 or more than 10, calls showLoadMoreEnd instead.
                    if (result.size() == 10) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        //终身隐藏加载更多
                        mMvpView.showLoadMoreEnd();
                    }
                }
            }

            // These pass-through overrides only call super, so no failure of the feed request
            // reaches the view.
            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, List<DynamicVo> result) {
                super.onSuccessResponse(call, result);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<DynamicVo>>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<DynamicVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Each item gets an int layout type from the first branch that matches, checked in this order:
     * video, article, INFO type, images, then plain. Because of this order, a post with both a
     * video and images gets 7, not its image count. Example: a post with no video, no article URL,
     * a type other than INFO and three images gets type 3; the same post with no images gets 0.
     */
    private void changeData(List<DynamicVo> list, boolean isRefresh){
        List<MultiWrapper<DynamicVo>> data = new ArrayList<>();
        for (DynamicVo bean : list){
            if (bean.getVideo() != null && !TextUtils.isEmpty(bean.getVideo())){
                data.add(new MultiWrapper<>(7, bean));
            }else if (bean.getAuthorVo() != null && !TextUtils.isEmpty(bean.getArticleUrl())){
                data.add(new MultiWrapper<>(8, bean));
            }else if (bean.getType() != null && bean.getType().equals("INFO")){
                data.add(new MultiWrapper<>(9, bean));
            }else if(bean.getImgList() != null && bean.getImgList().size() != 0){
                data.add(new MultiWrapper<>(bean.getImgList().size(), bean));
            }else{
                data.add(new MultiWrapper<>(0, bean));
            }
        }
        // The wrapped list is built even when the view is gone, but it is only delivered while
        // mMvpView is set.
        if (mMvpView != null){
            mMvpView.showData(data, isRefresh);
        }
    }

    /**
     * The fetched user info goes to showOpenUserInfo as received, with no null check on the
     * result.
     */
    public void openInfo(int userId){
        mGKService.openInfo(userId).enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> resultCommonResult, UserInfo result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null){
                    mMvpView.showOpenUserInfo(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    //加关注
    public void addFollow(int userId){
        mGKService.addFollow("PERSON", userId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean resultCommonResult) {
                super.onSuccessResponse(call, resultCommonResult);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> resultCommonResult, Boolean result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null){
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    //取消关注
    public void deleteFollow(int userId){
        mGKService.deleteFollow("PERSON", userId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean resultCommonResult) {
                super.onSuccessResponse(call, resultCommonResult);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> resultCommonResult, Boolean result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null){
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
    //点赞动态
    public void complimentOrCancelDynamic(Integer dynamicId, Integer userId, Integer status){
        mGKService.complimentOrCancelDynamic(dynamicId, userId, status).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String resultCommonResult) {
                super.onSuccessResponse(call, resultCommonResult);

            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });

    }
    /**
     * position is not sent to the server. The callback keeps it and returns it unchanged to
     * showDeteleSucess, so the view knows which row was removed. The Boolean result is not
     * checked, so any success reply reaches the view, even false.
     */
    public void deleteDynamic(int dynamicId, int position){
        mGKService.deleteDynamic(dynamicId).enqueue(new CommonResultCallback<Boolean>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> resultCommonResult, Boolean result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null){
                    mMvpView.showDeteleSucess(position);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

/*
 * Loads pages of dynamic posts for a query and sends likes or unlikes for a post.
 * getPagedDynamicByType passes each reply to changeData, which builds one MultiWrapper per post
 * and hands the list with isRefresh to showData; only then is the load-more state set from the
 * page size. complimentOrCancelDynamic fires its request and discards the result.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.views.WorkMovingListMvpView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WorkMovingListPresenter extends BasePresenter<WorkMovingListMvpView> {


    /**
     * 获取作品ids动态信息
     */
    public void getPagedDynamicByType(MovingQueryBean movingQueryBean, boolean isRefresh) {
        mGKService.getPagedDynamicByType(movingQueryBean).enqueue(new CommonResultCallback<List<DynamicVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, CommonResult<List<DynamicVo>> body, List<DynamicVo> workDynamicVos) {
                super.onSuccessResponse(call, body, workDynamicVos);
                // The list is converted and shown before the load-more state is set; changeData
                // checks the view itself.
                changeData(workDynamicVos, isRefresh);
                if(mMvpView!=null){
                    // A full page is fixed at 10 items rather than read from movingQueryBean: 10
                    // posts call showLoadMoreComplete, while 7, 0 or 11 call showLoadMoreEnd.
                    if(workDynamicVos.size()==10){
                        mMvpView.showLoadMoreComplete();
                    }else{
                        mMvpView.showLoadMoreEnd();
                    }
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, List<DynamicVo> data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<DynamicVo>>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<List<DynamicVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Keeps server order, one wrapper per post; the first wrapper argument is the image count, 0
     * when the list is null or empty, so 4 images give MultiWrapper(4, item). An empty reply still
     * sends an empty list.
     */
    private void changeData(List<DynamicVo> data, boolean isRefresh) {

        List<MultiWrapper<DynamicVo>> tempData = new ArrayList<>();

        for (DynamicVo item : data) {

            if (item.getImgList() != null && item.getImgList().size() != 0) {
                MultiWrapper<DynamicVo> descWrapper = new MultiWrapper<>(item.getImgList().size(), item);
                tempData.add(descWrapper);
            } else {
                MultiWrapper<DynamicVo> descWrapper = new MultiWrapper<>(0, item);
                tempData.add(descWrapper);
            }
        }
        if (mMvpView != null) {
            mMvpView.showData(tempData, isRefresh);
        }

    }


    /**
     * 点赞/取消点赞
     */
    public void complimentOrCancelDynamic(Integer DynamicId, Integer UserId, Integer that) {
        // DynamicId, UserId and that are sent as given; no view method is called for any outcome.
        mGKService.complimentOrCancelDynamic(DynamicId,UserId,that).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

/*
 * Loads pages of dynamic posts and wraps each post in a MultiWrapper typed by its image count, so
 * a list can pick a layout for each row. It also sends like/unlike and delete requests. For a
 * page, the path is getPagedDynamicByType, then changeData, then showData on the view, and finally
 * the load-more state. deleteDynamic carries the caller's list position through its callback, so
 * the view can remove that row when the server confirms.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.views.StudioMovingMvpView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StudioMovingPresenter extends BasePresenter<StudioMovingMvpView> {

    /**
     * isRefresh is passed unchanged through changeData to showData, so the view can tell a refresh
     * from the next page.
     */
    public void getPagedDynamicByType(MovingQueryBean movingQueryBean, boolean isRefresh) {
        mGKService.getPagedDynamicByType(movingQueryBean).enqueue(new CommonResultCallback<List<DynamicVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, CommonResult<List<DynamicVo>> response, List<DynamicVo> data) {
                super.onSuccessResponse(call, response, data);
                // changeData runs before the load-more state is set, and it checks the view
                // itself.
                changeData(data, isRefresh);
                if(mMvpView!=null){
                    // The full-page size is fixed at 10 and is not read from movingQueryBean. For
                    // example, 10 items means more may follow (showLoadMoreComplete), while 7 or 0
                    // items means the end (showLoadMoreEnd).
                    if(data.size() == 10){
                        mMvpView.showLoadMoreComplete();
                    }else {
                        mMvpView.showLoadMoreEnd();
                    }
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, List<DynamicVo> data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<DynamicVo>>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<DynamicVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 数据根据多重布局类型处理
     * @param data
     */
    private void changeData(List<DynamicVo> data, boolean isRefresh){
        // The wrapper's type is the post's image count, with 0 meaning no images. For example, a
        // post with 3 images gets type 3, and one with a null or empty list gets type 0.
        List<MultiWrapper<DynamicVo>> multiWrapperList = new ArrayList<>();
        for(DynamicVo dynamicVo : data){
            // The null check comes first, so a post without an image list falls to type 0 instead
            // of calling size on null.
            if(dynamicVo.getImgList() == null || dynamicVo.getImgList().size() == 0){
                // 无图片样式
                multiWrapperList.add(new MultiWrapper<DynamicVo>(0, dynamicVo));
            }else {
                // 有图片样式
                multiWrapperList.add(new MultiWrapper<DynamicVo>(dynamicVo.getImgList().size(), dynamicVo));
            }
        }
        // The wrapped list is built even when the view is gone; it is simply not delivered then.
        if(mMvpView!=null){
            mMvpView.showData(multiWrapperList, isRefresh);
        }
    }

    /**
     * 点赞/取消点赞
     * @param dynamicId
     * @param optPersonId
     * @param type
     */
    public void complimentOrCancelDynamic(Integer dynamicId, Integer optPersonId, Integer type){
        // The three ids are sent as they are. The returned String is not used and no view method
        // is called, whatever the outcome.
        mGKService.complimentOrCancelDynamic(dynamicId, optPersonId, type).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String data) {
                super.onSuccessResponse(call, data);

            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 删除动态
     * @param dynamicId
     * @param position
     */
    public void deleteDynamic(int dynamicId, int position){
        // position is not sent to the server; it is only captured so the success callback can
        // return it.
        mGKService.deleteDynamic(dynamicId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
                if(mMvpView!=null){
                    // Only success notifies the view; failures only call super, so the row stays
                    // in the list.
                    mMvpView.showDeteleSucess(position);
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

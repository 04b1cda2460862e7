/*
 * Loads paged dynamic posts for a shop, wraps them for a multi-type list, and handles liking or
 * unliking and deleting a single post. A page's list goes through changeData, which tags each post
 * with its image count and hands the wrapped list and the refresh flag to the view. The page's
 * size then decides whether load-more continues. Like and unlike results are not forwarded to the
 * view, while a successful delete reports back the list position the caller supplied.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.views.ShopMovingListMvpView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShopMovingListPresenter extends BasePresenter<ShopMovingListMvpView> {
    public void getPagedDynamicByType(MovingQueryBean bean, final boolean isRefresh) {
        mGKService.getPagedDynamicByType(bean).enqueue(new CommonResultCallback<List<DynamicVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, CommonResult<List<DynamicVo>> commonResult, List<DynamicVo> list) {
                super.onSuccessResponse(call, commonResult, list);
                // changeData runs first, so the rows are delivered to the view before the
                // load-more state changes.
                changeData(list, isRefresh);
                if (mMvpView != null) {
                    // Exactly 10 items marks loading complete with more still possible; any other
                    // count, such as 7 or 0, ends load-more.
                    if (list.size() == 10) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, List<DynamicVo> dynamicVoList) {
                super.onSuccessResponse(call, dynamicVoList);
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
     * The wrapper's first argument is the post's image count, or 0 when the image list is null or
     * empty. For example, a post with 3 images becomes MultiWrapper(3, post). isRefresh is passed
     * to the view unchanged.
     */
    private void changeData(List<DynamicVo> list, boolean isRefresh) {
        List<MultiWrapper<DynamicVo>> multiWrapperList = new ArrayList<>();
        for (DynamicVo dynamicVo : list) {
            if (dynamicVo.getImgList() != null && dynamicVo.getImgList().size() != 0) {
                multiWrapperList.add(new MultiWrapper(dynamicVo.getImgList().size(), dynamicVo));
            } else {
                multiWrapperList.add(new MultiWrapper(0, dynamicVo));
            }
        }
        if (mMvpView != null) {
            mMvpView.showData(multiWrapperList, isRefresh);
        }
    }

    /**
     * A single call serves both liking and cancelling; the returned string is not passed to the
     * view.
     */
    public void complimentOrCancelDynamic(Integer consumerId, Integer merchantId, Integer dynamicId) {
        mGKService.complimentOrCancelDynamic(consumerId, merchantId, dynamicId).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String s) {
                super.onSuccessResponse(call, s);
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

    /**
     * position is captured only to tell the view which row was deleted; it is not sent to the
     * server.
     */
    public void deleteDynamic(int dynamicId, final int position) {
        mGKService.deleteDynamic(dynamicId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> commonResult, Boolean aBoolean) {
                super.onSuccessResponse(call, commonResult, aBoolean);
                if (mMvpView != null) {
                    mMvpView.showDeteleSucess(position);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

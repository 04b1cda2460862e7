/*
 * Loads a page of DynamicHomeVo feed items and wraps each one in a MultiWrapper tagged with an
 * integer code. The code is chosen from the item's type, video, scroll flag and image count.
 * getHomePage fetches the page, sets the load-more state from the page size, runs changeData, and
 * passes the wrapped list and the refresh flag to the view. complimentOrCancelDynamic sends a
 * praise toggle and leaves the reply to the base callback.
 */
package com.czt.android.gkdlm.presenter;

import android.text.TextUtils;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicHomeVo;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.views.TuijianDynaInfoMvpView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 推荐
 */
public class TuijianDynaInfoPresenter extends BasePresenter<TuijianDynaInfoMvpView> {

    /**
     * current and pageSize go to the service. isRefresh is never sent; it is only carried through
     * to showData.
     */
    public void getHomePage(Integer current, Integer pageSize,boolean isRefresh) {
        mGKService.homePage(current, pageSize).enqueue(new CommonResultCallback<IPage<DynamicHomeVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<DynamicHomeVo>>> call,
                                             IPage<DynamicHomeVo> response) {
                super.onSuccessResponse(call, response);
                if (mMvpView != null) {

                    // pageSize is an Integer that is unboxed for this comparison, so it must be
                    // non-null. A page of exactly pageSize records keeps loading enabled, and any
                    // other count, for example 4 of 10, ends it.
                    if (response.getRecords().size() == pageSize) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                    List<MultiWrapper<DynamicHomeVo>> dynamicHomeVos = changeData(response.getRecords());
                    mMvpView.showData(dynamicHomeVos,isRefresh);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<DynamicHomeVo>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<DynamicHomeVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Maps each item, in order, to exactly one wrapper, so the result has the same length and
     * order as list. Example: a non-CARD, non-scroll item with 9 images falls through to default
     * and gets code 6, the same as six images. Zero images and one image both give code 1.
     */
    private List<MultiWrapper<DynamicHomeVo>> changeData(List<DynamicHomeVo> list) {
        List<MultiWrapper<DynamicHomeVo>> result = new ArrayList<>();
        for (DynamicHomeVo item : list) {
            // getType() is called and its result compared with equals, so every item needs a
            // non-null type. Any type other than "CARD" takes the dynamic branch.
            if (item.getType().equals("CARD")) {
                // A CARD item with a null or empty video string gets code 0, and any other CARD
                // item gets code 8.
                if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo())) {
                    // 卡片 视频
                    result.add(new MultiWrapper(8, item));
                } else {
                    // 卡片 无视频
                    result.add(new MultiWrapper(0, item));
                }

            } else {
                // The scroll flag takes priority over image count. A scrolling item gets code 7
                // and its image set is never read.
                if (item.isScroll()) {
                    // 滚动展示
                    result.add(new MultiWrapper(7, item));
                } else {
                    // 根据图片个数会用不同的item
                    switch (item.getImageSet().size()) {
                        case 0:
                            // 卡片动态 无图
                            result.add(new MultiWrapper(1, item));
                            break;
                        case 1:
                            // 卡片动态 一张图
                            result.add(new MultiWrapper(1, item));
                            break;
                        case 2:
                            // 卡片动态 两张图
                            result.add(new MultiWrapper(2, item));
                            break;
                        case 3:
                            // 卡片动态 三张图
                            result.add(new MultiWrapper(3, item));
                            break;
                        case 4:
                            // 卡片动态 四张图
                            result.add(new MultiWrapper(4, item));
                            break;
                        case 5:
                            // 卡片动态 五张图
                            result.add(new MultiWrapper(5, item));
                            break;
                        case 6:
                            // 卡片动态 六张图
                            result.add(new MultiWrapper(6, item));
                            break;
                        default:
                            // 卡片动态 多张图
                            result.add(new MultiWrapper(6, item));
                            break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sends dynamicId, isPraise and position straight to the service. This method updates no view
     * state on success or failure.
     */
    public void complimentOrCancelDynamic(Integer dynamicId, Integer isPraise, Integer position) {
        mGKService.complimentOrCancelDynamic(dynamicId, isPraise,position).enqueue(new CommonResultCallback<String>() {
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

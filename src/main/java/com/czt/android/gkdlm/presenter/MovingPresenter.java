/*
 * Feeds a post feed screen: it pages posts by type, loads a top list of topics and sends likes.
 * changeData wraps each page of posts into MultiWrapper items that carry a numeric layout code
 * before the page reaches showData. Load-more state is then set from the size of the raw page.
 * View calls are skipped while mMvpView is null, and only the success paths reach the view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.TopicVo;
import com.czt.android.gkdlm.views.MovingMvpView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MovingPresenter extends BasePresenter<MovingMvpView> {


    /**
     * Requests one page of posts. The three-argument success overload does the work: it converts
     * and shows the list before making the load-more call, so the view gets the items first. The
     * two-argument overload only defers to the base class.
     */
    public void getPagedDynamicByType(MovingQueryBean movingQuery, boolean isRefresh) {
        mGKService
                .getPagedDynamicByType(movingQuery).enqueue(new CommonResultCallback<List<DynamicVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, CommonResult<List<DynamicVo>> body, List<DynamicVo> data) {
                super.onSuccessResponse(call, body, data);
                changeData(data, isRefresh);
                if (mMvpView != null) {
                    // Exactly 10 posts marks loading complete, so another page can be requested.
                    // 9, 0 or any other count marks the end.
                    if (data.size() == 10) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }

                }

            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, List<DynamicVo> data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<DynamicVo>>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<DynamicVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Loads the top topics, passing size through to the service, and hands the list to
     * showTopicList. Failures are left to the base class.
     */
    public void getTopicTop(Integer size) {
        mGKService.getTopicTop(size).enqueue(new CommonResultCallback<List<TopicVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<TopicVo>>> call, List<TopicVo> data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    mMvpView.showTopicList(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<TopicVo>>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<TopicVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Gives each post a layout code; the first matching test wins and input order is kept. Type
     * REPRODUCE or ORIGINAL gives 8 and type INFO gives 9. Otherwise a non-empty image list gives
     * its image count, and anything else gives 0. For example, an INFO post with 3 images gets 9,
     * while an untyped post with 3 images gets 3. A null type fails the first two tests and falls
     * through to the image check.
     */
    private void changeData(List<DynamicVo> list, boolean isRefresh) {
        List<MultiWrapper<DynamicVo>> listData = new ArrayList<>();
        for (DynamicVo vo : list) {
            // && binds tighter than ||, so this reads as (non-null and REPRODUCE) or (non-null and
            // ORIGINAL).
            if (vo.getType() != null && vo.getType().equals("REPRODUCE") || vo.getType() != null && vo.getType().equals("ORIGINAL")) {
                listData.add(new MultiWrapper(8, vo));
            } else if (vo.getType() != null && vo.getType().equals("INFO")) {
                listData.add(new MultiWrapper(9, vo));
            } else if (vo.getImgList() != null && vo.getImgList().size() != 0) {
                listData.add(new MultiWrapper(vo.getImgList().size(), vo));
            } else {
                listData.add(new MultiWrapper(0, vo));
            }
        }
        if (mMvpView != null) {
            mMvpView.showData(listData, isRefresh);
        }
    }

    /**
     * Like or unlike, with typeId, type and position forwarded unchanged and no view update on any
     * outcome.
     */
    public void complimentOrCancelDynamic(Integer typeId, Integer type, Integer position) {
        mGKService.complimentOrCancelDynamic(typeId, type, position)
                .enqueue(new CommonResultCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<String>> call, String result) {
                        super.onSuccessResponse(call, result);
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<String>> response, String errMsg) {
                        super.onFailResponse(response, errMsg);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }
}

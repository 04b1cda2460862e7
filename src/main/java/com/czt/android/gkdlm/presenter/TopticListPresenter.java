/*
 * Pages through the topic list and hands each page's records to the view. The record count decides
 * whether more pages may follow.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.TopicVo;
import com.czt.android.gkdlm.views.TopticListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class TopticListPresenter extends BasePresenter<TopticListMvpView> {

    /**
     * The callback does not read isRecommend, even though it is declared final. isRefresh is
     * passed to showDataList unchanged, and pageSize goes to the service but the end test below
     * does not read it.
     */
    public void getTopicList(String keyword, final Integer isRecommend, Integer pageSize,final boolean isRefresh) {
        mGKService.getTopicList(keyword,isRecommend,pageSize).enqueue(new CommonResultCallback<IPage<TopicVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<TopicVo>>> call, IPage<TopicVo> data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    // Fewer than 10 records, for example 4, ends load-more. A count of 10 or more,
                    // such as 10 or 20, leaves it open, which is a wider test than the exact-10
                    // check in the works list.
                    if (data.getRecords().size() < 10) {
                        mMvpView.showLoadMoreEnd();
                    } else {
                        mMvpView.showLoadMoreComplete();
                    }
                    mMvpView.showDataList(data.getRecords(),isRefresh);
                }
            }

            // Failures get the base handling, and the view ends its loading state.
            @Override
            public void onFailResponse(Response<CommonResult<IPage<TopicVo>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.showLoadMoreComplete();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<TopicVo>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showLoadMoreComplete();
                }
            }
        });
    }
}

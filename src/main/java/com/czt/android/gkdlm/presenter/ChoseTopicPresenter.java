/*
 * Searches topics by title one page at a time and tells the view whether more pages may follow. It
 * then passes the records and the isRefresh flag to showDataList.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.TopicVo;
import com.czt.android.gkdlm.views.ChoseTopicMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class ChoseTopicPresenter extends BasePresenter<ChoseTopicMvpView> {
    /**
     * pageNum and pageSize are boxed Integers and are forwarded to getTopicList as given.
     */
    public void getTopicList(String topicTitle, Integer pageNum, Integer pageSize, final boolean isRefresh) {
        mGKService
                .getTopicList(topicTitle, pageNum, pageSize)
                .enqueue(new CommonResultCallback<IPage<TopicVo>>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<IPage<TopicVo>>> call, IPage<TopicVo> data) {
                        super.onSuccessResponse(call, data);
                        if (mMvpView != null) {
                            // Fewer than 10 records ends loading more, and 10 or more calls
                            // showLoadMoreComplete. For example, 4 records leads to
                            // showLoadMoreEnd and 10 leads to showLoadMoreComplete. The threshold
                            // is 10 regardless of pageSize.
                            if (data.getRecords().size() < 10) {
                                mMvpView.showLoadMoreEnd();
                            } else {
                                mMvpView.showLoadMoreComplete();
                            }
                            mMvpView.showDataList(data.getRecords(), isRefresh);
                        }
                    }

                    // Failures stop at the base callback, and the view gets no load-more update.
                    @Override
                    public void onFailResponse(Response<CommonResult<IPage<TopicVo>>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<IPage<TopicVo>>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }
}

/*
 * Loads works matching a RefWorksQueryBean and hands them to SecWorkMvpView together with the
 * caller's isRefresh flag, so the view decides whether to replace or extend its list. After the
 * list is shown it sets the load-more state from the result size. Failures go only to the base
 * callback.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicWorksRefVo;
import com.czt.android.gkdlm.bean.RefWorksQueryBean;
import com.czt.android.gkdlm.views.SecWorkMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 作品
 */
public class SecWorkPresenter extends BasePresenter<SecWorkMvpView> {

    /**
     * isRefresh is not sent to the server; it is captured by the callback and passed through to
     * showDatas unchanged.
     */
    public void findWorks(RefWorksQueryBean refWorksQueryBean, boolean isRefresh) {
        mGKService.findWorks(refWorksQueryBean).enqueue(new CommonResultCallback<List<DynamicWorksRefVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicWorksRefVo>>> call, CommonResult<List<DynamicWorksRefVo>> body, List<DynamicWorksRefVo> dynamicWorksRefVos) {
                super.onSuccessResponse(call, body, dynamicWorksRefVos);
                if (mMvpView != null) {
                    mMvpView.showDatas(dynamicWorksRefVos, isRefresh);
                    // Loading stays open only when exactly 10 works arrive; 9 or 11 call
                    // showLoadMoreEnd. The list size is read without a null check.
                    if (dynamicWorksRefVos.size() == 10) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<DynamicWorksRefVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<DynamicWorksRefVo>>> response, String msg) {
                super.onFailResponse(response, msg);
            }
        });
    }
}

/*
 * Presenter for the notification list. getNotificationList loads one page of PushLog records for a
 * notification type, sets the view's load-more state, and passes the whole page object on.
 * receiptAll sends one request for a type and does not report the result to the view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.PushLog;
import com.czt.android.gkdlm.views.DynamicNotificationMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class DynamicNotificationPresenter extends BasePresenter<DynamicNotificationMvpView> {

    /**
     * The service takes its arguments in a different order: type first, then pageNum and pageSize.
     * isLoad is passed through to showDatas.
     */
    public void getNotificationList(int pageNum, int pageSize, String type, final boolean isLoad) {
        mGKService.getNotificationList(type,pageNum,pageSize).enqueue(new CommonResultCallback<IPage<PushLog>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<PushLog>>> call, CommonResult<IPage<PushLog>> commonResult, IPage<PushLog> pushLogIPage) {
                super.onSuccessResponse(call, commonResult, pushLogIPage);
                if (mMvpView != null){
                    // The full-page test uses a fixed 10 rather than pageSize. With pageSize 20
                    // and 10 records it still calls showLoadMoreComplete, and with 15 records it
                    // calls showLoadMoreEnd.
                    if(pushLogIPage.getRecords().size() == 10){
                        mMvpView.showLoadMoreComplete();
                    }else {
                        mMvpView.showLoadMoreEnd();
                    }
                    // The whole IPage goes to the view, not just its records.
                    mMvpView.showDatas(pushLogIPage,isLoad);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<PushLog>>> response, String message) {
                super.onFailResponse(response, message);
                // This null check and the one in onTokenOvertime have empty bodies, so failures
                // and token timeouts change nothing on screen.
                if (mMvpView != null){

                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<PushLog>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<IPage<PushLog>>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null){
                }
            }
        });
    }

    /**
     * The outcome is not reported to the view, so callers cannot learn here whether the request
     * succeeded.
     */
    public void receiptAll(String type){
        mGKService.receiptAll(type).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> commonResult, String s) {
                super.onSuccessResponse(call, commonResult, s);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
            }
        });
    }
}

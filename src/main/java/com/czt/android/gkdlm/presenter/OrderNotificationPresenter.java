/*
 * Presenter for notification lists. getNotificationList fetches one page of PushLog entries for a
 * category, sets the view's load-more state from the page counters and then hands over the page.
 * setUpFetching is called after a successful page, after an error response and after a token
 * timeout, but not after a network failure. receiptAll sends one request for a category and
 * reports nothing back to the view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.PushLog;
import com.czt.android.gkdlm.views.OrderNotificationMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class OrderNotificationPresenter extends BasePresenter<OrderNotificationMvpView> {

  /**
   * 通知列表
   * @param current
   * @param size
   */
  public void getNotificationList(int current,int size,String category,boolean isRefush){
    // The service takes category first, then current and size, an order that differs from this
    // method's parameters.
    mGKService.getNotificationList(category,current,size).enqueue(new CommonResultCallback<IPage<PushLog>>() {
      @Override
      public void onSuccessResponse(Call<CommonResult<IPage<PushLog>>> call, CommonResult<IPage<PushLog>> response, IPage<PushLog> data) {
        super.onSuccessResponse(call, response, data);
        if(mMvpView != null){
          // More pages remain while current is below pages: page 2 of 3 gives
          // showLoadMoreComplete, page 3 of 3 gives showLoadMoreEnd, and a result with 0 pages
          // also ends.
          if(data.getCurrent()<data.getPages()){
            mMvpView.showLoadMoreComplete();
          }else{
            mMvpView.showLoadMoreEnd();
          }
          // isRefush is passed through unchanged, leaving the view to decide how to merge the
          // page.
          mMvpView.showDatas(data,isRefush);
          mMvpView.setUpFetching();
        }
      }

      @Override
      public void onFailResponse(Response<CommonResult<IPage<PushLog>>> response, String errMsg) {
        super.onFailResponse(response, errMsg);
        if(mMvpView != null){
          mMvpView.setUpFetching();
        }
      }

      @Override
      public void onFailure(Call<CommonResult<IPage<PushLog>>> call, Throwable t) {
        super.onFailure(call, t);
      }

      @Override
      public void onTokenOvertime(Response<CommonResult<IPage<PushLog>>> response) {
        super.onTokenOvertime(response);
        if(mMvpView != null){
          mMvpView.setUpFetching();
        }
      }
    });
  }

  public void receiptAll(String category){
    // Both callbacks only delegate to the base callback, so neither success nor failure reaches
    // the view.
    mGKService.receiptAll(category).enqueue(new CommonResultCallback<String>() {
      @Override
      public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
        super.onSuccessResponse(call, response, data);
      }

      @Override
      public void onFailure(Call<CommonResult<String>> call, Throwable t) {
        super.onFailure(call, t);
      }
    });
  }
}

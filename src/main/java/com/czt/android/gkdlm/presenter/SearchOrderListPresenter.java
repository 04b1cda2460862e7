/*
 * Loads a user's orders one page at a time with caller-supplied filters in a UserOrdersQueryBean
 * and passes the records list, not the page wrapper, to SearchOrderListMvpView. After each page it
 * also sets the view's load-more state. Both server errors and transport failures go to
 * showFileMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.PageOrders;
import com.czt.android.gkdlm.bean.UserOrdersQueryBean;
import com.czt.android.gkdlm.views.SearchOrderListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class SearchOrderListPresenter extends BasePresenter<SearchOrderListMvpView> {
    public void getPagedOrdersByUser(int current, int size, UserOrdersQueryBean userOrdersQueryBean) {
        mGKService.getPagedOrdersByUser(current, size, userOrdersQueryBean).enqueue(new CommonResultCallback<PageOrders>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<PageOrders>> call, CommonResult<PageOrders> body, PageOrders pageOrders) {
                super.onSuccessResponse(call, body, pageOrders);
                if (mMvpView != null && pageOrders != null) {
                    mMvpView.showListData(pageOrders.getRecords());
                    // Paging ends on any count other than exactly 10. For example, 3 or 12 records
                    // call showLoadMoreEnd, and 10 calls showLoadMoreComplete. A null records list
                    // also keeps loading open.
                    if (pageOrders.getRecords() != null && pageOrders.getRecords().size() != 10) {
                        mMvpView.showLoadMoreEnd();
                    } else {
                        mMvpView.showLoadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<PageOrders>> response, String msg) {
                super.onFailResponse(response, msg);
                if(mMvpView != null){
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<PageOrders>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                    // For transport failures the message shown is the Throwable's own message,
                    // which may be null.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

}

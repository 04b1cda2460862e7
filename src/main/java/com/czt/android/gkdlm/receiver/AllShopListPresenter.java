/*
 * Loads all shops one page at a time and tells the bound view whether more pages remain. Each call
 * asks for a single page of 10, gives the view that page's records, and then signals either that
 * loading more is complete or that the end has been reached.
 */
package com.czt.android.gkdlm.receiver;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.ShopSalesVo;
import com.czt.android.gkdlm.presenter.BasePresenter;
import com.czt.android.gkdlm.views.AllShopListMvpView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 全部代理商列表，每页10条
 */
public class AllShopListPresenter extends BasePresenter<AllShopListMvpView> {

    public void getAllShop(Integer page) {
        // The caller keeps the page counter and passes it as is, while the page size is fixed at
        // 10 here.
        mGKService.getAllShop(page, 10).enqueue(new CommonResultCallback<IPage<ShopSalesVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<ShopSalesVo>>> call, CommonResult<IPage<ShopSalesVo>> body, IPage<ShopSalesVo> data) {
                super.onSuccessResponse(call, body, data);
                if (mMvpView != null && data != null) {
                    mMvpView.showShopList(data.getRecords());
                    // More pages remain while current is below the total page count. For example,
                    // page 2 of 3 allows loading more, and page 3 of 3 signals the end. A server
                    // error shows its message, and a network failure reaches the view not at all.
                    if (data.getCurrent() < data.getPages()) {
                        mMvpView.showLoadMoreCom();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<ShopSalesVo>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<ShopSalesVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

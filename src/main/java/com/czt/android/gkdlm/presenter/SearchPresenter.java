/*
 * Fills a search screen from two independent requests. getHotList hands the hot search list to
 * SearchView, and getAllShop hands over the records of the first shop page. Each enqueues its call
 * on mGKService. Success results go to the view when one is attached. Failures go only to the base
 * callback, so the view shows no error for either request.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.HotSearch;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.ShopSalesVo;
import com.czt.android.gkdlm.views.SearchView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchPresenter extends BasePresenter<SearchView> {
    public void getHotList() {
        // The list is passed to showHotList as received, with no null or empty check.
        mGKService.getHotList().enqueue(new CommonResultCallback<List<HotSearch>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<HotSearch>>> call, CommonResult<List<HotSearch>> body, List<HotSearch> hotSearches) {
                super.onSuccessResponse(call, body, hotSearches);
                if (mMvpView != null) {
                    mMvpView.showHotList(hotSearches);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<HotSearch>>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<HotSearch>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void getAllShop() {
        // Always requests page 1 with a page size of 10, so at most one page of shops is shown and
        // there is no paging; showShopList receives only getRecords(), not the page wrapper.
        mGKService.getAllShop(1, 10).enqueue(new CommonResultCallback<IPage<ShopSalesVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<ShopSalesVo>>> call, CommonResult<IPage<ShopSalesVo>> body, IPage<ShopSalesVo> shopSalesVoIPage) {
                super.onSuccessResponse(call, body, shopSalesVoIPage);
                if (mMvpView != null) {
                    mMvpView.showShopList(shopSalesVoIPage.getRecords());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<ShopSalesVo>>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<ShopSalesVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}

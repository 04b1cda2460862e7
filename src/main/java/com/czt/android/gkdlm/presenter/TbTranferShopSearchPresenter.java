/*
 * Searches shops by name for the transfer flow and lists the matches on the attached view, showing
 * a message on a server error or a transport failure.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.TaobaoShop;
import com.czt.android.gkdlm.views.TbTranferShopSearchMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TbTranferShopSearchPresenter extends BasePresenter<TbTranferShopSearchMvpView> {

    /**
     * shopName goes to the service unchanged and the returned list goes to showDataList. Each
     * callback checks mMvpView for null because the response can arrive after the view is gone.
     */
    public void getTbShopList(String shopName) {
        mGKService.getTbShopList(shopName).enqueue(new CommonResultCallback<List<TaobaoShop>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<TaobaoShop>>> call, List<TaobaoShop> shops) {
                super.onSuccessResponse(call, shops);
                if (mMvpView != null) {
                    mMvpView.showDataList(shops);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<TaobaoShop>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<TaobaoShop>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            // An expired token gets only the base handling, and the view is not told.
            @Override
            public void onTokenOvertime(Response<CommonResult<List<TaobaoShop>>> response) {
                super.onTokenOvertime(response);
            }
        });
    }

}

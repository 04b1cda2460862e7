/*
 * Loads one page of product works for a chosen status and shows the list on
 * SellingShopXinPinMvpView. The integer-to-status mapping and request match
 * SellingShopListPresenter, differing only in the view type. Only a successful response reaches
 * the view; both failure paths stop after the base CommonResultCallback handling.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.NowSellingShopInfo;
import com.czt.android.gkdlm.views.SellingShopXinPinMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SellingShopXinPinPresenter extends BasePresenter<SellingShopXinPinMvpView> {

    /*
    "PENDING_RESERVATION",// 待预定
    "RESERVE",// 预定
    "INTERCEPTION",// 拦截
    "SUPPLEMENT",// 需补件
    "COMPLETE_SUPPLEMENT",// 补件完成
    "EXIT_GOODS",// 退货
     */
    public void findProd2Works(int statusId, int pageNum) {
        // This initial value is kept and sent when statusId matches none of the cases, for example
        // 0 or 7.
        String status = "";
        // The case order mirrors the block comment above: 1 gives PENDING_RESERVATION, 2 gives
        // RESERVE, and so on up to 6 for EXIT_GOODS.
        switch (statusId) {
            case 1:
                status = "PENDING_RESERVATION";
                break;
            case 2:
                status = "RESERVE";
                break;
            case 3:
                status = "INTERCEPTION";
                break;
            case 4:
                status = "SUPPLEMENT";
                break;
            case 5:
                status = "COMPLETE_SUPPLEMENT";
                break;
            case 6:
                status = "EXIT_GOODS";
                break;
            default:
                break;
        }
        // The call is enqueued asynchronously, so the list reaches showDatas later, on the
        // callback path.
        mGKService.findProd2Works(status, pageNum)
                .enqueue(new CommonResultCallback<List<NowSellingShopInfo>>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<List<NowSellingShopInfo>>> call, CommonResult<List<NowSellingShopInfo>> body, List<NowSellingShopInfo> nowSellingShopInfos) {
                        super.onSuccessResponse(call, body, nowSellingShopInfos);
                        if (mMvpView != null) {
                            mMvpView.showDatas(nowSellingShopInfos);
                        }
                    }

                    // Failures are left entirely to the base class, and the view gets no message
                    // for them.
                    @Override
                    public void onFailResponse(Response<CommonResult<List<NowSellingShopInfo>>> response, String message) {
                        super.onFailResponse(response, message);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<List<NowSellingShopInfo>>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

}

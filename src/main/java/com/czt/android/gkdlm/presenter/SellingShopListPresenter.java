/*
 * Requests one page of product works filtered by a status string and passes the resulting list to
 * SellingShopListMvpView. findProd2Works maps a small integer code to the status name the server
 * receives, then enqueues the call on the inherited mGKService. Only the success path touches the
 * view; both failure overrides just run the base handling.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.NowSellingShopInfo;
import com.czt.android.gkdlm.views.SellingShopListMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SellingShopListPresenter extends BasePresenter<SellingShopListMvpView> {

    /*
    "PENDING_RESERVATION",// 待预定
    "RESERVE",// 预定
    "INTERCEPTION",// 拦截
    "SUPPLEMENT",// 需补件
    "COMPLETE_SUPPLEMENT",// 补件完成
    "EXIT_GOODS",// 退货
     */
    public void findProd2Works(int statusId, int pageNum) {
        // A statusId outside 1 to 6 leaves this initial value unchanged, and the request is still
        // sent with it.
        String status = "";
        // Codes 1 to 6 follow the order of the block comment above. For example, statusId 3
        // selects INTERCEPTION and statusId 6 selects EXIT_GOODS.
        switch (statusId){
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
        // pageNum is passed through unchanged alongside the mapped status.
        mGKService.findProd2Works(status, pageNum)
                .enqueue(new CommonResultCallback<List<NowSellingShopInfo>>() {
                    @Override
                    public void onSuccessResponse(
                        Call<CommonResult<List<NowSellingShopInfo>>> call,
                        CommonResult<List<NowSellingShopInfo>> body,
                        List<NowSellingShopInfo> nowSellingShopInfos) {
                        super.onSuccessResponse(call, body, nowSellingShopInfos);
                        if(mMvpView != null){
                            mMvpView.showDatas(nowSellingShopInfos);
                        }
                    }

                    // Neither failure override calls the view, so a failed request produces no
                    // view callback at all.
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

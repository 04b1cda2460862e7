/*
 * Loads, revokes and fetches support contact data for a seller's transfer order, reporting to
 * SellerTranferDetailsMvpView. transferOrdersInfo picks one of two lookup endpoints, then enqueues
 * a single shared callback; revokeTransferOrder and getParamValueByName each enqueue their own.
 * All callbacks run the base CommonResultCallback handling via super first and skip the view when
 * mMvpView is null. Failures of every kind are routed into showFileMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.views.SellerTranferDetailsMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class SellerTranferDetailsPresenter extends BasePresenter<SellerTranferDetailsMvpView> {


    /**
     * 查询转单详情
     */
    public void transferOrdersInfo(boolean isBOrder,String orderId){

        // The call is built first and enqueued once below, so both lookup variants share the same
        // callback.
        Call<CommonResult<TransferOrderDetailVo>> call;
        boolean selectIdOrOrderId = isBOrder;
        // When isBOrder is false, orderId is sent to transferOrdersInfo; when true, the same
        // string goes to transferOrdersInfoByOrderId instead. Example: transferOrdersInfo(true, x)
        // requests transferOrdersInfoByOrderId(x).
        if (!selectIdOrOrderId){
           call= mGKService.transferOrdersInfo(orderId);
        }else{
            call = mGKService.transferOrdersInfoByOrderId(orderId);
        }

        call.enqueue(new CommonResultCallback<TransferOrderDetailVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<TransferOrderDetailVo>> call, TransferOrderDetailVo datas) {
                // The two-argument success overload is the one used here, and the detail object
                // goes to showTranferInfo as received.
                super.onSuccessResponse(call, datas);
                if (mMvpView != null){
                    mMvpView.showTranferInfo(datas);
                }
            }



            @Override
            public void onFailResponse(Response<CommonResult<TransferOrderDetailVo>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null){
                    mMvpView.showFileMsg(message);
                }

            }

            @Override
            public void onFailure(Call<CommonResult<TransferOrderDetailVo>> call, Throwable t) {
                super.onFailure(call, t);

                if (mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }

            }

            @Override
            public void onTokenOvertime(Response<CommonResult<TransferOrderDetailVo>> response) {
                super.onTokenOvertime(response);
                // Token expiry also lands in showFileMsg, carrying no server message, so the view
                // handles it like any other failure.
                if (mMvpView != null){
                    mMvpView.showFileMsg("");
                }
            }
        });



    }

    /**
     * 撤销转单详情
     */
    public void revokeTransferOrder(String transferOrderId) {
        // Success calls revokeTransferOrder only when the server returns true. Only the failure
        // callbacks report a message.
        mGKService.revokeTransferOrderById(transferOrderId)
                .enqueue(new CommonResultCallback<Boolean>() {

                    @Override
                    public void onSuccessResponse(Call<CommonResult<Boolean>> call,
                                                  CommonResult<Boolean> body, Boolean aBoolean) {
                        super.onSuccessResponse(call, body, aBoolean);
                        // Boolean.TRUE.equals also treats a null payload as not revoked, so the
                        // view is told only on an explicit true.
                        if (mMvpView != null && Boolean.TRUE.equals(aBoolean)) {
                            mMvpView.revokeTransferOrder();
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<Boolean>> response,
                                               String message) {
                        super.onFailResponse(response, message);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(message);
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonResult<Boolean>> call,
                                          Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null) {
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }

                });
    }

    /**
     * This is the same lookup as in SellerTranDeta5Presenter: it uses the fixed parameter name
     * customer.service.number and passes the whole SystemParam to showCoustomerId.
     */
    public void getParamValueByName() {
        mGKService.getParamValueByName("customer.service.number")
            .enqueue(new CommonResultCallback<SystemParam>() {

                @Override
                public void onSuccessResponse(Call<CommonResult<SystemParam>> call,
                    CommonResult<SystemParam> body, SystemParam systemParam) {
                    super.onSuccessResponse(call, body, systemParam);
                    if (mMvpView != null) {
                        mMvpView.showCoustomerId(systemParam);
                    }
                }

                @Override
                public void onFailure(Call<CommonResult<SystemParam>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (mMvpView != null) {
                        mMvpView.showFileMsg(t.getMessage());
                    }
                }

                @Override
                public void onFailResponse(Response<CommonResult<SystemParam>> response,
                    String message) {
                    super.onFailResponse(response, message);
                    if (mMvpView != null) {
                        mMvpView.showFileMsg(message);
                    }
                }
            });
    }
}

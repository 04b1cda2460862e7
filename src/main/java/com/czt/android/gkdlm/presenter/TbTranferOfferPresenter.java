/*
 * Sends three requests for the transfer-offer screen through the shared mGKService and reports
 * each result to the attached view: the lowest price for a works id, an upload of a map of request
 * bodies, and the creation of a transfer order. Each call is asynchronous via enqueue, so results
 * arrive later in callbacks. Each callback runs the base callback handling first and then checks
 * mMvpView for null, because the view may have been detached while the request was in flight.
 * Every failure path ends in showFileMsg, so the view has one place for errors.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ToCreateTransferOrder;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.views.TbTranferOfferMvpView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class TbTranferOfferPresenter extends BasePresenter<TbTranferOfferMvpView> {

    /**
     * Passes worksId to the service unchanged. On success the returned Double goes straight to
     * showLowerPrice; a transport failure, a server error or an expired token each show a message
     * instead.
     */
    public void getLowestPriceByWorksVer(Integer worksId){
        mGKService.getLowestPriceByWorksVer(worksId).enqueue(new CommonResultCallback<Double>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Double>> call, Double result) {
                super.onSuccessResponse(call, result);
                if(mMvpView != null){
                    mMvpView.showLowerPrice(result);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Double>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                    // Throwable.getMessage() can return null for some exceptions, and that value
                    // is passed on as it is.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Double>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if(mMvpView != null){
                    mMvpView.showFileMsg(errorMsg);
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<Double>> response) {
                super.onTokenOvertime(response);
                if(mMvpView != null){
                    // An expired token shows a fixed text rather than a server message, unlike the
                    // other two failure paths.
                    mMvpView.showFileMsg("网络异常");
                }
            }
        });
    }

    /**
     * Sends params exactly as the caller built them and passes the returned list of strings to
     * showUpFilesSuc; the failure callbacks follow the same pattern as the price lookup.
     */
    public void saveFiles(Map<String, RequestBody> params) {
        mGKService.saveUserFiles1(params).enqueue(new CommonResultCallback<List<String>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<String>>> call, List<String> data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    mMvpView.showUpFilesSuc(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<String>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<String>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(errorMsg);
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<List<String>>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null) {
                    mMvpView.showFileMsg("");
                }
            }


        });
    }


    /**
     * Creates the order from orderInfo and, on success, passes the server's TransferOrder to
     * showTranferSuc; the three failure callbacks mirror those of the other two requests.
     */
    public void createTaobaoTransferOrder(ToCreateTransferOrder orderInfo){
        mGKService.createTaobaoTransferOrder(orderInfo).enqueue(new CommonResultCallback<TransferOrder>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<TransferOrder>> call, TransferOrder data) {
                super.onSuccessResponse(call, data);
                if(mMvpView != null){
                    mMvpView.showTranferSuc(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<TransferOrder>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<TransferOrder>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if(mMvpView != null){
                    mMvpView.showFileMsg(errorMsg);
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<TransferOrder>> response) {
                super.onTokenOvertime(response);
                if(mMvpView != null){
                    mMvpView.showFileMsg("");
                }
            }
        });
    }

}

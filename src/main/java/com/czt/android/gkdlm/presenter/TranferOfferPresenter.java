/*
 * Sends two asynchronous backend requests for a transfer-offer screen and passes each outcome to
 * the attached view. createTransferOrder submits a new order and hands the created TransferOrder
 * to the view. getLowestPriceByProdVer fetches a price for a product version. Both enqueue a
 * Retrofit call on mGKService with a CommonResultCallback whose overrides first run the base
 * handling, then update mMvpView when it is not null. Error text from a failed response or a
 * thrown exception goes to showFileMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ToCreateTransferOrder;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.views.TranferOfferMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class TranferOfferPresenter extends BasePresenter<TranferOfferMvpView>{
    /**
     * The method returns at once. The view hears back later through createTransferOrder on
     * success, or through showFileMsg on either kind of failure.
     */
    public void createTransferOrder(ToCreateTransferOrder toCreateTransferOrder){
        mGKService.createTransferOrder(toCreateTransferOrder).enqueue(
                new CommonResultCallback<TransferOrder>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<TransferOrder>> call, CommonResult<TransferOrder> o, TransferOrder transferOrder) {
                        super.onSuccessResponse(call, o, transferOrder);
                        if (mMvpView != null){
                            mMvpView.createTransferOrder(transferOrder);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<TransferOrder>> response, String msg) {
                        super.onFailResponse(response, msg);
                        if (mMvpView != null){
                            mMvpView.showFileMsg(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<TransferOrder>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mMvpView != null){
                            mMvpView.showFileMsg(t.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * Success arrives through the two-argument hook, which receives only the unwrapped Double and
     * not the surrounding CommonResult. The value is forwarded to showLowerPrice.
     */
    public void getLowestPriceByProdVer(Integer prodVerId){
        mGKService.getLowestPriceByProdVer(prodVerId).enqueue(new CommonResultCallback<Double>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Double>> call, Double price) {
                super.onSuccessResponse(call, price);
                if (mMvpView != null){
                    mMvpView.showLowerPrice(price);
                }
            }

            // Overrides token expiry only to delegate to the base class, so nothing reaches the
            // view on this path.
            @Override
            public void onTokenOvertime(Response<CommonResult<Double>> response) {
                super.onTokenOvertime(response);
            }

            @Override
            public void onFailResponse(Response<CommonResult<Double>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.showFileMsg(msg);
                }
            }

            // Transport-level failure: the exception message is shown as the error text.
            // Throwable.getMessage may return null.
            @Override
            public void onFailure(Call<CommonResult<Double>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }
}

/*
 * Loads paged lists for a purchase-record screen: the purchase records and two kinds of transfer
 * records. Each method enqueues one asynchronous request for a single page. On success it first
 * tells BuyRecordView whether more pages may follow, then hands over that page's records; a failed
 * response shows the server's message. The caller owns the page counter, because currentPage is
 * forwarded to mGKService unchanged.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.TransferListResponse;
import com.czt.android.gkdlm.views.BuyRecordView;

import retrofit2.Call;
import retrofit2.Response;

public class BuyRecordPresenter extends BasePresenter<BuyRecordView> {

    //购买记录列表
    public void getBuyRecordList(int prodType, int currentPage, int pageSize , int pageType ){
        // prodType and pageType are forwarded to the service as they are, and only pageSize is
        // used locally, to detect the last page.
        mGKService.getBuyRecordList( prodType,currentPage, pageSize ,pageType).
                enqueue(new CommonResultCallback<IPage<BuyRecordModel>>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<IPage<BuyRecordModel>>> call, CommonResult<IPage<BuyRecordModel>> response, IPage<BuyRecordModel> data) {
                        super.onSuccessResponse(call, response, data);
                        if(mMvpView != null) {
                            // The end of the list is detected by comparing the page's length to
                            // pageSize. With pageSize 10, a page of 7 records marks the end. A
                            // full page of 10 marks loading as complete, and if the data ran out
                            // exactly there, the next request returns fewer than 10 and marks the
                            // end.
                            if (data.getRecords().size() < pageSize){
                                // The purchase list passes 0 to both load-more calls, where the
                                // transfer lists pass 1.
                                mMvpView.showLoadMoreEnd(0);
                            }else {
                                mMvpView.showLoadMoreComplete(0);
                            }
                            // The records are shown after the load-more state is set, on both the
                            // end and the complete branch.
                            mMvpView.showBuyRecordList(data.getRecords());
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<IPage<BuyRecordModel>>> response, String msg) {
                        super.onFailResponse(response, msg);
                        if(mMvpView != null){
                            mMvpView.showFailMsg(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<IPage<BuyRecordModel>>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(mMvpView != null){
                        }
                    }

                });
    }

    //场外接口列表
    public void getProdTransfers(int type ,int currentPage,  int pageSize ){
        // Follows the same paging rule as the purchase list, but the records go to
        // showTransferList and the load-more calls carry 1.
        mGKService.getProdTransfers( type ,currentPage,  pageSize).
                enqueue(new CommonResultCallback<TransferListResponse>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<TransferListResponse>> call, CommonResult<TransferListResponse> response, TransferListResponse data) {
                        super.onSuccessResponse(call, response, data);
                        if(mMvpView != null) {
                            if (data.getRecords().size() < pageSize){
                                mMvpView.showLoadMoreEnd(1);
                            }else {
                                mMvpView.showLoadMoreComplete(1);
                            }
                            mMvpView.showTransferList(data.getRecords());
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<TransferListResponse>> response, String msg) {
                        super.onFailResponse(response, msg);
                        if(mMvpView != null){
                            mMvpView.showFailMsg(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<TransferListResponse>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(mMvpView != null){
                        }
                    }

                });
    }

    //我的作品转让记录列表
    public void getWorkTransfers(int type ,int currentPage,  int pageSize ){
        // Differs from getProdTransfers only in the service endpoint. Both methods feed the same
        // view methods with the same flag, so their pages render through one view path.
        mGKService.getWorkTransfers( type ,currentPage,  pageSize).
                enqueue(new CommonResultCallback<TransferListResponse>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<TransferListResponse>> call, CommonResult<TransferListResponse> response, TransferListResponse data) {
                        super.onSuccessResponse(call, response, data);
                        if(mMvpView != null) {
                            if (data.getRecords().size() < pageSize){
                                mMvpView.showLoadMoreEnd(1);
                            }else {
                                mMvpView.showLoadMoreComplete(1);
                            }
                            mMvpView.showTransferList(data.getRecords());
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<TransferListResponse>> response, String msg) {
                        super.onFailResponse(response, msg);
                        if(mMvpView != null){
                            mMvpView.showFailMsg(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<TransferListResponse>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(mMvpView != null){
                        }
                    }

                });
    }
}

/*
 * Loads two lists of IPVo items, a hot list and a full list, from mGKService and hands each to a
 * different view method. Both requests run asynchronously through enqueue, so results arrive later
 * in CommonResultCallback methods. Only the three-argument success overload and onFailResponse
 * touch the view; the other overrides just delegate to the base class.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPVo;
import com.czt.android.gkdlm.views.ProdSortIPMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProdSortIPPresenter extends BasePresenter<ProdSortIPMvpView> {
    /**
     * Data from the success overload that takes the full CommonResult goes to showIPListData, and
     * a server-side failure message goes to showFailMsg. onFailure adds nothing beyond the base
     * call, so this class makes no view call for a transport failure.
     */
    public void findHotIP() {
        mGKService.findHotIP().enqueue(new CommonResultCallback<List<IPVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<IPVo>>> call, CommonResult<List<IPVo>> response, List<IPVo> backDatas) {
                super.onSuccessResponse(call, response, backDatas);
                // The view may be null when the callback runs after the request returns, so every
                // view call is guarded and a late result is dropped.
                if (mMvpView != null)
                    mMvpView.showIPListData(backDatas);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<IPVo>>> call, List<IPVo> backDatas) {
                super.onSuccessResponse(call, backDatas);
            }

            @Override
            public void onFailure(Call<CommonResult<List<IPVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<IPVo>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null)
                    mMvpView.showFailMsg(errorMsg);
            }
        });
    }

    /**
     * Works the same way as findHotIP, but calls getTopIp and sends the list to showAllIPListData.
     */
    public void findAllIp() {
        mGKService.getTopIp().enqueue(new CommonResultCallback<List<IPVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<IPVo>>> call, CommonResult<List<IPVo>> response, List<IPVo> backDatas) {
                super.onSuccessResponse(call, response, backDatas);
                if (mMvpView != null)
                    mMvpView.showAllIPListData(backDatas);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<IPVo>>> call, List<IPVo> backDatas) {
                super.onSuccessResponse(call, backDatas);
            }

            @Override
            public void onFailure(Call<CommonResult<List<IPVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<IPVo>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null)
                    mMvpView.showFailMsg(errorMsg);
            }
        });
    }
}

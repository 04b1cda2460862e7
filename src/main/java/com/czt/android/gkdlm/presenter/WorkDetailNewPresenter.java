/*
 * Fetches the data a work's detail screen shows, and sends favorite and reminder changes for that
 * work. Each public method enqueues one asynchronous call on the inherited mGKService and handles
 * the reply in an anonymous CommonResultCallback. No method reads another's result, so they may be
 * called in any order. Replies that carry data go to a matching show method on the inherited
 * mMvpView, and failures go to showFileMsg. Each of these view calls is guarded by a null check,
 * so replies that arrive after the view is gone are dropped. The favorite and reminder methods
 * never call the view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.VersionSaleVo;
import com.czt.android.gkdlm.bean.WorksDetailVo;
import com.czt.android.gkdlm.views.WorkDetailNewMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WorkDetailNewPresenter extends BasePresenter<WorkDetailNewMvpView> {

    public WorkDetailNewPresenter() {

    }


    public void getWorkDetail(Integer worksId) {
        // This handler uses the two-argument onSuccessResponse, which receives only the unwrapped
        // WorksDetailVo. The three-argument form used elsewhere also receives the CommonResult.
        mGKService.getWorkDetail(worksId).enqueue(new CommonResultCallback<WorksDetailVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WorksDetailVo>> call, WorksDetailVo response) {
                super.onSuccessResponse(call, response);
                if (mMvpView != null) {
                    mMvpView.showWorkDetail(response);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WorksDetailVo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    // onFailure passes the exception's message, which Throwable allows to be null.
                    // onFailResponse passes the msg that comes with the failed reply.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WorksDetailVo>> resp, String msg) {
                super.onFailResponse(resp, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }
        });
    }

    public void addFavorite(int worksId) {

        // The fixed first argument "2" is passed unchanged, and deleteFavorite passes the same
        // literal, so the two must be kept in step. With no onFailure override, transport errors
        // reach only the base callback.
        mGKService.addFavorite("2", worksId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean response) {
                super.onSuccessResponse(call, result, response);
                // Nothing follows this check, so the view gets no call on success.
                if (mMvpView == null) {
                    return;
                }

            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> resp, String msg) {
                super.onFailResponse(resp, msg);
            }
        });
    }

    public void deleteFavorite(int worksId) {

        // Undoes addFavorite, using the same fixed first argument and the same handling, which
        // gives the view no call.
        mGKService.deleteFavorite("2", worksId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean response) {
                super.onSuccessResponse(call, result, response);
                if (mMvpView == null) {
                    return;
                }

            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> resp, String msg) {
                super.onFailResponse(resp, msg);
            }
        });
    }

    public void remindMeByWorksId(Integer worksId) {
        // Both handlers only run the base callback, so neither a success nor a failed reply
        // reaches the view.
        mGKService.remindMeByWorksId(worksId).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String response) {
                super.onSuccessResponse(call, response);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> resp, String msg) {
                super.onFailResponse(resp, msg);
            }
        });
    }

    public void removeReminderByWorksId(Integer worksId) {
        // Reverses remindMeByWorksId and handles its reply the same way.
        mGKService.removeReminderByWorksId(worksId).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String response) {
                super.onSuccessResponse(call, response);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> resp, String msg) {
                super.onFailResponse(resp, msg);
            }
        });
    }

    public void versionSaleDetail(Integer worksId) {
        // Requests one entry per sale version of the work and passes the list to
        // showVersionPriceInfo exactly as received.
        mGKService.versionSaleDetail(worksId).enqueue(new CommonResultCallback<List<VersionSaleVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<VersionSaleVo>>> call, CommonResult<List<VersionSaleVo>> result, List<VersionSaleVo> list) {
                super.onSuccessResponse(call, result, list);
                if(mMvpView != null) {
                    mMvpView.showVersionPriceInfo(list);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<VersionSaleVo>>> resp, String msg) {
                super.onFailResponse(resp, msg);
                if(mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<VersionSaleVo>>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /**
     * The argument is a product version id, not a works id. The product returned for that version
     * is shown through showProdDetail.
     */
    public void chooseAProdByWorksVersion(Integer productVersionId) {
        mGKService.chooseAProdByWorksVersion(productVersionId).enqueue(new CommonResultCallback<ProdDetail>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ProdDetail>> call, ProdDetail response) {
                super.onSuccessResponse(call, response);
                if(mMvpView != null) {
                    mMvpView.showProdDetail(response);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ProdDetail>> resp, String msg) {
                super.onFailResponse(resp, msg);
                if(mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<ProdDetail>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    public void getParamValueByName() {
        // Asks for the system parameter named "customer.service.number" and hands the returned
        // SystemParam to showCoustomerId. The name must match a parameter that the server knows.
        mGKService.getParamValueByName("customer.service.number").enqueue(new CommonResultCallback<SystemParam>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<SystemParam>> call, CommonResult<SystemParam> result, SystemParam res) {
                super.onSuccessResponse(call, result, res);
                if(mMvpView != null){
                    mMvpView.showCoustomerId(res);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<SystemParam>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<SystemParam>> resp, String msg) {
                super.onFailResponse(resp, msg);
                if(mMvpView != null){
                    mMvpView.showFileMsg(msg);
                }
            }
        });
    }
}

/*
 * Uploads files and publishes a DynamicVo much like the moving-post presenter. Here, though,
 * failures carry their message to showFileMsg and there is no isVideo flag.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.views.PublishReproduceMvpView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class PublishReproducePresenter extends BasePresenter<PublishReproduceMvpView> {
    /**
     * The uploaded file strings come from the two-argument success overload and go to
     * showUpFilesSuc. The three-argument overload and onResponse only delegate.
     */
    public void saveFiles(Map<String, RequestBody> map) {
        mGKService.saveUserFiles1(map).enqueue(new CommonResultCallback<List<String>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<String>>> call, List<String> backDatas) {
                super.onSuccessResponse(call, backDatas);
                // The guard skips the view call when the view is null at callback time, so a
                // result that arrives after the view is gone is dropped.
                if (mMvpView != null)
                    mMvpView.showUpFilesSuc(backDatas);
            }

            @Override
            public void onResponse(Call<CommonResult<List<String>>> call, Response<CommonResult<List<String>>> response) {
                super.onResponse(call, response);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<String>>> call, CommonResult<List<String>> response, List<String> backDatas) {
                super.onSuccessResponse(call, response, backDatas);
            }

            @Override
            public void onFailure(Call<CommonResult<List<String>>> call, Throwable t) {
                super.onFailure(call, t);
                // A transport failure shows the throwable's message, which can be null.
                if (mMvpView != null)
                    mMvpView.showFileMsg(t.getMessage());
            }

            // This class has no onTokenOvertime override, so it makes no view call of its own for
            // a token timeout.
            @Override
            public void onFailResponse(Response<CommonResult<List<String>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null)
                    mMvpView.showFileMsg(errorMsg);
            }
        });
    }

    /**
     * The server's DynamicVo shadows the vo parameter in the callback, and it is what
     * showPublishSuc receives. Server failures and transport failures both go to showFileMsg.
     */
    public void publishDynamic(DynamicVo vo) {
        mGKService.publishDynamic(vo).enqueue(new CommonResultCallback<DynamicVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<DynamicVo>> call, CommonResult<DynamicVo> response, DynamicVo vo) {
                super.onSuccessResponse(call, response, vo);
                if (mMvpView != null)
                    mMvpView.showPublishSuc(vo);
            }

            @Override
            public void onFailResponse(Response<CommonResult<DynamicVo>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null)
                    mMvpView.showFileMsg(errorMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<DynamicVo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null)
                    mMvpView.showFileMsg(t.getMessage());
            }
        });
    }
}

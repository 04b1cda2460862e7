/*
 * Uploads files as a multipart map and publishes a DynamicVo post, reporting each outcome to
 * PublishMovingMvpView. saveFiles returns the stored file strings to the view. publishDynamic does
 * not call saveFiles, so the order of upload and publish is left to the caller. Every failure
 * path, including token timeout, ends in showPublishFile.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.views.PublishMovingMvpView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class PublishMovingPresenter extends BasePresenter<PublishMovingMvpView> {
    /**
     * isVideo is not sent to the server. The callback captures it and passes it back to
     * showUpFilesSuc, so the view can tell which kind of upload finished.
     */
    public void saveFiles(Map<String, RequestBody> map, final boolean isVideo) {
        mGKService.saveUserFiles1(map).enqueue(new CommonResultCallback<List<String>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<String>>> call, List<String> backDatas) {
                super.onSuccessResponse(call, backDatas);
                if (mMvpView != null)
                    mMvpView.showUpFilesSuc(backDatas, isVideo);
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
                // A transport failure, a server failure and a token timeout all call
                // showPublishFile without a message, so the view cannot tell them apart from the
                // call alone.
                if (mMvpView != null)
                    mMvpView.showPublishFile();
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<String>>> response, String errorMsg) {
                super.onFailResponse(response, errorMsg);
                if (mMvpView != null)
                    mMvpView.showPublishFile();
            }

            // This class also overrides onTokenOvertime, so an expired session still gets a view
            // call on top of the base handling.
            @Override
            public void onTokenOvertime(Response<CommonResult<List<String>>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null)
                    mMvpView.showPublishFile();
            }
        });
    }

    /**
     * On success, the server's returned DynamicVo goes to showPublishSuc; inside the callback it
     * shadows the vo argument. The three failure paths call showPublishFile, as in saveFiles.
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
                    mMvpView.showPublishFile();
            }

            @Override
            public void onFailure(Call<CommonResult<DynamicVo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null)
                    mMvpView.showPublishFile();
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<DynamicVo>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null)
                    mMvpView.showPublishFile();
            }
        });
    }
}

/*
 * Asks the service to extract author details from a given URL, shows the resulting AuthorVo on the
 * attached view and reports failures as a message.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AuthorVo;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.views.ReproducedFromMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class ReproducedFromPresenter extends BasePresenter<ReproducedFromMvpView>{
    /**
     * No token-timeout override exists here, so that case is handled only by CommonResultCallback
     * itself.
     */
    public void pickAuthorFromUrl(String path){
        mGKService.pickAuthorFromUrl(path)
                .enqueue(new CommonResultCallback<AuthorVo>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<AuthorVo>> call, CommonResult<AuthorVo> body, AuthorVo data) {
                        super.onSuccessResponse(call, body,data);
                        if(mMvpView != null) {
                            // data is forwarded even if null, so showData must cope with an empty
                            // result.
                            mMvpView.showData(data);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult<AuthorVo>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(mMvpView != null) {
                            mMvpView.showFileMsg(t.getMessage());
                        }

                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<AuthorVo>> response, String code) {
                        super.onFailResponse(response, code);
                        if(mMvpView != null) {
                            // Server-side rejections show the code string, and transport errors
                            // show the exception message.
                            mMvpView.showFileMsg(code);
                        }
                    }

                });
    }
}

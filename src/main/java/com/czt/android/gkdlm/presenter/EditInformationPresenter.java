/*
 * Presenter that submits profile edits. Depending on whether an avatar file path is given, it
 * picks one of two mGKService overloads, then enqueues that call. It tells the view only when the
 * server returns a non-null UserInfo. Failures reach only the base callback handlers.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.views.EditInformationView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class EditInformationPresenter extends BasePresenter<EditInformationView> {

    /**
     * A null path sends the text fields alone. Any other path is treated as a file to upload as
     * the avatar.
     */
    public void getUpdateData(String path,String nickname, String gender, String birthday, String introduction, String region) {
        Call<CommonResult<UserInfo>> data;
        if (path != null) {
            File file =new File(path);
            // OkHttp reads the file when the request body is written, not here. So a missing or
            // unreadable path surfaces later through onFailure rather than as an exception from
            // this method.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            // The part is always named "avatar" with the file name "avatar.png", whatever the
            // actual file is.
            MultipartBody.Part avatar= MultipartBody.Part.createFormData("avatar", "avatar.png",requestFile);
            data = mGKService.getUpdateData(avatar,nickname,gender,birthday,introduction,region);
        }else {
            data = mGKService.getUpdateData(nickname,gender,birthday,introduction,region);
        }

        data.enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> commonResult, UserInfo userInfo) {
                super.onSuccessResponse(call, commonResult, userInfo);
                if (mMvpView != null) {
                    // A success response with a null payload does not reach the view.
                    if(userInfo != null){
                        mMvpView.showUpdateDate();
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String message) {
                super.onFailResponse(response, message);
                // This null check and the one in onFailure have empty bodies, so the view is never
                // told about a failed update.
                if (mMvpView != null) {
                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }
}

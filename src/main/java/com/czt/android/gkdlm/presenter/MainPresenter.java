/*
 * Refreshes an expired login token, and on success stores the new user data, logs the user in to
 * JMessage IM, caches the IM login details and binds a JPush alias to the user id. The IM and push
 * setup run inside the refresh callback, so they wait until a fresh token is available. It also
 * loads user info, reads the "GK_SWITCH" user setting and writes it back. A successful update
 * posts an EventBus event and does not call the view, so listeners elsewhere can react to the
 * change. Like the other presenters, each callback touches the view only when mMvpView is
 * non-null.
 */
package com.czt.android.gkdlm.presenter;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.UserSetting;
import com.czt.android.gkdlm.bean.UserToken;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.db.UserEntry;
import com.czt.android.gkdlm.utils.SharePreferenceManager;
import com.czt.android.gkdlm.views.MainMvpView;

import java.io.File;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class MainPresenter extends BasePresenter<MainMvpView>{

    /**
     * token失效 获取新的token
     * @param userId
     * @param refreshToken
     */
    public void getRefreshTokenData(int userId,String refreshToken){

        UserToken userToken=new UserToken();
        userToken.setUserId(userId);
        userToken.setRefreshToken(refreshToken);
        m.mGKService.getRefreshTokenData(userToken).enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, CommonResult<UserData> result, UserData data) {
                super.onSuccessResponse(call, result, data);

                // Storing the data in BaseData, the IM login and the alias binding all run only
                // while a view is attached; without one, the refreshed data is not stored.
                if (mMvpView!=null){
                    mMvpView.showTokenSucss();
                    BaseData.setUserData(data);

                    // The IM account name is "buyer_" followed by the numeric user id, and it is
                    // logged in with a fixed password; that same constant is cached below after a
                    // successful login.
                    JMessageClient.login("buyer_"+data.getUserId(), "000000", new BasicCallback() {
                        @Override
                        public void gotResult(int status, String s) {
                            // Only status 0 counts as success; any other status is ignored, with
                            // no retry and no message to the view.
                            if(status==0){
                                SharePreferenceManager.setCachedPsw("000000");
                                UserInfo myInfo = JMessageClient.getMyInfo();
                                File avatarFile = myInfo.getAvatarFile();
                                // The cached avatar path is set to null when there is no avatar
                                // file, so a path cached for an earlier login does not remain.
                                if (avatarFile != null) {
                                    SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                                } else {
                                    SharePreferenceManager.setCachedAvatarPath(null);
                                }
                                String userName = myInfo.getUserName();
                                String appKey = myInfo.getAppKey();
                                // A local UserEntry is looked up by user name and app key, and a
                                // new one is created and saved only when the lookup returns null.
                                UserEntry user = UserEntry.getUser(userName, appKey);
                                if (null == user) {
                                    user = new UserEntry(userName, appKey);
                                    user.save();
                                }
                            }
                        }
                    });

                    //推送绑定 id
                    Random random = new Random();

                    // The current time in milliseconds plus a random value from 0 to 99 is cast
                    // from long to int, which keeps only the low 32 bits, so the sequence can be
                    // any int, including a negative one.
                    int sequence =  (int)(System.currentTimeMillis()+random.nextInt(100));

                    // The alias is the user id written as a decimal string, such as "42" for user
                    // id 42.
                    JPushInterface.setAlias(m.mContext,sequence, data.getUserId()+"");
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String message) {
                super.onFailResponse(response, message);
                // Only a parsed body whose code equals CommonResult.CODE_TOKEN_OVERTIME leads to
                // showTokenUnable; every other failure passes without telling the view.
                if (mMvpView!=null&&response.body()!=null){
                    if (response.body()!=null&&response.body().getCode()==CommonResult.CODE_TOKEN_OVERTIME){
                        mMvpView.showTokenUnable();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserData>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });

    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(){

        m.mGKService.getUserInfo().enqueue(new CommonResultCallback<com.czt.android.gkdlm.bean.UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<com.czt.android.gkdlm.bean.UserInfo>> call, CommonResult<com.czt.android.gkdlm.bean.UserInfo> result, com.czt.android.gkdlm.bean.UserInfo data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView!=null&&data!=null){

                    mMvpView.showUserInfo(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<com.czt.android.gkdlm.bean.UserInfo>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView!=null&&response.body()!=null){
                    int code = response.body().getCode();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<com.czt.android.gkdlm.bean.UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

        });
    }

    /**
     * 加载估客开关值
     */
    public void getUserSetting(){
        // The setting is requested by the fixed key "GK_SWITCH", and the result is passed to the
        // view even when it is null.
        m.mGKService.getUserSetting("GK_SWITCH").enqueue(new CommonResultCallback<UserSetting>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserSetting>> call, CommonResult<UserSetting> result, UserSetting data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView!=null){
                    mMvpView.showUserSetting(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserSetting>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView!=null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserSetting>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView!=null){
                    mMvpView.showFileMsg(message);
                }
            }
        });
    }

    /**
     * 修改估客开关值
     * @param us
     */
    public void updateUserSetting(UserSetting us){
        m.mGKService.updateUserSetting(us).enqueue(new CommonResultCallback<UserSetting>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserSetting>> call, CommonResult<UserSetting> result, UserSetting data) {
                super.onSuccessResponse(call, result, data);
                // On success the returned setting is not read; instead an EVENT_NOFIFY_GK message
                // with no payload is posted so subscribers can reload the switch state.
                EventBus.getDefault().post(new EventMessageBean<String>(null,Constants.EVENT_NOFIFY_GK));
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserSetting>> response, String message) {
                super.onFailResponse(response, message);
                // The server's message is shown through showFileMsg, the same method used below
                // for transport errors.
                if (mMvpView!=null){
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<UserSetting>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView!=null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }
}

/*
 * Fetches the online state of a shop's user and shows that user's name. It also holds a helper
 * that picks one shop user from a list. The helper sorts users into online and offline lists, plus
 * a second pair for users who also appear as a chat target in the local JMessage conversation
 * list. It then draws at random from the highest-priority non-empty group. The four list fields
 * are shared scratch state that is cleared at the start of each pick, so two picks running at once
 * would overwrite each other.
 */
package com.czt.android.gkdlm.presenter;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ShopUserState;
import com.czt.android.gkdlm.views.ShopMainMvpView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

public class ShopMainPresenter extends BasePresenter<ShopMainMvpView> {

    private List<ShopUserState> onLineList = new ArrayList<>();
    private List<ShopUserState> notOnLineList = new ArrayList<>();
    private List<ShopUserState> sameOnLineList = new ArrayList<>();
    private List<ShopUserState> sameNotOnLineList = new ArrayList<>();

    public void getOnlineUserList(int shopId) {
        mGKService.getOnlineUser(shopId).enqueue(new CommonResultCallback<ShopUserState>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ShopUserState>> call, CommonResult<ShopUserState> commonResult, ShopUserState userState) {
                super.onSuccessResponse(call, commonResult, userState);
                // Only the user name from the returned state is passed to the view.
                if (mMvpView != null) {
                    mMvpView.showUserName(userState.getUserName());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ShopUserState>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<ShopUserState>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null) {
                    mMvpView.showFileMsg("");
                }
            }
        });
    }

    /**
     * Returns null when the list is null or empty. The priority order is: online with chat
     * history, any online, offline with chat history, any offline. For example, with A online, B
     * offline and a conversation only with B, sameOnLineList is empty but onLineList holds A, so A
     * is returned.
     */
    private String getShopUserId(List<ShopUserState> list) {
        final List<Conversation> conversationList = JMessageClient.getConversationList();
        String userName = null;
        if (list != null && list.size() > 0) {
            Random random = new Random();
            onLineList.clear();
            notOnLineList.clear();
            sameNotOnLineList.clear();
            sameOnLineList.clear();
            // A user matching several conversations is added once per match, which raises that
            // user's chance in the random draw.
            for (ShopUserState state : list) {
                if (state.isOnLine()) {
                    //在线用户
                    onLineList.add(state);
                } else {
                    //不在线用户
                    notOnLineList.add(state);
                }

                //过滤聊天对象中的在线与不在线用户
                if (conversationList != null && conversationList.size() > 0) {
                    for (Conversation conversation : conversationList) {
                        if (((UserInfo) conversation.getTargetInfo()).getUserName().equals(state.getUserName())) {
                            if (state.isOnLine()) {
                                sameOnLineList.add(state);
                            } else {
                                sameNotOnLineList.add(state);
                            }
                        }
                    }
                }

            }
            // The last branch is reached only when onLineList is empty. Since every state went
            // into one of the two base lists, notOnLineList is then non-empty and nextInt never
            // receives zero.
            if (sameOnLineList.size() > 0) {
                //匹配在线且有过聊天记录的用户
                userName = sameOnLineList.get(random.nextInt(sameOnLineList.size())).getUserName();
            } else if (onLineList.size() > 0) {
                //匹配在线用户
                userName = onLineList.get(random.nextInt(onLineList.size())).getUserName();
            } else if (sameNotOnLineList.size() > 0) {
                //匹配不在线且有过聊天记录的用户
                userName = sameNotOnLineList.get(random.nextInt(sameNotOnLineList.size())).getUserName();
            } else {
                //匹配不在线用户
                userName = notOnLineList.get(random.nextInt(notOnLineList.size())).getUserName();
            }
        }
        return userName;
    }

}

/*
 * Settings screen that shows the transaction-password and WeChat/Alipay binding state and routes
 * to profile, password, help and support screens. mUserInfo starts from the user_info JSON extra
 * and is replaced whenever the presenter delivers fresh user info, on each onResume and after each
 * successful binding. WeChat binding sends an SDK auth request whose code comes back over
 * EventBus. Alipay binding fetches an auth string, runs the Alipay auth on a worker thread and
 * passes the resulting code back through mHandler. A rejected token sends the user to SMS login,
 * and logout ends the JMessage session and posts a logout event.
 */
package com.czt.android.gkdlm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.alipay.sdk.app.AuthTask;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.alipay.AuthResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.entity.Event;
import com.czt.android.gkdlm.entity.EventType;
import com.czt.android.gkdlm.presenter.SettingPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.SettingView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * 设置：个人资料、登录密码、交易密码、个性化设置、帮助、账号绑定、客服和退出登录。
 * Starts from 我的 with the "user_info" extra (UserInfo as JSON).
 */
public class SettingActivity extends BaseMvpActivity<SettingView, SettingPresenter> implements SettingView, View.OnClickListener {

    private TextView mTvPayPwd;
    private TextView mTvWxName;
    private TextView mTvAliName;

    /**
     * Current user snapshot; showBindState and the two bind taps do nothing while it is null.
     */
    private com.czt.android.gkdlm.bean.UserInfo mUserInfo;

    @Override
    public SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Registered here and unregistered in onDestroy, so the WeChat auth result can reach
        // onMessageEvent at any point in between.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTvPayPwd = findViewById(R.id.tv_pay_pwd);
        mTvWxName = findViewById(R.id.tv_wx_name);
        mTvAliName = findViewById(R.id.tv_ali_name);
    }

    private void initData() {
        String userInfo = getIntent().getStringExtra("user_info");
        if (userInfo != null) {
            mUserInfo = GsonUtil.gson.fromJson(userInfo, com.czt.android.gkdlm.bean.UserInfo.class);
        }
        // Shows the state from the extra at once, before the fetch started in onResume replaces
        // it.
        showBindState();
        if (BaseData.getUserData() != null) {
            // Refreshes the token with the stored user id and refresh token; the outcome comes
            // back through showTokenSucss or showTokenUnable.
            mPresenter.getRefreshTokenData(BaseData.getUserData().getUserId(), BaseData.getUserData().getRefreshToken());
        }
    }

    private void initListener() {
        findViewById(R.id.rl_edit_info).setOnClickListener(this);
        findViewById(R.id.rl_login_pwd).setOnClickListener(this);
        findViewById(R.id.rl_pay_pwd).setOnClickListener(this);
        findViewById(R.id.rl_gexing).setOnClickListener(this);
        findViewById(R.id.rl_help).setOnClickListener(this);
        findViewById(R.id.rl_bind_wx).setOnClickListener(this);
        findViewById(R.id.rl_bind_ali).setOnClickListener(this);
        findViewById(R.id.rl_kefu).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从资料、密码页面返回时刷新
        mPresenter.getUserInfo();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "设置";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_edit_info:
                Intent intent = new Intent(m.mContext, EditInformationActivity.class);
                intent.putExtra("user_info", GsonUtil.gson.toJson(mUserInfo));
                startActivity(intent);
                break;
            case R.id.rl_login_pwd:
                startActivity(new Intent(m.mContext, ChangePasswordActivity.class));
                break;
            case R.id.rl_pay_pwd:
                Intent payIntent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                payIntent.putExtra("userInfo", GsonUtil.gson.toJson(mUserInfo));
                startActivity(payIntent);
                break;
            case R.id.rl_gexing:
                startActivity(new Intent(m.mContext, GexingSettingActivity.class));
                break;
            case R.id.rl_help:
                startActivity(new Intent(m.mContext, HelpAndCoustomerActivity.class));
                break;
            case R.id.rl_bind_wx:
                // Only an unbound account starts WeChat auth, and tapping a bound row does
                // nothing; the returned code arrives in onMessageEvent.
                if (mUserInfo != null && !mUserInfo.isBindWx()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "none";
                    MyApplication.getInstance().wx_api.sendReq(req);
                }
                break;
            case R.id.rl_bind_ali:
                // First Alipay step: the presenter fetches the auth info string, which arrives in
                // showAliLoginData.
                if (mUserInfo != null && !mUserInfo.isBindAli()) {
                    showLoading();
                    mPresenter.getAliLoginData();
                }
                break;
            case R.id.rl_kefu:
                showLoading();
                // Fetches the system parameter holding the support account id; showCoustomerId
                // opens a chat with it.
                mPresenter.getParamValueByName();
                break;
            case R.id.tv_logout:
                showDeleteWindow("提示", "确定退出登录吗？", "退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteWindow.dismiss();
                        showLoading();
                        // The logout itself finishes in showLogoutData once the presenter reports
                        // back.
                        mPresenter.getLogoutData();
                    }
                });
                break;
        }
    }

    /**
     * 交易密码和微信、支付宝的绑定状态
     */
    private void showBindState() {
        if (mUserInfo == null) {
            return;
        }
        mTvPayPwd.setText(mUserInfo.isHaveTransactionPassword() ? "修改" : "未设置");
        // A bound WeChat account shows its name; an unbound one shows the prompt to bind.
        mTvWxName.setText(mUserInfo.isBindWx() ? mUserInfo.getWxName() : "去绑定");
        if (mUserInfo.isBindAli()) {
            // Alipay can be bound with no stored name, and then the generic bound label is shown.
            mTvAliName.setText(TextUtils.isEmpty(mUserInfo.getAliName()) ? "已绑定" : mUserInfo.getAliName());
        } else {
            mTvAliName.setText("去绑定");
        }
    }

    @Override
    public void showUserInfo(com.czt.android.gkdlm.bean.UserInfo userInfo) {
        // The fresh info is also stored globally in BaseData before the local copy and labels
        // change.
        BaseData.setUserInfo(userInfo);
        mUserInfo = userInfo;
        showBindState();
    }

    @Override
    public void showWXLogin() {
        m.showToast("绑定成功");
        // Both binding successes fetch the user info again, so the row switches from the bind
        // prompt to the account name.
        mPresenter.getUserInfo();
    }

    @Override
    public void showAliLogin() {
        m.showToast("绑定成功");
        mPresenter.getUserInfo();
    }

    @Override
    public void showAliLoginData(String authInfo) {
        hideLoading();
        // Hides the loading before the Alipay UI appears, then continues off the main thread.
        getAuthInfo(authInfo);
    }

    @Override
    public void showpreStr(String preStr) {

    }

    @Override
    public void showCoustomerId(SystemParam systemParam) {
        hideLoading();
        // With no parameter value no chat can be opened, so only a toast is shown.
        if (systemParam == null || systemParam.getValue() == null) {
            m.showToast("联系客服失败，请稍后再试");
            return;
        }
        // An existing conversation is looked up first; only a newly created one is announced with
        // a createConversation event on the default EventBus.
        Conversation conversation = JMessageClient.getSingleConversation(systemParam.getValue(), "");
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(systemParam.getValue(), "YOUR_JMESSAGE_APP_KEY");
            EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(conversation).build());
        }
        Intent intent = new Intent();
        intent.putExtra("conv_title", conversation.getTitle());
        // ChatActivity's target id is taken from the conversation's target user rather than from
        // the parameter value, along with that conversation's app key.
        intent.putExtra("targetId", ((UserInfo) conversation.getTargetInfo()).getUserName());
        intent.putExtra("targetAppKey", conversation.getTargetAppKey());
        intent.putExtra("draft", "");
        intent.setClass(m.mContext, ChatActivity.class);
        startActivity(intent);
    }

    @Override
    public void showTokenSucss() {

    }

    @Override
    public void showTokenUnable() {
        // A rejected refresh token clears both stored user objects before opening SMS login and
        // closing settings.
        BaseData.setUserData(null);
        BaseData.setUserInfo(null);
        startActivity(new Intent(m.mContext, SmsLoginActivity.class));
        finish();
    }

    @Override
    public void showLogoutData() {
        hideLoading();
        // Ends the JMessage session before the logout event goes out, then closes the screen.
        JMessageClient.logout();
        // 我的页面清空角标
        EventBus.getDefault().post(new EventMessageBean<String>(null, Constants.EVENT_LOGOUT));
        finish();
    }

    @Override
    public void showFailMsg(String msg) {
        hideLoading();
        m.showToast(msg);
    }

    /**
     * authV2 blocks until the Alipay flow ends, so it runs on its own thread.
     */
    private void getAuthInfo(final String authInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(SettingActivity.this);
                // authV2 returns its result map only after the user finishes or leaves the Alipay
                // flow, which is why this runs on its own thread.
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = Constants.SDK_AUTH_FLAG;
                msg.obj = result;
                // The result goes through mHandler so it is handled on the main thread, where the
                // toast and presenter calls are made.
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Constants.SDK_AUTH_FLAG) {
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                // Binding goes on only when the SDK status is 9000 and the result code is 200; any
                // other pair, a user cancel included, shows the cancel toast. A success without an
                // auth code is dropped without a message.
                if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    if (authResult.getAuthCode() != null) {
                        // Second step: the one-argument overload sends the auth code to bind the
                        // account, and success returns through showAliLogin.
                        mPresenter.getAliLoginData(authResult.getAuthCode());
                    }
                } else {
                    m.showToast("授权取消");
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<String> bean) {
        if (bean == null) {
            return;
        }
        // Only the WeChat login-code event is handled; its payload is the auth code, and the
        // presenter reports back through showWXLogin.
        if (bean.getCode() == Constants.EVENT_WX_LOGIN_CODE) {//微信授权返回
            mPresenter.getWXLoginData(bean.getObject());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Runs the password login screen. It keeps the login button in step with the phone and password
 * fields, sends the credentials to LoginPresenter, and reacts through the LoginView callbacks that
 * the presenter invokes. A failed login with error code 104 becomes a captcha round trip: fetch
 * the image, show the dialog, check the entry, then retry the login with the captcha. A successful
 * phone or WeChat login also starts the JPush and JMessage logins and requests the user profile;
 * showUserInfo stores that profile and closes the screen. WeChat results and bind or register
 * completions arrive as EventBus events, so the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.czt.android.gkdlm.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.db.UserEntry;
import com.czt.android.gkdlm.presenter.LoginPresenter;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.utils.SharePreferenceManager;
import com.czt.android.gkdlm.views.LoginView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the TextWatcher shared by both input fields.
 */
public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView, TextWatcher {
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.re_phone)
    RelativeLayout re_phone;
    @BindView(R.id.re_password)
    RelativeLayout re_password;
    @BindView(R.id.img_password_eye)
    ImageView img_password_eye;
    @BindView(R.id.img_phone_close)
    ImageView img_phone_close;
    @BindView(R.id.password_error)
    TextView password_error;
    @BindView(R.id.to_forget_password)
    TextView to_forget_password;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    /**
     * Time in ms of the last accepted login tap. It starts at 0, so the first tap always passes
     * the 500 ms check in onClickBt.
     */
    private long lastClick;//防多次点击
    /**
     * The captcha dialog is built by the first showCaptchaData call and reused after that; it is
     * null until then. img_captcha, et_dialog and tv_dialog_error belong to it and are set only in
     * showDialog, so changeCaptchaData and showCaptchaError rely on the dialog already existing.
     */
    private Dialog dialog;
    private ImageView img_captcha;
    private EditText et_dialog;
    private TextView tv_dialog_error;
    private String mobile;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_login);
        initView();
        initListener();
        initData();
        // This registration pairs with the unregister in onDestroy; without it the WeChat code and
        // the bind/register events would never reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // The password starts masked, which is the state the eye toggle in onClickBt expects
        // first, since it tests for HideReturnsTransformationMethod.
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        SpannableString spanableInfo = new SpannableString("在点击“登录”时，我已同意隐私政策和用户协议。");
        // Characters 13 to 17 are the privacy-policy phrase and 18 to 22 are the user-agreement
        // phrase. Both spans open the same WebViewActivity page, so any edit to the sentence must
        // move these offsets with it.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(m.mContext, WebViewActivity.class);
                intent.putExtra("title", "隐私政策和用户协议");
                intent.putExtra("url", "https://www.site.example/policy.html");
                startActivity(intent);
            }
        }, 13, 17, 0);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(m.mContext, WebViewActivity.class);
                intent.putExtra("title", "隐私政策和用户协议");
                intent.putExtra("url", "https://www.site.example/policy.html");
                startActivity(intent);
            }
        }, 18, 22, 0);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not respond to
        // taps.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setText(spanableInfo);
    }

    private void initListener() {
        // Both fields share this activity as their watcher, so an edit in either one reruns
        // refreshBtn through afterTextChanged.
        et_phone.addTextChangedListener(this);
        et_password.addTextChangedListener(this);
    }

    private void initData() {

    }

    /**
     * Recomputes the whole form from the two current texts on every edit. Any earlier password
     * error is cleared and the forgot-password link comes back. Each field box turns cyan and
     * shows its icon once it is non-empty. The login button is enabled only when both fields are
     * non-empty and the phone passes LoginUtils.isMobileNO.
     */
    private void refreshBtn() {
        //错误提示隐藏
        password_error.setVisibility(View.GONE);
        to_forget_password.setVisibility(View.VISIBLE);
        String phone = et_phone.getText().toString();
        String password = et_password.getText().toString();
        //文本框样式改变
        if (phone == null || "".equals(phone)) {
            //手机号输入框样式
            re_phone.setBackgroundResource(R.drawable.shape_login_edit_grey);
            img_phone_close.setVisibility(View.INVISIBLE);
        } else {
            re_phone.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            img_phone_close.setVisibility(View.VISIBLE);
        }
        //密码输入框样式
        if (password == null || "".equals(password)) {
            re_password.setBackgroundResource(R.drawable.shape_login_edit_grey);
            img_password_eye.setVisibility(View.INVISIBLE);
        } else {
            re_password.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            img_password_eye.setVisibility(View.VISIBLE);
        }
        //登录按钮样式
        if (phone == null || "".equals(phone) || password == null || "".equals(password) || !LoginUtils.isMobileNO(phone)) {
            login.setTextColor(Color.parseColor("#999999"));
            login.setBackgroundResource(R.drawable.shape_login_btn_grey);
            // The disabled state is the only gate on the login branch of onClickBt, which sends
            // the field texts without checking them again.
            login.setEnabled(false);
        } else {
            login.setTextColor(Color.parseColor("#FFFFFF"));
            login.setBackgroundResource(R.drawable.shape_login_btn_cyan);
            login.setEnabled(true);
        }
    }

    @OnClick({R.id.login, R.id.to_register, R.id.to_forget_password, R.id.img_password_eye, R.id.img_phone_close, R.id.to_wechat_login, R.id.to_sms_login, R.id.img_close})
    public void onClickBt(View view) {
        int i = view.getId();
        if (i == R.id.login) {
            // Drops taps that come within 500 ms of the last accepted one. For example, after a
            // tap accepted at t=1000, a tap at 1400 (gap 400) is ignored, while one at 1600 (gap
            // 600) goes through and becomes the new lastClick.
            if (System.currentTimeMillis() - lastClick <= 500) {
                return;
            }
            lastClick = System.currentTimeMillis();
            // The spinner stays up until showFailMsg, showWXLogin, showUserInfo or onResume calls
            // hideLoading; showLogin does not clear it.
            showLoading();
            String phone = et_phone.getText().toString();
            String password = et_password.getText().toString();
            // The two-argument form is the first attempt; the captcha retry in
            // showCheckCaptchaData uses the three-argument overload.
            mPresenter.getLoginData(phone, password);

        } else if (i == R.id.to_register) {
            startActivity(new Intent(m.mContext, RegisterActivity.class));

        } else if (i == R.id.to_forget_password) {
            startActivity(new Intent(m.mContext, FindPasswordActivity.class));

        } else if (i == R.id.img_password_eye) {//登录密码可见
            // HideReturnsTransformationMethod means the text is currently visible, so the toggle
            // masks it again with the grey eye; otherwise it reveals the text and shows the cyan
            // eye.
            boolean current = et_password.getTransformationMethod() instanceof HideReturnsTransformationMethod;
            if (current) {
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                img_password_eye.setImageResource(R.mipmap.login_edit_eye);
            } else {
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                img_password_eye.setImageResource(R.mipmap.login_edit_eye_cyan);
            }

        } else if (i == R.id.img_phone_close) {
            // Clearing the text fires afterTextChanged, and refreshBtn then disables the login
            // button again.
            et_phone.setText("");

        } else if (i == R.id.to_wechat_login) {//微信登录
            // The spinner goes up before handing off to the WeChat app. onMessageEvent expects the
            // result as an EVENT_WX_LOGIN_CODE event, and onResume hides the spinner when the user
            // returns.
            showLoading();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            MyApplication.getInstance().wx_api.sendReq(req);

        } else if (i == R.id.to_sms_login) {//短信登录
            startActivity(new Intent(m.mContext, SmsLoginActivity.class));
            // Unlike register and forgot-password, switching to SMS login replaces this screen
            // instead of stacking on top of it.
            finish();

        } else if (i == R.id.img_close) {
            finish();

        }
    }

    /**
     * 输入验证码对话框
     */
    private void showDialog(Bitmap bitmap){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(m.mContext).inflate(R.layout.dialog_register_code, null);
        builder.setView(linearLayout);
        dialog = builder.create();
        // Touches outside the dialog do not dismiss it; the cancel button or showCheckCaptchaData
        // closes it.
        dialog.setCanceledOnTouchOutside(false);

        // These views are kept in fields so that showCaptchaData, changeCaptchaData and
        // showCaptchaError can update the same dialog later.
        img_captcha = linearLayout.findViewById(R.id.img_captcha);
        img_captcha.setImageBitmap(bitmap);
        TextView tv_positive = linearLayout.findViewById(R.id.tv_positive);
        TextView tv_negative = linearLayout.findViewById(R.id.tv_negative);
        et_dialog = (EditText)linearLayout.findViewById(R.id.et_captcha);
        tv_dialog_error = (TextView)linearLayout.findViewById(R.id.tv_dialog_error);

        img_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//刷新验证码
                // The new image arrives through changeCaptchaData, which only swaps the bitmap.
                mPresenter.changeCaptchaData();
            }
        });

        tv_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消
                dialog.dismiss();
            }
        });

        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确定
                String captcha = et_dialog.getText().toString();
                // An empty entry is rejected here with a toast. Otherwise the typed text goes to
                // the presenter for checking, and the dialog stays open until showCheckCaptchaData
                // dismisses it.
                if (TextUtils.isEmpty(captcha)){
                    m.showToast("请输入图形验证码");
                }else {
                    mPresenter.getCheckCaptchaData(captcha);
                }
            }
        });
        dialog.show();
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can touch views and the presenter
     * directly. For EVENT_WX_LOGIN_CODE the payload string goes to the presenter; other codes
     * besides the two close codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<String> eventData) {
        if (eventData == null) return;
        if (eventData.getCode() == Constants.EVENT_WX_LOGIN_CODE) {//用事件携带的数据获取微信登录数据
            mPresenter.getWXLoginData(eventData.getObject());

        } else if (eventData.getCode() == Constants.EVENT_BIND_PHONE_SUCCESS || eventData.getCode() == Constants.EVENT_RESGISTER_SUC_MESSAGE) {//关闭Activity
            finish();
        }
    }

    @Override
    public void showLogin(UserData userData) {
        loginJIM("buyer_"+userData.getUserId());
        loginJpush(""+userData.getUserId());
        mPresenter.getUserInfo();

    }

    /**
     * Sets the push alias to the numeric user id. The sequence is the current time plus a random
     * offset of 0 to 99, cast to int; the cast keeps only the low 32 bits, so the sequence can be
     * negative.
     */
    private void loginJpush(String userId){
        Random rand = new Random();
        int i = rand.nextInt(100);
        int sequence = (int) (System.currentTimeMillis() + i);
        //设置别名
        JPushInterface.setAlias(m.mContext, sequence, userId);
    }

    /**
     * Logs in to JMessage as "buyer_" plus the user id, with one fixed password shared by every
     * user.
     */
    private void loginJIM(String userName){
        //密码统一000000
        JMessageClient.login(userName, "000000", new BasicCallback() {
            @Override
            public void gotResult(int i, String msg) {
                if (i == 0) {
                    //缓存登录信息
                    SharePreferenceManager.setCachedPsw("000000");
                    UserInfo myInfo = JMessageClient.getMyInfo();
                    File avatarFile = myInfo.getAvatarFile();
                    if (avatarFile != null) {
                        SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                    } else {
                        SharePreferenceManager.setCachedAvatarPath(null);
                    }
                    String username = myInfo.getUserName();
                    String appKey = myInfo.getAppKey();
                    // A local UserEntry row is created only when none exists for this username and
                    // app key, so repeated logins do not add duplicate rows.
                    UserEntry user = UserEntry.getUser(username, appKey);
                    if (null == user) {
                        UserEntry userEntry = new UserEntry(username, appKey);
                        userEntry.save();
                    }
                } else {
                    // A failure only shows a toast; the app login that already succeeded is left
                    // in place.
                    m.showToast(msg);
                }
            }
        });
    }

    @Override
    public void showFailMsg(String msg,int errorcode) {
        hideLoading();
        if (errorcode == 104){
            mPresenter.getCaptchaData();
        }else {
            password_error.setText(msg);
            password_error.setVisibility(View.VISIBLE);
            to_forget_password.setVisibility(View.GONE);
        }

    }

    @Override
    public void showWXLogin(UserData userData) {
        hideLoading();
        // This screen stays open while the user binds a phone, and it closes when onMessageEvent
        // receives EVENT_BIND_PHONE_SUCCESS.
        if (userData.getUserId() == 0) {//未绑定，跳转绑定手机号页面
            startActivity(new Intent(m.mContext, BindPhoneActivity.class));
        } else {//已绑定，获取用户信息
            // Unlike showLogin, this path stores the user data in BaseData itself and posts
            // EVENT_UPDATE_LOGIN_MESSAGE carrying that data to other subscribers.
            BaseData.setUserData(userData);
            loginJpush(""+userData.getUserId());
            loginJIM("buyer_"+userData.getUserId());
            mPresenter.getUserInfo();
            EventBus.getDefault().post(new EventMessageBean<UserData>(null, Constants.EVENT_UPDATE_LOGIN_MESSAGE, userData));

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshBtn();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void showCaptchaData(Bitmap bitmap){
        if (bitmap == null) return;
        if (dialog == null){
            showDialog(bitmap);
        }else {
            et_dialog.setText("");
            img_captcha.setImageBitmap(bitmap);
            tv_dialog_error.setVisibility(View.INVISIBLE);//隐藏验证码错误字样
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideLoading();
    }

    @Override
    public void changeCaptchaData(Bitmap bitmap){
        if (bitmap != null){
            img_captcha.setImageBitmap(bitmap);
        }

    }

    @Override
    public void showCaptchaError(){
        // The dialog stays open with the error shown, and the typed text is kept until the next
        // showCaptchaData clears it.
        tv_dialog_error.setVisibility(View.VISIBLE);
        //验证码输入错误重新请求接口，获取新的验证码图片
        mPresenter.changeCaptchaData();
    }

    @Override
    public void showCheckCaptchaData(String captcha){
        // The dialog is dismissed without a null check, so it must already exist. The login is
        // then retried with the current field values plus the verified captcha string.
        dialog.dismiss();
        String phone = et_phone.getText().toString();
        String password = et_password.getText().toString();
        mPresenter.getLoginData(phone, password,captcha);
    }

    @Override
    public void showUserInfo(com.czt.android.gkdlm.bean.UserInfo userInfo) {
        hideLoading();
        BaseData.setUserInfo(userInfo);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so that a destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Signs a user in either with a phone number and SMS code or through WeChat authorization, then
 * sets up the IM account and push alias. Each edit runs refreshBtn, and the send-code buttons ask
 * the presenter for a captcha; results return through showCaptchaData, startCountTimer or
 * showFailMsg. Both login paths reach loginJG and then request the profile, and showUserInfo
 * stores it and closes the screen. The WeChat code and bind or register success arrive as EventBus
 * messages, so the activity registers in onCreate and unregisters in onDestroy.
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
import android.text.method.LinkMovementMethod;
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
import cn.jpush.im.api.BasicCallback;

import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.db.UserEntry;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.SmsLoginPresenter;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.utils.SharePreferenceManager;
import com.czt.android.gkdlm.views.SmsLoginView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 短信登录
 */
public class SmsLoginActivity extends BaseMvpActivity<SmsLoginView, SmsLoginPresenter>
        implements SmsLoginView, CounTtimerListener, TextWatcher {

    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.img_phone_close)
    ImageView img_phone_close;
    @BindView(R.id.re_phone)
    RelativeLayout re_phone;
    @BindView(R.id.re_code)
    RelativeLayout re_code;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.password_error)
    TextView password_error;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    /**
     * The number last read from et_phone when a code or login was requested.
     */
    private String mobile;
    private CountTimer countTimer;

    private ImageView img_captcha;

    private EditText et_dialog;

    private TextView tv_dialog_error;

    /**
     * Time in milliseconds of the last accepted login tap, used to drop taps within 500 ms of it.
     */
    private long lastClick;

    /**
     * Captcha dialog, built on the first showCaptchaData and reused afterwards.
     */
    private Dialog dialog;

    @Override
    public SmsLoginPresenter initPresenter() {
        return new SmsLoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_sms_login);
        initView();
        initListener();
        initData();
        EventBus.getDefault().register(this);
    }

    private void initView() {

        // Two spans turn part of this sentence into links: characters 13 to 17 are the
        // privacy-policy words and 18 to 22 the user-agreement words, and both links open the same
        // page in WebViewActivity.
        SpannableString spannableString = new SpannableString("在点击“登录”时，我已同意隐私政策和用户协议。");  //设置下划线文字
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(baseData.mContext, WebViewActivity.class);
                intent.putExtra("title", "隐私政策和用户协议");
                intent.putExtra("url", "https://app.example/policy.html");
                startActivity(intent);
            }
        }, 13, 17, 0);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(baseData.mContext, WebViewActivity.class);
                intent.putExtra("title", "隐私政策和用户协议");
                intent.putExtra("url", "https://app.example/policy.html");
                startActivity(intent);
            }
        }, 18, 22, 0);
        // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps would not
        // reach them.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setText(spannableString); //设置下划线文字
    }

    private void initData() {

    }

    private void initListener() {

        // Both fields share this activity as their watcher, so every edit in either one runs
        // afterTextChanged and then refreshBtn.
        et_phone.addTextChangedListener(this);
        et_code.addTextChangedListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading indicator still showing when the user returns, for example after
        // leaving for the WeChat authorization started by to_wechat_login.
        hideLoading();
    }

    @OnClick({R.id.img_close, R.id.tv_timer, R.id.get_code, R.id.img_phone_close, R.id.login,
            R.id.to_register, R.id.to_wechat_login,R.id.to_login})
    public void onClickBt(View view) {

        switch (view.getId()) {

            case R.id.img_close:
                finish();
                break;
            // The timer label and get_code take the same path; a number failing isMobileNO only
            // shows a toast and requests nothing.
            case R.id.tv_timer:
            case R.id.get_code:
                mobile = et_phone.getText().toString();
                if (mobile != null && LoginUtils.isMobileNO(mobile)) {
                    showLoading();
                    // Clears the stored captcha token before the presenter fetches a new captcha
                    // for this number.
                    BaseData.setCaptchaToken(null);
                    mPresenter.getCheckCaptchaData(mobile);
                } else {
                    baseData.showToast("手机号错误");
                }
                break;
            case R.id.to_login:
                startActivity(new Intent(baseData.mContext,LoginActivity.class));
                finish();
                break;
            case R.id.to_register:
                startActivity(new Intent(baseData.mContext,RegisterActivity.class));
                break;
            case R.id.to_wechat_login:
                // Loading stays up until onResume or a presenter callback hides it; the
                // authorization result returns later as an EVENT_WX_LOGIN_CODE event handled in
                // onMessageEvent.
                showLoading();
                //微信登录
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "none";
                MyApplication.getInstance().wx_api.sendReq(req);

                break;
            case R.id.img_phone_close:
                et_phone.setText("");
                break;
            case R.id.login:
                // With a previous accepted tap at 1000 ms, a tap at 1300 ms (300 ≤ 500) returns
                // early, while one at 1600 ms passes and becomes the new lastClick.
                if (System.currentTimeMillis() - lastClick <= 500) {
                    return;
                } else {
                    lastClick = System.currentTimeMillis();
                    showLoading();
                    mobile = et_phone.getText().toString();
                    String code = et_code.getText().toString();
                    mPresenter.getLoginData(mobile, code);
                }
                break;
        }

    }

    /**
     * Hides the error line, colours each input box grey when empty and cyan otherwise, and enables
     * login only when the code is non-empty and the number passes isMobileNO. get_code is enabled
     * or disabled only while the phone field has text, so clearing the field leaves it in its
     * previous state.
     */
    private void refreshBtn() {
        password_error.setVisibility(View.GONE);

        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        if (phone == null || "".equals(phone)) {
            re_phone.setBackgroundResource(R.drawable.shape_login_edit_grey);
            img_phone_close.setVisibility(View.INVISIBLE);
        } else {
            re_phone.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            img_phone_close.setVisibility(View.VISIBLE);
            if (LoginUtils.isMobileNO(phone)) {
                get_code.setEnabled(true);
                get_code.setTextColor(getResources().getColor(R.color.colorDefault));
            } else {
                get_code.setEnabled(false);
                get_code.setTextColor(Color.parseColor("#999999"));
            }
        }

        if (code == null || "".equals(code)) {
            re_code.setBackgroundResource(R.drawable.shape_login_edit_grey);
        } else {
            re_code.setBackgroundResource(R.drawable.shape_login_edit_cyan);
        }

        if (phone == null || "".equals(phone) || code == null || "".equals(code) || !LoginUtils.isMobileNO(phone)) {
            login.setTextColor(Color.parseColor("#999999"));
            login.setBackgroundResource(R.drawable.shape_login_btn_grey);
            login.setEnabled(false);
        } else {
            login.setTextColor(Color.parseColor("#FFFFFF"));
            login.setBackgroundResource(R.drawable.shape_login_btn_cyan);
            login.setEnabled(true);
        }
    }


    /**
     * Inflates the captcha layout into a dialog that touches outside cannot cancel, and keeps its
     * image, input and error views in fields so showCaptchaData, changeCaptchaData and
     * showCaptchaError can update them later.
     */
    private void showDialog(Bitmap bitmap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout ll = (LinearLayout) LayoutInflater.from(baseData.mContext)
                .inflate(R.layout.dialog_register_code, null);
        builder.setView(ll);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        img_captcha = (ImageView) ll.findViewById(R.id.img_captcha);
        img_captcha.setImageBitmap(bitmap);
        TextView tv_positive = (TextView) ll.findViewById(R.id.tv_positive);
        TextView tv_negative = (TextView) ll.findViewById(R.id.tv_negative);
        et_dialog = (EditText) ll.findViewById(R.id.et_captcha);
        tv_dialog_error = (TextView) ll.findViewById(R.id.tv_dialog_error);
        img_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(et_dialog.getText().toString())) {
                    baseData.showToast("请输入图形验证码");
                }
            }
        });
        dialog.show();
    }


    /**
     * The message appears under the form; refreshBtn hides it again on the next edit.
     */
    @Override
    public void showFailMsg(String msg) {
        hideLoading();
        password_error.setText(msg);
        password_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWXLogin(UserData data) {
        hideLoading();
        // A user id of 0 opens BindPhoneActivity instead of logging in; this screen stays open and
        // closes later on EVENT_BIND_PHONE_SUCCESS.
        if (data.getUserId() == 0) {
            startActivity(new Intent(baseData.mContext, BindPhoneActivity.class));
        } else {
            BaseData.setUserData(data);
            //初始化极光IM
            loginJG(data);

            // Broadcasts the new login to other subscribers before the profile request.
            EventBus.getDefault().post(new EventMessageBean<UserData>(null, Constants.EVENT_UPDATE_LOGIN_MESSAGE, data));
            //查看个人信息
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // Last step of both login paths; the screen finishes only after the profile is stored.
        BaseData.setUserInfo(info);
        hideLoading();
        baseData.showToast("登录成功");
        finish();
    }

    @Override
    public void showCaptchaData(Bitmap bitmap) {
        // A null bitmap is ignored. The first captcha builds the dialog, and later ones reuse it,
        // clearing the old answer and hiding the previous error.
        if (bitmap == null)
            return;
        if (dialog == null) {
            showDialog(bitmap);
        } else {
            et_dialog.setText("");
            img_captcha.setImageBitmap(bitmap);
            tv_dialog_error.setVisibility(View.INVISIBLE);
            dialog.show();
        }
    }

    @Override
    public void changeCaptchaData(Bitmap bitmap) {
        // img_captcha is set only once showDialog has run.
        if (bitmap != null)
            img_captcha.setImageBitmap(bitmap);
    }

    @Override
    public void showCaptchaError() {
        tv_dialog_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogin(UserData data) {
        // Unlike showWXLogin, this path neither stores the UserData in BaseData nor posts the
        // login event here; it goes straight to the IM login and the profile request.
        loginJG(data);
        mPresenter.getUserInfo();
    }

    /**
     * Logs into the IM service as "buyer_" plus the user id with a fixed password. On success it
     * caches that password and the avatar path (null when there is no avatar file), and adds a
     * local UserEntry for the user name and app key if none exists. On failure it toasts the
     * server message. The push alias is set right away, without waiting for the IM result.
     */
    private void loginJG(UserData data) {
        JMessageClient.login("buyer_" + data.getUserId(), "000000", new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    //缓存密码
                    SharePreferenceManager.setCachedPsw("000000");
                    cn.jpush.im.android.api.model.UserInfo myInfo = JMessageClient.getMyInfo();
                    File avatarFile = myInfo.getAvatarFile();
                    if (avatarFile != null) {
                        SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                    } else {
                        SharePreferenceManager.setCachedAvatarPath(null);
                    }

                    String userName = myInfo.getUserName();
                    String appKey = myInfo.getAppKey();
                    UserEntry user = UserEntry.getUser(userName, appKey);
                    if (null == user) {
                        user = new UserEntry(userName, appKey);
                        user.save();
                    }
                } else {
                    baseData.showToast(responseMessage);
                }
            }
        });
        Random random = new Random();
        // The cast to int keeps only the low 32 bits of the millisecond sum, so the sequence value
        // can be negative; the random offset of 0 to 99 varies it between calls in the same
        // millisecond.
        int tag = (int) (System.currentTimeMillis() + random.nextInt(100));
        JPushInterface.setAlias(baseData.mContext, tag, "" + data.getUserId());
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms left shows as "59S".
        tv_timer.setText(millisUntilFinished / 1000 + "S");
        tv_timer.setClickable(false);
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the timer label gives way to get_code with resend text, so the
        // user can request another code.
        get_code.setText("没收到？重新发送");
        get_code.setTextColor(Color.parseColor("#F85590"));
        get_code.setVisibility(View.VISIBLE);
        tv_timer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startCountTimer() {
        hideLoading();
        get_code.setVisibility(View.INVISIBLE);
        tv_timer.setVisibility(View.VISIBLE);
        // The timer is built once with 60000 ms and 1000 ms and restarted on later sends;
        // onDestroy cancels it.
        if (countTimer == null) {
            countTimer = new CountTimer(60 * 1000L, 1000L);
            countTimer.setListener(this);
        }
        countTimer.start();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        refreshBtn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<String> bean) {
        // The event code alone decides the action: a WeChat code goes to the presenter for login,
        // bind-phone or register success closes this screen, and other codes are ignored.
        if (bean == null) {
            return;
        }
        if (bean.getCode() == Constants.EVENT_WX_LOGIN_CODE) {
            mPresenter.getWXLoginData(bean.getObject());
        } else if (bean.getCode() == Constants.EVENT_BIND_PHONE_SUCCESS || bean.getCode() == Constants.EVENT_RESGISTER_SUC_MESSAGE) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countTimer is still null if no code was ever sent.
        if (countTimer != null) {
            countTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}

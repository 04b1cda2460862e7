/*
 * Drives phone-number registration. The user types a phone number, requests an SMS code, enters a
 * password and an optional referral code, then submits through RegisterPresenter, whose results
 * come back through the RegisterView methods. Every edit in the four input fields re-runs
 * refreshBtn, which recolours the field frames and enables the get-code and register buttons only
 * when their inputs are valid. A successful code request starts a 60-second CountTimer that swaps
 * the get-code button for a countdown label until it finishes. After a successful registration the
 * activity logs the new user into JMessage, sets a JPush alias and closes.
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

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.db.UserEntry;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.RegisterPresenter;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.utils.SharePreferenceManager;
import com.czt.android.gkdlm.views.RegisterView;

import java.io.File;
import java.util.Random;

/**
 * 描述：注册
 */
public class RegisterActivity extends BaseMvpActivity<RegisterView, RegisterPresenter> implements RegisterView, CounTtimerListener, TextWatcher {

    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_tuijianma)
    EditText et_tuijianma;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.re_phone)
    RelativeLayout re_phone;
    @BindView(R.id.re_code)
    RelativeLayout re_code;
    @BindView(R.id.re_password)
    RelativeLayout re_password;
    @BindView(R.id.rl_tuijianma)
    RelativeLayout rl_tuijianma;

    @BindView(R.id.img_password_eye)
    ImageView img_password_eye;
    @BindView(R.id.img_phone_close)
    ImageView img_phone_close;

    @BindView(R.id.get_code)
    TextView get_code;

    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    /**
     * Created on the first startCountTimer call and reused after that; cancelled in onDestroy.
     */
    private CountTimer countTimer;

    /**
     * Captcha dialog state, filled in by showDialog each time it builds a new dialog.
     */
    private Dialog dialog;
    private ImageView img_captcha;
    private EditText et_dialog;
    private TextView tv_dialog_error;

    /**
     * Phone number captured when a code was requested; registration submits this value, not the
     * current et_phone text.
     */
    private String mobile;

    /**
     * Time of the last accepted register tap, used to drop repeat taps within 500 ms; starting at
     * 0 lets the first tap through.
     */
    private long lastClick;

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_register);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer touch this activity's views after
        // it is destroyed.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        // Starts the password masked, which is the state the eye toggle in onClickBt tests
        // against.
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());

        SpannableString spannableString = new SpannableString("在点击“注册”时，我已同意隐私政策和服务条款。");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(baseData.mContext, WebViewActivity.class);
                intent.putExtra("title", "隐私政策和服务条款");
                intent.putExtra("url", "https://www.appsite.example/policy.html");
                startActivity(intent);
            }
        };
        // The indices count characters of the sentence: 13 to 17 (end exclusive) cover the four
        // characters of the privacy-policy phrase, and 18 to 22 below cover the terms-of-service
        // phrase; both spans open the same page in WebViewActivity.
        spannableString.setSpan(clickableSpan1, 13, 17, 0);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(baseData.mContext, WebViewActivity.class);
                intent.putExtra("title", "隐私政策和服务条款");
                intent.putExtra("url", "https://www.appsite.example/policy.html");
                startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan2, 18, 22, 0);

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        tv_agreement.setText(spannableString);

    }

    private void initListener() {
        // The activity itself is the TextWatcher, so a change in any of the four fields ends in
        // afterTextChanged and then refreshBtn.
        et_code.addTextChangedListener(this);
        et_password.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        et_tuijianma.addTextChangedListener(this);
    }

    private void initData() {

    }

    @OnClick({R.id.tv_timer, R.id.get_code, R.id.img_password_eye, R.id.img_phone_close, R.id.register, R.id.img_close})
    public void onClickBt(View view) {
        switch (view.getId()) {

            /**
             * 注册
             */
            case R.id.register:

                // Debounce: with lastClick at 10000, a tap at 10400 gives 400 ≤ 500 and is
                // ignored, while a tap at 10600 goes ahead and becomes the new lastClick.
                if (System.currentTimeMillis() - lastClick <= 500) {
                    return;
                }
                lastClick = System.currentTimeMillis();

                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                String tuijianma = et_tuijianma.getText().toString();
                // Only the password is checked here, because refreshBtn enables the button only
                // when phone and code are non-empty and the phone is valid; the referral code may
                // be empty.
                if (!LoginUtils.isPasswordLegal(password)) {
                    baseData.showToast("请输入6-12位数字和字母组合");
                    return;
                }
                // The loading indicator stays up until showCheckSMSResult or showFailMsg runs, and
                // both of them hide it.
                showLoading();

                mPresenter.getCheckSMSForRegisteData(mobile, code, password, tuijianma);

                break;
            /**
             * 密码可见
             */
            case R.id.img_password_eye:
                // The current transformation decides the direction: HideReturns means the password
                // is shown, so it is masked again; anything else, including the initial
                // PasswordTransformationMethod, makes it visible.
                if (et_password.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    //隐藏
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //设置图片
                    img_password_eye.setImageResource(R.mipmap.login_edit_eye);
                } else {
                    //可见
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置图片
                    img_password_eye.setImageResource(R.mipmap.login_edit_eye_cyan);
                }
                break;

            /**
             *关闭
             */
            case R.id.img_close:
                finish();
                break;
            /**
             *清空手机号
             */
            case R.id.img_phone_close:
                et_phone.setText("");
                break;

            /**
             *发送验证码
             */
            case R.id.get_code:
            // The countdown label shares the get-code path, but onTick makes it unclickable while
            // the countdown runs.
            case R.id.tv_timer:
                // Kept in the field so the later register tap reuses the number the code was sent
                // to.
                mobile = et_phone.getText().toString();
                if (mobile == null || !LoginUtils.isMobileNO(mobile)) {
                    baseData.showToast("手机号错误");
                    return;
                }

                showLoading();

                // Clears any captcha token held from an earlier attempt before the presenter is
                // asked for a new check.
                BaseData.setCaptchaToken(null);

                mPresenter.getCheckCaptchaData(mobile);

                break;
            default:
                break;
        }
    }

    /**
     * Recomputes every field's frame colour and the enabled state of get_code and register from
     * the current text. Non-empty fields get the cyan frame and empty ones the grey frame; the
     * phone clear icon and the password eye show only when their field has text. get_code is
     * enabled only for a phone number that passes isMobileNO. When the phone field is empty,
     * get_code keeps whatever state it had.
     */
    private void refreshBtn() {

        String phone = et_phone.getText().toString();
        String password = et_password.getText().toString();
        String code = et_code.getText().toString();
        String tuijianma = et_tuijianma.getText().toString();

        if (phone != null && !"".equals(phone)) {
            re_phone.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            img_phone_close.setVisibility(View.VISIBLE);
            if (LoginUtils.isMobileNO(phone)) {
                get_code.setEnabled(true);
                get_code.setTextColor(getResources().getColor(R.color.colorDefault));
            } else {
                get_code.setEnabled(false);
                get_code.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            re_phone.setBackgroundResource(R.drawable.shape_login_edit_grey);
            img_phone_close.setVisibility(View.INVISIBLE);
        }

        if (password != null && !"".equals(password)) {
            re_password.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            img_password_eye.setVisibility(View.VISIBLE);
        } else {
            re_password.setBackgroundResource(R.drawable.shape_login_edit_grey);
            img_password_eye.setVisibility(View.INVISIBLE);
        }

        if (tuijianma != null && !"".equals(tuijianma)) {
            rl_tuijianma.setBackgroundResource(R.drawable.shape_login_edit_cyan);
        } else {
            rl_tuijianma.setBackgroundResource(R.drawable.shape_login_edit_grey);
        }

        if (code != null && !"".equals(code)) {
            re_code.setBackgroundResource(R.drawable.shape_login_edit_cyan);
        } else {
            re_code.setBackgroundResource(R.drawable.shape_login_edit_grey);
        }

        // The referral code plays no part here. For example, a valid phone and password with an
        // empty code field give a grey, disabled register button.
        if (phone != null && !"".equals(phone) && password != null && !"".equals(password)
                && code != null && !"".equals(code) && LoginUtils.isMobileNO(phone)) {
            register.setTextColor(Color.parseColor("#FFFFFF"));
            register.setBackgroundResource(R.drawable.shape_login_btn_cyan);
            register.setEnabled(true);
        } else {
            register.setTextColor(Color.parseColor("#999999"));
            register.setBackgroundResource(R.drawable.shape_login_btn_grey);
            register.setEnabled(false);
        }
    }


    /**
     * Builds and shows a captcha dialog around the given bitmap and stores its image, input and
     * error views in fields. Taps outside do not cancel it, the cancel button dismisses it, and
     * the confirm button only shows a toast when the input is empty.
     */
    private void showDialog(Bitmap captcha) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
        LinearLayout dialog_code = (LinearLayout) LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_register_code, null);
        builder.setView(dialog_code);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        img_captcha = dialog_code.findViewById(R.id.img_captcha);
        img_captcha.setImageBitmap(captcha);
        TextView tv_positive = dialog_code.findViewById(R.id.tv_positive);
        TextView tv_negative = dialog_code.findViewById(R.id.tv_negative);
        et_dialog = dialog_code.findViewById(R.id.et_captcha);
        tv_dialog_error = dialog_code.findViewById(R.id.tv_dialog_error);

        img_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        /**
         * 取消
         */
        tv_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        /**
         * 确定：只校验图形验证码是否已填写
         */
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String code = et_dialog.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    baseData.showToast("请输入图形验证码");
                }
            }
        });
        dialog.show();
    }


    /**
     * Any presenter failure clears the loading indicator before the message is shown.
     */
    @Override
    public void showFailMsg(String msg) {
        hideLoading();
        baseData.showToast(msg);
    }

    /**
     * Success path of the register request. loginJG starts asynchronous work, so its callback can
     * run after finish() has closed the activity.
     */
    @Override
    public void showCheckSMSResult(UserData userData) {
        hideLoading();

        baseData.showToast("注册成功");

        loginJG(userData);
        finish();
    }


    /**
     * Logs into JMessage as "buyer_" plus the user id. On response code 0 it caches the password
     * and the avatar path and makes sure a local UserEntry exists for the user name and app key;
     * any other code is shown as a toast. The JPush alias is set straight after the login call is
     * made, without waiting for its result.
     */
    private void loginJG(UserData user) {
        String id = "buyer_" + user.getUserId();
        JMessageClient.login(id, "<IM_DEFAULT_PASSWORD>", new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    //默认密码
                    SharePreferenceManager.setCachedPsw("<IM_DEFAULT_PASSWORD>");

                    //获取当前的用户信息
                    UserInfo myInfo = JMessageClient.getMyInfo();
                    //获取头像的文件
                    File avatarFile = myInfo.getAvatarFile();
                    // A user with no avatar file stores null, so no older cached path is left
                    // behind.
                    if (avatarFile != null) {
                        //保存头像
                        SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());

                    } else {
                        SharePreferenceManager.setCachedAvatarPath(null);
                    }
                    String userName = myInfo.getUserName();
                    String appKey = myInfo.getAppKey();

                    // Looks up the local row by user name and app key, so repeated logins do not
                    // save the same user twice.
                    UserEntry userEntry = UserEntry.getUser(userName, appKey);
                    //如果本地数据库中不存在该用户,需要保存一个在本地的数据库
                    if (userEntry == null) {
                        userEntry = new UserEntry(userName, appKey);
                        //保存在本地
                        userEntry.save();
                    }

                } else {
                    baseData.showToast(responseMessage);
                }
            }
        });

        Random r = new Random();
        // Sequence number for the alias request. Casting the long sum to int keeps only its low 32
        // bits, so the value can be negative.
        int sequence = (int) (System.currentTimeMillis() + r.nextInt(100));

        // The alias is the user id as text; for example, id 42 becomes "42".
        JPushInterface.setAlias(baseData.mContext, sequence, user.getUserId() + "");


    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division: 59400 ms left shows "59S".
        tv_timer.setText(millisUntilFinished / 1000 + "S");

        // Keeps the label unclickable during the countdown so it cannot trigger another code
        // request through the shared click case.
        tv_timer.setClickable(false);

    }

    @Override
    public void onFinish() {
        // Shows the get-code button again when the 60-second run ends.
        get_code.setVisibility(View.VISIBLE);
        tv_timer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startCountTimer() {
        hideLoading();
        get_code.setVisibility(View.INVISIBLE);
        tv_timer.setVisibility(View.VISIBLE);

        if (countTimer == null) {
            countTimer = new CountTimer(60000, 1000);
            countTimer.setListener(this);
        }
        countTimer.start();
    }

    @Override
    public void showCaptchaError() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after each edit in any watched field, so the frames and buttons match the latest text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        /**
         * 刷新按钮
         */
        refreshBtn();
    }
}

/*
 * Binds a mobile number to the current account in two stages: getting a verification code behind
 * an image captcha, then submitting the number and code. A tap on get_code or tv_timer checks the
 * number and asks the presenter for a captcha bitmap. showCaptchaData shows that bitmap in a
 * dialog that is built once and then reused, and the dialog's confirm button sends the stored
 * mobile and the typed captcha back to the presenter. startCountTimer closes the dialog and runs a
 * 60-second countdown in tv_timer, and onFinish brings get_code back. Submitting calls
 * getBindData; showBindDate then fetches user info, and showUserInfo stores it, posts a
 * bind-success event and closes the screen.
 */
package com.czt.android.gkdlm.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.BindPhonePresenter;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.views.BindPhoneView;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseMvpActivity<BindPhoneView,BindPhonePresenter> implements BindPhoneView, CounTtimerListener, TextWatcher {


    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.re_phone)
    RelativeLayout re_phone;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.re_code)
    RelativeLayout re_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.rl_tuijianma)
    RelativeLayout rl_tuijianma;
    @BindView(R.id.et_tuijianma)
    EditText et_tuijianma;

    /**
     * Created on the first startCountTimer and reused on later ones; cancelled in onDestroy.
     */
    private CountTimer countTimer;
    private ImageView img_captcha;
    private EditText et_dialog;
    /**
     * Null until the first captcha arrives; after that showCaptchaData reuses this dialog instead
     * of building another.
     */
    private Dialog dialog;
    private TextView tv_dialog_error;
    /**
     * Number read at the last get_code, tv_timer or finish tap. The captcha check sends this
     * value, so editing et_phone after requesting a captcha does not change the number that gets
     * checked.
     */
    private String mobile;

    @Override
    public BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_bind_phone);

        initView();

        initListener();

        initData();
    }

    private void initData() {

    }

    private void initListener() {

        // One watcher serves all three fields, so any edit in any of them reruns refreshBtn.
        et_code.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        et_tuijianma.addTextChangedListener(this);

    }

    private void initView() {

    }


    @OnClick({R.id.get_code, R.id.tv_timer, R.id.finish, R.id.img_close})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.finish:

                // The loading indicator stays up until showUserInfo or showFailMsg hides it.
                showLoading();
                mobile = et_phone.getText().toString();
                String code = et_code.getText().toString();

                // Nothing is validated here; refreshBtn keeps finish disabled unless phone and
                // code are filled in and the phone passes LoginUtils.isMobileNO.
                mPresenter.getBindData(mobile,code);

                break;
            case R.id.img_close:

                finish();

                break;
            case R.id.tv_timer:
            // tv_timer shares this path so a new request can start from the countdown label;
            // onTick makes it unclickable while counting.
            case R.id.get_code:

                mobile = et_phone.getText().toString();

                // An invalid number shows a toast and stops before any captcha is requested.
                if(mobile==null|| !LoginUtils.isMobileNO(mobile)){
                    baseData.showToast("手机号错误");
                    break;
                }

                mPresenter.getCaptchaData();

                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshBtn();
    }

    /**
     * Runs after every edit. Each border turns cyan when its field is non-empty and grey when it
     * is empty. et_tuijianma only changes its own border and never gates the finish button.
     */
    private void refreshBtn() {
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        String tuijianma = et_tuijianma.getText().toString();

        if(phone==null|| "".equals(phone)){
            re_phone.setBackgroundResource(R.drawable.shape_login_edit_grey);
        }else {
            re_phone.setBackgroundResource(R.drawable.shape_login_edit_cyan);
        }
        if(tuijianma==null|| "".equals(tuijianma)){
            rl_tuijianma.setBackgroundResource(R.drawable.shape_login_edit_grey);
        }else {
            rl_tuijianma.setBackgroundResource(R.drawable.shape_login_edit_cyan);
        }
        if(code==null || "".equals(code)){
            re_code.setBackgroundResource(R.drawable.shape_login_edit_grey);
        }else {
            re_code.setBackgroundResource(R.drawable.shape_login_edit_cyan);
        }

        // Finish is enabled only when phone and code are both non-empty and the phone passes
        // isMobileNO; a filled code with a number that fails the check still leaves it grey and
        // disabled.
        if(phone==null|| "".equals(phone) ||code==null || "".equals(code) || !LoginUtils.isMobileNO(phone)){
            finish.setTextColor(Color.parseColor("#999999"));
            finish.setBackgroundResource(R.drawable.shape_login_btn_grey);
            finish.setEnabled(false);
        }else {
            finish.setTextColor(Color.parseColor("#FFFFFF"));
            finish.setBackgroundResource(R.drawable.shape_login_btn_cyan);
            finish.setEnabled(true);
        }
    }

    /**
     * Builds the captcha dialog and keeps its image, input and error views in fields, so later
     * captchas can update them in place. Touching outside does not close it; the negative button
     * and startCountTimer dismiss it.
     */
    private void showDialog(Bitmap bitmap) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout inflate = (LinearLayout) LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_register_code, null);

        builder.setView(inflate);

        dialog = builder.create();

        dialog.setCanceledOnTouchOutside(false);
        img_captcha = (ImageView) inflate.findViewById(R.id.img_captcha);
        img_captcha.setImageBitmap(bitmap);

        TextView tv_positive = (TextView) inflate.findViewById(R.id.tv_positive);
        TextView tv_negative = (TextView) inflate.findViewById(R.id.tv_negative);
        et_dialog = (EditText) inflate.findViewById(R.id.et_captcha);
        tv_dialog_error = (TextView) inflate.findViewById(R.id.tv_dialog_error);

        img_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the image asks for a fresh captcha, which arrives through
                // changeCaptchaData.
                mPresenter.changeCaptchaData();

            }
        });
        tv_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String captcha = et_dialog.getText().toString();

                // An empty answer shows a toast and sends nothing.
                if(TextUtils.isEmpty(captcha)){
                    baseData.showToast("请输入图形验证码");
                    return;
                }

                // Sends the mobile captured when the code was requested, not the current text of
                // et_phone.
                mPresenter.getCheckCaptchaData(mobile,captcha);

            }
        });

        dialog.show();
    }


    @Override
    public void showCaptchaData(Bitmap bitmap) {

        // A null bitmap is ignored, so no dialog appears.
        if(bitmap==null){
            return;
        }

        if(dialog==null){

            showDialog(bitmap);
        }else {

            // Reuse path: clears the previous answer and hides any earlier error before showing
            // the new image.
            et_dialog.setText("");
            img_captcha.setImageBitmap(bitmap);
            tv_dialog_error.setVisibility(View.INVISIBLE);
            dialog.show();
        }

    }

    @Override
    public void showFailMsg(String msg) {
        hideLoading();
        baseData.showToast(msg);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms left shows as 59S.
        tv_timer.setText(millisUntilFinished / 1000 + "S");
        tv_timer.setClickable(false);
    }

    @Override
    public void changeCaptchaData(Bitmap bitmap) {
        // A null bitmap keeps the image already shown.
        if(bitmap!=null){

            img_captcha.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showCaptchaError() {
        // Shows the error and loads a new captcha image into the same open dialog.
        tv_dialog_error.setVisibility(View.VISIBLE);
        mPresenter.changeCaptchaData();
    }

    /**
     * The loading indicator stays up while the refreshed user info is fetched.
     */
    @Override
    public void showBindDate() {
        //绑定后
        mPresenter.getUserInfo();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        hideLoading();
        // The new user info is stored before the event is posted, so subscribers that read
        // BaseData see the updated info.
        BaseData.setUserInfo(userInfo);
        EventBus.getDefault().post(new EventMessageBean<>(null,Constants.EVENT_BIND_PHONE_SUCCESS));
        finish();
    }

    @Override
    public void onFinish() {
        get_code.setVisibility(View.VISIBLE);
        tv_timer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startCountTimer() {
        // Closes the captcha dialog, then swaps get_code for the countdown label.
        dialog.dismiss();
        get_code.setVisibility(View.INVISIBLE);
        tv_timer.setVisibility(View.VISIBLE);
        // 1000 * 60 ms in 1000 ms steps gives one onTick per second for a minute; later requests
        // restart this same instance.
        if (countTimer == null) {
            countTimer = new CountTimer(1000 * 60, 1000);
            countTimer.setListener(this);
        }
        countTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer touch this screen's views after it
        // is destroyed.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

}

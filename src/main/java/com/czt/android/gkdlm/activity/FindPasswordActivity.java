/*
 * Runs the first step of a phone-based password reset: the user enters a phone number, an SMS
 * code, and, when the presenter asks for it, an ID number. Requesting a code validates the phone,
 * clears the stored captcha token and asks the presenter for a captcha, which it returns as a
 * bitmap shown in a dialog. When the presenter calls startCountTimer, a 60-second countdown
 * replaces the get-code button. Each text change re-runs refreshBtn to restyle the inputs and
 * enable or disable the buttons. "Next" sends phone, code and ID number for checking, and a
 * successful check opens ResetPasswordActivity with those values and closes this screen.
 */
package com.czt.android.gkdlm.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.FindPasswordPresenter;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.views.FindPasswordView;

/**
 *
 *
 * 手机重置密码界面
 * */
public class FindPasswordActivity extends BaseMvpActivity<FindPasswordView, FindPasswordPresenter> implements FindPasswordView, CounTtimerListener, TextWatcher {


    @BindView(R.id.get_code)
    TextView get_code;

    @BindView(R.id.password_error)
    TextView password_error;

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.img_phone_close)
    ImageView img_phone_close;

    @BindView(R.id.to_help)
    TextView toHelp;

    @BindView(R.id.next)
    TextView next;

    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.re_idno)
    RelativeLayout reIdno;

    @BindView(R.id.re_phone)
    RelativeLayout re_phone;
    @BindView(R.id.re_code)
    RelativeLayout re_code;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.et_id_no)
    EditText etIdNo;
    @BindView(R.id.img_idno_close)
    ImageView imgIdnoClose;

    /**
     * Refreshed from the phone field on each get-code or next click, so it holds the number last
     * submitted.
     */
    private String mobile;

    /**
     * Created on the first countdown and reused for later ones; onDestroy cancels it.
     */
    private CountTimer countTimer;

    private ImageView img_captcha;

    /**
     * Built lazily by the first captcha and reused, so the dialog and its child view fields exist
     * only after showDialog has run once.
     */
    private Dialog dialog;

    private TextView tv_dialog_error;

    private EditText et_dialog;

    // 上次点击“下一步”的时间，用于防止重复点击
    private long lastClick;

    @Override
    public FindPasswordPresenter initPresenter() {
        return new FindPasswordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    /**
     * The ID-number field has no watcher, so typing in it alone does not re-run refreshBtn; its
     * styling updates on the next phone or code change.
     */
    private void initListener() {
        et_code.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
    }

    private void initView() {

    }


    @OnClick({R.id.get_code, R.id.next, R.id.img_close, R.id.img_phone_close, R.id.tv_timer, R.id.img_idno_close})
    public void onClickBt(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.get_code:
            case R.id.tv_timer:
                // The countdown label shares this branch with the get-code button, so tapping
                // either one starts the same captcha flow.
                mobile = et_phone.getText().toString();
                if (mobile != null && LoginUtils.isMobileNO(mobile)) {
                    showLoading();
                    //清除图形的token
                    BaseData.setCaptchaToken(null);
                    // Loading stays visible until the presenter calls startCountTimer, which hides
                    // it.
                    mPresenter.getCheckCaptchaData(mobile);
                } else {
                    baseData.showToast("手机号错误");
                }
                break;
            case R.id.img_phone_close:
                et_phone.setText("");
                break;
            case R.id.img_idno_close:
                etIdNo.setText("");
                break;
            case R.id.next:
                // Clicks at 1000 ms and then 1400 ms differ by 400, which is at most 500, so the
                // second is ignored; a click at 1600 ms differs by 600 and goes through. Since
                // lastClick starts at 0, the first click always passes.
                if ((System.currentTimeMillis() - lastClick) <= 500) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                mobile = et_phone.getText().toString();
                String sms_code = et_code.getText().toString();
                // The ID number is trimmed before sending; the same trimmed value is passed on in
                // showCheckSMSDate.
                mPresenter.checkSMS(mobile, sms_code, etIdNo.getText().toString().trim());
                break;
        }
    }


    private void initData() {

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
     * Also hides any earlier error, so a failure message disappears as soon as the user edits a
     * watched field.
     */
    private void refreshBtn() {
        password_error.setVisibility(View.GONE);
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        String name = etIdNo.getText().toString();

        if (phone != null && !"".equals(phone)) {
            re_phone.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            img_phone_close.setVisibility(View.VISIBLE);
            //手机号不为空且有效不为空，设置btn可点击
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

        if (name != null && !"".equals(name)) {
            reIdno.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            imgIdnoClose.setVisibility(View.VISIBLE);
        } else {
            reIdno.setBackgroundResource(R.drawable.shape_login_edit_grey);
            imgIdnoClose.setVisibility(View.INVISIBLE);
        }

        if (code != null && !"".equals(code)) {
            re_code.setBackgroundResource(R.drawable.shape_login_edit_cyan);
        } else {
            re_code.setBackgroundResource(R.drawable.shape_login_edit_grey);
        }

        // Next needs a non-empty, valid phone and a non-empty SMS code; the ID number is not part
        // of this check.
        if (phone != null && !"".equals(phone) && code != null && !"".equals(code) && LoginUtils.isMobileNO(phone)) {

            //设置btn可点击
            next.setTextColor(Color.parseColor("#FFFFFF"));
            next.setBackgroundResource(R.drawable.shape_login_btn_cyan);
            next.setEnabled(true);

        } else {
            next.setTextColor(Color.parseColor("#999999"));
            next.setBackgroundResource(R.drawable.shape_login_btn_grey);
            next.setEnabled(false);
        }

    }

    /**
     * The dialog cannot be dismissed by touching outside it; only the negative button closes it.
     */
    private void showDialog(Bitmap bitmap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater i = LayoutInflater.from(baseData.mContext);
        LinearLayout linearLayout = (LinearLayout) i.inflate(R.layout.dialog_register_code, null);
        builder.setView(linearLayout);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        img_captcha = linearLayout.findViewById(R.id.img_captcha);
        img_captcha.setImageBitmap(bitmap);

        TextView tv_positive = linearLayout.findViewById(R.id.tv_positive);
        TextView tv_negative = linearLayout.findViewById(R.id.tv_negative);
        et_dialog = linearLayout.findViewById(R.id.et_captcha);
        tv_dialog_error = linearLayout.findViewById(R.id.tv_dialog_error);

        img_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                String et_code = et_dialog.getText().toString();
                // An empty captcha entry shows a toast and stops here.
                if (TextUtils.isEmpty(et_code)) {
                    baseData.showToast("请输入图形验证码");
                    return;
                }

            }
        });

        dialog.show();

    }

    @Override
    public void showFailMsg(String sms_code) {
        password_error.setText(sms_code);
        password_error.setVisibility(View.VISIBLE);
    }

    /**
     * A null bitmap is ignored. The first captcha builds the dialog; later ones reuse it, clear
     * the old entry, swap the image and hide the error before showing it again.
     */
    @Override
    public void showCaptchaData(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (dialog == null) {
            showDialog(bitmap);
        } else {
            et_dialog.setText("");
            img_captcha.setImageBitmap(bitmap);
            tv_dialog_error.setVisibility(View.INVISIBLE);
            dialog.show();
        }
    }

    /**
     * Needs the dialog to have been built already, because img_captcha is assigned only in
     * showDialog.
     */
    @Override
    public void changeCaptchaData(Bitmap bitmap) {
        if (bitmap != null) {
            img_captcha.setImageBitmap(bitmap);
        }
    }

    /**
     * Needs the dialog to have been built, since tv_dialog_error is set only in showDialog.
     */
    @Override
    public void showCaptchaError() {
        tv_dialog_error.setVisibility(View.VISIBLE);
    }


    /**
     * The mobile and SMS code come from the presenter's arguments, while the ID number is read
     * from the field again; finish removes this screen from the back stack.
     */
    @Override
    public void showCheckSMSDate(String mobile, String smsCode) {

        Intent intent = new Intent(baseData.mContext, ResetPasswordActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("smsCode", smsCode);
        intent.putExtra("id_no",etIdNo.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    /**
     * The ID-number row is shown only when the presenter calls this method.
     */
    @Override
    public void showIdNo() {
        reIdno.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long l) {

        // Integer division of the remaining milliseconds gives whole seconds, so 59500 ms shows
        // "59S".
        tv_timer.setText(l / 1000 + "S");
        tv_timer.setClickable(false);

    }

    /**
     * Swaps the get-code button back in; the timer is kept for the next countdown.
     */
    @Override
    public void onFinish() {

        get_code.setVisibility(View.VISIBLE);
        tv_timer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startCountTimer() {
        hideLoading();
        get_code.setVisibility(View.INVISIBLE);
        tv_timer.setVisibility(View.VISIBLE);
        if (countTimer == null) {
            // 60000 ms total with a 1000 ms tick, giving one onTick per second.
            countTimer = new CountTimer(60 * 1000, 1000);
            countTimer.setListener(this);
        }
        countTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from reaching the views after the activity is destroyed.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }
}

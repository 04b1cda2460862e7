/*
 * First step of setting the transaction password: the user requests an SMS code and enters it
 * together with an ID number, and both are verified before the next screen opens. Requesting a
 * code swaps the send button for a 60-second countdown that restores it at the end. Next checks
 * that the three fields are filled, then chains two presenter calls, the ID check first and the
 * SMS check second. After both pass it hands the mobile, code and ID number to
 * SettingTransPwdActivity2 and finishes.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.SettingTranPwdPresenter1;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.SettingTransPwdView1;

/**
 * First step of setting the transaction password: SMS code to the account's phone plus the ID
 * number. Both are checked, then SettingTransPwdActivity2 gets mobile, smsCode and idNo.
 */
public class SettingTransPwdActivity1 extends BaseMvpActivity<SettingTransPwdView1, SettingTranPwdPresenter1>
        implements SettingTransPwdView1, CounTtimerListener, View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtIdNo;
    private TextView mGetCode;
    private TextView mTvTimer;
    private TextView mNext;

    /**
     * Created on the first successful send and reused for later sends; cancelled in onDestroy.
     */
    private CountTimer mCountTimer;

    @Override
    public SettingTranPwdPresenter1 initPresenter() {
        return new SettingTranPwdPresenter1();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_trans_pwd1);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mEtIdNo = findViewById(R.id.et_id_no);
        mGetCode = findViewById(R.id.get_code);
        mTvTimer = findViewById(R.id.tv_timer);
        mNext = findViewById(R.id.next);
    }

    private void initData() {
        String userInfo = getIntent().getStringExtra("userInfo");
        if (userInfo != null) {
            // The phone field is prefilled from the mobile in the userInfo JSON extra; without the
            // extra it stays empty for the user to type.
            mEtPhone.setText(GsonUtil.gson.fromJson(userInfo, UserInfo.class).getMobile());
        }
    }

    private void initListener() {
        mGetCode.setOnClickListener(this);
        mNext.setOnClickListener(this);
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "设置交易密码";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                showLoading();
                // On success showSendSMSDate hides the loading and starts the countdown.
                mPresenter.sendSMS();
                break;
            case R.id.next:
                // Empty or whitespace-only fields stop here with a toast; the trimmed values are
                // what get checked and passed on.
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    m.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    m.showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(mEtIdNo.getText().toString().trim())) {
                    m.showToast("请输入身份证号");
                    return;
                }
                // 先验证身份证，通过后再验证短信
                showLoading();
                // One loading spinner covers both checks: it stays up through showCheckIdNoDate
                // and is hidden only in showCheckSMSDate or an error callback.
                mPresenter.checkIdNo(mEtIdNo.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showSendSMSDate() {
        hideLoading();
        // INVISIBLE keeps the button's layout space while the timer is shown.
        mGetCode.setVisibility(View.INVISIBLE);
        mTvTimer.setVisibility(View.VISIBLE);
        if (mCountTimer == null) {
            // 60 seconds in all with a tick every second; a later send restarts the same timer.
            mCountTimer = new CountTimer(60 * 1000, 1000);
            mCountTimer.setListener(this);
        }
        mCountTimer.start();
    }

    @Override
    public void showCheckIdNoDate() {
        // Reached only after the ID number passed, so the SMS code is checked second, with the
        // trimmed phone and code.
        mPresenter.checkSMS(mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim());
    }

    @Override
    public void showCheckSMSDate(String mobile, String smsCode) {
        hideLoading();
        Intent intent = new Intent(m.mContext, SettingTransPwdActivity2.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("smsCode", smsCode);
        intent.putExtra("idNo", mEtIdNo.getText().toString().trim());
        startActivity(intent);
        // Finishing removes this step, so pressing back on step two does not return here.
        finish();
    }

    @Override
    public void showSMSError() {
        hideLoading();
        m.showToast("验证码错误");
    }

    @Override
    public void showSMSError1() {
        hideLoading();
        m.showToast("身份证号验证失败");
    }

    @Override
    public void showFailMsg(String msg) {
        hideLoading();
        m.showToast(msg);
    }

    @Override
    public void onTick(long l) {
        // Remaining milliseconds are shown as whole seconds: 59400 ms becomes 59S.
        mTvTimer.setText(l / 1000 + "S");
    }

    @Override
    public void onFinish() {
        // Countdown over: the send button returns so a new code can be requested.
        mGetCode.setVisibility(View.VISIBLE);
        mTvTimer.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mCountTimer != null) {
            // Stops the countdown so onTick and onFinish do not touch views after the activity is
            // gone.
            mCountTimer.cancel();
        }
        super.onDestroy();
    }
}

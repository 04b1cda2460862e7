/*
 * Sets a new six-character transaction password: the user types it twice, and the mobile, SMS code
 * and ID number passed in by the calling screen are sent with it to the presenter. A text watcher
 * on both fields calls refreshBtn after every edit, which colours the fields, shows or hides each
 * eye icon and enables the finish button only while both fields hold text. On success the
 * presenter calls showInitTransPasswordData, which broadcasts a success event and asks for fresh
 * user info. showUserInfo then caches that info, shows a toast and closes the screen, so the
 * screen stays open until both calls have come back.
 */
package com.czt.android.gkdlm.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.czt.android.gkdlm.presenter.SettingTranPwdPresenter2;
import com.czt.android.gkdlm.views.SettingTransPwdView2;

import org.greenrobot.eventbus.EventBus;

public class SettingTransPwdActivity2 extends BaseMvpActivity<SettingTransPwdView2, SettingTranPwdPresenter2> implements SettingTransPwdView2, TextWatcher {

  @BindView(R.id.re_password1)
  RelativeLayout re_password1;
  @BindView(R.id.re_password2)
  RelativeLayout re_password2;


  @BindView(R.id.et_password1)
  EditText et_password1;
  @BindView(R.id.et_password2)
  EditText et_password2;

  @BindView(R.id.img_password_eye1)
  ImageView img_password_eye1;

  @BindView(R.id.img_password_eye2)
  ImageView img_password_eye2;


  @BindView(R.id.finish)
  TextView finish;

  /**
   * Read once from the launching intent in initView and passed unchanged to the presenter with the
   * password; a missing extra stays null.
   */
  private String mobile, smsCode, idNo;

  @Override
  public SettingTranPwdPresenter2 initPresenter() {
    return new SettingTranPwdPresenter2();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting_trans_pwd2);
    initView();
    initData();
    initListener();
  }


  /**
   * Runs right after setContentView, so the views exist when the masking is set here.
   */
  private void initView() {
    mobile = getIntent().getStringExtra("mobile");
    smsCode = getIntent().getStringExtra("smsCode");
    idNo = getIntent().getStringExtra("idNo");
    // Both fields start masked, so the first tap on an eye icon always reveals the text.
    et_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
    et_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
  }


  private void initListener() {
    // Both fields share this listener, and refreshBtn rereads both fields, so it does not matter
    // which one changed.
    et_password1.addTextChangedListener(this);
    et_password2.addTextChangedListener(this);
  }

  @OnClick({R.id.finish, R.id.img_password_eye1, R.id.img_password_eye2})
  public void onClickBt(View view) {
    switch (view.getId()) {
      case R.id.finish:
        String etPassword1 = et_password1.getText().toString();
        String etPassword2 = et_password2.getText().toString();
        // The match check comes before the length check: "123456" against "12345" shows only the
        // mismatch toast, while "12345" in both fields shows the length toast.
        if (!etPassword1.equals(etPassword2)) {
          m.showToast("两次密码输入不一致，请重新输入");
          return;
        }
        // Only the length is tested here, and it must be exactly 6.
        if (etPassword1.length() != 6) {
          m.showToast("请输入6位数字");
          return;
        }
        // Loading starts before the request, and the result comes back through
        // showInitTransPasswordData or showFailMsg.
        showLoading();
        mPresenter.getInitTransPasswordData(mobile, smsCode, etPassword1, idNo);
        break;
      case R.id.img_password_eye1:
        // Plain text (HideReturnsTransformationMethod) switches back to masked with the plain eye
        // icon, and any other state switches to plain text with the cyan icon.
        if (et_password1.getTransformationMethod()
            instanceof HideReturnsTransformationMethod) {
          et_password1.setTransformationMethod(
              PasswordTransformationMethod.getInstance());
          img_password_eye1.setImageResource(
              R.mipmap.login_edit_eye);
        } else {
          et_password1.setTransformationMethod(HideReturnsTransformationMethod
              .getInstance());
          img_password_eye1.setImageResource(
              R.mipmap.login_edit_eye_cyan);
        }
        break;
      case R.id.img_password_eye2:
        if (et_password2.getTransformationMethod()
            instanceof HideReturnsTransformationMethod) {
          et_password2.setTransformationMethod(
              PasswordTransformationMethod.getInstance());
          img_password_eye2.setImageResource(
              R.mipmap.login_edit_eye);
        } else {
          et_password2.setTransformationMethod(HideReturnsTransformationMethod
              .getInstance());
          img_password_eye2.setImageResource(
              R.mipmap.login_edit_eye_cyan);
        }
        break;

    }
  }

  private void initData() {
  }

  /**
   * Each field is handled on its own, and the finish button needs both. For example "12" and ""
   * gives a cyan first field with a visible eye, a grey second field with a hidden eye, and a
   * disabled grey button.
   */
  private void refreshBtn() {
    String etPassword1 = et_password1.getText().toString();
    String etPassword2 = et_password2.getText().toString();

    if (etPassword1 == null || "".equals(etPassword1)) {
      re_password1.setBackgroundResource(R.drawable.shape_login_edit_grey);
      // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift as
      // text appears.
      img_password_eye1.setVisibility(View.INVISIBLE);
    } else {
      re_password1.setBackgroundResource(R.drawable.shape_login_edit_cyan);
      img_password_eye1.setVisibility(View.VISIBLE);
    }

    if (etPassword2 == null || "".equals(etPassword2)) {
      re_password2.setBackgroundResource(R.drawable.shape_login_edit_grey);
      img_password_eye2.setVisibility(View.INVISIBLE);
    } else {
      re_password2.setBackgroundResource(R.drawable.shape_login_edit_cyan);
      img_password_eye2.setVisibility(View.VISIBLE);
    }



    // The finish button is disabled while either field is empty, so onClickBt never runs on a
    // blank entry.
    if (etPassword1 == null || "".equals(etPassword1) || etPassword2 == null || "".equals(etPassword2)) {
      finish.setTextColor(Color.parseColor("#999999"));
      finish.setBackgroundResource(R.drawable.shape_login_btn_grey);
      finish.setEnabled(false);
    } else {
      finish.setTextColor(Color.parseColor("#FFFFFF"));
      finish.setBackgroundResource(R.drawable.shape_login_btn_cyan);
      finish.setEnabled(true);
    }
  }

  @Override
  protected CharSequence getCustomeTitle() {
    return "设置交易密码";
  }


  @Override
  public void showInitTransPasswordData() {
    // The event carries no payload, only the success code, for any EventBus subscriber listening
    // for it.
    EventBus.getDefault().post(new EventMessageBean<String>(null, Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS));
    mPresenter.getUserInfo();
  }

  @Override
  public void showFailMsg(String backMessage) {
    m.showToast(backMessage);
  }

  @Override
  public void showUserInfo(UserInfo userInfo) {
    // The new user info is stored app-wide before the screen closes.
    BaseData.setUserInfo(userInfo);
    m.showToast("设置成功");
    finish();

  }


  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Runs after every edit in either field, including deletions that empty a field.
    refreshBtn();
  }
}

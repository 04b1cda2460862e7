/*
 * Change-password screen with three masked password fields, each with an eye icon that toggles
 * visibility, and a finish button that stays disabled until all three fields hold text. Every edit
 * reaches refreshBtn through the TextWatcher callbacks. refreshBtn recolours each field's frame,
 * shows or hides its eye icon, resets the error label and enables or disables finish. Pressing
 * finish checks that the two new entries match and pass LoginUtils.isPasswordLegal, then hands the
 * old and new passwords to the presenter. The result comes back through showChangePasswordData,
 * which either closes the screen or turns the label into a disabled error message.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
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
import com.czt.android.gkdlm.presenter.ChangePasswordPresenter;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.views.ChangePasswordView;

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordView, ChangePasswordPresenter> implements ChangePasswordView, TextWatcher {

    @BindView(R.id.re_old_password)
    RelativeLayout re_old_password;
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.img_old_password_eye)
    ImageView img_old_password_eye;
    @BindView(R.id.re_password1)
    RelativeLayout re_password1;
    @BindView(R.id.et_password1)
    EditText et_password1;
    @BindView(R.id.img_password_eye1)
    ImageView img_password_eye1;
    @BindView(R.id.re_password2)
    RelativeLayout re_password2;
    @BindView(R.id.et_password2)
    EditText et_password2;
    @BindView(R.id.img_password_eye2)
    ImageView img_password_eye2;
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.error_password)
    TextView error_password;

    @Override
    public ChangePasswordPresenter initPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and initListener use the bound fields, so they run after the layout is set.
        setContentView(R.layout.activity_change_password);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // All three fields start masked, which is the state the eye toggles in onClickBt compare
        // against.
        et_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }


    private void initData() {

    }

    private void initListener() {
        // One watcher serves all three fields, so an edit to any of them reruns refreshBtn over
        // every field.
        et_old_password.addTextChangedListener(this);
        et_password1.addTextChangedListener(this);
        et_password2.addTextChangedListener(this);
    }

    /**
     * One handler covers the error label, the finish button and the three eye icons, and tells
     * them apart by view id.
     */
    @OnClick({R.id.error_password, R.id.finish,R.id.img_old_password_eye,R.id.img_password_eye1,R.id.img_password_eye2})
    public void onClickBt(View view){

        switch (view.getId()) {
            case R.id.img_old_password_eye:
                // If the field currently shows plain text, it is masked again and gets the grey
                // eye icon. Otherwise, including the initial masked state, it is revealed and gets
                // the cyan icon.
                if (et_old_password.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    et_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_old_password_eye.setImageResource(R.mipmap.login_edit_eye);
                } else {
                    et_old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_old_password_eye.setImageResource(R.mipmap.login_edit_eye_cyan);
                }
                break;
            case R.id.img_password_eye1:
                if (et_password1.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    et_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_password_eye1.setImageResource(R.mipmap.login_edit_eye);
                } else {
                    et_password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_password_eye1.setImageResource(R.mipmap.login_edit_eye_cyan);
                }
                break;
            case R.id.img_password_eye2:
                if (et_password2.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    et_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_password_eye2.setImageResource(R.mipmap.login_edit_eye);
                } else {
                    et_password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_password_eye2.setImageResource(R.mipmap.login_edit_eye_cyan);
                }
                break;

            case R.id.error_password:
                // The error label also acts as a link to FindPasswordActivity. It does nothing
                // while showChangePasswordData keeps it disabled.
                startActivity(new Intent(baseData.mContext, FindPasswordActivity.class));
                break;
            case R.id.finish:
                String password1 = et_password1.getText().toString();
                String password2 = et_password2.getText().toString();
                String old_password = et_old_password.getText().toString();
                // Order matters: mismatch is reported before format. Only password1 is checked
                // against LoginUtils.isPasswordLegal, which is enough because it equals password2.
                // The old password gets no local check.
                if (!password1.equals(password2)){
                    baseData.showToast("两次密码输入不一致，请重新输入");
                } else if (!LoginUtils.isPasswordLegal(password1)) {
                    baseData.showToast("请输入6-12位数字和字母组合");
                } else {
                    mPresenter.getChangePasswordData(old_password, password1);
                }
                break;
            default:
                break;
        }

    }
    /**
     * Recomputes the whole form state from the current text, so the result does not depend on
     * which field changed.
     */
    private void refreshBtn() {
        String oldpassword =et_old_password.getText().toString();
        String password  = et_password1.getText().toString();
        String password2 =et_password2.getText().toString();

        // An empty field gets a grey frame and an invisible eye icon. INVISIBLE keeps the icon's
        // space in the layout, so the row does not shift.
        if (oldpassword==null||"".equals(oldpassword)){
            re_old_password.setBackgroundResource(R.drawable.shape_login_edit_grey);
            img_old_password_eye.setVisibility(View.INVISIBLE);
        }else {
            re_old_password.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            img_old_password_eye.setVisibility(View.VISIBLE);
        }
        // Every edit restores the label's normal text, dark colour and enabled state, undoing any
        // wrong-password error shown earlier.
        error_password.setText("忘记密码？");
        error_password.setTextColor(Color.parseColor("#333333"));
        error_password.setEnabled(true);
        if (password==null||"".equals(password)){
            re_password1.setBackgroundResource(R.drawable.shape_login_edit_grey);
            img_password_eye1.setVisibility(View.INVISIBLE);
        }else {
            re_password1.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            img_password_eye1.setVisibility(View.VISIBLE);
        }

        if (password2==null||"".equals(password2)){
            re_password2.setBackgroundResource(R.drawable.shape_login_edit_grey);
            img_password_eye2.setVisibility(View.INVISIBLE);
        }else {
            re_password2.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            img_password_eye2.setVisibility(View.VISIBLE);

        }
        // finish is enabled only when all three fields are non-empty. For example, old and first
        // new password filled but the second left empty keeps it grey and disabled.
        if ((password==null||"".equals(password))||(password2==null||"".equals(password2))||(oldpassword==null||"".equals(oldpassword))){
            finish.setTextColor(Color.parseColor("#999999"));
            finish.setBackgroundResource(R.drawable.shape_login_btn_grey);
            finish.setEnabled(false);
        }else {
            finish.setTextColor(Color.parseColor("#FFFFFF"));
            finish.setBackgroundResource(R.drawable.shape_login_btn_cyan);
            finish.setEnabled(true);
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
        // Only afterTextChanged drives updates; the other two TextWatcher callbacks are empty.
        refreshBtn();
    }

    @Override
    public void showChangePasswordData(Boolean checkResult) {
        // On success the screen closes. On failure the label shows the wrong-password text in red
        // and is disabled until the next edit re-enables it through refreshBtn.
        if (checkResult) {

            baseData.showToast("修改成功");
            finish();

        } else {
            error_password.setText("密码错误");
            error_password.setTextColor(Color.parseColor("#E64853"));
            error_password.setEnabled(false);
        }
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "修改密码";
    }
}

/*
 * Collects a new password twice and checks that the two entries match and pass
 * LoginUtils.isPasswordLegal. It then asks the presenter to reset the password using the mobile,
 * SMS code and ID number taken from the launching intent. The activity is the TextWatcher for both
 * fields, so every text change re-runs refreshBtn to update the field borders, eye icons and the
 * finish button. The presenter reports back through showInitPasswordData, which closes the screen,
 * or showFailMsg, which only shows a toast.
 */
package com.czt.android.gkdlm.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import com.czt.android.gkdlm.presenter.ResetPasswordPresenter;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.views.ResetPasswordView;

public class ResetPasswordActivity extends BaseMvpActivity<ResetPasswordView, ResetPasswordPresenter> implements ResetPasswordView, TextWatcher {
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password1)
    EditText et_password1;
    @BindView(R.id.re_password)
    RelativeLayout re_password;
    @BindView(R.id.re_password1)
    RelativeLayout re_password1;
    @BindView(R.id.img_password_eye)
    ImageView img_password_eye;
    @BindView(R.id.img_password_eye1)
    ImageView img_password_eye1;
    /**
     * Read once from the intent in initData and passed unchanged to the presenter; a missing extra
     * leaves it null.
     */
    private String mobile;
    private String smsCode;
    private String id_no;
    /**
     * Time of the last accepted finish tap in milliseconds; it starts at zero, so the first tap
     * always passes the guard.
     */
    private long lastClick;

    @Override
    public ResetPasswordPresenter initPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_reset_password);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // Both fields start masked. The eye toggles treat any method other than
        // HideReturnsTransformationMethod as masked, so the first tap on an eye reveals its field.
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void initListener() {
        et_password.addTextChangedListener(this);
        et_password1.addTextChangedListener(this);
    }

    private void initData() {
        mobile = getIntent().getStringExtra("mobile");
        smsCode = getIntent().getStringExtra("smsCode");
        id_no = getIntent().getStringExtra("id_no");
    }


    @OnClick({R.id.finish,R.id.img_close,R.id.img_password_eye,R.id.img_password_eye1})
    public void onClickBt(View view) {

        switch (view.getId()) {
            case R.id.finish:
                // lastClick moves only on accepted taps. Taps at 1000, 1400 and 1600 ms send
                // twice: 1400 is within 500 ms and is dropped, while 1600 is 600 ms after 1000 and
                // passes.
                if (System.currentTimeMillis() - lastClick <= 500) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                String password = et_password.getText().toString();
                // The match check runs before the legality check, so mismatched entries get the
                // mismatch toast even when both are illegal; the comparison is exact, including
                // case and spaces.
                if(!password.equals(et_password1.getText().toString())){
                    baseData.showToast("两次密码输入不一致，请重新输入");
                    return;
                } else {
                    // A false result from LoginUtils.isPasswordLegal blocks the request and shows
                    // the 6–12 digits-and-letters prompt.
                    if (!LoginUtils.isPasswordLegal(password)) {
                        baseData.showToast("请输入6-12位数字和字母组合");
                        return;
                    }
                    // Nothing here disables the button or shows a loading state; only the 500 ms
                    // guard holds back repeat requests.
                    mPresenter.getInitPasswordData(mobile, smsCode, password, id_no);
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_password_eye:
                // Each eye button toggles its own field and icon separately; the cyan icon marks a
                // field whose text is shown.
                if (et_password.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_password_eye.setImageResource(R.mipmap.login_edit_eye);
                } else {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_password_eye.setImageResource(R.mipmap.login_edit_eye_cyan);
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

            default:
                break;
        }
    }

    private void refreshBtn() {
        String password = et_password.getText().toString();
        String password_comfrim = et_password1.getText().toString();

        // Any non-empty text, even one space, marks the field active and shows its eye icon. An
        // empty field hides the icon with INVISIBLE, which keeps its space in the layout.
        if (password != null && !"".equals(password)) {
            re_password.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            img_password_eye.setVisibility(View.VISIBLE);
        } else {
            re_password.setBackgroundResource(R.drawable.shape_login_edit_grey);
            img_password_eye.setVisibility(View.INVISIBLE);
        }

        if (password_comfrim != null && !"".equals(password_comfrim)) {
            re_password1.setBackgroundResource(R.drawable.shape_login_edit_cyan);
            img_password_eye1.setVisibility(View.VISIBLE);
        } else {
            re_password1.setBackgroundResource(R.drawable.shape_login_edit_grey);
            img_password_eye1.setVisibility(View.INVISIBLE);
        }

        // The finish button is enabled only when both fields have text; the length and match rules
        // are left to the click handler.
        if (password != null && !"".equals(password) && password_comfrim != null && !"".equals(password_comfrim)) {
            finish.setTextColor(Color.parseColor("#FFFFFF"));
            finish.setBackgroundResource(R.drawable.shape_login_btn_cyan);
            finish.setEnabled(true);
        } else {
            finish.setTextColor(Color.parseColor("#999999"));
            finish.setBackgroundResource(R.drawable.shape_login_btn_grey);
            finish.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both watched fields share this callback, so each edit re-checks both fields, not just
        // the one edited.
        refreshBtn();
    }

    @Override
    public void showInitPasswordData() {
        baseData.showToast("修改成功");
        // This calls Activity.finish(); the TextView field named finish does not interfere,
        // because Java keeps field and method names apart.
        finish();
    }

    @Override
    public void showFailMsg(String msg) {
        // The presenter's message is shown as given and the screen stays open, so the user can
        // edit and try again.
        baseData.showToast(msg);
    }
}

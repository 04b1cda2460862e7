/*
 * A centred payment-password dialog, built through its Builder, that shows an amount label picked
 * by type and the formatted price. onCreate lays out the window and wires a text watcher that
 * resets the hint row on every edit and hands the text to the delegate once six characters are
 * entered. The caller can then use setPasswordError to clear the field and show the error.
 * tv_forget exists only after onCreate, which runs on the first show(), so setForgetListener and
 * setPasswordError must come after that.
 */
package com.czt.android.gkdlm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.HqDisplayUtils;

public class PasswordInputDialog extends Dialog {

    private TextView tv_forget;
    private PasswordInputText mPWDInput;
    private double price;
    private int type;
    private PasswordInputDelegate mDelegate;

    /**
     * 支付密码输入完成的回调
     */
    public interface PasswordInputDelegate {
        void onPasswordComplete(String pwdStr);
    }

    public PasswordInputDialog(Builder builder, Context context) {
        super(context);
        price = builder.price;
        type = builder.type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because window features cannot be requested once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_password_input);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is the screen width minus 80 dp in pixels, and since the window is centred that
        // margin is split across both sides.
        lp.width = HqDisplayUtils.getScreenWidth() - HqDisplayUtils.dipToPixel(80);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        //清除该FLAG，使输入法可以在dialog上弹出
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //弹出时键盘时显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        mPWDInput = (PasswordInputText) findViewById(R.id.pwd_input);
        TextView tv_type = (TextView) findViewById(R.id.tv_type);
        // Types 1 to 3 pick the pay, top-up and withdraw labels; any other value keeps whatever
        // text the layout gives.
        switch (type) {
            case 1:
                tv_type.setText("支付金额");
                break;
            case 2:
                tv_type.setText("充值金额");
                break;
            case 3:
                tv_type.setText("提现金额");
                break;
        }
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        TextView tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price.setText(FormatUtil.getDecimalFormat(2).format(price));

        mPWDInput.requestFocus();
        mPWDInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including a deletion after an error, restores the normal
                // forget-password row.
                setPasswordNor();
                // This fires on each change that leaves exactly six characters, so deleting one
                // and retyping it reports the password again.
                if (null != s && s.length() == 6) {
                    if (mDelegate != null) {
                        mDelegate.onPasswordComplete(s.toString());
                    }
                }
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT; running this on show means the view
                // is attached, so the request can take effect.
                inputManager.showSoftInput(mPWDInput, 1);
            }
        });
    }

    public void setPasswordError() {
        // Clearing first matters: setText triggers the watcher, which calls setPasswordNor, so the
        // error text and colour set afterwards are what stay visible.
        mPWDInput.setText("");
        tv_forget.setText("密码输入错误，请重新输入");
        tv_forget.setTextColor(Color.parseColor("#E64853"));
        // Disabled so the forget link cannot be clicked while the error shows; the next edit
        // re-enables it.
        tv_forget.setEnabled(false);
    }

    public void setPasswordNor() {
        tv_forget.setText("忘记密码？");
        tv_forget.setTextColor(Color.parseColor("#999999"));
        tv_forget.setEnabled(true);
    }

    public void setForgetListener(View.OnClickListener listener) {
        tv_forget.setOnClickListener(listener);
    }

    public void setDelegate(PasswordInputDelegate delegate) {
        mDelegate = delegate;
    }

    public static final class Builder {

        private Context mContext;
        private double price;
        /**
         * Defaults to 1, the payment label.
         */
        private int type=1;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Rebuilds a builder from an existing dialog, so a copy with the same context, price and
         * type can be built.
         */
        public Builder(PasswordInputDialog passwordInputDialog) {
            this.mContext = passwordInputDialog.getContext();
            price = passwordInputDialog.price;
            type = passwordInputDialog.type;
        }


        public Builder setPrice(double price) {
            this.price = price;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public PasswordInputDialog build() {
            return new PasswordInputDialog(this, mContext);
        }

    }

}

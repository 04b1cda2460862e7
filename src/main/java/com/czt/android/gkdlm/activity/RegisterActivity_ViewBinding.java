/*
 * Butter Knife binding for RegisterActivity. The constructor looks up each bound view in the
 * source view, casts it into the activity's field, and sends clicks on six views to onClickBt
 * through debouncing listeners. unbind reverses this by nulling the activity's fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them; img_close is held only
     * here because the activity has no field for it.
     */
    private View viewTvTimer;
    private View viewRegister;
    private View viewImgPasswordEye;
    private View viewImgPhoneClose;
    private View viewGetCode;
    private View viewImgClose;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout; the
        // text names both the field and the method, so the error says what needed the view.
        view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tv_timer' and method 'onClickBt'");
        target.tv_timer = Utils.castView(view, R.id.tv_timer, "field 'tv_timer'", TextView.class);
        viewTvTimer = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before onClickBt is called; the
        // register case adds its own 500 ms check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBt(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClickBt'");
        target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBt(clicked);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_tuijianma = Utils.findRequiredViewAsType(source, R.id.et_tuijianma, "field 'et_tuijianma'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.re_phone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 're_phone'", RelativeLayout.class);
        target.re_code = Utils.findRequiredViewAsType(source, R.id.re_code, "field 're_code'", RelativeLayout.class);
        target.re_password = Utils.findRequiredViewAsType(source, R.id.re_password, "field 're_password'", RelativeLayout.class);
        target.rl_tuijianma = Utils.findRequiredViewAsType(source, R.id.rl_tuijianma, "field 'rl_tuijianma'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_password_eye, "field 'img_password_eye' and method 'onClickBt'");
        target.img_password_eye = Utils.castView(view, R.id.img_password_eye, "field 'img_password_eye'", ImageView.class);
        viewImgPasswordEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBt(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_phone_close, "field 'img_phone_close' and method 'onClickBt'");
        target.img_phone_close = Utils.castView(view, R.id.img_phone_close, "field 'img_phone_close'", ImageView.class);
        viewImgPhoneClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBt(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onClickBt'");
        target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBt(clicked);
            }
        });
        target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        // img_close is bound only for its click; no field receives it.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickBt'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBt(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        // Drops the activity's references to the bound views.
        target.tv_timer = null;
        target.register = null;
        target.et_phone = null;
        target.et_password = null;
        target.et_tuijianma = null;
        target.et_code = null;
        target.re_phone = null;
        target.re_code = null;
        target.re_password = null;
        target.rl_tuijianma = null;
        target.img_password_eye = null;
        target.img_phone_close = null;
        target.get_code = null;
        target.tv_agreement = null;

        // Listeners are removed through the kept view references, because the activity's fields
        // are already null.
        viewTvTimer.setOnClickListener(null);
        viewTvTimer = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewImgPasswordEye.setOnClickListener(null);
        viewImgPasswordEye = null;
        viewImgPhoneClose.setOnClickListener(null);
        viewImgPhoneClose = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
    }
}

/*
 * Looks up each required view of a FindPasswordActivity, stores it in the activity's fields, and
 * routes clicks on six of them to the activity's onClickBt. The constructor does all the binding
 * at once and keeps its own reference to every clickable view, so unbind can later detach the
 * listeners. unbind may run only once: after it the activity's view fields are null, and a second
 * call throws IllegalStateException. Both constructors are marked @UiThread, so binding belongs on
 * the main thread.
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

public class FindPasswordActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is also how a repeated unbind is
     * detected.
     */
    private FindPasswordActivity target;

    /**
     * Clickable views are held here rather than read back from the activity because unbind nulls
     * the activity's fields before it clears these listeners.
     */
    private View nextView;

    private View tvTimerView;

    private View imgPhoneCloseView;

    private View getCodeView;

    private View imgCloseView;

    private View imgIdnoCloseView;

    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        // Binds against the window's decor view, so every id is searched through the whole
        // activity window. The layout must already be set, or the first lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once, cast to its field type and given a listener. The
        // description string names both the field and the method, so a missing id reports which
        // binding broke.
        view = Utils.findRequiredView(source,
                R.id.next, "field 'next' and method 'onClickBt'");
        target.next = Utils.castView(view,
                R.id.next, "field 'next'", TextView.class);
        nextView = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables itself,
        // so a quick double tap calls onClickBt once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.tv_timer, "field 'tv_timer' and method 'onClickBt'");
        target.tv_timer = Utils.castView(view,
                R.id.tv_timer, "field 'tv_timer'", TextView.class);
        tvTimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        // Views with no click handler are found and cast in one call. No reference is kept here,
        // since unbind only has to null the field.
        target.et_phone = Utils.findRequiredViewAsType(source,
                R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source,
                R.id.et_code, "field 'et_code'", EditText.class);
        view = Utils.findRequiredView(source,
                R.id.img_phone_close, "field 'img_phone_close' and method 'onClickBt'");
        target.img_phone_close = Utils.castView(view,
                R.id.img_phone_close, "field 'img_phone_close'", ImageView.class);
        imgPhoneCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        target.re_phone = Utils.findRequiredViewAsType(source,
                R.id.re_phone, "field 're_phone'", RelativeLayout.class);
        target.re_code = Utils.findRequiredViewAsType(source,
                R.id.re_code, "field 're_code'", RelativeLayout.class);
        view = Utils.findRequiredView(source,
                R.id.get_code, "field 'get_code' and method 'onClickBt'");
        target.get_code = Utils.castView(view,
                R.id.get_code, "field 'get_code'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        target.password_error = Utils.findRequiredViewAsType(source,
                R.id.password_error, "field 'password_error'", TextView.class);
        view = Utils.findRequiredView(source,
                R.id.img_close, "field 'imgClose' and method 'onClickBt'");
        target.imgClose = Utils.castView(view,
                R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        target.toHelp = Utils.findRequiredViewAsType(source,
                R.id.to_help, "field 'toHelp'", TextView.class);
        // line1 and line2 keep the plain View type, so no cast is needed.
        target.line1 = Utils.findRequiredView(source,
                R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source,
                R.id.line2, "field 'line2'");
        target.etIdNo = Utils.findRequiredViewAsType(source,
                R.id.et_id_no, "field 'etIdNo'", EditText.class);
        view = Utils.findRequiredView(source,
                R.id.img_idno_close, "field 'imgIdnoClose' and method 'onClickBt'");
        target.imgIdnoClose = Utils.castView(view,
                R.id.img_idno_close, "field 'imgIdnoClose'", ImageView.class);
        imgIdnoCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        target.reIdno = Utils.findRequiredViewAsType(source,
                R.id.re_idno, "field 'reIdno'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPasswordActivity target = this.target;
        if (target == null) {
            // Reached on a second unbind, because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's fields lets the old view tree be released even if the activity
        // object stays alive.
        target.next = null;
        target.tv_timer = null;
        target.et_phone = null;
        target.et_code = null;
        target.img_phone_close = null;
        target.re_phone = null;
        target.re_code = null;
        target.get_code = null;
        target.password_error = null;
        target.imgClose = null;
        target.toHelp = null;
        target.line1 = null;
        target.line2 = null;
        target.etIdNo = null;
        target.imgIdnoClose = null;
        target.reIdno = null;

        // Listeners are removed through this object's saved references. Each anonymous listener
        // holds the activity, so leaving them attached would keep the activity reachable from its
        // views.
        nextView.setOnClickListener(null);
        nextView = null;
        tvTimerView.setOnClickListener(null);
        tvTimerView = null;
        imgPhoneCloseView.setOnClickListener(null);
        imgPhoneCloseView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        imgIdnoCloseView.setOnClickListener(null);
        imgIdnoCloseView = null;
    }
}

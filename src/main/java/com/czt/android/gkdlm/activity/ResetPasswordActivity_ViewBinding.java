/*
 * Connects a ResetPasswordActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. Taps on the two eye icons, the finish text and the
 * close icon are all routed to the activity's single onClickBt handler. The binder keeps its own
 * references to these four clickable views so that unbind can later detach their listeners.
 * Binding must happen after the content view is set, and unbind may run only once.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null here means the bindings have already been
     * released.
     */
    private ResetPasswordActivity target;

    /**
     * These references exist apart from the activity's fields because img_close has no field on
     * the activity, yet every listener must still be removed on unbind.
     */
    private View imgPasswordEyeView;
    private View imgPasswordEye1View;
    private View finishView;
    private View imgCloseView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Uses the window's decor view as the root for lookups, so setContentView must already
        // have run or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message thrown when this id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.img_password_eye, "field 'img_password_eye' and method 'onClickBt'");
        target.img_password_eye = Utils.castView(view, R.id.img_password_eye, "field 'img_password_eye'", ImageView.class);
        imgPasswordEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_password_eye1, "field 'img_password_eye1' and method 'onClickBt'");
        target.img_password_eye1 = Utils.castView(view, R.id.img_password_eye1, "field 'img_password_eye1'", ImageView.class);
        imgPasswordEye1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        target.re_password = Utils.findRequiredViewAsType(source, R.id.re_password, "field 're_password'", RelativeLayout.class);
        target.re_password1 = Utils.findRequiredViewAsType(source, R.id.re_password1, "field 're_password1'", RelativeLayout.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClickBt'");
        target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        // Only a listener is attached here; the close icon is not stored on the activity, so
        // imgCloseView is the binder's sole reference to it.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickBt'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind stops here with an exception rather than reaching the already nulled
        // listener references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_password_eye = null;
        target.img_password_eye1 = null;
        target.re_password = null;
        target.re_password1 = null;
        target.et_password = null;
        target.et_password1 = null;
        target.finish = null;

        // Removing each listener drops the anonymous class that captured the activity, so these
        // views no longer keep the activity reachable.
        imgPasswordEyeView.setOnClickListener(null);
        imgPasswordEyeView = null;
        imgPasswordEye1View.setOnClickListener(null);
        imgPasswordEye1View = null;
        finishView.setOnClickListener(null);
        finishView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}

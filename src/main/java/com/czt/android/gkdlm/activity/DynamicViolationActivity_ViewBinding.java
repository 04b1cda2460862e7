/*
 * Binds DynamicViolationActivity's back icon and sends its clicks to onViewClicked, which takes no
 * arguments. unbind clears the field and the listener, and it throws if called a second time.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

/**
 * @desc 违规
 */
public class DynamicViolationActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private DynamicViolationActivity target;

    /**
     * Kept so that unbind can remove the click listener after imgBack has been nulled.
     */
    private View imgBackView;

    @UiThread
    public DynamicViolationActivity_ViewBinding(DynamicViolationActivity target) {
        // Uses the window decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicViolationActivity_ViewBinding(final DynamicViolationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // Debounced, so rapid repeat taps collapse into a single finish call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicViolationActivity target = this.target;
        // A second unbind fails loudly rather than clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgBack = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}

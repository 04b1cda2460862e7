/*
 * Binds the two clickable rows of HelpAndCoustomerActivity from the window's decor view and sends
 * clicks on either row to onViewClicked. unbind nulls the fields and detaches both listeners. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class HelpAndCoustomerActivity_ViewBinding implements Unbinder {
    private HelpAndCoustomerActivity target;

    /**
     * Own references to the clickable views, needed because unbind clears the activity's fields
     * before removing the listeners.
     */
    private View kaidianView;

    private View coustomerView;

    @UiThread
    public HelpAndCoustomerActivity_ViewBinding(HelpAndCoustomerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpAndCoustomerActivity_ViewBinding(final HelpAndCoustomerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source,
                R.id.ll_kaidian, "field 'llKaidian' and method 'onViewClicked'");
        target.llKaidian = Utils.castView(view,
                R.id.ll_kaidian, "field 'llKaidian'", LinearLayout.class);
        kaidianView = view;
        // The debouncing listener ignores a repeat tap that comes before it re-arms, so a double
        // tap on the shop row starts one presenter request. onViewClicked switches on the view id,
        // so both rows share one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.ll_coustomer, "field 'llCoustomer' and method 'onViewClicked'");
        target.llCoustomer = Utils.castView(view,
                R.id.ll_coustomer, "field 'llCoustomer'", LinearLayout.class);
        coustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpAndCoustomerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llKaidian = null;
        target.llCoustomer = null;

        // Detaching the listeners drops each anonymous class's hold on the activity, so the views
        // no longer keep it reachable.
        kaidianView.setOnClickListener(null);
        kaidianView = null;
        coustomerView.setOnClickListener(null);
        coustomerView = null;
    }
}

/*
 * Binds CreateShopSucActivity's back icon, pager and go button from a view tree, routes both
 * clicks to the activity's onViewClicked, and undoes all of this in unbind. The one-argument
 * constructor uses the activity window's decor view as that tree, so it must run after the content
 * view is set. Each required lookup throws when its id is absent, and its description string names
 * the field in that error, so the layout must contain iv_back, viewpager and tv_go.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class CreateShopSucActivity_ViewBinding implements Unbinder {
    private CreateShopSucActivity target;

    /**
     * Kept only for unbind, which still needs the clicked views after the activity's fields have
     * been nulled.
     */
    private View viewIvBack;
    private View viewTvGo;

    @UiThread
    public CreateShopSucActivity_ViewBinding(CreateShopSucActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateShopSucActivity_ViewBinding(final CreateShopSucActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener suppresses a repeat click in the same main-thread cycle before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", UltraViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
        target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
        viewTvGo = view;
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
        CreateShopSucActivity target = this.target;
        // Clearing target first makes a second unbind call throw here instead of touching views
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.viewpager = null;
        target.tvGo = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvGo.setOnClickListener(null);
        viewTvGo = null;
    }
}

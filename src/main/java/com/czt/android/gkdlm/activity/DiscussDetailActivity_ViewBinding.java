/*
 * Finds the discussion detail screen's reply list, bottom-bar views and reply container in a view
 * tree and assigns them to DiscussDetailActivity's fields. It also wires the three bottom-bar
 * controls to the activity's onViewClicked. The single-argument constructor passes the window's
 * decor view as that tree, so it must run after setContentView. unbind clears the fields and
 * listeners once; calling it again throws.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class DiscussDetailActivity_ViewBinding implements Unbinder {
    private DiscussDetailActivity target;

    /**
     * Held only for unbind, which needs the clicked views after the activity's fields have been
     * nulled.
     */
    private View viewTvFbpl;
    private View viewIvGoPl;
    private View viewIvBottomDz;

    @UiThread
    public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscussDetailActivity_ViewBinding(final DiscussDetailActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the field and the listener; the description names both, so a
        // missing tv_fbpl reports which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_fbpl, "field 'tvFbpl' and method 'onViewClicked'");
        target.tvFbpl = Utils.castView(view, R.id.tv_fbpl, "field 'tvFbpl'", TextView.class);
        viewTvFbpl = view;
        // The debouncing listener suppresses a repeat click in the same main-thread cycle before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_go_pl, "field 'ivGoPl' and method 'onViewClicked'");
        target.ivGoPl = Utils.castView(view, R.id.iv_go_pl, "field 'ivGoPl'", ImageView.class);
        viewIvGoPl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvPlNum, tvDzNum2 and llHuifu are looked up without listeners, so unbind's listener
        // cleanup needs no entries for them.
        target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_bottom_dz, "field 'ivBottomDz' and method 'onViewClicked'");
        target.ivBottomDz = Utils.castView(view, R.id.iv_bottom_dz, "field 'ivBottomDz'", ImageView.class);
        viewIvBottomDz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDzNum2 = Utils.findRequiredViewAsType(source, R.id.tv_dz_num2, "field 'tvDzNum2'", TextView.class);
        target.llHuifu = Utils.findRequiredViewAsType(source, R.id.ll_huifu, "field 'llHuifu'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscussDetailActivity target = this.target;
        // A second unbind finds target already null and throws rather than touching the cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvFbpl = null;
        target.ivGoPl = null;
        target.tvPlNum = null;
        target.ivBottomDz = null;
        target.tvDzNum2 = null;
        target.llHuifu = null;

        viewTvFbpl.setOnClickListener(null);
        viewTvFbpl = null;
        viewIvGoPl.setOnClickListener(null);
        viewIvGoPl = null;
        viewIvBottomDz.setOnClickListener(null);
        viewIvBottomDz = null;
    }
}

/*
 * Generated ButterKnife binding for DynamicInfoNewFragment: the constructor finds the tab layout,
 * both buttons and the pager in the inflated layout, assigns them to the fragment's fields and
 * sends clicks on the two buttons to onViewClicked. unbind nulls those fields and removes the
 * click listeners, and may run only once.
 */
package com.czt.android.gkdlm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DynamicInfoNewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind nulls it so a second call can be rejected.
     */
    private DynamicInfoNewFragment target;

    /**
     * Keep the iv_sort and iv_search views so unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View view2131296790;
    private View view2131296783;

    /**
     * All lookups are required, so a missing id fails here; each button is found once, cast to
     * ImageView for its field and given the click listener.
     */
    @UiThread
    public DynamicInfoNewFragment_ViewBinding(final DynamicInfoNewFragment target, View
            source) {
        this.target = target;

        View view;
        target.slidingTablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field "
                + "'slidingTablayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_sort, "field "
                + "'ivSort' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before it is assigned.
        target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
        view2131296790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field "
                + "'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131296783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field "
                + "'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicInfoNewFragment target = this.target;
        // Rejects a second unbind, which would otherwise try to clear fields and listeners that
        // are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTablayout = null;
        target.ivSort = null;
        target.ivSearch = null;
        target.viewpager = null;

        view2131296790.setOnClickListener(null);
        view2131296790 = null;
        view2131296783.setOnClickListener(null);
        view2131296783 = null;
    }
}

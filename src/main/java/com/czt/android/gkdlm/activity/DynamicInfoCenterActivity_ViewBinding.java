/*
 * Connects DynamicInfoCenterActivity's annotated fields to the views with matching ids, and sends
 * clicks on the back and share icons to the activity's onViewClicked. The constructor does every
 * lookup and listener setup at once. unbind reverses it by clearing the fields and listeners, and
 * it can succeed only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * @desc 动态 资讯中心
 */
public class DynamicInfoCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also marks the binding as already cleared.
     */
    private DynamicInfoCenterActivity target;

    /**
     * Clickable views are kept so that unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View ivBackView;
    private View ivShareView;

    @UiThread
    public DynamicInfoCenterActivity_ViewBinding(DynamicInfoCenterActivity target) {
        // The activity form searches the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicInfoCenterActivity_ViewBinding(final DynamicInfoCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source. The description string names
        // the field and method that need the view, so the error message can identify them.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener collapses rapid repeat clicks, so one quick double tap does
        // not finish the activity or open the share dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views that have no click handler are found and cast in a single call.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
        target.slidingTablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'slidingTablayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicInfoCenterActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.ivShare = null;
        target.tvName = null;
        target.tvHot = null;
        target.slidingTablayout = null;
        target.viewpager = null;
        target.ivPic = null;
        target.tvLookNum = null;

        // Removing the listeners stops the views from keeping the activity reachable through their
        // click handlers.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}

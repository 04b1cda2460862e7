/*
 * Binds the views of a WorksListActivity layout to the activity's fields and sends clicks from
 * fourteen of them to the activity's single onViewClicked method. The constructor looks up each id
 * under the source view, stores the typed view on the target, and for each clickable view keeps a
 * second reference in a view7f… field. unbind reverses this once: it nulls all eighteen activity
 * fields, removes the fourteen listeners and clears the kept references. A second unbind throws.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.tmall.ultraviewpager.UltraViewPagerView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 作品列表页面
 */
public class WorksListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and a null value here is
     * how a repeated unbind is detected.
     */
    private WorksListActivity target;

    /**
     * Each view7f… field keeps one view that was given a click listener, so unbind can remove that
     * listener. They are set in the constructor and cleared in unbind in the same order.
     */
    private View view7f090192;
    private View view7f090644;
    private View view7f090530;
    private View view7f0902a8;
    private View view7f0904cb;
    private View view7f090663;
    private View view7f090304;
    private View view7f0904cd;
    private View view7f0905bb;
    private View view7f0902cf;
    private View view7f0904cc;
    private View view7f090555;
    private View view7f09062e;
    private View view7f0900b4;

    @UiThread
    public WorksListActivity_ViewBinding(WorksListActivity activity) {
        // Searches from the window's decor view, so any id in the whole window can be found. The
        // content view must already be set, or every required lookup below fails.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WorksListActivity_ViewBinding(final WorksListActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. findRequiredView throws IllegalStateException with the
        // quoted field description when the id is missing, and castView throws when the view is
        // not the expected class, so a layout that lacks or retypes any of these ids fails here
        // rather than later.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090192 = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable is posted back to
        // the main thread, so a quick double tap runs onViewClicked once. Every listener here
        // calls the same method, so the view passed in is the only way onViewClicked can tell
        // which of the fourteen views was clicked.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view7f090644 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_biaoqian, "field 'tvBiaoqian' and method 'onViewClicked'");
        target.tvBiaoqian = Utils.castView(view, R.id.tv_biaoqian, "field 'tvBiaoqian'", TextView.class);
        view7f090530 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_biaoqian, "field 'llBiaoqian' and method 'onViewClicked'");
        target.llBiaoqian = Utils.castView(view, R.id.ll_biaoqian, "field 'llBiaoqian'", LinearLayout.class);
        view7f0902a8 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Besides the text and row views, the tag layout itself is bound as a clickable view, so a
        // click on the layout also reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.tl_biaoqian, "field 'tlBiaoqian' and method 'onViewClicked'");
        target.tlBiaoqian = Utils.castView(view, R.id.tl_biaoqian, "field 'tlBiaoqian'", TagFlowLayout.class);
        view7f0904cb = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_studio, "field 'tvStudio' and method 'onViewClicked'");
        target.tvStudio = Utils.castView(view, R.id.tv_studio, "field 'tvStudio'", TextView.class);
        view7f090663 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_studio, "field 'llStudio' and method 'onViewClicked'");
        target.llStudio = Utils.castView(view, R.id.ll_studio, "field 'llStudio'", LinearLayout.class);
        view7f090304 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tl_studio, "field 'tlStudio' and method 'onViewClicked'");
        target.tlStudio = Utils.castView(view, R.id.tl_studio, "field 'tlStudio'", TagFlowLayout.class);
        view7f0904cd = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ip, "field 'tvIp' and method 'onViewClicked'");
        target.tvIp = Utils.castView(view, R.id.tv_ip, "field 'tvIp'", TextView.class);
        view7f0905bb = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ip, "field 'llIp' and method 'onViewClicked'");
        target.llIp = Utils.castView(view, R.id.ll_ip, "field 'llIp'", LinearLayout.class);
        view7f0902cf = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tl_ip, "field 'tlIp' and method 'onViewClicked'");
        target.tlIp = Utils.castView(view, R.id.tl_ip, "field 'tlIp'", TagFlowLayout.class);
        view7f0904cc = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
        target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
        view7f090555 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_queding, "field 'tvQueding' and method 'onViewClicked'");
        target.tvQueding = Utils.castView(view, R.id.tv_queding, "field 'tvQueding'", TextView.class);
        view7f09062e = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The drawer layout is bound like the other clickable views, so onViewClicked can receive
        // drawerLayout itself as the clicked view.
        view = Utils.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout' and method 'onViewClicked'");
        target.drawerLayout = Utils.castView(view, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        view7f0900b4 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views get no listener. That is why there is no view7f… field for them, and
        // unbind only nulls the activity field.
        target.recycleStudioShop = Utils.findRequiredViewAsType(source, R.id.recycle_studio_shop, "field 'recycleStudioShop'", RecyclerView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.sliding_tablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'sliding_tablayout'", SlidingTabLayout.class);
        target.viewpager_work_list = Utils.findRequiredViewAsType(source, R.id.viewpager_work_list, "field 'viewpager_work_list'", UltraViewPagerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorksListActivity target = this.target;
        // A null target means unbind already ran. Throwing makes a second unbind fail loudly
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the resets below, so the state reads as unbound from this point on.
        this.target = null;

        // Nulls every bound field, so the activity no longer references the torn-down views. Code
        // that touches these fields after unbind gets null.
        target.ivBack = null;
        target.tvSearch = null;
        target.tvBiaoqian = null;
        target.llBiaoqian = null;
        target.tlBiaoqian = null;
        target.tvStudio = null;
        target.llStudio = null;
        target.tlStudio = null;
        target.tvIp = null;
        target.llIp = null;
        target.tlIp = null;
        target.tvChongzhi = null;
        target.tvQueding = null;
        target.drawerLayout = null;
        target.recycleStudioShop = null;
        target.appBarLayout = null;
        target.sliding_tablayout = null;
        target.viewpager_work_list = null;

        // Each anonymous listener captures the activity as target. Removing the listener, then
        // dropping the kept view, stops the views from keeping the activity reachable.
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
        view7f090644.setOnClickListener(null);
        view7f090644 = null;
        view7f090530.setOnClickListener(null);
        view7f090530 = null;
        view7f0902a8.setOnClickListener(null);
        view7f0902a8 = null;
        view7f0904cb.setOnClickListener(null);
        view7f0904cb = null;
        view7f090663.setOnClickListener(null);
        view7f090663 = null;
        view7f090304.setOnClickListener(null);
        view7f090304 = null;
        view7f0904cd.setOnClickListener(null);
        view7f0904cd = null;
        view7f0905bb.setOnClickListener(null);
        view7f0905bb = null;
        view7f0902cf.setOnClickListener(null);
        view7f0902cf = null;
        view7f0904cc.setOnClickListener(null);
        view7f0904cc = null;
        view7f090555.setOnClickListener(null);
        view7f090555 = null;
        view7f09062e.setOnClickListener(null);
        view7f09062e = null;
        view7f0900b4.setOnClickListener(null);
        view7f0900b4 = null;
    }
}

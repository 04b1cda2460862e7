/*
 * Connects a SearchActivity to its layout. Each required view is looked up by id and written into
 * the activity's fields. Taps on the search text, both expand arrows, the clean text and the
 * all-shops text all go to onClickBt, which dispatches on the view id. The binder holds its own
 * references to those five clickable views, so unbind can remove their listeners after clearing
 * the activity's fields. unbind may run only once.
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
import com.czt.android.gkdlm.widget.ClearAllEditText;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses this to detect a repeated call.
     */
    private SearchActivity target;

    /**
     * tvCleanView and tvAllShopView have no matching activity fields, so these references are the
     * only way to reach those views on unbind.
     */
    private View tvAllShopView;
    private View imgExpand1View;
    private View imgExpand2View;
    private View tvCleanView;
    private View tvSearchView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Looks up views from the window's decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.my_recycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'my_recycle'", RecyclerView.class);
        target.hot_recycle = Utils.findRequiredViewAsType(source, R.id.hot_recycle, "field 'hot_recycle'", RecyclerView.class);
        // Typed as ClearAllEditText; if the layout's et_search is some other view type, the cast
        // fails at bind time.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearAllEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClickBt'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        tvSearchView = view;
        // The debouncing listener drops repeat taps that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_expand1, "field 'img_expand1' and method 'onClickBt'");
        target.img_expand1 = Utils.castView(view, R.id.img_expand1, "field 'img_expand1'", ImageView.class);
        imgExpand1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_expand2, "field 'img_expand2' and method 'onClickBt'");
        target.img_expand2 = Utils.castView(view, R.id.img_expand2, "field 'img_expand2'", ImageView.class);
        imgExpand2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        target.layout_history = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layout_history'", LinearLayout.class);
        target.recyclerviewShop = Utils.findRequiredViewAsType(source, R.id.recyclerview_shop, "field 'recyclerviewShop'", RecyclerView.class);
        target.tvLishisou = Utils.findRequiredViewAsType(source, R.id.tv_lishisou, "field 'tvLishisou'", TextView.class);
        target.tvDajiasou = Utils.findRequiredViewAsType(source, R.id.tv_dajiasou, "field 'tvDajiasou'", TextView.class);
        target.dailishang = Utils.findRequiredViewAsType(source, R.id.dailishang, "field 'dailishang'", TextView.class);
        // Only a click target; the description names just the method because no field receives
        // this view.
        view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onClickBt'");
        tvCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_shop, "method 'onClickBt'");
        tvAllShopView = view;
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
        SearchActivity target = this.target;
        // A repeated unbind throws here instead of touching listener references that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, any later code in SearchActivity that touches these views
        // meets null.
        target.my_recycle = null;
        target.hot_recycle = null;
        target.et_search = null;
        target.tv_search = null;
        target.img_expand1 = null;
        target.img_expand2 = null;
        target.layout_history = null;
        target.recyclerviewShop = null;
        target.tvLishisou = null;
        target.tvDajiasou = null;
        target.dailishang = null;

        // Detaching each listener cuts the link from the view back to the activity through the
        // anonymous listener.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        imgExpand1View.setOnClickListener(null);
        imgExpand1View = null;
        imgExpand2View.setOnClickListener(null);
        imgExpand2View = null;
        tvCleanView.setOnClickListener(null);
        tvCleanView = null;
        tvAllShopView.setOnClickListener(null);
        tvAllShopView = null;
    }
}

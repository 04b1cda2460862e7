/*
 * Binds the thirteen view fields of DynamicInfoDetailActivity to ids under a source view. Clicks
 * on six views (the bottom go icon, tv_fbpl, the bottom dz icon, the finish icon, the picture and
 * the share icon) all go to one onViewClicked(View), which tells them apart by id. The constructor
 * does every lookup up front. unbind nulls the fields, detaches the six listeners and refuses a
 * second call.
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

/**
 * @desc 动态 资讯  详情页
 */
public class DynamicInfoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which then works as the already-cleared flag.
     */
    private DynamicInfoDetailActivity target;

    /**
     * One saved reference per clickable view, so that unbind can detach exactly the six listeners
     * set in the constructor.
     */
    private View ivBottomGoView;
    private View tvFbplView;
    private View ivBottomDzView;
    private View ivFinishView;
    private View ivPicView;
    private View ivShareView;

    @UiThread
    public DynamicInfoDetailActivity_ViewBinding(DynamicInfoDetailActivity target) {
        // The activity form uses the window decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicInfoDetailActivity_ViewBinding(final DynamicInfoDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if recyclerView is missing from the layout. The string only
        // labels the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // For clickable fields, the view is looked up once and then cast, saved and given a
        // listener. The same view object serves both the field and the click.
        view = Utils.findRequiredView(source, R.id.iv_bottom_go, "field 'ivBottomGo' and method 'onViewClicked'");
        target.ivBottomGo = Utils.castView(view, R.id.iv_bottom_go, "field 'ivBottomGo'", ImageView.class);
        ivBottomGoView = view;
        // Each listener passes along the view that was clicked, so the shared handler can branch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fbpl, "field 'tvFbpl' and method 'onViewClicked'");
        target.tvFbpl = Utils.castView(view, R.id.tv_fbpl, "field 'tvFbpl'", TextView.class);
        tvFbplView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // ivGoPl and tvPlNum are bound for display only and get no click listener.
        target.ivGoPl = Utils.findRequiredViewAsType(source, R.id.iv_go_pl, "field 'ivGoPl'", ImageView.class);
        target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_bottom_dz, "field 'ivBottomDz' and method 'onViewClicked'");
        target.ivBottomDz = Utils.castView(view, R.id.iv_bottom_dz, "field 'ivBottomDz'", ImageView.class);
        ivBottomDzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDzNum2 = Utils.findRequiredViewAsType(source, R.id.tv_dz_num2, "field 'tvDzNum2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        ivFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The picture field is also clickable, so a tap on the image goes through the same
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        ivPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
        target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        // iv_share has a click handler but no field, so only its listener reference is kept.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicInfoDetailActivity target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a failure partway through still leaves this
        // binding marked as cleared.
        this.target = null;

        target.recyclerView = null;
        target.ivBottomGo = null;
        target.tvFbpl = null;
        target.ivGoPl = null;
        target.tvPlNum = null;
        target.ivBottomDz = null;
        target.tvDzNum2 = null;
        target.ivFinish = null;
        target.ivPic = null;
        target.tvPicNum = null;
        target.llPic = null;
        target.llImage = null;
        target.ivVideo = null;

        // Listeners are detached in the order they were attached. ivShareView is included even
        // though it has no field to clear.
        ivBottomGoView.setOnClickListener(null);
        ivBottomGoView = null;
        tvFbplView.setOnClickListener(null);
        tvFbplView = null;
        ivBottomDzView.setOnClickListener(null);
        ivBottomDzView = null;
        ivFinishView.setOnClickListener(null);
        ivFinishView = null;
        ivPicView.setOnClickListener(null);
        ivPicView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}

/*
 * Shows one shop's details from a Shop object carried in the launching Intent and lets the user
 * follow or unfollow it. onCreate binds the views, and initData then fills the header and text
 * fields. If the login check passes, initData also asks the presenter whether the user already
 * follows the shop. The presenter answers through showCheckFollowData, showAddFollowData and
 * showDeleteFollowData, each of which restyles the follow button and sets mIsFollow. onClick reads
 * that flag to choose between deleteFollow and addFollow, so a tap sends the request that undoes
 * the state last shown.
 */
package com.czt.android.gkdlm.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.Shop;
import com.czt.android.gkdlm.presenter.ShopInfoDetailsPresenter;
import com.czt.android.gkdlm.views.ShopInfoDetailsMvpView;

public class ShopInfoDetailsActivity extends BaseMvpActivity<ShopInfoDetailsMvpView, ShopInfoDetailsPresenter> implements ShopInfoDetailsMvpView {

    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_heard_pic)
    ImageView ivHeardPic;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.tv_followNo)
    TextView tvFollowNo;
    @BindView(R.id.ll_shopdetail)
    LinearLayout llShopdetail;
    @BindView(R.id.tv_briefIntroduction)
    TextView tvBriefIntroduction;
    /**
     * Whether the current user follows this shop. It starts false and is changed only by the three
     * presenter callbacks, so until checkFollow answers, a tap on the button sends addFollow.
     */
    private boolean mIsFollow=false;
    /**
     * Shop read from the launching Intent in initData; its id is the key for every follow request.
     */
    private Shop mShop;

    @Override
    public ShopInfoDetailsPresenter initPresenter() {
        return new ShopInfoDetailsPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info_details);
        // Binding must run before initData, because initData writes into the bound views.
        ButterKnife.bind(this);

        initView();
        initData();
        initLisenter();
    }

    private void initData() {
        // The key shop_info_tag must match the one the caller used. A missing extra gives null,
        // and then the block that fills the views is skipped.
        mShop = (Shop)getIntent().getSerializableExtra("shop_info_tag");
        // 头部视图展示网络视图
        if (mShop != null) {
            Glide.with(m.mContext)
                    .load(mShop.getLogo())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivHeardPic);
            shopName.setText(mShop.getName());
            // The int count is concatenated with a fixed text suffix, so a count of 12 is shown as
            // 12 followed by that suffix.
            tvFollowNo.setText(mShop.getFollowNum()+"粉丝");
            tvBriefIntroduction.setText(mShop.getSummary());
            tvAddress.setText(mShop.getAddress());
            tvTime.setText(mShop.getOpenAt());
            tvName.setText(mShop.getUserName());
        }
        // This call passes false, while onClick passes true. Only when this check succeeds is the
        // follow state queried; otherwise the button keeps its layout default look.
        if (this.m.checkLogin(false)) {
            mPresenter.checkFollow(mShop.getId());
        }
    }

    @OnClick({R.id.btn_follow, R.id.tv_name})
    public void onClick(View view) {
        // Only the follow button's id is tested here, so a tap on the name view reaches this
        // method but takes no branch.
        if (view.getId() == R.id.btn_follow) {
            if (!m.checkLogin(true)) {
                return;
            }
            // mIsFollow picks the request: true sends deleteFollow and false sends addFollow, both
            // keyed by the shop id.
            if (mIsFollow) {
                mPresenter.deleteFollow(mShop.getId());
            } else {
                mPresenter.addFollow(mShop.getId());
            }
        }
    }

    @Override
    public void showCheckFollowData(Boolean data) {
        if (data) {
            btnFollow.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
            btnFollow.setText("已关注");
            btnFollow.setTextColor(Color.parseColor("#999999"));
        } else {
            btnFollow.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
            btnFollow.setTextColor(Color.parseColor("#FFFFFF"));
            btnFollow.setText("关注");
        }
        // Stored after restyling, so the next tap sends the request that reverses the state just
        // displayed.
        mIsFollow = data;
    }

    @Override
    public void showAddFollowData(Boolean data) {
        // Set without reading data, so every add reply that reaches this method marks the shop as
        // followed.
        mIsFollow = true;
        btnFollow.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
        btnFollow.setText("已关注");
        btnFollow.setTextColor(Color.parseColor("#999999"));
        m.showToast("关注成功");

    }

    @Override
    public void showDeleteFollowData(Boolean data) {
        mIsFollow = false;
        btnFollow.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
        btnFollow.setText("关注");
        btnFollow.setTextColor(Color.parseColor("#FFFFFF"));
        m.showToast("取消关注成功");
    }


    private void initLisenter() {
    }

    private void initView() {

    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "店铺信息";
    }
}

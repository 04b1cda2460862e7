/*
 * Shows a shop's header (name, logo, follower count, follow button) and opens search, shop details
 * and product lists filtered by stage. initData reads the shop id and name from the activity
 * intent and asks the presenter for home info, plus follow status when logged in; onResume asks
 * for follow status again. The presenter replies through the show* methods, which restyle the
 * button and set mIsFollow. mIsFollow decides whether the next follow tap adds or deletes the
 * follow. mIntent receives the shop once home info arrives and is reused to open the details
 * screen.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ProdSearchResultActivity;
import com.czt.android.gkdlm.activity.ShopInfoDetailsActivity;
import com.czt.android.gkdlm.activity.ShopMainActivity;
import com.czt.android.gkdlm.activity.ShopSearchActivity;
import com.czt.android.gkdlm.bean.ShopHomeInfo;
import com.czt.android.gkdlm.presenter.ShopSortPresenter;
import com.czt.android.gkdlm.views.ShopSortMvpView;

/**
 * 展示店铺的商品分类
 */
public class ShopSortFragment extends BaseMvpFragment<ShopSortMvpView, ShopSortPresenter> implements ShopSortMvpView {

    /**
     * Read from the "shop_id_tag" extra; it is 0 when the extra is absent.
     */
    private int mShopId;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.iv_heard_pic)
    ImageView ivHeardPic;
    @BindView(R.id.tv_followNo)
    TextView tvFollowNo;
    @BindView(R.id.tv_briefIntroduction)
    TextView tvBriefIntroduction;
    @BindView(R.id.ll_shopdetail)
    LinearLayout llShopdetail;
    @BindView(R.id.ll_lssp)
    LinearLayout llLssp;
    @BindView(R.id.ll_dqzs)
    LinearLayout llDqzs;
    @BindView(R.id.tv_xianhuo)
    TextView tvXianhuo;
    @BindView(R.id.tv_yuding)
    TextView tvYuding;
    @BindView(R.id.tv_yuliu)
    TextView tvYuliu;
    /**
     * Built in initView and reused on each details tap, so it carries the last shop put into it.
     */
    private Intent mIntent;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    Unbinder unbinder;

    /**
     * Bound in onCreateView and released in onDestroyView.
     */
    Unbinder viewUnbinder;

    /**
     * Stays null until the presenter delivers home info; the details entry checks it.
     */
    private ShopHomeInfo mShopHomeInfo;
    /**
     * Mirrors the last follow state reported or set by the presenter callbacks; starts as not
     * followed.
     */
    private boolean mIsFollow = false;

    @Override
    public ShopSortPresenter initPresenter() {
        return new ShopSortPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        // The intro text is always hidden here and never shown again in this class.
        tvBriefIntroduction.setVisibility(View.GONE);
        mIntent = new Intent();
    }

    @Override
    protected void initData() {
        super.initData();
        mShopId = getActivity().getIntent().getIntExtra("shop_id_tag", 0);
        String shop_name = getActivity().getIntent().getStringExtra("shop_name_tag");
        tvName.setText(shop_name);
        // Follow status is asked for only when logged in, but home info is requested either way.
        if (baseData.checkLogin(false)) {
            mPresenter.checkFollow(mShopId);
        }
        mPresenter.findShopHomePage(mShopId);
    }


    @Override
    protected void initListener() {
        super.initListener();
    }


    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_shop_sort, null);
    }


    @OnClick({R.id.iv_back, R.id.btn_follow, R.id.btn_search, R.id.ll_shopdetail, R.id.ll_lssp, R.id.ll_dqzs, R.id.tv_xianhuo, R.id.tv_yuding, R.id.tv_yuliu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishes the whole ShopMainActivity rather than only leaving this fragment.
                ActivityUtils.finishActivity(ShopMainActivity.class);
                break;
            case R.id.btn_follow://关注 如果未登录则直接进行登陆。
                // Without a login no follow change is made; only the follow status is requested
                // again.
                if (!baseData.checkLogin(true)) {
                    mPresenter.checkFollow(mShopId);
                    break;
                }
                // Chooses delete or add from mIsFollow, which the presenter callbacks keep in step
                // with the button.
                if (mIsFollow) {
                    mPresenter.deleteFollow(mShopId);
                } else {
                    mPresenter.addFollow(mShopId);
                }
                break;
            case R.id.btn_search: //搜索
                Intent mIntentSearch = new Intent();
                mIntentSearch.setClass(baseData.mContext, ShopSearchActivity.class);
                mIntentSearch.putExtra("shop_id_tag", mShopId);
                startActivity(mIntentSearch);
                break;
            case R.id.ll_shopdetail://进入店铺详情界面
                // Taps before home info has arrived do nothing.
                if (null == mShopHomeInfo) {
                    break;
                }
                mIntent.putExtra("shop_info_tag", mShopHomeInfo.getShop());
                mIntent.setClass(baseData.mContext, ShopInfoDetailsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_lssp:
                Intent mIntentLssp = new Intent();
                // Unlike the other list entries, this one sends only a stage and no shop id.
                mIntentLssp.putExtra("prod_search_stage", "COMPLETE_SUPPLEMENT");
                mIntentLssp.setClass(baseData.mContext, ProdSearchResultActivity.class);
                startActivity(mIntentLssp);
                break;
            case R.id.ll_dqzs:
                Intent mIntenDqzs = new Intent();
                // This entry sends the shop id with no stage.
                mIntenDqzs.putExtra("shop_id_tag", mShopId);
                mIntenDqzs.setClass(baseData.mContext, ProdSearchResultActivity.class);
                startActivity(mIntenDqzs);
                break;
            case R.id.tv_xianhuo: //现货
                Intent mIntentXianhuo = new Intent();
                mIntentXianhuo.putExtra("prod_search_stage", "EXIT_GOODS");
                mIntentXianhuo.putExtra("shop_id_tag", mShopId);
                mIntentXianhuo.setClass(baseData.mContext, ProdSearchResultActivity.class);
                startActivity(mIntentXianhuo);
                break;
            case R.id.tv_yuding: //预定
                Intent mIntenYuding = new Intent();
                mIntenYuding.putExtra("prod_search_stage", "RESERVE");
                mIntenYuding.putExtra("shop_id_tag", mShopId);
                mIntenYuding.setClass(baseData.mContext, ProdSearchResultActivity.class);
                startActivity(mIntenYuding);
                break;
            case R.id.tv_yuliu: //预留
                Intent mIntentyvliu = new Intent();
                mIntentyvliu.putExtra("prod_search_stage", "PENDING_RESERVATION");
                mIntentyvliu.putExtra("shop_id_tag", mShopId);
                // Only the pending-reservation list also gets the reserved flag.
                mIntentyvliu.putExtra("prod_is_reserved", true);
                mIntentyvliu.setClass(baseData.mContext, ProdSearchResultActivity.class);
                startActivity(mIntentyvliu);
                break;
        }
    }

    @Override
    public void showShopHomeInfo(ShopHomeInfo shopHomeInfo) {
        // A null reply is ignored. A reply without a shop is stored but leaves the header
        // unchanged.
        if (null != shopHomeInfo) {
            mShopHomeInfo = shopHomeInfo;
            if (null != shopHomeInfo.getShop()) {
                Glide.with(baseData.mContext)
                        .load(shopHomeInfo.getShop().getLogo())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivHeardPic);
                tvName.setText(shopHomeInfo.getShop().getName());
                // The count is followed by a fixed suffix, so 120 is shown as "120粉丝".
                tvFollowNo.setText(shopHomeInfo.getShop().getFollowNum() + "粉丝");
                mIntent.putExtra("shop_info_tag", mShopHomeInfo.getShop());
            }
        }
    }

    @Override
    public void showCheckFollowData(Boolean aBoolean) {
        if (aBoolean) {
            btnFollow.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
            btnFollow.setText("已关注");
            btnFollow.setTextColor(Color.parseColor("#999999"));
        } else {
            btnFollow.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
            btnFollow.setTextColor(Color.parseColor("#FFFFFF"));
            btnFollow.setText("关注");
        }
        // Stored after the button is restyled, so the next follow tap sees the reported state.
        mIsFollow = aBoolean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The follow status is requested on every resume, so the button matches changes made on
        // other screens.
        mPresenter.checkFollow(mShopId);
    }

    @Override
    public void showAddFollowData(Boolean result) {
        // The result value is not read; reaching this callback is enough to mark the shop as
        // followed.
        mIsFollow = true;
        btnFollow.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
        btnFollow.setText("已关注");
        btnFollow.setTextColor(Color.parseColor("#999999"));
        baseData.showToast("关注成功");
    }

    @Override
    public void showDeleteFollowData(Boolean result) {
        // Sets the unfollowed state and button style, the same as a false follow check, and adds a
        // toast.
        mIsFollow = false;
        btnFollow.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
        btnFollow.setText("关注");
        btnFollow.setTextColor(Color.parseColor("#FFFFFF"));
        baseData.showToast("取消关注成功");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The handle is stored in viewUnbinder, which onDestroyView releases.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewUnbinder.unbind();
    }
}

/*
 * Shows one product's header (image, title, price, paid count) from the launching Intent's extras,
 * above a two-page pager holding the 新品 and 转单 fragments, which both get the same work_room_id and
 * work_state arguments. onCreate binds the views first, then runs initView and initLisenter, which
 * both use the bound widgets. The segment tab bar and the pager drive each other: picking a tab
 * moves the pager and recolours the two tab badges, and swiping the pager selects the matching
 * tab. Badge counts arrive through setXinpinNum and setZhuanDanNum, and shop links that cannot
 * open through the taobao scheme go to openClickUrl.
 */
package com.czt.android.gkdlm.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.SellingShopItemAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.NowSellingShopInfo;
import com.czt.android.gkdlm.fragment.SellShopZhuanDanFragment;
import com.czt.android.gkdlm.fragment.SellingShopXinPinFragment;
import com.czt.android.gkdlm.presenter.SellingShopListPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.SellingShopListMvpView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

public class SellingShopListActivity extends BaseMvpActivity<SellingShopListMvpView, SellingShopListPresenter> implements SellingShopListMvpView {
    @BindView(R.id.img_product)
    ImageView ivIcon;
    @BindView(R.id.product_title)
    TextView tvMark;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;

    @BindView(R.id.sliding_tablayout)
    SegmentTabLayout slidingTablayout;

    @BindView(R.id.viewpager)
    UltraViewPager viewpager;

    /**
     * Both values come from the launching Intent, default to 0 when the extra is absent, and are
     * passed unchanged to both fragments.
     */
    private int mWorkId = 0;
    private int mState;

    /**
     * Starts empty and is filled by showDatas; its buy-button handler looks up the row at the
     * clicked position in this data.
     */
    private SellingShopItemAdapter mShopItemAdapter;
    /**
     * The tab order must match the fragment order given to the pager adapter (0 is 新品, 1 is 转单),
     * because the tab listener and the badge setters use these indices.
     */
    private String[] mTitles = {"新品", "转单"};


    private SellingShopXinPinFragment sellingShopXinPinFragment;
    private SellShopZhuanDanFragment sellShopZhuanDanFragment;
    private CommonPagerAdapter mPagerAdapter;
    /**
     * Badge views of tab 0 and tab 1, fetched once in initView and recoloured on every tab
     * selection.
     */
    private MsgView msgView0;
    private MsgView msgView1;

    @Override
    protected CharSequence getCustomeTitle() {
        return "冲";
    }

    @Override
    public SellingShopListPresenter initPresenter() {
        return new SellingShopListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because the bound fields stay null until both have happened.
        setContentView(R.layout.activity_selling_shop_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        sellingShopXinPinFragment = new SellingShopXinPinFragment();
        sellShopZhuanDanFragment = new SellShopZhuanDanFragment();

        mState = getIntent().getIntExtra("work_state", 0);
        mWorkId = getIntent().getIntExtra("work_room_id", 0);

        String pic = getIntent().getStringExtra("work_url");
        String title = getIntent().getStringExtra("work_title");
        double price = getIntent().getDoubleExtra("work_price", 0d);
        int buynum = getIntent().getIntExtra("work_buy_num", 0);
        // A price of exactly 0, which is also the default when the extra is missing, shows 待定; any
        // other value is formatted with FormatUtil.getDecimalFormat(2) after the "¥ " prefix.
        tvPrice.setText("¥ " + (price == 0d ? "待定" : FormatUtil.getDecimalFormat(2).format(price)));
        tvBuyNum.setText(buynum + "人已付款");
        Glide.with(baseData.mContext)
                .load(pic)
                .apply(MyApplication.getInstance().options)
                .into(ivIcon);

        tvMark.setText(title);

        // The adapter starts with no data until showDatas supplies a list.
        mShopItemAdapter = new SellingShopItemAdapter(null);

        // One Bundle is shared by both fragments, and arguments must be set before the fragments
        // are attached to the pager so that each can read the ids once it is created.
        Bundle bundle = new Bundle();
        bundle.putInt("work_room_id", mWorkId);
        bundle.putInt("work_state", mState);
        sellingShopXinPinFragment.setArguments(bundle);
        sellShopZhuanDanFragment.setArguments(bundle);
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(sellingShopXinPinFragment, sellShopZhuanDanFragment);
        viewpager.setAdapter(mPagerAdapter);
        // A limit of 3 is more than the two pages, so neither fragment is torn down when the user
        // switches pages.
        viewpager.setOffscreenPageLimit(3);
        slidingTablayout.setTabData(mTitles);
        // getMsgView indices follow the titles just set, so setTabData must run before these
        // lookups.
        msgView0 = slidingTablayout.getMsgView(0);
        msgView1 = slidingTablayout.getMsgView(1);
        if (msgView0 != null) {
            // Starting look: #00FFFFFF has zero alpha, so both badges start with a transparent
            // background; tab 0 gets black text as the selected tab and tab 1 gets grey.
            msgView0.setPadding(0, 0, 0, 0);
            msgView0.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            msgView0.setTextColor(Color.parseColor("#000000"));
        }
        if (msgView1 != null) {
            msgView1.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            msgView1.setTextColor(Color.parseColor("#6B6B6B"));
        }
    }

    private void initLisenter() {
        slidingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The pager moves first, then the colours change: the selected badge gets black
                // text on a transparent background and the other gets grey text on #F5F5F5.
                viewpager.setCurrentItem(position);
                if (position == 0) {
                    msgView0.setTextColor(Color.parseColor("#000000"));
                    msgView1.setTextColor(Color.parseColor("#6B6B6B"));
                    msgView0.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    msgView1.setBackgroundColor(Color.parseColor("#F5F5F5"));
                } else if (position == 1) {
                    msgView1.setTextColor(Color.parseColor("#000000"));
                    msgView0.setTextColor(Color.parseColor("#6B6B6B"));
                    msgView1.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    msgView0.setBackgroundColor(Color.parseColor("#F5F5F5"));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes instead of tapping a tab.
                slidingTablayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(0);
        mShopItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mShopItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the tv_buy child react, and nothing happens when checkLogin(true)
                // returns false.
                if (view.getId() == R.id.tv_buy) {
                    if (!baseData.checkLogin(true)) {
                        return;
                    }

                    // Rows that carry a taobao shop object open an external link; any other row
                    // opens ProdDetailActivity with its guid as the prodid extra.
                    if (mShopItemAdapter.getData().get(position).getTaobaoShopWorks() != null) {
                        // Open the shop link through the taobao scheme; on failure fall back to the
                        // original link, or tell the user it cannot be opened
                        try {
                            Intent intent = Intent.parseUri(mShopItemAdapter.getData().get(position)
                                    .getTaobaoShopWorks().getClickUrl().replace("https", "taobao"),
                                    Intent.URI_INTENT_SCHEME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            if (intent != null) {
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            openClickUrl(mShopItemAdapter.getData().get(position).getTaobaoShopWorks().getClickUrl());
                        }
                    } else {
                        Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                        intent.putExtra("prodid", mShopItemAdapter.getData().get(position).getGuid());
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public void showDatas(List<NowSellingShopInfo> list) {
        // setNewData replaces the whole list rather than appending to it.
        mShopItemAdapter.setNewData(list);
    }

    public void setXinpinNum(int num) {
        // Index 0 is the 新品 tab, following the order in mTitles.
        slidingTablayout.showMsg(0, num);
    }

    public void setZhuanDanNum(int num) {
        slidingTablayout.showMsg(1, num);
    }

    private void initData() {
    }

    /**
     * Opens a shop's own link when the taobao scheme can't be opened, or tells the user that it
     * can't be opened either. Also used by the 新品 page.
     */
    public void openClickUrl(String url) {
        // A null url and a missing handler both end at the toast; only a successful start returns
        // before it.
        try {
            if (url != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            }
        } catch (ActivityNotFoundException ignored) {
        }
        Toast.makeText(this, "无法打开链接", Toast.LENGTH_SHORT).show();
    }
}

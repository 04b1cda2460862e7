/*
 * Shows the sale listings of one work for a chosen version, split into a xinpin list and a
 * zhuandan list held in two fragments that share one frame. The work id and title arrive in the
 * launching Intent. onCreate builds the views and fragments, then asks the presenter for the
 * version list, which comes back through showVersionPriceInfo. changeVersion hands the chosen
 * version's shop and user sales to the two fragments, keeps the first entry of each as the current
 * pick, and refreshes the buy bar. lastfragment decides which pick the buy bar shows and which
 * order screen the buy button opens.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.SellingShopVersionListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.VersionSaleVo;
import com.czt.android.gkdlm.bean.VersionShopSalesVo;
import com.czt.android.gkdlm.bean.VersionUserSalesVo;
import com.czt.android.gkdlm.fragment.SellingShopListFragment;
import com.czt.android.gkdlm.fragment.SellingShopZhuandanListFragment;
import com.czt.android.gkdlm.presenter.SellingShopNewPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.SellingShopNewMvpView;

import java.util.List;

/**
 * 描述: 在售商品
 */

public class SellingShopNewActivity extends BaseMvpActivity<SellingShopNewMvpView, SellingShopNewPresenter> implements SellingShopNewMvpView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_ver_name)
    TextView tvVerName;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tv_xinpin_zuidi)
    TextView tvXinpinZuidi;
    @BindView(R.id.ll_xinpin)
    LinearLayout llXinpin;
    @BindView(R.id.tv_zhuandan_zuidi)
    TextView tvZhuandanZuidi;
    @BindView(R.id.ll_zhuandan)
    LinearLayout llZhuandan;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.tv_buy_tip)
    TextView tvBuyTip;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.tv_xinpin)
    TextView tvXinpin;
    @BindView(R.id.tv_zhuandan)
    TextView tvZhuandan;
    @BindView(R.id.tv_shouqing)
    TextView tvShouqing;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created with no data and filled only when showPop runs, so it always reflects mVersionList
     * at the moment the popup opens.
     */
    private SellingShopVersionListAdapter sellingShopVersionListAdapter;
    /**
     * Built lazily on the first showPop and reused for every later one.
     */
    private PopupWindow mBrandPopupWindow;
    /**
     * Stays null until the presenter delivers a non-null list; changeVersion and showPop both
     * index into it.
     */
    private List<VersionSaleVo> mVersionList;
    private Integer mWorkId;
    /**
     * Index into fragments of the visible list: 0 for the xinpin fragment, 1 for the zhuandan
     * fragment. The buy bar and the buy action branch on this value.
     */
    private int lastfragment = 0;
    private Fragment fragments[];
    private SellingShopListFragment sellingShopListFragment;
    private SellingShopZhuandanListFragment sellingShopZhuandanListFragment;
    /**
     * Current version plus its first shop sale and first user sale; either pick is null when that
     * list is null or empty, and a null pick hides the buy bar on its tab.
     */
    private VersionSaleVo mSelVersion;
    private VersionShopSalesVo mSelXinpin;
    private VersionUserSalesVo mSelZhuandan;
    private String mTitle;


    @Override
    public SellingShopNewPresenter initPresenter() {
        return new SellingShopNewPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selling_shop_new);
        // Binding must come before initData, which writes to tvTitle.
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }


    private void initLisenter() {
    }

    private void initView() {
        hideToolBar();
        // Passing null starts the adapter empty until setNewData is called.
        sellingShopVersionListAdapter = new SellingShopVersionListAdapter(null);

        sellingShopListFragment = new SellingShopListFragment();
        sellingShopZhuandanListFragment = new SellingShopZhuandanListFragment();

        // Array order must match the lastfragment values 0 and 1. Only the first fragment is put
        // in the frame here; the second is added on the first switch in switchFragment.
        fragments = new Fragment[]{sellingShopListFragment, sellingShopZhuandanListFragment};
        //默认加载第一个页面



        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, sellingShopListFragment)
                .show(sellingShopListFragment)
                .commit();
    }

    private void initData() {
        showLoading();
        // Falls back to 0 when the extra is absent, and that value goes to the presenter
        // unchanged.
        mWorkId = getIntent().getIntExtra("work_id", 0);
        mTitle = getIntent().getStringExtra("work_title");
        tvTitle.setText(mTitle);
        // The result returns through showVersionPriceInfo, which also ends the loading indicator
        // started above.
        mPresenter.versionSaleDetailList(mWorkId);
    }


    @OnClick({R.id.iv_back, R.id.ll_version, R.id.ll_xinpin, R.id.ll_zhuandan, R.id.ll_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_version:
                showPop();
                break;
            case R.id.ll_xinpin:
                // Tapping the tab that is already shown does nothing. Otherwise it swaps
                // fragments, moves the highlight and bold text, and restores the buy bar from the
                // remembered pick.
                if (lastfragment != 0) {
                    switchFragment(lastfragment, 0);
                    lastfragment = 0;

                    llXinpin.setBackgroundResource(R.drawable.shape_color_ffffffff_radius_2);
                    tvXinpin.getPaint().setFakeBoldText(true);
                    llZhuandan.setBackground(null);
                    tvZhuandan.getPaint().setFakeBoldText(false);
                    // With a pick, selXinpin may still hide the bar again if the version state is
                    // null or empty.
                    if (mSelXinpin == null) {
                        llBuy.setVisibility(View.GONE);
                        tvShouqing.setVisibility(View.VISIBLE);
                    } else {
                        llBuy.setVisibility(View.VISIBLE);
                        tvShouqing.setVisibility(View.GONE);
                        selXinpin(mSelXinpin);
                    }
                }
                break;
            case R.id.ll_zhuandan:
                if (lastfragment != 1) {
                    switchFragment(lastfragment, 1);
                    lastfragment = 1;

                    llZhuandan.setBackgroundResource(R.drawable.shape_color_ffffffff_radius_2);
                    tvZhuandan.getPaint().setFakeBoldText(true);
                    llXinpin.setBackground(null);
                    tvXinpin.getPaint().setFakeBoldText(false);
                    if (mSelZhuandan == null) {
                        llBuy.setVisibility(View.GONE);
                        tvShouqing.setVisibility(View.VISIBLE);
                    } else {
                        llBuy.setVisibility(View.VISIBLE);
                        tvShouqing.setVisibility(View.GONE);
                        selZhuandan(mSelZhuandan);
                    }
                }
                break;

            case R.id.ll_buy:
                // The action follows the visible tab and silently does nothing when that tab has
                // no pick.
                if (lastfragment == 0) {
                    if (mSelXinpin == null) {
                        return;
                    }
                    // The version state selects one of three order confirmation screens. Each
                    // receives the pick's guid as prod_id and its id as prod_version_id. A null or
                    // unlisted state opens nothing.
                    if (mSelVersion.getState() != null) {
                        switch (mSelVersion.getState()) {
                            case "PENDING_RESERVATION": {
                                Intent intent = new Intent(baseData.mContext, YLOrderConfirmActivity.class);
                                intent.putExtra("prod_id", mSelXinpin.getGuid());
                                intent.putExtra("prod_version_id", mSelXinpin.getId());
                                startActivity(intent);
                            }
                            break;
                            case "RESERVE": {
                                Intent intent = new Intent(baseData.mContext, YDOrderConfirmActivity.class);
                                intent.putExtra("prod_id", mSelXinpin.getGuid());
                                intent.putExtra("prod_version_id", mSelXinpin.getId());
                                startActivity(intent);
                            }
                            break;
                            case "EXIT_GOODS": {
                                Intent intent = new Intent(baseData.mContext, XHOrderConfirmActivity.class);
                                intent.putExtra("prod_id", mSelXinpin.getGuid());
                                intent.putExtra("prod_version_id", mSelXinpin.getId());
                                startActivity(intent);
                            }
                            break;
                        }
                    }
                } else {
                    if (mSelZhuandan == null) {
                        return;
                    }
                    // The zhuandan path opens the transfer screen with the work id, is_show_pay
                    // set to true, and the pick's transfer id.
                    Intent intent = new Intent(baseData.mContext, TranferWorkActivity.class);
                    intent.putExtra("work_id", mWorkId);
                    intent.putExtra("is_show_pay", true);
                    intent.putExtra("tranfer_order_id", mSelZhuandan.getTransferId());
                    startActivity(intent);
                }
                break;
        }
    }

    private void showPop() {
        // Views, listeners and window settings are set up only here. Later calls only rebind the
        // data and show the popup.
        if (mBrandPopupWindow == null) {
            View popView = LayoutInflater.from(baseData.mContext).inflate(R.layout.popwindow_prod_detail_version, null);
            mBrandPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvTitle = popView.findViewById(R.id.tv_title);
            ImageView ivClose = popView.findViewById(R.id.iv_close);
            RecyclerView recyclerView = popView.findViewById(R.id.recyclerView);
            // The count is written only when the popup is first built, from the list as it stood
            // then.
            tvTitle.setText("共" + mVersionList.size() + "个版本");
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
            recyclerView.setAdapter(sellingShopVersionListAdapter);
            recyclerView.setLayoutManager(layoutManager);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBrandPopupWindow.dismiss();
                }
            });
            sellingShopVersionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Marks the tapped row, closes the popup, then changeVersion resets both picks
                    // to the first entries of the new version.
                    sellingShopVersionListAdapter.setmSelIndex(position);
                    sellingShopVersionListAdapter.notifyDataSetChanged();
                    mBrandPopupWindow.dismiss();
                    changeVersion(position);
                }
            });
            mBrandPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mBrandPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mBrandPopupWindow.setFocusable(true);
            mBrandPopupWindow.setOutsideTouchable(false);
            // Undoes the 0.5 dimming applied when the popup is shown, however it gets dismissed.
            mBrandPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
        // Rebinding on every show keeps the rows in step with the current mVersionList.
        sellingShopVersionListAdapter.setNewData(mVersionList);
        mBrandPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * The lastfragment parameter shadows the field, and callers update the field after this
     * returns. Fragments are hidden, never removed, so each keeps its views and data.
     * commitAllowingStateLoss still commits after the activity has saved its state, accepting that
     * this change may not be restored.
     */
    private void switchFragment(int lastfragment, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastfragment]);//隐藏上个Fragment
        if (fragments[index].isAdded() == false) {
            transaction.add(R.id.frame, fragments[index]);
        }
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    /**
     * 版本信息
     */
    @Override
    public void showVersionPriceInfo(List<VersionSaleVo> datalist) {
        hideLoading();
        // A null list leaves the screen as it was. The version chooser appears only for two or
        // more versions. For example, one version hides llVersion and selects index 0, while an
        // empty list hides it and changes no picks.
        if (datalist != null) {
            mVersionList = datalist;
            if (datalist.size() > 1) {
                llVersion.setVisibility(View.VISIBLE);
            } else {
                llVersion.setVisibility(View.GONE);
            }
            if (datalist.size() > 0) {
                changeVersion(0);
            }
        }
    }

    private void changeVersion(int position) {
        // mSelVersion and vo refer to the same element.
        mSelVersion = mVersionList.get(position);
        VersionSaleVo vo = mVersionList.get(position);
        if (vo.getShopSales() != null && vo.getShopSales().size() > 0) {
            mSelXinpin = vo.getShopSales().get(0);
        } else {
            mSelXinpin = null;
        }
        if (vo.getUserSales() != null && vo.getUserSales().size() > 0) {
            mSelZhuandan = vo.getUserSales().get(0);
        } else {
            mSelZhuandan = null;
        }

        // Loads the version image into ivPic with 4dp rounded corners.
        Glide.with(baseData.mContext).load(vo.getImage())
                .apply(new RequestOptions().transform(new RoundedCorners(HqDisplayUtils.dipToPixel(4))))
                .into(ivPic);
        tvVerName.setText(vo.getName());

        sellingShopListFragment.setNewData(vo.getShopSales());
        sellingShopZhuandanListFragment.setNewData(vo.getUserSales());

        // A null lowest price shows "- -"; otherwise FormatUtil formats the number.
        tvXinpinZuidi.setText(mSelVersion.getOriginalPrice() == null ? "- -" : FormatUtil.dou2StrSell(mSelVersion.getOriginalPrice()));
        tvZhuandanZuidi.setText(mSelVersion.getTotalTransferPrice() == null ? "- -" : FormatUtil.dou2StrSell(mSelVersion.getTotalTransferPrice()));

        // The buy bar is rebuilt for whichever tab is visible, so switching versions on the
        // zhuandan tab shows the new zhuandan pick.
        if (lastfragment == 0) {
            if (mSelXinpin == null) {
                llBuy.setVisibility(View.GONE);
                tvShouqing.setVisibility(View.VISIBLE);
            } else {
                llBuy.setVisibility(View.VISIBLE);
                tvShouqing.setVisibility(View.GONE);
                selXinpin(mSelXinpin);
            }
        } else {
            if (mSelZhuandan == null) {
                llBuy.setVisibility(View.GONE);
                tvShouqing.setVisibility(View.VISIBLE);
            } else {
                llBuy.setVisibility(View.VISIBLE);
                tvShouqing.setVisibility(View.GONE);
                selZhuandan(mSelZhuandan);
            }
        }
    }

    /**
     * Stores the pick, then shows or hides the buy bar based on the version state. A null or empty
     * state hides the bar and leaves the price text untouched. The state then picks the price:
     * PENDING_RESERVATION uses the reserve price, RESERVE the deposit price, and EXIT_GOODS the
     * original price. Any other state shows the bar but keeps the previous texts.
     */
    public void selXinpin(VersionShopSalesVo item) {
        mSelXinpin = item;
        if (mSelVersion.getState() == null || TextUtils.isEmpty(mSelVersion.getState())) {
            llBuy.setVisibility(View.GONE);
            tvShouqing.setVisibility(View.VISIBLE);
            return;
        } else {
            llBuy.setVisibility(View.VISIBLE);
            tvShouqing.setVisibility(View.GONE);
        }
        switch (mSelVersion.getState()) {
            case "PENDING_RESERVATION":
                tvPrice.setText(mSelXinpin.getReservePrice() == null ? "- -" : FormatUtil.dou2StrSell(mSelXinpin.getReservePrice()));
                tvBuyTip.setText("预售");
                tvPriceTip.setText("预留金");
                break;
            case "RESERVE":
                tvPrice.setText(mSelXinpin.getDepositPrice() == null ? "- -" : FormatUtil.dou2StrSell(mSelXinpin.getDepositPrice()));
                tvBuyTip.setText("预售");
                tvPriceTip.setText("定金");
                break;
            case "EXIT_GOODS":
                tvPrice.setText(mSelXinpin.getOriginalPrice() == null ? "- -" : FormatUtil.dou2StrSell(mSelXinpin.getOriginalPrice()));
                tvBuyTip.setText("现货");
                tvPriceTip.setText("全款");
                break;
        }
    }

    /**
     * Unlike selXinpin, this does not check the version state. It always shows the bar with fixed
     * tip texts and the transfer price, or "- -" when that price is null.
     */
    public void selZhuandan(VersionUserSalesVo item) {
        mSelZhuandan = item;
        llBuy.setVisibility(View.VISIBLE);
        tvShouqing.setVisibility(View.GONE);
        tvBuyTip.setText("预售");
        tvPriceTip.setText("定金");
        tvPrice.setText(mSelZhuandan.getTransferPrice() == null ? "- -" : FormatUtil.dou2StrSell(mSelZhuandan.getTransferPrice()));
    }
}

/*
 * Shows a shop's products in three sections, each a two-column grid. initData reads the shop id
 * from the hosting activity's intent and asks the presenter for the shop home page. The
 * presenter's callback, showShopHomeInfo, fills each grid with at most four items, or hides that
 * section's header row when its list is null or empty. Tapping a grid item opens
 * ProdDetailActivity for that product, and tapping a header row opens ProdSearchResultActivity
 * filtered by this shop and that section's stage.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.ProdSearchResultActivity;
import com.czt.android.gkdlm.adapter.ShopHomeProdAdapter;
import com.czt.android.gkdlm.bean.ProdListInfo;
import com.czt.android.gkdlm.bean.ShopHomeInfo;
import com.czt.android.gkdlm.presenter.ShopHomeNowSellPresenter;
import com.czt.android.gkdlm.views.ShopHomeNowSellMvpView;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeNowSellFragment extends BaseMvpFragment<ShopHomeNowSellMvpView, ShopHomeNowSellPresenter>
        implements ShopHomeNowSellMvpView {
    @BindView(R.id.iv_more1)
    ImageView ivMore1;
    @BindView(R.id.ll_yuliuzhong)
    LinearLayout llYuliuzhong;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.ll_yudingzhong)
    LinearLayout llYudingzhong;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.iv_more3)
    ImageView ivMore3;
    @BindView(R.id.ll_xianhuo)
    LinearLayout llXianhuo;
    @BindView(R.id.recyclerview3)
    RecyclerView recyclerview3;
    /**
     * Set in onCreateView and released in onDestroyView; it is null until the view has been
     * created.
     */
    Unbinder unbinder;

    private ShopHomeProdAdapter shopHomeProdAdapter1;
    private ShopHomeProdAdapter shopHomeProdAdapter2;
    private ShopHomeProdAdapter shopHomeProdAdapter3;

    /**
     * Preview lists that back the three adapters; showShopHomeInfo caps each at four items.
     */
    private List<ProdListInfo> mTwoDatas1;
    private List<ProdListInfo> mTwoDatas2;
    private List<ProdListInfo> mTwoDatas3;

    /**
     * Full section lists as received from the presenter, held by reference rather than copied.
     */
    private List<ProdListInfo> mAllDatas1;
    private List<ProdListInfo> mAllDatas2;
    private List<ProdListInfo> mAllDatas3;

    private boolean isMore1 = false;
    private boolean isMore2 = false;
    private boolean isMore3 = false;
    /**
     * Shop id from the intent extra shop_id_tag, or 0 when that extra is absent; the header clicks
     * pass it on to the search screen.
     */
    private int mShopId;

    @Override
    public ShopHomeNowSellPresenter initPresenter() {
        return new ShopHomeNowSellPresenter();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Because no parent is passed, the layout_* attributes on the XML root are not applied.
        return inflater.inflate(R.layout.fragment_shop_home_now_sell, null);
    }

    @Override
    protected void initView(View v) {
        hideToolBar();
        mTwoDatas1 = new ArrayList<>();
        mTwoDatas2 = new ArrayList<>();
        mTwoDatas3 = new ArrayList<>();
        mAllDatas1 = new ArrayList<>();
        mAllDatas2 = new ArrayList<>();
        mAllDatas3 = new ArrayList<>();

        // The adapters start with no items and receive data only in showShopHomeInfo.
        shopHomeProdAdapter1 = new ShopHomeProdAdapter(null);
        shopHomeProdAdapter2 = new ShopHomeProdAdapter(null);
        shopHomeProdAdapter3 = new ShopHomeProdAdapter(null);

        LinearLayoutManager manager1 = new LinearLayoutManager(baseData.mContext);
        LinearLayoutManager manager2 = new LinearLayoutManager(baseData.mContext);
        LinearLayoutManager manager3 = new LinearLayoutManager(baseData.mContext);

        // Each RecyclerView needs its own layout manager, since a manager can be attached to only
        // one RecyclerView at a time.
        GridLayoutManager manager11 = new GridLayoutManager(baseData.mContext, 2);
        GridLayoutManager manager22 = new GridLayoutManager(baseData.mContext, 2);
        GridLayoutManager manager33 = new GridLayoutManager(baseData.mContext, 2);

        recyclerview1.setLayoutManager(manager11);
        recyclerview1.setAdapter(shopHomeProdAdapter1);

        recyclerview2.setLayoutManager(manager22);
        recyclerview2.setAdapter(shopHomeProdAdapter2);

        recyclerview3.setLayoutManager(manager33);
        recyclerview3.setAdapter(shopHomeProdAdapter3);

        isMore1 = false;
        isMore2 = false;
        isMore3 = false;
    }

    @Override
    protected void initData() {
        super.initData();
        // This reads the activity's intent, so the fragment must be attached when this runs; the
        // presenter is expected to answer through showShopHomeInfo.
        mShopId = getActivity().getIntent().getIntExtra("shop_id_tag", 0);
        mPresenter.findShopHomePage(mShopId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // position indexes the adapter's current data, which is the preview list, so only the
        // displayed items can be opened; the extra prodid carries that item's guid.
        shopHomeProdAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                intent.putExtra("prodid", shopHomeProdAdapter1.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
        shopHomeProdAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                intent.putExtra("prodid", shopHomeProdAdapter2.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
        shopHomeProdAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                intent.putExtra("prodid", shopHomeProdAdapter3.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super has built the view hierarchy, and the returned Unbinder is the
        // only handle for releasing those bindings later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it is called twice, so this must run exactly once for each
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_yuliuzhong, R.id.ll_yudingzhong, R.id.ll_xianhuo})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_yuliuzhong:
                intent = new Intent();
                // Only the PENDING_RESERVATION row also sets prod_is_reserved to true; the RESERVE
                // and EXIT_GOODS rows send only the stage and the shop id.
                intent.putExtra("prod_search_stage", "PENDING_RESERVATION");
                intent.putExtra("shop_id_tag", mShopId);
                intent.putExtra("prod_is_reserved", true);
                intent.setClass(baseData.mContext, ProdSearchResultActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_yudingzhong:
                intent = new Intent();
                intent.putExtra("prod_search_stage", "RESERVE");
                intent.putExtra("shop_id_tag", mShopId);
                intent.setClass(baseData.mContext, ProdSearchResultActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_xianhuo:
                intent = new Intent();
                intent.putExtra("prod_search_stage", "EXIT_GOODS");
                intent.putExtra("shop_id_tag", mShopId);
                intent.setClass(baseData.mContext, ProdSearchResultActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showShopHomeInfo(ShopHomeInfo shopHomeInfo) {
        // A null response changes nothing, so every section stays visible and every grid keeps its
        // current items.
        if (shopHomeInfo != null) {
            if (shopHomeInfo.getKeepList() != null && shopHomeInfo.getKeepList().size() > 0) {
                for (ProdListInfo prodlist : shopHomeInfo.getKeepList()) {
                    // The loop walks the whole list but adds an item only while the preview holds
                    // fewer than four. For example, 6 kept items give a preview of the first 4,
                    // and 3 give all 3. The preview list is not cleared first, so a later call
                    // appends to whatever it already holds, up to four items.
                    if (mTwoDatas1.size() < 4) {
                        mTwoDatas1.add(prodlist);
                    }
                }
                mAllDatas1 = shopHomeInfo.getKeepList();
                // setNewData replaces the adapter's data with the preview list and redraws the
                // grid, so clicks then index into that list.
                shopHomeProdAdapter1.setNewData(mTwoDatas1);
            } else {
                // A missing or empty list hides only the header row; the grid stays in place with
                // no items.
                llYuliuzhong.setVisibility(View.GONE);
            }
            // The book list feeds the second grid and the RESERVE header row, following the same
            // four-item cap and hide rule.
            if (shopHomeInfo.getBookList() != null && shopHomeInfo.getBookList().size() > 0) {
                for (ProdListInfo prodlist : shopHomeInfo.getBookList()) {
                    if (mTwoDatas2.size() < 4) {
                        mTwoDatas2.add(prodlist);
                    }
                }
                mAllDatas2 = shopHomeInfo.getBookList();
                shopHomeProdAdapter2.setNewData(mTwoDatas2);
            } else {
                llYudingzhong.setVisibility(View.GONE);
            }
            // The exit-goods list feeds the third grid and the EXIT_GOODS header row, under the
            // same cap and hide rule.
            if (shopHomeInfo.getExitGoodslist() != null && shopHomeInfo.getExitGoodslist().size() > 0) {
                for (ProdListInfo prodlist : shopHomeInfo.getExitGoodslist()) {
                    if (mTwoDatas3.size() < 4) {
                        mTwoDatas3.add(prodlist);
                    }
                }
                mAllDatas3 = shopHomeInfo.getExitGoodslist();
                shopHomeProdAdapter3.setNewData(mTwoDatas3);
            } else {
                llXianhuo.setVisibility(View.GONE);
            }
        }
    }
}

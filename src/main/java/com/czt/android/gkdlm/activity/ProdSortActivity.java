/*
 * Shows a product sort screen with a vertical list of three labels beside a pager of three
 * fragment pages. Tapping the label at position n records it in the list adapter and moves the
 * pager to page n, so the label order and the fragment order must match. ButterKnife injects the
 * views in onCreate, and the back and search views are routed to onViewClicked.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.ProdSortAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.fragment.ProdSortIPFragment;
import com.czt.android.gkdlm.fragment.ProdSortPrototyperFragment;
import com.czt.android.gkdlm.fragment.ProdSortStudioFragment;
import com.czt.android.gkdlm.fragment.ProdSortTypeFragment;
import com.czt.android.gkdlm.presenter.ProdSortPresenter;
import com.czt.android.gkdlm.views.ProdSortMvpView;
import com.tmall.ultraviewpager.UltraViewPagerView;

import java.util.ArrayList;

public class ProdSortActivity extends BaseMvpActivity<ProdSortMvpView, ProdSortPresenter>
        implements ProdSortMvpView {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewpager)
    UltraViewPagerView viewpager;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private ProdSortAdapter mProdSortAdapter;
    private CommonPagerAdapter mPagerAdapter;
    private ProdSortTypeFragment prodSortTypeFragment;
    private ProdSortStudioFragment prodSortStudioFragment;
    private ProdSortIPFragment prodSortIPFragment;
    private ProdSortPrototyperFragment prodSortPrototyperFragment;
    @Override
    public ProdSortPresenter initPresenter() {
        return new ProdSortPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prod_sort);
        // bind must come after setContentView because it finds the fields in the inflated layout,
        // and initView then depends on those fields.
        ButterKnife.bind(this);
        initView();
        initData();
        // Listeners are attached last because initLisenter dereferences mProdSortAdapter, which
        // initView creates.
        initLisenter();
    }

    private void initView() {
        hideToolBar();



        // These labels occupy positions 0 to 2 and must stay in the same order as the fragments
        // passed to setFragments below, because a click at position n opens page n.
        ArrayList<String> strList =new ArrayList<>();
        strList.add("类型");
        strList.add("品牌");
        strList.add("IP");

        mProdSortAdapter=new ProdSortAdapter(strList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mProdSortAdapter);

        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        prodSortTypeFragment = new ProdSortTypeFragment();
        prodSortStudioFragment = new ProdSortStudioFragment();
        prodSortIPFragment = new ProdSortIPFragment();
        prodSortPrototyperFragment = new ProdSortPrototyperFragment();
        // Only these three fragments become pages, at indices 0, 1 and 2.
        mPagerAdapter.setFragments(prodSortTypeFragment,prodSortStudioFragment,prodSortIPFragment);
        viewpager.setAdapter(mPagerAdapter);
        viewpager.setCurrentItem(0);
        viewpager.setOffscreenPageLimit(5);

    }

    private void initLisenter() {
        mProdSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selected position is stored in the adapter, then notifyDataSetChanged
                // rebinds every row so each can redraw from that index.
                mProdSortAdapter.setCurrentIndex(position);
                mProdSortAdapter.notifyDataSetChanged();


                // For example, tapping the third label (position 2) shows page 2, which is
                // prodSortIPFragment.
                viewpager.setCurrentItem(position);



            }
        });
    }
    private void initData() {

    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this method; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Search opens SearchActivity on top and leaves this screen on the back stack,
                // whereas back finishes this activity.
                startActivity(new Intent(baseData.mContext, SearchActivity.class));
                break;
        }
    }


}

/*
 * Shows a list of sort types in a RecyclerView. onCreate binds the layout, attaches an initially
 * empty ProdSortTypeAdapter, then asks the presenter via findAllType. Rows appear when
 * showProdSortTypeData hands a list to that adapter. The only click acted on closes the screen.
 */
package com.czt.android.gkdlm.activity;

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

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ProdSortTypeAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.ProdSortTypeResp;
import com.czt.android.gkdlm.presenter.DynaInfoSortTypePresenter;
import com.czt.android.gkdlm.views.DynaInfoSortTypeMvpView;

import java.util.List;

/**
 * 动态 分类类型页面
 */
public class DynaInfoSortTypeActivity extends BaseMvpActivity<DynaInfoSortTypeMvpView, DynaInfoSortTypePresenter> implements DynaInfoSortTypeMvpView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProdSortTypeAdapter mProdSortTypeAdapter;


    @Override
    public DynaInfoSortTypePresenter initPresenter() {
        return new DynaInfoSortTypePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. setContentView must come before ButterKnife.bind, whose lookups
        // search the window. initView must create the adapter before initData requests the data
        // that showProdSortTypeData writes into it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyna_info_sort_type);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }
    private void initView() {
       hideToolBar();
        // Created with null and filled only later through setNewData.
        mProdSortTypeAdapter = new ProdSortTypeAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mProdSortTypeAdapter);
    }
    private void initData() {
        mPresenter.findAllType();
    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // Closes this screen and returns to the one beneath it in the back stack.
            finish();
                break;
        }
    }

    private void initLisenter() {

    }

    @Override
    public void showProdSortTypeData(List<ProdSortTypeResp> prodSortTypeRespList) {
        // Hands the received list to the adapter through setNewData. initView must have run first,
        // or mProdSortTypeAdapter is still null here.
        mProdSortTypeAdapter.setNewData(prodSortTypeRespList);
    }
}

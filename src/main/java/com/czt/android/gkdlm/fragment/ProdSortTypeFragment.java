/*
 * Shows the product sort types in a single vertical list with the toolbar hidden. initView wires
 * an initially empty adapter to the bound list, initData asks the presenter for all types, and
 * showProdSortTypeData replaces the adapter's contents with whatever list arrives. The view
 * binding is made in onCreateView and released in onDestroyView.
 */
package com.czt.android.gkdlm.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.WorkSortTypeAdapter;
import com.czt.android.gkdlm.bean.ProdSortTypeResp;
import com.czt.android.gkdlm.presenter.ProdSortTypePresenter;
import com.czt.android.gkdlm.views.ProdSortTypeMvpView;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProdSortTypeFragment extends BaseMvpFragment<ProdSortTypeMvpView, ProdSortTypePresenter> implements ProdSortTypeMvpView{

    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private WorkSortTypeAdapter mProdSortTypeAdapter;


    public ProdSortTypeFragment() {
        // Required empty public constructor
    }

    @Override
    public ProdSortTypePresenter initPresenter() {
        return new ProdSortTypePresenter();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_prod_sort_type, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds recyclerView from the view the base class returned; the field stays null until
        // this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound field after the base class tears down the view. The Unbinder rejects a
        // second call, so each unbind pairs with one bind.
        unbinder.unbind();
    }

    @Override
    protected void initView(View rootView) {
        hideToolBar();
        mProdSortTypeAdapter = new WorkSortTypeAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mProdSortTypeAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.findAllType();
    }

    @Override
    public void showProdSortTypeData(List<ProdSortTypeResp> prodSortTypeRespList) {
        // Replaces rather than appends, so each response shows only its own types.
        mProdSortTypeAdapter.setNewData(prodSortTypeRespList);
    }
}

/*
 * Shows a list of VersionShopSalesVo rows inside SellingShopNewActivity and reports the tapped row
 * back to it. The fragment loads nothing itself: the host pushes data in through setNewData, which
 * selects the first row. initView builds the adapter with an empty view, and both initListener and
 * setNewData dereference it without a check. ButterKnife binds the views in onCreateView and
 * unbinds them in onDestroyView.
 */
package com.czt.android.gkdlm.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.SellingShopNewActivity;
import com.czt.android.gkdlm.adapter.SellingShopListXinpinAdapter;
import com.czt.android.gkdlm.bean.VersionShopSalesVo;
import com.czt.android.gkdlm.presenter.SellingShopXinpinListPresenter;
import com.czt.android.gkdlm.views.SellingShopXinpinListMvpView;

import java.util.List;

/**
 * 在售店铺列表
 */
public class SellingShopListFragment extends BaseMvpFragment<SellingShopXinpinListMvpView, SellingShopXinpinListPresenter> implements SellingShopXinpinListMvpView {

    /**
     * Bound in onCreateView and cleared by unbinder in onDestroyView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Created in initView; initListener and setNewData use it without a null check, so they depend
     * on initView having run.
     */
    private SellingShopListXinpinAdapter sellingShopListXinpinAdapter;


    @Override
    public SellingShopXinpinListPresenter initPresenter() {
        return new SellingShopXinpinListPresenter();
    }

    @Override
    protected void initView(View parentView) {
        hideToolBar();
        // Starts with no data; rows arrive only through setNewData.
        sellingShopListXinpinAdapter = new SellingShopListXinpinAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setAdapter(sellingShopListXinpinAdapter);
        recyclerView.setLayoutManager(manager);

        // The cast assumes the host is SellingShopNewActivity; any other host throws
        // ClassCastException here.
        mActivity = (SellingShopNewActivity) getActivity();

        // The adapter shows this view while its list is empty: a light gray background and the
        // empty-product image, with the text hidden.
        View empetyView = LayoutInflater.from(baseData.mContext).inflate(R.layout.empty_data_view, null);
        ImageView ivPic = empetyView.findViewById(R.id.iv_pic);
        TextView tv = empetyView.findViewById(R.id.tv);
        RelativeLayout rl = empetyView.findViewById(R.id.rl);
        rl.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        tv.setVisibility(View.GONE);
        ivPic.setImageResource(R.mipmap.ic_empty_prod);

        sellingShopListXinpinAdapter.setEmptyView(empetyView);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_selling_shop_xinpin_list,null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the view built by the base class and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base teardown; the Unbinder throws if it is used a
        // second time.
        unbinder.unbind();
    }

    @Override
    protected void initData() {
        // No request is made here; the rows come from the host activity through setNewData.
        super.initData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        sellingShopListXinpinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Marks the tapped row selected and redraws every row so the old highlight clears,
                // then hands the row to the activity; tapping position 2 sets index 2 and sends
                // getData().get(2).
                sellingShopListXinpinAdapter.setmSelIndex(i);
                sellingShopListXinpinAdapter.notifyDataSetChanged();
                mActivity.selXinpin(sellingShopListXinpinAdapter.getData().get(i));

            }
        });
    }

    /**
     * The selection is reset to 0 before the list is replaced, so the first row of the new list is
     * highlighted, not an old index that may lie past its end.
     */
    public void setNewData(List<VersionShopSalesVo> result) {
        sellingShopListXinpinAdapter.setmSelIndex(0);
        sellingShopListXinpinAdapter.setNewData(result);
    }

    /**
     * Set in initView and used by the row click listener to reach the host.
     */
    private SellingShopNewActivity mActivity;
}

/*
 * Shows a list of VersionUserSalesVo rows inside SellingShopNewActivity and reports the tapped row
 * to it through selZhuandan. The host pushes data in through setNewData, which may run before the
 * view exists: the list is then only cached in mDatas, and initView builds the adapter from that
 * cache. Once the adapter exists, setNewData selects the first row and replaces the list.
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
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
import com.czt.android.gkdlm.adapter.SellingShopZhuandanListAdapter;
import com.czt.android.gkdlm.bean.VersionUserSalesVo;
import com.czt.android.gkdlm.presenter.SellingShopZhuandanListPresenter;
import com.czt.android.gkdlm.views.SellingShopZhuandanListMvpView;

import java.util.List;

/**
 * 在售转单列表
 */
public class SellingShopZhuandanListFragment extends BaseMvpFragment<SellingShopZhuandanListMvpView, SellingShopZhuandanListPresenter> implements SellingShopZhuandanListMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Null until initView runs, which is why setNewData checks it before use.
     */
    private SellingShopZhuandanListAdapter sellingShopZhuandanListAdapter;

    @Override
    public SellingShopZhuandanListPresenter initPresenter() {
        return new SellingShopZhuandanListPresenter();
    }

    @Override
    protected void initView(View parentView) {
        hideToolBar();
        // Built from mDatas, so a list handed in through setNewData before the view existed is
        // shown at once; it is null if no list has arrived yet.
        sellingShopZhuandanListAdapter = new SellingShopZhuandanListAdapter(mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(sellingShopZhuandanListAdapter);

        // The cast assumes the host is SellingShopNewActivity and throws ClassCastException for
        // any other host.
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

        sellingShopZhuandanListAdapter.setEmptyView(empetyView);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_selling_shop_zhuandan_list, null);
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
        // No request is made here; the data comes only through setNewData.
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        sellingShopZhuandanListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Marks the tapped row selected and redraws every row so the old highlight clears;
                // tapping position 1 sets index 1 and passes getData().get(1) to selZhuandan.
                sellingShopZhuandanListAdapter.setmSelIndex(i);
                sellingShopZhuandanListAdapter.notifyDataSetChanged();
                mActivity.selZhuandan(sellingShopZhuandanListAdapter.getData().get(i));
            }
        });
    }

    /**
     * Set in initView and used by the row click listener to reach the host.
     */
    private SellingShopNewActivity mActivity;

    /**
     * The last list handed to setNewData, kept so initView can build the adapter from it if the
     * data came first.
     */
    private List<VersionUserSalesVo> mDatas;

    /**
     * Always caches the list; only when the adapter exists does it reset the selection to 0 and
     * replace the shown rows, so an early call takes effect through initView instead.
     */
    public void setNewData(List<VersionUserSalesVo> result) {
        mDatas = result;
        if (sellingShopZhuandanListAdapter != null) {
            sellingShopZhuandanListAdapter.setmSelIndex(0);
            sellingShopZhuandanListAdapter.setNewData(result);
            sellingShopZhuandanListAdapter.notifyDataSetChanged();
        }
    }
}

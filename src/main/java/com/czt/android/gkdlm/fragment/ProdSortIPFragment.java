/*
 * Shows two lists of IP entries and opens a works list filtered by the chosen ones. initView
 * builds a vertical list and a wrapping flexbox list, each backed by its own adapter and both
 * empty at first. initData asks the presenter for both data sets, and showIPListData and
 * showAllIPListData each replace one adapter's contents. Clicks in either list start
 * WorksListActivity with an integer list under the same extra key, so that activity gets one shape
 * of data from both.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.WorksListActivity;
import com.czt.android.gkdlm.adapter.ProdSortIPAdapter;
import com.czt.android.gkdlm.adapter.ProdSortIPMoreAdapter;
import com.czt.android.gkdlm.bean.IPVo;
import com.czt.android.gkdlm.presenter.ProdSortIPPresenter;
import com.czt.android.gkdlm.views.ProdSortIPMvpView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProdSortIPFragment extends BaseMvpFragment<ProdSortIPMvpView, ProdSortIPPresenter> implements ProdSortIPMvpView{

    /**
     * Set in onCreateView and released in onDestroyView; a second unbind throws, so each view
     * creation needs its own bind.
     */
    Unbinder unbinder;

    private ProdSortIPAdapter prodSortIPAdapter;

    @BindView(R.id.recyclerView_hotip)
    RecyclerView recyclerViewHotip;
    @BindView(R.id.recyclerView_moreip)
    RecyclerView recyclerViewMoreip;

    private ProdSortIPMoreAdapter prodSortIPMoreAdapter;


    public ProdSortIPFragment() {
        // Required empty public constructor
    }

    @Override
    public ProdSortIPPresenter initPresenter() {
        return new ProdSortIPPresenter();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_prod_sort_ip, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the two annotated list fields from the view the base class returned; they stay
        // null before this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        // A null list makes the adapter start empty; its data arrives through showIPListData.
        prodSortIPAdapter = new ProdSortIPAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerViewHotip.setLayoutManager(layoutManager);
        recyclerViewHotip.setAdapter(prodSortIPAdapter);

        // Twenty-seven color strings in nine rows of three, handed to the all-IP adapter along
        // with its data.
        List<String> color_list = new ArrayList<>(Arrays.asList(
                "#E6FFFB","#B5F5EC" ,"#87E8DE",
                "#E6F7FF","#BAE7FF" ,"#91D5FF",
                "#F0F5FF","#D6E4FF" ,"#ADC6FF",
                "#F9F0FF","#EFDBFF" ,"#D3ADF7",
                "#FFF0F6","#FFD6E7" ,"#FFADD2",
                "#FFF2E8","#FFD8BF" ,"#FFBB96",
                "#FFFBE6","#FFF1B8" ,"#FFE58F",
                "#FEFFE6","#FFFFB8" ,"#FFFB8F",
                "#F6FFED","#D9F7BE" ,"#B7EB8F"
        ));

        prodSortIPMoreAdapter = new ProdSortIPMoreAdapter(null,color_list);
        // Items run left to right, wrap onto a new line when a row is full, and pack toward the
        // start of each line.
        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager(baseData.mContext);
        layoutManager2.setFlexDirection(FlexDirection.ROW);
        layoutManager2.setFlexWrap(FlexWrap.WRAP);
        layoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewMoreip.setAdapter(prodSortIPMoreAdapter);
        recyclerViewMoreip.setLayoutManager(layoutManager2);
        // Turns off nested scrolling for this list, so it does not take part in nested scrolling
        // with an enclosing scrolling parent.
        recyclerViewMoreip.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each of the two show methods touches only its own adapter, so the two results may be
        // applied in any order.
        mPresenter.findHotIP();
        mPresenter.findAllIp();
    }

    @Override
    protected void initListener() {
        super.initListener();
        prodSortIPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(baseData.mContext,WorksListActivity.class);
                // A hot entry carries its own list of IP ids, which is passed whole.
                intent.putIntegerArrayListExtra("ip_id_tag_list",prodSortIPAdapter.getData().get(position).getIps());
                startActivity(intent);
            }
        });
        prodSortIPMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An entry in the full list has one id, so it is wrapped in a one-element list to
                // match what the hot list sends; for example, id 7 becomes [7].
                ArrayList<Integer> ipIds = new ArrayList<>();
                ipIds.add(prodSortIPMoreAdapter.getData().get(position).getId());

                Intent intent=new Intent(baseData.mContext,WorksListActivity.class);
                intent.putIntegerArrayListExtra("ip_id_tag_list",ipIds);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showIPListData(List<IPVo> ipVoList) {
        prodSortIPAdapter.setNewData(ipVoList);
    }

    @Override
    public void showFailMsg(String failmsg) {
        // Failure text is shown as a toast, and the lists keep whatever they held.
        baseData.showToast(failmsg);
    }

    @Override
    public void showAllIPListData(List<IPVo> ipVoList) {
        prodSortIPMoreAdapter.setNewData(ipVoList);
    }
}

/*
 * Shows a paged list of followed shops or studios, picked by the "attention_type" argument, and
 * lets the user open an entry or toggle following it. The fragment asks MyAttentionShopPresenter
 * for pages. The presenter answers through the view callbacks: showAttentionList replaces or
 * appends rows, and showLoadMoreEnd or showLoadMoreComplete tell the adapter whether another page
 * may be requested. mPageNum and mType are shared by the first load, load-more and the click
 * handlers, so mType has to be set before any click or load-more runs.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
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
import com.czt.android.gkdlm.activity.HomeStudioActivity;
import com.czt.android.gkdlm.activity.ShopMainActivity;
import com.czt.android.gkdlm.adapter.MyAttentionAdapter;
import com.czt.android.gkdlm.bean.Attention;
import com.czt.android.gkdlm.presenter.MyAttentionShopPresenter;
import com.czt.android.gkdlm.views.MyAttentionShopMvpView;

import java.util.List;

public class MyAttentionShopFragment extends BaseMvpFragment<MyAttentionShopMvpView, MyAttentionShopPresenter>
        implements MyAttentionShopMvpView {

    /**
     * Filled by ButterKnife in onCreateView and released through unbinder in onDestroyView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Starts at 1, goes back to 1 whenever the first page is requested, and otherwise only
     * grows on load-more; the first request passes true so its result replaces the list instead
     * of appending.
     */
    private int mPageNum = 1;
    /**
     * Created in initView with no data, so the list stays empty until the first page arrives;
     * every handler and callback below reads rows from its getData().
     */
    private MyAttentionAdapter attentionAdapter;
    /**
     * Only an exact "SHOP" selects shop behaviour; every other value is treated as a studio, both
     * when opening a row and when following.
     */
    private String mType;


    @Override
    public MyAttentionShopPresenter initPresenter() {
        return new MyAttentionShopPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        attentionAdapter = new MyAttentionAdapter(null);
        LinearLayoutManager llm = new LinearLayoutManager(baseData.mContext);
        recyclerView.setAdapter(attentionAdapter);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerItemDecoration(baseData.mContext, DividerItemDecoration.VERTICAL));
        // The first page is requested as soon as the adapter is attached, so showAttentionList
        // always has an adapter to fill.
        initData();
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null; the handlers call mType.equals, so a missing
        // "attention_type" would fail on the first tap.
        mType = getArguments().getString("attention_type");
        mPageNum = 1;
        mPresenter.getAttentionList(mType, mPageNum, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        attentionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number grows before the request, so the first scroll after page 1 asks
                // for page 2 with false, and showAttentionList appends it under the rows already
                // shown.
                mPageNum++;
                mPresenter.getAttentionList(mType, mPageNum, false);
            }
        }, recyclerView);
        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // A shop row opens ShopMainActivity with both id and name; any other type opens
                // HomeStudioActivity with only the id.
                if (mType.equals("SHOP")) {
                    intent.setClass(baseData.mContext, ShopMainActivity.class);
                    intent.putExtra("shop_id_tag", attentionAdapter.getData().get(position).getObjectId());
                    intent.putExtra("shop_name_tag", attentionAdapter.getData().get(position).getName());
                } else {
                    intent.setClass(baseData.mContext, HomeStudioActivity.class);
                    intent.putExtra("work_room_id", attentionAdapter.getData().get(position).getObjectId());
                }
                startActivity(intent);
            }
        });
        attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_focus:
                        // The flag is flipped and the row redrawn before the presenter call, so
                        // the button changes at once without waiting for the request.
                        if (attentionAdapter.getData().get(position).isFocus()) {
                            attentionAdapter.getData().get(position).setFocus(false);
                            attentionAdapter.notifyItemChanged(position);
                            // mType is mapped to the type sent with the request: "SHOP" stays
                            // "SHOP", and anything else becomes "STUDIO".
                            if (mType.equals("SHOP")) {
                                mPresenter.deleteFollow("SHOP", attentionAdapter.getData().get(position).getObjectId());
                            } else {
                                mPresenter.deleteFollow("STUDIO", attentionAdapter.getData().get(position).getObjectId());
                            }
                        } else {
                            attentionAdapter.getData().get(position).setFocus(true);
                            attentionAdapter.notifyItemChanged(position);
                            if (mType.equals("SHOP")) {
                                mPresenter.addFollow("SHOP", attentionAdapter.getData().get(position).getObjectId());
                            } else {
                                mPresenter.addFollow("STUDIO", attentionAdapter.getData().get(position).getObjectId());
                            }
                        }
                        break;

                }
            }
        });
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_myattention_shop, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super.onCreateView, so it has to come after that
        // call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void showAttentionList(List<Attention> shopAttentionList, boolean isNeedData) {
        // True only for the first-page request from initData, which replaces the list; load-more
        // passes false and appends.
        if (isNeedData) {
            attentionAdapter.setNewData(shopAttentionList);
        } else {
            attentionAdapter.addData(shopAttentionList);
        }
    }

    @Override
    public void showLoadMoreEnd(String msg) {
        // msg is not used. loadMoreEnd stops further load-more requests, while loadMoreComplete
        // below only ends the current load and allows the next one.
        attentionAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete(String msg) {
        attentionAdapter.loadMoreComplete();
    }
}

/*
 * Loads and lists the NowSellingShopInfo items for one work room and state and handles their buy
 * buttons. initView reads the room id and state from the arguments and sets up an empty adapter,
 * and initData passes both values to the presenter's findProd2Works. The presenter answers through
 * showDatas, which fills the list and reports its size to SellingShopListActivity. A buy tap needs
 * a login, then opens the item's click URL in an external app through a taobao scheme, falls back
 * to the activity's openClickUrl if that throws, or opens ProdDetailActivity when the item has no
 * TaobaoShopWorks.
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
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.SellingShopListActivity;
import com.czt.android.gkdlm.adapter.SellingShopItemAdapter;
import com.czt.android.gkdlm.bean.NowSellingShopInfo;
import com.czt.android.gkdlm.presenter.SellingShopXinPinPresenter;
import com.czt.android.gkdlm.views.SellingShopXinPinMvpView;

import java.util.List;

/**
 * 在售
 */
public class SellingShopXinPinFragment extends BaseMvpFragment<SellingShopXinPinMvpView, SellingShopXinPinPresenter> implements SellingShopXinPinMvpView {

    /**
     * Read from the "work_state" argument, default 0, and sent with mWorkId to the presenter.
     */
    private int mState;

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_selling_shop_xinpin, null);
    }

    @Override
    public SellingShopXinPinPresenter initPresenter() {
        return new SellingShopXinPinPresenter();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private SellingShopItemAdapter mShopItemAdapter;


    @Override
    protected void initView(View parentView) {
        hideToolBar();
        // getArguments() must not be null, so the fragment has to be created with a Bundle; a
        // missing key gives 0.
        mWorkId = getArguments().getInt("work_room_id", 0);
        mState = getArguments().getInt("work_state", 0);
        // Starts empty and is filled only by showDatas.
        mShopItemAdapter = new SellingShopItemAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mShopItemAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the id and state read from the arguments in initView.
        mPresenter.findProd2Works(mState, mWorkId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the tv_buy child is handled; taps on other child views do nothing.
        mShopItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_buy:
                        // Without a login the tap ends here.
                        if (!baseData.checkLogin(true))
                            return;
                        // Items with TaobaoShopWorks open their click URL outside the app; the
                        // rest open the in-app detail page.
                        if (mShopItemAdapter.getData().get(i).getTaobaoShopWorks() != null) {
                            try {
                                Intent intent = Intent.parseUri(mShopItemAdapter.getData().get(i).getTaobaoShopWorks().getClickUrl().replace("https", "taobao"), Intent.URI_INTENT_SCHEME);
                                //跳转到手机淘宝
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                // BROWSABLE plus a null component makes the system pick an app
                                // that handles the scheme, not a component named inside the URI.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                if (intent != null) {
                                    // If no app handles the scheme, or the URL cannot be parsed,
                                    // the exception is caught and the unmodified https URL goes to
                                    // the host's openClickUrl.
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                ((SellingShopListActivity) getActivity()).openClickUrl(mShopItemAdapter.getData().get(i).getTaobaoShopWorks().getClickUrl());
                            }

                        } else {
                            // Opens the detail page with the item's guid under the "prodid" extra.
                            Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                            intent.putExtra("prodid", mShopItemAdapter.getData().get(i).getGuid());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Read from the "work_room_id" argument in initView, default 0.
     */
    private int mWorkId;

    /**
     * Replaces the adapter's list and reports its size to the host, which must be
     * SellingShopListActivity; a null result throws at size().
     */
    @Override
    public void showDatas(List<NowSellingShopInfo> result) {
        mShopItemAdapter.setNewData(result);
        ((SellingShopListActivity) getActivity()).setXinpinNum(result.size());
    }

}

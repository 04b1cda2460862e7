/*
 * Lists all shops in a two-column grid with paged loading. initData asks the presenter for page 1,
 * and each load-more request increments mPageNum and asks for the next page. showShopList replaces
 * the adapter data on page 1 and appends on later pages, while showLoadMoreEnd and showLoadMoreCom
 * close or reopen the load-more state. Tapping a shop opens ShopMainActivity with its id and name;
 * tapping one of its two pictures opens ProdDetailActivity for the first or second product when
 * that product exists.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.AllShopListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.ShopSalesVo;
import com.czt.android.gkdlm.receiver.AllShopListPresenter;
import com.czt.android.gkdlm.views.AllShopListMvpView;

import java.util.List;

public class AllShopListActivity extends BaseMvpActivity<AllShopListMvpView, AllShopListPresenter> implements AllShopListMvpView {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private AllShopListAdapter allShopListAdapter;
    /**
     * Current page, starting at 1; showShopList compares it with 1 to decide between replacing and
     * appending.
     */
    private Integer mPageNum = 1;
    @Override
    public AllShopListPresenter initPresenter() {
        return new AllShopListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_shop_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Starts with no data; the grid fills when the first page reaches showShopList.
        allShopListAdapter = new AllShopListAdapter(null);

        // Two spans give the two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseData.mContext, 2);
        recyclerview.setAdapter(allShopListAdapter);
        recyclerview.setLayoutManager(gridLayoutManager);
    }

    private void initData() {
        mPresenter.getAllShop(mPageNum);
    }

    private void initListener() {

        allShopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, ShopMainActivity.class);
                // The extras are keyed by these strings, so the receiving screen must read the
                // same keys.
                intent.putExtra("shop_id_tag",allShopListAdapter.getData().get(position).getId());
                intent.putExtra("shop_name_tag",allShopListAdapter.getData().get(position).getName());
                startActivity(intent);
            }
        });

        allShopListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so after page 1 the first scroll to the end asks
                // for page 2, and its result is appended because mPageNum is no longer 1.
                mPageNum++;
                mPresenter.getAllShop(mPageNum);
            }
        }, recyclerview);

        allShopListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_pic1:
                        // The first picture needs at least one product; a null or empty list makes
                        // the tap do nothing.
                        if(allShopListAdapter.getData().get(position).getProds()!=null&&allShopListAdapter.getData().get(position).getProds().size()>0){
                            Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                            intent.putExtra("prodid",allShopListAdapter.getData().get(position).getProds().get(0).getId());
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_pic2:
                        // The second picture needs at least two products; for a shop with one
                        // product, a tap here does nothing.
                        if(allShopListAdapter.getData().get(position).getProds()!=null&&allShopListAdapter.getData().get(position).getProds().size()>1){
                            Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                            intent.putExtra("prodid",allShopListAdapter.getData().get(position).getProds().get(1).getId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void showShopList(List<ShopSalesVo> list) {
        // Page 1 replaces the data, so calling getAllShop(1) again refreshes the list instead of
        // duplicating it.
        if(mPageNum == 1){
            allShopListAdapter.setNewData(list);
        }else {
            allShopListAdapter.addData(list);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // Stops further load-more requests; the true argument hides the load-more footer.
        allShopListAdapter.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreCom() {
        // Marks the current page as loaded so the next scroll to the end can trigger another
        // request.
        allShopListAdapter.loadMoreComplete();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        // Title text supplied to the base activity for this screen.
        return "全部代理商";
    }
}

/*
 * Paged list of the user's collected items, with an empty-state layout. onCreate hides the
 * toolbar, then initData creates the adapter before initListener attaches load-more and item-click
 * listeners to it; that order matters because initListener dereferences adapter. onResume either
 * reloads page 1 or, once later pages have been loaded, re-checks only the last tapped item. A
 * tapped item opens the product or work detail screen depending on its type.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.MyCollectionAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.Collection;
import com.czt.android.gkdlm.presenter.MyCollectionPresenter;
import com.czt.android.gkdlm.views.MyCollectionView;

import java.util.LinkedList;
import java.util.List;

public class MyCollectionActivity extends BaseMvpActivity<MyCollectionView, MyCollectionPresenter> implements MyCollectionView {
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.layout_no)
    FrameLayout layout_no;
    private MyCollectionAdapter adapter;
    /**
     * Number of the last requested page. It starts at 1 and grows with each load-more; it decides
     * whether results replace the list or are appended, and which path onResume takes.
     */
    private int mPageNum = 1;
    /**
     * Position of the last tapped item, used in refreshCollectionList to pick the entry to
     * re-check and possibly remove.
     */
    private int handle_position = 0;

    @Override
    public MyCollectionPresenter initPresenter() {
        return new MyCollectionPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_my_collection);
        initView();
        initData();
        initListener();
    }

    @OnClick({R.id.img_back})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
        }
    }

    private void initView() {

    }

    private void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so showCollectionList sees a value above 1 and
                // appends instead of replacing.
                mPageNum++;
                mPresenter.getCollectionList(mPageNum);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handle_position = position;
                Collection collection = (Collection) adapter.getData().get(position);
                // Calling equals on the literal is safe when getType() is null. Any type other
                // than "PROD", null included, opens the work detail screen.
                if ("PROD".equals(collection.getType())) {
                    Intent intent = new Intent(baseData.mContext,ProdDetailActivity.class);
                    intent.putExtra("prodid",collection.getProdId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                    intent.putExtra("guid", collection.getProdId());
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        adapter = new MyCollectionAdapter(new LinkedList<Collection>());
        LinearLayoutManager manager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        // If only page 1 has been loaded, the first page is requested again. After page 2 or
        // later, only the item at handle_position is refreshed, so the loaded pages are kept.
        if(mPageNum == 1){
            mPresenter.getCollectionList(mPageNum);
        }else{
            mPresenter.refreshCollectionList(handle_position);
        }
    }

    @Override
    public void showCollectionList(List<Collection> data) {
        hideLoading();
        // Page 1 replaces the adapter's data; later pages are added to the end.
        if (mPageNum == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // The empty layout shows when the adapter holds no items. INVISIBLE hides it but keeps its
        // layout space.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            layout_no.setVisibility(View.VISIBLE);
        } else {
            layout_no.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshCollectionList(List<Collection> data) {
        hideLoading();
        // The tapped entry is removed if the refresh returns nothing, or if its first item's
        // prodId does not match the entry at handle_position under !=.
        if (data == null || data.size() == 0) {
            adapter.remove(handle_position);
        } else if (data.get(0).getProdId() != adapter.getData().get(handle_position).getProdId()) {
            adapter.remove(handle_position);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter there are no further pages, so load-more stops asking.
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        // Marks the current page as done and leaves load-more active for the next page.
        adapter.loadMoreComplete();
    }
}

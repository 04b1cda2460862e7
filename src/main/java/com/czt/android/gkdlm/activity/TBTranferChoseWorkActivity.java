/*
 * Shows a list of categories and a three-column grid of studios for the selected category, and
 * opens a works list from a studio tap or a search. On start the presenter is asked for
 * categories, and its callback showProdSortData selects the first category, stores its code in
 * mCode and requests studios for that code, ten per page. mCode and mPageNum are shared by the
 * category tap handler, the load-more handler and showStudio. showStudio replaces the grid when
 * mPageNum is 1 and appends otherwise, so every fresh request must set mPageNum to 1 first.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.TBTranferChoseTypeItemAdapter;
import com.czt.android.gkdlm.adapter.TbTranferChoseWorkItemAdatper;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.bean.WorkStudioInfoVo;
import com.czt.android.gkdlm.presenter.TBTranferChoseWorkPresenter;
import com.czt.android.gkdlm.views.TBTranferChoseWorkMvpView;
import com.czt.android.gkdlm.widget.ClearAllEditText;

import java.util.List;

public class TBTranferChoseWorkActivity extends BaseMvpActivity<TBTranferChoseWorkMvpView, TBTranferChoseWorkPresenter> implements TBTranferChoseWorkMvpView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    ClearAllEditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    private TBTranferChoseTypeItemAdapter tbTranferChoseTypeItemAdapter;
    private TbTranferChoseWorkItemAdatper mAdatper;
    /**
     * Current page of studios, starting at 1; load-more raises it and a category change sets it
     * back to 1, and showStudio reads it to choose between replacing and appending.
     */
    private int mPageNum = 1;
    /**
     * Code of the selected category; it stays null until showProdSortData runs and is then sent
     * with every studio page request.
     */
    private String mCode;

    @Override
    public TBTranferChoseWorkPresenter initPresenter() {
        return new TBTranferChoseWorkPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbtranfer_chose_work);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        hideToolBar();

        // Both adapters start with no data and are filled later through setNewData from the
        // presenter callbacks.
        tbTranferChoseTypeItemAdapter = new TBTranferChoseTypeItemAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(tbTranferChoseTypeItemAdapter);

        mAdatper = new TbTranferChoseWorkItemAdatper(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseData.mContext, 3);
        recyclerView1.setAdapter(mAdatper);
        recyclerView1.setLayoutManager(gridLayoutManager);

    }

    private void initData() {
        // Only requests the categories; studios are requested from showProdSortData once the
        // categories arrive.
        mPresenter.findWithoutRoot();
    }

    private void initLisenter() {
        tbTranferChoseTypeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the category that is already selected returns early, so the grid is not
                // reloaded and the page count is kept.
                if (tbTranferChoseTypeItemAdapter.getCurrentIndex() == position) {
                    return;
                }
                tbTranferChoseTypeItemAdapter.setCurrentIndex(position);
                tbTranferChoseTypeItemAdapter.notifyDataSetChanged();
                mCode = tbTranferChoseTypeItemAdapter.getData().get(position).getCode();
                // For example, after pages 1 to 3 were loaded for one category, tapping another
                // sends page 1, and showStudio replaces the grid instead of appending to the old
                // studios.
                mPageNum = 1;
                mPresenter.findWorkRoomListByCategory(mCode, mPageNum, 10);
            }
        });

        mAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, TbTranferWorkListActivity.class);
                intent.putExtra("search_str", "");
                intent.putExtra("studio_id", mAdatper.getData().get(position).getId());
                // The category code is read from the adapter's current index at tap time rather
                // than from mCode.
                intent.putExtra("category_code", tbTranferChoseTypeItemAdapter.getData().get(tbTranferChoseTypeItemAdapter.getCurrentIndex()).getCode());

                startActivity(intent);
            }
        });


        mAdatper.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter goes up before the request, so with page 1 shown the next request is
                // page 2, and showStudio appends it because mPageNum is no longer 1.
                mPageNum++;
                mPresenter.findWorkRoomListByCategory(mCode, mPageNum, 10);
            }
        }, recyclerView1);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for any other action leaves
                // it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = etSearch.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(TBTranferChoseWorkActivity.this);

                    Intent intent = new Intent(baseData.mContext, TbTranferWorkListActivity.class);
                    // A search starts the list with only the trimmed text, without a studio id or
                    // category code.
                    intent.putExtra("search_str", search);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The search field is also routed here, but the switch has no case for it, so its clicks do
     * nothing in this method.
     */
    @OnClick({R.id.iv_back,R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showProdSortData(List<ProdSortTypeChild> data) {
        tbTranferChoseTypeItemAdapter.setNewData(data);
        tbTranferChoseTypeItemAdapter.setCurrentIndex(0);
        // Reading index 0 assumes the category list is not empty; an empty list throws
        // IndexOutOfBoundsException here.
        mCode = tbTranferChoseTypeItemAdapter.getData().get(0).getCode();
        mPresenter.findWorkRoomListByCategory(mCode, mPageNum, 10);
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter no further pages follow, so load-more stops firing for this list.
        mAdatper.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreCom() {
        mAdatper.loadMoreComplete();
    }

    @Override
    public void showStudio(List<WorkStudioInfoVo> data) {
        if (mPageNum == 1) {
            mAdatper.setNewData(data);
        } else {
            mAdatper.addData(data);
        }
    }
}

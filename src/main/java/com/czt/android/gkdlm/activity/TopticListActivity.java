/*
 * Lists topics matching a search text, page by page, and opens a topic's detail screen when one is
 * tapped. Every change to the search box resets to page 1 and requests a fresh list, and scrolling
 * to the end asks for the next page with the same text. The presenter answers through
 * showDataList, which replaces or appends rows. It also calls showLoadMoreEnd or
 * showLoadMoreComplete to tell the adapter whether more pages remain.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ChoseTopicListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.TopicVo;
import com.czt.android.gkdlm.presenter.TopticListPresenter;
import com.czt.android.gkdlm.views.TopticListMvpView;

import java.util.List;

public class TopticListActivity extends BaseMvpActivity<TopticListMvpView, TopticListPresenter> implements TopticListMvpView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page last requested; load-more raises it, and each new search text resets it to 1.
     */
    private int mPageNum = 1;
    private ChoseTopicListAdapter choseTopicListAdapter;
    /**
     * Search text of the current list, kept so load-more pages match it; empty at start.
     */
    private String mSearchStr;

    @Override
    public TopticListPresenter initPresenter() {
        return new TopticListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toptic_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        hideToolBar();
        choseTopicListAdapter = new ChoseTopicListAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m.mContext);
        recyclerView.setAdapter(choseTopicListAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        mSearchStr = "";
        // The first request uses the empty search text, a page size of ten and the refresh flag.
        mPresenter.getTopicList(mSearchStr, mPageNum, 10, true);
    }

    private void initLisenter() {
        choseTopicListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                mPresenter.getTopicList(mSearchStr, mPageNum, 10, false);
            }
        }, recyclerView);
        choseTopicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the topic word as name and its id as topic_id, the two extras
                // TopicDetailActivity reads.
                Intent intent = new Intent(m.mContext, TopicDetailActivity.class);
                intent.putExtra("name", choseTopicListAdapter.getData().get(position).getWord());
                intent.putExtra("topic_id", choseTopicListAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new search starts over at page 1 and replaces the list; the trimmed text is
                // stored for later load-more requests.
                mPageNum = 1;
                mSearchStr = s.toString().trim();
                mPresenter.getTopicList(s.toString().trim(), mPageNum, 10, true);
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    public void showLoadMoreEnd() {
        choseTopicListAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        choseTopicListAdapter.loadMoreComplete();
    }

    @Override
    public void showDataList(List<TopicVo> data, boolean isRefresh) {
        // A null list changes nothing; otherwise a refresh replaces the rows and later pages are
        // appended.
        if (data != null) {
            if (isRefresh) {
                choseTopicListAdapter.setNewData(data);
            } else {
                choseTopicListAdapter.addData(data);
            }

        }
    }
}

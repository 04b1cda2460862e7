/*
 * Shows a searchable, paged topic list and returns the chosen topic's word to the caller as a
 * result. onCreate binds the views, builds the adapter with an optional header row, and loads page
 * 1 for an empty search string. It then wires load-more, item clicks and a text watcher that
 * queries again on every edit. mSearchStr and mPageNum are shared between the watcher and
 * load-more, so later pages follow the latest query. The presenter answers through showDataList
 * and the two load-more callbacks.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ChoseTopicListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.TopicVo;
import com.czt.android.gkdlm.presenter.ChoseTopicPresenter;
import com.czt.android.gkdlm.views.ChoseTopicMvpView;

import java.util.List;

public class ChoseTopicActivity extends BaseMvpActivity<ChoseTopicMvpView, ChoseTopicPresenter> implements ChoseTopicMvpView {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChoseTopicListAdapter choseTopicListAdapter;

    /**
     * Page cursor, set to 1 on each text change and incremented by load-more.
     */
    private int mPageNum = 1;
    private LinearLayout ll_header;
    /**
     * Read from the "is_show_header" extra, and false when the caller omits it.
     */
    private boolean isShowHeader;
    /**
     * Last trimmed search text. Load-more reuses it so that page 2 belongs to the same query as
     * page 1.
     */
    private String mSearchStr;

    @Override
    public ChoseTopicPresenter initPresenter() {
        return new ChoseTopicPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_topic);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        hideToolBar();
        isShowHeader = getIntent().getBooleanExtra("is_show_header", false);
        choseTopicListAdapter = new ChoseTopicListAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setAdapter(choseTopicListAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // The header is always inflated and wired, but it is added to the list only when
        // isShowHeader is true.
        View headerView = LayoutInflater.from(baseData.mContext).inflate(R.layout.header_chose_topic_rv, null);
        ll_header = headerView.findViewById(R.id.ll_header);
        // Header clicks go to onViewClicked, whose ll_header case returns an empty topic name.
        ll_header.setOnClickListener(this::onViewClicked);
        if (isShowHeader) {
            choseTopicListAdapter.addHeaderView(headerView);
        }
    }

    private void initData() {
        mSearchStr = "";
        // Refresh true, so the first page replaces the adapter's empty list.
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
                Intent intent = new Intent();
                intent.putExtra("topic_name", choseTopicListAdapter.getData().get(position).getWord());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit restarts at page 1 and refreshes, e.g. typing "ab" sends two
                // requests, first for "a" and then for "ab".
                mPageNum = 1;
                // Stored before the request, so any later load-more uses this same text.
                mSearchStr = editable.toString().trim();
                mPresenter.getTopicList(editable.toString().trim(), mPageNum, 10, true);
            }
        });
    }


    @OnClick({R.id.et_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The result carries an empty topic name, unlike item clicks, which carry the item's
            // word.
            case R.id.ll_header:
                Intent intent = new Intent();
                intent.putExtra("topic_name", "");
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Taps on the search field fall through with no action.
            case R.id.et_search:
                break;
            case R.id.tv_cancel:
                // Cancel finishes without setResult, so the caller receives the default cancelled
                // result.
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
    public void showDataList(List<TopicVo> list, boolean isRefresh) {
        // A null list is ignored, which leaves the current rows and the load-more state unchanged.
        if (list != null) {
            if (isRefresh) {
                // An empty refresh shows one synthetic row whose word is the typed text and whose
                // newWord is a prompt. Picking that row returns the typed text through getWord.
                if (list.size() == 0) {
                    TopicVo topicVo = new TopicVo();
                    topicVo.setWord(etSearch.getText().toString().trim());
                    topicVo.setNewWord("没有参与的话题？点击创建新话题");
                    // The backing list is cleared directly and notifyDataSetChanged is then
                    // called, so the old results are replaced by the single row.
                    choseTopicListAdapter.getData().clear();
                    choseTopicListAdapter.addData(topicVo);
                    choseTopicListAdapter.notifyDataSetChanged();
                } else {
                    choseTopicListAdapter.setNewData(list);
                }
            } else {
                // Later pages are appended after the existing rows.
                choseTopicListAdapter.addData(list);
            }
        }
    }
}

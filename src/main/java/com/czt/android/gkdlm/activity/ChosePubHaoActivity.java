/*
 * Lets the user search a paged list of AuthorVo items, pick one and return it to the caller as an
 * activity result. onCreate binds the views, wires the adapter, requests page 1 for the current
 * search text and then installs the listeners. The presenter answers through showData,
 * showLoadMoreEnd and showLoadMoreCom. mPageNum is the shared page cursor: load-more increments
 * it, a search action resets it to 1, and every request asks for 10 items.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ChosePubHaoItemAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AuthorVo;
import com.czt.android.gkdlm.presenter.ChosePubHaoPresenter;
import com.czt.android.gkdlm.views.ChosePubHaoMvpView;

import java.io.Serializable;
import java.util.List;

public class ChosePubHaoActivity extends BaseMvpActivity<ChosePubHaoMvpView, ChosePubHaoPresenter> implements ChosePubHaoMvpView {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChosePubHaoItemAdapter mChosePubHaoItemAdapter;

    /**
     * Next page to request. It counts from 1 and is reset only by initData or a search action.
     */
    private int mPageNum = 1;

    @Override
    public ChosePubHaoPresenter initPresenter() {
        return new ChosePubHaoPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_pub_hao);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }


    private void initView() {
        // Starts with no data; rows arrive later through showData.
        mChosePubHaoItemAdapter = new ChosePubHaoItemAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setAdapter(mChosePubHaoItemAdapter);
        recyclerView.setLayoutManager(layoutManager);
    }


    private void initData() {
        mPageNum = 1;
        // The refresh flag is false here, so the first page is appended to the still-empty
        // adapter.
        mPresenter.findAuthorByName(etSearch.getText().toString().trim(), mPageNum, 10,false);
    }

    private void initLisenter() {
        mChosePubHaoItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor is incremented before the request, so after page 1 the next load asks
                // for page 2 with the same search text.
                mPageNum++;
                mPresenter.findAuthorByName(etSearch.getText().toString().trim(), mPageNum, 10,false);
            }
        }, recyclerView);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    // Refresh true makes showData replace the list instead of appending, so
                    // results from the previous query are dropped.
                    mPresenter.findAuthorByName(etSearch.getText().toString().trim(), mPageNum, 10, true);
                    KeyboardUtils.hideSoftInput(ChosePubHaoActivity.this);
                }
                // Returning false leaves the editor action to its default handling.
                return false;
            }
        });
        mChosePubHaoItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The caller reads the chosen item under "authorvo". The cast fails at runtime
                // unless the item is Serializable.
                intent.putExtra("authorvo", (Serializable) mChosePubHaoItemAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void showData(List<AuthorVo> list, boolean isRefresh) {
        // A refresh replaces the adapter's rows; otherwise the page is appended, e.g. page 2's 10
        // items follow page 1's.
        if (isRefresh) {
            mChosePubHaoItemAdapter.setNewData(list);
        } else {
            mChosePubHaoItemAdapter.addData(list);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter there are no more pages, so it stops requesting load-more.
        mChosePubHaoItemAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreCom() {
        // Ends the current load-more so further scrolling can request the next page.
        mChosePubHaoItemAdapter.loadMoreComplete();
    }
}

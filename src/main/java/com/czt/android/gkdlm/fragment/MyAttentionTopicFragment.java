/*
 * Shows a paged list of followed topics and lets the user open a topic or toggle following it.
 * Every request goes to MyAttentionTopicPresenter with the fixed type "TOPIC". The presenter
 * answers through showAttentionList, which replaces or appends rows, and through showLoadMoreEnd
 * or showLoadMoreComplete, which tell the adapter whether the next scroll may load another page.
 * mPageNum is shared by the first load and load-more.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.czt.android.gkdlm.activity.TopicDetailActivity;
import com.czt.android.gkdlm.adapter.MyAttTopicAdapter;
import com.czt.android.gkdlm.bean.Attention;
import com.czt.android.gkdlm.presenter.MyAttentionTopicPresenter;
import com.czt.android.gkdlm.views.MyAttentionTopicMvpView;

import java.util.List;

public class MyAttentionTopicFragment extends BaseMvpFragment<MyAttentionTopicMvpView, MyAttentionTopicPresenter>
        implements MyAttentionTopicMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Only ever incremented here; initData does not set it back, so the first request uses
     * whatever value it holds, which is 1 for a new fragment.
     */
    private int mPageNum = 1;
    private MyAttTopicAdapter myAttTopicAdapter;

    @Override
    public MyAttentionTopicPresenter initPresenter() {
        return new MyAttentionTopicPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        // Starts empty, and rows come only from showAttentionList. Unlike the shop list, no
        // divider is added and initView does not start the load itself.
        myAttTopicAdapter = new MyAttTopicAdapter(null);
        LinearLayoutManager llm = new LinearLayoutManager(baseData.mContext);
        recyclerView.setAdapter(myAttTopicAdapter);
        recyclerView.setLayoutManager(llm);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_myattention_topic, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // Passing true marks a first-page request, so showAttentionList replaces the rows instead
        // of appending them.
        mPresenter.getAttentionList("TOPIC", mPageNum, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        myAttTopicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request: after page 1, the next scroll asks for page 2
                // with false, and those rows are appended.
                mPageNum++;
                mPresenter.getAttentionList("TOPIC", mPageNum, false);
            }
        }, recyclerView);
        myAttTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The "name" and "topic_id" extras are read from the tapped row in the adapter's
                // data.
                Intent intent = new Intent(baseData.mContext, TopicDetailActivity.class);
                intent.putExtra("name", myAttTopicAdapter.getData().get(position).getName());
                intent.putExtra("topic_id", myAttTopicAdapter.getData().get(position).getObjectId());
                startActivity(intent);
            }
        });
        myAttTopicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_follow:
                        // The flag is flipped and the row redrawn before the presenter call, so
                        // the button shows the new state at once.
                        if (myAttTopicAdapter.getData().get(position).isFocus()) {
                            myAttTopicAdapter.getData().get(position).setFocus(false);
                            myAttTopicAdapter.notifyItemChanged(position);
                            mPresenter.deleteFollow("TOPIC", myAttTopicAdapter.getData().get(position).getObjectId());
                        } else {
                            myAttTopicAdapter.getData().get(position).setFocus(true);
                            myAttTopicAdapter.notifyItemChanged(position);
                            mPresenter.addFollow("TOPIC", myAttTopicAdapter.getData().get(position).getObjectId());
                        }
                        break;
                }
            }
        });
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
    public void showLoadMoreEnd() {
        // Stops further load-more requests; loadMoreComplete below ends only the current load and
        // allows the next scroll to ask again.
        myAttTopicAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        myAttTopicAdapter.loadMoreComplete();
    }

    @Override
    public void showAttentionList(List<Attention> topicAttentionList, boolean isNeedData) {
        if (isNeedData) {
            myAttTopicAdapter.setNewData(topicAttentionList);
        } else {
            myAttTopicAdapter.addData(topicAttentionList);
        }
    }
}

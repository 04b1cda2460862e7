/*
 * Lists users fetched for the signed-in user's id in pages of 10, opens a user's dynamics on tap,
 * and toggles follow status from each row. initData loads page 1 as a refresh, the adapter's
 * load-more listener asks for the next page number, and the presenter replies through showDatas
 * and the load-more callbacks. mPageNum is the paging state shared by these paths.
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
import com.czt.android.gkdlm.activity.MyMovingActivity;
import com.czt.android.gkdlm.adapter.FansListAdapter;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.presenter.MyAttentionFragmentPresenter;
import com.czt.android.gkdlm.views.MyAttentionFragmentMvpView;

import java.util.List;

/**
 * 我喜欢的人
 */
public class MyAttentionFragment extends BaseMvpFragment<MyAttentionFragmentMvpView, MyAttentionFragmentPresenter> implements MyAttentionFragmentMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private FansListAdapter fansListAdapter;
    /**
     * Number of the last requested page, starting at 1; initData resets it and each load-more
     * raises it by one.
     */
    private int mPageNum = 1;

    @Override
    public MyAttentionFragmentPresenter initPresenter() {
        return new MyAttentionFragmentPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        fansListAdapter = new FansListAdapter(null);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(m.mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(fansListAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        mPageNum = 1;
        // Requests page 1 of 10 users with true, so showDatas replaces the list.
        mPresenter.getUserList(BaseData.getUserInfo().getId(), mPageNum, 10, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        fansListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(m.mContext, MyMovingActivity.class);
                mIntent.putExtra("user_id", fansListAdapter.getData().get(position).getId());
                startActivity(mIntent);
            }
        });
        fansListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so after page 1 the first load-more asks for page 2,
                // then page 3, and so on.
                mPageNum++;
                mPresenter.getUserList(BaseData.getUserInfo().getId(), mPageNum, 10, false);
            }
        }, recyclerView);
        fansListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_guanzhu:
                        // Flips the follow flag and redraws the row before calling the server, so
                        // the button changes at once. This list has no header, so position is
                        // passed to notifyItemChanged unchanged.
                        if (fansListAdapter.getData().get(position).isFollowed()) {
                            fansListAdapter.getData().get(position).setFollowed(false);
                            fansListAdapter.notifyItemChanged(position);
                            mPresenter.deleteFollow(fansListAdapter.getData().get(position).getId());
                        } else {
                            fansListAdapter.getData().get(position).setFollowed(true);
                            fansListAdapter.notifyItemChanged(position);
                            mPresenter.addFollow(fansListAdapter.getData().get(position).getId());
                        }
                        break;
                }

            }
        });

    }
    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my_attention, null);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the recyclerView field; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showDatas(List<UserInfo> userInfoList, boolean isRefresh) {
        // true replaces the list (initData), false appends a load-more page.
        if (isRefresh) {
            fansListAdapter.setNewData(userInfoList);
        } else {
            fansListAdapter.addData(userInfoList);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // No further pages, so the adapter stops asking for more; showLoadMoreComplete instead
        // allows the next page.
        fansListAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        fansListAdapter.loadMoreComplete();
    }
}

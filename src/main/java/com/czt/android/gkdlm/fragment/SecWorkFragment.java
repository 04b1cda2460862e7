/*
 * Shows a paged, searchable list of works and hands the tapped work back to the hosting activity
 * as its result. Setup builds an empty adapter and a query object at page 1, and initData reads
 * the search type from the arguments and requests the first page as a refresh. Results come back
 * through showDatas and the load-more callbacks. Load-more and searchWork reuse the same query
 * object and change only its page number and key.
 */
package com.czt.android.gkdlm.fragment;

import android.app.Activity;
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
import com.czt.android.gkdlm.activity.PersonalSecWorkActivity;
import com.czt.android.gkdlm.adapter.SecWorkAdapter;
import com.czt.android.gkdlm.bean.DynamicWorksRefVo;
import com.czt.android.gkdlm.bean.RefWorksQueryBean;
import com.czt.android.gkdlm.presenter.SecWorkPresenter;
import com.czt.android.gkdlm.views.SecWorkMvpView;

import java.io.Serializable;
import java.util.List;

public class SecWorkFragment extends BaseMvpFragment<SecWorkMvpView, SecWorkPresenter> implements SecWorkMvpView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private SecWorkAdapter mSecWorkAdapter;

    /**
     * Page counter kept in step with the query object; it starts at 1, grows only through
     * load-more, and searchWork resets it.
     */
    private int mPageNum = 1;
    private RefWorksQueryBean mRefWorksQueryBean;
    private String mSearchType;

    @Override
    public SecWorkPresenter initPresenter() {
        return new SecWorkPresenter();
    }

    @Override
    protected void initView(View contentView) {
        hideToolBar();
        // The adapter starts with no rows, which arrive later through showDatas.
        mSecWorkAdapter = new SecWorkAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m.mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mSecWorkAdapter);
        mRefWorksQueryBean = new RefWorksQueryBean();
        mRefWorksQueryBean.setPageNum(mPageNum);
    }

    @Override
    protected void initData() {
        super.initData();
        // Throws if the fragment was created without arguments, and the key is matched exactly as
        // spelled, so the creator must use the same string.
        mSearchType = getArguments().getString("seach_Type");
        mRefWorksQueryBean.setSeachType(mSearchType);
        mPresenter.findWorks(mRefWorksQueryBean, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSecWorkAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after the first page the counter becomes 2, the query is updated,
                // and the request is sent with isRefresh false so the results are appended.
                mPageNum++;
                mRefWorksQueryBean.setPageNum(mPageNum);
                mPresenter.findWorks(mRefWorksQueryBean, false);
            }
        }, recyclerView);

        mSecWorkAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The tapped row is cast to Serializable, so the row type must implement it or the tap
            // throws.
            intent.putExtra("search_work", (Serializable) mSecWorkAdapter.getData().get(position));
            ((PersonalSecWorkActivity) getActivity()).setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fragment_sec_work, null);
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

    @Override
    public void showDatas(List<DynamicWorksRefVo> response, boolean isRefresh) {
        // A refresh replaces the list, which is how a new search clears old rows; otherwise the
        // page is added after the current rows.
        if (isRefresh) {
            mSecWorkAdapter.setNewData(response);
        } else {
            mSecWorkAdapter.addData(response);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        mSecWorkAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        mSecWorkAdapter.loadMoreComplete();
    }

    public void searchWork(String seachKey) {
        // Resetting to page 1 and requesting a refresh restarts paging for the new key while the
        // stored search type stays as it was.
        mPageNum = 1;
        mRefWorksQueryBean.setSeachKey(seachKey);
        mRefWorksQueryBean.setPageNum(mPageNum);
        mPresenter.findWorks(mRefWorksQueryBean, true);
    }
}

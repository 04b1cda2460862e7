/*
 * Shows prototyper entries in a three-column vertical staggered grid, loaded page by page.
 * initData requests page 1 with a size of 10 as a refresh. Each load-more event from the adapter
 * advances mPage and requests the next page as an append. showData replaces or extends the
 * adapter's items according to that flag, and showLoadMoreComplete and showLoadMoreEnd set the
 * adapter's load-more state once a page has been handled.
 */
package com.czt.android.gkdlm.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ProdSortPrototyperAdapter;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.PrototyperBean;
import com.czt.android.gkdlm.presenter.ProdSortPrototyperPresenter;
import com.czt.android.gkdlm.views.ProdSortPrototyperMvpView;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProdSortPrototyperFragment extends BaseMvpFragment<ProdSortPrototyperMvpView, ProdSortPrototyperPresenter> implements ProdSortPrototyperMvpView{


    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProdSortPrototyperAdapter prodSortPrototyperAdapter;

    /**
     * Page counter shared by the first load and every load-more. It starts at 1 and only grows;
     * for example, after two load-more events it is 3.
     */
    private int mPage = 1;
    private View mHeaderView;


    public ProdSortPrototyperFragment() {
        // Required empty public constructor
    }

    @Override
    public ProdSortPrototyperPresenter initPresenter() {
        return new ProdSortPrototyperPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        mHeaderView = inflater.inflate(R.layout.header_view_prod_sort_prototyper, null);
        return inflater.inflate(R.layout.fragment_prod_sort_prototyper, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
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
    public void initView(View rootView) {
        hideToolBar();
        prodSortPrototyperAdapter = new ProdSortPrototyperAdapter(null);
        StaggeredGridLayoutManager layoutManager =  new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setAdapter(prodSortPrototyperAdapter);
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.findPrototyperList(mPage,10,true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listener is tied to recyclerView, so the adapter fires it when the list reaches its
        // end. The page number rises before the request, so each event asks for the page after the
        // last one requested.
        prodSortPrototyperAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage ++;
                mPresenter.findPrototyperList(mPage,10,false);
            }
        },recyclerView);
    }

    @Override
    public void showData(IPage<PrototyperBean> ips,boolean isRefresh) {
        // A page with null records changes nothing. With true the list is replaced, as for the
        // first page; with false the records are appended below what is shown.
        if (ips.getRecords() != null) {
            if (isRefresh) {
                prodSortPrototyperAdapter.setNewData(ips.getRecords());
            } else {
                prodSortPrototyperAdapter.addData(ips.getRecords());
            }
        }
    }

    @Override
    public void showLoadMoreComplete() {
        prodSortPrototyperAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        prodSortPrototyperAdapter.loadMoreEnd();
        // Marks that no more pages exist; with true the adapter hides its end-of-list view instead
        // of showing it.
        prodSortPrototyperAdapter.loadMoreEnd(true);
    }
}

/*
 * Lists studios grouped under headers in a three-column grid and opens a works list for the studio
 * tapped. initData asks the presenter for the groups. showListNew flattens them into one list of
 * wrapped rows, with a header row for each group followed by its studios, and hands that list to
 * the adapter. The click listener reads each row's type, so only studio rows start
 * WorksListActivity.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.WorksListActivity;
import com.czt.android.gkdlm.adapter.ProdSortStudioAdapter;
import com.czt.android.gkdlm.adapter.ProdSortStudioNewAdapter;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.WorkRoom;
import com.czt.android.gkdlm.bean.WorkRoomGroup;
import com.czt.android.gkdlm.presenter.ProdSortStudioPresenter;
import com.czt.android.gkdlm.views.ProdSortStudioMvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProdSortStudioFragment extends BaseMvpFragment<ProdSortStudioMvpView, ProdSortStudioPresenter> implements ProdSortStudioMvpView{

    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProdSortStudioAdapter prodSortStudioAdapter;


    private ProdSortStudioNewAdapter prodSortStudioNewAdapter;

    /**
     * Flat rows for the adapter. The list is created in initView, so showListNew needs initView to
     * have run first, and rows are only ever appended to it.
     */
    private List<MultiWrapper<WorkRoom>> mDatas;


    public ProdSortStudioFragment() {
        // Required empty public constructor
    }

    @Override
    public ProdSortStudioPresenter initPresenter() {
        return new ProdSortStudioPresenter();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_prod_sort_studio, null);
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
    protected void initView(View rootView) {
        hideToolBar();
        prodSortStudioAdapter = new ProdSortStudioAdapter(null);
        GridLayoutManager layoutManager = new GridLayoutManager(baseData.mContext,3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(prodSortStudioAdapter);
        // Keeps the load-more footer from showing while the rows do not fill a page; the two
        // removals then leave the grid without header or footer views.
        prodSortStudioAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        prodSortStudioAdapter.removeAllFooterView();
        prodSortStudioAdapter.removeAllHeaderView();

        mDatas = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getGroup();
    }

    @Override
    protected void initListener() {
        super.initListener();
        prodSortStudioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int type = prodSortStudioAdapter.getData().get(position).getItemType();
                // type 1 is a studio entry, type 0 a group header
                if (type == 1){
                    Intent intent=new Intent(baseData.mContext,WorksListActivity.class);
                    ArrayList<Integer> ids = new ArrayList<>();
                    // The row's wrapped WorkRoom is read from its data field, and its id is sent
                    // as a one-element list under studio_id.
                    WorkRoom workRoom = prodSortStudioAdapter.getData().get(position).data;
                    ids.add(workRoom.getId());
                    intent.putIntegerArrayListExtra("studio_id",ids);
                    startActivity(intent);
                }
            }
        });
    }



    @Override
    public void showListNew(List<WorkRoomGroup> list) {
        for(WorkRoomGroup ig : list){
            // A header row reuses WorkRoom to carry only the group name and is wrapped with type
            // 0.
            WorkRoom room = new WorkRoom();
            room.setName(ig.getName());
            mDatas.add(new MultiWrapper<>(0, room));
            // getChild must be non-null, and a group with no studios still adds its header. For
            // example, group A with two studios and group B with none give four rows: A, a1, a2,
            // B.
            if (ig.getChild().size()>0){
                for (WorkRoom r : ig.getChild()){
                    mDatas.add(new MultiWrapper<>(1, r));
                }
            }
        }
        // The whole accumulated list is handed over at once, after every group has been added.
        prodSortStudioAdapter.setNewData(mDatas);
    }
}

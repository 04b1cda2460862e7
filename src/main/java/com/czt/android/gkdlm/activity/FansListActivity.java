/*
 * Shows a paged list of users whose kind (fans, users, or likes) is chosen by an int extra, for a
 * user id also taken from the intent. The first page is requested with a refresh flag, and later
 * pages are requested by the adapter's load-more callback, which advances mPageNum first. The
 * presenter answers through showDatas, which replaces or appends rows, and through the load-more
 * end and complete callbacks. Tapping a row opens that user's activity screen, and the follow
 * button flips the row's follow state locally before telling the presenter.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.FansListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.presenter.FansListPresenter;
import com.czt.android.gkdlm.views.FansListMvpView;

import java.util.List;

public class FansListActivity extends BaseMvpActivity<FansListMvpView,FansListPresenter> implements FansListMvpView{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //0粉丝列表,1用户列表,2点赞列表
    private int mType;
    /**
     * Comes from the "user_id" extra and defaults to 0 when the extra is absent; it is sent with
     * every page request.
     */
    private int mId;
    private FansListAdapter mFansListAdapter;
    /**
     * 1-based page counter; it starts at 1 for the first request and only ever goes up.
     */
    private int mPageNum=1;

    @Override
    public FansListPresenter initPresenter() {
        return new FansListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        mId=getIntent().getIntExtra("user_id",0);
        mType=getIntent().getIntExtra("user_type",0);
        // The adapter starts with no rows; all data comes later through showDatas.
        mFansListAdapter=new FansListAdapter(null);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mFansListAdapter);
    }

    /**
     * Only types 0, 1 and 2 trigger a request; any other value leaves the list empty and requests
     * nothing.
     */
    private void initData() {
        if (mType==0){
            // Page size is fixed at 10, and true marks the first load so showDatas replaces the
            // rows instead of appending.
            mPresenter.getFansList(mId,mPageNum,10,true);
        }else if (mType==1){
            mPresenter.getUserList(mId,mPageNum,10,true);
        }else if(mType==2){
            mPresenter.getLikeList(mId,mPageNum,10,true);
        }

    }

    private void initLisenter() {

        mFansListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent=new Intent(baseData.mContext,MyMovingActivity.class);
                // Passes the id of the tapped row's user, not mId, so the next screen shows the
                // person in the list.
                intent.putExtra("user_id",mFansListAdapter.getData().get(position).getId());
                startActivity(intent);

            }
        });

        mFansListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The counter advances before the request, so the first load-more asks for page 2,
                // the next for page 3, and so on; false makes showDatas append the result.
                mPageNum+=1;
                if (mType==0){
                    mPresenter.getFansList(mId,mPageNum,10,false);
                }else if (mType==1){
                    mPresenter.getUserList(mId,mPageNum,10,false);
                }else if(mType==2){
                    mPresenter.getLikeList(mId,mPageNum,10,false);
                }
            }
        },recyclerView);

        mFansListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId()==R.id.tv_guanzhu){

                    // The row's follow flag is flipped and redrawn before the presenter is called,
                    // so the button changes at once; the request sent matches the new state
                    // (unfollow when it was followed, follow when it was not).
                    if (mFansListAdapter.getData().get(position).isFollowed()){
                        mFansListAdapter.getData().get(position).setFollowed(false);
                        mFansListAdapter.notifyItemChanged(position);
                        mPresenter.deleteFollow(mFansListAdapter.getData().get(position).getId());
                    }else {
                        mFansListAdapter.getData().get(position).setFollowed(true);
                        mFansListAdapter.notifyItemChanged(position);
                        mPresenter.addFollow(mFansListAdapter.getData().get(position).getId());
                    }



                }
            }
        });


    }


    /**
     * isRefresh true replaces all rows, which is used for page 1; false appends, which is used for
     * every later page.
     */
    @Override
    public void showDatas(List<UserInfo> info, boolean isRefresh) {
        if (isRefresh){
            mFansListAdapter.setNewData(info);
        }else {
            mFansListAdapter.addData(info);
        }
    }

    /**
     * Tells the adapter there are no more pages, which stops further load-more callbacks.
     */
    @Override
    public void showLoadMoreEnd() {
        mFansListAdapter.loadMoreEnd();
    }

    /**
     * Ends the current load-more so the adapter can ask for the next page when the user scrolls
     * again.
     */
    @Override
    public void showLoadMoreComplete() {
        mFansListAdapter.loadMoreComplete();
    }
}

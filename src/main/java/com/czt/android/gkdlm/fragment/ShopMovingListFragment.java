/*
 * Shows the paged list of dynamics for one shop and lets the user open, like, delete and share
 * them. The shop id comes from the host activity's intent. initView builds the query and adapter.
 * initData and the EventBus list-change event both clear the last id so the presenter loads a
 * fresh first page, while load-more sets the last id from the final row so that results are
 * appended. The presenter answers through showData, showLoadMoreEnd/Complete and showDeteleSucess.
 * Likes are changed in the list as soon as the request is sent, without waiting for a reply.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.MovingDetailActivity;
import com.czt.android.gkdlm.activity.PublishMovingActivity;
import com.czt.android.gkdlm.adapter.MovingAdapter;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.dialog.ShareDialog;
import com.czt.android.gkdlm.presenter.ShopMovingListPresenter;
import com.czt.android.gkdlm.views.ShopMovingListMvpView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺相关动态列表
 */
public class ShopMovingListFragment extends BaseMvpFragment<ShopMovingListMvpView, ShopMovingListPresenter> implements ShopMovingListMvpView {

    /**
     * Shop id read from the "shop_id_tag" extra; it is 0 when the extra is absent.
     */
    private Integer mId;
    /**
     * One query object is reused for every request; a null lastId asks for the first page, and any
     * other value asks for the page that follows that id.
     */
    private MovingQueryBean mMovingQueryBean;

    private int mPageNum = 1;
    private MovingAdapter movingAdapter;
    /**
     * Created once in initView and refilled with the tapped dynamic on each share.
     */
    private ShareDialog mShareDialog;
    /**
     * Ids of dynamics whose delete is still pending, keyed by the position sent with the request.
     */
    private final Map<Integer, Integer> mPendingDeleteIds = new HashMap<>();
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_publish_moving)
    LinearLayout llPublishMoving;


    @Override
    public ShopMovingListPresenter initPresenter() {
        return new ShopMovingListPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        mShareDialog = new ShareDialog();
        // Paired with the unregister in onDestroy, so onMessageEvent receives events for as long
        // as the fragment exists.
        EventBus.getDefault().register(this);

        mId = getActivity().getIntent().getIntExtra("shop_id_tag", 0);
        mMovingQueryBean = new MovingQueryBean();
        // Type "SHOP" together with the shop id as object guid selects the dynamics that belong to
        // this shop.
        mMovingQueryBean.setType("SHOP");
        mMovingQueryBean.setObjectGuid(mId);


        // Starts with no data; rows arrive only through showData.
        movingAdapter = new MovingAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setAdapter(movingAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The publish entry is visible to a logged-in agent only when their shop id equals mId,
        // and to any operator. It is hidden for other user types and for logged-out users. An
        // agent of another shop keeps the visibility set in the layout.
        if (baseData.checkLogin(false)) {
            if (BaseData.getUserInfo().getUserType().equals("AGENT")) {
                if (BaseData.getUserInfo().getShop().getId() == mId.intValue()) {
                    llPublishMoving.setVisibility(View.VISIBLE);
                }
            } else {
                if (BaseData.getUserInfo().getUserType().equals("OPERATOR")) {
                    llPublishMoving.setVisibility(View.VISIBLE);
                } else {
                    llPublishMoving.setVisibility(View.GONE);
                }
            }
        }else{
            llPublishMoving.setVisibility(View.GONE);
        }
        // Shown by the adapter while the list holds no rows.
        movingAdapter.setEmptyView(R.layout.empty_moving_item_list, recyclerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //请求数据
        mMovingQueryBean.setLastId(null);
        mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //上拉加载事件
        movingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor is the id of the last loaded row. If the list ends with dynamic 57,
                // the request carries lastId 57 and false, so showData appends the result.
                mMovingQueryBean.setLastId(((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(movingAdapter.getData().size() - 1)).data).getId());
                mPresenter.getPagedDynamicByType(mMovingQueryBean, false);
            }
        }, recyclerView);


        //RecyclerView中的监听事件（跳转界面的监听）
        movingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(baseData.mContext, MovingDetailActivity.class);
                // The detail screen receives only the dynamic id, under "DYNAMIC_ID".
                mIntent.putExtra("DYNAMIC_ID", ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).getId());
                startActivity(mIntent);
            }
        });


        movingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_dz: //点赞，如果未登陆，则去登陆
                        // Without a login the tap changes nothing; passing true, unlike the false
                        // in initView, is what the comment above ties to going to log in.
                        if (!baseData.checkLogin(true))
                            return;
                        // The row is toggled locally right after the request is sent, so the icon
                        // and count change without waiting for the server.
                        if (((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).isLiked()) {//如果true已点赞
                            quxiaoDzDynamic(((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).getId());
                            //取消点赞
                            ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).setLiked(false);

                            int likeCount = ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).getLikeCount();
                            // The count never drops below 0: a count of 3 becomes 2, and a count
                            // of 0 stays 0.
                            if (likeCount != 0) {
                                likeCount--;
                            }
                            ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).setLikeCount(likeCount);
                            // Rebinds only this row, so the new liked state and count are drawn.
                            movingAdapter.notifyItemChanged(position);
                        } else {
                            dzDynamic(((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).getId());
                            //已点赞

                            ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).setLiked(true);
                            //修改点赞数量
                            int likeCount = ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).getLikeCount();
                            likeCount++;
                            ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).setLikeCount(likeCount);
                            movingAdapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.iv_detele:
                        // The id is kept under the position so showDeteleSucess removes the same
                        // dynamic once the server confirms.
                        Integer deleteId = ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).getId();
                        // If a second delete is tapped at the same position before the first
                        // reply, it replaces the earlier entry.
                        mPendingDeleteIds.put(position, deleteId);
                        // The position goes out with the request and comes back in
                        // showDeteleSucess as the key into mPendingDeleteIds.
                        mPresenter.deleteDynamic(deleteId, position);
                        break;
                    // The dynamic's share bean receives a link built from its id before the dialog
                    // is given that dynamic, so the dialog sees the link.
                    case R.id.iv_share: //分享
                        ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data)
                                .getDynamicShareBean().setH5Url("https://www.shareapp.example/share/dynamic_info/" + ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).getId());
                        mShareDialog.setData(((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data));
                        mShareDialog.show(getFragmentManager(), "");
                        break;
                }
            }
        });


    }

    //点赞
    private void dzDynamic(Integer id) {
        // The first argument selects the action (1 like, -1 cancel) and the second is the dynamic
        // id; both helpers pass 1 as the third argument.
        mPresenter.complimentOrCancelDynamic(1, id, 1); //type 1，点赞 -1，取消
    }

    //取消点赞
    private void quxiaoDzDynamic(Integer id) {
        mPresenter.complimentOrCancelDynamic(-1, id, 1); //type 1，点赞 -1，取消
    }


    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Inflated without a parent; the base class decides how the view is attached.
        return inflater.inflate(R.layout.fragment_studio_moving, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields and the publish click to the view built by the base class; the handle
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so they are not used after the view is gone.
        unbinder.unbind();
    }

    @OnClick(R.id.ll_publish_moving)
    public void onViewClicked() {
        //申请读写存储权限
        PermissionUtils.permission("android.permission-group.STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // 全部获得权限，做相应处理
                        Intent mIntent = new Intent(baseData.mContext, PublishMovingActivity.class);
                        mIntent.putExtra("publish_moving_type", "SHOP");
                        mIntent.putExtra("publish_moving_id", mId);
                        startActivity(mIntent);
                    }

                    // Partial or permanent denial only shows a toast and does not open the screen.
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // 部分或全部未被同意，做相应处理
                        ToastUtils.showShort("请打开相关权限，否则无法使用此功能。");
                    }
                })
                .request();

    }

    @Override
    public void showData(List<MultiWrapper<DynamicVo>> data, boolean isRefresh) {
        // A refresh replaces all rows, which also resets the cursor used by load-more; otherwise
        // the page is appended.
        if (isRefresh) {
            movingAdapter.setNewData(data);
        } else {
            movingAdapter.addData(data);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter there are no further pages, so load-more stops firing.
        movingAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        // Ends the current load-more so the adapter can request the next page.
        movingAdapter.loadMoreComplete();
    }

    @Override
    public void showDeteleSucess(int position) {
        // Looks up the dynamic recorded when the delete icon was tapped and removes it by id.
        Integer deleteId = mPendingDeleteIds.remove(position);
        if (deleteId != null) {
            movingAdapter.removeDynamic(deleteId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<String> event) {
        // A null event is ignored.
        if (null == event) {
            return;
        }
        switch (event.getCode()) {
            case Constants.EVENT_DYNAMIC_LIST_CHANGE:// 刷新动态列表
                // A list-change event reloads from the first page, replacing every row.
                mMovingQueryBean.setLastId(null);
                mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
                break;
            default:
                break;
        }
    }

}

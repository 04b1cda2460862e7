/*
 * Shows a studio's dynamics in a paged list and lets the user like, share, delete and publish
 * them, with the requests going through StudioMovingPresenter. initView builds one MovingQueryBean
 * for the studio id from the arguments. initData and list-change events reset its lastId and
 * request a fresh first page, while load-more sets lastId to the id of the last loaded row, so
 * paging works by cursor. The presenter answers through the MvpView callbacks: showData replaces
 * or appends rows, the load-more methods end or complete paging, and showDeteleSucess removes a
 * deleted dynamic. Like taps update the row at once, without waiting for a reply.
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
import com.czt.android.gkdlm.presenter.StudioMovingPresenter;
import com.czt.android.gkdlm.views.StudioMovingMvpView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudioMovingFragment extends BaseMvpFragment<StudioMovingMvpView, StudioMovingPresenter> implements StudioMovingMvpView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_publish_moving)
    LinearLayout llPublishMoving;
    /**
     * Studio id read from the work_room_id argument, 0 when absent. It is used both as the query's
     * object guid and as the publish target.
     */
    private Integer mId;
    /**
     * One query object is reused by every request, so its lastId decides whether a request asks
     * for the first page (null) or continues after a given dynamic.
     */
    private MovingQueryBean mMovingQueryBean;
    private MovingAdapter movingAdapter;
    private int mPageNum = 1;
    private ShareDialog mShareDialog;
    /**
     * Ids of dynamics whose delete is still pending, keyed by the position sent with the request.
     */
    private final Map<Integer, Integer> mPendingDeleteIds = new HashMap<>();

    @Override
    public StudioMovingPresenter initPresenter() {
        return new StudioMovingPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        mShareDialog = new ShareDialog();
        // Paired with the unregister in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);
        mId = getArguments().getInt("work_room_id", 0);
        mMovingQueryBean = new MovingQueryBean();
        mMovingQueryBean.setType("STUDIO");
        mMovingQueryBean.setObjectGuid(mId);
        // Starts with no data; rows arrive later through showData.
        movingAdapter = new MovingAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setAdapter(movingAdapter);
        recyclerView.setLayoutManager(manager);
        //如果是自己的工作室就能发动态否则必须是运营才能发动态
        if (baseData.checkLogin(false)) {
            // A studio user sees the publish entry only for their own studio. If the ids differ,
            // nothing is set and the layout's own visibility applies. A logged-in operator sees
            // it, and other or logged-out users do not.
            if (BaseData.getUserInfo().getUserType().equals("STUDIO")) {
                if (BaseData.getUserInfo().getStudioId() == mId) {
                    llPublishMoving.setVisibility(View.VISIBLE);
                }
            } else if (BaseData.getUserInfo().getUserType().equals("OPERATOR")) {
                llPublishMoving.setVisibility(View.VISIBLE);
            } else {
                llPublishMoving.setVisibility(View.GONE);
            }
        } else {
            llPublishMoving.setVisibility(View.GONE);
        }
        // The adapter shows this layout in place of rows when it holds no data.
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
        // A null lastId with isRefresh true asks for the first page and makes showData replace the
        // list.
        mMovingQueryBean.setLastId(null);
        mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
    }


    @Override
    protected void initListener() {
        super.initListener();
        movingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor is the id of the last row now shown. For example, if the rows end
                // with id 57, the request carries lastId 57 with isRefresh false, and showData
                // appends what comes back.
                mMovingQueryBean.setLastId(movingAdapter.getData().get(movingAdapter.getData().size() - 1).data.getId());
                mPresenter.getPagedDynamicByType(mMovingQueryBean, false);
            }
        }, recyclerView);
        // 点击item
        movingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, MovingDetailActivity.class);
                intent.putExtra("DYNAMIC_ID", movingAdapter.getData().get(position).data.getId());
                startActivity(intent);

            }
        });
        // 点击子item
        movingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_dz:
                        // Without a login the tap returns and nothing changes.
                        if (!baseData.checkLogin(true)) {
                            return;
                        }
                        // The row is updated as soon as the request is sent, not after the server
                        // answers.
                        if (movingAdapter.getData().get(position).data.isLiked()) {
                            quxiaoDzDynamic(movingAdapter.getData().get(position).data.getId());
                            movingAdapter.getData().get(position).data.setLiked(false);
                            int newLikeCount = movingAdapter.getData().get(position).data.getLikeCount();
                            // The count never goes below zero: 5 becomes 4, but 0 stays 0.
                            if (newLikeCount != 0) {
                                newLikeCount--;
                            }
                            movingAdapter.getData().get(position).data.setLikeCount(newLikeCount);
                            // The refreshed row is the data index, as the adapter has no header.
                            movingAdapter.notifyItemChanged(position);
                        } else {
                            dzDynamic(movingAdapter.getData().get(position).data.getId());
                            movingAdapter.getData().get(position).data.setLiked(true);
                            // Liking adds one, so 4 becomes 5.
                            int newLikeCount = (movingAdapter.getData().get(position).data.getLikeCount() + 1);
                            movingAdapter.getData().get(position).data.setLikeCount(newLikeCount);
                            movingAdapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.iv_share:
                        // The share URL is a fixed share path followed by this dynamic's id. It is
                        // written into the dynamic's share bean before the dialog receives the
                        // dynamic.
                        movingAdapter.getData().get(position).data.getDynamicShareBean().setH5Url("https://www.app.example/share/dynamic_info/" + (movingAdapter.getData().get(position).data.getId()));
                        mShareDialog.setData(movingAdapter.getData().get(position).data);
                        // The ShareDialog created once in initView is reused for every share.
                        mShareDialog.show(getFragmentManager(), "");
                        break;
                    case R.id.iv_detele:
                        // The id is kept under the position so showDeteleSucess removes the same
                        // dynamic once the server confirms.
                        Integer deleteId = movingAdapter.getData().get(position).data.getId();
                        // A second delete tap at the same position before the first delete is
                        // confirmed replaces the stored id.
                        mPendingDeleteIds.put(position, deleteId);
                        mPresenter.deleteDynamic(deleteId, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void dzDynamic(Integer dynamicId) {
        // Sends 1 as the first argument, while quxiaoDzDynamic sends -1 with the same id and third
        // argument. The like branch above picks between them by isLiked.
        mPresenter.complimentOrCancelDynamic(1, dynamicId, 1);
    }

    private void quxiaoDzDynamic(Integer dynamicId) {
        mPresenter.complimentOrCancelDynamic(-1, dynamicId, 1);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_studio_moving, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the publish click to the view the base class created.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and nulls the view fields and the publish click listener once the view
        // is gone.
        unbinder.unbind();
    }


    @OnClick(R.id.ll_publish_moving)
    public void onViewClicked() {
        // The publish screen opens only after the storage permission group is granted. A denial
        // shows a toast and starts nothing.
        PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                Intent intent = new Intent(baseData.mContext, PublishMovingActivity.class);
                // The publish screen gets the type STUDIO and this studio's id, the same pair the
                // list query uses.
                intent.putExtra("publish_moving_type", "STUDIO");
                intent.putExtra("publish_moving_id", mId);
                startActivity(intent);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtils.showShort("请打开相关权限，否则无法使用此功能。");
            }
        }).request();

    }

    @Override
    public void showData(List<MultiWrapper<DynamicVo>> dynamicWrappers, boolean isRefresh) {
        // With isRefresh true all rows are replaced (first page or reload); with false a further
        // page is appended.
        if (isRefresh) {
            movingAdapter.setNewData(dynamicWrappers);
        } else {
            movingAdapter.addData(dynamicWrappers);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter there are no more pages, so it stops asking for more.
        movingAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        // Marks the current page as loaded so the adapter can ask for the next one.
        movingAdapter.loadMoreComplete();
    }

    @Override
    public void showDeteleSucess(int position) {
        // Looks up the dynamic recorded when the delete icon was tapped and removes it by id.
        Integer deleteId = mPendingDeleteIds.remove(position);
        // An unknown position gives null and nothing is removed. Removal goes by id, so a row that
        // has moved since the tap is still the one removed.
        if (deleteId != null) {
            movingAdapter.removeDynamic(deleteId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<String> bean) {
        if (bean == null) {
            return;
        }
        // Other codes are ignored. The list-change code resets the cursor and reloads from the
        // first page, replacing the rows.
        if (bean.getCode() == Constants.EVENT_DYNAMIC_LIST_CHANGE) {
            mMovingQueryBean.setLastId(null);
            mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of discussion comments for one work, identified by the guid
 * extra, and lets a logged-in user like, unlike, delete, open or add comments. Requests go to
 * DiscussPresenter with the shared search object vo. The DiscussView callbacks below receive the
 * results and update the adapter. mPageNum is the shared page cursor: load-more raises it, refresh
 * and a send event reset it to 1, and showDiscussEvaluateList replaces the list on page 1 and
 * appends otherwise. Changes made in the detail screen return as EventBus messages and apply to
 * the row recorded in detail_position.
 */
package com.czt.android.gkdlm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.EvaluateAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.presenter.DiscussPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.DiscussView;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 作品讨论
 */

public class WorkDiscussActivity extends BaseMvpActivity<DiscussView, DiscussPresenter> implements DiscussView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Page of the latest request, starting at 1; showDiscussEvaluateList reads it to choose
     * between replacing and appending, so it must be set before the request for that page is sent.
     */
    private int mPageNum = 1;
    private EvaluateAdapter adapter;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Set when the last page has been reported; while true, load-more answers with loadMoreEnd
     * instead of fetching. Refresh and a send event clear it.
     */
    private boolean isLoadMoreEnd = false;
    /**
     * One request object reused for every page; after initView fills it, only its page number
     * changes.
     */
    private DiscussEvaluateSearchVo vo;
    /**
     * Built on the first delete prompt and reused after that.
     */
    private PopupWindow popupWindow;
    /**
     * Kept as a field because its click listener is replaced on each prompt to carry that row's
     * position and id.
     */
    private TextView tv_clean;
    /**
     * Adapter index of the row last opened in the detail screen; every detail event in
     * onMessageEvent applies to this index.
     */
    private int detail_position = 0;
    /**
     * Work id from the launching intent, 0 when absent; it goes into the list request and is
     * passed on to the send screen.
     */
    private int guid;

    @Override
    public DiscussPresenter initPresenter() {
        return new DiscussPresenter();
    }

    /**
     * initData must run before initListener, because the listeners attach to the adapter that
     * initData creates; registering with EventBus last means detail events arrive only after the
     * list is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_discuss);
        initView();
        initData();
        initListener();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Builds the page-1 request with page size 10; the business type and type values are sent
        // as given.
        guid = getIntent().getIntExtra("guid", 0);
        vo = new DiscussEvaluateSearchVo();
        vo.setGuid(guid + "");
        vo.setBusinessTypeEnum(2);
        vo.setPageSize(10);
        vo.setType(1);
        vo.setPageNum(mPageNum);
        mPresenter.getDiscussEvaluateList(vo);
        showLoading();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EvaluateAdapter(new LinkedList<Evaluate>());
        recyclerView.setAdapter(adapter);

    }

    private void initListener() {
        // Passing recyclerView lets the adapter call this when the user scrolls near the end of
        // the list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After the last page, the footer is stopped and the page number is left
                // unchanged.
                if (isLoadMoreEnd) {
                    adapter.loadMoreEnd();
                    return;
                }
                // After page 1 has loaded, this asks for page 2, and showDiscussEvaluateList then
                // appends because mPageNum is no longer 1.
                mPageNum += 1;
                vo.setPageNum(mPageNum);
                mPresenter.getDiscussEvaluateList(vo);
            }
        }, recyclerView);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 so the result replaces the list, and it
                // re-enables load-more.
                isLoadMoreEnd = false;
                mPageNum = 1;
                vo.setPageNum(mPageNum);
                mPresenter.getDiscussEvaluateList(vo);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks need a login; without one the login screen opens and no action is
                // taken.
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_like:
                        showLoading();
                        // The row's current like flag picks the call; the row itself changes only
                        // when the addLike or removeLike callback arrives.
                        if (WorkDiscussActivity.this.adapter.getData().get(position).isIsLike()) {
                            mPresenter.removeLike(position, WorkDiscussActivity.this.adapter.getData().get(position).getId());
                        } else {
                            mPresenter.addLike(position, WorkDiscussActivity.this.adapter.getData().get(position).getId());
                        }
                        break;
                    case R.id.img_delete:
                        // Only opens the confirmation; the delete request is sent from the popup's
                        // confirm button.
                        showDeleteWindow(position, WorkDiscussActivity.this.adapter.getData().get(position).getId());
                        break;

                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept so that events sent back from the detail screen update the right row.
                detail_position = position;
                Evaluate evaluate = (Evaluate) adapter.getData().get(position);
                Intent intent = new Intent(baseData.mContext, EvaluateDetailActivity.class);
                // The item travels to the detail screen as a JSON string.
                intent.putExtra("evaluate", GsonUtil.gson.toJson(evaluate));
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.img_back, R.id.to_send_discuss})
    public void onClickBt(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.to_send_discuss:
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                Intent intent = new Intent(baseData.mContext, SendDiscussActivity.class);
                intent.putExtra("guid", guid);
                intent.putExtra("businessType", "WORKS");
                startActivity(intent);
                break;
        }

    }

    public void showDeleteWindow(int position, int id) {
        if (popupWindow == null) {
            View mDialogView = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_evaluate_delete, null);
            // Width is the screen width minus dipToPixel(80): if getScreenWidth returns 1080 and
            // dipToPixel(80) returns 240, the popup is 840 wide; the height wraps its content.
            popupWindow = new PopupWindow(mDialogView, HqDisplayUtils.getScreenWidth() - HqDisplayUtils.dipToPixel(80), ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView tv_cancel = (TextView) mDialogView.findViewById(R.id.tv_cancel);
            tv_clean = (TextView) mDialogView.findViewById(R.id.tv_clean);

            // A non-null background, together with focusable and outside-touchable, lets a tap
            // outside the popup or Back dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // Every way of dismissing, whether cancel, an outside tap or a finished delete,
            // restores full window alpha here.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

        }
        // Set again on every call so the captured position and id belong to the row just tapped,
        // not to the row the popup was first built for.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                mPresenter.deleteEvaluate(position, id);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dims the window behind the popup to half opacity until it is dismissed.
        setBackgroundAlpha(0.5f);

    }

    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // Casts baseData.mContext to Activity, so it must hold an Activity; the alpha of the whole
        // window is changed.
        WindowManager.LayoutParams lp = ((Activity) baseData.mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) baseData.mContext).getWindow().setAttributes(lp);
    }

    /**
     * Runs on the main thread so it can change the adapter; a null message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Evaluate> evaluateEventMessageBean) {
        if (evaluateEventMessageBean == null) {
            return;
        }
        // A new top-level comment was sent, so the list reloads from page 1 and the result
        // replaces the old rows.
        if (evaluateEventMessageBean.getCode() == Constants.EVENT_SEND_DISCUSS) {
            isLoadMoreEnd = false;
            mPageNum = 1;
            vo.setPageNum(mPageNum);
            mPresenter.getDiscussEvaluateList(vo);
        } else if (evaluateEventMessageBean.getCode() == Constants.EVENT_DISCUSS_DETAIL_LIKE) {
            // Copies the like flag and count from the detail screen into the remembered row.
            Evaluate evaluate = evaluateEventMessageBean.getObject();
            adapter.getData().get(detail_position).setIsLike(evaluate.isIsLike());
            adapter.getData().get(detail_position).setLikeCount(evaluate.getLikeCount());
            adapter.notifyItemChanged(detail_position);
        } else if (evaluateEventMessageBean.getCode() == Constants.EVENT_DISCUSS_DETAIL_DELETE) {
            adapter.remove(detail_position);
        } else if (evaluateEventMessageBean.getCode() == Constants.EVENT_DISCUSS_DETAIL_DELETE_CHILD) {
            Evaluate evaluate = evaluateEventMessageBean.getObject();
            // Removes only the first reply whose id matches the deleted one, then redraws the row;
            // if none matches, nothing is removed.
            for (int i = 0; i < adapter.getData().get(detail_position).getChild().size(); i++) {
                if (adapter.getData().get(detail_position).getChild().get(i).getId() == evaluate.getId()) {
                    adapter.getData().get(detail_position).getChild().remove(i);
                    break;
                }
            }
            adapter.notifyItemChanged(detail_position);
        } else if (evaluateEventMessageBean.getCode() == Constants.EVENT_DISCUSS_DETAIL_SEND) {
            Evaluate evaluate = evaluateEventMessageBean.getObject();
            // The new reply goes in at index 0, so replies in the row show newest first.
            adapter.getData().get(detail_position).getChild().add(0, evaluate);
            adapter.notifyItemChanged(detail_position);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // The flag makes later load-more calls stop the footer instead of fetching.
        isLoadMoreEnd = true;
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showDiscussEvaluateList(List<Evaluate> evaluates) {
        // Stops the pull-to-refresh spinner whether this page came from refresh or from load-more.
        swipe_refresh_layout.setRefreshing(false);
        hideLoading();
        // Page 1 replaces all rows; later pages append, so 10 rows plus a page of 10 gives 20.
        if (mPageNum == 1) {
            adapter.setNewData(evaluates);
        } else {
            adapter.addData(evaluates);
        }
    }

    @Override
    public void addLike(int position) {
        // Updates the row in place instead of reloading: a count of 4 becomes 5 and the flag
        // becomes true.
        hideLoading();
        adapter.getData().get(position).setIsLike(true);
        adapter.getData().get(position).setLikeCount(adapter.getData().get(position).getLikeCount() + 1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void removeLike(int position) {
        // The reverse of addLike: a count of 5 becomes 4 and the flag becomes false.
        hideLoading();
        adapter.getData().get(position).setIsLike(false);
        adapter.getData().get(position).setLikeCount(adapter.getData().get(position).getLikeCount() - 1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showFailMsg(String msg) {
        hideLoading();
        baseData.showToast(msg);
    }


    @Override
    public void deleteEvaluate(int position) {
        // Closing the popup also restores window alpha through its dismiss listener; then the row
        // at position is dropped.
        hideLoading();
        popupWindow.dismiss();
        adapter.remove(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        detail_position = position;
        Evaluate evaluate = (Evaluate) adapter.getData().get(position);
        Intent intent = new Intent(baseData.mContext, EvaluateDetailActivity.class);
        intent.putExtra("evaluate", GsonUtil.gson.toJson(evaluate));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering events to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

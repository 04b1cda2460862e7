/*
 * Lets the user pick at most one coupon from a list passed in by the caller and sends the choice
 * back. initData reads the coupon list and the earlier chosen index from the intent, then shows
 * either the list or the empty-state views. Tapping a row toggles the adapter's current index,
 * which is the state every other step reads. The tv_sel button returns that coupon and index with
 * result code CHOSE_CARD_RESULT. showData puts paged coupon results from the presenter into the
 * same adapter, and showPopwindow builds a centered invite popup once and dims the window behind
 * it.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ChoseCardListItemAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.presenter.ChoseCardPresenter;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.ChoseCardMvpView;

import java.io.Serializable;

public class ChoseCardActivity extends BaseMvpActivity<ChoseCardMvpView, ChoseCardPresenter> implements ChoseCardMvpView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int mPageNum = 1;
    private ChoseCardListItemAdapter mAdapter;
    @BindView(R.id.tv_sel)
    TextView tvSel;
    private PopupWindow popupWindow;
    private Integer status;
    private boolean isPianyuanAdd = false;
    private int mChoseCardIndex;
    private OrderCouponVo mOrderCouponVo;
    /**
     * The result code set in onViewClicked, used instead of RESULT_OK.
     */
    public static final int CHOSE_CARD_RESULT = 1002;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    public ChoseCardPresenter initPresenter() {
        return new ChoseCardPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_card);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m.mContext);
        // Starts with no data; initData or showData supply it later.
        mAdapter = new ChoseCardListItemAdapter(null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        isPianyuanAdd = getIntent().getBooleanExtra("is_py_add", false);
        // -1 means no coupon was chosen before, the same value the adapter uses for no selection.
        mChoseCardIndex = getIntent().getIntExtra("chose_index", -1);
        mOrderCouponVo = (OrderCouponVo) getIntent().getSerializableExtra("data");
        // A null object, a null list and an empty list all show the empty-state views instead of
        // setting data.
        if (mOrderCouponVo == null || mOrderCouponVo.getList() == null || mOrderCouponVo.getList().size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            // The earlier choice is restored in the adapter before the rows are supplied.
            mAdapter.setCurrentIndex(mChoseCardIndex);
            mAdapter.setNewData(mOrderCouponVo.getList());
        }

    }

    private void initLisenter() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected row again clears the selection, and tapping another row
                // moves it. For example, with index 2 selected, tapping row 2 gives -1 and tapping
                // row 4 gives 4.
                if (mAdapter.getCurrentIndex() == position) {
                    mAdapter.setCurrentIndex(-1);
                } else {
                    mAdapter.setCurrentIndex(position);
                }
                // A full refresh is used so both the previously selected row and the new one
                // redraw.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void showPopwindow() {
        // The popup and its listeners are built only on the first call and reused afterward.
        if (popupWindow == null) {
            View popWindow = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_my_card_ac, null);
            // The width is 90% of the screen width and the height wraps its content.
            popupWindow = new PopupWindow(popWindow, (int) (HqDisplayUtils.getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView iv_back = popWindow.findViewById(R.id.iv_back);
            TextView tv_yaoqing = popWindow.findViewById(R.id.tv_yaoqing);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            tv_yaoqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checkLogin(true) gates the invite page; when it returns false nothing opens
                    // and the popup stays shown.
                    if (m.checkLogin(true)) {
                        Intent intent = new Intent(m.mContext, InviteFriendWebViewActivity.class);
                        intent.putExtra("web_url", "https://www.shop.example/share/invitation/" + BaseData.getUserInfo().getId() + "/" + BaseData.getUserData().getToken() + "/ANDROID");
                        intent.putExtra("web_title", "邀请好友");
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                }
            });

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // Whenever the popup closes, this restores full window alpha, undoing the 0.5 dim
            // applied after showAtLocation.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
    }


    @Override
    protected CharSequence getCustomeTitle() {
        return "选择优惠券";
    }


    @OnClick(R.id.tv_sel)
    public void onViewClicked() {
        Intent intent = new Intent();
        // With no selection, coupon_data is left out and sel_index is -1, so the caller can tell a
        // cleared choice from a chosen one.
        if (mAdapter.getCurrentIndex() != -1) {
            // The coupon travels as a Serializable extra, so the adapter's item type must
            // implement Serializable or this cast fails.
            intent.putExtra("coupon_data", ((Serializable) mAdapter.getData().get(mAdapter.getCurrentIndex())));
        }
        intent.putExtra("sel_index", mAdapter.getCurrentIndex());
        setResult(CHOSE_CARD_RESULT, intent);
        finish();
    }

    @Override
    public void showData(IPage<Coupon> page) {
        if (page != null) {
            // The first page replaces the data and toggles the empty views; any later page is
            // appended.
            if (mPageNum == 1) {
                if (page.getRecords().size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    ivEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.GONE);
                }
                mAdapter.setNewData(page.getRecords());
            } else {
                mAdapter.addData(page.getRecords());
            }
            // Only a page of exactly 10 records is taken to mean more may follow. For example, 7
            // records ends loading and 10 keeps it open.
            if (page.getRecords().size() != 10) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            // Reapplies the index passed by the caller, so the earlier selection survives a reload
            // of the data.
            mAdapter.setCurrentIndex(mChoseCardIndex);
            mAdapter.notifyDataSetChanged();
        }
    }
}

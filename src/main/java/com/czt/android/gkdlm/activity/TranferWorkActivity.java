/*
 * Shows one work's transfer offer and lets the user buy it through a version chooser, sell it,
 * share it or contact customer service. initData reads the extras and asks the presenter for the
 * aggregate. showTranfer stores the aggregate in mWorksAgg, fills the page, and hands the sales,
 * related and version lists to their adapters. Sharing, opening the studio and buying all need
 * mWorksAgg and stop early while it is null. Picking a version in the bottom popup starts
 * TranferConfirmActivity with that TransferOrder. The pay and balance callbacks here only hide the
 * loading indicator.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.TranferWorkChoseVerAdapter;
import com.czt.android.gkdlm.adapter.TranferWorkTuijianListAdapter;
import com.czt.android.gkdlm.adapter.WorkTranferSelListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.TransferOrderWorksAgg;
import com.czt.android.gkdlm.entity.Event;
import com.czt.android.gkdlm.entity.EventType;
import com.czt.android.gkdlm.presenter.TranferWorkPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GlideImageLoader;
import com.czt.android.gkdlm.views.TranferWorkMvpView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 作品转单：作品图片、转单价格、成交记录和推荐；购买时选版本后进入转单确认页。
 * Extras: "work_id" (int), optional "tranfer_order_id" (the chosen transfer) and "is_show_pay"
 * (open the version chooser once loaded).
 */
public class TranferWorkActivity extends BaseMvpActivity<TranferWorkMvpView, TranferWorkPresenter> implements TranferWorkMvpView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.layout_viewpager)
    FrameLayout layoutViewpager;
    @BindView(R.id.tv_tranfer_price)
    TextView tvTranferPrice;
    @BindView(R.id.tv_tail_price)
    TextView tvTailPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yzf_price)
    TextView tvYzfPrice;
    @BindView(R.id.tv_dzf_price)
    TextView tvDzfPrice;
    @BindView(R.id.tv_studio_name)
    TextView tvStudioName;
    @BindView(R.id.tv_chuhuo_time)
    TextView tvChuhuoTime;
    @BindView(R.id.tv_more_gmjl)
    TextView tvMoreGmjl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_back1)
    ImageView imgBack1;
    @BindView(R.id.tv_top_timer1)
    TextView tvTopTimer1;
    @BindView(R.id.iv_kefu1)
    ImageView ivKefu1;
    @BindView(R.id.img_share1)
    ImageView imgShare1;
    @BindView(R.id.layout_top1)
    LinearLayout layoutTop1;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_chengjiao_num)
    TextView tvChengjiaoNum;
    @BindView(R.id.rl_toad)
    RelativeLayout rlToad;
    @BindView(R.id.tv_tranfer_dingjin)
    TextView tvTranferDingjin;
    @BindView(R.id.tv_tranfer_chajia)
    TextView tvTranferChajia;
    @BindView(R.id.tv_to_all_tuijian)
    TextView tvToAllTuijian;
    @BindView(R.id.recyclerView_tuijian)
    RecyclerView recyclerViewTuijian;
    @BindView(R.id.iv_work_logo)
    ImageView ivWorkLogo;
    @BindView(R.id.tv_work_name)
    TextView tvWorkName;
    @BindView(R.id.iv_studio_logo)
    ImageView ivStudioLogo;

    /**
     * Work id from the "work_id" extra, 0 if absent. It is reused for the share path and for the
     * sell and work-detail intents.
     */
    private int mWorkId;
    /**
     * Null when the extra is absent. It is sent together with the work id in the aggregate
     * request.
     */
    private String mTranferOrderId;
    /**
     * Cleared on its first use in showTranfer, so a later reload does not reopen the chooser.
     */
    private boolean isShowPay;
    /**
     * Null until showTranfer receives a non-null aggregate. The share, studio, sales and version
     * paths check it before reading offer data.
     */
    private TransferOrderWorksAgg mWorksAgg;

    private WorkTranferSelListAdapter mSalesAdapter;
    private TranferWorkTuijianListAdapter mTuijianAdapter;
    /**
     * Created here with no data and filled in showTranfer. It is attached to the popup's list only
     * when the popup is first built.
     */
    private TranferWorkChoseVerAdapter mVerAdapter;
    /**
     * Built lazily on the first showVerPop call and reused afterwards.
     */
    private PopupWindow mVerPopupWindow;
    /**
     * 成交记录默认只显示前三条
     */
    private boolean isShowAllSales;

    @Override
    public TranferWorkPresenter initPresenter() {
        return new TranferWorkPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has its own top bars: layoutTop over the images, and layoutTop1, which is
        // shown after scrolling.
        hideToolBar();
        setContentView(R.layout.activity_tranfer_work);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // The second bar starts hidden; the scroll listener toggles between the two bars.
        layoutTop1.setVisibility(View.GONE);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(true);
        // Autoplay advances every 2000 ms.
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(7);

        mSalesAdapter = new WorkTranferSelListAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(m.mContext));
        // Nested scrolling is off, so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mSalesAdapter);

        mTuijianAdapter = new TranferWorkTuijianListAdapter(null);
        // Related works show three per row.
        recyclerViewTuijian.setLayoutManager(new GridLayoutManager(m.mContext, 3));
        recyclerViewTuijian.setNestedScrollingEnabled(false);
        recyclerViewTuijian.setAdapter(mTuijianAdapter);

        mVerAdapter = new TranferWorkChoseVerAdapter(null);
    }

    private void initData() {
        mWorkId = getIntent().getIntExtra("work_id", 0);
        mTranferOrderId = getIntent().getStringExtra("tranfer_order_id");
        isShowPay = getIntent().getBooleanExtra("is_show_pay", false);
        // showTranfer hides the indicator again, including when it receives a null aggregate.
        showLoading();
        mPresenter.getTransferOrderAggByWorks(mWorkId, mTranferOrderId);
    }

    private void initListener() {
        // 滚过图片区域后显示白色顶栏
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bars switch once the scroll passes the image area minus the top bar's
                // height. For example, with a 750 px image area and a 150 px bar, they switch
                // after 600 px of scroll.
                boolean over = scrollY > layoutViewpager.getHeight() - layoutTop.getHeight();
                layoutTop1.setVisibility(over ? View.VISIBLE : View.GONE);
                layoutTop.setVisibility(over ? View.GONE : View.VISIBLE);
            }
        });
        mTuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(m.mContext, WorkDetailNewActivity.class);
                // Each related item opens the work detail with its id as "guid".
                intent.putExtra("guid", mTuijianAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.iv_kefu, R.id.img_share, R.id.tv_studio_name, R.id.tv_more_gmjl, R.id.img_back1,
            R.id.iv_kefu1, R.id.img_share1, R.id.tv_sell, R.id.tv_buy, R.id.rl_toad, R.id.tv_to_all_tuijian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back1:
                finish();
                break;
            case R.id.iv_kefu:
            case R.id.iv_kefu1:
                // If the login check fails, the click ends here. The customer-service id comes
                // back through showCoustomerId, which hides the loading indicator.
                if (!m.checkLogin(true))
                    return;
                showLoading();
                mPresenter.getParamValueByName();
                break;
            case R.id.img_share:
            case R.id.img_share1:
                if (mWorksAgg == null) return;
                Intent share = new Intent(m.mContext, ShareActivity.class);
                // The share path embeds the work id as guid. The image is the first in the list,
                // or null if there are none. The price falls back to 0 when no transfer amount is
                // loaded.
                share.putExtra("path", "pages/workDetail/workDetail?guid=" + mWorkId);
                share.putExtra("title", mWorksAgg.getWorksTitle());
                share.putExtra("url", mWorksAgg.getImageList() == null || mWorksAgg.getImageList().isEmpty() ? null : mWorksAgg.getImageList().get(0));
                share.putExtra("price", mWorksAgg.getTransferAmount() == null ? 0 : mWorksAgg.getTransferAmount());
                share.putExtra("guid", mWorkId);
                startActivity(share);
                break;
            case R.id.tv_studio_name:
                // Without a studio id there is nothing to open, so the click is ignored.
                if (mWorksAgg == null || mWorksAgg.getWorkRoomId() == null) return;
                Intent studio = new Intent(m.mContext, HomeStudioActivity.class);
                studio.putExtra("work_room_id", mWorksAgg.getWorkRoomId().intValue());
                startActivity(studio);
                break;
            case R.id.tv_more_gmjl:
                // Toggles between the first three records and the full list; showSales also
                // updates the label.
                isShowAllSales = !isShowAllSales;
                showSales();
                break;
            case R.id.tv_sell:
                if (!m.checkLogin(true))
                    return;
                Intent sell = new Intent(m.mContext, ChoseTranferTypeActivity.class);
                sell.putExtra("work_id", mWorkId);// 淘宝转单直接选这个作品的版本
                startActivity(sell);
                break;
            case R.id.tv_buy:
                if (!m.checkLogin(true))
                    return;
                // The version popup needs the loaded version list; otherwise showVerPop shows a
                // toast instead.
                showVerPop();
                break;
            case R.id.rl_toad:
                // Opens the regular work detail for the same id.
                Intent work = new Intent(m.mContext, WorkDetailNewActivity.class);
                work.putExtra("guid", mWorkId);
                startActivity(work);
                break;
            case R.id.tv_to_all_tuijian:
                startActivity(new Intent(m.mContext, WorksListActivity.class));
                break;
        }
    }

    /**
     * Fills the page from the aggregate. A null aggregate only shows a toast and leaves mWorksAgg
     * as it was, so any earlier content stays on screen.
     */
    @Override
    public void showTranfer(TransferOrderWorksAgg agg) {
        hideLoading();
        if (agg == null) {
            m.showToast("获取转单信息失败，请稍后再试");
            return;
        }
        mWorksAgg = agg;
        // The banner and the logo, which uses the first image, are updated only when images exist;
        // otherwise they keep their previous content.
        if (agg.getImageList() != null && agg.getImageList().size() > 0) {
            banner.setImages(agg.getImageList());
            banner.start();
            Glide.with(m.mContext).load(agg.getImageList().get(0)).apply(MyApplication.getInstance().options).into(ivWorkLogo);
        }
        tvTitle.setText(agg.getWorksTitle());
        tvTopTimer1.setText(agg.getWorksTitle());
        tvWorkName.setText(agg.getWorksTitle());
        tvTranferPrice.setText(formatPrice(agg.getTransferAmount()));
        // The tail price appears twice: here with a prefix, and plain in tvDzfPrice.
        tvTailPrice.setText("尾款 " + formatPrice(agg.getTailPrice()));
        tvTranferDingjin.setText(formatPrice(agg.getAmount()));
        tvTranferChajia.setText(formatPrice(agg.getSpread()));
        tvYzfPrice.setText(formatPrice(agg.getDepositPrice()));
        tvDzfPrice.setText(formatPrice(agg.getTailPrice()));
        tvStudioName.setText(agg.getWorkRoomName());
        Glide.with(m.mContext).load(agg.getWorkRoomLogo()).apply(MyApplication.getInstance().options).into(ivStudioLogo);
        tvChuhuoTime.setText(agg.getShippingTime());
        // A missing sales count shows as 0.
        tvChengjiaoNum.setText("成交" + (agg.getSales() == null ? 0 : agg.getSales()) + "笔");
        showSales();
        // The version adapter is filled even while the popup is closed, so the popup shows the
        // latest list when it is opened.
        mTuijianAdapter.setNewData(agg.getRelateList());
        mVerAdapter.setNewData(agg.getVerList());
        // The is_show_pay extra opens the chooser once, right after the first successful load.
        if (isShowPay) {
            isShowPay = false;
            showVerPop();
        }
    }

    /**
     * Null prices show the "¥- -" placeholder. Other prices get the yuan sign and the decimal
     * format that FormatUtil returns for 2.
     */
    private String formatPrice(Double price) {
        return price == null ? "¥- -" : "¥" + FormatUtil.getDecimalFormat(2).format(price);
    }

    /**
     * Shows at most three sales records unless expanded, and rebuilds the list from mWorksAgg on
     * each call. For example, 5 records show 3 when collapsed and all 5 when expanded. The label
     * reads 收起 when expanded and 更多 otherwise.
     */
    private void showSales() {
        if (mWorksAgg == null || mWorksAgg.getSalesList() == null) return;
        List<com.czt.android.gkdlm.bean.TransferOrderVo> list = mWorksAgg.getSalesList();
        if (!isShowAllSales && list.size() > 3) {
            list = list.subList(0, 3);
        }
        mSalesAdapter.setNewData(list);
        tvMoreGmjl.setText(isShowAllSales ? "收起" : "更多");
    }

    /**
     * 选择版本：选中后进入转单确认页
     */
    private void showVerPop() {
        // Without a loaded aggregate, or with no versions, only a toast appears and no popup
        // opens.
        if (mWorksAgg == null || mWorksAgg.getVerList() == null || mWorksAgg.getVerList().size() == 0) {
            m.showToast("暂无可购买的转单");
            return;
        }
        // The popup, its title and its listeners are built once. The title count is taken from the
        // version list at the time of this first call.
        if (mVerPopupWindow == null) {
            View popView = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_prod_detail_version, null);
            mVerPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvPopTitle = popView.findViewById(R.id.tv_title);
            ImageView ivClose = popView.findViewById(R.id.iv_close);
            RecyclerView verRecyclerView = popView.findViewById(R.id.recyclerView);
            tvPopTitle.setText("共" + mWorksAgg.getVerList().size() + "个版本");
            verRecyclerView.setLayoutManager(new LinearLayoutManager(m.mContext));
            verRecyclerView.setAdapter(mVerAdapter);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVerPopupWindow.dismiss();
                }
            });
            mVerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The selected index is stored and the list redrawn before dismissing, so the
                    // adapter keeps the last choice for the next opening.
                    mVerAdapter.setCurrentIndex(position);
                    mVerAdapter.notifyDataSetChanged();
                    mVerPopupWindow.dismiss();
                    toConfirm(mVerAdapter.getData().get(position));
                }
            });
            // A background drawable together with focus lets the popup receive key events such as
            // Back.
            mVerPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mVerPopupWindow.setFocusable(true);
            mVerPopupWindow.setOutsideTouchable(false);
            // Restores the background alpha on every dismissal, whether by the close icon, an item
            // pick or Back.
            mVerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
        mVerPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Sets the background alpha to half while the popup is up; the dismiss listener sets it
        // back to 1.
        setBackgroundAlpha(0.5f);
    }

    /**
     * Passes the chosen TransferOrder and the delivery-way description to the confirm page.
     * mWorksAgg is non-null here, because the popup opens only after the check in showVerPop.
     */
    private void toConfirm(TransferOrder transferOrder) {
        Intent intent = new Intent(m.mContext, TranferConfirmActivity.class);
        intent.putExtra("transfer_order", transferOrder);
        intent.putExtra("kuaidi_type", mWorksAgg.getDeliverWayCnDes());
        startActivity(intent);
    }

    /**
     * Opens a chat with the customer-service account named by the parameter value. An existing
     * single conversation is reused; otherwise one is created and a createConversation event is
     * posted on EventBus. The chat intent takes its title, target user name and app key from the
     * conversation.
     */
    @Override
    public void showCoustomerId(SystemParam systemParam) {
        hideLoading();
        // A missing parameter or value ends with a toast, and no chat opens.
        if (systemParam == null || systemParam.getValue() == null) {
            m.showToast("联系客服失败，请稍后再试");
            return;
        }
        Conversation conversation = JMessageClient.getSingleConversation(systemParam.getValue(), "");
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(systemParam.getValue(), "YOUR_JMESSAGE_APP_KEY");
            EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(conversation).build());
        }
        Intent intent = new Intent();
        intent.putExtra("conv_title", conversation.getTitle());
        // The target info is cast to UserInfo because this is a single conversation.
        intent.putExtra("targetId", ((UserInfo) conversation.getTargetInfo()).getUserName());
        intent.putExtra("targetAppKey", conversation.getTargetAppKey());
        intent.putExtra("draft", "");
        intent.setClass(m.mContext, ChatActivity.class);
        startActivity(intent);
    }

    // 付款在转单确认页完成，这里不发起支付
    @Override
    public void showAccountBalance(AccountBalance accountBalance) {
        hideLoading();
    }

    /**
     * This callback and the ones below do nothing but hide the loading indicator.
     */
    @Override
    public void showAliPay(String payInfo) {
        hideLoading();
    }

    @Override
    public void showWXPay(WxpayResponse payInfo) {
        hideLoading();
    }

    @Override
    public void showBalancePay() {
        hideLoading();
    }

    @Override
    public void acceptTheTransferOrder() {
        hideLoading();
    }

    @Override
    public void showPasswordError(int remainNum) {
        hideLoading();
    }
}

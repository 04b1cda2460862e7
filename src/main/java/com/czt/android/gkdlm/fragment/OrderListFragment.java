/*
 * Shows one status tab of the user's order list (the tab comes from the "status" argument) and
 * runs the actions offered on each order row. Rows come from OrderListPresenter in pages of 10
 * through showListData, and single rows are re-fetched by position through showRefreshData. A row
 * button sets the shared order and handle_position fields, and the popups, presenter callbacks and
 * EventBus handler all read those two fields later. Payments go through WeChat, Alipay or wallet
 * balance, and each success path ends in onMessageEvent, which closes the pay window, refreshes
 * the row and opens the finish screen.
 */
package com.czt.android.gkdlm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.BKOrderConfirmActivity;
import com.czt.android.gkdlm.activity.ExpressDetailActivity;
import com.czt.android.gkdlm.activity.MyOrderActivity;
import com.czt.android.gkdlm.activity.OrderDetailActivity;
import com.czt.android.gkdlm.activity.PayFinishActivity;
import com.czt.android.gkdlm.activity.ProdEvaluateActivity;
import com.czt.android.gkdlm.activity.SellerTranferDetailsActivity;
import com.czt.android.gkdlm.activity.SettingTransPwdActivity1;
import com.czt.android.gkdlm.activity.ShopMainActivity;
import com.czt.android.gkdlm.activity.TranferOfferActivity;
import com.czt.android.gkdlm.adapter.MyOrderAdapter;
import com.czt.android.gkdlm.alipay.PayResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.Order;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.bean.PageOrders;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.bean.ToCreateTransferOrder;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.presenter.OrderListPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.OrderListView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the delegate of the password dialog. The host activity must
 * be a MyOrderActivity, because several methods cast getActivity() to that type.
 */
public class OrderListFragment extends BaseMvpFragment<OrderListView, OrderListPresenter> implements OrderListView, PasswordInputDialog.PasswordInputDelegate {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.layout_no)
    FrameLayout layout_no;

    //用户订单
    private List<Order> userOrders = new LinkedList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Page number, starting at 1. Load-more increments it before each request, and showListData
     * uses the value 1 to mean "replace the list" rather than "append to it".
     */
    private int pageNum = 1;

    private MyOrderAdapter adapter;

    /**
     * Status filter for this tab, sent with every page request. It also decides whether the
     * refresh timer runs and whether this tab reacts to payment events.
     */
    private String status;
    //转让弹窗
    private PopupWindow transferWindow;
    private EditText et_price;
    private TextView tv_transfer_amount;
    //支付/价格弹窗
    private PopupWindow payWindow;
    private ImageView img_dialog_product;
    private TextView tv_wallet_balance;
    private TextView tv_wallet;
    private TextView tv_dialog_price;
    private RelativeLayout layout_wallet;
    //1. 微信，2. 支付宝，3. 余额
    private int pay_type = 1;
    //支付密码弹窗
    private PasswordInputDialog mPWDDialog;
    //定时刷新数据
    private Timer timer;

    /**
     * True from ACTION_DOWN until the next UP, MOVE or CANCEL on an item. The timer handler skips
     * rebinding the list while it is set.
     */
    private boolean isClick = false;
    /**
     * Adapter position of the row last tapped, or -1 if none. onResume, showRefreshData and the
     * EventBus handler use it to know which row to re-fetch or remove.
     */
    private int handle_position = -1;

    /**
     * Built when pay is tapped in the pay window. onPasswordComplete later adds the password and
     * sends this same object for balance payment.
     */
    private PayRequest payRequest;
    /**
     * Stays null until showUserInfo stores the presenter's result. The first balance-pay tap only
     * fetches it, so the user has to tap pay again.
     */
    private UserInfo userInfo;
    /**
     * Order count shown on the tab header via setTop. Set from the server on each page load and
     * decremented locally when a refreshed row leaves this tab.
     */
    private int total = 0;
    /**
     * Makes only the first onResume load page 1. Later resumes refresh just the row at
     * handle_position.
     */
    private boolean isFirst = true;
    /**
     * Order from the last row-button tap. The transfer and pay popups and the result callbacks
     * read this field when they fire, not when they were built.
     */
    private Order order;
    private MyOrderActivity myOrderActivity;

    @Override
    public OrderListPresenter initPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected void initView(View view) {

        // Requires the fragment to be created with a "status" argument, because getArguments() is
        // dereferenced here without a check.
        status = getArguments().getString("status");
        hideToolBar();

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyOrderAdapter(userOrders);
        recyclerView.setAdapter(adapter);

        // The adapter shows this view whenever its data list is empty.
        View emptyView = LayoutInflater.from(baseData.mContext).inflate(R.layout.empty_list_data_view, null);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_pic);
        TextView tv_title = emptyView.findViewById(R.id.tv_title);
        tv_title.setText("暂无订单");
        emptyImage.setImageResource(R.mipmap.ic_empty_order_list);
        adapter.setEmptyView(emptyView);

        // Registered here and unregistered in onDestroy, so payment and order events reach this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);

        // Cached so that the transfer confirmation in the row-button listener can use the
        // activity's showDeleteWindow and deleteWindow.
        myOrderActivity = (MyOrderActivity) getActivity();

        layout_no.setVisibility(View.GONE);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_recycler_view, null);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Load-more passes the next page number with the same page size and status; showListData
        // appends those results because pageNum is no longer 1.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                mPresenter.getPagedOrdersByUser(pageNum, 10, status);
            }
        }, recyclerView);

        // Recording the position before opening the detail screen lets onResume refresh exactly
        // this row when the user comes back.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handle_position = position;

                Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
                intent.putExtra("id", userOrders.get(position).getOrderId());
                startActivity(intent);

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The order and position are saved first because the confirm dialogs, popups and
                // presenter callbacks triggered below all read these fields later.
                order = (Order) adapter.getData().get(position);
                handle_position = position;

                switch (view.getId()) {
                    case R.id.tv_pay:

                        // Spot orders and deposit orders both start by fetching the wallet
                        // balance; showAccountBalance then opens the pay window with that balance.
                        if ("PENGDING_PAY_SPOT".equals(order.getWebStatus())) {

                            mPresenter.getAccountBalance();

                        } else if ("PENGDING_PAY_TO_TAIL".equals(order.getWebStatus())) {

                            // Paying the tail amount goes to a separate confirm screen. It
                            // receives a SubOrder copy of the row plus the paid deposit and the
                            // tail amount as extras.
                            Intent intent = new Intent(baseData.mContext, BKOrderConfirmActivity.class);
                            SubOrder sub_order = new SubOrder();
                            sub_order.setId(order.getId());
                            sub_order.setProdUrl(order.getProdUrl());
                            sub_order.setShopName(order.getShopName());
                            sub_order.setProdVerName(order.getProdVerName());

                            sub_order.setTitle(order.getTitle());
                            sub_order.setProdPrice(order.getProdPrice());
                            sub_order.setQuantity(order.getQuantity());
                            sub_order.setOrderId(order.getOrderId());
                            intent.putExtra("sub_order", sub_order);
                            intent.putExtra("ding_jin", order.getPaymentAmount());
                            intent.putExtra("wei_kuan", order.getStageAmount());
                            startActivity(intent);

                        }
                        // This starts a second if-chain rather than continuing the first one. For
                        // spot or tail orders it matches nothing, so each status still leads to
                        // exactly one action.
                        if ("PENGDING_PAY_TO_DEPOSIT".equals(order.getWebStatus())) {
                            mPresenter.getAccountBalance();
                        } else if ("PENGDING_COMMENT".equals(order.getWebStatus())) {

                            Intent intent = new Intent(baseData.mContext, ProdEvaluateActivity.class);

                            intent.putExtra("orderId", order.getOrderId());
                            intent.putExtra("product_url", order.getProdUrl());
                            intent.putExtra("product_title", order.getTitle());
                            intent.putExtra("product_price", order.getProdPrice());
                            startActivity(intent);

                        } else if ("DONE".equals(order.getWebStatus())) {

                            Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
                            intent.putExtra("id", order.getOrderId());
                            startActivity(intent);

                        } else if ("SHIIPED".equals(order.getWebStatus())) {
                            ((BaseMvpActivity) getActivity()).showDeleteWindow("确认收到商品吗？", "确认收货后钱将转给商家", "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((BaseMvpActivity) getActivity()).deleteWindow.dismiss();
                                    // After the server marks the order as received,
                                    // setOneOrder2SignedStatusByOrderId re-fetches this row.
                                    mPresenter.setOneOrder2SignedStatusByOrderId(order.getOrderId());
                                }
                            });
                        }
                        break;
                    // The left button means transfer for tail-pending or notice-pending orders,
                    // express tracking for shipped orders, and order detail for any other status.
                    case R.id.tv_bottom_left:
                        //尾款待支付或待通知状态下，处理订单转让
                        if ("PENGDING_PAY_TO_TAIL".equals(((Order) adapter.getData().get(position)).getWebStatus()) || "PENGDING_PAY_TO_NOTICE".equals(((Order) adapter.getData().get(position)).getWebStatus())) {
                            // These four transfer flags mean there is no transfer in progress, so
                            // a new one may start. Any other flag, such as the IN_TRANSFER set by
                            // createTransferOrder, opens the transfer details screen instead.
                            if ("NOT_TRANSFER".equals(((Order) adapter.getData().get(position)).getTransferFlg()) || "USER_CANCELED".equals(((Order) adapter.getData().get(position)).getTransferFlg()) || "SYS_CANCELED".equals(((Order) adapter.getData().get(position)).getTransferFlg()) || "TRANSFERRED".equals(((Order) adapter.getData().get(position)).getTransferFlg())) {

                                // Only single-item orders can be transferred; for example, a row
                                // with quantity 2 gets a toast and nothing else happens.
                                if (order.getQuantity() > 1) {
                                    baseData.showToast("商品数量大于1的订单暂不支持转让");
                                } else {

                                    // The transfer offer screen opens only after the user confirms
                                    // the warning, and it receives the whole Order as its "data"
                                    // extra.
                                    myOrderActivity.showDeleteWindow("温馨提醒", "若该订单已使用包邮券，转单时助力包邮券将失效，全场包邮会退回卡包，确认转单？", "确认", new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            Intent intent = new Intent(baseData.mContext, TranferOfferActivity.class);
                                            intent.putExtra("data", order);
                                            startActivity(intent);

                                            myOrderActivity.deleteWindow.dismiss();
                                        }
                                    });

                                }

                            } else {
                                // Opens the transfer details screen for the order's existing
                                // transfer, flagged as coming from an order.
                                Intent intent = new Intent(baseData.mContext, SellerTranferDetailsActivity.class);
                                intent.putExtra("tranfer_order_id", ((Order) adapter.getData().get(position)).getOrderId());
                                intent.putExtra("is_order", true);
                                startActivity(intent);
                            }
                        } else if ("SHIIPED".equals(order.getWebStatus())) {
                            // The result arrives in showOrderInfoExpress, which opens tracking
                            // only when express records exist.
                            mPresenter.getOneOrdersInfoExpress(userOrders.get(position).getOrderId());
                        } else {
                            Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
                            intent.putExtra("id", userOrders.get(position).getOrderId());
                            startActivity(intent);
                        }

                        break;
                    case R.id.tv_shopName:
                        // Rows without a shop id do nothing when the shop name is tapped.
                        if (order.getShopGuid() != null) {
                            Intent intent = new Intent(baseData.mContext, ShopMainActivity.class);
                            intent.putExtra("shop_id_tag", order.getShopGuid());
                            intent.putExtra("shop_name_tag", order.getShopName());
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Only tracks whether a finger is down, for the timer handler. Returning false leaves the
        // event unconsumed, so clicks and scrolling still work.
        adapter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isClick = true;
                        Log.i("ContentValues", "Item: ACTION_DOWN");

                        break;
                    case MotionEvent.ACTION_UP:
                        isClick = false;
                        Log.i("ContentValues", "Item: ACTION_UP");

                        break;
                    case MotionEvent.ACTION_MOVE:
                        isClick = false;

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isClick = false;
                        Log.i("ContentValues", "Item: ACTION_CANCEL");

                        break;
                }
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume loads page 1. After that, returning from a screen opened from a row
        // refreshes only that row; for example, coming back from the detail of row 3 re-fetches
        // position 3.
        if (pageNum == 1 && isFirst) {
            //第一次进入这里调用
            mPresenter.getPagedOrdersByUser(pageNum, 10, status);

            isFirst = false;

        } else if (handle_position != -1) {
            mPresenter.refreshPagedOrdersByUser(handle_position, status);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before calling super, because afterwards getUserVisibleHint() already returns
        // the new value and a change could not be detected.
        boolean isChange = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 1 only when a resumed tab becomes visible. Resetting pageNum makes
        // showListData clear the old rows rather than append to them.
        if (isResumed() && isChange && getUserVisibleHint()) {
            ((MyOrderActivity) getActivity()).showLoading();
            pageNum = 1;
            mPresenter.getPagedOrdersByUser(pageNum, 10, status);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void showListData(PageOrders pageData) {

        ((MyOrderActivity) getActivity()).hideLoading();

        // On the first page the list is emptied and scrolled to the top, so a reload replaces the
        // old rows; later pages are appended.
        if (pageNum == 1) {
            recyclerView.scrollToPosition(0);
            userOrders.clear();
        }

        userOrders.addAll(pageData.getRecords());

        adapter.notifyDataSetChanged();

        // The server's total is kept so that showRefreshData can decrement it locally without
        // another page load.
        total = pageData.getTotal();
        ((MyOrderActivity) getActivity()).setTop(status, total);

        // Only the ALL and PENGDING_PAY_TO_DEPOSIT_SPOT_TAIL tabs rebind their rows every second.
        if ("ALL".equals(status) || "PENGDING_PAY_TO_DEPOSIT_SPOT_TAIL".equals(status)) {
            startTimer();
        }

    }

    /**
     * Receives the single order re-fetched for handle_position. On filtered tabs, an order that no
     * longer matches the tab is removed instead of updated.
     */
    @Override
    public void showRefreshData(PageOrders pageData) {
        //待支付总订单
        if ("PENGDING_PAY_TO_DEPOSIT_SPOT_TAIL".equals(status) || "PENDING_RECEIPT".equals(status) || "PENDING_COMMENT".equals(status)) {

            //订单状态变化后，将其从当前列表移除
            boolean sameOrder = pageData.getRecords() != null && pageData.getRecords().size() != 0
                    && adapter.getData().size() > handle_position
                    && adapter.getData().get(handle_position).getId() == pageData.getRecords().get(0).getId();
            // When the refreshed record is missing or has a different id than the row, the order
            // has left this tab's filter. For example, after an evaluation in the comment tab, the
            // row is removed and total drops from 5 to 4.
            if (!sameOrder && adapter.getData().size() > handle_position) {
                adapter.remove(handle_position);
                total--;
                ((MyOrderActivity) getActivity()).setTop(status, total);
                return;
            }
        }

        // In every other case the row at handle_position is replaced with the fresh record,
        // provided that position still exists.
        if (pageData.getRecords() != null && pageData.getRecords().size() > 0 && adapter.getData().size() > handle_position) {
            adapter.setData(handle_position, pageData.getRecords().get(0));
        }

    }

    /**
     * Cancelling any previous timer first keeps exactly one one-second tick running, even though
     * showListData calls this on every page load.
     */
    private void startTimer() {

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        timer.schedule(new TimerTask() {
            public void run() {

                // The timer thread can outlive the fragment's attachment, so a tick is dropped
                // once getActivity() is null.
                if (getActivity() == null) return;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);

                    }
                });

            }

        }, 1000, 1000);

    }

    /**
     * Created without an explicit Looper, so it posts to the thread that constructs the fragment.
     * what=1 comes from timer ticks and what=2 carries an Alipay result map.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {

                // A tick is skipped while a finger is down (isClick), so rows are not rebound in
                // the middle of a press.
                if (!isClick) {
                    adapter.notifyDataSetChanged();
                }
            } else if (msg.what == 2) {
                PayResult result = new PayResult((Map<String, String>) msg.obj);
                // Only status 9000 counts as success. It posts the same pay event as balance
                // payment, so onMessageEvent handles it in one place; the other codes only show a
                // toast.
                if ("9000".equals(result.getResultStatus())) {

                    EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_ORDER_PAY_MESSAGE));

                } else if ("4000".equals(result.getResultStatus())) {
                    baseData.showToast("支付失败");
                } else if ("6001".equals(result.getResultStatus())) {
                    baseData.showToast("取消支付");
                } else if ("8000".equals(result.getResultStatus())) {
                    baseData.showToast("支付结果确认中");
                } else {
                    baseData.showToast("支付错误");
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer runs on its own thread and would keep posting ticks after destroy unless it is
        // cancelled here.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showFailMsg(String msg) {
        baseData.showToast(msg);
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }


    public void showTransferWindow() {

        // The popup and its listeners are built once and reused. Only the price field and the
        // quantity label are reset each time the popup opens.
        if (transferWindow == null) {

            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_transfer, null);
            transferWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView img_dialog_close = view.findViewById(R.id.img_dialog_close);

            et_price = view.findViewById(R.id.et_price);
            ImageView et_close = view.findViewById(R.id.et_close);

            tv_transfer_amount = view.findViewById(R.id.tv_amount);
            TextView tv_total_price = view.findViewById(R.id.tv_total_price);

            TextView tv_commit = view.findViewById(R.id.tv_commit);

            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String watch_str = et_price.getText().toString();
                    // An empty field counts as 0. The total shown is the unit price times the
                    // current order's quantity, e.g. 12.5 × 2 = 25, formatted by FormatUtil's
                    // two-place format.
                    double v = TextUtils.isEmpty(watch_str) ? 0 : new Double(watch_str);

                    tv_total_price.setText(FormatUtil.getDecimalFormat(2).format(v * order.getQuantity()));
                }
            });


            // Caps the price at five integer characters and two decimals. The checks look at the
            // existing text (dest), not at the place where the new input goes.
            et_price.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    // A leading dot becomes "0.", so typing "." into an empty field shows "0.".
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    // mlength counts the dot plus the digits after it. With "12.50", ".50" has
                    // length 3, so any further input is refused; with "12.5" it has length 2 and
                    // input is still accepted.
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        int mlength = dest.toString().substring(index).length();
                        if (mlength == 3) {
                            return "";
                        }
                    } else {
                        // Without a dot, once five characters are in, such as "12345", any further
                        // input is refused, including a dot.
                        if (dest.toString().length() > 4) {
                            return "";
                        }
                    }
                    return null;
                }
            }});


            et_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_price.setText("");
                }
            });

            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rejects an empty or zero price. The input filter keeps the text parseable as
                    // a Double, so the parse here works on what the user could type.
                    if (TextUtils.isEmpty(et_price.getText().toString()) || new Double(et_price.getText().toString()) == 0) {
                        baseData.showToast("宝贝有价才能卖");
                        return;
                    }

                    transferWindow.dismiss();
                    ((BaseMvpActivity) getActivity()).showDeleteWindow("确定转让订单吗？", "若该订单已使用包邮券，转单时助力包邮券将失效，全场包邮会退回卡包，确认转单？", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseMvpActivity) getActivity()).deleteWindow.dismiss();

                            // The transfer request holds the old order id and the per-item price.
                            // The result comes back in createTransferOrder.
                            ToCreateTransferOrder toCreateTransferOrder = new ToCreateTransferOrder();
                            toCreateTransferOrder.setOldOrderId(order.getOrderId());
                            toCreateTransferOrder.setOneAmount(new Double(et_price.getText().toString()));

                            mPresenter.createTransferOrder(toCreateTransferOrder);
                        }
                    });

                }
            });

            // A background drawable is set along with focusable and outside-touchable, so taps
            // outside the popup dismiss it.
            transferWindow.setBackgroundDrawable(new BitmapDrawable());
            transferWindow.setFocusable(true);
            transferWindow.setOutsideTouchable(true);

            transferWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the full window brightness that setBackgroundAlpha(0.5f) lowered
                    // when the popup was shown.
                    setBackgroundAlpha(1f);
                }
            });

            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transferWindow.dismiss();

                }
            });


        }

        // Clearing the text also fires the TextWatcher, so the total resets to the formatted value
        // of 0.
        et_price.setText("");
        tv_transfer_amount.setText("" + order.getQuantity());

        transferWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);

    }

    /**
     * Built lazily. showOrderCancel and the payment-success event set payWindow to null, so the
     * next call builds a fresh window and pay_type goes back to WeChat (1).
     */
    public void showPayWindow(AccountBalance accountBalance) {

        if (payWindow == null) {
            // Every new window starts with WeChat selected, matching pay_type 1.
            pay_type = 1;

            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView img_dialog_close = view.findViewById(R.id.img_dialog_close);
            img_dialog_product = view.findViewById(R.id.img_dialog_product);
            TextView tv_pay = view.findViewById(R.id.tv_pay);

            tv_wallet_balance = view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = view.findViewById(R.id.tv_wallet);
            tv_dialog_price = view.findViewById(R.id.tv_dialog_price);

            FrameLayout layout_wx = view.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = view.findViewById(R.id.layout_alipay);
            layout_wallet = view.findViewById(R.id.layout_wallet);

            ImageView img_wx = view.findViewById(R.id.img_wx);
            ImageView img_alipay = view.findViewById(R.id.img_alipay);
            ImageView img_wallet = view.findViewById(R.id.img_wallet);

            layout_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_wx.setImageResource(R.mipmap.my_address_cyan);
                    img_alipay.setImageResource(R.mipmap.my_address_grey);
                    img_wallet.setImageResource(R.mipmap.my_address_grey);
                    pay_type = 1;
                }
            });

            layout_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_wx.setImageResource(R.mipmap.my_address_grey);
                    img_alipay.setImageResource(R.mipmap.my_address_cyan);
                    img_wallet.setImageResource(R.mipmap.my_address_grey);
                    pay_type = 2;
                }
            });

            layout_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_wx.setImageResource(R.mipmap.my_address_grey);
                    img_alipay.setImageResource(R.mipmap.my_address_grey);
                    img_wallet.setImageResource(R.mipmap.my_address_cyan);
                    pay_type = 3;
                }
            });

            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The request carries a single id from the current order, and its type is
                    // chosen from the order's web status.
                    payRequest = new PayRequest();
                    List<String> list = new LinkedList<>();
                    list.add(order.getId() + "");
                    payRequest.setSoIds(list);

                    // Spot maps to SPOT, tail to REPLENISHMENT and deposit to BOOK. Any other
                    // status leaves the type unset.
                    if ("PENGDING_PAY_SPOT".equals(order.getWebStatus())) {
                        payRequest.setSoType("SPOT");
                    } else if ("PENGDING_PAY_TO_TAIL".equals(order.getWebStatus())) {
                        payRequest.setSoType("REPLENISHMENT");
                    }
                    if ("PENGDING_PAY_TO_DEPOSIT".equals(order.getWebStatus())) {
                        payRequest.setSoType("BOOK");
                    }

                    switch (pay_type) {
                        case 1:
                            mPresenter.toWXPay(payRequest);
                            break;
                        case 2:
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3:

                            // Balance payment needs the user's info first. A null userInfo only
                            // triggers getUserInfo, and showUserInfo stores the result for the
                            // next tap.
                            if (userInfo == null) {
                                //先查询是否有设置支付密码等
                                mPresenter.getUserInfo();
                                return;

                            } else if (!userInfo.isHaveTransactionPassword()) {
                                Intent intent = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                                startActivity(intent);

                            } else {
                                // The password dialog shows the amount taken from the price label.
                                // After the password is entered, onPasswordComplete sends
                                // payRequest.
                                showPasswordInputDialog(tv_dialog_price.getText().toString().replace("¥", ""));
                            }

                            break;

                        default:
                            break;
                    }

                }
            });

            payWindow.setBackgroundDrawable(new BitmapDrawable());
            payWindow.setFocusable(true);
            payWindow.setOutsideTouchable(true);

            payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payWindow.dismiss();

                }
            });


        }

        // The balance option is greyed and disabled when the withdrawable balance is below the
        // order's amount to pay.
        double wallet_price = accountBalance.getWithdrawalAmount();

        // Example: a balance of 50 against 80 to pay disables the wallet option.
        if (wallet_price < order.getToPayAmount()) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
            // If the wallet was selected before it became disabled, the WeChat row is clicked
            // programmatically so that pay_type and the icons switch to 1 together.
            if (pay_type == 3) {
                payWindow.getContentView().findViewById(R.id.layout_wx).performClick();
            }

        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }

        Glide.with(baseData.mContext).load(order.getProdUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
        tv_wallet_balance.setText("（余额：¥" + FormatUtil.getDecimalFormat(2).format(accountBalance.getWithdrawalAmount()) + "）");

        // The price label is refreshed on each show, so a reused window always shows the current
        // order's amount.
        tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(order.getToPayAmount()));


        payWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Casts the fragment's context to Activity and dims the whole activity window. Popups call
        // this with 0.5 when shown and 1 when dismissed.
        WindowManager.LayoutParams lp = ((Activity) baseData.mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) baseData.mContext).getWindow().setAttributes(lp);
    }

    public void showPasswordInputDialog(String price) {

        // A new dialog is built on each call, with the price parsed from the string passed in.
        mPWDDialog = new PasswordInputDialog.Builder(baseData.mContext).setPrice(new Double(price)).setType(1).build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);

        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forgot-password link does nothing until userInfo has been loaded, because
                // the settings screen receives it as JSON.
                if (userInfo == null) {
                    return;
                }

                //忘记密码
                Intent intent1 = new Intent(baseData.mContext, SettingTransPwdActivity1.class);

                intent1.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                startActivity(intent1);
            }
        });
    }

    @Override
    public void onPasswordComplete(String input_pwd) {
        // Relies on payRequest having been built by the pay button before the dialog opened. Only
        // the password is added here.
        showLoading();
        payRequest.setPassword(input_pwd);
        mPresenter.toBalancePay(payRequest);
    }

    @Override
    public void showPasswordError(int errCode) {

        // A wrong password keeps the dialog open with its error state. Any other error code closes
        // it and shows an insufficient-balance toast.
        if (errCode == ErrorCode.PASSWORD_ERROR) {
            mPWDDialog.setPasswordError();
        } else {
            //余额不足
            mPWDDialog.dismiss();
            baseData.showToast("余额不足");
        }

    }


    public void toAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 blocks until Alipay returns, so it runs on a new thread. The result map
                // reaches the handler as what=2.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void toWXPay(final WxpayResponse data) {
        final IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        // The app id from the server response is registered before the payment request is sent.
        // This method receives no result itself; WeChat pay outcomes are handled as events in
        // onMessageEvent.
        api.registerApp(data.getAppId());

        Runnable statusRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = data.getAppId();
                request.partnerId = data.getPartnerId();
                request.prepayId = data.getPrepayId();
                request.packageValue = data.getPackageValue();
                request.nonceStr = data.getNonceStr();
                request.timeStamp = data.getTimeStamp();
                request.sign = data.getSign();
                api.sendReq(request);
            }
        };

        // The payment request is sent on a worker thread, not on the calling thread.
        new Thread(statusRunnable).start();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;

    }

    @Override
    public void showBalancePay() {
        mPWDDialog.dismiss();

        // Balance success posts the same event as Alipay success, so onMessageEvent closes the
        // window, refreshes the row and opens the finish screen for all payment types.
        EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_ORDER_PAY_MESSAGE));

    }

    private void payFinish() {

        // Opens the finish screen for the current order. It is reached only from the
        // payment-success branch of onMessageEvent.
        Intent intent = new Intent(baseData.mContext, PayFinishActivity.class);
        intent.putExtra("isShow", true);
        intent.putExtra("id", order.getOrderId());
        intent.putExtra("isOrder", true);
        startActivity(intent);
    }

    @Override
    public void showAliPay(String data) {
        toAliPay(data);
    }

    @Override
    public void showWXPay(WxpayResponse data) {
        toWXPay(data);
    }

    @Override
    public void showAccountBalance(AccountBalance accountBalance) {

        showPayWindow(accountBalance);

    }

    @Override
    public void createTransferOrder(TransferOrder transferOrder) {
        baseData.showToast("提交成功");
        transferWindow.dismiss();

        // Marking the row IN_TRANSFER locally means the next left-button tap opens the transfer
        // details instead of starting a new transfer.
        order.setTransferFlg("IN_TRANSFER");
    }


    @Override
    public void setOneOrder2SignedStatusByOrderId() {
        // Re-fetches the confirmed row. On the receipt tab, showRefreshData then removes it
        // because the order no longer matches that tab.
        mPresenter.refreshPagedOrdersByUser(handle_position, status);

    }

    @Override
    public void showOrderInfoExpress(OrderInfo orderInfo) {
        // Tracking opens only when there is at least one express record; a null or empty list
        // shows a toast instead.
        if (orderInfo.getExpressInfos() != null && orderInfo.getExpressInfos().size() > 0) {
            Intent intent = new Intent(baseData.mContext, ExpressDetailActivity.class);
            intent.putExtra("orderInfo", GsonUtil.gson.toJson(orderInfo));
            startActivity(intent);
        } else {
            baseData.showToast("暂无物流信息");
        }
    }

    @Override
    public void showOrderCancel() {


        // Setting payWindow to null makes the next payment build a fresh window rather than reuse
        // this one.
        if (payWindow != null) {
            payWindow.dismiss();
            payWindow = null;
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }

        Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
        intent.putExtra("id", order.getOrderId());
        startActivity(intent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventMessageBean<Object> event) {
        if (event == null) {
            return;
        }

        // Events 10012 and 10003 both count as payment success. Every registered tab receives
        // them, but only the ALL and PENGDING_PAY_TO_DEPOSIT_SPOT_TAIL tabs whose pay window is still open react.
        // So only the fragment that started the payment shows the toast, refreshes its row and
        // opens the finish screen.
        if (event.getCode() == Constants.EVENT_ORDER_PAY_MESSAGE || event.getCode() == Constants.EVENT_WECHAT_PAY_MESSAGE) {

            // The refresh uses handle_position, which the pay button's row tap set before the
            // balance request.
            if ("ALL".equals(status) || "PENGDING_PAY_TO_DEPOSIT_SPOT_TAIL".equals(status)) {


                // A tab without an open pay window returns here, so only the tab whose pay window
                // is showing reacts to the event.
                if (payWindow == null || !payWindow.isShowing()) {
                    return;
                }

                baseData.showToast("付款成功");
                payWindow.dismiss();
                payWindow = null;

                mPresenter.refreshPagedOrdersByUser(handle_position, status);

                payFinish();
            }

        } else if (event.getCode() == Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE) {
            baseData.showToast("支付失败");

        } else if (event.getCode() == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {
            // Lets the next balance-pay tap go straight to the password dialog instead of the
            // password setup screen.
            if (userInfo != null) {
                userInfo.setHaveTransactionPassword(true);
            }

        } else if (event.getCode() == Constants.EVENT_PAY_TIMER_OUT) {

            // The event's object must be an Integer row position, because it is cast to int below.
            // The delay and re-fetch apply only to the tabs that show the refresh timer.
            if ("ALL".equals(status) || "PENGDING_PAY_TO_DEPOSIT_SPOT_TAIL".equals(status)) {
                //延迟 0.5 s刷新待支付点条目
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        // handle_position is replaced by the event's position before the refresh,
                        // so the returned record lands on that row.
                        if ((adapter.getData()).size() >= handle_position) {
                            handle_position = (int) event.getObject();
                            mPresenter.refreshPagedOrdersByUser(handle_position, status);
                        }

                    }

                }, 500);
            }

        } else if (event.getCode() == Constants.EVENT_ORDER_DELETE_MESSAGE) {
            // The deleted order id arrives as a String in the event object.
            String orderId = (String) event.getObject();

            // A row is removed only if the order at handle_position matches the deleted id.
            // Resetting the position to -1 stops onResume from refreshing a row that no longer
            // exists.
            if (handle_position >= 0 && handle_position < adapter.getData().size()
                    && adapter.getData().get(handle_position).getOrderId().equals(orderId)) {
                adapter.remove(handle_position);
                handle_position = -1;

            }


        }
    }
}

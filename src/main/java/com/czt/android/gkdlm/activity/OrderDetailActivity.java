/*
 * Shows one order's details and runs the actions its current status allows: paying a deposit, spot
 * or tail amount, cancelling, deleting, confirming receipt, transferring, reviewing and viewing
 * logistics. Each load calls the presenter's getOneOrdersInfo with the id from the intent. The
 * result arrives in showOrderInfo, which stores it in the shared info field, restyles the screen
 * by the order's webStatus and may start a CountTimer whose ticks come back to onTick and
 * onFinish. Paying is a chain of callbacks: getAccountBalance leads to showAccountBalance and the
 * pay window, whose chosen method calls the presenter for a WeChat, Alipay or balance payment.
 * Success from the Alipay handler, the WeChat EventBus event or showBalancePay closes the window,
 * reloads the order and opens PayFinishActivity. When started with isSupplement and the order
 * awaits its tail payment, the address list is fetched and a supplement window collects the
 * address and remark; saving them leads into the same pay window.
 */
package com.czt.android.gkdlm.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.DialogAmountAdapter;
import com.czt.android.gkdlm.alipay.PayResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.ExpressRes;
import com.czt.android.gkdlm.bean.Order;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.bean.OrdersReceiptInfo;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.bean.ToCreateTransferOrder;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.bean.UserKeep;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.OrderDetailPresenter;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.views.OrderDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 订单详情
 * */

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView, CounTtimerListener, PasswordInputDialog.PasswordInputDelegate {

    /**
     * Set in onFinish's delayed task once the first countdown has ended and a reload was
     * requested. Both timer starters return at once while it is true, and nothing in this class
     * sets it back to false, so no countdown starts again for the life of the activity.
     */
    private boolean isRefresh = false;
    /**
     * Single countdown shared by the pay deadline and the tail payment time. The starters create a
     * timer only while this is null, so showOrderInfo cancels and clears it before each redraw so
     * the new status gets a fresh timer.
     */
    private CountTimer countTimer;
    /**
     * Latest order returned by the presenter. Most handlers read it without a null check, so they
     * depend on showOrderInfo having run first. loadingDismiss closes the screen while it is still
     * null.
     */
    private OrderInfo info;
    /**
     * Each of the three popups is inflated on its first show and kept. Later shows reuse the same
     * views, so anything written only while building keeps its first value.
     */
    private PopupWindow transferWindow;//转卖弹框
    private PopupWindow orderPopupWindow;//补款弹框
    private PopupWindow payWindow;//付款方式弹框
    /**
     * Loaded on demand when balance payment is chosen and no user info is held yet. The EventBus
     * password-set event also updates it in place.
     */
    private UserInfo userInfo;
    /**
     * Address used by the supplement window. It comes from the default address in showAddressList
     * or from the picker result in onActivityResult. Null means no address is chosen, and the
     * commit button then refuses to submit.
     */
    private UserAddress userAddress;//收货地址
    @BindView(R.id.bottom_time)
    TextView bottom_time;
    @BindView(R.id.top_time)
    TextView top_time;
    @BindView(R.id.tv_product_title)
    TextView tv_product_title;//商品标题
    @BindView(R.id.img_xianhuo_tag)
    ImageView img_xianhuo_tag;
    @BindView(R.id.tv_reimbur_fright)
    TextView tv_reimbur_fright;//报销运费
    @BindView(R.id.tv_prod_one_price)
    TextView tv_prod_one_price;
    @BindView(R.id.tv_phone)
    TextView tv_phone;//收件人手机号
    @BindView(R.id.tv_wuliugongsi)
    TextView tv_wuliugongsi;
    @BindView(R.id.tv_baoliu_time)
    TextView tv_baoliu_time;
    @BindView(R.id.tv_yzf_price)
    TextView tv_yzf_price;
    @BindView(R.id.tv_dzf_price)
    TextView tv_dzf_price;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    /**
     * Order id from the intent extra "id". It is the key for every presenter call, for the
     * clipboard copy and for the delete event.
     */
    private String id;
    private Integer mId;
    private PasswordInputDialog mPWDDialog;//输入密码
    private LinearLayout layout1, layout2, layout3;
    private TextView dialog_address_name;
    private TextView dialog_address_phone;
    private TextView dialog_tv_address;
    private TextView tv_dialog_price;
    private TextView tv_pay_window_tip;
    private RelativeLayout dialog_re_address;
    private TextView dialog_to_address;
    /**
     * Parses server timestamps (pay deadline, payment start and end times) in this pattern. A
     * string in another shape throws, and each starter handles that in its catch block.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private RelativeLayout layout_wallet;
    private TextView tv_wallet_balance, tv_wallet;
    private SomeAmountBeforeOrder mSomeAmountBeforeOrder;

    @Override
    public OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    @BindView(R.id.ll_detail_more)
    LinearLayout ll_detail_more;//更多信息

    @BindView(R.id.iv_detail_more)
    ImageView iv_detail_more;//向上向下的箭头
    @BindView(R.id.tv_detail_more)
    TextView tv_detail_more;//点击查看更多详细
    @BindView(R.id.ll_look_more)
    LinearLayout ll_look_more;//查看更多线性布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before the layout is set. isSupplement makes the first redraw that
        // finds the order awaiting its tail payment open the supplement window.
        id = getIntent().getStringExtra("id");

        isSupplement = getIntent().getBooleanExtra("isSupplement", false);
        setContentView(R.layout.activity_order_detail);

        initView();
        initData();
        initListener();
        // Registration for the events handled in onMessageEvent; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // Shows only the loading indicator; the order request itself is sent from onResume.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the order on every resume, so coming back from the payment, review, transfer or
        // address screens refreshes the status and buttons.
        mPresenter.getOneOrdersInfo(id);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hiding and then showing restarts the loading indicator before the order for the new
        // intent's id is requested. isSupplement is read again so a reused activity can enter the
        // supplement flow.
        hideLoading();
        showLoading();
        id = intent.getStringExtra("id");
        isSupplement = intent.getBooleanExtra("isSupplement", false);
        mPresenter.getOneOrdersInfo(id);
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "订单详情";
    }

    public void initView() {

    }

    @OnClick({R.id.to_product_detail, R.id.to_shop, R.id.tv_bottom_right, R.id.tv_bottom_left, R.id.layout_to_expressInfo,
            R.id.tv_lq_card, R.id.ll_look_more, R.id.tv_orderId,R.id.tv_reimbur_fright})
    public void onClickBt(View view) {
        // Dispatches the bound views by id. Every branch acts on the last loaded info, and most
        // branches return early while it is still null.
        switch (view.getId()) {
            case R.id.layout_to_expressInfo:
                // While the order awaits shipment the logistics row does nothing. Otherwise, when
                // at least one express record exists, the whole order is serialised with Gson and
                // passed to the express detail screen.
                if ("PENGDING_SHIP".equals(info.getOrder().getWebStatus())) return;
                if (info.getExpressInfos() != null && info.getExpressInfos().size() > 0) {
                    Intent intent = new Intent(baseData.mContext, ExpressDetailActivity.class);
                    intent.putExtra("orderInfo", GsonUtil.gson.toJson(info));
                    startActivity(intent);
                }

                break;
            case R.id.ll_look_more://更多
                // Toggles the extra detail block and flips the arrow icon to match. showOrderInfo
                // disables this row when the order has no sub-orders.
                if (ll_detail_more.getVisibility() == View.GONE) {
                    ll_detail_more.setVisibility(View.VISIBLE);
                    iv_detail_more.setImageResource(R.mipmap.ic_sanjiao_shang_gray);
                } else {
                    ll_detail_more.setVisibility(View.GONE);
                    iv_detail_more.setImageResource(R.mipmap.ic_sanjiao_xia_gray);
                }
                break;
            case R.id.to_product_detail://商品详情
                if (info == null) return;
                // Resold orders flagged by isTaobaoTransfer open a works page by works guid. Other
                // orders open the product page by product guid.
                if (info.getOrder().isTaobaoTransfer()) {//如果是淘宝转售
                    Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                    intent.putExtra("guid", info.getOrder().getWorksGuid());
                    startActivity(intent);
                } else {//如果是通吃宝贝
                    Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                    intent.putExtra("prodid", info.getOrder().getProdGuid());
                    startActivity(intent);
                }
                break;
            case R.id.to_shop: {//商店详情
                if (info == null) return;
                // Opens the shop by guid and name. showOrderInfo disables this row for resold
                // orders, so this branch only runs for other orders.
                Intent intent = new Intent(baseData.mContext, ShopMainActivity.class);
                intent.putExtra("shop_id_tag", info.getOrder().getShopGuid());
                intent.putExtra("shop_name_tag", info.getOrder().getShopName());
                startActivity(intent);
                break;
            }
            case R.id.tv_bottom_right://支付尾款
                if (info == null) return;
                // The right button's meaning depends on the status. A tail payment opens the
                // confirmation screen, and a shipped order confirms receipt after a dialog. Every
                // other status, such as deposit or spot payment, fetches the account balance, and
                // its callback opens the pay window.
                if ("PENGDING_PAY_TO_TAIL".equals(info.getOrder().getWebStatus())) {
                    Intent intent2 = new Intent(baseData.mContext, BKOrderConfirmActivity.class);
                    // Passes the first sub-order on, so this path expects the order to have at
                    // least one.
                    SubOrder subOrder = info.getOrder().getSubOrders().get(0);
                    intent2.putExtra("sub_order", (Serializable) subOrder);
                    intent2.putExtra("ding_jin", info.getOrder().getPaymentAmount());//小订
                    // The tail amount is mWkAmount when showOrderInfo found a stage-2 sub-order.
                    // Otherwise it is the amount due minus freight: for example, toPayAmount 120
                    // with totalFreight 10 sends 110.
                    intent2.putExtra("wei_kuan", mWkAmount == 0 ? info.getOrder().getToPayAmount() - info.getOrder().getTotalFreight() : mWkAmount);//尾款
                    startActivity(intent2);
                } else if ("SHIIPED".equals(info.getOrder().getWebStatus())) {
                    showDeleteWindow("确认收到商品吗？", "确认收货后钱将转给商家", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On success the presenter calls setOneOrder2SignedStatusByOrderId,
                            // which reloads the order.
                            mPresenter.setOneOrder2SignedStatusByOrderId(id);
                            deleteWindow.dismiss();
                        }
                    });
                } else {
                    mPresenter.getAccountBalance();
                }
                break;
            case R.id.tv_bottom_left://取消订单
                if (info == null) return;
                // A deposit order is cancelled only after a confirmation dialog, while a spot
                // order is cancelled at once. Both end in the cancelOrder callback, which closes
                // the screen.
                if ("PENGDING_PAY_TO_DEPOSIT".equals(info.getOrder().getWebStatus())) {
                    showDeleteWindow("确定取消预订吗？", "取消后可能抢不到了哦～", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.cancelOrder(id);
                            deleteWindow.dismiss();
                        }
                    });
                } else if ("PENGDING_PAY_SPOT".equals(info.getOrder().getWebStatus())) {
                    mPresenter.cancelOrder(id);
                } else if ("PENGDING_COMMENT".equals(info.getOrder().getWebStatus())) {//评论
                    // The review screen gets the order id plus the image, title and price to show
                    // without loading them again.
                    Intent intent2 = new Intent(baseData.mContext, ProdEvaluateActivity.class);
                    intent2.putExtra("orderId", id);
                    intent2.putExtra("product_url", info.getOrder().getProdUrl());
                    intent2.putExtra("product_title", info.getOrder().getTitle());
                    intent2.putExtra("product_price", info.getOrder().getNewProdPrice());
                    startActivity(intent2);
                } else if ("PENGDING_PAY_TO_TAIL".equals(info.getOrder().getWebStatus()) || "PENGDING_PAY_TO_NOTICE".equals(info.getOrder().getWebStatus())) {
                    // A transfer can start only when none is active (the flag is NOT_TRANSFER or
                    // was cancelled by the user or the system) and the quantity is 1. An order
                    // already in transfer opens the seller's transfer details instead.
                    if ("NOT_TRANSFER".equals(info.getOrder().getTransferFlg()) || "USER_CANCELED".equals(info.getOrder().getTransferFlg()) || "SYS_CANCELED".equals(info.getOrder().getTransferFlg())) {
                        //转卖
                        if (info.getOrder().getQuantity() > 1) {
                            baseData.showToast("商品数量大于1的订单暂不支持转让");
                        } else {
                            showDeleteWindow("温馨提醒", "若该订单已使用包邮券，转单时助力包邮券将失效，全场包邮券会退回卡包，确认转单？", "确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Copies only the fields the offer screen needs into a new
                                    // Order, passed as the "data" extra once the user confirms the
                                    // coupon warning.
                                    Order order = new Order();
                                    order.setTitle(info.getOrder().getTitle());
                                    order.setProdVerName(info.getOrder().getProdVerName());
                                    order.setProdPrice(info.getOrder().getProdPrice());
                                    order.setDepositPrice(info.getOrder().getDepositPrice());
                                    order.setTailPrice(info.getOrder().getTailPrice());
                                    order.setProdVerId(info.getOrder().getProdVerId());
                                    order.setProdUrl(info.getOrder().getProdUrl());
                                    order.setOrderId(info.getOrder().getOrderId());
                                    Intent intent = new Intent(baseData.mContext, TranferOfferActivity.class);
                                    intent.putExtra("data", order);
                                    startActivity(intent);
                                    deleteWindow.dismiss();
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent(baseData.mContext, SellerTranferDetailsActivity.class);
                        intent.putExtra("tranfer_order_id", info.getOrder().getOrderId());
                        intent.putExtra("is_order", true);
                        startActivity(intent);
                    }
                    if (tv_bottom_left.getText().toString().equals("转让中")) {
                    }
                } else if ("ABANDONED".equals(info.getOrder().getWebStatus()) || "REFUND_DONE".equals(info.getOrder().getWebStatus()) || "REFUNDING".equals(info.getOrder().getWebStatus())) {//已取消订单的删除订单
                    // Cancelled, refunded or refunding orders can be deleted. The deleteOneOrder
                    // callback then posts a delete event and closes the screen.
                    showLoading();
                    mPresenter.deleteOneOrder(id);
                }
                break;
            case R.id.tv_lq_card://立即查看
                // With no coupon, an order awaiting deposit or notice claims the assist card. The
                // button is made unclickable and relabelled before startAssist runs. With a
                // coupon, the coupon's id opens its card detail screen.
                if (info.getCoupon() == null) {
                    if (info.getOrder().getWebStatus().equals("PENGDING_PAY_TO_DEPOSIT") || info.getOrder().getWebStatus().equals("PENGDING_PAY_TO_NOTICE")) {
                        tv_lq_card.setClickable(false);
                        tv_lq_card.setText("已领取");
                        tv_card_remark.setText("成功支付后分享好友助力即可享受包邮");
                        mPresenter.startAssist(id);
                    }
                } else {
                    Intent intent2 = new Intent(baseData.mContext, AssistCardActivity.class);
                    intent2.putExtra("assist_card_id", info.getCoupon().getId());
                    startActivity(intent2);
                }

                break;
            case R.id.tv_orderId:
                // Copies the intent's order id as plain text, not the text displayed in
                // tv_orderId.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", id);
                cm.setPrimaryClip(mClipData);
                baseData.showToast("复制成功");
                break;
            case R.id.tv_reimbur_fright:
                //运费报销
                Intent intent3 = new Intent(baseData.mContext, ReimburFreightActivity.class);
                intent3.putExtra("order_id", id);
                // is_new is true only for status CAN, so a REJECTED status opens the same screen
                // with false.
                intent3.putExtra("is_new",info.getReimbursementStatus().equals("CAN"));
                startActivity(intent3);
                break;
        }
    }

    private void initViewStatus() {
        // Resets header parts that not every status branch rewrites, so a redraw does not keep the
        // price hint or countdown line from an earlier status.
        tv_top_price.setText("");
        top_time.setVisibility(View.GONE);
        layout_tv_expressPay.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.rl_zhuli)
    RelativeLayout rl_zhuli;
    @BindView(R.id.tv_card_remark)
    TextView tv_card_remark;
    @BindView(R.id.tv_lq_card)
    TextView tv_lq_card;

    private void setDingjinSel() {
        // showOrderInfo picks Sel or Unsel for each stage from the status. For example, an order
        // awaiting its tail payment selects the deposit stage and leaves the tail stage
        // unselected.
        tv_dingjin.setTextColor(Color.parseColor("#277DFA"));
        tv_yzf_price.setTextColor(Color.parseColor("#277DFA"));
        view_dingjin.setBackgroundResource(R.drawable.shape_tranfer_offer_stroke_3);
    }

    private void setDingjinUnsel() {
        tv_dingjin.setTextColor(Color.parseColor("#FF484848"));
        tv_yzf_price.setTextColor(Color.parseColor("#FF484848"));
        view_dingjin.setBackgroundResource(R.drawable.shape_tranfer_offer_stroke_2);
    }

    private void setWeikuanSel() {
        tv_weikuan.setTextColor(Color.parseColor("#277DFA"));
        tv_dzf_price.setTextColor(Color.parseColor("#277DFA"));
        view_weikuan.setBackgroundResource(R.drawable.shape_tranfer_offer_stroke_3);
    }

    private void setWeikuanUnsel() {
        tv_weikuan.setTextColor(Color.parseColor("#FF484848"));
        tv_dzf_price.setTextColor(Color.parseColor("#FF484848"));
        view_weikuan.setBackgroundResource(R.drawable.shape_tranfer_offer_stroke_2);
    }

    @Override
    public void showOrderInfo(OrderInfo info) {
        // Central redraw after every load. It fills the view in passes: reimbursement, basic
        // fields, per-status layout, payment records, address and logistics, spot-goods and refund
        // overrides, coupon, then payment detail rows. Later passes overwrite earlier ones, so
        // their order decides what is finally shown.
        this.info = info;
        initViewStatus();
        hideLoading();
        // Clearing the timer here lets the status branch below build a new one, since both
        // starters reuse a non-null countTimer.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
            top_time.setVisibility(View.GONE);
        }
        // For resold orders the shop arrow is hidden and the shop row is disabled, which stops the
        // to_shop click.
        if (info.getOrder().isTaobaoTransfer()) {
            iv_more.setVisibility(View.GONE);
            to_shop.setEnabled(false);
        }
        //运费报销状态处理
        if (info.getReimbursementStatus() != null && !TextUtils.isEmpty(info.getReimbursementStatus())) {
            switch (info.getReimbursementStatus()) {
                case "CAN":
                    tv_reimbur_fright.setVisibility(View.VISIBLE);
                    tv_reimbur_fright.setBackgroundResource(R.drawable.shape__order_detail_reimburtv_bg_can);
                    tv_reimbur_fright.setEnabled(true);
                    tv_reimbur_fright.setText("报销邮费");
                    tv_reimbur_fright.setTextColor(Color.parseColor("#FF277DFA"));
                    break;
                case "UNDERWAY":
                    tv_reimbur_fright.setVisibility(View.VISIBLE);
                    tv_reimbur_fright.setBackgroundResource(R.drawable.shape__order_detail_reimburtv_bg_cannot);
                    tv_reimbur_fright.setEnabled(false);
                    tv_reimbur_fright.setText("报销中");
                    tv_reimbur_fright.setTextColor(Color.parseColor("#FFF5A623"));
                    break;
                case "DONE":
                    tv_reimbur_fright.setVisibility(View.VISIBLE);
                    tv_reimbur_fright.setBackgroundResource(R.drawable.shape__order_detail_reimburtv_bg_cannot);
                    tv_reimbur_fright.setEnabled(false);
                    tv_reimbur_fright.setText("邮费已报销");
                    tv_reimbur_fright.setTextColor(Color.parseColor("#FFF5A623"));
                    break;
                case "REJECTED":
                    tv_reimbur_fright.setVisibility(View.VISIBLE);
                    tv_reimbur_fright.setBackgroundResource(R.drawable.shape__order_detail_reimburtv_bg_can);
                    tv_reimbur_fright.setEnabled(true);
                    tv_reimbur_fright.setText("报销被驳回");
                    tv_reimbur_fright.setTextColor(Color.parseColor("#FF277DFA"));
                    break;
                case "CANNOT":
                    tv_reimbur_fright.setVisibility(View.GONE);
                    break;
            }
        }
        tv_version_name.setText(info.getOrder().getProdVerName());//设置版本名字
        tv_product_title.setText(info.getOrder().getTitle());//商品标题
        tv_prod_one_price.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getProdPrice()));//商品单价
        // A null deposit price hides the deposit/tail block. Otherwise each stage shows its unit
        // price times the quantity: deposit 50 with quantity 2 shows 100 in the two-decimal
        // format.
        if (info.getOrder().getDepositPrice() == null) {//设置定金尾款和应支付尾款
            ll_dingjin_weikuan.setVisibility(View.GONE);
        } else {
            ll_dingjin_weikuan.setVisibility(View.VISIBLE);
            tv_yzf_price.setText("¥ " + FormatUtil.getDecimalFormat(2).format(info.getOrder().getDepositPrice() * info.getOrder().getQuantity()));
            tv_dzf_price.setText("¥ " + FormatUtil.getDecimalFormat(2).format(info.getOrder().getTailPrice() * info.getOrder().getQuantity()));
        }

        tv_product_amount.setText(info.getOrder().getQuantity() + "");//商品数量
        tv_shopName.setText(info.getOrder().getShopName());//店铺名字
        tv_orderId.setText(info.getOrder().getOrderId());//订单编号
        tv_order_time.setText(info.getOrder().getCreateAt());//下单时间
        tv_total_price.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getRealFullAmount()));//实付款
        RoundedCornersTransform transform = new RoundedCornersTransform(baseData.mContext, ConvertUtils.dp2px(3));
        transform.setNeedCorner(true, true, true, true);//设置要圆角的边
        RequestOptions options = new RequestOptions()
                .transform(transform);
        Glide.with(baseData.mContext).load(info.getOrder().getProdUrl()).apply(options).into(img_product);//主图
        // A null or zero discount leaves the discount text as it was.
        if (info.getOrder().getDiscount() != null && info.getOrder().getDiscount() != 0.0) {//优惠金额
            tv_youhui_price.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getDiscount()));
        }


        // Status chain: each webStatus sets the header title, icon and hint, the bottom buttons
        // and, for pending payments, a countdown. A status not listed keeps what initViewStatus
        // and earlier loads left.
        if ("DONE".equals(info.getOrder().getWebStatus())) {//已完成
            tv_top_title.setText("已完成");
            tv_top_price.setText("订单交易成功");

            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_top_duihao);
            tv_top_price.setText("");

            // A completed order hides the whole bottom bar.
            layout_bottom.setVisibility(View.GONE);
            setDingjinSel();
            setWeikuanSel();
        } else if ("PENGDING_COMMENT".equals(info.getOrder().getWebStatus()) || "PENGDING_COMMENT".equals(info.getOrder().getWebStatus())) {
            tv_top_title.setText("已完成");
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_top_duihao);
            tv_top_price.setText("快去评论区分享你的收货感受吧～");

            tv_bottom_left.setVisibility(View.VISIBLE);
            tv_bottom_left.setText("立即评价");
            tv_bottom_right.setVisibility(View.GONE);

            setDingjinSel();
            setWeikuanSel();

        } else if ("SHIIPED".equals(info.getOrder().getWebStatus())) {//等待收货
            // The right button becomes confirm receipt, handled in onClickBt. The left button is
            // INVISIBLE rather than GONE, so it keeps its space in the bar.
            tv_top_title.setText("等待收货");
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_timer);
            tv_top_price.setText("商家已经发货，您的宝贝正在路上～");

            layout_bottom.setVisibility(View.VISIBLE);
            tv_bottom_left.setVisibility(View.INVISIBLE);
            tv_bottom_right.setText("确认收货");
            tv_bottom_right.setVisibility(View.VISIBLE);

            setDingjinSel();
            setWeikuanSel();

        } else if ("PENGDING_SHIP".equals(info.getOrder().getWebStatus()) || "PENDING_RECEIPT".equals(info.getOrder().getWebStatus())) {//等待发货
            // Awaiting shipment, or PENDING_RECEIPT, shows pickup wording for MENTION orders;
            // other orders show the expected ship time when the server sent one. The goods total
            // and freight are written here and again near the end of the redraw.
            tv_top_title.setText("等待发货");
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_timer);
            if ("MENTION".equals(info.getOrder().getDeliverWay())) {
                tv_top_title.setText("等待取货");
                tv_top_price.setText("请尽快前往门店自提～");
            } else {
                if (TextUtils.isEmpty(info.getOrder().getShipTime())) {
                    tv_top_price.setText("请耐心等待商家发货哟～");
                } else {
                    tv_top_price.setText("预计发货时间:" + info.getOrder().getShipTime());
                }
            }
            if (info.getOrder() != null && info.getOrder().getDeliverWay() != null) {
                layout_tv_expressPay.setVisibility(View.VISIBLE);
                if (info.getOrder().getDeliverWay().equals("MENTION")) {
                    tv_expressPay.setText("自提");
                } else {
                    tv_expressPay.setText("快递");
                }
                tv_prod_all_amount.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getGoodsAmount()));
                tv_express_amount.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getTotalFreight()));
            }

            layout_bottom.setVisibility(View.GONE);
            setDingjinSel();
            setWeikuanSel();
        } else if ("PENGDING_PAY_SPOT".equals(info.getOrder().getWebStatus())) {//等待付金额
            // For spot orders the deposit/tail block is hidden, and the amount due appears both in
            // the header and in the bottom bar.
            tv_top_title.setText("等待付款");
            tv_top_price.setText("待付金额：");
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_timer);
            ll_dingjin_weikuan.setVisibility(View.GONE);
            setDingjinSel();
            setWeikuanUnsel();
            tv_top_amount.setVisibility(View.VISIBLE);
            tv_top_amount.setText("¥" + FormatUtil.getDecimalFormat(2).format(info.getOrder().getToPayAmount()));

            ll_daizhufu.setVisibility(View.VISIBLE);
            bottom_time.setVisibility(View.VISIBLE);
            bottom_time.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getToPayAmount()));

            tv_bottom_left.setVisibility(View.VISIBLE);
            tv_bottom_left.setText("取消订单");
            // Counts down to payDeadLine; onTick labels this as remaining pay time.
            startPayCountTimer(info.getOrder().getPayDeadLine());
        } else if ("PENGDING_PAY_TO_TAIL".equals(info.getOrder().getWebStatus())) {//等待支付尾款

            setDingjinSel();
            setWeikuanUnsel();
            tv_top_title.setText("等待支付尾款");
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_timer);
            tv_bottom_right.setText("支付尾款");
            tv_top_price.setText("剩余支付尾款：");
            tv_top_amount.setVisibility(View.VISIBLE);
            tv_top_amount.setText("¥" + FormatUtil.getDecimalFormat(2).format(info.getOrder().getToPayAmount()));

            ll_daizhufu.setVisibility(View.VISIBLE);
            bottom_time.setVisibility(View.VISIBLE);
            bottom_time.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getToPayAmount()));

            // Three transfer flags mean no transfer is active, so the left button offers a
            // transfer. Any other flag shows the transfer as in progress, still enabled so a tap
            // opens the transfer details.
            if ("NOT_TRANSFER".equals(info.getOrder().getTransferFlg()) || "USER_CANCELED".equals(info.getOrder().getTransferFlg()) || "SYS_CANCELED".equals(info.getOrder().getTransferFlg())) {
                tv_bottom_left.setText("转让订单");
                tv_bottom_left.setEnabled(true);
            } else {
                tv_bottom_left.setText("转让中");
                tv_bottom_left.setEnabled(true);
            }
            // Stores the stage-2 amount for the pay-tail button. If several stage-2 entries exist
            // the last one wins; if none exists, the value from an earlier load, initially 0,
            // stays.
            for (SubOrder o : info.getOrder().getSubOrders()) {
                if (o.getStage() == 2) {
                    mWkAmount = o.getStageAmount();
                }
            }
            if (info.getAgentProduct() != null) {
                if (TextUtils.isEmpty(info.getAgentProduct().getPaymentStartTime()) && TextUtils.isEmpty(info.getAgentProduct().getPaymentEndTime())) {
                } else if (!TextUtils.isEmpty(info.getAgentProduct().getPaymentStartTime()) && TextUtils.isEmpty(info.getAgentProduct().getPaymentEndTime())) {
                } else if (info.getAgentProduct().getPaymentStartTime() != null || info.getAgentProduct().getPaymentEndTime() != null) {
                    if (info.getAgentProduct().getPaymentStartTime() != null) {
                        String startTime = info.getAgentProduct().getPaymentStartTime();
                    }
                    if (info.getAgentProduct().getPaymentEndTime() != null) {
                        String endTime = info.getAgentProduct().getPaymentEndTime();
                    }
                }
                // Counts down to the agent product's payment end time. A null or empty end time
                // makes startCountTimer show the undecided text instead of a timer.
                startCountTimer(info.getAgentProduct().getPaymentEndTime());
            }
            if (isSupplement) {
                // Clearing the flag before fetching addresses keeps later reloads (on resume or
                // after payment) from reopening the supplement window. showAddressList then opens
                // it.
                isSupplement = false;
                mPresenter.getAddressList();
            }
        } else if ("PENGDING_PAY_TO_NOTICE".equals(info.getOrder().getWebStatus())) {
            // Awaiting the notice: shows the freight-assist coupon's progress when there is one,
            // and a countdown labelled as time until the supplement payment.
            setDingjinSel();
            setWeikuanUnsel();

            if (info.getCoupon() != null) {
                if (info.getCoupon().getType().equals("FREIGHT_ASSIST")) {
                    rl_zhuli.setVisibility(View.VISIBLE);

                    // FAILED shows that the assist failed. TO_BE_ACTIVATED shows how many more
                    // helpers are still needed, taken from getMore.
                    switch (info.getCoupon().getStatus()) {
                        case "FAILED":
                            tv_card_remark.setText("助力失败");
                            break;
                        case "USED":
                            rl_zhuli.setVisibility(View.GONE);
                        case "TO_BE_ACTIVATED":
                            tv_card_remark.setText("再邀请" + info.getCoupon().getMore() + "人免费助力该单可享受包邮");
                            break;
                    }
                    tv_lq_card.setText("立即查看");
                }
            }

            tv_top_title.setText("等待付尾款");
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_timer);
            tv_top_price.setText("剩余待支付尾款：");
            tv_top_amount.setVisibility(View.VISIBLE);
            tv_top_amount.setText("¥" + FormatUtil.getDecimalFormat(2).format(info.getOrder().getToPayAmount()));

            if ("NOT_TRANSFER".equals(info.getOrder().getTransferFlg()) || "USER_CANCELED".equals(info.getOrder().getTransferFlg()) || "SYS_CANCELED".equals(info.getOrder().getTransferFlg())) {
                tv_bottom_left.setText("转让订单");
                tv_bottom_left.setEnabled(true);
            } else {
                tv_bottom_left.setText("转让中");
                tv_bottom_left.setEnabled(true);
            }
            tv_bottom_right.setVisibility(View.GONE);
            if (info.getAgentProduct() != null) {
                if ((info.getAgentProduct() != null && info.getAgentProduct().getPaymentStartTime() != null && TextUtils.isEmpty(info.getAgentProduct().getPaymentStartTime()) && info.getAgentProduct().getPaymentEndTime() != null && TextUtils.isEmpty(info.getAgentProduct().getPaymentEndTime())) || (info.getAgentProduct() != null && info.getAgentProduct().getPaymentStartTime() != null && !TextUtils.isEmpty(info.getAgentProduct().getPaymentStartTime()) && info.getAgentProduct().getPaymentEndTime() != null && TextUtils.isEmpty(info.getAgentProduct().getPaymentEndTime())) || (info.getAgentProduct().getPaymentStartTime() != null || info.getAgentProduct().getPaymentEndTime() != null)) {
                    if (info.getAgentProduct().getPaymentStartTime() != null) {
                        String startTime = info.getAgentProduct().getPaymentStartTime();
                    }
                    if (info.getAgentProduct().getPaymentEndTime() != null) {
                        String endTime = info.getAgentProduct().getPaymentEndTime();
                    }
                }
                // Unlike the tail status, the countdown target here is the payment start time.
                startCountTimer(info.getAgentProduct().getPaymentStartTime());
            }
        } else if ("PENGDING_PAY_TO_DEPOSIT".equals(info.getOrder().getWebStatus()) && (info.getUserKeepsList() == null || info.getUserKeepsList().size() == 0)) {
            //等待支付定金nodep
            setDingjinUnsel();
            // The two deposit branches differ only in whether userKeepsList has entries. Both set
            // the same coupon handling, texts, buttons and deadline countdown.
            setWeikuanUnsel();

            if (info.getCoupon() != null) {
                if (info.getCoupon().getType().equals("FREIGHT_ASSIST")) {
                    rl_zhuli.setVisibility(View.VISIBLE);

                    // For an assist coupon, TO_BE_ACTIVATED and USED lock the claim button as
                    // already claimed, and USED also hides the assist row. FAILED changes only the
                    // remark.
                    switch (info.getCoupon().getStatus()) {
                        case "FAILED":
                            tv_card_remark.setText("助力失败");
                            break;
                        case "TO_BE_ACTIVATED":
                            tv_lq_card.setClickable(false);
                            tv_lq_card.setText("已领取");
                            tv_card_remark.setText("成功支付后分享好友助力即可享受包邮");
                            break;
                        case "USED":
                            rl_zhuli.setVisibility(View.GONE);
                            tv_lq_card.setClickable(false);
                            tv_lq_card.setText("已领取");
                            tv_card_remark.setText("成功支付后分享好友助力即可享受包邮");

                            break;
                    }
                }
            }


            tv_top_title.setText("等待支付定金");
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_timer);
            tv_top_price.setText("等待支付定金：");
            tv_top_amount.setVisibility(View.VISIBLE);
            tv_top_amount.setText("¥" + FormatUtil.getDecimalFormat(2).format(info.getOrder().getToPayAmount()));

            ll_daizhufu.setVisibility(View.VISIBLE);
            bottom_time.setVisibility(View.VISIBLE);
            bottom_time.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getToPayAmount()));
            tv_bottom_left.setText("取消预定");
            tv_bottom_right.setText("支付定金");
            startPayCountTimer(info.getOrder().getPayDeadLine());

        } else if ("PENGDING_PAY_TO_DEPOSIT".equals(info.getOrder().getWebStatus()) && (info.getUserKeepsList() != null && info.getUserKeepsList().size() != 0)) {//等待支付定金dep
            //等待支付定金
            setDingjinUnsel();
            setWeikuanUnsel();

            if (info.getCoupon() != null) {
                if (info.getCoupon().getType().equals("FREIGHT_ASSIST")) {
                    rl_zhuli.setVisibility(View.VISIBLE);

                    switch (info.getCoupon().getStatus()) {
                        case "FAILED":
                            tv_card_remark.setText("助力失败");
                            break;
                        case "TO_BE_ACTIVATED":
                            tv_lq_card.setClickable(false);
                            tv_lq_card.setText("已领取");
                            tv_card_remark.setText("成功支付后分享好友助力即可享受包邮");
                            break;
                        case "USED":
                            rl_zhuli.setVisibility(View.GONE);
                            tv_lq_card.setClickable(false);
                            tv_lq_card.setText("已领取");
                            tv_card_remark.setText("成功支付后分享好友助力即可享受包邮");

                            break;
                    }
                }
            }

            tv_top_title.setText("等待支付定金");
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_timer);
            tv_top_price.setText("等待支付定金：");
            tv_top_amount.setVisibility(View.VISIBLE);
            tv_top_amount.setText("¥" + FormatUtil.getDecimalFormat(2).format(info.getOrder().getToPayAmount()));

            ll_daizhufu.setVisibility(View.VISIBLE);
            bottom_time.setVisibility(View.VISIBLE);
            bottom_time.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getToPayAmount()));
            tv_bottom_left.setText("取消预定");
            tv_bottom_right.setText("支付定金");
            startPayCountTimer(info.getOrder().getPayDeadLine());

        } else if ("REFUNDING".equals(info.getOrder().getWebStatus())) {//正在退款
            // Clearing the receipt info sends the address section below to its no-receipt path.
            // Cancelled and refund states then show an address only for pickup orders. REFUNDING
            // hides the bottom bar, while refunded and abandoned orders offer deletion only.
            info.setOrdersReceiptInfo(null);
            tv_top_title.setText("已取消");
            setDingjinUnsel();
            setWeikuanUnsel();
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_top_cha);
            tv_top_price.setText(info.getOrder().getRemark());
            layout_bottom.setVisibility(View.GONE);
        } else if ("REFUND_DONE".equals(info.getOrder().getWebStatus())) {//已退款
            info.setOrdersReceiptInfo(null);
            tv_top_title.setText("已取消");
            setDingjinUnsel();
            setWeikuanUnsel();
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_top_cha);
            tv_top_price.setText(info.getOrder().getRemark());
            layout_bottom.setVisibility(View.VISIBLE);
            tv_bottom_left.setVisibility(View.VISIBLE);
            tv_bottom_right.setVisibility(View.GONE);
            tv_bottom_left.setText("删除订单");
        } else if ("ABANDONED".equals(info.getOrder().getWebStatus())) {//已取消
            info.setOrdersReceiptInfo(null);
            tv_top_title.setText("已取消");
            setDingjinUnsel();
            setWeikuanUnsel();
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_top_cha);
            tv_top_price.setText(info.getOrder().getRemark());
            layout_bottom.setVisibility(View.VISIBLE);
            tv_bottom_left.setVisibility(View.VISIBLE);
            tv_bottom_right.setVisibility(View.GONE);
            tv_bottom_left.setText("删除订单");
        }

        // Deposit records come from userKeepsList. Each entry that has pay info is passed to the
        // UserKeep overload of addProgress.
        if (info.getUserKeepsList() != null && info.getUserKeepsList().size() != 0) {
            //添加订金列表
            for (int i = 0; i < info.getUserKeepsList().size(); i++) {
                if (info.getUserKeepsList().get(i).getPayInfo() != null) {
                    if (i > 0) {
                        View view = new View(baseData.mContext);
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HqDisplayUtils.dipToPixel(10)));

                    }
                    addProgress(info.getUserKeepsList().get(i));
                }
                info.getUserKeepsList().get(i).getAmount();
            }
        }

        if (info.getOrder().getSubOrders() != null && info.getOrder().getSubOrders().size() != 0) {
            //添加尾款列表
            for (int i = 0; i < info.getOrder().getSubOrders().size(); i++) {
                // Stage 1 (deposit) and stage 2 (tail) sub-orders with pay info go to the
                // stage-aware addProgress; other stages are skipped in this loop.
                if (info.getOrder().getSubOrders().get(i).getStage() == 1) {
                    if (info.getOrder().getSubOrders().get(i).getPayInfo() != null) {
                        addProgress(info.getOrder().getSubOrders().get(i).getStage(), info.getOrder().getSubOrders().get(i));
                        if (info.getOrder().getSubOrders().get(i) != null && info.getOrder().getSubOrders().get(i).getPayInfo() != null) {
                            info.getOrder().getSubOrders().get(i).getPayInfo().getRefundAmount();
                        }
                    }
                } else if (info.getOrder().getSubOrders().get(i).getStage() == 2) {
                    if (info.getOrder().getSubOrders().get(i).getPayInfo() != null) {
                        addProgress(info.getOrder().getSubOrders().get(i).getStage(), info.getOrder().getSubOrders().get(i));
                        if (info.getOrder().getSubOrders().get(i) != null && info.getOrder().getSubOrders().get(i).getPayInfo() != null) {
                            info.getOrder().getSubOrders().get(i).getPayInfo().getRefundAmount();
                        }
                    }
                }
            }
        }

        // The address block appears whenever receipt info exists, except while the tail payment is
        // due.
        if (info.getOrdersReceiptInfo() != null && !"PENGDING_PAY_TO_TAIL".equals(info.getOrder().getWebStatus())) {
            layout_transport.setVisibility(View.VISIBLE);
            tv_express_name.setText("收货人：" + info.getOrdersReceiptInfo().getName());
            tv_phone.setText(info.getOrdersReceiptInfo().getPhone());
            tv_express_address.setText(info.getOrdersReceiptInfo().getProvince() + info.getOrdersReceiptInfo().getCity() + info.getOrdersReceiptInfo().getRegion() + info.getOrdersReceiptInfo().getStreet() + info.getOrdersReceiptInfo().getDetailAddress());
            if (info.getExpressInfos() != null && info.getExpressInfos().size() > 0) {
                // With express records, an order still awaiting shipment only shows a waiting
                // line. Otherwise the logistics row appears and the first express record is
                // queried.
                if ("PENGDING_SHIP".equals(info.getOrder().getWebStatus())) {
                    img_newestTrackInfo.setVisibility(View.INVISIBLE);
                    tv_newestTrackInfo.setText("等待发货");
                } else {
                    layout_to_expressInfo.setVisibility(View.VISIBLE);
                    view_track.setVisibility(View.VISIBLE);
                    // The query gets the last four characters of the receiver's phone: a phone
                    // ending in 5678 sends "5678". A phone of four characters or fewer is sent
                    // whole. The result arrives in showExpressRes.
                    if (info.getOrdersReceiptInfo().getPhone().length() > 4) {//手机号码大于四位
                        mPresenter.getExpressRes(info.getExpressInfos().get(0).getExpressNo(), info.getExpressInfos().get(0).getExpressCompanyCode(), info.getOrdersReceiptInfo().getPhone().substring(info.getOrdersReceiptInfo().getPhone().length() - 4));
                    } else {
                        mPresenter.getExpressRes(info.getExpressInfos().get(0).getExpressNo(), info.getExpressInfos().get(0).getExpressCompanyCode(), info.getOrdersReceiptInfo().getPhone());
                    }
                }
            } else {
                if ("PENGDING_SHIP".equals(info.getOrder().getWebStatus()) || "PENDING_RECEIPT".equals(info.getOrder().getWebStatus())) {
                    tv_newestTrackInfo.setText("等待发货");
                } else {
                    tv_newestTrackInfo.setText("暂无物流信息");
                }
                img_newestTrackInfo.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without receipt info, a MENTION order shows the pickup store's address and hides the
            // phone and logistics rows. Any other order hides the whole address block.
            if (info.getOrder() != null && info.getOrder().getDeliverWay() != null && info.getOrder().getDeliverWay().equals("MENTION")) {
                layout_transport.setVisibility(View.VISIBLE);
                iv_ziti_logo.setImageResource(R.mipmap.order_detail_location_ziti);
                tv_express_name.setText("门店自提");
                tv_phone.setVisibility(View.GONE);
                tv_baoliu_time.setVisibility(View.VISIBLE);
                layout_to_expressInfo.setVisibility(View.GONE);
                view_track.setVisibility(View.GONE);
                tv_express_address.setText(info.getOrder().getSelfmentionAddress().getAddress());
            } else {
                layout_transport.setVisibility(View.GONE);
            }

        }
        /** 添加快递等内容 */
        if (info.getOrdersReceiptInfo() != null) {
            // Writes the delivery text from expressPay; the order block further down replaces it
            // with expressWayCn.
            layout_tv_expressPay.setVisibility(View.VISIBLE);
            tv_expressPay.setText(info.getOrder().getExpressPay());
            String userRemark = info.getOrder().getUserRemark();
        }

        //线货
        if (info.getOrder().getOrderType() == 1) {
            // Order type 1 (marked 线货 in the code) shows its tag and hides the deposit/tail block.
            // The progress line is hidden unless the status is PAYED.
            if ("TO_PAY".equals(info.getOrder().getStatus()) || "PAYING".equals(info.getOrder().getStatus())) {
                line_progress.setVisibility(View.GONE);
            } else if ("PAYED".equals(info.getOrder().getStatus())) {

            } else {
                line_progress.setVisibility(View.GONE);
            }
            img_xianhuo_tag.setVisibility(View.VISIBLE);
            ll_dingjin_weikuan.setVisibility(View.GONE);
        }

        // Any refund overrides the header set by the status chain: the title and icon switch to
        // refunded and the refund amount appears. This step must stay after the chain to take
        // effect.
        if (info.getOrder().getRefund() > 0) {
            layout_refund.setVisibility(View.VISIBLE);
            tv_refund_amount.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getRefund()));
            tv_top_title.setText("已退款");
            iv_top_tip.setImageResource(R.mipmap.ic_order_detail_top_tuikuan);
            ll_dingjin_weikuan.setVisibility(View.GONE);
        }

        if (info.getOrder() != null) {
            // Last writer of the delivery mode, goods total and freight, so these values replace
            // anything earlier branches set.
            tv_expressPay.setText(info.getOrder().getExpressWayCn());
            tv_prod_all_amount.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getGoodsAmount()));
            tv_express_amount.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getTotalFreight()));
            String userRemark = info.getOrder().getUserRemark();//用户留言
        }
        //是否使用了卡券
        if (info.getCoupon() != null) {
            if (info.getCoupon().getType().equals("FREIGHT")) {//送包邮券
            } else if (info.getCoupon().getType().equals("FREIGHT_ASSIST")) {//助力包邮券
                if (info.getCoupon().getStatus().equals("USED")) {
                } else {
                }

            } else if (info.getCoupon().getType().equals("VOUCHER")) {//满减券
            }
        } else {
            // With no coupon on the order, card data is fetched. showCouponData may then reveal
            // the assist row.
            mPresenter.getCardData(id);
        }

        // Payment detail rows: all six are hidden first. Each paid stage without a refund then
        // reveals its pay way and time, while a refunded stage writes its pay way into the refund
        // row. With no sub-orders, the expand control is hidden and disabled.
        if (info.getOrder().getSubOrders() != null && info.getOrder().getSubOrders().size() > 0) {
            tv_detail_more.setVisibility(View.VISIBLE);
            iv_detail_more.setVisibility(View.VISIBLE);

            ll_djzffs.setVisibility(View.GONE);
            ll_djzfsj.setVisibility(View.GONE);
            ll_wkzffs.setVisibility(View.GONE);
            ll_wkzfsj.setVisibility(View.GONE);
            ll_zffs.setVisibility(View.GONE);
            ll_zfsj.setVisibility(View.GONE);

            ll_look_more.setEnabled(true);
            for (SubOrder o : info.getOrder().getSubOrders()) {
                if (o.getStage() == 1) {    //定金支付方式
                    if (o.getPayInfo() != null) {
                        if (o.getPayInfo() != null && o.getPayInfo().getRefundAmount() > 0) {

                            tv_refund_type.setText(getZhifuType(o.getPayInfo().getPayWay()));

                        } else {
                            ll_djzffs.setVisibility(View.VISIBLE);
                            ll_djzfsj.setVisibility(View.VISIBLE);

                            tv_djzffs.setText(getZhifuType(o.getPayInfo().getPayWay()));
                            tv_djzfsj.setText(o.getPayInfo().getPayAt());
                        }
                    }

                } else if (o.getStage() == 2) {
                    if (o.getPayInfo() != null) {
                        if (o.getPayInfo() != null && o.getPayInfo().getRefundAmount() > 0) {

                            tv_refund_type.setText(getZhifuType(o.getPayInfo().getPayWay()));

                        } else {
                            ll_wkzffs.setVisibility(View.VISIBLE);
                            ll_wkzfsj.setVisibility(View.VISIBLE);

                            tv_wkzffs.setText(getZhifuType(o.getPayInfo().getPayWay()));
                            tv_wkzfsj.setText(o.getPayInfo().getPayAt());
                        }
                    }

                } else if (o.getStage() == 3) {        //全款
                    if (o.getPayInfo() != null) {
                        if (o.getPayInfo() != null && o.getPayInfo().getRefundAmount() > 0) {

                            tv_refund_type.setText(getZhifuType(o.getPayInfo().getPayWay()));

                        } else {
                            ll_zffs.setVisibility(View.VISIBLE);
                            ll_zfsj.setVisibility(View.VISIBLE);

                            tv_zffs.setText(getZhifuType(o.getPayInfo().getPayWay()));
                            tv_zfsj.setText(o.getPayInfo().getPayAt());
                        }
                    }

                }
            }
        } else {
            tv_detail_more.setVisibility(View.GONE);
            iv_detail_more.setVisibility(View.GONE);
            ll_look_more.setEnabled(false);
        }
    }

    private String getZhifuType(String payWay) {
        // Maps the server's pay way code to its display label; null or unknown codes get the
        // unknown label.
        if ("ALI_PAY".equals(payWay)) {
            return "支付宝";
        } else if ("WX_PAY".equals(payWay)) {
            return "微信";
        } else if ("BALANCE_PAY".equals(payWay)) {
            return "余额";
        } else if ("BANK".equals(payWay)) {
            return "银行卡";
        } else {
            return "未知";
        }
    }

    @BindView(R.id.to_shop)
    LinearLayout to_shop;//商店详情
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;//底部布局

    @BindView(R.id.tv_weikuan)
    TextView tv_weikuan;//尾款

    @BindView(R.id.tv_dingjin)
    TextView tv_dingjin;//定金

    @BindView(R.id.view_weikuan)
    View view_weikuan;

    @BindView(R.id.view_dingjin)
    View view_dingjin;

    @BindView(R.id.tv_expressPay)
    TextView tv_expressPay;//配送方式

    @BindView(R.id.layout_transport)
    LinearLayout layout_transport;

    @BindView(R.id.iv_more)
    ImageView iv_more;//查看商店

    @BindView(R.id.layout_tv_expressPay)
    LinearLayout layout_tv_expressPay;//交易信息

    @BindView(R.id.tv_express_name)
    TextView tv_express_name;//收货人姓名

    @BindView(R.id.tv_express_address)
    TextView tv_express_address;//地址

    @BindView(R.id.tv_prod_all_amount)
    TextView tv_prod_all_amount;//商品总价

    @BindView(R.id.tv_express_amount)
    TextView tv_express_amount;//快递金额

    @BindView(R.id.img_product)
    ImageView img_product;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;//顶部标题
    @BindView(R.id.tv_top_price)
    TextView tv_top_price;//顶部价格
    @BindView(R.id.iv_top_tip)
    ImageView iv_top_tip;//顶部图片
    @BindView(R.id.iv_ziti_logo)
    ImageView iv_ziti_logo;


    @BindView(R.id.tv_product_amount)
    TextView tv_product_amount;//商品数量
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;

    @BindView(R.id.tv_top_amount)
    TextView tv_top_amount;//支付金额
    @BindView(R.id.layout_refund)
    LinearLayout layout_refund;//退款信息
    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;//退款金额
    @BindView(R.id.tv_refund_type)
    TextView tv_refund_type;//退款方式
    @BindView(R.id.ll_dingjin_weikuan)
    LinearLayout ll_dingjin_weikuan;

    @BindView(R.id.tv_youhui_price)
    TextView tv_youhui_price;//优惠金额

    @BindView(R.id.layout_to_expressInfo)
    RelativeLayout layout_to_expressInfo;//物流信息

    @BindView(R.id.img_newestTrackInfo)
    ImageView img_newestTrackInfo;
    @BindView(R.id.tv_newestTrackInfo)
    TextView tv_newestTrackInfo;
    @BindView(R.id.view_track)
    View view_track;


    @BindView(R.id.tv_orderId)
    TextView tv_orderId;//订单编号
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;//下单时间
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;//实付款

    @BindView(R.id.line_progress)
    View line_progress;//支付记录上方的线


    @BindView(R.id.ll_youhui)
    LinearLayout ll_youhui;

    @BindView(R.id.ll_daizhufu)
    LinearLayout ll_daizhufu;//待 支付信息模块
    @BindView(R.id.ll_djzffs)
    LinearLayout ll_djzffs;//定金支付方式
    @BindView(R.id.ll_djzfsj)
    LinearLayout ll_djzfsj;//定金支付时间
    @BindView(R.id.ll_wkzffs)
    LinearLayout ll_wkzffs;//尾款支付方式
    @BindView(R.id.ll_wkzfsj)
    LinearLayout ll_wkzfsj;//尾款支付时间
    @BindView(R.id.ll_zffs)
    LinearLayout ll_zffs;//全款支付方式
    @BindView(R.id.ll_zfsj)
    LinearLayout ll_zfsj;//全款支付时间


    @BindView(R.id.tv_djzffs_title)
    TextView tv_djzffs_title;//定金支付方式
    @BindView(R.id.tv_djzffs)
    TextView tv_djzffs;

    @BindView(R.id.tv_djzfsj_title)
    TextView tv_djzfsj_title;//定金支付时间

    @BindView(R.id.tv_djzfsj)
    TextView tv_djzfsj;

    @BindView(R.id.tv_wkzffs)
    TextView tv_wkzffs;//尾款支付方式
    @BindView(R.id.tv_wkzfsj)
    TextView tv_wkzfsj;//尾款支付时间
    @BindView(R.id.tv_zffs)
    TextView tv_zffs;//全款支付方式
    @BindView(R.id.tv_zfsj)
    TextView tv_zfsj;//全款支付时间

    @BindView(R.id.tv_bottom_right)
    TextView tv_bottom_right;//底部右边
    @BindView(R.id.tv_bottom_left)
    TextView tv_bottom_left;//底部左边


    /**
     * Not reset between openings of the pay window, so the last choice carries over together with
     * its highlighted icon, since the views are reused. Defaults to 1.
     */
    private int pay_type = 1;//1微信支付，2支付宝支付，3余额支付
    /**
     * Built each time the pay button is tapped. onPasswordComplete reuses it and adds the password
     * for balance payment.
     */
    private PayRequest payRequest;
    /**
     * Stage-2 amount found by showOrderInfo. 0 means none was found, and the pay-tail button then
     * computes the amount from toPayAmount minus freight.
     */
    private double mWkAmount = 0.0;

    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // Dims the activity window while a popup is open (0.5) and restores it on dismiss (1).
        // baseData.mContext must be this activity for the cast to work.
        WindowManager.LayoutParams lp = ((Activity) baseData.mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) baseData.mContext).getWindow().setAttributes(lp);
    }

    //显示快递信息
    @Override
    public void showOrderInfoExpress(OrderInfo info) {
        // Opens the express detail screen only when the first express record has a newest track
        // entry. Otherwise it shows a no-logistics toast.
        hideLoading();
        if (info.getExpressInfos() != null && info.getExpressInfos().size() > 0 && info.getExpressInfos().get(0).getNewestTrackInfo() != null) {
            Intent intent = new Intent(baseData.mContext, ExpressDetailActivity.class);
            intent.putExtra("orderInfo", GsonUtil.gson.toJson(info));
            startActivity(intent);
        } else {
            baseData.showToast("暂无物流信息");
        }
    }

    private View addProgress(int stage, SubOrder order) {
        // Inflates a payment record row with no parent and returns it. The sub-order's pay info
        // must be non-null, and both callers check this.
        View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.adapter_order_detail_progress, null);
        TextView pay_number = (TextView) view.findViewById(R.id.pay_number);
        TextView pay_amount = (TextView) view.findViewById(R.id.pay_amount);
        TextView order_time = (TextView) view.findViewById(R.id.order_time);
        TextView pay_time = (TextView) view.findViewById(R.id.pay_time);
        TextView pay_type = (TextView) view.findViewById(R.id.pay_type);
        LinearLayout layout = view.findViewById(R.id.pro_layout_xianhuo);
        pay_number.setText(order.getPayInfo().getId() + "");
        // Stage 3 (full payment) hides the pro_layout_xianhuo section. Stage 2 shows the
        // sub-order's stage amount, and other stages show the amount actually paid.
        if (stage == 3) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        if (stage == 2) {
            pay_amount.setText("¥" + FormatUtil.getDecimalFormat(2).format(order.getStageAmount()));
        } else {
            pay_amount.setText("¥" + FormatUtil.getDecimalFormat(2).format(order.getPayInfo().getAmount()));
        }
        // A positive refund shows the refund rows and labels the refund by pay way. Pay ways other
        // than the three listed leave the refund type text as inflated.
        if (order.getPayInfo().getRefundAmount() > 0) {
            view.findViewById(R.id.layout_refund_amount).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_refund_type).setVisibility(View.VISIBLE);

            ((TextView) view.findViewById(R.id.refund_amount)).setText("¥" + FormatUtil.getDecimalFormat(2).format(order.getPayInfo().getRefundAmount()));

            if ("ALI_PAY".equals(order.getPayInfo().getPayWay())) {
                ((TextView) view.findViewById(R.id.refund_type)).setText("支付宝");
            } else if ("WX_PAY".equals(order.getPayInfo().getPayWay())) {
                ((TextView) view.findViewById(R.id.refund_type)).setText("微信");
            } else if ("BALANCE_PAY".equals(order.getPayInfo().getPayWay())) {
                ((TextView) view.findViewById(R.id.refund_type)).setText("余额");
            }
        }
        order_time.setText(order.getCreateAt());
        pay_time.setText(order.getPayInfo().getCreateAt());
        // The pay type label stays as inflated for a pay way other than Alipay, WeChat or balance.
        if ("ALI_PAY".equals(order.getPayInfo().getPayWay())) {
            pay_type.setText("支付宝支付");
        } else if ("WX_PAY".equals(order.getPayInfo().getPayWay())) {
            pay_type.setText("微信支付");
        } else if ("BALANCE_PAY".equals(order.getPayInfo().getPayWay())) {
            pay_type.setText("余额支付");
        }

        return view;
    }


    private View addProgress(UserKeep data) {
        // Same row as the SubOrder overload, but built from a deposit record with no stage
        // handling. Any pay way other than Alipay or WeChat is labelled as balance payment here.
        View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.adapter_order_detail_progress, null);
        TextView pay_number = (TextView) view.findViewById(R.id.pay_number);
        TextView pay_amount = (TextView) view.findViewById(R.id.pay_amount);
        TextView order_time = (TextView) view.findViewById(R.id.order_time);
        TextView pay_time = (TextView) view.findViewById(R.id.pay_time);
        TextView pay_type = (TextView) view.findViewById(R.id.pay_type);

        pay_number.setText(data.getPayInfo().getId() + "");
        pay_amount.setText("¥" + FormatUtil.getDecimalFormat(2).format(data.getPayInfo().getAmount()));
        order_time.setText(data.getCreateAt());
        pay_time.setText(data.getPayInfo().getCreateAt());
        if (data.getPayInfo().getRefundAmount() > 0) {
            view.findViewById(R.id.layout_refund_amount).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_refund_type).setVisibility(View.VISIBLE);

            ((TextView) view.findViewById(R.id.refund_amount)).setText("¥" + FormatUtil.getDecimalFormat(2).format(data.getPayInfo().getRefundAmount()));

            if ("ALI_PAY".equals(data.getPayInfo().getPayWay())) {
                ((TextView) view.findViewById(R.id.refund_type)).setText("支付宝");
            } else if ("WX_PAY".equals(data.getPayInfo().getPayWay())) {
                ((TextView) view.findViewById(R.id.refund_type)).setText("微信");
            } else if ("BALANCE_PAY".equals(data.getPayInfo().getPayWay())) {
                ((TextView) view.findViewById(R.id.refund_type)).setText("余额");
            }
        }
        if ("ALI_PAY".equals(data.getPayInfo().getPayWay())) {
            pay_type.setText("支付宝支付");
        } else if ("WX_PAY".equals(data.getPayInfo().getPayWay())) {
            pay_type.setText("微信支付");
        } else {
            pay_type.setText("余额支付");
        }

        return view;
    }

    @Override
    public void showFailMsg(String failMsg) {
        // Any presenter failure closes the pay window and password dialog and reloads the order,
        // so the screen shows the server's state after the failed action.
        hideLoading();
        baseData.showToast(failMsg);
        if (payWindow != null)
            payWindow.dismiss();
        if (mPWDDialog != null)
            mPWDDialog.dismiss();
        mPresenter.getOneOrdersInfo(id);
    }

    @Override
    public void cancelOrder() {
        // After a successful cancel the screen closes instead of reloading.
        baseData.showToast("取消成功");
        finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Countdown text has three levels: a day or more shows days and hours, an hour or more
        // shows hours and minutes, and anything less shows minutes and seconds. For example,
        // 90,061,000 ms gives 1 day 1 hour, and 5,400,000 ms gives 1 hour 30 minutes.
        if ("SHIIPED".equals(info.getOrder().getWebStatus())) {
            if (millisUntilFinished >= 24 * 60 * 60 * 1000) {
                top_time.setText("还剩" + millisUntilFinished / 1000 / 60 / 60 / 24 + "天" + millisUntilFinished / 1000 / 60 / 60 % 24 + "小时自动确认～");

            } else if (millisUntilFinished >= 60 * 60 * 1000) {
                top_time.setText("还剩" + millisUntilFinished / 1000 / 60 / 60 + "小时" + millisUntilFinished / 1000 / 60 % 60 + "分自动确认～");

            } else {
                top_time.setText("还剩" + millisUntilFinished / 1000 / 60 + "分" + millisUntilFinished / 1000 % 60 + "秒自动确认～");
            }
        } else {
            String result;
            // Orders awaiting the notice count down to the supplement payment start, others to the
            // pay deadline, and the prefix says which.
            if ("PENGDING_PAY_TO_NOTICE".equals(info.getOrder().getWebStatus())) {
                result = "距离补款时间：";
            } else {
                result = "剩余支付时间：";
            }
            if (millisUntilFinished >= 24 * 60 * 60 * 1000) {
                top_time.setText(result + millisUntilFinished / 1000 / 60 / 60 / 24 + "天" + millisUntilFinished / 1000 / 60 / 60 % 24 + "小时");

            } else if (millisUntilFinished >= 60 * 60 * 1000) {
                top_time.setText(result + millisUntilFinished / 1000 / 60 / 60 + "小时" + millisUntilFinished / 1000 / 60 % 60 + "分");

            } else {
                top_time.setText(result + millisUntilFinished / 1000 / 60 + "分" + millisUntilFinished / 1000 % 60 + "秒");
            }
        }
    }

    @Override
    public void onFinish() {
        if ("SHIIPED".equals(info.getOrder().getWebStatus())) {
            top_time.setText("卖家已发货，还剩0分0秒自动确认～");
        } else {
            top_time.setText("卖家已发货，还剩0分0秒自动确认～");
        }

        //倒计时结束，重新拉取数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reloads one second after the countdown ends. Setting isRefresh then blocks both
                // starters, so the reloaded status shows no new countdown.
                mPresenter.getOneOrdersInfo(id);
                isRefresh = true;
                if (countTimer != null) {
                    countTimer.cancel();
                    countTimer = null;
                }
            }
        }, 1000);
    }

    @Override
    public void showSomeAmount(String state, SomeAmountBeforeOrder data) {
    }

    public void startCountTimer(String startTime) {
        // Returns at once once a countdown has finished. An empty time shows the undecided text
        // for the current status instead of starting a timer.
        if (isRefresh) return;
        top_time.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(startTime)) {
            if (info.getOrder().getWebStatus().equals("PENGDING_PAY_TO_NOTICE")) {
                top_time.setText("距离补款时间：待定");
            } else {
                top_time.setText("剩余时间：待定");
            }
            return;
        }
        try {


            // The duration is the target time minus the current time adjusted by the application's
            // disSystime offset. A target 3,600,000 ms ahead gives a one-hour countdown ticking
            // every 1000 ms. An existing timer is restarted as it is, not rebuilt.
            Date date = sdf.parse(startTime);
            long time = date.getTime();
            if (countTimer == null) {
                countTimer = new CountTimer(time - (System.currentTimeMillis() + MyApplication.getInstance().disSystime), 1000);
                countTimer.setListener(this);
            }
            countTimer.start();
        } catch (Exception e) {
            // A timestamp that fails to parse falls back to the undecided text.
            e.printStackTrace();
            if (info.getOrder().getWebStatus().equals("PENGDING_PAY_TO_NOTICE")) {
                top_time.setText("距离补款时间：待定");
            } else {
                top_time.setText("剩余时间：待定");
            }

        }
    }

    public void startPayCountTimer(String payEndTime) {
        if (isRefresh) return;
        // Same as startCountTimer but for the pay deadline, and it also shows bottom_time. A
        // deadline that fails to parse leaves the target at 0, which gives the timer a negative
        // duration rather than the undecided text.
        bottom_time.setVisibility(View.VISIBLE);
        top_time.setVisibility(View.VISIBLE);
        long time = 0;
        try {
            Date date = sdf.parse(payEndTime);
            time = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countTimer == null) {
            countTimer = new CountTimer(time - (System.currentTimeMillis() + MyApplication.getInstance().disSystime), 1000);
            countTimer.setListener(this);
        }
        countTimer.start();
    }

    public void showTransferWindow() {
        // Built once. The quantity label is written at build time, while the listeners read info
        // each time they run.
        if (transferWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_transfer, null);
            transferWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = (ImageView) view.findViewById(R.id.img_dialog_close);
            EditText et_price = (EditText) view.findViewById(R.id.et_price);
            ImageView et_close = (ImageView) view.findViewById(R.id.et_close);
            TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            TextView tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
            TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit);
            // The total updates on every edit as unit price times quantity: 12.5 with quantity 2
            // shows 25 in the two-decimal format. Empty input counts as 0.
            tv_amount.setText(info.getOrder().getQuantity() + "");
            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    double price = 0;
                    if (TextUtils.isEmpty(et_price.getText().toString())) {
                        price = 0;
                    } else {
                        price = new Double(et_price.getText().toString());
                    }
                    tv_total_price.setText(FormatUtil.getDecimalFormat(2).format(price * info.getOrder().getQuantity()));
                }
            });
            et_price.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Limits the price based on the text before the edit. A leading "." becomes
                    // "0.". With a dot present, input stops once two digits follow it (".50" has
                    // length 3). Without a dot, nothing more is accepted once five characters are
                    // present.
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        int mlength = dest.toString().substring(index).length();
                        if (mlength == 3) {
                            return "";
                        }
                    } else {
                        if (dest.toString().length() > 4) {
                            return "";
                        }
                    }
                    return null;
                }
            }});
            et_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the field also resets the total to 0 through the text watcher.
                    et_price.setText("");
                }
            });
            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty or zero price is refused with a toast. Otherwise a confirmation
                    // dialog sends the old order id and the unit price to createTransferOrder,
                    // whose success callback marks the left button as transferring.
                    if (TextUtils.isEmpty(et_price.getText().toString()) || new Double(et_price.getText().toString()) == 0) {
                        baseData.showToast("宝贝有价才能卖");
                        return;
                    }
                    transferWindow.dismiss();
                    showDeleteWindow("确定转让订单吗？", "若该订单已使用包邮券，转单时助力包邮券将失效，全场包邮券会退回卡包，确认转单？", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteWindow.dismiss();
                            ToCreateTransferOrder data = new ToCreateTransferOrder();
                            data.setOldOrderId(info.getOrder().getOrderId());
                            data.setOneAmount(new Double(et_price.getText().toString()));
                            mPresenter.createTransferOrder(data);
                        }
                    });


                }
            });
            // A background drawable together with focusable and outside-touchable lets an outside
            // tap or the back key close the popup. The dismiss listener undoes the dimming.
            transferWindow.setBackgroundDrawable(new BitmapDrawable());
            transferWindow.setFocusable(true);
            transferWindow.setOutsideTouchable(true);
            transferWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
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

        transferWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    private List<Integer> list;
    /**
     * True when the intent asks for the supplement flow. The first redraw in the tail status uses
     * it and sets it back to false.
     */
    private boolean isSupplement = false;

    //显示补款订单确认信息
    public void showSupplementWindow() {
        // Built on the first call only; later calls just reset to the summary panel, so prices,
        // quantities and the sub-order list stay as first shown. Three panels share the window:
        // layout1 is the order summary, layout2 the quantity list and layout3 the remark editor.
        if (orderPopupWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_supplement, null);
            orderPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = (ImageView) view.findViewById(R.id.img_dialog_close);
            ImageView img_dialog_product = (ImageView) view.findViewById(R.id.img_dialog_product);
            TextView tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
            TextView tv_reserve_price = (TextView) view.findViewById(R.id.tv_reserve_price);
            dialog_to_address = (TextView) view.findViewById(R.id.dialog_to_address);//没有地址时的显示
            dialog_address_name = (TextView) view.findViewById(R.id.address_name);
            dialog_address_phone = (TextView) view.findViewById(R.id.address_phone);
            dialog_tv_address = (TextView) view.findViewById(R.id.tv_address);
            TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            TextView tv_expressPay = (TextView) view.findViewById(R.id.tv_expressPay);
            TextView tv_price2 = (TextView) view.findViewById(R.id.tv_price2);
            TextView tv_price_tip = (TextView) view.findViewById(R.id.tv_price_tip);
            tv_price_tip.setText("尾款");

            dialog_re_address = view.findViewById(R.id.re_address);//有地址时的显示

            TextView commit = (TextView) view.findViewById(R.id.commit);

            EditText et_userRemark = view.findViewById(R.id.et_userRemark);
            FrameLayout layout_amount = view.findViewById(R.id.layout_amount);
            layout1 = view.findViewById(R.id.layout1);
            layout2 = view.findViewById(R.id.layout2);
            layout3 = view.findViewById(R.id.layout3);
            TextView amount_back = view.findViewById(R.id.amount_back);
            RecyclerView amount_recycle = view.findViewById(R.id.amount_recycle);
            TextView tv_userRemark = view.findViewById(R.id.tv_userRemark);
            LinearLayout layout_userRemark = view.findViewById(R.id.layout_userRemark);
            TextView remark_back = view.findViewById(R.id.remark_back);
            // Loads the product image with the application's shared Glide options, once at build
            // time.
            Glide.with(baseData.mContext).load(info.getOrder().getProdUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
            DecimalFormat df = FormatUtil.getDecimalFormat(2);
            tv_total_price.setText("¥" + df.format(info.getOrder().getTailPrice()));
            tv_price2.setText("¥" + FormatUtil.getDecimalFormat(2).format(info.getOrder().getToPayAmount()));
            if (info.getUserKeepsList() != null) {
                int size = info.getUserKeepsList().size();
            }
            tv_reserve_price.setText("已支付定金：¥" + FormatUtil.getDecimalFormat(2).format(0.0));
            tv_amount.setText("X " + info.getOrder().getQuantity());
            amount_back.setText("X" + info.getOrder().getQuantity());
            // Shows the delivery mode's display description, taken from the order as it was when
            // the window was built.
            tv_expressPay.setText(info.getOrder().getDeliverWayCnDes());

            amount_recycle.setLayoutManager(new LinearLayoutManager(baseData.mContext));

            // Collects the sub-orders whose status is TO_PAY. The merge below starts from the
            // first entry, so it needs at least one.
            List<SubOrder> list = new LinkedList<SubOrder>();
            if (info.getOrder().getSubOrders() != null && info.getOrder().getSubOrders() != null) {
                for (int i = 0; i < info.getOrder().getSubOrders().size(); i++) {
                    if ("TO_PAY".equals(info.getOrder().getSubOrders().get(i).getStatus())) {
                        list.add(info.getOrder().getSubOrders().get(i));
                    }
                }
            }


            //合并
            List<SubOrder> newList = new LinkedList<SubOrder>();
            // Merges TO_PAY sub-orders by prodVerId and sums their quantities: A×1, A×2 and B×1
            // become A×3 and B×1. The sum is written into the first matching SubOrder object,
            // which is the same object info holds.
            newList.add(list.get(0));
            for (int i = 1; i < list.size(); i++) {
                boolean found = false;
                for (int j = 0; j < newList.size(); j++) {
                    if (list.get(i).getProdVerId() == newList.get(j).getProdVerId()) {
                        newList.get(j).setQuantity(newList.get(j).getQuantity() + list.get(i).getQuantity());
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    newList.add(list.get(i));
                }
            }

            DialogAmountAdapter amountAdapter = new DialogAmountAdapter(newList);
            amount_recycle.setAdapter(amountAdapter);
            // Without an address, the picker prompt shows in place of the address block. The
            // picked address arrives in onActivityResult.
            if (userAddress == null) {
                dialog_re_address.setVisibility(View.GONE);
                dialog_to_address.setVisibility(View.VISIBLE);
            } else {
                dialog_address_name.setText(userAddress.getName());
                dialog_address_phone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
                dialog_tv_address.setText(userAddress.getProvince() + " " + userAddress.getCity() + " " + userAddress.getRegion() + " " + userAddress.getStreet() + userAddress.getDetailAddress());
            }

            // Opening the remark editor swaps layout1 for layout3, turns commit into a done button
            // and fills the editor with the remark shown so far.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout1.setVisibility(View.GONE);
                    layout3.setVisibility(View.VISIBLE);
                    commit.setText("完成");
                    if (!TextUtils.isEmpty(tv_userRemark.getText().toString())) {
                        et_userRemark.setText(tv_userRemark.getText().toString());
                        et_userRemark.setSelection(tv_userRemark.getText().toString().length());
                    }
                }
            };
            tv_userRemark.setOnClickListener(listener);
            layout_userRemark.setOnClickListener(listener);
            remark_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout1.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                    commit.setText("提交订单");
                }
            });

            dialog_to_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both address rows open the picker with the same request code; the filled row
                    // also passes the current address id.
                    startActivityForResult(new Intent(baseData.mContext, ChooseAddressActivity.class), Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS);
                }
            });

            dialog_re_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseData.mContext, ChooseAddressActivity.class);
                    intent.putExtra("address_id", userAddress.getId());
                    startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS);
                }
            });

            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Commit has two roles. While the remark editor is open, it saves the remark
                    // and returns to the summary. Otherwise it requires an address and sends the
                    // receipt info, with the id of every sub-order (not just TO_PAY ones), to
                    // updateUserOrderReceiptInfo.
                    if (layout3.getVisibility() == View.VISIBLE) {
                        tv_userRemark.setText(et_userRemark.getText().toString());
                        layout1.setVisibility(View.VISIBLE);
                        layout3.setVisibility(View.GONE);
                        commit.setText("提交订单");
                    } else {
                        if (userAddress == null) {
                            baseData.showToast("请选择收货地址");
                            return;
                        }
                        OrdersReceiptInfo data = new OrdersReceiptInfo();
                        data.setUserId(BaseData.getUserData().getUserId());
                        data.setCity(userAddress.getCity());
                        data.setId(userAddress.getId());
                        data.setName(userAddress.getName());
                        data.setPhone(userAddress.getPhone());
                        data.setProvince(userAddress.getProvince());
                        data.setRegion(userAddress.getRegion());
                        data.setStreet(userAddress.getStreet());
                        // An empty remark leaves the remark field unset.
                        if (!TextUtils.isEmpty(et_userRemark.getText().toString())) {
                            data.setRemark(et_userRemark.getText().toString());
                        }
                        data.setIsDefault(userAddress.isIsDefault());
                        data.setDetailAddress(userAddress.getDetailAddress());
                        List<Integer> list = new LinkedList();
                        for (int i = 0; i < info.getOrder().getSubOrders().size(); i++) {
                            list.add(info.getOrder().getSubOrders().get(i).getId());
                        }
                        data.setSubOrderList(list);
                        mPresenter.updateUserOrderReceiptInfo(data);
                    }
                }
            });
            layout_amount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity panel replaces the summary until amount_back switches them
                    // back.
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                }
            });

            amount_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                }
            });
            orderPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            orderPopupWindow.setFocusable(true);
            orderPopupWindow.setOutsideTouchable(true);
            orderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderPopupWindow.dismiss();
                }
            });
        } else {
            // On reopen, only the panels are reset, back to the summary.
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
        }
        orderPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    public void showPayWindow(AccountBalance data) {

        // Built once with listeners that read the current info and pay_type. Each call then
        // refreshes the deadline tip, price and wallet state from the given balance before showing
        // the window.
        if (payWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = (ImageView) view.findViewById(R.id.img_dialog_close);
            ImageView img_dialog_product = (ImageView) view.findViewById(R.id.img_dialog_product);
            TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);
            tv_wallet_balance = (TextView) view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = (TextView) view.findViewById(R.id.tv_wallet);
            tv_dialog_price = (TextView) view.findViewById(R.id.tv_dialog_price);
            tv_pay_window_tip = (TextView) view.findViewById(R.id.tv_pay_window_tip);
            FrameLayout layout_wx = view.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = view.findViewById(R.id.layout_alipay);
            layout_wallet = view.findViewById(R.id.layout_wallet);
            ImageView img_wx = (ImageView) view.findViewById(R.id.img_wx);
            ImageView img_alipay = (ImageView) view.findViewById(R.id.img_alipay);
            ImageView img_wallet = (ImageView) view.findViewById(R.id.img_wallet);
            Glide.with(baseData.mContext).load(info.getOrder().getProdUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
            // This tail-specific tip is overwritten by the deadline tip further down, since info
            // is already non-null at this point.
            if ("PENGDING_PAY_TO_TAIL".equals(info.getOrder().getWebStatus())) {
                tv_pay_window_tip.setText("请尽快完成支付");
            }

            layout_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each of the three options highlights its own icon, greys the other two and
                    // sets pay_type for the pay button.
                    img_wx.setImageResource(R.mipmap.my_address_cyan);
                    img_alipay.setImageResource(R.mipmap.my_address_grey);
                    img_wallet.setImageResource(R.mipmap.my_address_grey);
                    pay_type = 1;
                }
            });
            layout_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_wx.setImageResource(R.mipmap.my_address_grey);
                    img_alipay.setImageResource(R.mipmap.my_address_cyan);
                    img_wallet.setImageResource(R.mipmap.my_address_grey);
                    pay_type = 2;

                }
            });
            layout_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_wx.setImageResource(R.mipmap.my_address_grey);
                    img_alipay.setImageResource(R.mipmap.my_address_grey);
                    img_wallet.setImageResource(R.mipmap.my_address_cyan);
                    pay_type = 3;
                }
            });

            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new request from the sub-orders still TO_PAY. soType is
                    // SPOT, REPLENISHMENT or BOOK depending on the status, and stays unset for any
                    // other status.
                    payRequest = new PayRequest();
                    List<String> ids = new LinkedList<>();


                    for (int i = 0; i < info.getOrder().getSubOrders().size(); i++) {
                        if ("TO_PAY".equals(info.getOrder().getSubOrders().get(i).getStatus()))
                            ids.add(info.getOrder().getSubOrders().get(i).getId() + "");

                    }
                    payRequest.setSoIds(ids);

                    if ("PENGDING_PAY_SPOT".equals(info.getOrder().getWebStatus())) {
                        payRequest.setSoType("SPOT");
                    } else if ("PENGDING_PAY_TO_TAIL".equals(info.getOrder().getWebStatus())) {
                        payRequest.setSoType("REPLENISHMENT");
                    }
                    if ("PENGDING_PAY_TO_DEPOSIT".equals(info.getOrder().getWebStatus())) {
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
                            // Balance payment needs the user info. If it is missing, this tap only
                            // fetches it; showUserInfo stores it so the next tap continues. With a
                            // transaction password, the password dialog opens for the shown price
                            // without its currency sign; without one, the password setup screen
                            // opens.
                            if (userInfo == null) {
                                mPresenter.getUserInfo();
                            } else {
                                if (userInfo.isHaveTransactionPassword()) {
                                    showPasswordInputDialog(tv_dialog_price.getText().toString().replace("¥", ""));
                                } else {
                                    Intent intent1 = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                                    intent1.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                                    startActivity(intent1);
                                }
                            }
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
                public void onClick(View view) {
                    payWindow.dismiss();
                }
            });
        }
        if (info != null) {
            tv_pay_window_tip.setText("请在" + info.getOrder().getPayDeadLine() + "前完成支付");
        }
        // The wallet option is greyed and disabled when the withdrawable balance is below the
        // amount due, for example 30 against 50. Equal amounts keep it enabled.
        if (data.getWithdrawalAmount() < info.getOrder().getToPayAmount()) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }

        tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(info.getOrder().getToPayAmount()));

        // The balance text is refreshed on every show from the AccountBalance passed in.
        tv_wallet_balance.setText("（余额：¥" + FormatUtil.getDecimalFormat(2).format(data.getWithdrawalAmount()));


        payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    public void showPasswordInputDialog(String price) {
        // Builds a new dialog on each call and keeps it in mPWDDialog for showPasswordError and
        // showBalancePay. Its delegate, this activity, receives the typed password in
        // onPasswordComplete. The price string must parse as a number.
        mPWDDialog = new PasswordInputDialog.Builder(baseData.mContext).setPrice(new Double(price)).setType(1/*表示订单*/).build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Forgot-password opens the setup screen only when user info is already loaded.
                if (userInfo == null) {
                    return;
                }
                Intent intent1 = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                intent1.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                startActivity(intent1);
            }
        });
    }

    public void toAliPay(final String info) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its
        // result map is passed to handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(info, true);

                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during activity construction on the main thread, so result messages are handled on
     * that thread. It reads msg.obj as the result map from toAliPay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Success is acted on only while the pay window exists: it closes the window,
                // reloads the order and opens the finish screen. The other status codes only show
                // their toast.
                if (payWindow == null) return;
                payWindow.dismiss();
                baseData.showToast("付款成功");
                mPresenter.getOneOrdersInfo(id);
                payFinish();
            } else if (TextUtils.equals(resultStatus, "4000")) {
                baseData.showToast("支付失败");
            } else if (TextUtils.equals(resultStatus, "6001")) {
                baseData.showToast("取消支付");
            } else if (TextUtils.equals(resultStatus, "8000")) {
                baseData.showToast("支付结果确认中");
            } else {
                baseData.showToast("支付错误");

            }
        }
    };

    private void toWXPay(final WxpayResponse data) {
        // Registers the app id from the server response, then sends a PayReq on a new thread with
        // every field copied unchanged from that response.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        // 将该app注册到微信
        msgApi.registerApp(data.getAppId());
        Runnable payRunnable = new Runnable() {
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
                msgApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no more ticks reach this activity's views, then removes the
        // EventBus registration made in onCreate.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> event) {
        if (event == null) return;
        // WeChat success takes the same steps as Alipay success and is ignored when no pay window
        // exists. The password-set event marks the cached user info so the next balance tap opens
        // the password dialog; it expects userInfo to be loaded already.
        if (event.getCode() == Constants.EVENT_WECHAT_PAY_MESSAGE) {
            if (payWindow == null) return;
            baseData.showToast("付款成功");
            payWindow.dismiss();
            mPresenter.getOneOrdersInfo(id);
            payFinish();
        } else if (event.getCode() == Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE) {
            baseData.showToast("支付失败");
        } else if (event.getCode() == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {
            userInfo.setHaveTransactionPassword(true);
        }
    }

    @Override
    public void onPasswordComplete(String password) {
        // payRequest was built by the pay button before the dialog opened. The result arrives in
        // showBalancePay or showPasswordError.
        payRequest.setPassword(password);
        mPresenter.toBalancePay(payRequest);
    }

    @Override
    public void showUserInfo(UserInfo data) {
        userInfo = data;
    }

    @Override
    public void showPasswordError(int errorCode) {
        // A wrong password keeps the dialog open in its error state. Any other error code closes
        // it and is reported as insufficient balance.
        if (errorCode == ErrorCode.PASSWORD_ERROR.intValue()) {
            mPWDDialog.setPasswordError();
        } else {
            mPWDDialog.dismiss();
            baseData.showToast("余额不足");
        }
    }

    @Override
    public void loadingDismiss() {
        super.loadingDismiss();
        // Dismissing the loading indicator before any order has loaded closes the screen.
        if (info == null) finish();
    }

    @Override
    public void deleteOneOrder() {
        hideLoading();
        baseData.showToast("删除成功");
        // Posts the delete event with the order id, then closes the screen.
        EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_ORDER_DELETE_MESSAGE, id));
        finish();
    }

    @Override
    public void showBalancePay() {
        // Expects both the pay window and the password dialog to exist, since balance payment
        // starts only from them.
        payWindow.dismiss();
        mPWDDialog.dismiss();
        baseData.showToast("付款成功");
        mPresenter.getOneOrdersInfo(id);
        payFinish();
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
    public void showUpdateUserOrderReceiptInfo() {
        // Once the address is saved, the balance request leads to showAccountBalance and the pay
        // window, continuing the supplement flow.
        orderPopupWindow.dismiss();
        mPresenter.getAccountBalance();
    }

    @Override
    public void showAccountBalance(AccountBalance response) {
        showPayWindow(response);
    }

    @Override
    public void showAddressList(List<UserAddress> list) {
        // Only the first default address is used. A list with no default, or an empty or null
        // list, opens the supplement window with no address.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isIsDefault()) {
                    userAddress = list.get(i);
                    showSupplementWindow();
                    return;
                }
            }
        }
        userAddress = null;
        showSupplementWindow();
    }

    @Override
    public void createTransferOrder(TransferOrder data) {
        baseData.showToast("提交成功");
        transferWindow.dismiss();
        // Shows the transfer as in progress and disables the left button; the next redraw enables
        // it again.
        tv_bottom_left.setText("转让中");
        tv_bottom_left.setEnabled(false);
    }

    @Override
    public void setOneOrder2SignedStatusByOrderId() {
        mPresenter.getOneOrdersInfo(id);
    }

    @Override
    public void showExpressRes(ExpressRes res) {
        img_newestTrackInfo.setVisibility(View.VISIBLE);
        // Shows the newest trace's description. With no traces, it falls back to the express
        // number and company of the first express record.
        if (res.getTraces() != null && res.getTraces().size() > 0) {
            tv_newestTrackInfo.setText(res.getTraces().get(0).getAcceptStation());
        } else {
            tv_newestTrackInfo.setText(info.getExpressInfos().get(0).getExpressNo());
            tv_wuliugongsi.setText("[" + info.getExpressInfos().get(0).getExpressCompany() + "]");
        }
    }

    @Override
    public void showCouponData(OrderCouponVo data) {
        // Reveals the assist row only when no cards exist, the order awaits its deposit or notice,
        // and the order still has no coupon.
        if (data.getTotal() == 0) {
            if (info.getOrder().getWebStatus().equals("PENGDING_PAY_TO_DEPOSIT") || info.getOrder().getWebStatus().equals("PENGDING_PAY_TO_NOTICE")) {
                if (info.getCoupon() == null) {
                    rl_zhuli.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the address picker opened from the supplement window, whose dialog fields exist
        // only after that window is built. The picked address replaces userAddress, decoded from
        // JSON in the user_address extra.
        if (requestCode == Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS && resultCode == Constants.ACTIVITY_RESULT_CHOOSE_ADDRESS) {
            userAddress = GsonUtil.gson.fromJson(data.getStringExtra("user_address"), UserAddress.class);
            dialog_address_name.setText(userAddress.getName());
            dialog_address_phone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
            dialog_tv_address.setText(userAddress.getProvince() + " " + userAddress.getCity() + " " + userAddress.getRegion() + " " + userAddress.getStreet() + userAddress.getDetailAddress());

            dialog_re_address.setVisibility(View.VISIBLE);
            dialog_to_address.setVisibility(View.GONE);
        }

    }

    private void payFinish() {
        // Opens the payment finish screen with isShow set; every successful payment path calls
        // this after requesting a reload.
        Intent intent = new Intent(baseData.mContext, PayFinishActivity.class);
        intent.putExtra("isShow", true);
        startActivity(intent);
    }

    private void initListener() {
    }
}

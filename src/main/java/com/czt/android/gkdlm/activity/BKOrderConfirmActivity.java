/*
 * Drives the confirmation and payment screen for the remaining balance of a sub-order, with the
 * deposit and balance amounts supplied by the launching intent. On creation it asks the presenter
 * for the user info, the address list and the parent order. The presenter answers through the
 * show* callbacks, which fill the address, coupon and payable-amount views and keep the shared
 * state (chosen address, delivery way, and the coupon id in receiptInfo) that later requests
 * reuse. Address and coupon choices come back through onActivityResult, and each one triggers a
 * fresh amount query. Paying follows a fixed chain: goPay saves the receipt info, its callback
 * fetches the account balance, the balance opens the payment popup, and the chosen channel
 * (WeChat, Alipay or wallet with password) ends in payFinish or a toast.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.alipay.PayResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.bean.OrdersReceiptInfo;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.presenter.BKOrderConfirmPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.views.BKOrderConfirmMvpView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BKOrderConfirmActivity extends BaseMvpActivity<BKOrderConfirmMvpView, BKOrderConfirmPresenter>
        implements BKOrderConfirmMvpView, PasswordInputDialog.PasswordInputDelegate {
    @BindView(R.id.img_xianhuo_tag)
    ImageView imgXianhuoTag;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_prod_one_price)
    TextView tvProdOnePrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.tv_weikuan)
    TextView tvWeikuan;
    @BindView(R.id.tv_dingjin)
    TextView tvDingjin;
    @BindView(R.id.tv_kuaidi)
    TextView tvKuaidi;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_buy_tip)
    TextView tvBuyTip;
    @BindView(R.id.to_product_detail)
    RelativeLayout toProductDetail;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.to_shop)
    LinearLayout toShop;
    @BindView(R.id.iv_add_sel)
    ImageView ivAddSel;
    @BindView(R.id.address_name)
    TextView addressName;
    @BindView(R.id.address_phone)
    TextView addressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_baoyouquan)
    TextView tvBaoyouquan;
    @BindView(R.id.iv_baoyouquan_more)
    ImageView ivBaoyouquanMore;
    @BindView(R.id.ll_baoyouquan)
    LinearLayout llBaoyouquan;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    private boolean mIsZCZiTi = false;
    private boolean mIsSecZiti = false;
    /**
     * True while an express address rather than a pick-up point is chosen. showOrderInfo requests
     * the payable amount only when this is set, and the pick-up branch of onActivityResult clears
     * it.
     */
    private boolean mIsSecKuaiDi = true;
    /**
     * Payment channel, set by the rows in the payment popup: 1 sends the request to WeChat, 2 to
     * Alipay, and 3 pays from the wallet balance with a password.
     */
    private int pay_type = 1;//微信支付
    private SubOrder subOrder;
    /**
     * Delivery way sent to the coupon and amount queries. It becomes MENTION when a pick-up point
     * is chosen and EXPRESS again for a normal address.
     */
    private String mDeliveWay = "EXPRESS";//EXPRESS 快递 MENTION 自提

    private RelativeLayout layout_wallet;
    private TextView tv_wallet_balance;
    private TextView tv_wallet;
    private PayRequest payRequest;
    private TextView pay_dialog_price;
    private ImageView pay_dialog_product;
    private UserInfo userInfo;
    /**
     * Holds only this sub-order's id, added in initView. It is sent as the sub-order list of the
     * receipt info and of every amount query.
     */
    private List<Integer> list = new ArrayList<>();
    private OrdersReceiptInfo receiptInfo;
    private UserAddress userAddress;
    /**
     * Deposit and remaining balance read from the intent, defaulting to 0 when the extras are
     * missing. They are used only for display.
     */
    private double mDingjin, mWeiKuan;
    /**
     * Coupon in effect, either fixed by the order in showOrderInfo or picked in ChoseCardActivity.
     * A FREIGHT coupon on a remote address triggers a confirmation before paying.
     */
    private Coupon mCoupon;
    /**
     * Text shown on the coupon row when no coupon is picked, such as the usable count. It is
     * restored when the coupon chooser returns with no coupon.
     */
    private String mCardNumStr;
    /**
     * Set when the order already carries a coupon. It blocks opening the coupon chooser and makes
     * showCouponData leave the coupon row as it is.
     */
    private boolean mIsHaveCard = false;
    /**
     * Result of the last checkAddress call. It is passed to the coupon chooser.
     */
    private boolean isPianyuanAdd = false;
    private SomeAmountBeforeOrder someAmountBeforeOrder;
    private PopupWindow payWindow;
    private PopupWindow pyAddWindow;
    private PasswordInputDialog mPWDDialog;
    private OrderCouponVo mOrderCouponVo;
    /**
     * Request code that ties the coupon chooser's result to the second branch of onActivityResult.
     */
    public static final int CHOSE_CARD_CODE = 1003;
    /**
     * Position last picked in the coupon chooser, sent back so the chooser can show the selection.
     * -1 means none, and it is reset to -1 whenever a new coupon list arrives.
     */
    private int mChoseCardIndex = -1;

    @Override
    public BKOrderConfirmPresenter initPresenter() {
        return new BKOrderConfirmPresenter();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "确认订单";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bkorder_confirm);
        ButterKnife.bind(this);
        // Registration lets onMessageEvent hear when a transaction password has been set. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run before initData, because it reads subOrder from the intent and
        // initData dereferences it.
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        // Both requests are asynchronous. Their results arrive in showUserInfo and
        // showAddressList, possibly after showOrderInfo, so userAddress may still be null when the
        // order info is handled.
        mPresenter.getUserInfo();
        mPresenter.getAddressList();
        receiptInfo = new OrdersReceiptInfo();

        // The launching intent must carry the sub_order extra, because its id is dereferenced at
        // once.
        subOrder = (SubOrder) getIntent().getSerializableExtra("sub_order");
        mDingjin = getIntent().getDoubleExtra("ding_jin", 0);
        mWeiKuan = getIntent().getDoubleExtra("wei_kuan", 0);
        list.add(subOrder.getId());
    }

    private void initData() {
        tvShopName.setText(subOrder.getShopName());
        Glide.with(baseData.mContext)
                .load(subOrder.getProdUrl())
                .apply(MyApplication.getInstance().options)
                .into(imgProduct);
        tvVersionName.setText("版本：" + subOrder.getProdVerName());
        tvProductTitle.setText(subOrder.getTitle());
        SpannableStringBuilder one_price = new SpannableStringBuilder("单价：¥");
        // The number is built as its own span so that the 14dp absolute size covers only the
        // digits, not the label prefix.
        SpannableStringBuilder builder = new SpannableStringBuilder(FormatUtil.getDecimalFormat(2).format(subOrder.getProdPrice()));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        builder.setSpan(absoluteSizeSpan, 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        one_price.append(builder);
        tvProdOnePrice.setText(one_price);
        tvNum.setText("" + subOrder.getQuantity());
        tvWeikuan.setText("¥" + FormatUtil.getDecimalFormat(2).format(mWeiKuan));
        tvDingjin.setText("¥" + FormatUtil.getDecimalFormat(2).format(mDingjin));
        // The loading indicator is hidden again by showOrderInfo once the order arrives.
        showLoading();
        mPresenter.getOneOrdersInfo(subOrder.getOrderId());
    }

    private void initLisenter() {

    }

    /**
     * 提交收货信息
     */
    private void goPay() {
        // Copies the chosen address into receiptInfo together with the single sub-order id, then
        // saves it. On success the presenter calls showUpdateUserOrderReceiptInfo, which continues
        // to the balance query and the payment popup. Any coupon id set earlier in receiptInfo
        // travels with it. The pay button checks that userAddress is not null before calling this.
        receiptInfo.setUserId(BaseData.getUserData().getUserId());
        receiptInfo.setDeliverWay("EXPRESS");
        receiptInfo.setCity(userAddress.getCity());
        receiptInfo.setId(userAddress.getId());
        receiptInfo.setName(userAddress.getName());
        receiptInfo.setPhone(userAddress.getPhone());
        receiptInfo.setProvince(userAddress.getProvince());
        receiptInfo.setRegion(userAddress.getRegion());
        receiptInfo.setStreet(userAddress.getStreet());
        receiptInfo.setIsDefault(userAddress.isIsDefault());
        receiptInfo.setDetailAddress(userAddress.getDetailAddress());
        receiptInfo.setSubOrderList(list);
        mPresenter.updateUserOrderReceiptInfo(receiptInfo);
    }

    @OnClick({R.id.ll_baoyouquan, R.id.rl_address, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_baoyouquan:
                // A coupon fixed by the order cannot be changed, so the chooser is not opened.
                if (mIsHaveCard) {
                    return;
                }
                Intent intent1 = new Intent(baseData.mContext, ChoseCardActivity.class);

                // The chooser receives the remote-address flag, the last picked position and the
                // coupon list delivered by showCouponData.
                intent1.putExtra("is_py_add", isPianyuanAdd);
                intent1.putExtra("chose_index", mChoseCardIndex);
                intent1.putExtra("data", mOrderCouponVo);
                startActivityForResult(intent1, CHOSE_CARD_CODE);
                break;
            case R.id.rl_address:
                Intent intent = new Intent(baseData.mContext, ChooseAddressActivity.class);
                // Without a chosen address the address screen opens with no id.
                if (userAddress != null) {
                    intent.putExtra("address_id", userAddress.getId());
                }
                startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS);
                break;
            case R.id.tv_pay:
                // Payment cannot start without an address.
                if (userAddress == null) {
                    baseData.showToast("请填写收货地址");
                    return;
                }

                // checkAddress also refreshes isPianyuanAdd. A remote address combined with a
                // FREIGHT coupon asks for confirmation, since the dialog text says such coupons do
                // not apply there. Every other combination goes straight to goPay.
                if (checkAddress(userAddress)) {
                    if (mCoupon != null && mCoupon.getType().equals("FREIGHT")) {
                        showDeleteWindow("确定支付吗？", "自提商品/偏远地区无法使用包邮券，确定继续支付吗？"
                                , "确定", "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Both buttons dismiss the shared dialog and restore the
                                        // background alpha; only this confirm button continues to
                                        // goPay.
                                        deleteWindow.dismiss();
                                        setBackgroundAlpha(1f);
                                        goPay();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteWindow.dismiss();
                                        setBackgroundAlpha(1f);
                                    }
                                });
                    } else {
                        goPay();
                    }
                } else {
                    goPay();
                }
                break;
        }
    }

    @Override
    public void createOrder(CreateOrderResponse response) {


    }

    @Override
    public void showSomeAmount(SomeAmountBeforeOrder amount) {
        // Reply to every getSomeAmountBeforeOrder call. tvPayAmount receives only the formatted
        // number; showPayWindow copies it into the popup price, and the wallet path parses that
        // price for the password dialog.
        hideLoading();
        someAmountBeforeOrder = amount;
        tvKuaidi.setText(amount.getDeliverWayCnDes());
        tvPayAmount.setText(FormatUtil.getDecimalFormat(2).format(amount.getToPayAmount()));
    }

    @Override
    public void showProdError(String error) {
        baseData.showToast(error);
    }


    @Override
    public void showAccountBalance(AccountBalance balance) {
        // Last step of the goPay chain. The balance decides whether the wallet row in the popup is
        // enabled.
        hideLoading();
        showPayWindow(balance);
    }

    @Override
    public void showOrderCancel() {
        // The presenter reports the order as cancelled, so the screen leaves for the order
        // details.
        orderCancel();
    }

    @Override
    public void showWXPay(WxpayResponse data) {
        toWXPay(data);
    }

    @Override
    public void showAliPay(String data) {
        toAliPay(data);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Cached for the wallet path, which needs to know whether a transaction password exists.
        this.userInfo = userInfo;
    }

    @Override
    public void showBalancePay() {
        // Wallet payment succeeded and ends the flow the same way as a successful Alipay result.
        payFinish();
    }

    @Override
    public void showPasswordError(int code) {
        hideLoading();
        // A wrong password keeps the dialog open for another try. Any other error code closes it
        // and is reported as insufficient balance.
        if (code == ErrorCode.PASSWORD_ERROR) {
            mPWDDialog.setPasswordError();
        } else {
            mPWDDialog.dismiss();
            baseData.showToast("余额不足");
        }
    }

    @Override
    public void showUpdateUserOrderReceiptInfo() {
        // Receipt info is saved; the balance reply from this call is what opens the payment popup.
        mPresenter.getAccountBalance();
    }

    @Override
    public void showAddressList(List<UserAddress> list) {
        // The first address marked default wins. If none is marked, userAddress keeps its previous
        // value, so the row asks for an address only when nothing was chosen before.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isIsDefault()) {
                    userAddress = list.get(i);
                    break;
                }
            }
        }
        if (userAddress == null) {
            addressName.setText("添加收货地址");
        } else {
            addressName.setText("收货人：" + userAddress.getName());
            addressPhone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
            tvAddress.setText(userAddress.getProvince() + " "
                    + userAddress.getCity() + " "
                    + userAddress.getRegion() + " "
                    + userAddress.getStreet()
                    + userAddress.getDetailAddress());
        }
    }

    @Override
    public void showOrderInfo(OrderInfo orderInfo) {
        hideLoading();
        // The coupon attached to the order decides the coupon row. FREIGHT, a used FREIGHT_ASSIST,
        // or any other type locks the row through mIsHaveCard and shows the coupon. An unused
        // FREIGHT_ASSIST, or no coupon at all, fetches the usable coupons for the delivery way and
        // province instead. Whenever a coupon exists, its id goes into receiptInfo, so the amount
        // query below already includes it.
        if (orderInfo != null && orderInfo.getCoupon() != null) {
            receiptInfo.setCouponId(orderInfo.getCoupon().getId());

            if (orderInfo.getCoupon().getType().equals("FREIGHT")) {
                mCoupon = orderInfo.getCoupon();
                mIsHaveCard = true;
                ivBaoyouquanMore.setVisibility(View.GONE);
                tvBaoyouquan.setText("全场包邮券");
                tvBaoyouquan.setTextColor(Color.parseColor("#FFF5A623"));
                mCardNumStr = "全场包邮券";

            } else if (orderInfo.getCoupon().getType().equals("FREIGHT_ASSIST")) {
                if (orderInfo.getCoupon().getStatus().equals("USED")) {
                    mIsHaveCard = true;
                    mCoupon = orderInfo.getCoupon();
                    ivBaoyouquanMore.setVisibility(View.GONE);
                    tvBaoyouquan.setText("助力包邮券");
                    tvBaoyouquan.setTextColor(Color.parseColor("#FFF5A623"));
                    mCardNumStr = "助力包邮券";
                } else {
                    // userAddress may not have arrived yet; in that case the province is sent as
                    // null.
                    mPresenter.getData(mDeliveWay, userAddress == null ? null : userAddress.getProvince(), subOrder.getOrderId());
                }
            } else {
                mIsHaveCard = true;
                mCoupon = orderInfo.getCoupon();
                ivBaoyouquanMore.setVisibility(View.GONE);
                tvBaoyouquan.setText(orderInfo.getCoupon().getCouponName());
                tvBaoyouquan.setTextColor(Color.parseColor("#FFF5A623"));
            }
        } else {
            mPresenter.getData(mDeliveWay, userAddress == null ? null : userAddress.getProvince(), subOrder.getOrderId());
        }
        // Only the express case queries amounts here. The pick-up branch of onActivityResult makes
        // its own query.
        if (mIsSecKuaiDi) {
            mPresenter.getSomeAmountBeforeOrder("EXPRESS", null, null, null, list, receiptInfo.getCouponId());
        }
    }

    @Override
    public void showCouponData(OrderCouponVo orderCouponVo) {
        hideLoading();
        mOrderCouponVo = orderCouponVo;
        // A fresh coupon list makes any earlier picked position meaningless, so it is reset.
        mChoseCardIndex = -1;
        // A coupon fixed by the order keeps its display, though the list is still stored for
        // later.
        if (mIsHaveCard) {
            return;
        }

        tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));
        // A null result or zero usable coupons shows the none-available text. Otherwise the count
        // is shown, for example 3 usable gives "3张", and the arrow appears to hint that the row
        // can be opened.
        if (orderCouponVo == null || orderCouponVo.getUsable() == 0) {
            tvBaoyouquan.setText("暂无可用");
            tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));
            mCardNumStr = "暂无可用";
        } else {
            mCardNumStr = orderCouponVo.getUsable() + "张";
            tvBaoyouquan.setText(mCardNumStr);
            tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));
            ivBaoyouquanMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择地址、选择优惠券返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen address arrives as JSON in the user_address extra and decides the delivery
        // way.
        if (requestCode == Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS && resultCode == Constants.ACTIVITY_RESULT_CHOOSE_ADDRESS) {
            userAddress = GsonUtil.gson.fromJson(data.getStringExtra("user_address"), UserAddress.class);
            // For a pick-up point, the phone is hidden, the point's detail address is shown, and
            // amounts are queried with MENTION while keeping the current coupon id.
            if (userAddress.isZiTidian()) {
                //选中自提
                mIsSecKuaiDi = false;
                mIsSecZiti = true;
                mDeliveWay = "MENTION";//自提
                addressName.setText("门店自提");
                addressPhone.setVisibility(View.GONE);
                tvAddress.setText(userAddress.getDetailAddress());
                tvKuaidi.setText("自提");
                mPresenter.getSomeAmountBeforeOrder("MENTION", null, null, null, list, receiptInfo.getCouponId());
            } else {
                mIsSecKuaiDi = true;
                mIsSecZiti = false;
                mDeliveWay = "EXPRESS";//快递
                if (mIsZCZiTi) {
                }
                addressPhone.setVisibility(View.VISIBLE);
                addressName.setText("收货人：" + userAddress.getName());
                addressPhone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
                tvAddress.setText(userAddress.getProvince() + " "
                        + userAddress.getCity() + " "
                        + userAddress.getRegion() + " "
                        + userAddress.getStreet()
                        + userAddress.getDetailAddress());
                // Unless the order fixed the coupon, a new express address drops the current
                // coupon, since usable coupons are fetched per province, and then refetches the
                // list.
                if (!mIsHaveCard) {
                    receiptInfo.setCouponId(null);
                    mCoupon = null;
                    mPresenter.getData(mDeliveWay, userAddress == null ? null : userAddress.getProvince(), subOrder.getOrderId());
                }
                // Called for its side effect on isPianyuanAdd, which the coupon chooser receives.
                checkAddress(userAddress);
                // The coupon id passed here is already null if the coupon was dropped above.
                mPresenter.getSomeAmountBeforeOrder("EXPRESS", null, null, null, list, receiptInfo.getCouponId());
            }


        }
        if (requestCode == CHOSE_CARD_CODE && resultCode == ChoseCardActivity.CHOSE_CARD_RESULT) {
            // A null coupon means the chooser returned with no coupon picked.
            mCoupon = (Coupon) data.getSerializableExtra("coupon_data");
            int intExtra = data.getIntExtra("sel_index", -1);

            if (mCoupon != null) {
                receiptInfo.setCouponId(mCoupon.getId());
                // FREIGHT and VOUCHER coupons set their own text. Other types keep the row's
                // current text but still switch to the highlight colour.
                if (mCoupon.getType().equals("FREIGHT")) {
                    tvBaoyouquan.setText("全场包邮券");
                }else if(mCoupon.getType().equals("VOUCHER")){
                    tvBaoyouquan.setText(mCoupon.getCouponName());
                }
                tvBaoyouquan.setTextColor(Color.parseColor("#FFF5A623"));
            } else {
                receiptInfo.setCouponId(null);
                tvBaoyouquan.setText(mCardNumStr);
                tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));
            }
            // Totals are recomputed for the current delivery way with the new coupon id, and the
            // picked position is kept for the chooser's next opening.
            mPresenter.getSomeAmountBeforeOrder(mDeliveWay, null, null, null, list, receiptInfo.getCouponId());
            mChoseCardIndex = intExtra;
        }
    }

    /**
     * 勾选支付方式 支付
     */

    public void showPayWindow(AccountBalance accountBalance) {
        // The popup and its listeners are built once and then reused. Later calls only refresh the
        // balance, the price and the product image.
        if (payWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView closeImg = (ImageView) view.findViewById(R.id.img_dialog_close);
            pay_dialog_product = (ImageView) view.findViewById(R.id.img_dialog_product);
            TextView payButton = (TextView) view.findViewById(R.id.tv_pay);
            tv_wallet_balance = (TextView) view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = (TextView) view.findViewById(R.id.tv_wallet);
            pay_dialog_price = (TextView) view.findViewById(R.id.tv_dialog_price);
            TextView tipText = (TextView) view.findViewById(R.id.tv_pay_window_tip);
            FrameLayout wxLayout = (FrameLayout) view.findViewById(R.id.layout_wx);
            FrameLayout alipayLayout = (FrameLayout) view.findViewById(R.id.layout_alipay);
            layout_wallet = (RelativeLayout) view.findViewById(R.id.layout_wallet);
            ImageView img_wx = (ImageView) view.findViewById(R.id.img_wx);
            ImageView img_alipay = (ImageView) view.findViewById(R.id.img_alipay);
            ImageView img_wallet = (ImageView) view.findViewById(R.id.img_wallet);
            tipText.setText("请尽快完成支付");

            wxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row highlights its own icon, greys the other two, and sets pay_type.
                    img_wx.setImageResource(R.mipmap.my_address_cyan);
                    img_alipay.setImageResource(R.mipmap.my_address_grey);
                    img_wallet.setImageResource(R.mipmap.my_address_grey);
                    pay_type = 1;
                }
            });
            alipayLayout.setOnClickListener(new View.OnClickListener() {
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

            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every tap builds a new REPLENISHMENT request holding only this sub-order's
                    // id. The request is kept in payRequest so that onPasswordComplete can add the
                    // password for wallet payment.
                    payRequest = new PayRequest();
                    payRequest.setSoType("REPLENISHMENT");
                    List<String> list = new LinkedList<>();
                    list.add(subOrder.getId() + "");
                    payRequest.setSoIds(list);
                    switch (pay_type) {
                        case 1:
                            mPresenter.toWXPay(payRequest);
                            break;
                        case 2:
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3:
                            // Without user info, the info is requested again and this tap ends, so
                            // the user has to tap pay once more.
                            if (userInfo == null) {
                                mPresenter.getUserInfo();
                                return;
                            }
                            // With a password already set, the dialog opens at the shown price.
                            // Otherwise the user is sent to set one, and onMessageEvent records
                            // when that succeeds.
                            if (userInfo.isHaveTransactionPassword()) {
                                showPasswordInputDialog(pay_dialog_price.getText().toString().replace("¥", ""));
                            } else {
                                Intent intent1 = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                                intent1.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                                startActivity(intent1);
                            }
                            break;
                    }
                }
            });
            // Outside touches do not close the popup. It closes through the close icon or the
            // dismiss calls in payFinish and orderCancel, and each dismissal restores the
            // background alpha.
            payWindow.setBackgroundDrawable(new BitmapDrawable());
            payWindow.setOutsideTouchable(false);
            payWindow.setFocusable(false);
            payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payWindow.dismiss();
                }
            });
        }
        tv_wallet_balance.setText("（余额：¥" + FormatUtil.getDecimalFormat(2).format(accountBalance.getWithdrawalAmount()) + "）");
        pay_dialog_price.setText(tvPayAmount.getText().toString());
        Glide.with(baseData.mContext)
                .load(subOrder.getProdUrl())
                .apply(MyApplication.getInstance().options)
                .into(pay_dialog_product);

        // Only a negative balance disables the wallet row; a zero balance leaves it enabled.
        double balance = accountBalance.getWithdrawalAmount();
        if (balance < 0) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }
        // The popup is shown at the bottom of the window while the rest of the screen is dimmed to
        // half alpha.
        payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * 余额支付第一步 显示输入框
     *
     * @param price
     */
    public void showPasswordInputDialog(String price) {
        // The price string is parsed as a double, so it must be a plain number like the
        // tvPayAmount text. The delegate set below receives the entered password in
        // onPasswordComplete.
        mPWDDialog = new PasswordInputDialog.Builder(baseData.mContext)
                .setPrice(new Double(price))
                .setType(1)
                .build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without cached user info, the forgot-password link does nothing.
                if (userInfo == null) {
                    return;
                }
                Intent intent = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                startActivity(intent);
            }
        });
    }

    public void toDetail() {
        // Closes the dialog opened by showDeleteWindow before leaving for the order details.
        deleteWindow.dismiss();
        String orderId = null;
        if (subOrder != null) {
            orderId = subOrder.getOrderId();
        }
        Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
        // The id extra is added only when the sub-order yields a non-null order id.
        if (orderId != null)
            intent.putExtra("id", orderId);
        startActivity(intent);
        finish();
    }

    /**
     * 取消订单
     */
    private void orderCancel() {
        // Closes the popup and any password dialog before leaving. finish removes this screen, so
        // going back does not return to it.
        if (payWindow != null) {
            payWindow.dismiss();
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }
        Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
        intent.putExtra("id", subOrder.getOrderId());
        startActivity(intent);
        finish();
    }

    private void toWXPay(WxpayResponse data) {
        final String appId = data.getAppId();
        // The WeChat API is registered with the app id from the server response before the request
        // is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        api.registerApp(appId);
        // The PayReq is filled from the server response fields and sent on a new thread. This
        // method neither waits for nor reads a result.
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
                api.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    public void toAliPay(String data) {
        final String orderInfo = data;
        // payV2 blocks until Alipay finishes, so it runs on a worker thread, and the result map is
        // handed to handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BKOrderConfirmActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }

        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The handler is created along with the activity, so it processes the result on the main
     * thread, where the toasts and activity start run.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // Status 9000 goes to payFinish. 4000, 6001 and 8000 each get their own toast (failed,
            // cancelled, pending confirmation), and any other status shows a general error.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                payFinish();
            } else if (TextUtils.equals(payResult.getResultStatus(), "4000")) {
                baseData.showToast("支付失败");
            } else if (TextUtils.equals(payResult.getResultStatus(), "6001")) {
                baseData.showToast("取消支付");
            } else if (TextUtils.equals(payResult.getResultStatus(), "8000")) {
                baseData.showToast("支付结果确认中");
            } else {
                baseData.showToast("支付错误");
            }
        }
    };

    private void payFinish() {
        // Shared end point for Alipay and wallet success. It closes the popup and dialog, opens
        // the finish screen with the order id, and finishes this activity.
        if (payWindow != null) {
            payWindow.dismiss();
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }
        baseData.showToast("付款成功");
        String orderId = "";
        if (subOrder != null) {
            orderId = subOrder.getOrderId();
        }
        Intent intent = new Intent(baseData.mContext, PayFinishActivity.class);
        intent.putExtra("isShow", true);
        // orderId stays empty only when there is no sub-order; a null id from the sub-order is
        // simply not sent.
        if (orderId != null)
            intent.putExtra("id", orderId);
        intent.putExtra("isOrder", true);
        startActivity(intent);
        finish();
    }

    /**
     * 输入密码回调
     *
     * @param password
     */
    @Override
    public void onPasswordComplete(String password) {
        // payRequest was built by the pay button's tap. The reply comes back as showBalancePay on
        // success or showPasswordError on failure.
        showLoading();
        payRequest.setPassword(password);
        mPresenter.toBalancePay(payRequest);
    }

    private boolean checkAddress(UserAddress address) {
        // An address counts as remote when its province contains any of the nine listed names. The
        // flag is stored in isPianyuanAdd and also returned, and the pay button uses it to decide
        // whether a FREIGHT coupon needs confirmation.
        String province = address.getProvince();
        if (province.contains("新疆")
                || province.contains("西藏")
                || province.contains("甘肃")
                || province.contains("宁夏")
                || province.contains("青海")
                || province.contains("内蒙古")
                || province.contains("香港")
                || province.contains("澳门")
                || province.contains("台湾")) {
            isPianyuanAdd = true;
            return true;
        }
        isPianyuanAdd = false;
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> message) {
        // Null events are ignored.
        if (message == null) {
            return;
        }
        // Once a transaction password has been set on another screen, the cached user info is
        // updated so that the next wallet tap opens the password dialog.
        if (message.getCode() == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {
            userInfo.setHaveTransactionPassword(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}

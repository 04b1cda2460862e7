/*
 * Confirms a reservation order for one product version and takes the user through paying the
 * deposit. Product details come from the launching intent or from the presenter; setUi then fills
 * the screen and asks the presenter for the amount summary and the coupon list, and quantity or
 * coupon changes repeat those requests. The pay button builds an OrderRequest for createOrder,
 * whose callback fetches the account balance, which in turn opens the bottom pay window for
 * WeChat, Alipay or wallet-with-password payment. Presenter callbacks and the Alipay handler end
 * in payFinish or orderCancel, which open a result or detail screen. Later steps read fields such
 * as order, prodDetialResponse, mChoseVersion and createOrderResponse, so the earlier steps must
 * have set them.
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
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.presenter.YDOrderConfirmPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.YDOrderConfirmMvpView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 预定订单确认页面
 * */
public class YDOrderConfirmActivity extends BaseMvpActivity<YDOrderConfirmMvpView, YDOrderConfirmPresenter>
        implements YDOrderConfirmMvpView, PasswordInputDialog.PasswordInputDelegate {
    /**
     * Request code for ChoseCardActivity; onActivityResult acts only when this code comes back
     * together with ChoseCardActivity.CHOSE_CARD_RESULT.
     */
    public static final int CHOSE_CARD_CODE = 1001;
    @BindView(R.id.address_name)
    TextView addressName;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_xianhuo_tag)
    ImageView imgXianhuoTag;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_prod_one_price)
    TextView tvProdOnePrice;
    @BindView(R.id.ll_baoyouquan)
    LinearLayout llBaoyouquan;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_buy_tip)
    TextView tvBuyTip;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rl_zhuli)
    RelativeLayout rlZhuli;
    @BindView(R.id.to_product_detail)
    RelativeLayout toProductDetail;
    @BindView(R.id.to_shop)
    LinearLayout toShop;
    @BindView(R.id.rl_address)
    LinearLayout rlAddress;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dingjin)
    TextView tvDingjin;
    @BindView(R.id.tv_baoyouquan)
    TextView tvBaoyouquan;
    @BindView(R.id.sh_arr)
    Switch shArr;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_weikuan)
    TextView tvWeikuan;
    @BindView(R.id.iv_add_bg)
    ImageView ivAddBg;
    @BindView(R.id.tv_kuaidi)
    TextView tvKuaidi;
    @BindView(R.id.tv_lq_card)
    TextView tvLqCard;
    @BindView(R.id.tv_card_remark)
    TextView tvCardRemark;
    /**
     * Index into getVersionInfoVoList that every price, image and id lookup uses; it comes from
     * the intent, or showProdDetail sets it by matching mProdVerId.
     */
    private int mChoseVersion;//选中的版本
    private int mBuyNum;//购买版本数量
    private boolean mIsZCZiTi = false;
    private boolean mIsSecZiti = false;
    private boolean mIsSecKuaiDi = true;
    /**
     * Created in initView. Its couponId is null for no coupon, -1 after the claim button, or the
     * id of a coupon chosen in ChoseCardActivity, and it is sent with every amount request.
     */
    private OrderRequest order;
    private ProdDetialResponse prodDetialResponse;
    /**
     * Set by the createOrder callback; its sub-order id goes into BOOK and SPOT pay requests, and
     * its order id goes to the detail and finish screens.
     */
    private CreateOrderResponse createOrderResponse;
    /**
     * 1 is WeChat, 2 is Alipay and 3 is the wallet; the pay window rows set it, and it stays 1
     * until another row is tapped.
     */
    private int pay_type = 1;//支付方式
    private String mDeliveWay = "EXPRESS";//配送方式
    /**
     * Deposit for one unit; the shown deposit total is this times mBuyNum, for example 50 × 3 =
     * 150.00.
     */
    private double mOneYDJPrice;//单个商品预订价
    /**
     * Balance for one unit, or 0 when the original price does not exceed the deposit; 0 means the
     * balance label keeps "待定" and is not recalculated.
     */
    private double mOneWKPrice;//单个商品尾款
    /**
     * Latest server summary; onActivityResult reads its delivery text back when a coupon is
     * deselected.
     */
    private SomeAmountBeforeOrder someAmountBeforeOrder;
    /**
     * -1 means no coupon is selected; it is passed to ChoseCardActivity and reset whenever new
     * coupon data arrives.
     */
    private int mChoseCardIndex = -1;//当前选中的优惠券
    /**
     * Built on the first showPayWindow call and reused afterwards, so its listeners are wired only
     * once.
     */
    private PopupWindow payWindow;
    /**
     * Rebuilt on each tap of the window's pay button; onPasswordComplete adds the password to this
     * same object.
     */
    private PayRequest payRequest;
    /**
     * Filled asynchronously by showUserInfo; wallet payment cannot go on while it is null.
     */
    private UserInfo userInfo;
    /**
     * Views inside the pay window, kept as fields so later showPayWindow calls can refresh them
     * without inflating again.
     */
    private TextView tv_wallet_balance;
    private TextView pay_dialog_price;
    private ImageView pay_dialog_product;
    private RelativeLayout layout_wallet;
    private TextView tv_pay_window_tip;
    private TextView tv_wallet;
    /**
     * Product id from the intent, 1 if the extra is missing; used for the detail request and every
     * amount request.
     */
    private int prodid;
    /**
     * Version id from the intent (0 if missing), used only to find the version index after the
     * product details load.
     */
    private Integer mProdVerId;
    /**
     * Coupon data from the presenter, handed unchanged to ChoseCardActivity.
     */
    private OrderCouponVo mOrderCouponVo;
    /**
     * Coupon summary label, restored when the user clears a coupon choice.
     */
    private String mCardStr;

    @Override
    public YDOrderConfirmPresenter initPresenter() {
        return new YDOrderConfirmPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The view must be bound before initView and initData touch the bound fields; the EventBus
        // registration lets onMessageEvent receive the password-set event and is undone in
        // onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydorder_confirm);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initLisenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "确认订单";
    }

    private void initView() {
        // The user info request goes out first so that userInfo is usually ready before wallet
        // payment needs it.
        mPresenter.getUserInfo();
        order = new OrderRequest();
        prodDetialResponse = (ProdDetialResponse) getIntent().getSerializableExtra("prodDetialResponse");
        // Missing extras fall back to version index 0, quantity 1, product id 1 and version id 0.
        mChoseVersion = getIntent().getIntExtra("version_code", 0);
        mBuyNum = getIntent().getIntExtra("buy_num", 1);
        prodid = getIntent().getIntExtra("prod_id", 1);
        mProdVerId = getIntent().getIntExtra("prod_version_id", 0);
    }

    private void initData() {
        // With details from the intent the screen renders at once; otherwise showProdDetail calls
        // setUi once the presenter answers.
        if (prodDetialResponse != null) {
            setUi();
        } else {
            showLoading();
            mPresenter.getProdDetail(prodid);
        }

    }

    private void setUi() {
        tvShopName.setText(prodDetialResponse.getProdVo().getShop().getName());
        // Reads the first image of the chosen version, so that version needs at least one image
        // entry.
        Glide.with(baseData.mContext).load(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getRefImgInfos().get(0).getUrl())
                .apply(MyApplication.getInstance().options).into(imgProduct);
        tvVersionName.setText("版本：" + prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getName());
        tvProductTitle.setText(prodDetialResponse.getProdVo().getTitle());
        // Builds "单价：¥" followed by the original price with two decimals, and only the number part
        // gets a 14dp size span.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("单价：¥");
        SpannableStringBuilder ss2 = new SpannableStringBuilder(FormatUtil.getDecimalFormat(2).format((prodDetialResponse.getProdVo().
                getVersionInfoVoList().get(mChoseVersion).getOriginalPrice())));
        ss2.setSpan(new AbsoluteSizeSpan(14, true), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(ss2);
        tvProdOnePrice.setText(stringBuilder);
        tvNum.setText("" + mBuyNum);
        mOneYDJPrice = prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getDepositPrice();
        // Initial deposit total is the unit deposit times quantity; showSomeAmount later replaces
        // this text with the server's amount to pay.
        tvPayAmount.setText(FormatUtil.getDecimalFormat(2).format(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getDepositPrice() * mBuyNum));
        // Copies the already formatted total, so the deposit label shows the same two-decimal
        // value, e.g. "¥150.00".
        tvDingjin.setText("¥" + tvPayAmount.getText().toString());
        // The balance is original minus deposit only when positive, e.g. (299 − 50) × 2 = 498.00;
        // otherwise the unit balance is 0 and the label shows "待定".
        if (prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getOriginalPrice() -
                prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getDepositPrice() > 0) {
            mOneWKPrice = prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getOriginalPrice() -
                    prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getDepositPrice();
            tvWeikuan.setText("¥" + FormatUtil.getDecimalFormat(2).format(mOneWKPrice * mBuyNum));
        } else {
            mOneWKPrice = 0;
            tvWeikuan.setText("¥待定");
        }
        // The loading shown here is hidden by showSomeAmount or showCouponData, whichever
        // presenter callback arrives.
        showLoading();
        // The amount request uses the current coupon id and quantity, and getData fetches the
        // coupons that apply to that quantity and version.
        mPresenter.getSomeAmountBeforeOrder(mDeliveWay,prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());
        mPresenter.getData(mBuyNum, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());
    }

    private void initLisenter() {
        shArr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes from a real touch are handled; isPressed is false for programmatic
                // changes, so those leave the pay button as it was.
                if (!buttonView.isPressed()) {
                    return;
                }
                // The pay button's enabled state and background follow the agreement switch.
                if (isChecked) {
                    tvPay.setEnabled(true);
                    tvPay.setBackgroundResource(R.drawable.shape_color_ff277dfa_radius_4);
                } else {
                    tvPay.setEnabled(false);
                    tvPay.setBackgroundResource(R.drawable.shape_color_80277dfa_radius_4);
                }
            }
        });
    }

    @OnClick({R.id.img_reduce, R.id.img_add, R.id.tv_lq_card,
            R.id.tv_pay, R.id.ll_baoyouquan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_baoyouquan://选择包邮券
                // Passes the current selection index and coupon data so the chooser can show the
                // current choice.
                Intent intent = new Intent(baseData.mContext, ChoseCardActivity.class);
                intent.putExtra("chose_index", mChoseCardIndex);
                intent.putExtra("data", mOrderCouponVo);
                startActivityForResult(intent, CHOSE_CARD_CODE);
                break;
            case R.id.tv_pay:
                // The switch is checked again here as well as through the button's enabled state,
                // so a pay tap without agreement only shows a toast.
                if (!shArr.isChecked()) {
                    baseData.showToast("请先同意预售协议");
                    return;
                }
                // Fills the order from the logged-in user and the chosen version just before
                // creation; the couponId was already set by the coupon steps.
                order.setUserId(BaseData.getUserData().getUserId());
                order.setProdGuid(prodDetialResponse.getProdVo().getGuid());
                order.setProdVerId(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());
                order.setQuantity(mBuyNum);
                showLoading();
                mPresenter.createOrder(order);
                break;
            case R.id.img_reduce:
                // Quantity cannot go below 1.
                if (mBuyNum > 1) {
                    showLoading();
                    // A real coupon id is dropped when the quantity changes, while the -1 marker
                    // from the claim button is kept, so the new amount request goes out without a
                    // chosen coupon.
                    if (order.getCouponId()!=null&&order.getCouponId() != -1) {
                        order.setCouponId(null);
                    }
                    mBuyNum--;
                    tvNum.setText("" + mBuyNum);
                    tvPayAmount.setText(FormatUtil.getDecimalFormat(2).format(mOneYDJPrice * mBuyNum));
                    tvDingjin.setText("¥" + FormatUtil.getDecimalFormat(2).format(mOneYDJPrice * mBuyNum));
                    // The balance label is recalculated only when the unit balance is known;
                    // otherwise "待定" stays.
                    if (mOneWKPrice!=0){
                        tvWeikuan.setText("¥" + FormatUtil.getDecimalFormat(2).format(mOneWKPrice * mBuyNum));
                    }
                    // The new quantity is sent for a fresh server amount and a fresh coupon list.
                    mPresenter.getSomeAmountBeforeOrder(mDeliveWay,prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());
                    mPresenter.getData(mBuyNum, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());
                } else {
                    baseData.showToast("最少预定1体");
                }
                break;
            case R.id.img_add:
                // Quantity can rise only while it is below the chosen version's inventory, e.g.
                // with inventory 5 the largest quantity reached is 5.
                if (mBuyNum < prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getInventories().getInventory()) {
                    showLoading();
                    if (order.getCouponId()!=null&&order.getCouponId() != -1) {
                        order.setCouponId(null);
                    }
                    mBuyNum++;
                    tvNum.setText("" + mBuyNum);
                    tvPayAmount.setText(FormatUtil.getDecimalFormat(2).format(mOneYDJPrice * mBuyNum));
                    tvDingjin.setText("¥" + FormatUtil.getDecimalFormat(2).format(mOneYDJPrice * mBuyNum));
                    if (mOneWKPrice!=0){
                        tvWeikuan.setText("¥" + FormatUtil.getDecimalFormat(2).format(mOneWKPrice * mBuyNum));
                    }
                    mPresenter.getSomeAmountBeforeOrder(mDeliveWay,prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());
                    mPresenter.getData(mBuyNum, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());
                } else {
                    baseData.showToast("库存量不足，不能再添加了哟");
                }
                break;
            case R.id.tv_lq_card://领取卡券
                // Marks the order with coupon id -1 and disables the button so the claim happens
                // only once on this screen.
                order.setCouponId(-1);
                tvLqCard.setClickable(false);
                tvLqCard.setText("已领取");
                tvCardRemark.setText("成功支付后分享好友助力即可享受包邮");
                break;
        }
    }

    @Override
    public void showProdDetail(ProdDetialResponse prodDetialResponse) {
        // A null response is ignored and leaves the screen without product data.
        if (prodDetialResponse == null)return;
        this.prodDetialResponse = prodDetialResponse;
        // The version list is searched for mProdVerId, and the last match wins; with no match the
        // index from the intent stays.
        for (int i = 0; i < this.prodDetialResponse.getProdVo().getVersionInfoVoList().size(); i++) {
            if (this.prodDetialResponse.getProdVo().getVersionInfoVoList().get(i).getId() == mProdVerId.intValue()) {
                mChoseVersion = i;
            }
        }
        // setUi runs only after the index is settled, because every lookup there uses it.
        setUi();
    }

    @Override
    public void showProdError(String error) {
        baseData.showToast(error);
    }

    @Override
    public void createOrder(CreateOrderResponse createOrderResponse) {
        this.createOrderResponse = createOrderResponse;
        mPresenter.getAccountBalance();
    }

    @Override
    public void showAccountBalance(AccountBalance accountBalance) {
        // The balance is needed before the window opens because it decides whether the wallet row
        // is enabled.
        hideLoading();
        showPayWindow(accountBalance);
    }

    @Override
    public void showOrderCancel() {//去掉loading
        hideLoading();
        orderCancel();
    }

    @Override
    public void showWXPay(WxpayResponse data) {
        toWXPay(data);
    }

    @Override
    public void showAliPay(String prodOrderString) {
        toAliPay(prodOrderString);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void showBalancePay() {
        hideLoading();
        payFinish();
    }

    @Override
    public void showPasswordError(int code) {
        hideLoading();
        if (code == ErrorCode.PASSWORD_ERROR.intValue()) {
            mPWDDialog.setPasswordError();
        } else {
            mPWDDialog.dismiss();
            baseData.showToast("余额不足");
        }
    }

    @Override
    public void showCouponData(OrderCouponVo data) {
        hideLoading();
        this.mOrderCouponVo = data;
        // Any earlier selection index stops matching once a new coupon list arrives, so it is
        // reset.
        mChoseCardIndex = -1;
        // Without coupon data or with a total of 0, the help section rlZhuli is shown; with
        // coupons that are all unusable, only the label changes.
        if (data == null || data.getTotal() == 0) {
            tvBaoyouquan.setText("暂无可用");
            mCardStr = "暂无可用";
            tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));
            rlZhuli.setVisibility(View.VISIBLE);
        } else {
            if (data.getUsable() == 0) {
                tvBaoyouquan.setText("暂无可用");
                mCardStr = "暂无可用";
                tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));
            } else {
                // With usable coupons the label shows the count, e.g. "2张可用", and the amounts are
                // requested again.
                mCardStr = data.getUsable() + "张可用";
                tvBaoyouquan.setText(mCardStr);
                tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));
                mPresenter.getSomeAmountBeforeOrder(mDeliveWay,prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());
            }
        }
    }

    @Override
    public void showSomeAmount(SomeAmountBeforeOrder someAmountBeforeOrder) {
        hideLoading();
        this.someAmountBeforeOrder = someAmountBeforeOrder;
        tvKuaidi.setText(someAmountBeforeOrder.getDeliverWayCnDes());
        // The server's amount to pay replaces the local deposit total; the pay window later copies
        // this text as its price.
        tvPayAmount.setText(FormatUtil.getDecimalFormat(2).format(someAmountBeforeOrder.getToPayAmount()));
    }

    public void showPayWindow(final AccountBalance accountBalance) {
        // The window and its listeners are built only on the first call; later calls go straight
        // to refreshing the balance, price and image.
        if (payWindow == null) {
            final View payWindowView = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(payWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = (ImageView) payWindowView.findViewById(R.id.img_dialog_close);
            pay_dialog_product = (ImageView) payWindowView.findViewById(R.id.img_dialog_product);
            TextView tv_pay = (TextView) payWindowView.findViewById(R.id.tv_pay);
            tv_wallet_balance = (TextView) payWindowView.findViewById(R.id.tv_wallet_balance);
            tv_wallet = (TextView) payWindowView.findViewById(R.id.tv_wallet);
            pay_dialog_price = (TextView) payWindowView.findViewById(R.id.tv_dialog_price);
            tv_pay_window_tip = (TextView) payWindowView.findViewById(R.id.tv_pay_window_tip);
            FrameLayout layout_wx = (FrameLayout) payWindowView.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = (FrameLayout) payWindowView.findViewById(R.id.layout_alipay);
            layout_wallet = (RelativeLayout) payWindowView.findViewById(R.id.layout_wallet);
            final ImageView img_wx = (ImageView) payWindowView.findViewById(R.id.img_wx);
            final ImageView img_alipay = (ImageView) payWindowView.findViewById(R.id.img_alipay);
            final ImageView img_wallet = (ImageView) payWindowView.findViewById(R.id.img_wallet);
            // State SUPPLEMENT swaps in a more urgent tip; the tip is set only while building, so
            // it is not updated on later calls.
            if ("SUPPLEMENT".equals(prodDetialResponse.getProdVo().getState())){
                tv_pay_window_tip.setText("请尽快完成支付");
            }
            layout_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row lights its own icon, greys the other two and sets pay_type, so
                    // exactly one method appears selected.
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
                    payRequest = new PayRequest();
                    // 判断订单类型
                    if (prodDetialResponse.getProdVo().isIsReserved()&&"PENDING_RESERVATION"
                            .equals(prodDetialResponse.getProdVo().getState())) {
                        //预售订单支付
                        payRequest.setSoType("RESERVE");
                        List<String> list = new LinkedList<>();
                        payRequest.setSoIds(list);
                    } else if ("RESERVE".equals(prodDetialResponse.getProdVo().getState())) {
                        //预定订单支付
                        payRequest.setSoType("BOOK");
                        List<String> list = new LinkedList<>();
                        list.add(""+createOrderResponse.getSubOrder().getId());
                        payRequest.setSoIds(list);
                    }else if ("SUPPLEMENT".equals(prodDetialResponse.getProdVo().getState())){
                        //补款订单
                        payRequest.setSoType("REPLENISHMENT");
                        List<String> list = new LinkedList<>();
                        payRequest.setSoIds(list);
                    }else if ("EXIT_GOODS".equals(prodDetialResponse.getProdVo().getState())){
                        payRequest.setSoType("SPOT");
                        List<String> list = new LinkedList<>();
                        list.add(""+createOrderResponse.getSubOrder().getId());
                        payRequest.setSoIds(list);
                    }
                    // WeChat and Alipay go straight to the presenter, and its callbacks launch the
                    // payment apps; wallet payment first needs a transaction password.
                    switch (pay_type) {
                        case 1:
                            mPresenter.toWXPay(payRequest);
                            break;
                        case 2:
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3:
                            // Without user info the request is sent again and this tap ends; the
                            // user must tap pay once more after it arrives.
                            if (userInfo == null) {
                                mPresenter.getUserInfo();
                                return;
                            }
                            // A user with a password enters it in the dialog for the shown amount;
                            // a user without one goes to the password settings screen, and the
                            // EventBus event updates the flag later.
                            if (userInfo.isHaveTransactionPassword()) {
                                showPasswordInputDialog(pay_dialog_price.getText().toString().replace("¥", ""));
                            } else {
                                Intent intent = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
            // Outside touches and focus are off, so the window closes only through code such as
            // the close button or the payment result paths; closing it always restores full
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
            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing hides the window first, then asks for confirmation; "继续支付" shows it
                    // again and dims the background, and "确认离开" goes to the detail screen through
                    // toDetail.
                    payWindow.dismiss();
                    showDeleteWindow("确定取消支付吗？", "商品已锁定，超过1小时未支付订单将自动取消，请尽快支付。",
                            "继续支付", "确认离开", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                    deleteWindow.dismiss();
                                    setBackgroundAlpha(0.5f);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toDetail();
                                }
                            });
                }
            });
        }
        // The balance, price and image are refreshed on every call because the amount and balance
        // may have changed since the window was built.
        tv_wallet_balance.setText("（余额：¥" + FormatUtil.getDecimalFormat(2).format(accountBalance.getWithdrawalAmount()) + "）");
        pay_dialog_price.setText(tvPayAmount.getText().toString());
        Glide.with(baseData.mContext).load(prodDetialResponse.getProdVo().
                getVersionInfoVoList().get(mChoseVersion).getRefImgInfos().get(0).getUrl())
                .apply(MyApplication.getInstance().options).into(pay_dialog_product);
        // Only a negative withdrawable amount disables the wallet row; a balance of 0 keeps it
        // enabled.
        if (accountBalance.getWithdrawalAmount() < 0) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }
        payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * The dialog currently shown, read by showPasswordError, orderCancel and payFinish to update
     * or close it.
     */
    private PasswordInputDialog mPWDDialog;



    /**
     * A new dialog is built on each call, and the amount string must parse as a Double, e.g.
     * "150.00" becomes 150.0.
     */
    public void showPasswordInputDialog(String amount) {
        mPWDDialog = new PasswordInputDialog.Builder(baseData.mContext)// 上下文
                .setPrice(new Double(amount))// 交易金额
                .setType(1)
                .build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forgot-password link does nothing until user info has loaded.
                if (userInfo == null) return;
                Intent intent = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPasswordComplete(String password) {
        showLoading();
        payRequest.setPassword(password);
        mPresenter.toBalancePay(payRequest);
    }

    /**
     * Both popups are closed before leaving; reservation-pending products open the reservation
     * detail, while others open the order detail for the created order.
     */
    private void orderCancel() {
        if (payWindow != null) {
            payWindow.dismiss();
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }
        if ("PENDING_RESERVATION".equals(prodDetialResponse.getProdVo().getState())) {
            startActivity(new Intent(baseData.mContext, ReserveDetailActivity.class));
            finish();
        } else {
            Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
            intent.putExtra("id", createOrderResponse.getSubOrder().getOrderId());
            startActivity(intent);
            finish();
        }
    }

    private void toWXPay(final WxpayResponse data) {
        // The app is registered with the app id from the server before the request is sent; the
        // request goes out on a new thread and this method does not wait for a result.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        api.registerApp(data.getAppId());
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

    public void toAliPay(String orderParam) {
        // payV2 blocks until the Alipay flow ends, so it runs on a worker thread and the result
        // map goes to handler as the message object.
        final String orderInfo = orderParam;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(YDOrderConfirmActivity.this);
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
     * Created during activity construction, so it is bound to the main thread's looper and its
     * result handling runs on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Only status "9000" leads to payFinish; "4000", "6001" and "8000" each show their own
            // toast, and any other status shows the generic error toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                payFinish();
            } else {
                if (TextUtils.equals(resultStatus, "4000")) {
                    baseData.showToast("支付失败");
                } else  {
                   if (TextUtils.equals(resultStatus, "6001")) {
                        baseData.showToast("取消支付");
                   } else {
                       if (TextUtils.equals(resultStatus, "8000")) {
                            baseData.showToast("支付结果确认中");
                       } else {
                            baseData.showToast("支付错误");
                       }
                    }
                }
            }
        }
    };

    /**
     * Closes both popups, then opens the finish screen and ends this activity.
     */
    private void payFinish() {
        if (payWindow != null) {
            payWindow.dismiss();
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }
        baseData.showToast("付款成功");
        // For PENDING_RESERVATION the id stays "" and isOrder is false, and since "" is not null
        // it is still sent; in other states the created order's id is sent, or left out when null.
        String id = "";
        boolean isOrder;
        if ("PENDING_RESERVATION".equals(prodDetialResponse.getProdVo().getState())) {
            isOrder = false;
        } else {
            id = createOrderResponse.getSubOrder().getOrderId();
            isOrder = true;
        }
        Intent intent = new Intent(baseData.mContext, PayFinishActivity.class);
        intent.putExtra("isShow", true);
        if (id != null) {
            intent.putExtra("id", id);
        }
        intent.putExtra("isOrder", isOrder);
        startActivity(intent);
        finish();
    }

    public void toDetail() {
        // For PENDING_RESERVATION the reservation detail opens and this activity is not finished;
        // other states open the order detail and finish.
        deleteWindow.dismiss();
        if ("PENDING_RESERVATION".equals(prodDetialResponse.getProdVo().getState())) {
            startActivity(new Intent(baseData.mContext, ReserveDetailActivity.class));
        } else {
            String id = createOrderResponse.getSubOrder().getOrderId();
            Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
            if (id != null) {
                intent.putExtra("id", id);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result data is read only for this request and result code; other results leave the
        // coupon state unchanged.
        if (requestCode == CHOSE_CARD_CODE && resultCode == ChoseCardActivity.CHOSE_CARD_RESULT) {
            Coupon coupon = (Coupon) data.getSerializableExtra("coupon_data");
            int index = data.getIntExtra("sel_index", -1);
            if (coupon != null) {
                // A chosen coupon's id goes into the order; FREIGHT shows a fixed label, VOUCHER
                // shows the coupon's name, and any other type keeps the old text but still turns
                // the label highlighted.
                order.setCouponId(coupon.getId()); //选择的优惠券id
                if (coupon.getType().equals("FREIGHT")) {//优惠券类型
                    tvBaoyouquan.setText("全场包邮券");
                } else if (coupon.getType().equals("VOUCHER")) {
                    tvBaoyouquan.setText(coupon.getCouponName());
                }
                tvBaoyouquan.setTextColor(Color.parseColor("#FFF5A623"));
            } else {
                // With no coupon returned, the delivery text from the last summary comes back, the
                // coupon id is cleared and the saved count label is restored.
                tvKuaidi.setText(someAmountBeforeOrder.getDeliverWayCnDes());
                order.setCouponId(null);
                tvBaoyouquan.setText(mCardStr);
                tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));
            }
            // Amounts are requested again for the new coupon choice, and the returned index is
            // kept for the next time the chooser opens.
            mPresenter.getSomeAmountBeforeOrder(mDeliveWay,prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());
            mChoseCardIndex = index;
        }
    }

    /**
     * Runs on the main thread; after the password-set event, the next wallet tap opens the
     * password dialog instead of the settings screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> messageBean) {
        if (messageBean == null) return;
        switch (messageBean.getCode()){
            case Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS:
                userInfo.setHaveTransactionPassword(true);
                break;
        }
    }
}

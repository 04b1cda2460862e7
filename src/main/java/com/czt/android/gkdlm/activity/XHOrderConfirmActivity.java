/*
 * Drives an order-confirmation screen for one product version. It loads product details (from the
 * launching intent or the presenter), the default address and coupon data, lets the user change
 * quantity, delivery way (express or self pickup) and coupon, and asks the presenter for the
 * payable amount after each change. Paying runs in a fixed order: goPay builds the OrderRequest
 * and asks the presenter to create the order, createOrder stores the response and requests the
 * account balance, and showAccountBalance opens a bottom payment window. WeChat, Alipay or
 * wallet-balance payment starts from that window, and successful results end in payFinish. Shared
 * fields such as order, mDeliveWay, isSelZiti, mBuyNum and mChoseVersion feed the amount, coupon
 * and order requests, so each handler updates them before calling the presenter.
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
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.OrdersReceiptInfo;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.presenter.XHOrderConfirmPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.views.XHOrderConfirmMvpView;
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

public class XHOrderConfirmActivity extends BaseMvpActivity<XHOrderConfirmMvpView, XHOrderConfirmPresenter>
        implements XHOrderConfirmMvpView, PasswordInputDialog.PasswordInputDelegate {
    @BindView(R.id.tv_baoyouquan)
    TextView tvBaoyouquan;
    @BindView(R.id.ll_baoyouquan)
    LinearLayout llBaoyouquan;
    @BindView(R.id.tv_kuaidi)
    TextView tvKuaidi;
    @BindView(R.id.tv_buy_tip)
    TextView tvBuyTip;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.img_xianhuo_tag)
    ImageView imgXianhuoTag;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_prod_one_price)
    TextView tvProdOnePrice;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.to_product_detail)
    RelativeLayout toProductDetail;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.to_shop)
    LinearLayout toShop;
    @BindView(R.id.address_name)
    TextView addressName;
    @BindView(R.id.address_phone)
    TextView addressPhone;
    @BindView(R.id.address_ziti_name)
    TextView addressZitiName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_ziti)
    TextView tvAddressZiti;
    @BindView(R.id.tv_ziti_tip)
    TextView tvZitiTip;
    @BindView(R.id.iv_add_sel)
    ImageView ivAddSel;
    @BindView(R.id.iv_ziti_sel)
    ImageView ivZitiSel;
    @BindView(R.id.rl_address_ziti)
    RelativeLayout rlAddressZiti;

    /**
     * True once the product's delivery ways include MENTION; after that, picking an express
     * address shows the pickup tip again.
     */
    private boolean mIsZCZiTi = false;
    /**
     * Only decides whether setUi asks for the express amount on first render; it becomes false
     * after a self-pickup address is returned from the address chooser.
     */
    private boolean mIsSecKuaiDi = true;
    /**
     * Accumulates the coupon id during selection; goPay fills in the rest and sends it to
     * createOrder.
     */
    private OrderRequest order;
    private PopupWindow payWindow;
    private PasswordInputDialog mPWDDialog;

    private ImageView pay_dialog_product;
    /**
     * Selected payment method for the pay window's button: 1 WeChat, 2 Alipay, 3 wallet balance.
     * It starts at 1 until another row is tapped.
     */
    private int pay_type = 1;

    private PayRequest payRequest;
    private SomeAmountBeforeOrder someAmountBeforeOrder;

    /**
     * Either "EXPRESS" or "MENTION"; it is kept in step with isSelZiti and passed to every amount
     * and coupon request that uses the current delivery way.
     */
    private String mDeliveWay = "EXPRESS";

    private TextView tv_wallet_balance, pay_dialog_price;
    private TextView tv_wallet;
    private RelativeLayout layout_wallet;
    private PopupWindow pyAddWindow;
    private Coupon mCoupon;
    /**
     * Set only by checkAddress and sent to ChoseCardActivity as is_py_add.
     */
    private boolean isPianyuanAdd = false;
    /**
     * Request code for ChoseCardActivity; onActivityResult matches it together with
     * ChoseCardActivity.CHOSE_CARD_RESULT.
     */
    public static final int CHOSE_CARD_CODE = 1003;

    private UserInfo userInfo;
    /**
     * Index into the product's version list, not a version id; every lookup of price, image,
     * inventory and version id goes through it.
     */
    private int mChoseVersion;
    private int mBuyNum;
    private ProdDetialResponse prodDetialResponse;
    private UserAddress userAddress;
    private OrderCouponVo mOrderCouponVo;
    /**
     * Index of the coupon picked last in ChoseCardActivity, -1 for none; it is passed back as
     * chose_index on the next launch.
     */
    private int mChoseCardIndex = -1;
    private String mCardStr;
    /**
     * Text of the usable-coupon count, restored on tvBaoyouquan when the chooser returns with no
     * coupon.
     */
    private String mCardNumStr;
    /**
     * Set by the createOrder callback; the pay button, toDetail, orderCancel and payFinish read
     * its sub-order, so they only work after an order was created.
     */
    private CreateOrderResponse createOrderResponse;
    private int prodid;
    /**
     * Version id from the intent, used only when details are fetched here, to find the matching
     * index in showProdDetail.
     */
    private Integer mProdVerId;
    private boolean isSelZiti = false;

    @Override
    public XHOrderConfirmPresenter initPresenter() {
        return new XHOrderConfirmPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before initData runs, because setUi writes to them at once when
        // details come in the intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_xhorder_confirm);
        ButterKnife.bind(this);
        // Registration here is matched by the unregister in onDestroy, so onMessageEvent only
        // receives events while the activity exists.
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

    private void initView() {
        // Created before initData because setUi reads order.getCouponId() on its first amount
        // request.
        order = new OrderRequest();
    }

    private void initData() {
        // Fetched early so the wallet option can check isHaveTransactionPassword; the result
        // arrives in showUserInfo.
        mPresenter.getUserInfo();
        prodDetialResponse = (ProdDetialResponse) getIntent().getSerializableExtra("prodDetialResponse");
        userAddress = (UserAddress) getIntent().getSerializableExtra("userAddress");
        // Missing extras fall back to version index 0, quantity 1, product id 1 and version id 0.
        mChoseVersion = getIntent().getIntExtra("version_code", 0);
        mBuyNum = getIntent().getIntExtra("buy_num", 1);
        prodid = getIntent().getIntExtra("prod_id", 1);
        mProdVerId = getIntent().getIntExtra("prod_version_id", 0);

        // With details in the intent the screen renders now; otherwise it waits for
        // showProdDetail, which resolves mChoseVersion from mProdVerId and then calls setUi.
        if (prodDetialResponse != null) {
            setUi();
        } else {
            showLoading();
            mPresenter.getProdDetail(prodid);
        }
    }

    /**
     * Fills the product section for the chosen version, reveals the self-pickup row when offered,
     * and starts the first amount and address requests.
     */
    private void setUi() {
        tvShopName.setText(prodDetialResponse.getProdVo().getShop().getName());
        Glide.with(m.mContext).load(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options).into(imgProduct);
        tvVersionName.setText("版本：" + prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getName());
        tvProductTitle.setText(prodDetialResponse.getProdVo().getTitle());

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("单价：¥");
        // Only the numeric part gets the 14dp span, so for an original price of 12.5 the label
        // reads the fixed prefix followed by "12.50" in the larger size, formatted by
        // FormatUtil.getDecimalFormat(2).
        SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder(FormatUtil.getDecimalFormat(2).format(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getOriginalPrice()));

        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        stringBuilder1.setSpan(sizeSpan, 0, stringBuilder1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(stringBuilder1);

        tvProdOnePrice.setText(stringBuilder);

        //是否有自提点
        for (String s : prodDetialResponse.getProdVo().getDeliverWayValue()) {
            // Each MENTION entry sets the same flag and text, so duplicates are harmless; with
            // none, the pickup row keeps its layout visibility.
            if (s.equals("MENTION")) {
                mIsZCZiTi = true;
                rlAddressZiti.setVisibility(View.VISIBLE);
                tvZitiTip.setVisibility(View.VISIBLE);
                tvAddressZiti.setText(prodDetialResponse.getProdVo().getSelfMentionAddress());
            }
        }

        tvNum.setText(mBuyNum + "");

        //先获取邮费
        if (mIsSecKuaiDi) {
            // On first render order.getCouponId() is still null, so this amount is computed
            // without a coupon.
            mPresenter.getSomeAmountBeforeOrder("EXPRESS", prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());
        }
        // The loading indicator is hidden by showAddressList, which then asks for data with the
        // default address's province.
        showLoading();
        mPresenter.getAddressList();

    }


    /**
     * Handles quantity steppers, the pay button, switching between the address and self-pickup
     * rows, and opening the coupon chooser.
     */
    @OnClick({R.id.img_add, R.id.img_reduce, R.id.tv_pay, R.id.rl_address, R.id.rl_address_ziti, R.id.ll_baoyouquan, 2131296597})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                // Quantity cannot pass the chosen version's inventory: with inventory 3, going
                // from 2 to 3 is allowed, while tapping at 3 only shows a toast and sends no
                // request.
                if (mBuyNum < prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getInventories().getInventory()) {
                    showLoading();
                    // A real coupon is dropped because it was picked for the old quantity; an id
                    // of -1 is kept as it is, so the amount request below sees the reset value.
                    if (order.getCouponId() != null && order.getCouponId() != -1) {
                        order.setCouponId(null);
                    }
                    mBuyNum++;
                    tvNum.setText(mBuyNum + "");
                    mPresenter.getSomeAmountBeforeOrder(mDeliveWay, prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());
                    // The province is null when no address is set yet; the delivery way and new
                    // quantity go along so the presenter can refresh data for the changed order.
                    mPresenter.getData(mDeliveWay, userAddress != null ? userAddress.getProvince() : null, mBuyNum, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());


                } else {
                    m.showToast("库存量不足，不能再添加了哟");
                }

                break;
            case R.id.img_reduce:
                // The minimum quantity is 1; at 1 a tap only shows a toast.
                if (mBuyNum > 1) {
                    showLoading();
                    if (order.getCouponId() != null && order.getCouponId() != -1) {
                        order.setCouponId(null);
                    }
                    mBuyNum--;
                    tvNum.setText(mBuyNum + "");
                    mPresenter.getSomeAmountBeforeOrder(mDeliveWay, prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());
                    mPresenter.getData(mDeliveWay, userAddress != null ? userAddress.getProvince() : null, mBuyNum, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());
                } else {
                    m.showToast("您不能再减少了，亲");
                }

                break;
            case R.id.tv_pay:
                // An address is required even for self pickup, because goPay and checkAddress read
                // userAddress.
                if (userAddress == null) {
                    m.showToast("请选择收货地址");
                    return;
                }
                //自提或偏远地区使用包邮券时需确认后再支付
                if (isSelZiti || checkAddress(userAddress)) {
                    // The extra confirmation appears only when a coupon of type FREIGHT is both
                    // chosen and still set on the order; any other case goes straight to goPay.
                    if (mCoupon != null && order.getCouponId() != null && mCoupon.getType().equals("FREIGHT")) {
                        showDeleteWindow("确定支付吗？", "自提商品/偏远地区无法使用包邮券，确定继续支付吗？", "确定", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming closes the dialog, restores the background and starts
                                // order creation.
                                deleteWindow.dismiss();
                                setBackgroundAlpha(1f);
                                showLoading();

                                goPay();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteWindow.dismiss();
                                setBackgroundAlpha(1f);
                            }
                        });
                    } else {
                        showLoading();
                        goPay();
                    }
                } else {
                    showLoading();

                    goPay();
                }
                break;
            case R.id.rl_address:
                // When self pickup is selected, the first tap only switches back to express and
                // restyles both rows; the address chooser opens only when express is already
                // selected.
                if (isSelZiti) {
                    rlAddress.setBackgroundColor(Color.parseColor("#33277DFA"));
                    addressName.setTextColor(Color.parseColor("#FF277DFA"));
                    addressPhone.setTextColor(Color.parseColor("#FF277DFA"));
                    tvAddress.setTextColor(Color.parseColor("#FF277DFA"));
                    ivAddSel.setImageResource(R.mipmap.ic_xh_queren_sel);

                    rlAddressZiti.setBackgroundColor(Color.parseColor("#ffffff"));
                    ivZitiSel.setImageResource(R.mipmap.ic_xh_queren_unsel);
                    addressZitiName.setTextColor(Color.parseColor("#FF000000"));
                    tvZitiTip.setTextColor(Color.parseColor("#FF000000"));
                    tvAddressZiti.setTextColor(Color.parseColor("#FF5F5F5F"));

                    isSelZiti = false;
                    mDeliveWay = "EXPRESS";
                    // Changing delivery way drops the coupon id, so the data and amount requests
                    // below run without a coupon.
                    order.setCouponId(null);
                    mPresenter.getData(mDeliveWay, userAddress != null ? userAddress.getProvince() : null, mBuyNum, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());

                    // Called for its side effect of refreshing isPianyuanAdd for the current
                    // address before the coupon chooser can be opened.
                    checkAddress(userAddress);
                    mPresenter.getSomeAmountBeforeOrder("EXPRESS", prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());


                } else {
                    Intent intent = new Intent(m.mContext, ChooseAddressActivity.class);
                    // The current address id is passed so the chooser can receive it; its result
                    // is handled in onActivityResult under ACTIVITY_REQUEST_CHOOSE_ADDRESS.
                    if (userAddress != null)
                        intent.putExtra("address_id", userAddress.getId());

                    startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS);

                }
                break;
            case R.id.rl_address_ziti:
                rlAddress.setBackgroundColor(Color.parseColor("#ffffff"));
                addressName.setTextColor(Color.parseColor("#FF000000"));
                addressPhone.setTextColor(Color.parseColor("#FF000000"));
                tvAddress.setTextColor(Color.parseColor("#FF5F5F5F"));
                ivAddSel.setImageResource(R.mipmap.ic_xh_queren_unsel);

                rlAddressZiti.setBackgroundColor(Color.parseColor("#33277DFA"));
                ivZitiSel.setImageResource(R.mipmap.ic_xh_queren_sel);
                addressZitiName.setTextColor(Color.parseColor("#FF277DFA"));
                tvZitiTip.setTextColor(Color.parseColor("#FF277DFA"));
                tvAddressZiti.setTextColor(Color.parseColor("#FF277DFA"));

                // Both flags change together with the coupon reset, so the two requests below and
                // a later goPay all see MENTION.
                isSelZiti = true;
                mDeliveWay = "MENTION";
                order.setCouponId(null);
                mPresenter.getData(mDeliveWay, userAddress != null ? userAddress.getProvince() : null, mBuyNum, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());
                mPresenter.getSomeAmountBeforeOrder("MENTION", prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());


                break;
            case R.id.ll_baoyouquan:
                Intent intent = new Intent(m.mContext, ChoseCardActivity.class);
                // The chooser gets the remote-address flag, the last picked index and the whole
                // OrderCouponVo from showCouponData; the result comes back under CHOSE_CARD_CODE.
                intent.putExtra("is_py_add", isPianyuanAdd);
                intent.putExtra("chose_index", mChoseCardIndex);
                intent.putExtra("data", mOrderCouponVo);
                startActivityForResult(intent, CHOSE_CARD_CODE);
                break;

        }
    }

    /**
     * Presenter callback for the amount request; tvPayAmount set here is later copied into the pay
     * window and, from there, into the password dialog's price.
     */
    @Override
    public void showSomeAmount(SomeAmountBeforeOrder response) {
        hideLoading();
        someAmountBeforeOrder = response;
        tvKuaidi.setText(response.getDeliverWayCnDes());
        // The to-pay amount is shown without a currency sign, e.g. 25 becomes "25.00" when the
        // two-decimal format is applied.
        tvPayAmount.setText(FormatUtil.getDecimalFormat(2).format(response.getToPayAmount()));
    }

    @Override
    public void showProdError(String error) {
        m.showToast(error);
    }

    @Override
    public void createOrder(CreateOrderResponse data) {
        // The response is stored before the balance request, because the pay button and the exit
        // paths read its sub-order.
        createOrderResponse = data;
        // The loading indicator stays up until showAccountBalance hides it and opens the pay
        // window.
        mPresenter.getAccountBalance();
    }

    @Override
    public void showAccountBalance(AccountBalance accountBalance) {
        hideLoading();
        showPayWindow(accountBalance);
    }

    @Override
    public void showOrderCancel() {
        orderCancel();
    }

    @Override
    public void showWXPay(WxpayResponse data) {
        toWXPay(data);
    }

    @Override
    public void showAliPay(String pay_param) {
        toAliPay(pay_param);

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void showBalancePay() {
        payFinish();
    }

    @Override
    public void showPasswordError(int code) {
        hideLoading();
        if (code == ErrorCode.PASSWORD_ERROR) {
            mPWDDialog.setPasswordError();
        } else {
            mPWDDialog.dismiss();
            m.showToast("余额不足");
        }
    }

    @Override
    public void showCouponData(OrderCouponVo data) {
        hideLoading();
        mOrderCouponVo = data;
        // New coupon data invalidates the previous choice, so the chooser index returns to -1.
        mChoseCardIndex = -1;
        // Null data and zero usable coupons both show the same "none available" text, which is
        // also stored for restoring after a cleared choice.
        if (data == null || data.getUsable() == 0) {
            tvBaoyouquan.setText("暂无可用");
            tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));
            mCardNumStr = "暂无可用";
        } else {
            mCardNumStr = data.getUsable() + "张可用";
            tvBaoyouquan.setText(mCardNumStr);
            tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));

        }


    }

    @Override
    public void showAddressList(List<UserAddress> data) {
        hideLoading();
        if (data != null) {
            // The first address flagged as default wins; with none flagged, userAddress keeps the
            // value from the intent or an earlier choice.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isIsDefault()) {
                    userAddress = data.get(i);
                    break;
                }
            }
        }
        if (userAddress == null) {
            addressName.setText("添加收货地址");
        } else {
            addressName.setText(userAddress.getName());
            addressPhone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
            // Province, city, region and street are joined with spaces, and the detail address is
            // appended to the street with no separator.
            tvAddress.setText(userAddress.getProvince() + " " + userAddress.getCity() + " " + userAddress.getRegion() + " " + userAddress.getStreet() + userAddress.getDetailAddress());
        }

        // Runs even without an address, passing a null province.
        mPresenter.getData(mDeliveWay, userAddress == null ? null : userAddress.getProvince(), mBuyNum, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());


    }

    @Override
    public void showProdDetail(ProdDetialResponse data) {
        // A null result leaves the screen without product details; nothing else is rendered.
        if (data == null) return;
        prodDetialResponse = data;
        for (int i = 0; i < prodDetialResponse.getProdVo().getVersionInfoVoList().size(); i++) {
            // Compares the stored version id with each entry; if several match the last one wins,
            // and with no match mChoseVersion keeps the intent value (default 0).
            if (prodDetialResponse.getProdVo().getVersionInfoVoList().get(i).getId() == mProdVerId) {
                mChoseVersion = i;
            }
        }
        setUi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS && resultCode == Constants.ACTIVITY_RESULT_CHOOSE_ADDRESS) {
            // The chooser returns the address as a JSON string under user_address, which is parsed
            // back into a UserAddress.
            userAddress = GsonUtil.gson.fromJson(data.getStringExtra("user_address"), UserAddress.class);
            // A self-pickup address switches the order to MENTION, hides the phone and the pickup
            // tip, and asks for the amount with the current coupon id.
            if (userAddress.isZiTidian()) {
                tvZitiTip.setVisibility(View.GONE);

                mIsSecKuaiDi = false;
                isSelZiti = true;
                mDeliveWay = "MENTION";
                addressName.setText("门店自提");
                addressPhone.setVisibility(View.GONE);
                tvAddress.setText(userAddress.getDetailAddress());
                tvKuaidi.setText("自提");
                mPresenter.getSomeAmountBeforeOrder("MENTION", prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());


            } else {

                // An ordinary address clears the coupon first, so the amount is recomputed without
                // it for the new region.
                order.setCouponId(null);

                mIsSecKuaiDi = true;
                isSelZiti = false;
                mDeliveWay = "EXPRESS";
                if (mIsZCZiTi)
                    tvZitiTip.setVisibility(View.VISIBLE);
                addressPhone.setVisibility(View.VISIBLE);
                addressName.setText(userAddress.getName());
                addressPhone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
                tvAddress.setText(userAddress.getProvince() + " " + userAddress.getCity() + " " + userAddress.getRegion() + " " + userAddress.getStreet() + userAddress.getDetailAddress());

                // Refreshes isPianyuanAdd for the new province before the data and amount
                // requests.
                checkAddress(userAddress);
                mPresenter.getData(mDeliveWay, userAddress == null ? null : userAddress.getProvince(), mBuyNum, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());
                mPresenter.getSomeAmountBeforeOrder("EXPRESS", prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());
            }
        }
        if (requestCode == CHOSE_CARD_CODE && resultCode == ChoseCardActivity.CHOSE_CARD_RESULT) {
            // The chooser returns the coupon and its index; a null coupon means the choice was
            // cleared.
            mCoupon = (Coupon) data.getSerializableExtra("coupon_data");
            int sel_index = data.getIntExtra("sel_index", -1);
            if (mCoupon != null) {
                order.setCouponId(mCoupon.getId());
                // FREIGHT coupons show a fixed label and VOUCHER coupons their own name; another
                // type keeps the old text but still gets the highlight color.
                if (mCoupon.getType().equals("FREIGHT")) {
                    tvBaoyouquan.setText("全场包邮券");
                } else if (mCoupon.getType().equals("VOUCHER")) {
                    tvBaoyouquan.setText(mCoupon.getCouponName());
                }
                tvBaoyouquan.setTextColor(Color.parseColor("#FFF5A623"));
            } else {
                order.setCouponId(null);
                tvBaoyouquan.setText(mCardNumStr);
                tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));
            }

            // The amount is always recomputed with the new coupon id (or null) under the current
            // delivery way, then the index is stored for the chooser's next launch.
            mPresenter.getSomeAmountBeforeOrder(mDeliveWay, prodid, prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId(), mBuyNum, null, order.getCouponId());
            mChoseCardIndex = sel_index;
        }
    }

    /**
     * Completes the shared OrderRequest from the current screen state and sends it to createOrder;
     * the response comes back through the createOrder callback.
     */
    private void goPay() {
        order.setUserId(BaseData.getUserData().getUserId());
        order.setProdGuid(prodDetialResponse.getProdVo().getGuid());
        order.setProdVerId(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());
        order.setQuantity(mBuyNum);
        OrdersReceiptInfo info = new OrdersReceiptInfo();
        // For self pickup an empty OrdersReceiptInfo is still attached; only express copies the
        // address fields into it.
        if (isSelZiti) {
            order.setDeliverWay("MENTION");
        } else {
            order.setDeliverWay("EXPRESS");
            info.setCity(userAddress.getCity());
            info.setId(userAddress.getId());
            info.setName(userAddress.getName());
            info.setPhone(userAddress.getPhone());
            info.setProvince(userAddress.getProvince());
            info.setRegion(userAddress.getRegion());
            info.setStreet(userAddress.getStreet());
            info.setRemark(userAddress.getRemark());
            info.setIsDefault(userAddress.isIsDefault());
            info.setDetailAddress(userAddress.getDetailAddress());
        }


        order.setOrdersReceiptInfo(info);

        mPresenter.createOrder(order);
    }

    /**
     * The window and its listeners are built once and then reused; the balance, price, image and
     * wallet state are refreshed on every call before it is shown.
     */
    public void showPayWindow(AccountBalance accountBalance) {

        if (payWindow == null) {
            View view = LayoutInflater.from(m.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = view.findViewById(R.id.img_dialog_close);
            pay_dialog_product = view.findViewById(R.id.img_dialog_product);
            TextView tv_pay = view.findViewById(R.id.tv_pay);
            tv_wallet_balance = view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = view.findViewById(R.id.tv_wallet);
            pay_dialog_price = view.findViewById(R.id.tv_dialog_price);
            TextView tv_pay_window_tip = view.findViewById(R.id.tv_pay_window_tip);
            FrameLayout layout_wx = view.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = view.findViewById(R.id.layout_alipay);
            layout_wallet = view.findViewById(R.id.layout_wallet);
            ImageView img_wx = view.findViewById(R.id.img_wx);
            ImageView img_alipay = view.findViewById(R.id.img_alipay);
            ImageView img_wallet = view.findViewById(R.id.img_wallet);

            // The SUPPLEMENT state only changes the tip text; other states keep the layout's text.
            if ("SUPPLEMENT".equals(prodDetialResponse.getProdVo().getState())) {
                tv_pay_window_tip.setText("请尽快完成支付");
            }

            layout_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_wx.setImageResource(R.mipmap.my_address_cyan);
                    img_alipay.setImageResource(R.mipmap.my_address_grey);
                    img_wallet.setImageResource(R.mipmap.my_address_grey);
                    // Each row tap repaints the three selection icons and sets pay_type, which the
                    // pay button reads when tapped.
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

                    payRequest = new PayRequest();
                    // The sub-order type follows the product state: reserved PENDING_RESERVATION
                    // gives RESERVE and SUPPLEMENT gives REPLENISHMENT, both with an empty id
                    // list; RESERVE gives BOOK and EXIT_GOODS gives SPOT, both with the created
                    // sub-order id as a string. Any other state leaves type and ids unset.
                    if (prodDetialResponse.getProdVo().isIsReserved() && "PENDING_RESERVATION".equals(prodDetialResponse.getProdVo().getState())) {
                        payRequest.setSoType("RESERVE");
                        List<String> ids = new LinkedList<>();
                        payRequest.setSoIds(ids);
                    } else if ("RESERVE".equals(prodDetialResponse.getProdVo().getState())) {
                        payRequest.setSoType("BOOK");
                        List<String> ids = new LinkedList<>();
                        ids.add(createOrderResponse.getSubOrder().getId() + "");
                        payRequest.setSoIds(ids);
                    } else if ("SUPPLEMENT".equals(prodDetialResponse.getProdVo().getState())) {
                        payRequest.setSoType("REPLENISHMENT");
                        List<String> ids = new LinkedList<>();
                        payRequest.setSoIds(ids);
                    } else if ("EXIT_GOODS".equals(prodDetialResponse.getProdVo().getState())) {
                        payRequest.setSoType("SPOT");
                        List<String> ids = new LinkedList<>();
                        ids.add(createOrderResponse.getSubOrder().getId() + "");
                        payRequest.setSoIds(ids);
                    }
                    switch (pay_type) {
                        case 1:
                            mPresenter.toWXPay(payRequest);
                            break;
                        case 2:
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3:
                            // Without user info the wallet path only requests it again and stops;
                            // the user must tap pay once more after showUserInfo arrives.
                            if (userInfo == null) {
                                mPresenter.getUserInfo();
                                return;
                            }

                            if (userInfo.isHaveTransactionPassword()) {
                                // The dialog price comes from the pay window's text with "¥"
                                // removed, e.g. "25.00" is parsed to 25.0 by
                                // showPasswordInputDialog.
                                showPasswordInputDialog(pay_dialog_price.getText().toString().replace("¥", ""));
                            } else {
                                // Without a transaction password the settings screen opens
                                // instead, receiving the user info as JSON.
                                Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                                startActivity(intent);
                            }
                            break;
                    }

                }
            });

            // The window is neither outside-touchable nor focusable, so it closes through its own
            // close button or the dismiss calls in this class.
            payWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置好参数之后再show
            payWindow.setOutsideTouchable(false);
            payWindow.setFocusable(false);

            payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    // Every dismissal restores full background alpha, matching the 0.5 dimming
                    // applied when the window is shown.
                    setBackgroundAlpha(1f);

                }
            });

            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing asks for confirmation: continuing shows the pay window again and
                    // dims the background, while leaving goes through toDetail.
                    payWindow.dismiss();
                    showDeleteWindow("确定取消支付吗？", "商品已锁定，超过1小时未支付订单将自动取消，请尽快支付。", "继续支付", "确认离开", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            deleteWindow.dismiss();
                            setBackgroundAlpha(0.5f);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toDetail();

                        }
                    });

                }
            });


        }
        tv_wallet_balance.setText("（余额：¥" + FormatUtil.getDecimalFormat(2).format(accountBalance.getWithdrawalAmount()) + "）");
        pay_dialog_price.setText(tvPayAmount.getText().toString());
        Glide.with(m.mContext).load(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options).into(pay_dialog_product);
        // The wallet row is disabled only for a negative amount; a balance of exactly 0.00 keeps
        // it enabled.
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
     * A new dialog is built for each call and stored in mPWDDialog, so showPasswordError and
     * payFinish act on the latest one; the delegate routes the entered password to
     * onPasswordComplete.
     */
    public void showPasswordInputDialog(String price) {
        mPWDDialog = new PasswordInputDialog.Builder(m.mContext).
                setPrice(new Double(price))
                .setType(1)

                .build();

        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forgot-password link does nothing until user info has arrived.
                if (userInfo == null) {
                    return;
                }
                Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                startActivity(intent);
            }
        });

    }

    /**
     * Leaves the payment flow: a PENDING_RESERVATION product opens ReserveDetailActivity without
     * finishing this screen, others open OrderDetailActivity with the created order id and then
     * finish.
     */
    public void toDetail() {
        deleteWindow.dismiss();
        String orderId = null;
        Intent intent = null;
        if ("PENDING_RESERVATION".equals(prodDetialResponse.getProdVo().getState())) {
            intent = new Intent(m.mContext, ReserveDetailActivity.class);

            startActivity(intent);
            return;
        }
        orderId = createOrderResponse.getSubOrder().getOrderId();
        intent = new Intent(m.mContext, OrderDetailActivity.class);
        if (orderId != null)
            intent.putExtra("id", orderId);

        startActivity(intent);
        finish();

    }

    /**
     * payRequest was built by the pay button before this dialog could appear, so the password is
     * added to that same request for the balance payment.
     */
    @Override
    public void onPasswordComplete(String psw) {
        showLoading();
        payRequest.setPassword(psw);
        mPresenter.toBalancePay(payRequest);

    }

    /**
     * Closes the pay window and password dialog, then routes like toDetail: reservation detail
     * without finishing, otherwise order detail for the created order and finish.
     */
    private void orderCancel() {
        if (payWindow != null) {
            payWindow.dismiss();
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }
        if ("PENDING_RESERVATION".equals(prodDetialResponse.getProdVo().getState())) {
            Intent intent = new Intent(m.mContext, ReserveDetailActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(m.mContext, OrderDetailActivity.class);
            intent.putExtra("id", createOrderResponse.getSubOrder().getOrderId());
            startActivity(intent);
            finish();
        }
    }

    /**
     * The WeChat API is created and registered with the app id from the server response, and the
     * PayReq fields are copied from that same response before sendReq runs on a new thread.
     */
    private void toWXPay(final WxpayResponse data) {
        final IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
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

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on its own thread and posts
     * the result map to handler for the UI work.
     */
    public void toAliPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(XHOrderConfirmActivity.this);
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
     * Created with the activity, so it runs on the thread that built the activity and its toasts
     * and navigation happen there; it reads each message's obj as the Alipay result map.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Status 9000 leads to payFinish; 4000, 6001 and 8000 each show their own toast, and
            // any other status shows a generic error toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                payFinish();
            } else {
                if (TextUtils.equals(resultStatus, "4000")) {
                    m.showToast("支付失败");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    m.showToast("取消支付");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    m.showToast("支付结果确认中");
                } else {
                    m.showToast("支付错误");
                }
            }
        }
    };

    /**
     * Shared success path for Alipay and balance payment: it closes any open payment UI and opens
     * PayFinishActivity with the order id and an isOrder flag, then finishes.
     */
    private void payFinish() {
        if (payWindow != null) {
            payWindow.dismiss();
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }
        m.showToast("付款成功");
        String orderId = "";
        boolean isOrder = true;
        // For a PENDING_RESERVATION product isOrder is false and the id stays "", which is
        // non-null and so is still sent as the id extra; only a null order id from the sub-order
        // skips it.
        if ("PENDING_RESERVATION".equals(prodDetialResponse.getProdVo().getState())) {
            isOrder = false;
        } else {
            orderId = createOrderResponse.getSubOrder().getOrderId();
        }
        Intent intent = new Intent(m.mContext, PayFinishActivity.class);
        intent.putExtra("isShow", true);
        if (orderId != null)
            intent.putExtra("id", orderId);
        intent.putExtra("isOrder", isOrder);
        startActivity(intent);
        finish();

    }

    /**
     * Substring match on the province, so "内蒙古自治区" matches "内蒙古"; the result is returned and also
     * stored in isPianyuanAdd.
     */
    private boolean checkAddress(UserAddress address) {
        if (address.getProvince().contains("新疆") || address.getProvince().contains("西藏")
                || address.getProvince().contains("甘肃") || address.getProvince().contains("宁夏")
                || address.getProvince().contains("青海") || address.getProvince().contains("内蒙古")
                || address.getProvince().contains("香港") || address.getProvince().contains("澳门")
                || address.getProvince().contains("台湾")) {
            isPianyuanAdd = true;
            return true;

        } else {
            isPianyuanAdd = false;
            return false;
        }
    }

    private void showAddWindow() {
        if (pyAddWindow == null) {
            View addView = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_xh_order_confirm_pyadd, null);
            pyAddWindow = new PopupWindow(addView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView tv_cancel = addView.findViewById(R.id.tv_cancel);
            TextView tv_queding = addView.findViewById(R.id.tv_queding);


            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pyAddWindow.dismiss();
                }
            });
            tv_queding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pyAddWindow.dismiss();

                }
            });
        }

        pyAddWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        pyAddWindow.setOutsideTouchable(false);
        pyAddWindow.setFocusable(false);
        pyAddWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                setBackgroundAlpha(1f);

            }
        });

        pyAddWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,
                0, 0);
        setBackgroundAlpha(0.5f);

    }
    @Override
    protected CharSequence getCustomeTitle() {
        return "确认订单";
    }


    /**
     * Delivered on the main thread while registered; a transaction-password-set event flips the
     * cached flag so the next wallet payment shows the password dialog instead of the settings
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventMessageBean<Object> eventMessage) {
        if (eventMessage == null) {
            return;
        }
        int eventCode = eventMessage.getCode();
        // 交易密码设置成功
        if (eventCode == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {
            userInfo.setHaveTransactionPassword(true);
        }

    }


    private void initLisenter() {


    }



}

/*
 * Runs the confirm-order screen for reserving one product version. It shows the chosen version's
 * image, prices and quantity, creates a keep order through the presenter, and then offers WeChat,
 * Alipay or wallet payment in a bottom popup. Product data either comes in as an intent extra or,
 * when it is absent, is fetched by prodid; in both cases setUi fills the views from the version at
 * index mChoseVersion. Control moves through a chain of presenter callbacks: the pay button leads
 * to createKeep, which asks for the balance, and the balance result opens the pay window. The
 * wallet and Alipay routes end in payFinish on success. createKeepResponse, payRequest, userInfo
 * and pay_type are shared between these callbacks, so each later step relies on an earlier one
 * having stored its value.
 */
package com.czt.android.gkdlm.activity;

import android.annotation.SuppressLint;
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
import com.czt.android.gkdlm.bean.CreateKeepResponse;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.RefImgInfo;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.bean.VersionInfoVoListBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.presenter.YLOrderConfirmPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.YLOrderConfirmMvpView;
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

/**
 * Serves as the MVP view for YLOrderConfirmPresenter, which delivers its results through the show*
 * methods and createKeep. It is also the delegate that receives the entered transaction password
 * from PasswordInputDialog.
 */
public class YLOrderConfirmActivity extends BaseMvpActivity<YLOrderConfirmMvpView, YLOrderConfirmPresenter> implements YLOrderConfirmMvpView, PasswordInputDialog.PasswordInputDelegate{
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.tv_prod_one_price)
    TextView tvProdOnePrice;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * These views live inside the pay popup and are looked up when showPayWindow first inflates
     * it, so they stay null until the first balance result arrives.
     */
    private TextView tv_wallet_balance, tv_pay_window_tip;
    private TextView tv_wallet;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_dingjin)
    TextView tvDingjin;
    @BindView(R.id.tv_weikuan)
    TextView tvWeikuan;
    @BindView(R.id.img_xianhuo_tag)
    ImageView imgXianhuoTag;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.to_product_detail)
    RelativeLayout toProductDetail;
    @BindView(R.id.to_shop)
    LinearLayout toShop;
    @BindView(R.id.tv_buy_tip)
    TextView tvBuyTip;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    private ProdDetialResponse prodDetialResponse;
    private UserAddress userAddress;
    private boolean mIsZCZiTi = false; //是否 在仓库自提
    private boolean mIsSecZiti = false; //是否 二级仓库自提
    private boolean mIsSecKuaiDi = true; //是否 二级仓库快递
    /**
     * Holds an index into the product's version list, not a version id. Every price, image and
     * inventory lookup goes through it, so it must be a valid index before setUi runs.
     */
    private int mChoseVersion;
    private int mBuyNum; //购买的数量

    /**
     * Set in setUi to the version's reserve price when that is above zero, otherwise to its
     * deposit price divided by 10.0. Every displayed total multiplies it by mBuyNum.
     */
    private double mOneYLJPrice;//单件预留价
    /**
     * Set to the deposit price minus mOneYLJPrice, clamped at 0. A value of 0 leaves the tvWeikuan
     * label as set by setUi, because the quantity handlers skip it.
     */
    private double mOneWKPrice;//单件尾款
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    /**
     * Version id read from the intent; it is used only to locate mChoseVersion when the product
     * has to be fetched.
     */
    private Integer mProdVerId;
    /**
     * Built once, on the first showPayWindow call, and reused afterwards, so its listeners and
     * view lookups are wired a single time.
     */
    private PopupWindow payWindow;
    private ImageView pay_dialog_product;
    private TextView pay_dialog_price;
    /**
     * Rebuilt on each showPasswordInputDialog call; showPasswordError, orderCancel and payFinish
     * act on whichever instance was built last.
     */
    private PasswordInputDialog mPWDDialog;
    private RelativeLayout layout_wallet;
    private SomeAmountBeforeOrder someAmountBeforeOrder;

    @Override
    public YLOrderConfirmPresenter initPresenter() {
        return new YLOrderConfirmPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ylorder_confirm);
        // Binding has to follow setContentView and come before initData, because setUi writes
        // straight into the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initLisenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that onMessageEvent stops receiving events
        // once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Requested first so that showUserInfo can store the user before any wallet payment; that
        // path needs to know whether a transaction password exists.
        mPresenter.getUserInfo();
        prodDetialResponse = (ProdDetialResponse) getIntent().getSerializableExtra("prodDetialResponse");
        userAddress = (UserAddress) getIntent().getSerializableExtra("userAddress");
        // When the caller leaves an extra out, the defaults are version index 0, quantity 1,
        // product id 1 and version id 0.
        mChoseVersion = getIntent().getIntExtra("version_code", 0);
        mBuyNum = getIntent().getIntExtra("buy_num", 1);
        prodid = getIntent().getIntExtra("prod_id", 1);
        mProdVerId = getIntent().getIntExtra("prod_version_id", 0);

    }

    private void initData() {
        // A product passed in fills the screen immediately. Otherwise the presenter fetches it by
        // prodid, and showProdDetail calls setUi once it arrives.
        if (prodDetialResponse != null) {
            setUi();
        } else {
            showLoading();
            mPresenter.getProdDetail(prodid);
        }
    }

    private void setUi() {
        tvShopName.setText(prodDetialResponse.getProdVo().getShop().getName());
        // Loads the first reference image of the chosen version, so that version needs at least
        // one entry in getRefImgInfos.
        Glide.with(m.mContext).load(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getRefImgInfos().get(0).getUrl())
                .apply(MyApplication.getInstance().options).into(imgProduct);
        tvVersionName.setText("版本：" + prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getName());
        tvProductTitle.setText(prodDetialResponse.getProdVo().getTitle());
        SpannableStringBuilder tv = new SpannableStringBuilder("单价：¥");
        SpannableStringBuilder oneProdPriceBuilder = new SpannableStringBuilder(FormatUtil.getDecimalFormat(2).format(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getOriginalPrice()));
        oneProdPriceBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, oneProdPriceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(oneProdPriceBuilder);
        tvProdOnePrice.setText("¥ " + FormatUtil.getDecimalFormat(2).format(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getOriginalPrice()));
        tvNum.setText(mBuyNum + "");

        // With a reserve price of 0 and a deposit of 300, mOneYLJPrice becomes 300 / 10.0 = 30.0;
        // with a reserve price of 50 it is simply 50.
        if (prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getReservePrice() > 0) {
            mOneYLJPrice = prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getReservePrice();
        } else {
            mOneYLJPrice = prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getDepositPrice() / 10.0;
        }
        // Continuing the 300 deposit case: mOneWKPrice = 300 - 30 = 270, and two units display 540
        // times the unit. A reserve of 350 against that deposit gives -50, which is clamped to 0
        // and shown as 待定; a zero deposit is shown the same way.
        if (prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getDepositPrice() > 0) {
            mOneWKPrice = prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getDepositPrice() - mOneYLJPrice;
            if (mOneWKPrice <= 0) {
                mOneWKPrice = 0;
                tvWeikuan.setText("待定");
            } else {
                tvWeikuan.setText("¥ " + FormatUtil.getDecimalFormat(2).format(mOneWKPrice * mBuyNum));
            }
        } else {
            mOneWKPrice = 0;
            tvWeikuan.setText("待定");
        }
        // The deposit line and the bottom amount both show mOneYLJPrice * mBuyNum. tvPayAmount
        // carries no currency sign, and its text later becomes the pay window's price.
        tvDingjin.setText("¥ " + FormatUtil.getDecimalFormat(2).format(mOneYLJPrice * mBuyNum));
        tvPayAmount.setText(FormatUtil.getDecimalFormat(2).format(mOneYLJPrice * mBuyNum));
    }

    /**
     * Stored by createKey's callback. The pay request, payFinish, orderCancel and toDetail all
     * read its id, so they rely on the keep order having been created first.
     */
    private CreateKeepResponse createKeepResponse;

    private void initLisenter() {
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "确认订单";
    }

    @OnClick({R.id.img_reduce, R.id.img_add, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_reduce:
                // The quantity never goes below 1. Each change recomputes every total from the
                // per-unit prices instead of adjusting the previous text.
                if (mBuyNum > 1) {
                    mBuyNum--;
                    tvNum.setText(mBuyNum + "");
                    tvPayAmount.setText(FormatUtil.getDecimalFormat(2).format(mOneYLJPrice * mBuyNum));
                    tvDingjin.setText("¥ " + FormatUtil.getDecimalFormat(2).format(mOneYLJPrice * mBuyNum));
                    // Skipped when mOneWKPrice is 0, so the pending label set by setUi stays in
                    // place.
                    if (mOneWKPrice != 0)
                        tvWeikuan.setText("¥ " + FormatUtil.getDecimalFormat(2).format(mOneWKPrice * mBuyNum));
                } else {
                    m.showToast("最少预留1体");
                }
                break;
            case R.id.img_add:
                // The upper bound is the version's keep inventory. With 3 in stock, a tap at 3
                // leaves the count at 3 and reports the limit instead of going to 4.
                if (mBuyNum < prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getInventories().getKeepInventory()) {
                    mBuyNum++;
                    tvNum.setText(mBuyNum + "");
                    tvPayAmount.setText(FormatUtil.getDecimalFormat(2).format(mOneYLJPrice * mBuyNum));
                    tvDingjin.setText("¥ " + FormatUtil.getDecimalFormat(2).format(mOneYLJPrice * mBuyNum));
                    if (mOneWKPrice != 0)
                        tvWeikuan.setText("¥ " + FormatUtil.getDecimalFormat(2).format(mOneWKPrice * mBuyNum));
                } else {
                    m.showToast("最多可预留" + prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getInventories().getKeepInventory() + "体");
                }
                break;

            case R.id.tv_pay:
                // The keep request carries only the user id, product guid, version id and
                // quantity. The loading indicator started here stays up until showAccountBalance
                // hides it.
                OrderRequest orderRequest = new OrderRequest();
                orderRequest.setUserId(BaseData.getUserData().getUserId());
                orderRequest.setProdGuid(prodDetialResponse.getProdVo().getGuid());
                orderRequest.setProdVerId(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getId());
                orderRequest.setQuantity(mBuyNum);
                showLoading();
                mPresenter.createKeep(orderRequest);
                break;
        }
    }

    @Override
    public void showProdDetail(ProdDetialResponse prodDetialResponse) {
        hideLoading();
        // hideLoading runs before the null check, so a null result does not leave the indicator
        // showing; the views then remain unfilled.
        if (prodDetialResponse == null) return;
        this.prodDetialResponse = prodDetialResponse;
        // Finds the version whose id equals mProdVerId; for example, ids [11, 12] with mProdVerId
        // 12 give index 1. With no break the last match wins, and with no match the index from the
        // intent is kept.
        for (int i = 0; i < this.prodDetialResponse.getProdVo().getVersionInfoVoList().size(); i++) {
            if (this.prodDetialResponse.getProdVo().getVersionInfoVoList().get(i).getId() == mProdVerId.intValue()) {
                mChoseVersion = i;
            }
        }
        setUi();
    }

    @Override
    public void showProdError(String msg) {
        m.showToast(msg);
    }

    @Override
    public void createKeep(CreateKeepResponse createKeepResponse) {
        // After storing the keep order, the balance request continues the chain; its result
        // arrives in showAccountBalance.
        this.createKeepResponse = createKeepResponse;
        //获取到订单后，查询账户余额
        mPresenter.getAccountBalance();
    }

    @Override
    public void showAccountBalance(AccountBalance accountBalance) {
        // Ends the loading started by the pay button, then opens the pay window with the fresh
        // balance.
        hideLoading();
        showPayWindow(accountBalance);
    }

    /**
     * Product id from the intent, used only to fetch the product when none was passed in.
     */
    private int prodid;

    /**
     * Filled by showUserInfo; the wallet route and the forgot-password link both wait on it.
     */
    private UserInfo userInfo;
    /**
     * Builds the popup only on the first call. On every call it then refreshes the balance, price
     * and image from current state before showing the popup at the bottom of the window.
     */
    public void showPayWindow(AccountBalance accountBalance) {
        if (payWindow == null) {
            View view = LayoutInflater.from(m.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = view.findViewById(R.id.img_dialog_close);
            pay_dialog_product = view.findViewById(R.id.img_dialog_product);
            TextView tv_pay = view.findViewById(R.id.tv_pay);
            tv_wallet_balance = view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = view.findViewById(R.id.tv_wallet);
            pay_dialog_price = view.findViewById(R.id.tv_dialog_price);
            tv_pay_window_tip = view.findViewById(R.id.tv_pay_window_tip);
            FrameLayout layout_wx = view.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = view.findViewById(R.id.layout_alipay);
            layout_wallet = view.findViewById(R.id.layout_wallet);
            ImageView img_wx = view.findViewById(R.id.img_wx);
            ImageView img_alipay = view.findViewById(R.id.img_alipay);
            ImageView img_wallet = view.findViewById(R.id.img_wallet);
            // Only the SUPPLEMENT state replaces the tip text; any other state keeps whatever the
            // layout defines.
            if ("SUPPLEMENT".equals(prodDetialResponse.getProdVo().getState())) {
                tv_pay_window_tip.setText("请尽快完成支付");
            }
            // Each option highlights its own icon, greys the other two and records pay_type, which
            // the pay button reads when tapped.
            layout_wx.setOnClickListener((view1 -> {
                img_wx.setImageResource(R.mipmap.my_address_cyan);
                img_alipay.setImageResource(R.mipmap.my_address_grey);
                img_wallet.setImageResource(R.mipmap.my_address_grey);
                pay_type = 1;
            }));
            layout_alipay.setOnClickListener(v -> {
                img_wx.setImageResource(R.mipmap.my_address_grey);
                img_alipay.setImageResource(R.mipmap.my_address_cyan);
                img_wallet.setImageResource(R.mipmap.my_address_grey);
                pay_type = 2;
            });
            layout_wallet.setOnClickListener(v -> {
                img_wx.setImageResource(R.mipmap.my_address_grey);
                img_alipay.setImageResource(R.mipmap.my_address_grey);
                img_wallet.setImageResource(R.mipmap.my_address_cyan);
                pay_type = 3;
            });
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new request is built on every tap. soType and soIds carry the keep order
                    // created for this screen.
                    payRequest = new PayRequest();
                    // Without a keep response, the request goes out with neither an order type nor
                    // ids.
                    if (createKeepResponse != null) {
                        payRequest.setSoType("RESERVE");
                        List<String> ids = new LinkedList<>();
                        ids.add(createKeepResponse.getId());
                        payRequest.setSoIds(ids);
                    }
                    // pay_type starts at 1, so tapping pay before picking an option takes the
                    // WeChat route.
                    switch (pay_type) {
                        case 1:
                            //微信
                            mPresenter.toWXPay(payRequest);
                            break;
                        case 2:
                            //支付宝
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3:
                            // When user info has not arrived yet, this tap only requests it again.
                            // The user must tap pay once more after showUserInfo has stored it.
                            if (userInfo == null) {
                                mPresenter.getUserInfo();
                                return;
                            }
                            //余额支付
                            if (userInfo.isHaveTransactionPassword()) {
                                // The dialog's amount is the popup's price text with any ¥
                                // removed, parsed as a Double inside showPasswordInputDialog.
                                showPasswordInputDialog(pay_dialog_price.getText().toString().replace("¥", ""));
                            } else {
                                // Without a transaction password, the user is sent to set one. The
                                // success event handled in onMessageEvent then updates userInfo,
                                // so the next tap reaches the password dialog.
                                Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                                intent.putExtra("userInfo",GsonUtil.gson.toJson(userInfo));
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
            payWindow.setBackgroundDrawable(new BitmapDrawable());
            // Outside touches are not enabled for dismissal. The shown paths that close the popup
            // are the close icon, orderCancel and payFinish.
            payWindow.setOutsideTouchable(false);
            payWindow.setFocusable(false);
            // Puts the alpha back to 1f after showPayWindow lowered it to 0.5f, whichever path
            // dismissed the popup.
            payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            img_dialog_close.setOnClickListener(v -> {
                payWindow.dismiss();
                // Closing asks for confirmation. Continuing shows the same popup again with its
                // earlier selection kept; leaving goes through toDetail to the reserve detail of
                // the created keep order.
                showDeleteWindow("确定取消支付吗？", "商品已锁定，超过1小时未支付订单将自动取消，请尽快支付。", "继续支付", "确认离开",
                        v1 -> {
                            payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            deleteWindow.dismiss();
                            setBackgroundAlpha(0.5f);
                        },
                        v12 -> {
                            //确认离开
                            toDetail();
                        }
                );
            });
        }
        CreateKeepResponse createKeepResponse = this.createKeepResponse;
        // Refreshed on every call, because the balance and the bottom total may have changed since
        // the popup was first built.
        tv_wallet_balance.setText("（余额：¥" + FormatUtil.getDecimalFormat(2).format(accountBalance.getWithdrawalAmount()) + "）");
        pay_dialog_price.setText(tvPayAmount.getText().toString());
        // Only a negative withdrawal amount disables the wallet option; a balance of exactly 0
        // leaves it enabled.
        if (accountBalance.getWithdrawalAmount() < 0) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }
        Glide.with(m.mContext).load(prodDetialResponse.getProdVo().getVersionInfoVoList().get(mChoseVersion).getRefImgInfos().get(0).getUrl())
                .apply(MyApplication.getInstance().options).into(pay_dialog_product);
        // The popup is anchored to the bottom of the decor view, then the alpha is lowered to 0.5f
        // until the dismiss listener restores it.
        payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }
    @Override
    public void showOrderCancel() {
        orderCancel();
    }

    @Override
    public void showWXPay(WxpayResponse wxpayResponse) {
        toWXPay(wxpayResponse);
    }


    /**
     * Replaced on every tap of the popup's pay button; onPasswordComplete adds the password to
     * this same object later.
     */
    private PayRequest payRequest;//支付请求参数
    /**
     * 1 selects WeChat, 2 Alipay and 3 the wallet, matching the popup's option listeners and the
     * pay button's switch.
     */
    private int pay_type = 1;
    private String mDeliveWay = "EXPRESS";//快递

    @Override
    public void showAliPay(String orderstr) {
        toAliPay(orderstr);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Holds the result of the getUserInfo calls from initView and the wallet route.
        this.userInfo = userInfo;
    }

    @Override
    public void showBalancePay() {
        payFinish();
    }

    @Override
    public void showPasswordError(int code) {
        hideLoading();
        // A wrong password keeps the dialog open and marks the error. Any other code closes the
        // dialog and reports an insufficient balance.
        if (code == ErrorCode.PASSWORD_ERROR.intValue()) {
            mPWDDialog.setPasswordError();
        } else {
            mPWDDialog.dismiss();
            m.showToast("余额不足");
        }
    }

    public void showPasswordInputDialog(String money) {
        // The price parsed from the popup text and setType(1) configure the dialog. The delegate
        // is attached right after show, so the entered password reaches onPasswordComplete.
        mPWDDialog = new PasswordInputDialog.Builder(m.mContext)
                .setPrice(new Double(money))
                .setType(1)
                .build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forgot-password link does nothing until userInfo has loaded. After that it
                // opens the password setup screen, passing userInfo serialized as JSON.
                if (userInfo == null) {
                    return;
                }
                Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                intent.putExtra("userInfo",GsonUtil.gson.toJson(userInfo));
                startActivity(intent);
            }
        });
    }

    /**
     * Closes the pay popup and the password dialog when they exist. Only in the
     * PENDING_RESERVATION state does it then open the keep order's reserve detail and finish this
     * screen.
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
            intent.putExtra("id", createKeepResponse.getId());
            startActivity(intent);
            finish();
        }
    }

    private void toWXPay(WxpayResponse wxpayResponse) {
        final WxpayResponse data = wxpayResponse;
        //拉去服务端接口得到的参数用以拉起支付页面
        final IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);

        // The app is registered with the appId from the server response before the request is sent
        // through the same IWXAPI instance.
        api.registerApp(data.getAppId());

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Each PayReq field is copied unchanged from the presenter's response, and sendReq
                // is called from a newly started thread rather than the main thread.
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

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 在子线程中调起支付宝支付
     *
     * @param orderInfo *服务端返回值
     */
    public void toAliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map is
        // passed to handler, which handles it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(YLOrderConfirmActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 异步调用
        Thread authThread = new Thread(payRunnable);
        authThread.start();
    }

    /**
     * Shared success path for the wallet and Alipay routes. It closes the popup and dialog, opens
     * PayFinishActivity for the keep order and finishes this screen, so it relies on
     * createKeepResponse being set.
     */
    private void payFinish() {
        if (payWindow != null)
            payWindow.dismiss();
        if (mPWDDialog != null)
            mPWDDialog.dismiss();
        m.showToast("付款成功");
        String orderID = createKeepResponse.getId();
        //跳转到购买成功页面
        Intent intent = new Intent(m.mContext, PayFinishActivity.class);
        // isShow true and isOrder false are fixed extras; id is added only when the keep response
        // carries one.
        intent.putExtra("isShow", true);
        if (orderID != null) {
            intent.putExtra("id", orderID);
        }
        intent.putExtra("isOrder", false);
        startActivity(intent);
        finish();
    }

    /**
     * Created while the activity is being constructed on the main thread, so it uses the main
     * looper and handleMessage may update views directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the result map that toAliPay put into the message.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             9000—订单支付成功
             8000—支付结果确认中
             4000—订单支付失败
             6001—用户中途取消
             */
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000,则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                payFinish();
            } else {
                // Any status other than 9000 only reports a message. The popup stays open, so the
                // user can pick another method or close it.
                String result = null;
                // 判断resultStatus 为非9000,则代表可能支付失败
                if (TextUtils.equals(resultStatus, "4000")) {
                    result = "支付失败";
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    result = "取消支付";
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    result = "支付结果确认中";
                } else {
                    result = "支付错误";
                }
                m.showToast(result);
            }
        }
    };

    /**
     * Called from the leave button of the close confirmation. It dismisses that confirmation,
     * opens the keep order's reserve detail and finishes this screen.
     */
    public void toDetail() {
        deleteWindow.dismiss();
        Intent intent = new Intent(m.mContext, ReserveDetailActivity.class);
        intent.putExtra("id", createKeepResponse.getId());
        startActivity(intent);
        finish();
    }

    @Override
    public void onPasswordComplete(String pwd) {
        // Reuses the payRequest built by the pay tap that opened this dialog and adds the password
        // to it. The outcome arrives through showBalancePay or showPasswordError.
        showLoading();
        payRequest.setPassword(pwd);
        mPresenter.toBalancePay(payRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> eventbus) {
        if (eventbus == null) {
            return;
        }
        // Marks the cached userInfo as having a password, so the next wallet pay tap opens the
        // password dialog instead of the setup screen.
        if (eventbus.getCode() == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {
            userInfo.setHaveTransactionPassword(true);
        }
    }
}

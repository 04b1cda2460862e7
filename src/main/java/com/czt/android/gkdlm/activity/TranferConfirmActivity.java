/*
 * Shows a confirmation screen for buying a transfer order passed in the launching Intent, then
 * takes the buyer through payment. onCreate fills the price labels from the order and asks the
 * presenter for usable coupons, which arrive in showCouponList. Tapping pay with the agreement
 * switch on asks the presenter to accept the order. Its callback builds the shared PayRequest and
 * requests the balance, and the balance then opens a bottom popup for WeChat, Alipay or wallet
 * payment. Each payment result path ends in payFinish, which opens the buyer transfer details and
 * closes this screen.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.alipay.PayResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.presenter.TranferConfirmPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.TranferConfirmMvpView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the MVP view for TranferConfirmPresenter and as the delegate that receives the typed
 * password from PasswordInputDialog.
 */
public class TranferConfirmActivity extends BaseMvpActivity<TranferConfirmMvpView, TranferConfirmPresenter>
        implements TranferConfirmMvpView, PasswordInputDialog.PasswordInputDelegate {

    @BindView(R.id.tv_dingjin) TextView tvDingjin;
    @BindView(R.id.tv_weikuan) TextView tvWeikuan;
    @BindView(R.id.tv_zrjg) TextView tvZrjg;
    @BindView(R.id.tv_xbyj) TextView tvXbyj;
    @BindView(R.id.tv_kuaidi) TextView tvKuaidi;
    @BindView(R.id.tv_baoyouquan) TextView tvBaoyouquan;
    @BindView(R.id.tv_pay_amount) TextView tvPayAmount;
    @BindView(R.id.sw) Switch sw;
    @BindView(R.id.tv_pay) TextView tvPay;
    @BindView(R.id.tv_1) TextView tv1;
    @BindView(R.id.tv_2) TextView tv2;
    @BindView(R.id.img_product) ImageView imgProduct;
    @BindView(R.id.tv_product_title) TextView tvProductTitle;
    @BindView(R.id.tv_version_name) TextView tvVersionName;
    @BindView(R.id.tv_prod_one_price) TextView tvProdOnePrice;
    @BindView(R.id.tv_buy_tip) TextView tvBuyTip;
    @BindView(R.id.tv_bottom_num) TextView tvBottomNum;
    @BindView(R.id.ll_pay) LinearLayout llPay;
    @BindView(R.id.to_product_detail) RelativeLayout toProductDetail;
    @BindView(R.id.layout_product) LinearLayout layoutProduct;
    @BindView(R.id.tv_zhengfu) TextView tvZhengfu;
    @BindView(R.id.img_xianhuo_tag) ImageView imgXianhuoTag;
    @BindView(R.id.tv_num) TextView tvNum;
    @BindView(R.id.ll_baoyouquan) LinearLayout llBaoyouquan;

    /**
     * Read once from the "transfer_order" extra; its order id, prices and image drive every label
     * and request on this screen.
     */
    private TransferOrder mTransferOrder;
    /**
     * Created only in showPasswordInputDialog; showBalancePay and showPasswordError dereference
     * it, so they rely on the wallet path having opened the dialog first.
     */
    private PasswordInputDialog mPWDDialog;
    /**
     * Delivery text from the "kuaidi_type" extra, put back on the delivery label whenever the
     * chosen coupon is not a freight coupon.
     */
    private String mStrKuaidi;

    /**
     * Balance label inside the pay popup, looked up when the popup is first built and refreshed on
     * every showPayWindow call.
     */
    private TextView tv_wallet_balance;
    private TextView tv_wallet;

    /**
     * 余额支付方式的布局
     */
    private RelativeLayout layout_wallet;
    /**
     * Holds the formatted transfer price; the wallet path reads this text back to seed the
     * password dialog's price.
     */
    private TextView tv_dialog_price;
    /**
     * Remembers the "N张可用" or "暂无可用" text so clearing a coupon can restore the original label.
     */
    private String mCardNumStr;
    private OrderCouponVo mOrderCouponVo;
    /**
     * Null means no coupon; it is sent as-is with the accept request, so it must be chosen before
     * tapping pay to take effect.
     */
    private Integer couponId;

    //支付窗口
    private PopupWindow payWindow;

    /**
     * Built in acceptTheTransferOrder and reused by all three payment methods; the balance path
     * also stores the password on it.
     */
    private PayRequest payRequest;

    /**
     * Starts at 1, so WeChat is used if the buyer taps pay in the popup without picking a method.
     */
    private int pay_type = 1; //1为微信支付  2为支付宝支付  3为余额支付

    /**
     * 包邮券选择界面的请求码
     */
    public static final int CHOSE_CARD_CODE = 1003;
    //用户选择的包邮卡的下标
    private int mChoseCardIndex = -1;

    @Override
    public TranferConfirmPresenter initPresenter() {
        return new TranferConfirmPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tranfer_confirm);
        // Views must be bound before initData, because initData writes straight into the bound
        // TextViews.
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initData() {
        // A missing or differently typed "transfer_order" extra would leave nothing to display,
        // since every later step reads this object.
        mTransferOrder = (TransferOrder) getIntent().getSerializableExtra("transfer_order");

        mStrKuaidi = getIntent().getStringExtra("kuaidi_type");

        // The 4dp radius is converted to pixels for the current screen density before the
        // transform rounds all four corners.
        RoundedCornersTransform corner=new RoundedCornersTransform(m.mContext, ConvertUtils.dp2px(4));
        //确定哪几个角需要变成圆角
        corner.setNeedCorner(true, true, true, true);

        //设置商品详情图片
        Glide.with(m.mContext)
                .load(mTransferOrder.getWorksUrl())
                .apply(new RequestOptions().transform(corner))
                .into(imgProduct);
        tvProductTitle.setText(mTransferOrder.getTitle());
        tvVersionName.setText(mTransferOrder.getVersionName());
        /**
         * 定金 + 尾款
         */
        tvProdOnePrice.setText("¥ " + FormatUtil.getDecimalFormat(2).format(
                mTransferOrder.getDepositPrice() + mTransferOrder.getTailPrice()));
        // The deposit label shows the transfer amount (oneAmount), not getDepositPrice, and the
        // same amount also fills the transfer price and the payable total.
        tvDingjin.setText("¥ " + FormatUtil.getDecimalFormat(2).format(
                mTransferOrder.getOneAmount()));
        tvWeikuan.setText("¥ " + FormatUtil.getDecimalFormat(2).format(
                mTransferOrder.getTailPrice()));
        tvZrjg.setText(FormatUtil.getDecimalFormat(2).format(
                mTransferOrder.getOneAmount()));
        tvPayAmount.setText(FormatUtil.getDecimalFormat(2).format(
                mTransferOrder.getOneAmount()));
        // The difference between the transfer amount and the deposit decides the sign label, e.g.
        // 80 - 100 = -20 shows "-¥"; a zero difference counts as "+¥", and the figure beside it
        // comes from FormatUtil.dou2StrAb.
        if (mTransferOrder.getOneAmount() - mTransferOrder.getDepositPrice() < 0 ){
            tvZhengfu.setText("-¥");
        } else {
            tvZhengfu.setText("+¥");
        }
        tvXbyj.setText(FormatUtil.dou2StrAb(mTransferOrder.getOneAmount() - mTransferOrder.getDepositPrice()));
        tvKuaidi.setText(mStrKuaidi);

        // Asynchronous; the coupon summary comes back through showCouponList.
        mPresenter.getCouponFindByTransferOrderId(mTransferOrder.getOrderId());
    }

    private void initLisenter() {
    }

    private void initView() {
    }

    @OnClick({R.id.tv_pay, R.id.ll_pay, R.id.ll_baoyouquan})
    public void onViewClicked(View view) {
        // tv_pay requires the agreement switch; the loading indicator shown here stays up until
        // showAccountBalance hides it. ll_pay is bound but does nothing.
        switch (view.getId()) {
            case R.id.tv_pay:
                if (sw.isChecked()) {
                    showLoading();
                    // 发起转让订单购买
                    mPresenter.acceptTheTransferOrder(mTransferOrder.getOrderId(), couponId);
                } else {
                    m.showToast("请先同意预售协议");
                }
                break;
            case R.id.ll_pay:
                break;
            case R.id.ll_baoyouquan:
                // Hands the coupon list and the current selection to the picker; its answer comes
                // back in onActivityResult under CHOSE_CARD_CODE.
                Intent intent = new Intent(m.mContext, ChoseCardActivity.class);
                intent.putExtra("data", mOrderCouponVo);
                intent.putExtra("chose_index", mChoseCardIndex);
                startActivityForResult(intent, CHOSE_CARD_CODE);
                break;
        }
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "确认订单";
    }

    @Override
    public void acceptTheTransferOrder() {
        payRequest = new PayRequest();
        List<String> list = new LinkedList<>();
        list.add(mTransferOrder.getOrderId());
        payRequest.setSoIds(list);
        payRequest.setSoType("TRANSFER");

        /**
         * 发起余额查询，根据用户余额弹出支付窗口
         */
        mPresenter.getAccountBalance();
    }

    @Override
    public void showAccountBalance(AccountBalance accountBalance) {
        // Ends the loading state started by the tv_pay click.
        hideLoading();
        showPayWindow(accountBalance);
    }

    @Override
    public void showAliPay(String payData) {
        toAliPay(payData);
    }

    @Override
    public void showWXPay(WxpayResponse wxpayResponse) {
        toWXPay(wxpayResponse);
    }

    @Override
    public void showBalancePay() {
        hideLoading();
        payWindow.dismiss();
        mPWDDialog.dismiss();
        m.showToast("付款成功");

        payFinish();
    }

    //支付密码错误或余额不足
    @Override
    public void showPasswordError(int errorNumber) {
        hideLoading();
        if (errorNumber == ErrorCode.PASSWORD_ERROR) {
            mPWDDialog.setPasswordError();
        } else {
            mPWDDialog.dismiss();
            m.showToast("余额不足");
        }
    }

    @Override
    public void showCouponList(OrderCouponVo orderCouponVo) {
        mOrderCouponVo = orderCouponVo;
        mChoseCardIndex = -1;

        if (orderCouponVo.getUsable() == 0) {
            tvBaoyouquan.setText("暂无可用");
            mCardNumStr = "暂无可用";
        } else {
            mCardNumStr = orderCouponVo.getUsable() + "张可用";
            tvBaoyouquan.setText(orderCouponVo.getUsable() + "张可用");
        }
    }

    /**
     * The popup is built lazily on the first call; later calls reuse its views and only refresh
     * wallet availability and the balance text.
     */
    public void showPayWindow(AccountBalance accountBalance) {
        /**
         * 底部弹出支付窗口
         * 若余额不小于转让价格则余额支付可用，反之不可用
         * 选择支付方式（微信，支付宝，余额）并发起支付
         */
        if (payWindow == null) {
            final View view = LayoutInflater.from(m.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            final ImageView img_close = (ImageView) view.findViewById(R.id.img_dialog_close);
            ImageView img_dusk_product = (ImageView) view.findViewById(R.id.img_dialog_product);
            TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);
            tv_wallet_balance = (TextView) view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = (TextView) view.findViewById(R.id.tv_wallet);
            tv_dialog_price = (TextView) view.findViewById(R.id.tv_dialog_price);
            final FrameLayout layout_wx = (FrameLayout) view.findViewById(R.id.layout_wx);
            final FrameLayout layout_alipay = (FrameLayout) view.findViewById(R.id.layout_alipay);
            layout_wallet = (RelativeLayout) view.findViewById(R.id.layout_wallet);
            final ImageView img_wx = (ImageView) view.findViewById(R.id.img_wx);
            final ImageView img_alipay = (ImageView) view.findViewById(R.id.img_alipay);
            final ImageView img_wallet = (ImageView) view.findViewById(R.id.img_wallet);
            // Each method row highlights its own icon, greys the other two and sets pay_type (1
            // WeChat, 2 Alipay, 3 wallet).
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
                    // checkLogin(true) returning false stops payment before any request is sent.
                    if (!m.checkLogin(true)) return;

                    switch (pay_type) {
                        case 1:
                            mPresenter.toWXPay(payRequest);
                            break;
                        case 2:
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3:
                            // Wallet payment first needs a transaction password. With one, the
                            // dialog opens with the popup's price text, any "¥" removed; without
                            // one, the buyer is sent to set a password instead.
                            if (BaseData.getUserInfo().isHaveTransactionPassword()) {
                                String price = tv_dialog_price.getText().toString();
                                showPasswordInputDialog(price.replace("¥", ""));
                            } else {
                                Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                                intent.putExtra("userInfo", GsonUtil.gson.toJson(BaseData.getUserInfo()));
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
            // Closing asks for confirmation: "继续支付" reopens the popup and dims the screen again,
            // while "确认离开" goes to the order details.
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payWindow.dismiss();
                    showDeleteWindow("确定取消支付吗？", "商品已锁定，请尽快支付，超时未支付订单将自动取消。", "继续支付", "确认离开", new View.OnClickListener() {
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

            // A background drawable with focusable and outside-touchable lets a tap outside close
            // the popup, and the dismiss listener always restores full alpha.
            payWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置点击外面可隐藏
            payWindow.setFocusable(true);
            payWindow.setOutsideTouchable(true);
            payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            Glide.with(m.mContext)
                    .load(mTransferOrder.getWorksUrl())
                    .apply(MyApplication.getInstance().options)
                    .into(img_dusk_product);
            // Set only when the popup is first built, from the same transfer amount that fixes
            // whether the wallet is usable.
            tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(
                    mTransferOrder.getOneAmount()));
        }

        // The wallet is enabled only when the withdrawable balance covers the transfer amount. For
        // example, balance 50 against price 80 disables and greys it, while an equal balance
        // enables it.
        if (accountBalance.getWithdrawalAmount() < mTransferOrder.getOneAmount()) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }
        // The balance is concatenated as a raw double, not through FormatUtil.
        tv_wallet_balance.setText("（余额：¥" + accountBalance.getWithdrawalAmount() + "）");
        payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    public void showPasswordInputDialog(String price) {
        // A new dialog is built on each call, with the price parsed from text. Setting the
        // delegate to this routes the finished password to onPasswordComplete.
        mPWDDialog = new PasswordInputDialog.Builder(m.mContext).setPrice(new Double(price)).setType(1).build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forgot-password link repeats the login check, then opens the screen for
                // setting the transaction password.
                if (!m.checkLogin(true)) return;
                Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                intent.putExtra("userInfo", GsonUtil.gson.toJson(BaseData.getUserInfo()));
                startActivity(intent);
            }
        });
    }

    public void toAliPay(final String pay_data) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a background thread.
        // Its result map is posted as message 2 to the handler on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TranferConfirmActivity.this);
                Map<String, String> result = alipay.payV2(pay_data, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that built the
     * activity, where toasts and view changes are allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Alipay status "9000" is treated as success; "4000", "6001" and "8000" map to
                    // failure, cancel and pending toasts; anything else shows a generic error.
                    if ("9000".equals(payResult.getResultStatus())) {
                        // Guards against a result arriving with no popup, which would leave
                        // nothing to dismiss.
                        if (payWindow == null) return;
                        payWindow.dismiss();
                        m.showToast("付款成功");
                        payFinish();
                    } else if ("4000".equals(payResult.getResultStatus())) {
                        m.showToast("支付失败");
                    } else if ("6001".equals(payResult.getResultStatus())) {
                        m.showToast("取消支付");
                    } else if ("8000".equals(payResult.getResultStatus())) {
                        m.showToast("支付结果确认中");
                    } else {
                        m.showToast("支付错误");
                    }
            }
        }
    };

    /**
     * Registers the app id from the server response, then sends a PayReq filled field by field
     * from that response on a new thread. The payment outcome is not handled in this method.
     */
    private void toWXPay(final WxpayResponse data) {
        final IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        // 将该app注册到微信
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

    @Override
    public void onPasswordComplete(String password) {
        showLoading();
        payRequest.setPassword(password);
        mPresenter.toBalancePay(payRequest);
    }

    /**
     * Finishes after opening the details so Back does not return to this already-paid confirmation
     * screen.
     */
    private void payFinish() {
        Intent intent = new Intent(m.mContext, BuyerTranferDetailsActivity.class);
        intent.putExtra("tranfer_order_id", mTransferOrder.getOrderId());
        startActivity(intent);
        finish();
    }

    /**
     * 跳转至买家转让详情
     */
    public void toDetail() {
        // Unlike payFinish, this screen stays in the back stack, leaving the locked order open for
        // payment later.
        deleteWindow.dismiss();
        Intent intent = new Intent(m.mContext, BuyerTranferDetailsActivity.class);
        intent.putExtra("tranfer_order_id", mTransferOrder.getOrderId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the coupon picker with ChoseCardActivity.CHOSE_CARD_RESULT are
        // handled; a null coupon means the choice was cleared.
        if (requestCode == CHOSE_CARD_CODE && resultCode == ChoseCardActivity.CHOSE_CARD_RESULT) {
            Coupon coupon = (Coupon) data.getSerializableExtra("coupon_data");
            int selIndex = data.getIntExtra("sel_index", -1);
            if (coupon != null) {
                couponId = coupon.getId();
                // "FREIGHT" shows free-shipping labels and "VOUCHER" shows the coupon name with
                // the original delivery text; any other type still sets couponId and the highlight
                // colour but leaves both labels unchanged.
                if (coupon.getType().equals("FREIGHT")) {
                    tvBaoyouquan.setText("全场包邮券");
                    tvKuaidi.setText("平台包邮");
                } else if (coupon.getType().equals("VOUCHER")){
                    tvBaoyouquan.setText(coupon.getCouponName());
                    tvKuaidi.setText(mStrKuaidi);
                }
                tvBaoyouquan.setTextColor(Color.parseColor("#FFF5A623"));
            } else {
                couponId = null;
                tvBaoyouquan.setText(mCardNumStr);
                tvKuaidi.setText(mStrKuaidi);
                tvBaoyouquan.setTextColor(Color.parseColor("#FF5F5F5F"));
            }
            // Stored even when the coupon is cleared, so the picker opens next time with the same
            // selection state it returned.
            mChoseCardIndex = selIndex;
        }
    }
}

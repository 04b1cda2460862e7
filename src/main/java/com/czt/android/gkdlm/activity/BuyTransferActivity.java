/*
 * Shows a transfer order passed as JSON in the intent and lets the user accept and pay for it by
 * WeChat, Alipay or wallet balance. onCreate parses the order, asks the presenter for user info
 * and transfer detail, then fills the views from the parsed copy. The pay button requests the
 * account balance, and that reply opens a bottom popup where a pay method is chosen. Confirming
 * asks the presenter to accept the transfer; its acceptTheTransferOrder callback builds a
 * PayRequest and routes it to WeChat, Alipay or a password dialog for balance pay. Success returns
 * through the Alipay handler, an EventBus WeChat event or showBalancePay, and each of these ends
 * in payFinish.
 */
package com.czt.android.gkdlm.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.alipay.PayResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.TransferDetailResponse;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.presenter.BuyTransferPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.BuyTransferView;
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
 * Serves as the presenter's view and also receives the finished input of the password dialog.
 */
public class BuyTransferActivity extends BaseMvpActivity<BuyTransferView, BuyTransferPresenter> implements BuyTransferView, PasswordInputDialog.PasswordInputDelegate {

    /**
     * Created on the first showPayWindow call and reused afterwards, so its views and listeners
     * are set up only once.
     */
    private PopupWindow payWindow;
    @BindView(R.id.tv_product_amount)
    TextView tv_product_amount;
    @BindView(R.id.tv_transfer_price)
    TextView tv_transfer_price;
    @BindView(R.id.order_amount)
    TextView order_amount;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.layout_in_transfer)
    LinearLayout layout_in_transfer;
    @BindView(R.id.order_time_text)
    TextView order_time_text;
    /**
     * Parsed from the "transferOrder" intent extra in initView. It is read by initData, the click
     * handler and the pay popup.
     */
    private TransferOrder transferOrder;
    /**
     * Views inside the popup. They are assigned when the popup is first built and updated on each
     * later show.
     */
    private TextView tv_wallet_balance, tv_wallet, tv_dialog_price;
    private RelativeLayout layout_wallet;

    /**
     * A new dialog is built on each showPasswordInputDialog call. The latest instance is the one
     * dismissed on failure or success.
     */
    private PasswordInputDialog mPWDDialog;

    /**
     * Built by acceptTheTransferOrder and reused by onPasswordComplete, which adds the password
     * before balance pay.
     */
    private PayRequest payRequest;

    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.img_product)
    ImageView img_product;
    @BindView(R.id.tv_transfer_user)
    TextView tv_transfer_user;
    /**
     * Pay method chosen in the popup: 1 WeChat, 2 Alipay, 3 wallet balance. It starts at 1 and is
     * read in acceptTheTransferOrder.
     */
    private int pay_type = 1;
    /**
     * Filled asynchronously by showUserInfo. While it is null, the popup's confirm button
     * refetches it instead of paying.
     */
    private UserInfo userInfo;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_product_title)
    TextView tv_product_title;
    @BindView(R.id.tv_deposit_price)
    TextView tv_deposit_price;
    @BindView(R.id.tv_supplement_time)
    TextView tv_supplement_time;
    @BindView(R.id.tv_yuding_amount)
    TextView tv_yuding_amount;
    @BindView(R.id.tv_yuliu_amount)
    TextView tv_yuliu_amount;
    /**
     * Captured together with dialog_price when pay is tapped, so later callbacks use the order
     * being paid.
     */
    private String orderId;
    /**
     * Full transfer amount. It is shown in the popup and compared with the withdrawable balance to
     * decide whether wallet pay is allowed.
     */
    private double dialog_price;

    @Override
    public BuyTransferPresenter initPresenter() {
        return new BuyTransferPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        // Registered before any pay flow can start, so WeChat pay and password-set events reach
        // onMessageEvent. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_buy_transfer);
        // initView must come first because it parses transferOrder, which initData reads.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // The extra must hold the order as JSON. The calls below need a non-null order.
        transferOrder = GsonUtil.gson.fromJson(getIntent().getStringExtra("transferOrder"), TransferOrder.class);
        // Both requests are asynchronous. Their results arrive in showUserInfo and
        // showTransferDetail, possibly after initData has filled the views from the intent copy.
        mPresenter.getUserInfo();
        mPresenter.getTransferDetail(transferOrder.getOrderId());
    }

    private void initData() {

        // Without a product URL no image is loaded and img_product stays as laid out.
        if (transferOrder.getProdUrl() != null) {
            Glide.with(baseData.mContext).load(transferOrder.getProdUrl()).apply(MyApplication.getInstance().options).into(img_product);
        }
        tv_shopName.setText(transferOrder.getShopName());
        // The total is the unit price times the quantity, formatted by FormatUtil with argument 2.
        // For example, 99.5 and 2 give 199.0 before formatting.
        tv_product_price.setText("合计：¥" + FormatUtil.getDecimalFormat(2).format(transferOrder.getNewProdPrice() * transferOrder.getQuantity()));
        tv_product_title.setText(transferOrder.getProdTitle());
        tv_deposit_price.setText("¥" + FormatUtil.getDecimalFormat(2).format(transferOrder.getDepositPrice() * transferOrder.getQuantity()));
        tv_product_amount.setText("共" + transferOrder.getQuantity() + "件商品");
        tv_transfer_price.setText("¥" + FormatUtil.getDecimalFormat(2).format(transferOrder.getFullAmount()));
        order_amount.setText(transferOrder.getQuantity() + "体");
        order_number.setText(transferOrder.getOrderId());
        order_time.setText(transferOrder.getCreateAt());
        order_price.setText("¥" + FormatUtil.getDecimalFormat(2).format(transferOrder.getOneAmount()));
        tv_transfer_user.setText(transferOrder.getUserName());
        if (transferOrder.getAgentProduct() != null) {
            // Three cases: both ends empty shows 待定, only a start shows the start alone, and any
            // other combination shows start至end.
            if (TextUtils.isEmpty(transferOrder.getAgentProduct().getPaymentStartTime())
                    && TextUtils.isEmpty(transferOrder.getAgentProduct().getPaymentEndTime())) {
                tv_supplement_time.setText("待定");
            } else if (!TextUtils.isEmpty(transferOrder.getAgentProduct().getPaymentStartTime())
                    && TextUtils.isEmpty(transferOrder.getAgentProduct().getPaymentEndTime())) {
                tv_supplement_time.setText(transferOrder.getAgentProduct().getPaymentStartTime());
            } else {
                tv_supplement_time.setText(transferOrder.getAgentProduct().getPaymentStartTime() + "至" + transferOrder.getAgentProduct().getPaymentEndTime());
            }
        }
        // order_time is set a second time, with the same creation time, after its label is set.
        order_time_text.setText("发起转单时间");
        order_time.setText(transferOrder.getCreateAt());

        // The intent copy's status sets the starting button state. showTransferDetail later
        // overwrites it with the server's status and can enable the button again.
        if (!"IN_TRANSFER".equals(transferOrder.getStatus())) {
            layout_in_transfer.setVisibility(View.VISIBLE);
            tv_pay.setBackgroundColor(Color.parseColor("#CCCCCC"));
            tv_pay.setEnabled(false);
        }
    }

    @OnClick({2131296600, 2131297592, 2131297790, 2131297508, 2131297141, 2131297874})
    public void onClickBt(View view) {
        // Dispatches on the clicked view's id. Ids not listed below do nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.order_number:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", transferOrder.getOrderId()));
                baseData.showToast("复制成功");
                break;
            case R.id.to_product_detail:
                // Without an order there is no product id to open, so the tap is ignored.
                if (transferOrder == null) return;
                Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                intent.putExtra("prodid", transferOrder.getProdGuid());
                startActivity(intent);
                break;
            case R.id.tv_pay:
                // Stops here when checkLogin fails. Otherwise it stores the order id and amount
                // before the balance request; that reply opens the popup via showAccountBalance.
                if (!baseData.checkLogin(true)) return;
                if (transferOrder == null) return;
                orderId = transferOrder.getOrderId();
                dialog_price = transferOrder.getFullAmount();
                mPresenter.getAccountBalance();
                break;
            case R.id.tv_shopName:
                // Opens the shop page with the shop's id and name as extras.
                Intent toShop = new Intent(baseData.mContext, ShopMainActivity.class);
                toShop.putExtra("shop_id_tag", transferOrder.getShopGuid());
                toShop.putExtra("shop_name_tag", transferOrder.getShopName());
                startActivity(toShop);
                break;
        }
    }

    @Override
    public void showFailMsg(String msg) {
        // Any presenter failure closes the pay popup and the password dialog, each only if it has
        // been created, so the user returns to the order screen.
        hideLoading();
        baseData.showToast(msg);
        if (payWindow != null)
            payWindow.dismiss();
        if (mPWDDialog != null)
            mPWDDialog.dismiss();
    }

    public void showPayWindow(AccountBalance accountBalance) {
        // The popup and its listeners are built once. Later calls only refresh the wallet state
        // and show it again, so the product image and price set below keep their first values.
        if (payWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = view.findViewById(R.id.img_dialog_close);
            ImageView img_dialog_product = view.findViewById(R.id.img_dialog_product);
            TextView tv_pay = view.findViewById(R.id.tv_pay);
            tv_wallet_balance = view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = view.findViewById(R.id.tv_wallet);
            tv_dialog_price = view.findViewById(R.id.tv_dialog_price);

            FrameLayout layout_wx = view.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = view.findViewById(R.id.layout_alipay);
            layout_wallet = view.findViewById(R.id.layout_wallet);
            //选择支付类型
            ImageView img_wx = view.findViewById(R.id.img_wx);
            ImageView img_alipay = view.findViewById(R.id.img_alipay);
            ImageView img_wallet = view.findViewById(R.id.img_wallet);
            // Each row highlights its own icon, greys the other two and sets pay_type. Because
            // pay_type is a field, the choice persists across popup shows.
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
            // Confirm does not pay directly. With no user info yet it refetches it and waits for
            // another tap; otherwise it asks the server to accept the transfer, and
            // acceptTheTransferOrder continues with the chosen method.
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {

                    if (userInfo == null) {
                        mPresenter.getUserInfo();
                        return;
                    }

                    mPresenter.acceptTheTransferOrder(orderId);
                }
            });
            // A background drawable combined with focusable and outside-touchable lets a tap
            // outside the popup dismiss it.
            payWindow.setBackgroundDrawable(new BitmapDrawable());
            payWindow.setFocusable(true);
            payWindow.setOutsideTouchable(true);

            // Every way of dismissing the popup restores full window alpha, undoing the dimming
            // applied when it was shown.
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
            Glide.with(baseData.mContext).load(transferOrder.getProdUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
            // Shows the raw double, for example 199.0, not the two-decimal form used on the order
            // screen. Balance pay later reads this text back as the dialog price.
            tv_dialog_price.setText(dialog_price + "");
        }

        // Wallet pay is disabled only when the withdrawable amount is below the price. For
        // example, a balance of 150.0 against 199.0 greys out the row, while an equal balance
        // keeps it enabled.
        if (accountBalance.getWithdrawalAmount() < dialog_price) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }
        tv_wallet_balance.setText("（余额：¥" + accountBalance.getWithdrawalAmount() + "）");
        // Anchors the popup to the bottom of the decor view with no offset, then dims the rest of
        // the window to half alpha.
        payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void setBackgroundAlpha(float bgAlpha) {          //bgAlpha-->0.5f  在PopupWindow弹出的时候，背景变暗
        // Casts baseData.mContext to Activity and changes the alpha of that activity's window.
        WindowManager.LayoutParams lp = ((Activity) baseData.mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) baseData.mContext).getWindow().setAttributes(lp);
    }

    public void showPasswordInputDialog(String price) {
        // The price string is parsed with new Double, so it must be a plain number without the ¥
        // sign.
        mPWDDialog = new PasswordInputDialog.Builder(baseData.mContext)
                .setPrice(new Double(price))
                .setType(1)
                .build();
        mPWDDialog.show();
        // This activity becomes the delegate, so a completed password arrives in
        // onPasswordComplete.
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forgot-password link does nothing until user info has loaded. Once loaded,
                // it opens password setup with the user serialized as JSON.
                if (userInfo == null) return;
                Intent toSetPayPasswordItem = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                toSetPayPasswordItem.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                startActivity(toSetPayPasswordItem);
            }
        });
    }

    public void toAliPay(String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 waits for the Alipay flow to end and returns its result map. The map is
                // posted as a what=2 message so the handler does the UI work.
                PayTask alipay = new PayTask(BuyTransferActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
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

    /**
     * Created during activity construction, so results posted from the pay thread are handled on
     * that thread's looper. Only what=2 is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    if (payWindow == null) return;
                    // A successful result is acted on only while the popup exists. The popup is
                    // dismissed before moving to the finish screen.
                    payWindow.dismiss();
                    baseData.showToast("付款成功");
                    payFinish();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    if (TextUtils.equals(resultStatus, "4000")) {
                        // Each known non-success status gets its own toast, and any other status
                        // falls to the generic error toast. In all these cases the popup stays
                        // open.
                        baseData.showToast("支付失败");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        baseData.showToast("取消支付");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        baseData.showToast("支付结果确认中");
                    } else {
                        baseData.showToast("支付错误");
                    }
                }
            }
        }
    };

    /**
     * 根据支付参数发起微信支付
     */
    private void toWXPay(final WxpayResponse data) {
        // The WeChat API is created against the application context with no app id. It is then
        // registered with the id from the server response before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        //将应用ID注册到微信
        api.registerApp(data.getAppId());
        Runnable wxRunnable = new Runnable() {
            @Override
            public void run() {
                // Every PayReq field is copied unchanged from the server's prepay response. No
                // result is read here; onMessageEvent handles the WeChat pay events.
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
        // 必须异步调用
        Thread payThread = new Thread(wxRunnable);
        payThread.start();
    }

    @Override
    public void showTransferDetail(TransferDetailResponse transferDetailResponse) {

        // The server status decides the pay button. Any status other than IN_TRANSFER shows
        // layout_in_transfer and greys and disables the button; IN_TRANSFER hides the layout and
        // re-enables the button, replacing initData's choice.
        if (!"IN_TRANSFER".equals(transferDetailResponse.getTransferOrder().getStatus())) {
            layout_in_transfer.setVisibility(View.VISIBLE);
            tv_pay.setBackgroundColor(Color.parseColor("#CCCCCC"));
            tv_pay.setEnabled(false);
        } else {
            layout_in_transfer.setVisibility(View.GONE);
            tv_pay.setBackgroundColor(Color.parseColor("#F85590"));
            tv_pay.setEnabled(true);
        }
        // The paid and still-to-pay amounts come from the underlying order, not from the transfer
        // order.
        tv_yuliu_amount.setText("已支付¥" + FormatUtil.getDecimalFormat(2).format(transferDetailResponse.getOrder().getPaymentAmount()));
        tv_yuding_amount.setText("待支付¥" + FormatUtil.getDecimalFormat(2).format(transferDetailResponse.getOrder().getToPayAmount()));
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The stored user gates the popup's confirm button, balance pay and the password links.
        this.userInfo = userInfo;
    }

    @Override
    public void showBalancePay() {
        // Balance pay succeeded: close the popup and the password dialog, then leave for the
        // finish screen.
        payWindow.dismiss();
        mPWDDialog.dismiss();
        baseData.showToast("付款成功");
        payFinish();
    }

    /**
     * 此方法用于接收 EventBus 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> messageEvent) {
        if (messageEvent == null) return;
        if (messageEvent.getCode() == Constants.EVENT_WECHAT_PAY_MESSAGE) {//支付成功消息
            // A WeChat success counts only while the pay popup exists, that is, after the user
            // opened it on this screen.
            if (payWindow == null) return;
            baseData.showToast("付款成功");
            payWindow.dismiss();
            payFinish();
        } else if (messageEvent.getCode() == Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE) {//支付失败消息
            baseData.showToast("支付失败");
        } else if (messageEvent.getCode() == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {//设置支付密码成功
            // After a password has been set, the cached user is updated so the next balance pay
            // opens the password dialog instead of the setup screen.
            userInfo.setHaveTransactionPassword(true);
        }
    }

    @Override
    public void onPasswordComplete(String password) {
        // Reuses the request built in acceptTheTransferOrder, adding the typed password before
        // calling balance pay.
        payRequest.setPassword(password);
        mPresenter.toBalancePay(payRequest);
    }

    @Override
    public void showPasswordError(int count) {
        // A count equal to ErrorCode.PASSWORD_ERROR keeps the dialog open in its error state for
        // another try. Any other value closes the dialog and shows the insufficient-balance toast.
        if (count == ErrorCode.PASSWORD_ERROR.intValue()) {
            mPWDDialog.setPasswordError();
        } else {
            mPWDDialog.dismiss();
            baseData.showToast("余额不足");
        }
    }

    @Override
    public void showAliPay(String payInfo) {
        toAliPay(payInfo);
    }

    @Override
    public void showWXPay(WxpayResponse wxPayResponse) {
        toWXPay(wxPayResponse);
    }

    @Override
    public void showAccountBalance(AccountBalance accountBalance) {
        // The balance reply is what opens the pay popup, so each tap on pay refreshes the wallet
        // balance first.
        showPayWindow(accountBalance);
    }

    private void payFinish() {
        Intent toFinish = new Intent(baseData.mContext, PayFinishActivity.class);
        // Opens the finish screen with isShow set to true, then finishes this activity so that
        // Back does not return to the paid order.
        toFinish.putExtra("isShow", true);
        startActivity(toFinish);
        finish();
    }

    @Override
    public void acceptTheTransferOrder() {
        // Runs after the server accepts the transfer. A new request is built each time, holding
        // only this order id with type TRANSFER.
        payRequest = new PayRequest();
        List<String> stringList = new LinkedList<>();
        stringList.add(orderId);
        payRequest.setSoIds(stringList);
        payRequest.setSoType("TRANSFER");
        // pay_type selects the channel. Balance pay also needs a transaction password; if the user
        // has none, the setup screen opens and the user must confirm again after setting one.
        switch (pay_type) {
            case 1:
                mPresenter.toWXPay(payRequest);
                break;
            case 2:
                mPresenter.toAliPay(payRequest);
                break;
            case 3:
                //使用余额支付时判断是否有交易密码
                if (userInfo.isHaveTransactionPassword()) {
                    // The price comes from the popup text, for example 199.0, with any ¥ removed
                    // before parsing.
                    showPasswordInputDialog(tv_dialog_price.getText().toString().replace("¥", ""));
                } else {
                    Intent toSetTransPwd = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                    toSetTransPwd.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                    startActivity(toSetTransPwd);
                }
                break;
        }
    }

    /**
     * Empty. onCreate calls it last, after the views and data are set.
     */
    private void initListener() {
    }
}

/*
 * Shows one transfer order's details and lets the viewer act on it: view the resulting order,
 * cancel, revoke, delete or pay. The detail is requested through the presenter using the
 * transOrderId from the intent. showTransferDetail then renders it and chooses the bottom buttons
 * from the transfer order's web status and from whether the current user is the transferor. Paying
 * runs in steps: a wallet-balance lookup, then a bottom popup offering WeChat, Alipay or wallet,
 * then either a third-party SDK call or a password dialog that leads to a balance payment. Results
 * come back through presenter callbacks, the main-thread Handler for Alipay, and EventBus messages
 * for WeChat and password setup; each success refreshes the detail and opens the pay-finish
 * screen. A CountTimer shows the time left on a pending-payment order, counted as one hour from
 * its accept time.
 */
package com.czt.android.gkdlm.activity;

import android.annotation.SuppressLint;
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
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.TransferDetailPresenter;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.TransferDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the password dialog's delegate and as the CountTimer's
 * listener, so results from all three arrive as callbacks on this one instance.
 */
public class TransferDetailActivity extends BaseMvpActivity<TransferDetailView, TransferDetailPresenter> implements TransferDetailView, PasswordInputDialog.PasswordInputDelegate, CounTtimerListener {

    @BindView(R.id.img_product)
    ImageView img_product;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_product_title)
    TextView tv_product_title;
    @BindView(R.id.tv_deposit_price)
    TextView tv_deposit_price;
    @BindView(R.id.tv_product_amount)
    TextView tv_product_amount;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_transfer_price)
    TextView tv_transfer_price;
    @BindView(R.id.order_amount)
    TextView order_amount;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.tv_supplement_time)
    TextView tv_supplement_time;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.tv_bottom_cancel)
    TextView tv_bottom_cancel;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.tv_top_status)
    TextView tv_top_status;
    @BindView(R.id.tv_top_tip)
    TextView tv_top_tip;
    @BindView(R.id.order_time_text)
    TextView order_time_text;
    @BindView(R.id.tv_transfer_user)
    TextView tv_transfer_user;
    @BindView(R.id.frame_transfer_user)
    FrameLayout frame_transfer_user;
    @BindView(R.id.layout_order_finish)
    FrameLayout layout_order_finish;
    @BindView(R.id.bottom_time)
    TextView bottom_time;
    @BindView(R.id.tv_yuliu_amount)
    TextView tv_yuliu_amount;
    @BindView(R.id.tv_yuding_amount)
    TextView tv_yuding_amount;
    @BindView(R.id.order_finish_time)
    TextView order_finish_time;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.circle2)
    View circle1;
    @BindView(R.id.layout_yuliu)
    LinearLayout layout_yuliu;

    /**
     * Views inside the pay popup. They are assigned once, when the popup is first built, and
     * updated on every later showPayWindow call.
     */
    private TextView tv_wallet_balance, tv_wallet, tv_dialog_price;
    private PopupWindow payWindow;
    private RelativeLayout layout_wallet;
    private CountTimer countTimer;

    /**
     * Parses the accept time for the countdown. The string must match this pattern, otherwise
     * parse throws and no countdown is started.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set once the countdown has expired and a refresh is queued. From then on startCountTimer
     * does nothing for the rest of this activity's life, so a detail that still reads PENDING_PAY
     * shows no timer.
     */
    private boolean isRefresh = false;
    /**
     * Payment method chosen in the popup: 1 WeChat, 2 Alipay, 3 wallet. It starts at WeChat and
     * keeps the last choice between popup openings.
     */
    private int pay_type = 1;
    private PasswordInputDialog mPWDDialog;
    /**
     * Rebuilt on each tap of the popup's pay button and kept, so onPasswordComplete can add the
     * password to that same request.
     */
    private PayRequest payRequest;
    /**
     * Order id of the transfer order, captured when the pay button is tapped and placed in the pay
     * request; transOrderId, by contrast, is what loads, cancels and deletes the transfer.
     */
    private String orderId;
    /**
     * Full transfer amount, captured together with orderId; it is compared with the wallet balance
     * and shown in the popup.
     */
    private double dialog_price;

    private String transOrderId;
    /**
     * Filled by showUserInfo; it stays null until the first wallet payment attempt requests it.
     */
    private UserInfo userInfo;

    /**
     * Every action except back returns early until a detail response has arrived, because each one
     * reads from it.
     */
    @OnClick({R.id.img_back, R.id.order_number, R.id.to_product_detail, R.id.tv_bottom_cancel, R.id.tv_pay, R.id.tv_shopName})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.order_number:
                if (response == null) return;
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", response.getTransferOrder().getOrderId());
                cm.setPrimaryClip(clipData);
                m.showToast("复制成功");
                break;
            case R.id.to_product_detail:
                if (response == null) return;
                Intent intent2 = new Intent(m.mContext, ProdDetailActivity.class);
                intent2.putExtra("prodid", response.getOrder().getProdGuid());
                startActivity(intent2);
                break;
            case R.id.tv_bottom_cancel:
                if (response == null) return;
                // The branch follows the label set in showTransferDetail. For a done order the
                // other party sees "查看订单" and opens the resulting order. For a canceled order the
                // transferor sees "删除转单" and deletes it. For any other status the transferor
                // revokes by the old order id, and the other party cancels by transOrderId.
                if ("TRANSFERRED_DONE".equals(response.getTransferOrder().getWebStatus())) {
                    Intent intent = new Intent(m.mContext, OrderDetailActivity.class);
                    intent.putExtra("id", response.getOrder().getOrderId());
                    startActivity(intent);
                } else if ("CANCELED".equals(response.getTransferOrder().getWebStatus())) {
                    mPresenter.deleteTransferOrder(transOrderId);
                } else {
                    if (response.getTransferOrder().getUserId() == BaseData.getUserData().getUserId()) {//用户可撤销
                        mPresenter.revokeTransferOrder(response.getTransferOrder().getOldOrderId());
                        //撤销
                    } else {
                        //取消
                        mPresenter.cancelTransferOrder(transOrderId);
                    }
                }
                break;
            case R.id.tv_pay:
                if (response == null) return;
                // Paying is a chain: store the order id and price here, ask for the wallet
                // balance, and open the popup only once showAccountBalance delivers it.
                orderId = response.getTransferOrder().getOrderId();
                dialog_price = response.getTransferOrder().getFullAmount();
                mPresenter.getAccountBalance();
                break;
            case R.id.tv_shopName:
                if (response == null) return;
                Intent intent1 = new Intent(m.mContext, ShopMainActivity.class);
                intent1.putExtra("shop_id_tag", response.getOrder().getShopGuid());
                intent1.putExtra("shop_name_tag", response.getOrder().getShopName());
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public TransferDetailPresenter initPresenter() {
        return new TransferDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is made, so payment and password events reach
        // onMessageEvent; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        hideToolBar();
        setContentView(R.layout.activity_transfer_detail);

        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown so onTick and onFinish no longer touch views or the presenter after
        // the screen is gone.
        if (countTimer != null) countTimer.cancel();
    }

    private void initView() {
        // The loading indicator stays up until showTransferDetail or showFailMsg hides it.
        showLoading();
        TransferDetailActivity.this.transOrderId = getIntent().getStringExtra("transOrderId");
        mPresenter.getTransferDetail(TransferDetailActivity.this.transOrderId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An intent delivered to the existing instance replaces transOrderId, so every later
        // cancel, delete and refresh targets the new transfer order.
        super.onNewIntent(intent);
        showLoading();
        TransferDetailActivity.this.transOrderId = intent.getStringExtra("transOrderId");
        mPresenter.getTransferDetail(TransferDetailActivity.this.transOrderId);
    }

    private void initViewStatus() {
        // Resets the status-dependent views before each render, since the same views are reused
        // when the detail is reloaded after a payment or after the countdown expires.
        tv_pay.setVisibility(View.GONE);
        tv_bottom_cancel.setVisibility(View.VISIBLE);
        frame_transfer_user.setVisibility(View.GONE);
    }

    @Override
    public void loadingDismiss() {
        super.loadingDismiss();
        // If the loading ends while no detail is stored, the screen closes, as there is nothing to
        // show.
        if (response == null) finish();
    }

    private TransferDetailResponse response;

    @Override
    public void showTransferDetail(TransferDetailResponse response) {
        // Stored before the null check, so a null result clears the previous detail and the click
        // handlers then do nothing.
        this.response = response;
        initViewStatus();
        hideLoading();
        if (response == null) return;
        // Any running countdown is dropped, so a reloaded detail starts either a fresh CountTimer
        // or none at all.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        bottom_time.setVisibility(View.INVISIBLE);
        if (response.getOrder().getProdUrl() != null)
            Glide.with(m.mContext).load(response.getOrder().getProdUrl()).apply(MyApplication.getInstance().options).into(img_product);

        tv_shopName.setText(response.getOrder().getShopName());
        // Totals multiply the unit figure by quantity and format to two decimals. For example, a
        // price of 99.5 with quantity 2 shows "合计：¥199.00"; the deposit row works the same way.
        tv_product_price.setText("合计：¥" + FormatUtil.getDecimalFormat(2).format(response.getOrder().getNewProdPrice() * response.getOrder().getQuantity()));
        tv_product_title.setText(response.getOrder().getTitle());
        tv_deposit_price.setText("¥" + FormatUtil.getDecimalFormat(2).format(response.getOrder().getDepositPrice().doubleValue() * response.getOrder().getQuantity()));
        tv_product_amount.setText("共" + response.getOrder().getQuantity() + "件商品");

        tv_transfer_price.setText("¥" + FormatUtil.getDecimalFormat(2).format(response.getTransferOrder().getFullAmount()));
        order_amount.setText(response.getOrder().getQuantity() + "体");
        order_number.setText(response.getTransferOrder().getOrderId());
        order_price.setText("¥" + FormatUtil.getDecimalFormat(2).format(response.getTransferOrder().getOneAmount()));

        tv_yuliu_amount.setText("已支付¥" + FormatUtil.getDecimalFormat(2).format(response.getOrder().getPaymentAmount()));
        tv_yuding_amount.setText("待支付¥" + FormatUtil.getDecimalFormat(2).format(response.getOrder().getToPayAmount()));
        if (response.getAgentProduct() != null) {
            // Supplement period: with neither time set it shows "待定", with only a start it shows
            // the start alone, and in every other case it joins both with "至".
            if (TextUtils.isEmpty(response.getAgentProduct().getPaymentStartTime()) && TextUtils.isEmpty(response.getAgentProduct().getPaymentEndTime())) {
                tv_supplement_time.setText("待定");
            } else if (!TextUtils.isEmpty(response.getAgentProduct().getPaymentStartTime()) && TextUtils.isEmpty(response.getAgentProduct().getPaymentEndTime())) {
                tv_supplement_time.setText(response.getAgentProduct().getPaymentStartTime());
            } else {
                tv_supplement_time.setText(response.getAgentProduct().getPaymentStartTime() + "至" + response.getAgentProduct().getPaymentEndTime());
            }
        }
        // Each web status sets the top texts and the bottom buttons; an unrecognised status keeps
        // the defaults from initViewStatus.
        if ("PENDING_DEAL".equals(response.getTransferOrder().getWebStatus())) {
            tv_top_status.setText("待成交");
            tv_top_tip.setText("该商品补款日期结束后将自动取消转让");
            layout_bottom.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.GONE);
        } else if ("TRANSFERRED_DONE".equals(response.getTransferOrder().getWebStatus())) {
            tv_top_status.setText("已成交");
            tv_top_tip.setText("已完成转单");
            layout_order_finish.setVisibility(View.VISIBLE);
            order_finish_time.setText(response.getTransferOrder().getFinishTime());
            // After completion the transferor has no action left, so the bottom bar is hidden; the
            // other party gets a button that opens the resulting order.
            if (response.getTransferOrder().getUserId() == BaseData.getUserData().getUserId()) {
                layout_bottom.setVisibility(View.GONE);
            } else {
                layout_bottom.setVisibility(View.VISIBLE);
                tv_bottom_cancel.setText("查看订单");
            }
        } else if ("PENDING_PAY".equals(response.getTransferOrder().getWebStatus())) {
            tv_top_status.setText("待成交");
            tv_top_tip.setText("该商品补款日期结束后将自动取消转让");
            layout_bottom.setVisibility(View.VISIBLE);
            tv_bottom_cancel.setText("取消");
            tv_pay.setVisibility(View.VISIBLE);
            // Only a pending-payment order gets a countdown, counted from its accept time.
            startCountTimer(response.getTransferOrder().getAcceptTime());
        } else if ("CANCELED".equals(response.getTransferOrder().getWebStatus())) {
            tv_top_status.setText("已取消");
            tv_top_tip.setText("取消原因：" + response.getTransferOrder().getRemark());
            layout_bottom.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.GONE);
            // Only the transferor can delete a canceled transfer; everyone else sees no bottom
            // bar.
            if (response.getTransferOrder().getUserId() == BaseData.getUserData().getUserId()) {
                layout_bottom.setVisibility(View.VISIBLE);
                tv_bottom_cancel.setText("删除转单");
            } else {
                layout_bottom.setVisibility(View.GONE);
            }
        }

        // The transferor sees when the transfer was started. The other party sees when they
        // accepted it, plus a row naming the transferor.
        if (response.getTransferOrder().getUserId() == BaseData.getUserData().getUserId()) {
            order_time_text.setText("转让时间");
            order_time.setText(response.getTransferOrder().getInitiateTime());
        } else {
            order_time_text.setText("下单时间");
            order_time.setText(response.getTransferOrder().getAcceptTime());
        }
        if (response.getTransferOrder().getUserId() != BaseData.getUserData().getUserId()) {//非转让人显示转让人item
            tv_transfer_user.setText(response.getUserAccount().getUserName());
            frame_transfer_user.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFailMsg(String msg) {
        // Any failed request closes the pay popup and the password dialog, then reloads the
        // detail, so the screen shows the server's current state.
        hideLoading();
        m.showToast(msg);
        if (payWindow != null) payWindow.dismiss();
        if (mPWDDialog != null) mPWDDialog.dismiss();
        mPresenter.getTransferDetail(TransferDetailActivity.this.transOrderId);
    }

    @Override
    public void cancelTransferOrder() {
        m.showToast("取消成功");
        // Each of the three outcomes posts its own event code with no payload, then closes this
        // screen.
        EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_TRANSFER_CANCEL_MESSAGE));
        finish();
    }

    @Override
    public void deleteTransferOrder() {
        m.showToast("删除成功");
        EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_TRANSFER_DELETE_MESSAGE));
        finish();
    }

    @Override
    public void revokeTransferOrder() {
        m.showToast("取消成功");
        EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_TRANSFER_REVOKE_MESSAGE));
        finish();
    }

    /**
     * Builds the popup and its listeners only on the first call and reuses it afterwards. Every
     * call refreshes the wallet state, the balance and the price from the latest values.
     */
    public void showPayWindow(AccountBalance accountBalance) {
        if (null == payWindow) {
            View view_pay_dialog = LayoutInflater.from(m.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view_pay_dialog, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = view_pay_dialog.findViewById(R.id.img_dialog_close);
            ImageView img_dialog_product = view_pay_dialog.findViewById(R.id.img_dialog_product);
            TextView tv_pay = view_pay_dialog.findViewById(R.id.tv_pay);

            tv_wallet_balance = view_pay_dialog.findViewById(R.id.tv_wallet_balance);
            tv_wallet = view_pay_dialog.findViewById(R.id.tv_wallet);
            tv_dialog_price = view_pay_dialog.findViewById(R.id.tv_dialog_price);

            FrameLayout layout_wx = view_pay_dialog.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = view_pay_dialog.findViewById(R.id.layout_alipay);
            layout_wallet = view_pay_dialog.findViewById(R.id.layout_wallet);
            ImageView img_wx = view_pay_dialog.findViewById(R.id.img_wx);
            ImageView img_alipay = view_pay_dialog.findViewById(R.id.img_alipay);
            ImageView img_wallet = view_pay_dialog.findViewById(R.id.img_wallet);

            // The product image is loaded only when the popup is first built.
            Glide.with(m.mContext).load(response.getOrder().getProdUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);

            // The three method rows act as a radio group: each turns its own mark cyan, turns the
            // others grey and records pay_type.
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
                    // A fresh request on each tap carries the single transfer order id with type
                    // "TRANSFER".
                    payRequest = new PayRequest();
                    List<String> soIds = new LinkedList<>();
                    soIds.add(orderId);
                    payRequest.setSoIds(soIds);
                    payRequest.setSoType("TRANSFER");
                    //支付方式 1微信支付2阿里支付3钱包余额
                    switch (pay_type) {
                        case 1:
                            mPresenter.toWXPay(payRequest);
                            break;
                        case 2:
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3:
                            // If user info is not yet known, the first wallet tap only fetches it;
                            // the user must tap pay again after showUserInfo has stored it.
                            if (userInfo == null) {
                                mPresenter.getUserInfo();
                                return;
                            }
                            if (userInfo.isHaveTransactionPassword()) {
                                // Passes on the popup's price text with any "¥" removed. For
                                // example, a dialog_price of 128.5 becomes "128.5" and is parsed
                                // back into a Double by showPasswordInputDialog.
                                showPasswordInputDialog(TransferDetailActivity.this.tv_dialog_price.getText().toString().replace("¥", ""));
                            } else {
                                // A user without a transaction password is sent to set one;
                                // success comes back as EVENT_SETTING_TRANS_PASSWORD_SUCCESS in
                                // onMessageEvent.
                                Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                                startActivity(intent);
                            }

                            break;
                        default:
                            break;
                    }
                }
            });
            // A background drawable, together with focusable and outside-touchable, lets a touch
            // outside or the back key dismiss the popup. The dismiss listener then restores full
            // window alpha.
            payWindow.setBackgroundDrawable(new BitmapDrawable());//点击空白区域PopWindow会消失(自带属性)
            payWindow.setFocusable(true);
            payWindow.setOutsideTouchable(true);
            payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payWindow.dismiss();
                }
            });
        }
        // The wallet row is greyed and disabled when the withdrawable amount is below the price,
        // for example 50.0 against 128.5; an equal amount still enables it.
        if (accountBalance.getWithdrawalAmount() < dialog_price) { //钱包余额不足
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }
        tv_wallet_balance.setText("（余额：¥" + accountBalance.getWithdrawalAmount() + "）");
        tv_dialog_price.setText("" + dialog_price);

        // Anchored to the bottom of the decor view, with the window dimmed to half until the popup
        // is dismissed.
        payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void setBackgroundAlpha(float alpha) {
        // Changing alpha on the window attributes dims or restores the whole activity window
        // behind the popup.
        WindowManager.LayoutParams params = ((Activity) m.mContext).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) m.mContext).getWindow().setAttributes(params);
    }

    public void showPasswordInputDialog(String price) {
        // A new dialog is built each time with the price and type 1; as delegate, this activity
        // receives onPasswordComplete.
        mPWDDialog = new PasswordInputDialog.Builder(m.mContext).setPrice(new Double(price)).setType(1).build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forget-password link does nothing while userInfo is null.
                if (userInfo == null) return;
                Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                startActivity(intent);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Only the status string of the map returned by payV2 is inspected.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success is acted on only when the popup exists; it then closes the
                        // popup, reloads the detail and opens the pay-finish screen.
                        if (payWindow == null) return;
                        payWindow.dismiss();
                        m.showToast("付款成功");
                        mPresenter.getTransferDetail(TransferDetailActivity.this.transOrderId);
                        payFinish();
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        m.showToast("支付失败");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        m.showToast("取消支付");

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        m.showToast("支付结果确认中");

                    } else {
                        m.showToast("支付错误");
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public void toAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread and hands
                // the result to the handler instead of touching views.
                PayTask alipay = new PayTask(TransferDetailActivity.this);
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

    private void toWXPay(WxpayResponse data) {
        // The API is registered with the app id from the server response before the request is
        // sent. Every PayReq field is copied from that response, and the outcome arrives later as
        // an EventBus message.
        final IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        api.registerApp(data.getAppId());
        Runnable wxRunnable = new Runnable() {
            @Override
            public void run() {
                //调起微信支付
                PayReq answerRequest = new PayReq();
                answerRequest.appId = data.getAppId();
                answerRequest.partnerId = data.getPartnerId();
                answerRequest.prepayId = data.getPrepayId();
                answerRequest.packageValue = data.getPackageValue();
                answerRequest.nonceStr = data.getNonceStr();
                answerRequest.timeStamp = data.getTimeStamp();
                answerRequest.sign = data.getSign();
                api.sendReq(answerRequest);
            }
        };
        // 必须异步调用
        Thread wxThread = new Thread(wxRunnable);
        wxThread.start();
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // Stored for the wallet path, so the next pay tap can check whether a transaction password
        // exists.
        this.userInfo = info;
    }

    @Override
    public void showBalancePay() {
        // A wallet success closes both the popup and the password dialog, then does the same
        // reload and pay-finish step as the other methods.
        payWindow.dismiss();
        mPWDDialog.dismiss();
        m.showToast("付款成功");
        mPresenter.getTransferDetail(TransferDetailActivity.this.transOrderId);
        payFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> msg) {
        // A WeChat success is acted on only if this screen has built the pay popup; otherwise it
        // is ignored.
        if (msg == null) return;
        if (msg.getCode() == Constants.EVENT_WECHAT_PAY_MESSAGE) {
            if (payWindow == null) return;
            m.showToast("付款成功");
            payWindow.dismiss();
            mPresenter.getTransferDetail(TransferDetailActivity.this.transOrderId);
            payFinish();
        } else if (msg.getCode() == Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE) {
            m.showToast("支付失败");
        } else if (msg.getCode() == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {//设置交易密码成功刷新
            if (userInfo != null) {
                // Flips the flag locally, so the next wallet tap opens the password dialog without
                // fetching user info again.
                userInfo.setHaveTransactionPassword(true);
            }
        }
    }

    @Override
    public void onPasswordComplete(String pwd) {
        // payRequest is the one built by the wallet tap. The outcome arrives in showBalancePay or
        // in showPasswordError.
        showLoading();
        payRequest.setPassword(pwd);
        mPresenter.toBalancePay(payRequest);
    }

    @Override
    public void showPasswordError(int errorCode) {
        // A wrong password keeps the dialog open, marked as an error, for another try; any other
        // code closes it and reports insufficient balance.
        if (errorCode == ErrorCode.PASSWORD_ERROR) {
            mPWDDialog.setPasswordError();
        } else {
            mPWDDialog.dismiss();
            m.showToast("余额不足");
        }
    }

    @Override
    public void showAliPay(String orderInfo) {
        toAliPay(orderInfo);
    }

    @Override
    public void showWXPay(WxpayResponse response) {
        toWXPay(response);
    }

    @Override
    public void showAccountBalance(AccountBalance response) {
        showPayWindow(response);
    }

    private void payFinish() {
        // Opened with isShow true after a successful payment by any method.
        Intent intent = new Intent(m.mContext, PayFinishActivity.class);
        intent.putExtra("isShow", true);
        startActivity(intent);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // At a day or more it shows days and leftover hours; at an hour or more, hours and
        // leftover minutes; otherwise minutes and seconds. For example, 90,061,000 ms gives 1天1小时,
        // 3,720,000 ms gives 1小时2分, and 59,000 ms gives 0分59秒.
        if (millisUntilFinished >= 24 * 60 * 60 * 1000) {
            //剩余：X天X小时
            bottom_time.setText("剩余：" + (millisUntilFinished / 1000 / 60 / 60 / 24) + "天" + (millisUntilFinished / 1000 / 60 / 60 % 24) + "小时");
        } else if (millisUntilFinished >= 60 * 60 * 1000) {
            //剩余：X小时X分钟
            bottom_time.setText("剩余：" + (millisUntilFinished / 1000 / 60 / 60) + "小时" + (millisUntilFinished / 1000 / 60 % 60) + "分");
        } else {
            //剩余：X分X秒
            bottom_time.setText("剩余：" + (millisUntilFinished / 1000 / 60) + "分" + (millisUntilFinished / 1000 % 60) + "秒");
        }
    }

    @Override
    public void onFinish() {
        bottom_time.setText("剩余：0分0秒");
        // The reload waits one second after expiry. Setting isRefresh means the reloaded detail
        // will not restart the countdown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getTransferDetail(TransferDetailActivity.this.transOrderId);
                isRefresh = true;
                if (countTimer != null) {
                    countTimer.cancel();
                    countTimer = null;
                }
            }
        }, 1000);
    }

    public void startCountTimer(String time) {
        // Once the countdown has expired, later renders never start another one.
        if (isRefresh) return;// 刷新模式，取消倒计时
        long sec = 0;
        bottom_time.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(time)) {
            bottom_time.setText("");
            return;
        } else {
            try {
                sec = sdf.parse(time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The deadline is the accept time plus one hour, compared with the device clock plus
            // the application's disSystime. For example, accepted at 10:00:00 with an adjusted now
            // of 10:20:00, the condition holds and a timer of 2,400,000 ms ticks every 1000 ms. A
            // failed parse leaves sec at 0, so no timer starts.
            if (sec > System.currentTimeMillis() + MyApplication.getInstance().disSystime - 60 * 60 * 1000) {
                bottom_time.setVisibility(View.VISIBLE);
                // showTransferDetail nulls the timer before rendering, so a new timer is normally
                // built here for each render.
                if (countTimer == null) {
                    countTimer = new CountTimer(sec + 1 * 60 * 60 * 1000 - (System.currentTimeMillis() + MyApplication.getInstance().disSystime), 1000);
                    countTimer.setListener(TransferDetailActivity.this);
                }
                countTimer.start();
            }
        }
    }

    private void initData() {

    }

    private void initListener() {

    }
}

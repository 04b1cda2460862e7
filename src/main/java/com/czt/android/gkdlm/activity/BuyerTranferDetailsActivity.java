/*
 * Shows the details of one transfer order the user bought and lets them cancel it, pay for it or
 * contact customer service. onCreate asks the presenter for the order details and the user info,
 * and the presenter answers through the show* callbacks. showTranferInfo rebuilds the bottom
 * buttons from the order state, and onViewClicked later picks each button's action by reading back
 * that label text. Paying opens a bottom popup with a choice of WeChat, Alipay or wallet. WeChat
 * results arrive as EventBus events, Alipay results through the handler, and wallet results
 * through showBalancePay; every success path ends in paySuccess, which reloads the details.
 */
package com.czt.android.gkdlm.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.alipay.PayResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.entity.Event;
import com.czt.android.gkdlm.entity.EventType;
import com.czt.android.gkdlm.presenter.BuyerTranferDetailsPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.BuyerTranferDetailsMvpView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 买入的转单详情：进度、作品和价格；锁定中可取消转单或去支付，其他状态可联系客服。
 * Started with the "tranfer_order_id" extra.
 */
public class BuyerTranferDetailsActivity extends BaseMvpActivity<BuyerTranferDetailsMvpView, BuyerTranferDetailsPresenter>
        implements BuyerTranferDetailsMvpView, PasswordInputDialog.PasswordInputDelegate {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_costumer)
    ImageView ivCostumer;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.ll_dian)
    LinearLayout llDian;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.ll_tv)
    LinearLayout llTv;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_prod)
    ImageView ivProd;
    @BindView(R.id.tv_prod_name)
    TextView tvProdName;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yzf_price)
    TextView tvYzfPrice;
    @BindView(R.id.tv_dzf_price)
    TextView tvDzfPrice;
    @BindView(R.id.tv_transfer_price)
    TextView tvTransferPrice;
    @BindView(R.id.tv_transfer_id)
    TextView tvTransferId;
    @BindView(R.id.tv_copy)
    ImageView tvCopy;
    @BindView(R.id.tv_acc_time)
    TextView tvAccTime;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_shijizhifu)
    TextView tvShijizhifu;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_peisongfangshi)
    TextView tvPeisongfangshi;

    /**
     * Order id read from the launch intent; every reload (after a cancel or a payment) sends this
     * same id again.
     */
    private String mTranferOrderId;
    /**
     * Last non-null detail returned by the presenter; copy, cancel and pay all read from it, so
     * they do nothing useful before the first successful load.
     */
    private TransferOrderDetailVo mTransferOrderDetailVo;
    private UserInfo mUserInfo;

    private PopupWindow payWindow;
    private TextView tv_wallet_balance, tv_wallet, tv_dialog_price;
    private RelativeLayout layout_wallet;
    private PasswordInputDialog mPWDDialog;
    /**
     * Built in toPay and kept so that onPasswordComplete can add the password to the same request
     * before the wallet payment is sent.
     */
    private PayRequest payRequest;
    /**
     * Selected payment method: 1 WeChat, 2 Alipay, 3 wallet. It starts at WeChat and keeps its
     * value when the popup is closed and reopened, as do the option icons.
     */
    private int pay_type = 1;

    @Override
    public BuyerTranferDetailsPresenter initPresenter() {
        return new BuyerTranferDetailsPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_buyer_tranfer_details);
        // Registers for the events handled in onMessageEvent; onDestroy holds the matching
        // unregister, so the two calls stay paired for each instance.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Hidden until showTranferInfo decides from the order state which bottom buttons to show.
        layoutBottom.setVisibility(View.GONE);
    }

    private void initData() {
        // Null when the extra is missing; it is passed to the presenter as it is.
        mTranferOrderId = getIntent().getStringExtra("tranfer_order_id");//转单id
        showLoading();
        // Two requests run side by side: the details come back in showTranferInfo, which also
        // hides the loading view, and the user info comes back in showUserInfo.
        mPresenter.transferOrdersInfo(mTranferOrderId);
        mPresenter.getUserInfo();
    }

    private void initListener() {
    }

    /**
     * The two bottom buttons pick their action from the text showTranferInfo put on them, so those
     * labels and the string comparisons below must be changed together.
     */
    @OnClick({R.id.iv_back, R.id.iv_costumer, R.id.tv_copy, R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_costumer:
                if (!m.checkLogin(true))
                    return;
                showLoading();
                // The customer-service account comes back as a system parameter in
                // showCoustomerId, which then opens the chat.
                mPresenter.getParamValueByName();
                break;
            case R.id.tv_copy:
                // Without a loaded detail there is no id to copy.
                if (mTransferOrderDetailVo == null) return;
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", mTransferOrderDetailVo.getTransferOrderId()));
                m.showToast("复制成功");
                break;
            case R.id.tv_bottom_left://取消转单
                if (!m.checkLogin(true))
                    return;
                if (tvBottomLeft.getText().toString().trim().equals("取消转单")) {
                    showDeleteWindow("提示", "确定取消该转单吗？", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteWindow.dismiss();
                            showLoading();
                            // The result comes back in cancelTransferOrder, which reloads the
                            // details.
                            mPresenter.cancelTransferOrder(mTransferOrderDetailVo.getTransferOrderId());
                        }
                    });
                }
                break;
            case R.id.tv_bottom_right://去支付  联系客服
                if (!m.checkLogin(true))
                    return;
                if (tvBottomRight.getText().toString().trim().equals("去支付")) {
                    // The balance is fetched before every opening, so showAccountBalance can
                    // enable or disable the wallet option against the current amount.
                    mPresenter.getAccountBalance();
                } else if (tvBottomRight.getText().toString().trim().equals("联系客服")) {
                    showLoading();
                    mPresenter.getParamValueByName();
                }
                break;
        }
    }

    @Override
    public void showTranferInfo(TransferOrderDetailVo data) {
        // This runs again after each cancel and each payment reload, so every button is hidden
        // first. Without this, the cancel and pay buttons from an earlier TRANSFER_LOCK load would
        // stay visible. On null data the previous detail is kept.
        hideLoading();
        layoutBottom.setVisibility(View.GONE);
        tvBottomLeft.setVisibility(View.GONE);
        tvBottomRight.setVisibility(View.GONE);
        if (data == null) {
            m.showToast("获取转单信息失败，请稍后再试");
            return;
        }
        mTransferOrderDetailVo = data;
        tvState.setText(data.getOrderState());
        tvRemark.setText(data.getOrderMsg());
        Glide.with(m.mContext).load(data.getWorksImage()).apply(MyApplication.getInstance().options).into(ivProd);
        tvProdName.setText(data.getWorksTitle());
        tvVersionName.setText(data.getWorksVerName());
        // An origin price of exactly 0 is shown as "--"; the other amounts go through the same
        // two-digit decimal format.
        tvPrice.setText(data.getOriginPrice() == 0 ? "--" : FormatUtil.getDecimalFormat(2).format(data.getOriginPrice()));
        tvYzfPrice.setText("¥" + FormatUtil.getDecimalFormat(2).format(data.getDepositPrice()));
        tvDzfPrice.setText("¥" + FormatUtil.getDecimalFormat(2).format(data.getTailPrice()));
        tvTransferPrice.setText(FormatUtil.getDecimalFormat(2).format(data.getAmount()));
        tvTransferId.setText(data.getTransferOrderId());
        tvShijizhifu.setText(FormatUtil.getDecimalFormat(2).format(data.getAmount()));
        tvPeisongfangshi.setText(data.getDeliverWayCnDes());
        tvAccTime.setText(data.getAcceptTime() == null ? "- -" : data.getAcceptTime());
        // Cleared so that a deadline from an earlier load does not stay on screen; only
        // TRANSFER_LOCK sets it again. A null state becomes "" and matches no case, so the steps
        // keep their last look and the bottom bar stays hidden.
        tvTime.setText("");
        // 步骤：TRANSFER_LOCK 1, PRE_CONFIRM 2, UNCHECK 3, TRANSFERRED 4；CANCELED/DELETE 不显示步骤
        switch (data.getState() == null ? "" : data.getState()) {
            case "TRANSFER_LOCK":
                setTitleState(1);
                if (data.getPayDeadLine() != null) {
                    tvTime.setText("请在" + data.getPayDeadLine() + "前完成支付");
                }
                // This is the only state that offers both cancelling and paying; the button labels
                // set here are the exact strings onViewClicked compares against.
                layoutBottom.setVisibility(View.VISIBLE);
                tvBottomLeft.setVisibility(View.VISIBLE);
                tvBottomLeft.setText("取消转单");
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("去支付");
                break;
            case "PRE_CONFIRM":
                setTitleState(2);
                break;
            case "UNCHECK":
                setTitleState(3);
                break;
            case "TRANSFERRED":
                setTitleState(4);
                break;
            case "CANCELED":
            case "DELETE":
                // Both end states hide the step row, and the right button is only shown so that
                // the user can contact customer service.
                setTitleState(0);
                layoutBottom.setVisibility(View.VISIBLE);
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("联系客服");
                break;
        }
    }

    /**
     * Steps are cumulative; 0 hides the step row.
     */
    private void setTitleState(int pos) {
        View[] views = {view1, view2, view3, view4};
        if (pos == 0) {
            llDian.setVisibility(View.INVISIBLE);
            llTv.setVisibility(View.INVISIBLE);
            return;
        }
        llDian.setVisibility(View.VISIBLE);
        llTv.setVisibility(View.VISIBLE);
        // Marks view1 through view pos as selected; for example, pos 3 marks view1, view2 and
        // view3. It only ever sets backgrounds and never clears them, and a pos above 4 would run
        // past the four-element array.
        for (int i = 0; i < pos; i++) {
            views[i].setBackgroundResource(R.mipmap.ic_tranfer_detail_top_sel);
        }
    }

    @Override
    public void cancelTransferOrder() {
        hideLoading();
        m.showToast("取消转单成功！");
        // Reloads so that the status text and the bottom bar are rebuilt from whatever state the
        // order now has.
        mPresenter.transferOrdersInfo(mTranferOrderId);
    }

    @Override
    public void showCoustomerId(SystemParam data) {
        hideLoading();
        if (data == null || data.getValue() == null) {
            m.showToast("联系客服失败，请稍后再试");
            return;
        }
        // Reuses an existing single conversation with that user name when there is one. A new
        // conversation is announced on EventBus as createConversation, so subscribers elsewhere
        // can pick it up.
        Conversation conversation = JMessageClient.getSingleConversation(data.getValue(), "");
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(data.getValue(), "YOUR_JMESSAGE_APP_KEY");
            EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(conversation).build());
        }
        Intent intent = new Intent();
        intent.putExtra("conv_title", conversation.getTitle());
        // Written with the full name because the imported UserInfo is the app's bean, not the chat
        // SDK type returned by getTargetInfo.
        intent.putExtra("targetId", ((cn.jpush.im.android.api.model.UserInfo) conversation.getTargetInfo()).getUserName());
        intent.putExtra("targetAppKey", conversation.getTargetAppKey());
        intent.putExtra("draft", "");
        intent.setClass(m.mContext, ChatActivity.class);
        startActivity(intent);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Null until the presenter answers; the pay button asks for it again instead of paying
        // while it is still null.
        mUserInfo = userInfo;
    }

    @Override
    public void showAccountBalance(AccountBalance balance) {
        showPayWindow(balance);
    }

    /**
     * The popup is built on the first call only; later calls just refresh the price, the wallet
     * state and the balance text. The listeners change pay_type together with the three check
     * icons.
     */
    private void showPayWindow(AccountBalance accountBalance) {
        if (mTransferOrderDetailVo == null) return;
        double price = mTransferOrderDetailVo.getAmount();
        if (payWindow == null) {
            View view = LayoutInflater.from(m.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = view.findViewById(R.id.img_dialog_close);
            ImageView img_dialog_product = view.findViewById(R.id.img_dialog_product);
            TextView tv_pay = view.findViewById(R.id.tv_pay);
            tv_wallet_balance = view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = view.findViewById(R.id.tv_wallet);
            tv_dialog_price = view.findViewById(R.id.tv_dialog_price);
            FrameLayout layout_wx = view.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = view.findViewById(R.id.layout_alipay);
            layout_wallet = view.findViewById(R.id.layout_wallet);
            final ImageView img_wx = view.findViewById(R.id.img_wx);
            final ImageView img_alipay = view.findViewById(R.id.img_alipay);
            final ImageView img_wallet = view.findViewById(R.id.img_wallet);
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
                    if (mUserInfo == null) {
                        mPresenter.getUserInfo();
                        return;
                    }
                    toPay();
                }
            });
            // A background drawable is set together with focusable and outside-touchable so that a
            // touch outside the popup or the back key can dismiss it.
            payWindow.setBackgroundDrawable(new BitmapDrawable());
            payWindow.setFocusable(true);
            payWindow.setOutsideTouchable(true);
            // Undoes the dimming applied when the popup is shown, whatever closed it.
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
            // The product image is loaded only when the popup is first built, because the popup is
            // reused afterwards.
            Glide.with(m.mContext).load(mTransferOrderDetailVo.getWorksImage()).apply(MyApplication.getInstance().options).into(img_dialog_product);
        }
        // The raw double is shown with no currency sign; for example, 12.5 shows as "12.5". toPay
        // later reads this text back as the price for the password dialog.
        tv_dialog_price.setText(price + "");
        // The wallet is greyed out and disabled when the withdrawable amount is less than the
        // price; for example, a balance of 10.0 against a price of 12.5 disables it.
        if (accountBalance.getWithdrawalAmount() < price) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }
        tv_wallet_balance.setText("（余额：¥" + accountBalance.getWithdrawalAmount() + "）");
        payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * 转单已锁定，直接按所选方式支付
     */
    private void toPay() {
        // Built fresh for each attempt: the single transfer order id with order type "TRANSFER".
        payRequest = new PayRequest();
        List<String> stringList = new LinkedList<>();
        stringList.add(mTransferOrderDetailVo.getTransferOrderId());
        payRequest.setSoIds(stringList);
        payRequest.setSoType("TRANSFER");
        switch (pay_type) {
            case 1:
                mPresenter.toWXPay(payRequest);
                break;
            case 2:
                mPresenter.toAliPay(payRequest);
                break;
            // mUserInfo is non-null here because the pay button only calls toPay once it has been
            // loaded.
            case 3:
                //使用余额支付时判断是否有交易密码
                if (mUserInfo.isHaveTransactionPassword()) {
                    // The "¥" is stripped just in case; the text set in showPayWindow carries no
                    // sign, so it parses as it stands.
                    showPasswordInputDialog(tv_dialog_price.getText().toString().replace("¥", ""));
                } else {
                    // With no transaction password set yet, the user is sent off to set one;
                    // EVENT_SETTING_TRANS_PASSWORD_SUCCESS later updates the local flag.
                    Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                    intent.putExtra("userInfo", GsonUtil.gson.toJson(mUserInfo));
                    startActivity(intent);
                }
                break;
        }
    }

    private void showPasswordInputDialog(String price) {
        // new Double parses the string and would throw NumberFormatException on text that is not
        // numeric.
        mPWDDialog = new PasswordInputDialog.Builder(m.mContext)
                .setPrice(new Double(price))
                .setType(1)
                .build();
        mPWDDialog.show();
        // Makes onPasswordComplete and showPasswordError on this activity the receivers of the
        // dialog's results.
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                intent.putExtra("userInfo", GsonUtil.gson.toJson(mUserInfo));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPasswordComplete(String password) {
        // Adds the password to the request built in the latest toPay call, then sends the wallet
        // payment.
        payRequest.setPassword(password);
        mPresenter.toBalancePay(payRequest);
    }

    @Override
    public void showPasswordError(int code) {
        // Any other code closes the dialog and is reported as insufficient balance.
        if (code == ErrorCode.PASSWORD_ERROR.intValue()) {
            mPWDDialog.setPasswordError();
        } else {
            mPWDDialog.dismiss();
            m.showToast("余额不足");
        }
    }

    @Override
    public void showAliPay(String data) {
        final String payInfo = data;
        // payV2 blocks while the Alipay flow runs, so it runs on a new thread and its result map
        // is passed back through the handler with what 2.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyerTranferDetailsActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Created when the activity is constructed, so the handler is tied to the main thread; the
     * Alipay result is handled and toasted there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Status 9000 counts as paid and goes through paySuccess; 6001 and 8000 only show
                // a toast, and any other status shows the failure message.
                if (TextUtils.equals(resultStatus, "9000")) {
                    paySuccess();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    m.showToast("取消支付");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    m.showToast("支付结果确认中");
                } else {
                    m.showToast("支付失败");
                }
            }
        }
    };

    @Override
    public void showWXPay(WxpayResponse data) {
        final WxpayResponse wx = data;
        // The WeChat outcome is not returned here; it arrives later as an EventBus event handled
        // in onMessageEvent.
        final IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        api.registerApp(wx.getAppId());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wx.getAppId();
                request.partnerId = wx.getPartnerId();
                request.prepayId = wx.getPrepayId();
                request.packageValue = wx.getPackageValue();
                request.nonceStr = wx.getNonceStr();
                request.timeStamp = wx.getTimeStamp();
                request.sign = wx.getSign();
                api.sendReq(request);
            }
        }).start();
    }

    @Override
    public void showBalancePay() {
        // The dialog may not exist on this path, hence the null check before closing it.
        if (mPWDDialog != null) mPWDDialog.dismiss();
        paySuccess();
    }

    private void paySuccess() {
        // Dismissing the popup also restores the window alpha through its dismiss listener; the
        // details are then reloaded so that the new state replaces the pay buttons.
        if (payWindow != null) payWindow.dismiss();
        m.showToast("付款成功");
        showLoading();
        mPresenter.transferOrdersInfo(mTranferOrderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> messageEvent) {
        if (messageEvent == null) return;
        if (messageEvent.getCode() == Constants.EVENT_WECHAT_PAY_MESSAGE) {//支付成功消息
            // A WeChat success is ignored when this screen never opened its pay popup.
            if (payWindow == null) return;
            paySuccess();
        } else if (messageEvent.getCode() == Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE) {//支付失败消息
            m.showToast("支付失败");
        } else if (messageEvent.getCode() == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {//设置支付密码成功
            // Updates the cached flag so that the next wallet payment opens the password dialog
            // without fetching the user info again.
            if (mUserInfo != null) mUserInfo.setHaveTransactionPassword(true);
        }
    }

    @Override
    public void showFileMsg(String msg) {
        // Error path for the presenter calls: the loading view is always hidden, but the toast
        // only appears when there is a message.
        hideLoading();
        if (!TextUtils.isEmpty(msg)) m.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

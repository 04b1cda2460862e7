/*
 * Shows a paged list of transfer orders for either a product or a work, and lets a logged-in user
 * buy one through a bottom payment popup. The presenter's results come back through the view
 * callbacks here: showTransferList fills the adapter, and showAccountBalance opens the popup after
 * a buy tap has stored the order id, price and image. Pressing pay asks the presenter to accept
 * the order; its acceptTheTransferOrder callback branches on pay_type to WeChat, Alipay or a
 * balance payment guarded by a password dialog. Each success path dismisses and nulls the popup,
 * reloads page 1 and opens the pay-finish screen.
 */
package com.czt.android.gkdlm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.TransferListAdapter;
import com.czt.android.gkdlm.alipay.PayResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.presenter.TransferListPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.TransferListView;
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
 * Serves as the presenter's view, so the payment steps run as a chain of presenter callbacks, and
 * it also receives the password dialog's completion through PasswordInputDelegate.
 */
public class TransferListActivity extends BaseMvpActivity<TransferListView, TransferListPresenter> implements TransferListView, PasswordInputDialog.PasswordInputDelegate {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.img_product)
    ImageView img_product;
    @BindView(R.id.product_title)
    TextView product_title;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * Stays -1 when the intent has no product id, and every list request here then takes the
     * work-id branch instead.
     */
    private int prod_id;
    /**
     * Read from the "work_id" extra only when prod_id is -1; otherwise it keeps its default of 0
     * and is never used.
     */
    private int word_id;

    private TransferListAdapter adapter;
    /**
     * Page last requested. showTransferList replaces the list when it is 1 and appends for any
     * other value; every request here asks for 10 items.
     */
    private int mPageNum = 1;
    private List<TransferOrder> mDatas = new LinkedList<>();
    /**
     * Set once the presenter reports the last page and cleared on every reset to page 1, so a
     * refresh re-enables load-more.
     */
    private boolean isLoadMoreEnd = false;
    /**
     * Built lazily by showPayWindow and reused; set to null after a successful payment, a
     * cancelled order or an Alipay success, so the next buy tap builds a fresh popup.
     */
    private PopupWindow payWindow;
    private ImageView img_dialog_product;
    private RelativeLayout layout_wallet;
    private TextView tv_wallet_balance;
    private TextView tv_wallet;
    private TextView tv_dialog_price;
    /**
     * Defaults to WeChat. It is reset to WeChat whenever the popup is rebuilt.
     */
    private int pay_type = 1; // 支付方式  1微信 2支付宝 3余额
    /**
     * Price, image URL and order id of the order last tapped for buying; they fill the popup and
     * are reused by the accept, cancel and finish steps.
     */
    private double dialog_price;
    private String dialog_url;
    private String orderId;
    /**
     * Built in acceptTheTransferOrder; onPasswordComplete adds the password to this same object
     * before the balance payment.
     */
    private PayRequest payRequest;
    /**
     * Stays null until the presenter returns user info; the pay button re-requests it instead of
     * paying while it is missing.
     */
    private UserInfo userInfo;
    private PasswordInputDialog mPWDDialog;

    @Override
    public TransferListPresenter initPresenter() {
        return new TransferListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        // Registration is needed to receive the WeChat payment and password-setting events in
        // onMessageEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this);  // 订阅事件
        setContentView(R.layout.activity_transfer_list);

        // initView must run before initData, because the first page request can return into
        // showTransferList, which needs the adapter.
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
        adapter = new TransferListAdapter(mDatas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the last page is known, the adapter is just told again that loading has
                // ended, with no new request.
                if(isLoadMoreEnd) {
                    adapter.loadMoreEnd();

                } else {
                    // The page is raised before the request, so showTransferList sees a value
                    // above 1 and appends the results.
                    mPageNum++;
                    if(prod_id != -1) {
                        mPresenter.getProdTransfers(prod_id, mPageNum, 10);

                    } else {
                        mPresenter.getWorkTransfers(word_id, mPageNum, 10);
                    }
                }

            }
        }, recycle);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TransferOrder item = (TransferOrder) adapter.getData().get(position);
                Intent intent;
                switch (view.getId()) {
                    case R.id.tv_buy:
                        // A user who is not logged in goes to SMS login, and no order state is
                        // changed.
                        if(!BaseData.isLogin()) {
                            intent = new Intent(baseData.mContext, SmsLoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // 转手
                        orderId = item.getOrderId();
                        dialog_price = item.getFullAmount();
                        dialog_url = item.getProdUrl();
                        mPresenter.getAccountBalance();
                        break;

                    case R.id.tv_store_name:
                        intent = new Intent(baseData.mContext, ShopMainActivity.class);
                        intent.putExtra("shop_id_tag", item.getShopGuid());
                        intent.putExtra("shop_name_tag", item.getShopName());
                        startActivity(intent);
                        break;
                }
            }
        });

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes showTransferList replace the data and stop the
                // refresh spinner.
                mPageNum = 1;
                isLoadMoreEnd = false;
                if(prod_id != -1) {
                    mPresenter.getProdTransfers(prod_id, mPageNum, 10);

                } else {
                    mPresenter.getWorkTransfers(word_id, mPageNum, 10);
                }
            }
        });
    }

    private void initData() {
        prod_id = getIntent().getIntExtra("prod_id", -1);
        String url;
        String title;
        // With no product id, the header and list come from the work extras instead.
        if(prod_id == -1) {
            word_id = getIntent().getIntExtra("work_id", -1);
            url = getIntent().getStringExtra("work_url");
            title = getIntent().getStringExtra("work_title");

        } else {
            url = getIntent().getStringExtra("prod_url");
            title = getIntent().getStringExtra("prod_title");
        }

        product_title.setText(title);
        Glide.with(baseData.mContext).load(url).apply(MyApplication.getInstance().options).into(img_product);

        if(prod_id != -1) {
            mPresenter.getProdTransfers(prod_id, mPageNum, 10);

        } else {
            mPresenter.getWorkTransfers(word_id, mPageNum, 10);
        }

        // Fetched up front because both the pay button and the balance branch read userInfo.
        mPresenter.getUserInfo();
    }

    @OnClick({R.id.img_back})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    public void showTransferList(List<TransferOrder> list) {
        // Page 1 comes from the first load, a pull-to-refresh or a reload after payment; only then
        // is the spinner stopped and the data replaced.
        if(mPageNum == 1) {
            swipe_refresh_layout.setRefreshing(false);
            adapter.setNewData(list);

        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void showFailMsg(String errMsg) {
        baseData.showToast(errMsg);
    }

    @Override
    public void showLoadMoreEnd() {
        isLoadMoreEnd = true;
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * Builds the popup on the first call after it was nulled. On every call it refreshes the
     * wallet row, price and image, shows the popup at the bottom of the window and dims the window
     * to half opacity.
     */
    public void showPayWindow(AccountBalance accountBalance) {
        if(payWindow == null) {
            pay_type = 1;
            View contentView = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView img_dialog_close = contentView.findViewById(R.id.img_dialog_close);
            img_dialog_product = contentView.findViewById(R.id.img_dialog_product);
            TextView tv_pay = contentView.findViewById(R.id.tv_pay);
            tv_wallet_balance = contentView.findViewById(R.id.tv_wallet_balance);
            tv_wallet = contentView.findViewById(R.id.tv_wallet);
            tv_dialog_price = contentView.findViewById(R.id.tv_dialog_price);
            FrameLayout layout_wx =contentView.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay =contentView.findViewById(R.id.layout_alipay);
            layout_wallet =contentView.findViewById(R.id.layout_wallet);

            ImageView img_wx = contentView.findViewById(R.id.img_wx);
            ImageView img_alipay = contentView.findViewById(R.id.img_alipay);
            ImageView img_wallet = contentView.findViewById(R.id.img_wallet);

            // The three rows act as a radio group: each marks its own image as selected and the
            // other two as unselected, then stores its code in pay_type.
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


            // 支付
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user must press pay again once the info arrives, since the balance
                    // branch reads userInfo.
                    if(userInfo == null) {
                        mPresenter.getUserInfo();
                        return;
                    }
                    // The payment starts only after the presenter confirms the order and calls
                    // back acceptTheTransferOrder.
                    mPresenter.acceptTheTransferOrder(orderId);
                }
            });

            // A background drawable, focus and outside-touchable let touches outside the popup
            // close it, and the dismiss listener then restores full window opacity.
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

        // If the withdrawable balance is below the price, for example 50.0 against 80.0, the
        // wallet row is greyed and disabled. A balance choice left from an earlier open is then
        // moved to WeChat by clicking that row, which also resets the images.
        if(accountBalance.getWithdrawalAmount() < dialog_price) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
            if(pay_type == 3) {
                payWindow.getContentView().findViewById(R.id.layout_wx).performClick();
            }

        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }

        // The double is joined into the text as is, so a balance of 50 shows as "50.0".
        tv_wallet_balance.setText("（余额：¥" + accountBalance.getWithdrawalAmount() + "）");
        tv_dialog_price.setText(dialog_price + "");
        Glide.with(baseData.mContext).load(dialog_url).apply(MyApplication.getInstance().options).into(img_dialog_product);

        payWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity)baseData.mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity)baseData.mContext).getWindow().setAttributes(lp);
    }

    // 显示输入密码Dialog
    public void showPasswordInputDialog(String price) {
        // The price string is parsed as a Double, so callers strip the "¥" first. The delegate is
        // set after show, and onPasswordComplete receives the entered password.
        mPWDDialog = new PasswordInputDialog.Builder(baseData.mContext)
                .setPrice(new Double(price))
                .setType(1)
                .build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 忘记密码
                if(userInfo == null) {
                    return;
                }
                Intent intent = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                startActivity(intent);
            }
        });
    }

    // 阿里支付
    public void toAliPay(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the
        // result map is posted to handler with what = 2 to reach the UI thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TransferListActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 微信支付
    private void toWXPay(WxpayResponse data) {
        // The app id from the server response is registered before the signed PayReq is sent from
        // a background thread. The outcome does not return here; onMessageEvent handles the WeChat
        // success and failure events.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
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


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread and can touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == 2) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // If the popup is already gone, a success code is dropped, so there is no
                    // reload and no finish screen.
                    if(payWindow == null) {
                        return;
                    }
                    payWindow.dismiss();
                    payWindow = null;
                    baseData.showToast("付款成功");
                    mPageNum = 1;
                    isLoadMoreEnd = false;
                    if(prod_id != -1) {
                        mPresenter.getProdTransfers(prod_id, mPageNum, 10);

                    } else {
                        mPresenter.getWorkTransfers(word_id, mPageNum, 10);
                    }
                    payFinish();

                } else if(TextUtils.equals(resultStatus,"4000")) {
                    // Every code other than success only shows a toast and leaves the popup open.
                    baseData.showToast("支付失败");

                } else if(TextUtils.equals(resultStatus,"6001")) {
                    baseData.showToast("取消支付");

                } else if(TextUtils.equals(resultStatus,"8000")) {
                    baseData.showToast("支付结果确认中");

                } else {
                    baseData.showToast("支付错误");
                }
            }
        }
    };

    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void showBalancePay() {
        // Both the popup and the password dialog may be open after a balance payment, so each is
        // closed if it exists.
        if(payWindow != null) {
            payWindow.dismiss();
        }
        if(mPWDDialog != null) {
            mPWDDialog.dismiss();
        }

        // Nulling the popup makes the next buy tap rebuild it with pay_type back at WeChat.
        payWindow = null;
        baseData.showToast("付款成功");
        mPageNum = 1;
        isLoadMoreEnd = false;
        if(prod_id != -1) {
            mPresenter.getProdTransfers(prod_id, mPageNum, 10);

        } else {
            mPresenter.getWorkTransfers(word_id, mPageNum, 10);
        }
        payFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  // 在ui线程执行
    public void onMessageEvent(EventMessageBean<Object> event) {
        if(event == null) {
            return;
        }

        // WeChat success follows the same steps as a balance payment: close and null the popup,
        // reload page 1, then open the finish screen.
        if(event.getCode() == Constants.EVENT_WECHAT_PAY_MESSAGE) {
            baseData.showToast("付款成功");
            if(payWindow != null) {
                payWindow.dismiss();
            }

            payWindow = null;
            mPageNum = 1;
            isLoadMoreEnd = false;
            if(prod_id != -1) {
                mPresenter.getProdTransfers(prod_id, mPageNum, 10);

            } else {
                mPresenter.getWorkTransfers(word_id, mPageNum, 10);
            }

            payFinish();

        }  else if(event.getCode() == Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE) {
            baseData.showToast("支付失败");

        } else if(event.getCode() == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {
            // Later balance payments then go straight to the password dialog instead of the setup
            // screen.
            userInfo.setHaveTransactionPassword(true);
        }
    }


    // 回调方法来自PasswordInputDialog
    @Override
    public void onPasswordComplete(String password) {
        showLoading();
        // payRequest was built in acceptTheTransferOrder before the dialog opened; the presenter
        // answers with showBalancePay or showPasswordError.
        payRequest.setPassword(password);
        mPresenter.toBalancePay(payRequest);
    }

    @Override
    public void showPasswordError(int errorCode) {
        // A wrong password keeps the dialog open and shows the error in it; any other error code
        // closes the dialog and shows the balance-shortage toast.
        if(errorCode == ErrorCode.PASSWORD_ERROR) { // 交易密码错误
            mPWDDialog.setPasswordError();

        } else {
            mPWDDialog.dismiss();
            baseData.showToast("余额不足");
        }
    }

    @Override
    public void showOrderCancel() {
        if(payWindow != null) {
            payWindow.dismiss();
            payWindow = null;
        }
        if(mPWDDialog != null) {
            mPWDDialog.dismiss();
        }

        Intent intent = new Intent(baseData.mContext, TransferDetailActivity.class);
        intent.putExtra("transOrderId", orderId);
        startActivity(intent);
    }

    @Override
    public void showAliPay(String info) {
        toAliPay(info);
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
    public void acceptTheTransferOrder() {
        // A new request is built on every accept, holding only the tapped order and the "TRANSFER"
        // type.
        payRequest = new PayRequest();
        List<String> list = new LinkedList<>();
        list.add(orderId);
        payRequest.setSoIds(list);
        payRequest.setSoType("TRANSFER");
        Intent intent;
        switch (pay_type) {
            case 1: // 微信支付
                mPresenter.toWXPay(payRequest);
                break;

            case 2: // 支付宝支付
                mPresenter.toAliPay(payRequest);
                break;

            case 3: // 余额支付
                // 1. 判断是否设置了交易密码
                if (userInfo.isHaveTransactionPassword()) {
                    // The price is read back from the popup text, which showPayWindow set from
                    // dialog_price, for example "80.0"; any "¥" is removed before parsing.
                    showPasswordInputDialog(tv_dialog_price.getText().toString().replace("¥", ""));

                } else {
                    intent = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                    intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                    startActivity(intent);
                }
                break;
        }
    }

    private void payFinish() {
        // Opens the finish screen flagged as a transfer order with the stored order id; it is
        // called on every success path.
        Intent intent = new Intent(baseData.mContext, PayFinishActivity.class);
        intent.putExtra("isShow", true);
        intent.putExtra("id", orderId);
        intent.putExtra("isOrder", true);
        intent.putExtra("isTransfer", true);
        startActivity(intent);
    }
}

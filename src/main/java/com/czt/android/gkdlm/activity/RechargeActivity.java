/*
 * Lets the user enter a recharge amount and pay it through WeChat or Alipay. Each edit to the
 * amount field enables or disables the pay button. Tapping it opens a bottom popup where the user
 * picks a method; this sets pay_type and asks the presenter to create an order. The presenter
 * answers through the RechargeView callbacks: showGenerateOrder turns the order number into a pay
 * request, and showAliPay or showWXPay pass the signed data to the matching SDK. Alipay results
 * come back through the handler field and WeChat results through EventBus, so the registration in
 * onCreate must stay paired with the unregister in onDestroy.
 */
package com.czt.android.gkdlm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.alipay.PayResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.PayOrderRequest;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.presenter.RechargePresenter;
import com.czt.android.gkdlm.utils.SoftKeyboardUtil;
import com.czt.android.gkdlm.views.RechargeView;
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

public class RechargeActivity extends BaseMvpActivity<RechargeView, RechargePresenter> implements RechargeView {

    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.tv_btn)
    TextView tv_btn;


    private PopupWindow popupWindow;
    /**
     * Funds id read from the launching intent, or 0 when the extra is absent. It is copied into
     * every order request.
     */
    private int fundsGuid;
    /**
     * Chosen method: 0 for none yet, 1 for WeChat, 2 for Alipay. It is read when the order is
     * created and again when the order number comes back, so a change between those two steps
     * changes which SDK is called.
     */
    private int pay_type = 0;

    @Override
    public RechargePresenter initPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();

        setContentView(R.layout.activity_recharge);
        initView();
        initListener();
        initData();
        // Registering here lets onMessageEvent receive WeChat payment outcomes; onDestroy removes
        // the registration.
        EventBus.getDefault().register(this);

    }


    private void initData() {
    }

    private void initView() {
        Intent intent = getIntent();
        fundsGuid = intent.getIntExtra("fundsGuid", 0);
    }

    private void initListener() {

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every edit, including text set from code, so the button state
                // always follows the current text.
                refreshBtn();
            }
        });
    }

    private void refreshBtn() {
        // The button stays disabled for an empty field, for a partial number that cannot be parsed
        // yet, and for any value parsing to zero, such as "0" or "0.00".
        double amount;
        try {
            amount = TextUtils.isEmpty(et_amount.getText().toString()) ? 0 : new Double(et_amount.getText().toString());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // The comparison is exact. Any nonzero parse enables the button, for example "0.01" giving
        // 0.01, while "0.0" gives 0.0 and keeps it grey.
        if (amount == 0) {
            tv_btn.setBackgroundResource(R.drawable.shape_login_btn_grey_cccccc);
            tv_btn.setEnabled(false);
        } else {
            tv_btn.setBackgroundResource(R.drawable.shape_login_btn_cyan);
            tv_btn.setEnabled(true);
        }
    }


    @OnClick({R.id.tv_btn, R.id.img_back})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_btn:
                // The keyboard is hidden first so that the popup anchored to the bottom of the
                // window is not shown beneath it.
                SoftKeyboardUtil.hideSoftKeyboard(this);
                showPayWindow();
                break;
        }

    }

    public void showPayWindow() {
        // The popup and its listeners are built once and then reused, so pay_type and the
        // highlighted icon persist when the popup is closed and reopened.
        if (popupWindow == null) {

            View view = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_wallet_pay_select, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView img_dialog_close = (ImageView) view.findViewById(R.id.img_dialog_close);
            TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
            // This local tv_btn is the popup's pay button and shadows the activity field of the
            // same name; the listeners below act on the popup button.
            TextView tv_btn = (TextView) view.findViewById(R.id.tv_btn);
            final ImageView img_wx = (ImageView) view.findViewById(R.id.img_wx);
            final ImageView img_alipay = (ImageView) view.findViewById(R.id.img_alipay);
            LinearLayout layout_wx = (LinearLayout) view.findViewById(R.id.layout_wx);
            LinearLayout layout_alipay = (LinearLayout) view.findViewById(R.id.layout_alipay);
            LinearLayout layout_UnionPay = (LinearLayout) view.findViewById(R.id.layout_UnionPay);

            // Only the WeChat and Alipay rows are offered; the UnionPay row is hidden.
            layout_wx.setVisibility(View.VISIBLE);
            layout_UnionPay.setVisibility(View.GONE);
            tv_type.setText("选择付款方式");
            tv_btn.setText("支付");

            layout_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_wx.setImageResource(R.mipmap.my_address_cyan);
                    img_alipay.setImageResource(R.mipmap.my_address_grey);
                    pay_type = 1;
                    tv_btn.setBackgroundColor(Color.parseColor("#F85590"));
                }
            });

            layout_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_wx.setImageResource(R.mipmap.my_address_grey);
                    img_alipay.setImageResource(R.mipmap.my_address_cyan);
                    pay_type = 2;
                    tv_btn.setBackgroundColor(Color.parseColor("#F85590"));
                }
            });

            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While pay_type is still 0, no case matches and tapping pay does nothing.
                    // Both cases build the same order, and the method only matters later in
                    // showGenerateOrder. The amount is parsed again from the field, so "25" gives
                    // 25.0.
                    switch (pay_type) {
                        case 1:
                            //开始支付
                            PayOrderRequest payRequest = new PayOrderRequest();
                            payRequest.setAmount(new Double(et_amount.getText().toString()));
                            payRequest.setOrderType("RECHARGE");
                            payRequest.setFundsGuid(fundsGuid);
                            mPresenter.createOrder(payRequest);
                            break;
                        case 2:
                            //开始支付
                            PayOrderRequest payRequest2 = new PayOrderRequest();
                            payRequest2.setAmount(new Double(et_amount.getText().toString()));
                            payRequest2.setOrderType("RECHARGE");
                            payRequest2.setFundsGuid(fundsGuid);
                            mPresenter.createOrder(payRequest2);
                            break;
                    }

                }
            });


            // With a background drawable set and the popup focusable and outside-touchable, a tap
            // outside it or the back key dismisses it. That fires the dismiss listener, which
            // restores full window opacity.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });

            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half opacity while the popup is showing. Every way of
        // dismissing it resets the opacity to 1.0 through the listener.
        setBackgroundAlpha(0.5f);
    }


    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha is changed on the window's layout params, and the params are then written
        // back, because changing the object alone does not take effect until setAttributes.
        WindowManager.LayoutParams lp = ((Activity) m.mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) m.mContext).getWindow().setAttributes(lp);
    }


    @Override
    public void showGenerateOrder(String soNumber) {
        // Closing the popup here also restores window opacity through its dismiss listener.
        popupWindow.dismiss();

        PayRequest payRequest = new PayRequest();
        // The pay call takes a list of order ids; a recharge pays exactly one, the number just
        // returned.
        List<String> soIds = new LinkedList<>();
        soIds.add(soNumber);
        payRequest.setSoIds(soIds);
        payRequest.setSoType("RECHARGE");

        if (pay_type == 1) {
            mPresenter.toWXPay(payRequest);

        } else if (pay_type == 2) {
            mPresenter.toAliPay(payRequest);

        }
    }

    @Override
    public void showFailMsg(String msg) {
        m.showToast(msg);
    }

    @Override
    public void showAliPay(String orderInfo) {
        toAliPay(orderInfo);
    }

    @Override
    public void showWXPay(WxpayResponse data) {
        toWXPay(data);
    }


    public void toAliPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // This runs on a new thread. The blocking payV2 call returns a result map, which
                // is passed to the handler so that the toast and finish run on the thread that
                // created the handler.
                PayTask alipay = new PayTask(RechargeActivity.this);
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
     * The handler is built with the no-argument constructor while the activity is being
     * constructed, so it is tied to the main thread's looper. It only handles the Alipay result
     * maps posted by toAliPay.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            String resultStatus = payResult.getResultStatus();
            // Only status "9000" closes the activity. "4000", "6001" and "8000" each get their own
            // toast, and any other status falls back to a generic error toast, leaving the user on
            // this screen to try again.
            if (TextUtils.equals(resultStatus, "9000")) {
                m.showToast("付款成功");
                finish();
            } else {
                if (TextUtils.equals(resultStatus, "4000")) {
                    m.showToast("支付失败");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    m.showToast("取消支付");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    m.showToast("支付结果确认中");
                } else {
                    // 其他值按支付错误处理
                    m.showToast("支付错误");
                }

            }
        }


    };


    /**
     * 去微信支付
     */
    private void toWXPay(WxpayResponse data) {
        // The API object is created with the application context and registered with the app id
        // from the server response before the request is sent. The lambda captures both the API
        // object and data.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        api.registerApp(data.getAppId());

        Runnable payRunnable = () -> {
            PayReq payReq = new PayReq();
            payReq.appId = data.getAppId();
            payReq.partnerId = data.getPartnerId();
            payReq.prepayId = data.getPrepayId();
            payReq.packageValue = data.getPackageValue();
            payReq.nonceStr = data.getNonceStr();
            payReq.timeStamp = data.getTimeStamp();
            payReq.sign = data.getSign();

            // The return value of sendReq is ignored; this screen reacts to the WeChat outcome
            // only through onMessageEvent.
            api.sendReq(payReq);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> messageBean) {
        // ThreadMode.MAIN delivers events on the main thread, so the toast and finish can run
        // directly. Codes other than the two WeChat payment codes are ignored.
        if (messageBean == null) {
            return;
        }
        if (messageBean.getCode() == Constants.EVENT_WECHAT_PAY_MESSAGE) {
            m.showToast("付款成功");
            finish();
        } else if (messageBean.getCode() == Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE) {
            m.showToast("支付失败");

        }
    }
}

package com.czt.android.gkdlm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.DialogReserveAdapter;
import com.czt.android.gkdlm.adapter.ProdDetailGridAdapter;
import com.czt.android.gkdlm.adapter.WorkDetailGridAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.CreateKeepResponse;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Product detail screen that runs the order popup, the delivery address result and the Alipay,
 * WeChat or balance payment steps. Event codes from EventBus drive the follow-up.
 */
public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView, ProdDetailPresenter> implements
        ProdDetailView, PasswordInputDialog.PasswordInputDelegate, CounTtimerListener {

    private ProdDetail prodDetail;
    private PopupWindow popupWindow;
    private PopupWindow payWindow;
    private RelativeLayout dialog_re_address;
    private TextView dialog_to_address;
    private TextView dialog_address_name;
    private TextView dialog_address_phone;
    private TextView dialog_tv_address;
    private ImageView img_dialog_product;
    private TextView tv_dialog_inventory;
    private TextView tv_dialog_price;
    private TextView tv_price_tip;
    private TextView order_tv_price2;
    private TextView tv_expressPay;
    private TextView tv_price2;
    private TextView tv_supplement_price;
    private DialogReserveAdapter dialogReserveAdapter;
    private int dialog_version = 0;
    private int dialog_amount = 1;
    private UserAddress userAddress;

    private int prodid = 40;
    private boolean gridUnSelect;

    private List<SubOrder> subOrders;
    private CreateKeepResponse createKeepResponse;
    private TextView tv_baoliu_time;
    private CreateOrderResponse createOrderResponse;
    private BaseQuickAdapter gridAdapter;

    /**
     * 是否是自提
     */
    private boolean mIsZiTi = false;
    /**
     * 二次销售是否选择自提
     */
    private boolean mIsSecZiti = false;

    /**
     * 二次销售是否选择快递
     */
    private boolean mIsSecKuaiDi = true;
    /**
     * 快递费等
     */
    private SomeAmountBeforeOrder mKuaiDiAmount;
    private SomeAmountBeforeOrder mZitiAmount;
    private UserInfo userInfo;
    private TextView tv_ziti_tip;
    private ImageView iv_add_bg;
    private PasswordInputDialog mPWDDialog;
    private PayRequest payRequest;
    private CountTimer countTimer;
    private boolean isSeller = false;

    public void showGoodsWindow() {
        if (isSeller) return;
        if (popupWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_reserve, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            ImageView img_close = (ImageView) view.findViewById(R.id.img_dialog_close);
            img_dialog_product = (ImageView) view.findViewById(R.id.img_dialog_product);
            TextView dialog_tv_price = (TextView) view.findViewById(R.id.tv_tip);
            tv_dialog_price = (TextView) view.findViewById(R.id.tv_dialog_price);
            TextView tv_supplement_price = (TextView) view.findViewById(R.id.tv_supplement_price);
            tv_dialog_inventory = (TextView) view.findViewById(R.id.tv_dialog_inventory);
            ImageView img_reduce = (ImageView) view.findViewById(R.id.img_reduce);
            ImageView img_add = (ImageView) view.findViewById(R.id.img_add);
            final TextView dialog_tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            TextView tv_commit = (TextView) view.findViewById(R.id.commit);
            tv_price_tip = (TextView) view.findViewById(R.id.tv_price_tip);
            RecyclerView dialog_reserve_recyclerview = (RecyclerView) view.findViewById(R.id.dialog_reserve_recyclerView);
            dialog_reserve_recyclerview.setLayoutManager(new LinearLayoutManager(baseData.mContext));
            dialogReserveAdapter = new DialogReserveAdapter(prodDetail.getVersionInfoVoList());
            dialog_reserve_recyclerview.setAdapter(dialogReserveAdapter);
            dialogReserveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (isSeller) return;
                    // A version with zero inventory can't be picked, so a tap on it leaves the
                    // current selection and amount as they are.
                    if (prodDetail.getVersionInfoVoList().get(i).getInventories().getInventory() == 0) return;
                    // Switching version resets the amount to 1, because each version has its own
                    // stock limit and the old amount could exceed it.
                    dialog_tv_amount.setText("1");
                    dialog_amount = 1;
                    dialogReserveAdapter.setSelection(i);
                    dialog_version = i;
                    tv_dialog_inventory.setText("库存 " + prodDetail.getVersionInfoVoList().get(i).getInventories().getInventory() + " 体");
                    tv_dialog_price.setText(prodDetail.getVersionInfoVoList().get(i).getOriginalPrice() + "");
                    // Each version must carry at least one image, since get(0) is read without a
                    // check.
                    Glide.with(baseData.mContext).load(prodDetail.getVersionInfoVoList().get(i).getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
                }
            });

            img_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int amount = Integer.parseInt(dialog_tv_amount.getText().toString());
                    if (amount > 1) {
                        amount--;
                    }
                    dialog_tv_amount.setText(amount + "");
                    dialog_amount = amount;
                }
            });
            img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int amount = Integer.parseInt(dialog_tv_amount.getText().toString());
                    // The cap depends on the state. PENDING_RESERVATION is bounded by
                    // keepInventory, RESERVE and EXIT_GOODS by inventory. In any other state the
                    // amount never increases. For example, with inventory 3 and amount 3, a tap
                    // leaves 3.
                    if ("PENDING_RESERVATION".equals(prodDetail.getState())) {
                        if (amount < prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getKeepInventory()) {
                            amount++;
                        }
                    } else if ("RESERVE".equals(prodDetail.getState()) || "EXIT_GOODS".equals(prodDetail.getState())) {
                        if (amount < prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getInventory()) {
                            amount++;
                        }
                    }
                    dialog_tv_amount.setText(amount + "");
                    dialog_amount = amount;
                }
            });

            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog_version == -1) return;
                    // Stock is checked again at submit against the same per-state limit. Other
                    // states pass with no check.
                    if ("PENDING_RESERVATION".equals(prodDetail.getState())) {
                        if (dialog_amount > prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getKeepInventory()) {
                            baseData.showToast("库存不足");
                            return;
                        }
                    } else if ("RESERVE".equals(prodDetail.getState())
                            || "EXIT_GOODS".equals(prodDetail.getState())) {
                        if (dialog_amount > prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getInventory()) {
                            baseData.showToast("库存不足");
                            return;
                        }
                    }

                    // Submitting creates no order here; it only requests the user's address list.
                    mPresenter.getAddressList();
                }
            });
            tv_price_tip.setVisibility(View.GONE);
            tv_supplement_price.setText("支付金额");
            tv_supplement_price.setVisibility(View.GONE);
            dialog_tv_price.setVisibility(View.GONE);
            // A non-null background together with focusable and outsideTouchable lets an outside
            // tap or the back key dismiss the popup on older Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Restores the dimming applied when the popup is shown, however it is dismissed.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }

        // With nothing chosen on the page, the first version that has stock under the current
        // state's rule is preselected. If none has stock, dialog_version keeps its previous value.
        if (gridUnSelect == true) {
            if ("PENDING_RESERVATION".equals(prodDetail.getState())) {
                for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                    if (prodDetail.getVersionInfoVoList().get(i).getInventories().getKeepInventory() != 0) {
                        dialog_version = i;
                        dialogReserveAdapter.setSelection(i);
                        break;
                    }
                }
            } else if ("RESERVE".equals(prodDetail.getState()) || "EXIT_GOODS".equals(prodDetail.getState())) {
                for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                    if (prodDetail.getVersionInfoVoList().get(i).getInventories().getInventory() != 0) {
                        dialog_version = i;
                        dialogReserveAdapter.setSelection(i);
                        break;
                    }
                }
            }
        } else {
            // The grid adapter type follows the version count: more than 2 means
            // ProdDetailGridAdapter, otherwise WorkDetailGridAdapter. This cast must match the
            // adapter actually installed, or it throws ClassCastException.
            if (prodDetail.getVersionInfoVoList().size() > 2) {
                dialog_version = ((ProdDetailGridAdapter) gridAdapter).getSelection();
                dialogReserveAdapter.setSelection(((ProdDetailGridAdapter) gridAdapter).getSelection());
            } else {
                dialog_version = ((WorkDetailGridAdapter) gridAdapter).getSelection();
                dialogReserveAdapter.setSelection(((WorkDetailGridAdapter) gridAdapter).getSelection());
            }
        }

        // With no selection, version 0 is shown even if it has no stock.
        if (dialog_version == -1) {
            dialog_version = 0;
            dialogReserveAdapter.setSelection(0);
        }
        // The popup is built once and reused, so the list is refreshed with the current versions
        // on every show.
        dialogReserveAdapter.setNewData(prodDetail.getVersionInfoVoList());
        Glide.with(baseData.mContext).load(prodDetail.getVersionInfoVoList().get(dialog_version).getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
        tv_dialog_inventory.setText("库存 " + prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getInventory() + " 体");
        tv_dialog_price.setText(prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() + "");

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }


    @Override
    public void setBackgroundAlpha(float alpha) {
        // baseData.mContext must be an Activity, or the cast throws.
        WindowManager.LayoutParams params = ((Activity) baseData.mContext).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) baseData.mContext).getWindow().setAttributes(params);
    }


    /**
     * amount must be a numeric string. new Double throws NumberFormatException on anything else.
     */
    public void showPasswordInputDialog(String amount) {
        if (isSeller) return;
        mPWDDialog = new PasswordInputDialog.Builder(baseData.mContext)
                .setPrice(new Double(amount))
                .setType(1)
                .build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without user info there is nothing to hand to the password settings screen, so
                // the link does nothing.
                if (userInfo == null) {
                    return;
                }
                Intent intent =new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                intent.putExtra("userInfo",GsonUtil.gson.toJson(userInfo));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the address picker result, request 1000 with result 1001, is handled here. data is
        // read without a null check.
        if (requestCode == 1000 && resultCode == 1001) {
            userAddress = GsonUtil.gson.fromJson(data.getStringExtra("user_address"), UserAddress.class);
            // Pickup and delivery flags are always set as opposite pairs.
            if (userAddress.isZiTidian()) {
                //自提
                tv_ziti_tip.setVisibility(View.GONE);
                mIsSecKuaiDi = false;
                mIsSecZiti = true;
                iv_add_bg.setImageResource(R.mipmap.order_detail_location_ziti);
                dialog_address_name.setText("门店自提");
                tv_baoliu_time.setVisibility(View.VISIBLE);
                dialog_address_phone.setVisibility(View.GONE);
                dialog_tv_address.setText(userAddress.getDetailAddress());
                // Placeholder text, replaced by the server's description once the pickup amounts
                // are loaded.
                tv_expressPay.setText("自提");
                dialog_re_address.setVisibility(View.VISIBLE);
                dialog_to_address.setVisibility(View.GONE);
                if (mZitiAmount != null) {
                    tv_expressPay.setText(mZitiAmount.getDeliverWayCnDes());
                    // The price views may not exist yet, so each is updated only if present.
                    if (order_tv_price2 != null) {
                        order_tv_price2.setText("¥" + FormatUtil.getDecimalFormat(2).format(mZitiAmount.getToPayAmount()));
                    }
                    if (tv_price2 != null) {
                        tv_price2.setText("¥" + FormatUtil.getDecimalFormat(2).format(mZitiAmount.getToPayAmount()));
                    }
                }

            } else {
                // The pickup tip appears only when the product offers self-pickup but a delivery
                // address was chosen.
                if (mIsZiTi) {
                    tv_ziti_tip.setVisibility(View.VISIBLE);
                }
                mIsSecKuaiDi = true;
                mIsSecZiti = false;
                //快递
                tv_baoliu_time.setVisibility(View.GONE);
                dialog_address_phone.setVisibility(View.VISIBLE);
                iv_add_bg.setImageResource(R.mipmap.order_detail_location);
                dialog_address_name.setText(userAddress.getName());
                dialog_address_phone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
                // Street and detail address are joined without a space between them.
                dialog_tv_address.setText(userAddress.getProvince() + " " + userAddress.getCity() + " " + userAddress.getRegion() + " " + userAddress.getStreet() + userAddress.getDetailAddress());
                dialog_re_address.setVisibility(View.VISIBLE);
                dialog_to_address.setVisibility(View.GONE);
                tv_expressPay.setText(prodDetail.getExpressPay());
                if (mKuaiDiAmount != null) {
                    tv_expressPay.setText(mKuaiDiAmount.getDeliverWayCnDes());
                    if (order_tv_price2 != null) {
                        order_tv_price2.setText("¥" + FormatUtil.getDecimalFormat(2).format(mKuaiDiAmount.getToPayAmount()));
                    }
                    if (tv_price2 != null) {
                        tv_price2.setText("¥" + FormatUtil.getDecimalFormat(2).format(mKuaiDiAmount.getToPayAmount()));
                    }
                }

            }
        }
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * reaches the UI through handler.
     */
    public void toAliPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ProdDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void toWXPay(final WxpayResponse data) {
        // The app is registered with the server-provided appId before the request is sent.
        final IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);

        api.registerApp(data.getAppId());

        // sendReq only launches WeChat; the payment outcome is not returned from this call.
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps its callbacks from reaching a destroyed activity.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        // Stops delivery of EventBus messages to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> message) {
        if (message == null) return;
        // 10003 ends payment as success, and 10004 reports failure. 10000 reloads user info, the
        // favourite state and the sub orders for prodid. 100006 marks the transaction password as
        // set and needs userInfo to be non-null.
        if (message.getCode() == 10003) {
            payFinish();
        } else if (message.getCode() == 10004) {
            baseData.showToast("支付失败");
        } else if (message.getCode() == 10000) {
            mPresenter.getUserInfo();
            mPresenter.checkFavorite(prodid);
            mPresenter.getSubOrderList(prodid);
        } else if (message.getCode() == 100006) {
            userInfo.setHaveTransactionPassword(true);
        }
    }

    /**
     * Leaves the payment flow for the matching detail screen. PENDING_RESERVATION opens the
     * reservation detail from createKeepResponse. SUPPLEMENT with several sub orders only closes
     * the dialog. SUPPLEMENT with exactly one sub order uses that order's id. Any other state uses
     * the created order.
     */
    public void toDetail() {
        deleteWindow.dismiss();
        if ("PENDING_RESERVATION".equals(prodDetail.getState())) {
            Intent intent = new Intent(baseData.mContext, ReserveDetailActivity.class);
            intent.putExtra("id", createKeepResponse.getId());
            startActivity(intent);
            return;
        } else if ("SUPPLEMENT".equals(prodDetail.getState()) && subOrders.size() > 1) {
            return;
        }
        String orderId;
        if ("SUPPLEMENT".equals(prodDetail.getState()) && subOrders.size() == 1) {
            orderId = subOrders.get(0).getOrderId();
        } else {
            orderId = createOrderResponse.getSubOrder().getOrderId();
        }
        Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
        // A null order id is left out of the intent instead of being put as an extra.
        if (orderId != null) {
            intent.putExtra("id", orderId);
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // While the pay window is open, back asks for confirmation instead of leaving, except in
        // SUPPLEMENT. "Continue paying" reopens the pay window; "Confirm leave" goes to the detail
        // screen.
        if (payWindow != null && payWindow.isShowing() && !"SUPPLEMENT".equals(prodDetail.getState())) {
            payWindow.dismiss();
            showDeleteWindow("确定取消支付吗？", "商品已锁定，超过1小时未支付订单将自动取消，请尽快支付。",
                    "继续支付", "确认离开", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            deleteWindow.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toDetail();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onPasswordComplete(String password) {
        // payRequest must be prepared before the password dialog completes. The loading state
        // stays until the presenter responds.
        showLoading();
        payRequest.setPassword(password);
        mPresenter.toBalancePay(payRequest);
    }

}

/*
 * Shows the user's transfer orders in two tabs, orders published (first tab) and orders bought
 * (second tab), and lets the buyer pay for a bought order by WeChat, Alipay or wallet balance.
 * Each tab is a paged RecyclerViewFragment list filled by MyTransferPresenter. Taps on list items
 * call the presenter, which answers through the MyTransferView callbacks implemented here, and
 * those callbacks update the matching adapter. In the shown code, presenter list type 2 always
 * maps to the first tab (adapter1, mPageNum1) and type 1 to the second tab (adapter2, mPageNum2).
 * adapter_position holds the row last tapped in either list, and later callbacks and EventBus
 * events act on that row. Payment uses a bottom PopupWindow that is built lazily and reused until
 * a payment succeeds. Each of the three success paths drops the window, reloads the bought list
 * and opens PayFinishActivity.
 */
package com.czt.android.gkdlm.activity;

import android.app.Activity;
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
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.MyTransferAdapter;
import com.czt.android.gkdlm.alipay.PayResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.AgentSomeOrdersCntRes;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.fragment.RecyclerViewFragment;
import com.czt.android.gkdlm.presenter.MyTransferPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.MyTransferView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.widget.ScrollViewPager;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.flyco.tablayout.SlidingTabLayout;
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
 * @ClassName MyTransferActivity
 * @Description 我的转让
 **/

public class MyTransferActivity extends BaseMvpActivity<MyTransferView, MyTransferPresenter>
        implements MyTransferView, PasswordInputDialog.PasswordInputDelegate{

    /**
     * Bound by ButterKnife. Tab index 1 (bought) also carries the count badge set in
     * showAgentSomeOrdersCnt.
     */
    @BindView(R.id.my_transfer_tablayout)
    SlidingTabLayout mSlidingTabLayout;
    /**
     * Its current item (0 for published, 1 for bought) decides which adapter the cancel event and
     * showOrderCancel act on.
     */
    @BindView(R.id.my_transfer_viewpager)
    ScrollViewPager mViewPager;

    /**
     * First-tab list, built with mode 1 over transferOrders1. It is filled by presenter list type
     * 2.
     */
    private MyTransferAdapter adapter1;
    /**
     * Second-tab list, built with mode 2 over transferOrders2. It is filled by presenter list type
     * 1.
     */
    private MyTransferAdapter adapter2;
    private CommonPagerAdapter mPagerAdapter;
    private RecyclerViewFragment fragment_sell;
    private RecyclerViewFragment fragment_buy;
    private List<TransferOrder> transferOrders1;
    private List<TransferOrder> transferOrders2;

    /**
     * Next page to request for each tab. onResume and a payment success reset it to 1, and
     * load-more raises it by one. showTransferList replaces the list when the value is 1 and
     * appends otherwise.
     */
    private int mPageNum1 = 1;
    private int mPageNum2 = 1;
    /**
     * orderId, dialog_url and dialog_price are captured by the pay button in the bought list. They
     * then feed the pay window, the PayRequest and the PayFinishActivity extras.
     */
    private String orderId;
    private String dialog_url;
    private double dialog_price;
    /**
     * Set by showUserInfo. Wallet payment needs it to know whether a transaction password exists.
     */
    private UserInfo userInfo;
    /**
     * A new PayRequest is built on each tap of the pay button. onPasswordComplete adds the
     * password to it, so a wallet payment relies on that tap having happened first.
     */
    private PayRequest payRequest;
    private RelativeLayout layout_wallet;
    private ImageView img_dialog_product;
    private TextView tv_wallet_balance;
    private TextView tv_wallet;
    private TextView tv_dialog_price;
    private PopupWindow payWindow;
    private PasswordInputDialog mPWDDialog;

    /**
     * 1 is WeChat, 2 is Alipay and 3 is wallet. It is changed by the three choice rows in the pay
     * window and read when pay is tapped.
     */
    private int pay_type = 1;
    /**
     * Row last tapped in either list, and -1 before any tap. Callbacks and events that arrive
     * later read it, so a newer tap changes which row they affect.
     */
    private int adapter_position = -1;


    @Override
    public MyTransferPresenter initPresenter() {
        return new MyTransferPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_my_transfer);
        initView();
        initData();
        initListener();
        EventBus.getDefault().register(this);
    }

    /**
     * Fetches user info early so the wallet option can check for a transaction password without
     * waiting.
     */
    public void initView() {
        mPresenter.getUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPageNum1 = 1;
        mPageNum2 = 1;
        if (m.checkLogin(false)){
            mPresenter.getTransferList(2, mPageNum1,
                    10);
            mPresenter.getTransferList(1, mPageNum2,
                    10);
        }
        mPresenter.getAgentSomeOrdersCnt();
    }

    public void initListener() {
        // The page number is raised before the request, so the reply sees mPageNum1 > 1 and is
        // appended.
        adapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum1++;
                mPresenter.getTransferList(2, mPageNum1,
                        10);
            }
        }, fragment_sell.getRoot());
        // Records the row so that later EventBus updates can find it, then opens the seller detail
        // with the order id.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter_position = position;
                Intent intent = new Intent(m.mContext, SellerTranferDetailsActivity.class);
                intent.putExtra("tranfer_order_id", adapter1.getData().get(position).getOrderId());
                startActivity(intent);
            }
        });
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter_position = position;
                Intent intent = new Intent(m.mContext, BuyerTranferDetailsActivity.class);
                intent.putExtra("tranfer_order_id", adapter2.getData().get(position).getOrderId());
                startActivity(intent);
            }
        });
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum2++;
                mPresenter.getTransferList(1, mPageNum2,
                        10);
            }
        }, fragment_buy.getRoot());
        // Child views in the published list. Delete shows loading and passes the row position to
        // the presenter, and deleteTransferOrder later removes that position and hides loading.
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter_position = position;
                switch (view.getId()){
                    case R.id.tv_delete:
                        showLoading();
                        mPresenter.deleteTransferOrder(adapter1.getData().get(position).getOrderId(), position);
                        break;
                    case R.id.tv_to_order:
                        Intent intent = new Intent(m.mContext, OrderDetailActivity.class);
                        intent.putExtra("id", adapter1.getData().get(position).getOldOrderId());
                        startActivity(intent);
                        break;
                    case R.id.to_product_detail:

                        break;
                    // Revoke keeps the row. The presenter answers with revokeTransferOrder, which
                    // refreshes the row in place.
                    case R.id.cancel: {
                        TransferOrder order = (TransferOrder) adapter.getData().get(position);
                        mPresenter.revokeTransferOrder(order.getOrderId());
                        break;
                    }
                }
            }
        });
        // Child views in the bought list, including the pay entry point.
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter_position = position;
                switch (view.getId()){
                    // Captures the order's id, full amount and image before asking for the account
                    // balance, and showAccountBalance then opens the pay window with them. The
                    // image is prodUrl when orderType is "ENTOY" and worksUrl otherwise.
                    case R.id.pay:{
                        TransferOrder order = (TransferOrder) adapter.getData().get(position);
                        orderId = order.getOrderId();
                        dialog_price = order.getFullAmount();
                        if (order.getOrderType().equals("ENTOY")){
                            dialog_url = order.getProdUrl();
                        }else{
                            dialog_url = order.getWorksUrl();
                        }
                        mPresenter.getAccountBalance();
                        break;
                    }
                    case R.id.tv_to_order:
                        Intent intent = new Intent(m.mContext, OrderDetailActivity.class);
                        intent.putExtra("id", adapter2.getData().get(position).getOldOrderId());
                        startActivity(intent);
                        break;
                    case R.id.to_product_detail:

                        break;
                    // Cancel is answered by cancelTransferOrder, which removes the row from the
                    // bought list.
                    case R.id.cancel: {
                        TransferOrder order = (TransferOrder) adapter.getData().get(position);
                        mPresenter.cancelTransferOrder(order.getOrderId());
                        break;
                    }
                }
            }
        });
    }

    /**
     * Wires each adapter into its fragment and both fragments into the pager, titled published and
     * bought. An offscreen limit of 2 keeps both pages alive, so handleEmpty and the adapters can
     * update the hidden tab too.
     */
    public void initData() {
        fragment_sell = new RecyclerViewFragment();
        fragment_buy = new RecyclerViewFragment();

        transferOrders1 = new LinkedList<>();
        transferOrders2 = new LinkedList<>();
        adapter1 = new MyTransferAdapter(transferOrders1,1);
        adapter2 = new MyTransferAdapter(transferOrders2,2);
        fragment_sell.setAdapter(adapter1);
        fragment_buy.setAdapter(adapter2);

        mViewPager.setScanScroll(false);
        mViewPager.setOffscreenPageLimit(2);
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setTitles("我发布的", "我买入的");
        mPagerAdapter.setFragments(fragment_sell, fragment_buy);
        mViewPager.setAdapter(mPagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    /**
     * Back closes the screen, and the publish button opens the transfer-type choice screen.
     */
    @OnClick({R.id.img_back, R.id.iv_publish})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_publish:
                Intent intent = new Intent(m.mContext, ChoseTranferTypeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Toggles each tab's empty-state layout from its adapter's item count. For example, with 0
     * published rows and 3 bought rows, the first tab shows the no-order view and the second hides
     * it. It is called after every list change.
     */
    private void handleEmpty(){
        if (adapter1.getData()==null||adapter1.getData().size()==0){
            fragment_sell.setLayout_no(View.VISIBLE);
            fragment_sell.setLayout_no_Background(Color.parseColor("#F8F8F8"));
            fragment_sell.setTv_no("暂无订单",R.mipmap.no_order);
        }else{
            fragment_sell.setLayout_no(View.INVISIBLE);
        }
        if (adapter2.getData()==null||adapter2.getData().size()==0){
            fragment_buy.setLayout_no(View.VISIBLE);
            fragment_buy.setLayout_no_Background(Color.parseColor("#F8F8F8"));
            fragment_buy.setTv_no("暂无订单",R.mipmap.no_order);
        }else{
            fragment_buy.setLayout_no(View.INVISIBLE);
        }
    }

    @Override
    public void showTransferList(int type, List<TransferOrder> list) {
        switch (type){
            case 1:
                if (mPageNum2 == 1){
                    adapter2.setNewData(list);
                }else{
                    adapter2.addData(list);
                }
                break;
            case 2:
                if (mPageNum1 == 1){
                    adapter1.setNewData(list);
                }else{
                    adapter1.addData(list);
                }
                break;
        }
        handleEmpty();
    }

    @Override
    public void refreshTransferList(int type, List<TransferOrder> list) {
        switch (type){
            case 1:
                if (adapter2.getData().size()>adapter_position){
                    adapter2.setData(adapter_position, list.get(0));
                }
                break;
            case 2:
                if (adapter1.getData().size()>adapter_position){
                    adapter1.setData(adapter_position, list.get(0));
                }
                break;
        }
    }

    @Override
    public void showFailMsg(String failMsg) {
        m.showToast(failMsg);
    }

    @Override
    public void showLoadMoreEnd(int type) {
        switch (type){
            case 1:
                adapter2.loadMoreEnd();
                break;
            case 2:
                adapter1.loadMoreEnd();
                break;
        }
    }

    @Override
    public void showLoadMoreComplete(int type) {
        switch (type){
            case 1:
                adapter2.loadMoreComplete();
                break;
            case 2:
                adapter1.loadMoreComplete();
                break;
        }
    }

    @Override
    public void revokeTransferOrder() {
        mPresenter.refreshTransferList(2, adapter_position);
    }

    @Override
    public void cancelTransferOrder() {
        adapter2.remove(adapter_position);
        handleEmpty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the bottom pay sheet for the order captured by the pay tap, showing balance, price and
     * image.
     */
    public void showPayWindow(AccountBalance balance){
        // The view is built only when payWindow is null, which happens on first use and after each
        // success. pay_type returns to WeChat only here, so reopening an existing window keeps the
        // earlier choice.
        if (payWindow == null){
            pay_type = 1;
            View view = LayoutInflater.from(m.mContext)
                    .inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView img_dialog_close = (ImageView)view.findViewById(R.id.img_dialog_close);
            img_dialog_product = (ImageView)view.findViewById(R.id.img_dialog_product);
            TextView tv_pay = (TextView)view.findViewById(R.id.tv_pay);
            tv_wallet_balance = (TextView)view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = (TextView)view.findViewById(R.id.tv_wallet);
            tv_dialog_price = (TextView)view.findViewById(R.id.tv_dialog_price);
            FrameLayout layout_wx = (FrameLayout)view.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = (FrameLayout)view.findViewById(R.id.layout_alipay);
            layout_wallet = (RelativeLayout)view.findViewById(R.id.layout_wallet);
            final ImageView img_wx = (ImageView)view.findViewById(R.id.img_wx);
            final ImageView img_alipay = (ImageView)view.findViewById(R.id.img_alipay);
            final ImageView img_wallet = (ImageView)view.findViewById(R.id.img_wallet);

            // The three rows act as one radio group: the tapped row's icon is highlighted, the
            // other two are greyed, and pay_type is set.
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

            // Each tap builds a fresh request for this single order with soType "TRANSFER". WeChat
            // and Alipay go to the presenter, which answers through showWXPay or showAliPay.
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payRequest = new PayRequest();
                    List<String> ids = new LinkedList<>();
                    ids.add(orderId);
                    payRequest.setSoIds(ids);
                    payRequest.setSoType("TRANSFER");

                    switch (pay_type){
                        case 1:
                            mPresenter.toWXPay(payRequest);
                            break;
                        case 2:
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3: {
                            // With no user info yet, it requests it and returns without paying, so
                            // the user has to tap pay again after showUserInfo arrives.
                            if (userInfo == null){
                                mPresenter.getUserInfo();
                                return;
                            }
                            if (!userInfo.isHaveTransactionPassword()) {
                                Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                                startActivity(intent);
                            }else{
                                // The price is read back from the displayed text with any "¥"
                                // stripped. For example, "80.0" is shown in the dialog as 80.0.
                                showPasswordInputDialog(tv_dialog_price.getText().toString().replace("¥",""));
                            }
                            break;
                        }
                    }
                }
            });
            // The background drawable, focus and outside touch together let a tap outside the
            // sheet dismiss it. The dismiss listener then restores the window alpha.
            payWindow.setBackgroundDrawable(new BitmapDrawable());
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

        // Wallet availability is worked out again on every show. With a balance of 50.0 and a
        // price of 80.0, the wallet row is greyed and disabled, and if it was selected, a
        // simulated click on the WeChat row moves the highlight and sets pay_type to 1. A balance
        // of 80.0 against a price of 80.0 keeps it enabled.
        if (balance.getWithdrawalAmount()<dialog_price){
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
            if (pay_type == 3){
                payWindow.getContentView().findViewById(R.id.layout_wx).performClick();
            }
        }else{
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }

        // The texts and image are refreshed on every show, because the reused window may have been
        // built for an earlier order.
        tv_wallet_balance.setText("（余额：¥" + balance.getWithdrawalAmount() + "）");
        tv_dialog_price.setText(""+dialog_price);
        Glide.with(m.mContext).load(dialog_url).apply(MyApplication.getInstance().options).into(img_dialog_product);

        // Anchored to the bottom of the decor view, with the screen dimmed to 0.5 until the
        // dismiss listener resets it.
        payWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity)m.mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)m.mContext).getWindow().setAttributes(lp);
    }

    /**
     * Builds a new dialog on each call. The price is parsed from the string, so text that is not a
     * number throws NumberFormatException. With this activity as delegate, the entered password
     * reaches onPasswordComplete. The forget link opens password setup only once user info is
     * loaded.
     */
    public void showPasswordInputDialog(String dialog_price) {
        mPWDDialog = new PasswordInputDialog.Builder(m.mContext)
                .setPrice(new Double(dialog_price))
                .setType(1)
                .build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null){
                    return;
                }
                Intent intent = new Intent(m.mContext, SettingTransPwdActivity1.class);
                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                startActivity(intent);
            }
        });
    }


    /**
     * Tags Alipay result messages so handleMessage can pick them out.
     */
    private static final int SDK_PAY_FLAG = 2;

    /**
     * A Handler built without a Looper argument binds to the thread creating the activity, so
     * Alipay results come back to the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:{
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // A result that arrives with no open pay window is ignored.
                        if (payWindow == null){
                            return;
                        }
                        payWindow.dismiss();
                        m.showToast("付款成功");
                        // Clearing the field makes the next pay tap rebuild the sheet with WeChat
                        // selected again.
                        payWindow = null;
                        mPageNum2 = 1;
                        if (m.checkLogin(false)) {
                            mPresenter.getTransferList(1, mPageNum2, 10);
                        }
                        payFinish();
                    } else {
                        // The non-success statuses only show a toast. Any status not listed gets
                        // the generic error toast, and the window stays open.
                        if (TextUtils.equals(resultInfo, "4000")) {
                            m.showToast("支付失败");
                        } else if (TextUtils.equals(resultInfo, "6001")) {
                            m.showToast("取消支付");
                        } else if (TextUtils.equals(resultInfo, "8000")) {
                            m.showToast("支付结果确认中");
                        }else{
                            m.showToast("支付错误");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 waits until the Alipay flow ends, so it runs on a new thread. Its result map is posted
     * to handler for handling on the UI thread.
     */
    public void toAliPay(final String payInfo) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(MyTransferActivity.this);
                Map<String, String> result = aliPay.payV2(payInfo,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    /**
     * Registers the app id from the server response, copies the response fields into a PayReq and
     * sends it on a new thread. The return of sendReq is not used; this screen reacts to the
     * outcome only in onMessageEvent.
     */
    private void toWXPay(final WxpayResponse data) {
        final IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        api.registerApp(data.getAppId());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = data.getAppId();
                request.partnerId = data.getPartnerId();
                request.prepayId= data.getPrepayId();//预支付ID
                request.packageValue = data.getPackageValue();
                request.nonceStr= data.getNonceStr();
                request.timeStamp= data.getTimeStamp();
                request.sign= data.getSign();
                api.sendReq(request);
            }
        };
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void showBalancePay() {
        payWindow.dismiss();
        mPWDDialog.dismiss();
        payWindow = null;
        m.showToast("付款成功");
        mPageNum2 = 1;
        if (m.checkLogin(false)) {
            mPresenter.getTransferList(1, mPageNum2, 10);
        }
        payFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> eventBusBean) {
        if (eventBusBean == null){
            return;
        }
        // A payment success with no open pay window is ignored, just as in the Alipay handler.
        if (eventBusBean.getCode() == Constants.EVENT_WECHAT_PAY_MESSAGE){
            //支付成功
            if (payWindow == null){
                return;
            }
            m.showToast("付款成功");
            payWindow.dismiss();
            payWindow = null;
            mPageNum2 = 1;
            if (m.checkLogin(false)) {
                mPresenter.getTransferList(1, mPageNum2, 10);
            }
            payFinish();
        } else if (eventBusBean.getCode() == Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE){
            //支付失败
            m.showToast("支付失败");
        }else if (eventBusBean.getCode() == Constants.EVENT_TRANSFER_CANCEL_MESSAGE){
            // The row at adapter_position is removed from whichever tab is showing when the event
            // arrives.
            switch (mViewPager.getCurrentItem()){
                case 0:
                    adapter1.remove(adapter_position);
                    break;
                case 1:
                    adapter2.remove(adapter_position);
                    break;
            }
            handleEmpty();
        }else if (eventBusBean.getCode() == Constants.EVENT_TRANSFER_DELETE_MESSAGE){
            adapter2.remove(adapter_position);
            handleEmpty();
        }else if (eventBusBean.getCode() == Constants.EVENT_TRANSFER_REVOKE_MESSAGE){
            mPresenter.refreshTransferList(2, adapter_position);
        }else if (eventBusBean.getCode() == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS){
            // Marks the password as set, so the next wallet tap opens the password dialog instead
            // of the setup screen.
            userInfo.setHaveTransactionPassword(true);
        }
    }

    @Override
    public void onPasswordComplete(String password) {
        payRequest.setPassword(password);
        mPresenter.toBalancePay(payRequest);
    }

    @Override
    public void showPasswordError(int code) {
        if (code == ErrorCode.PASSWORD_ERROR){
            mPWDDialog.setPasswordError();
        }else{
            mPWDDialog.dismiss();
            m.showToast("余额不足");
        }
    }

    @Override
    public void showAliPay(String dataInfo) {
        toAliPay(dataInfo);
    }

    @Override
    public void showWXPay(WxpayResponse data) {
        toWXPay(data);
    }

    @Override
    public void showAccountBalance(AccountBalance balance) {
        showPayWindow(balance);
    }

    @Override
    public void showOrderCancel() {
        if (payWindow != null) {
            payWindow.dismiss();
            payWindow = null;
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }
        Intent intent = new Intent(m.mContext, TransferDetailActivity.class);
        TransferOrder order = null;
        switch (mViewPager.getCurrentItem()) {
            case 0:
                order = adapter1.getData().get(adapter_position);
                break;
            case 1:
                order = adapter2.getData().get(adapter_position);
                break;
        }
        intent.putExtra("transOrderId", order.getOrderId());
        startActivity(intent);
    }

    @Override
    public void deleteTransferOrder(int position) {
        hideLoading();
        adapter1.remove(position);
        handleEmpty();
    }

    @Override
    public void showAgentSomeOrdersCnt(AgentSomeOrdersCntRes agentSomeOrdersCntRes) {
        if (agentSomeOrdersCntRes.getTransferOrderCnt().getBuy()>0){
            mSlidingTabLayout.showMsg(1, agentSomeOrdersCntRes.getTransferOrderCnt().getBuy());
        }else{
            mSlidingTabLayout.hideMsg(1);
        }
    }

    /**
     * The extras mark the finish screen as a shown transfer payment, not an order payment, for
     * orderId.
     */
    private void payFinish(){
        Intent intent = new Intent(m.mContext, PayFinishActivity.class);
        intent.putExtra("isShow",true);
        intent.putExtra("id",orderId);
        intent.putExtra("isOrder",false);
        intent.putExtra("isTransfer",true);
        startActivity(intent);
    }
}

/*
 * Shows one tab of the user's reserve list, filtered by the "status" argument, and drives payment
 * of a reserve from that list. Pages of ten records come from the presenter into showListData,
 * which fills the list shared with the adapter. Single rows are re-fetched into showRefreshData
 * using handle_position, the last row the user acted on. Tapping pay on a KEEPING row first loads
 * the account balance, then opens a bottom popup where WeChat, Alipay or wallet is chosen; each
 * route's success path dismisses the popup, refreshes the row and opens the pay-finish screen.
 * WeChat results, deletions and pay timeouts arrive as EventBus events, and a one-second timer
 * redraws the list while no touch is in progress.
 */
package com.czt.android.gkdlm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.MyReserveActivity;
import com.czt.android.gkdlm.activity.OrderDetailActivity;
import com.czt.android.gkdlm.activity.PayFinishActivity;
import com.czt.android.gkdlm.activity.ReserveDetailActivity;
import com.czt.android.gkdlm.activity.SettingTransPwdActivity1;
import com.czt.android.gkdlm.activity.ShopMainActivity;
import com.czt.android.gkdlm.adapter.MyReserveAdapter;
import com.czt.android.gkdlm.alipay.PayResult;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.PageUserKeeps;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.bean.UserKeeps;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.presenter.ReserveListPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.ReserveListView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's view callback target and as the delegate that receives the
 * entered transaction password.
 */
public class ReserveListFragment extends BaseMvpFragment<ReserveListView,ReserveListPresenter>  implements ReserveListView,PasswordInputDialog.PasswordInputDelegate{

    @BindView(R.id.recycle) RecyclerView recyclerView;
    @BindView(R.id.layout_no) FrameLayout layout_no;
    @BindView(R.id.tv_no) TextView tv_no;

    private MyReserveAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; showListData mutates this same list, so the
     * adapter only reflects changes after a notify call.
     */
    private List<UserKeeps> userKeeps=new LinkedList<>();
    /**
     * Tab filter read from the fragment arguments and passed to every presenter request; "ALL",
     * "KEEPING" and "KEEP_SUCC" also decide whether the timer runs.
     */
    private String status;
    private TextView tv_dialog_price,tv_wallet_balance,tv_wallet;
    private RelativeLayout layout_wallet;
    private ImageView img_dialog_product;
    private LinearLayoutManager layoutManager;
    /**
     * Last page requested; 1 means only the first page is loaded, which makes onResume reload the
     * whole page instead of a single row.
     */
    private int pageNum=1;
    private PayRequest payRequest;
    private String orderId;
    private PopupWindow payWindow;
    /**
     * Amount and image of the reserve being paid, copied from the row when pay is tapped and shown
     * when the popup opens.
     */
    private double dialog_price;
    private String dialog_url;
    /**
     * Chosen payment route: 1 WeChat, 2 Alipay, 3 wallet balance, as set by the popup's option
     * clicks.
     */
    private int pay_type=1;
    private PasswordInputDialog mPWDDialog;
    private UserInfo userInfo;
    /**
     * True between a finger-down on a row and the next move, up or cancel; while true, the timer's
     * redraw is skipped.
     */
    private boolean isClick=false;
    /**
     * Adapter index of the row last clicked or refreshed; -1 means none, which stops onResume from
     * refreshing a single row.
     */
    private int handle_position=-1;
    /**
     * Row whose child view was last tapped; showOrderCancel opens its detail.
     */
    private UserKeeps keeps;
    /**
     * Record count reported by the last page load, decremented locally when a row leaves the
     * KEEPING tab so the header count stays in step.
     */
    private int total=0;

    @Override
    public ReserveListPresenter initPresenter() {
        return new ReserveListPresenter();
    }

    @Override
    protected void initView(View view) {
        // Throws if the fragment was created without arguments; a missing "status" gives null,
        // which matches none of the tab rules below.
        status=getArguments().getString("status");

        hideToolBar();
        layoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter=new MyReserveAdapter(userKeeps);
        recyclerView.setAdapter(adapter);

        // Paired with the unregister in onDestroy; between the two, onMessageEvent receives events
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_recycler_view,null);
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page index advances before the request so the result is appended, since
                // showListData clears the list only when pageNum is 1.
                pageNum++;
                mPresenter.getPagedKeepsByUser(pageNum,10,status);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so that onResume, on returning from the detail screen, can re-fetch
                // just this row once more than one page is loaded.
                handle_position=position;

                Intent intent=new Intent(baseData.mContext, ReserveDetailActivity.class);
                intent.putExtra("id",userKeeps.get(position).getId());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row read from the adapter's data, which is the same list as userKeeps.
                keeps= (UserKeeps) adapter.getData().get(position);
                handle_position=position;

                switch (view.getId()){
                    case R.id.tv_pay:
                        // Only a reserve still waiting for payment starts the pay flow; the
                        // balance request answers through showAccountBalance, which opens the
                        // popup. Any other status opens the linked order instead.
                        if("KEEPING".equals(keeps.getWebStatus())) {
                            dialog_price = keeps.getAmount();
                            dialog_url = keeps.getProdUrl();
                            // Used as the single id in the PayRequest and passed on to the
                            // pay-finish screen.
                            orderId = keeps.getId();

                            mPresenter.getAccountBalance();
                        }else{
                            Intent intent=new Intent(baseData.mContext, OrderDetailActivity.class);
                            intent.putExtra("id",keeps.getRefOrderId());
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_shopName:
                        Intent intent=new Intent(baseData.mContext,ShopMainActivity.class);
                        intent.putExtra("shop_id_tag",keeps.getShopGuid());
                        intent.putExtra("shop_name_tag",keeps.getShopName());
                        startActivity(intent);
                        break;
                }
            }
        });

        adapter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tracks whether a row is being pressed so the periodic redraw does not call
                // notifyDataSetChanged mid-touch; returning false leaves the event to normal click
                // handling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isClick=true;
                        Log.i("ContentValues", "Item: ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isClick=false;
                        Log.i("ContentValues", "Item: ACTION_CANCEL");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isClick=false;
                        break;
                    case MotionEvent.ACTION_UP:
                        isClick=false;
                        Log.i("ContentValues", "Item: ACTION_UP");
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before the super call updates the hint, so istrue says whether visibility
        // actually changed.
        boolean istrue=(isVisibleToUser!=getUserVisibleHint());
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment is resumed, its visibility changed and it is now visible;
        // a tab becoming visible restarts from page 1 with the loading indicator shown.
        if(isResumed()){
            if(istrue) {
                if (getUserVisibleHint()) {
                    ((MyReserveActivity)getActivity()).showLoading();
                    pageNum=1;
                    mPresenter.getPagedKeepsByUser(pageNum,10,status);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // With only the first page loaded the whole page is re-fetched; after paging, only the row
        // at handle_position is refreshed, so the loaded pages survive.
        if(pageNum==1){
            mPresenter.getPagedKeepsByUser(pageNum,10,status);
        }else{
            if(handle_position!=-1){
                mPresenter.refreshPagedKeepsByUser(handle_position,status);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    private Timer timer;

    /**
     * Created without a looper argument, so it binds to the thread that builds the fragment; the
     * timer (what 1) and the Alipay worker (what 2) both post here to reach the UI.
     */
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 is the timer tick: redraw all rows unless a touch is in progress.
            if(msg.what==1){
                if(!isClick){
                    adapter.notifyDataSetChanged();
                }
            }else if(msg.what==2){
                // msg.obj is the result map returned by PayTask.payV2 in toAliPay.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // A null popup means a success or cancel path already cleared it, so the
                    // refresh and pay-finish screen are not started again.
                    if(payWindow==null){
                        return;
                    }
                    payWindow.dismiss();
                    payWindow=null;
                    baseData.showToast("付款成功");
                    mPresenter.refreshPagedKeepsByUser(handle_position,status);
                    payFinish();
                } else {
                    // Other result codes only produce a toast (failed, cancelled, result still
                    // being confirmed, or a general payment error), and the popup stays open for
                    // another try.
                    if(TextUtils.equals(resultStatus, "4000")){
                        baseData.showToast("支付失败");
                    }else if(TextUtils.equals(resultStatus, "6001")){
                        baseData.showToast("取消支付");
                    }else if(TextUtils.equals(resultStatus, "8000")){
                        baseData.showToast("支付结果确认中");
                    }else{
                        baseData.showToast("支付错误");
                    }
                }
            }
        }
    };

    /**
     * Cancels any earlier timer first, so repeated page loads never leave two running. The task
     * fires after one second and then every second, hops to the UI thread and posts what 1 to the
     * handler; it does nothing once the fragment has no activity.
     */
    private void startTimer(){
        if(timer!=null){
            timer.cancel();
        }
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(getActivity()==null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg=new Message();
                        msg.what=1;

                        handler.sendMessage(msg);
                    }
                });
            }
        },1000,1000);
    }

    @Override
    public void showListData(PageUserKeeps pageUserKeeps) {
        ((MyReserveActivity)getActivity()).hideLoading();

        // Page 1 replaces the list and scrolls to the top; later pages are appended to what is
        // already loaded.
        if(pageNum==1){
            recyclerView.scrollToPosition(0);
            userKeeps.clear();
        }

        userKeeps.addAll(pageUserKeeps.getRecords());
        adapter.notifyDataSetChanged();

        // The server total is kept for showRefreshData, which decrements it when a row leaves this
        // tab; the activity header shows it per status.
        total=pageUserKeeps.getTotal();
        ((MyReserveActivity)getActivity()).setTop(status,pageUserKeeps.getTotal());

        // Only these tabs get the periodic redraw; other statuses stay static.
        if("ALL".equals(status)||"KEEPING".equals(status)|| "KEEP_SUCC".equals(status)){
            startTimer();
        }

        handleEmpty();
    }

    @Override
    public void showRefreshData(PageUserKeeps pageUserKeeps) {
        // In the KEEPING tab, a refresh that returns no record, or a record whose id differs from
        // the row at handle_position, means that reserve has left this status. The row is removed
        // and the count drops by one. Example: with total 5, a paid row coming back as a different
        // record is removed and the header shows 4.
        if("KEEPING".equals(status)&&adapter.getData().size()>handle_position&&(pageUserKeeps.getRecords()==null||pageUserKeeps.getRecords().size()==0||
                !TextUtils.equals(adapter.getData().get(handle_position).getId(),pageUserKeeps.getRecords().get(0).getId()))){
            adapter.remove(handle_position);
            total--;
            ((MyReserveActivity)getActivity()).setTop(status,total);

            handleEmpty();
        }else{
            // Otherwise the first returned record replaces the row in place, provided the position
            // is still inside the adapter's data.
            if(pageUserKeeps.getRecords()!=null&& pageUserKeeps.getRecords().size()>0&&adapter.getData().size()>handle_position){
                adapter.setData(handle_position,pageUserKeeps.getRecords().get(0));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the repeating task so no more redraw messages are posted after destroy.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the placeholder with the no-orders text and icon when the adapter holds no rows.
     * Otherwise it is hidden with INVISIBLE, so it still takes layout space.
     */
    private void handleEmpty() {
        if(adapter.getData()==null||adapter.getData().size()==0){
            layout_no.setVisibility(View.VISIBLE);
            layout_no.setBackgroundColor(Color.parseColor("#f8f8f8"));

            tv_no.setText("暂无订单");

            Drawable  drawable= MyApplication.getInstance().getResources().getDrawable(R.mipmap.no_order);
            // Compound drawables need explicit bounds; the minimum size is used, and the drawable
            // is placed above the text.
            drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_no.setCompoundDrawables(null,drawable,null,null);
        }else{
            layout_no.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showFailMsg(String msg) {
        baseData.showToast(msg);
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter no more pages exist, ending load-more.
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        // Ends the current load-more indicator while still allowing further pages.
        adapter.loadMoreComplete();
    }

    /**
     * The popup and its listeners are built only while payWindow is null. Success and cancel paths
     * set it to null, so the next pay tap builds a fresh one with pay_type back at 1. The close
     * button keeps the instance, so a reopened popup keeps the last chosen route. The balance
     * check, price, balance text and image are refreshed on every call.
     */
    public void showPayWindow(final AccountBalance accountBalance) {
        if(payWindow==null) {
            pay_type = 1;
            View inflate = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            ImageView img_dialog_close = (ImageView) inflate.findViewById(R.id.img_dialog_close);
            img_dialog_product = (ImageView) inflate.findViewById(R.id.img_dialog_product);
            TextView tv_pay = (TextView) inflate.findViewById(R.id.tv_pay);
            tv_wallet_balance = (TextView) inflate.findViewById(R.id.tv_wallet_balance);
            tv_wallet = (TextView) inflate.findViewById(R.id.tv_wallet);
            tv_dialog_price = (TextView) inflate.findViewById(R.id.tv_dialog_price);

            FrameLayout layout_wx = (FrameLayout) inflate.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = (FrameLayout) inflate.findViewById(R.id.layout_alipay);
            layout_wallet = (RelativeLayout) inflate.findViewById(R.id.layout_wallet);

            final ImageView img_wx = (ImageView) inflate.findViewById(R.id.img_wx);
            final ImageView img_alipay = (ImageView) inflate.findViewById(R.id.img_alipay);
            final ImageView img_wallet = (ImageView) inflate.findViewById(R.id.img_wallet);

            // Each option turns its own icon cyan and the other two grey, then records its route
            // in pay_type.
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
                    // A new request is built on each tap with the single order id and type
                    // RESERVE; for the wallet route, onPasswordComplete later adds the password to
                    // this same object.
                    payRequest=new PayRequest();
                    List<String> soIds=new LinkedList<>();
                    soIds.add(orderId);
                    payRequest.setSoIds(soIds);
                    payRequest.setSoType("RESERVE");

                    switch (pay_type) {
                        case 1:
                            mPresenter.toWXPay(payRequest);
                            break;
                        case 2:
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3:
                            // Without user info the tap only requests it; showUserInfo stores the
                            // result, and the user must tap pay again.
                            if(userInfo==null){
                                mPresenter.getUserInfo();
                                return;
                            }

                            // The amount for the password dialog comes from the displayed price
                            // with the currency sign removed; e.g. dialog_price 80.0 shows "80.0",
                            // which parses back to 80.0. Users without a transaction password are
                            // sent to set one first.
                            if (userInfo.isHaveTransactionPassword()) {
                                showPasswordInputDialog(tv_dialog_price.getText().toString().replace("¥",""));
                            } else {
                                Intent intent1 = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                                intent1.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));

                                startActivity(intent1);
                            }
                            break;
                    }
                }
            });

            // With a background drawable, focusable and outside-touchable set, a tap outside or
            // the back key dismisses the popup, and the dismiss listener then restores full window
            // opacity.
            payWindow.setBackgroundDrawable(new BitmapDrawable());
            payWindow.setFocusable(true);
            payWindow.setOutsideTouchable(true);
            payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

            //cancel
            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payWindow.dismiss();
                }
            });
        }

        // The wallet option is disabled when the withdrawable balance is below the price. Example:
        // balance 50.0 and price 80.0 grey it out, and if the wallet was selected, a simulated
        // click switches the choice back to WeChat.
        if(accountBalance.getWithdrawalAmount()<dialog_price){
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
            if(pay_type==3){
                payWindow.getContentView().findViewById(R.id.layout_wx).performClick();
            }
        }else{
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }

        tv_dialog_price.setText(dialog_price+"");
        tv_wallet_balance.setText("（余额：¥"+accountBalance.getWithdrawalAmount()+"）");
        Glide.with(baseData.mContext).load(dialog_url).apply(MyApplication.getInstance().options).into(img_dialog_product);
        // Shown at the bottom of the activity's decor view while the rest of the window is dimmed
        // to half opacity.
        payWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * 设置窗口透明度，alpha=1：完全不透明，alpha=0：完全透明
     */
    public void setBackgroundAlpha(float alpha){
        // Casts baseData.mContext to Activity, so that context must be one; the change applies to
        // the whole activity window.
        WindowManager.LayoutParams lp=((Activity)baseData.mContext).getWindow().getAttributes();
        lp.alpha=alpha;
        ((Activity)baseData.mContext).getWindow().setAttributes(lp);
    }

    /**
     * Builds a new dialog on each call with the given amount, type 1 and this fragment as
     * delegate; new Double throws if the string is not a number. The forget link opens the
     * set-password screen only when user info is loaded.
     */
    public void showPasswordInputDialog(String s) {
        mPWDDialog = new PasswordInputDialog.Builder(baseData.mContext)
                .setPrice(new Double(s))
                .setType(1)
                .build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userInfo==null){
                    return;
                }

                Intent intent1 = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                intent1.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));

                startActivity(intent1);
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread; the result
     * map is posted as what 2 to the handler, which reads the status on the UI thread.
     */
    public void toAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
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

    /**
     * Registers the app id from the server response, then sends the signed request from a new
     * thread. No result is returned here; the outcome arrives later as an EventBus WeChat pay
     * event in onMessageEvent.
     */
    private void toWXPay(final WxpayResponse data) {
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        wxapi.registerApp(data.getAppId());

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
                wxapi.sendReq(request);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Stored for the wallet route and the set-password screens, which receive it as JSON.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo=userInfo;
    }

    /**
     * Called after the presenter's wallet payment succeeds. It closes both the popup and the
     * password dialog and clears payWindow so the next pay tap rebuilds it, then refreshes the
     * paid row and opens the pay-finish screen.
     */
    @Override
    public void showBalancePay() {
        payWindow.dismiss();
        mPWDDialog.dismiss();
        payWindow=null;
        baseData.showToast("付款成功");
        mPresenter.refreshPagedKeepsByUser(handle_position,status);
        payFinish();
    }

    /**
     * Delivered on the main thread, so the list and views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> event){
        if(event==null){
            return;
        }

        // WeChat success runs the same steps as the Alipay and wallet success paths and, as in the
        // Alipay path, is ignored when payWindow is null.
        if(event.getCode()==Constants.EVENT_WECHAT_PAY_MESSAGE){
            if(payWindow==null){
                return;
            }
            baseData.showToast("付款成功");
            payWindow.dismiss();
            payWindow=null;
            mPresenter.refreshPagedKeepsByUser(handle_position,status);
            payFinish();
        }else if(event.getCode()==Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE){
            baseData.showToast("支付失败");
        } else if (event.getCode()==Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {/** 首次设置了交易密码 **/
            // Updates the cached flag so the next wallet tap shows the password dialog instead of
            // the set-password screen.
            if(userInfo!=null){
                userInfo.setHaveTransactionPassword(true);
            }
        } else if(event.getCode()==Constants.EVENT_RESERVE_DELETE_MESSAGE){
            // Removes the first row whose id equals the deleted guid and clears handle_position,
            // since the indices after it have shifted.
            String guid= (String) event.getObject();
            for(int i=0;i<adapter.getData().size();i++){
                if(adapter.getData().get(i).getId().equals(guid)){
                    adapter.remove(i);
                    handle_position=-1;

                    handleEmpty();
                    return;
                }
            }
        }else if(event.getCode()==Constants.EVENT_PAY_TIMER_OUT){
            // Only tabs that can hold the timed-out reserve refresh. After a 500 ms delay, the row
            // index carried in the event becomes handle_position and that row is re-fetched; in
            // the KEEPING tab this removes it if its status changed.
            if("ALL".equals(status)||"KEEPING".equals(status)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handle_position=(int)event.getObject();
                        mPresenter.refreshPagedKeepsByUser(handle_position,status);
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onPasswordComplete(String password) {
        // Uses the payRequest built by the pay tap that opened this dialog.
        showLoading();

        payRequest.setPassword(password);

        mPresenter.toBalancePay(payRequest);
    }

    @Override
    public void showPasswordError(int code) {
        // A wrong password keeps the dialog open and marks the error; any other code closes it and
        // reports insufficient balance.
        if (code==ErrorCode.PASSWORD_ERROR) {
            mPWDDialog.setPasswordError();
        } else {
            mPWDDialog.dismiss();
            baseData.showToast("余额不足");
        }
    }

    @Override
    public void showAliPay(String data) {
        toAliPay(data);
    }

    @Override
    public void showWXPay(WxpayResponse data) {
        toWXPay(data);
    }

    /**
     * Second step of the pay tap: the balance decides whether the wallet option is enabled in the
     * popup.
     */
    @Override
    public void showAccountBalance(AccountBalance accountBalance) {
        showPayWindow(accountBalance);
    }

    /**
     * Opens the finish screen for orderId as a reserve (isOrder false) with isShow set.
     */
    private void payFinish() {
        Intent intent = new Intent(baseData.mContext, PayFinishActivity.class);
        intent.putExtra("isShow",true);
        intent.putExtra("id", orderId);
        intent.putExtra("isOrder",false);

        startActivity(intent);
    }

    /**
     * Closes whichever pay UI is open, then opens the detail of keeps, the row whose child view
     * was last tapped.
     */
    @Override
    public void showOrderCancel() {
        if (payWindow != null) {
            payWindow.dismiss();
            payWindow = null;
        }

        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }

        Intent intent=new Intent(baseData.mContext, ReserveDetailActivity.class);
        intent.putExtra("id",keeps.getId());
        startActivity(intent);
    }
}

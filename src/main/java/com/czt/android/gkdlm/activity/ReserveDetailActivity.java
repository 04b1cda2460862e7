/*
 * Shows one reservation, identified by the "id" intent extra. It lets the user cancel or delete
 * the reservation and pay its reservation amount. The presenter loads the record through
 * getOneKeepsInfo, and showKeepsInfo redraws every status-dependent view from it, starting a
 * CountTimer whose onTick writes the remaining time into two labels. Tapping the cyan bottom
 * button while the status is KEEPING requests the account balance, which opens a bottom pay popup
 * offering WeChat, Alipay or wallet payment. Successful payments reload the record and open
 * PayFinishActivity. Alipay results return through a Handler, and WeChat results and
 * password-setting notices arrive through EventBus.
 */
package com.czt.android.gkdlm.activity;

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
import android.view.ViewGroup;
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
import com.czt.android.gkdlm.bean.KeepsInfo;
import com.czt.android.gkdlm.bean.PayInfo;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ReserveDetailPresenter;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.ReserveDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for ReserveDetailPresenter, as the listener of its own CountTimer, and as the
 * delegate that receives the finished password from PasswordInputDialog.
 */
public class ReserveDetailActivity extends BaseMvpActivity<ReserveDetailView,ReserveDetailPresenter> implements ReserveDetailView,
        CounTtimerListener, PasswordInputDialog.PasswordInputDelegate {
    @Override
    public ReserveDetailPresenter initPresenter() {
        return new ReserveDetailPresenter();
    }

    /**
     * Reservation id taken from the intent. Every presenter call on this screen and the clipboard
     * copy use it, and onNewIntent replaces it.
     */
    private String id;
    /**
     * Only one timer exists at a time. The two starters create one only when this field is null,
     * and showKeepsInfo, onFinish and onDestroy cancel and clear it.
     */
    private CountTimer countTimer;
    /**
     * Parses the server time strings in startCountTimer and startEndTimer. A string that does not
     * match this pattern throws ParseException, which is caught and leaves the parsed time at 0.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @Override
    protected CharSequence getCustomeTitle() {
        return "预留详情";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData so the first request carries the id.
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_reserve_detail);
        initView();
        initData();
        initListener();
        // Registers for the pay and password events handled in onMessageEvent; onDestroy
        // unregisters again.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // The loading indicator is hidden by showKeepsInfo or showFailMsg. If it is dismissed
        // before any record arrives, loadingDismiss closes the screen.
        showLoading();
        mPresenter.getOneKeepsInfo(id);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this instance for another reservation: the id is swapped and the record reloaded,
        // and showKeepsInfo then resets the views and the timer.
        super.onNewIntent(intent);
        showLoading();
        id = intent.getStringExtra("id");
        mPresenter.getOneKeepsInfo(id);
    }

    @OnClick({R.id.tv_bottom_cyan,R.id.tv_bottom_cancel,R.id.img_expand1,R.id.img_expand2,R.id.order_number,R.id.to_shop,R.id.to_product_detail})
    public void onClickBt(View v){
        switch(v.getId()){
            case R.id.to_product_detail:
                if(keepsInfo==null){
                    return;
                }
                // Product and shop navigation pass the guids from the loaded reservation.
                Intent intent = new Intent(baseData.mContext,ProdDetailActivity.class);
                intent.putExtra("prodid",keepsInfo.getUserKeeps().getProdGuid());
                startActivity(intent);
                break;
            case R.id.to_shop:
                if(keepsInfo==null){
                    return;
                }
                intent = new Intent(baseData.mContext,ShopMainActivity.class);
                intent.putExtra("shop_id_tag", keepsInfo.getUserKeeps().getShopGuid());
                intent.putExtra("shop_name_tag", keepsInfo.getUserKeeps().getShopName());
                startActivity(intent);
                break;
            case R.id.tv_bottom_cancel:
                if(keepsInfo==null){
                    return;
                }
                // A failed reservation can only be deleted; any other status offers cancellation.
                // Both paths ask for confirmation in the shared delete window and dismiss it after
                // sending the request.
                if("KEEP_FAIL".equals(keepsInfo.getUserKeeps().getWebStatus())){
                    showDeleteWindow("确定删除预留单吗？", "删除后会找不到了哦～", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.deleteOneKeep(id);
                            deleteWindow.dismiss();
                        }
                    });
                }else{
                    showDeleteWindow("确定取消预留吗？", "取消后可能抢不到了哦～", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.cancelKeep(id);
                            deleteWindow.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_bottom_cyan:
                if(keepsInfo==null){
                    return;
                }
                // Only a KEEPING reservation is paid from here. Fetching the balance leads to
                // showAccountBalance and then the pay popup. In other statuses the button opens
                // the linked sub-order if there is one, and otherwise does nothing.
                if("KEEPING".equals(keepsInfo.getUserKeeps().getWebStatus())){
                    mPresenter.getAccountBalance();
                }else{
                    if(keepsInfo.getRefSubOrder()!=null){
                        intent = new Intent(baseData.mContext,OrderDetailActivity.class);
                        intent.putExtra("id",keepsInfo.getRefSubOrder().getOrderId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.order_number:
                // Copies the intent id, not the text shown in order_number.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", id);
                cmb.setPrimaryClip(clipData);
                baseData.showToast("复制成功");
                break;
            case R.id.img_expand1:
                // Each arrow toggles its progress panel between shown and hidden and flips its own
                // icon to match.
                if(layout_progress1.getVisibility()==View.VISIBLE){
                    img_expand1.setImageResource(R.mipmap.detail_expand_down);
                    layout_progress1.setVisibility(View.GONE);
                }else {
                    img_expand1.setImageResource(R.mipmap.detail_expand_up);
                    layout_progress1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_expand2:

                if(layout_progress2.getVisibility()==View.VISIBLE){
                    img_expand2.setImageResource(R.mipmap.detail_expand_down);
                    layout_progress2.setVisibility(View.GONE);
                }else {
                    img_expand2.setImageResource(R.mipmap.detail_expand_up);
                    layout_progress2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @BindView(R.id.tv_yuliu)
    TextView tv_yuliu;
    @BindView(R.id.tv_yuliu_amount)
    TextView tv_yuliu_amount;
    @BindView(R.id.tv_yuding)
    TextView tv_yuding;
    @BindView(R.id.tv_yuding_amount)
    TextView tv_yuding_amount;
    @BindView(R.id.layout_progress1)
    LinearLayout layout_progress1;
    @BindView(R.id.layout_progress2)
    LinearLayout layout_progress2;
    @BindView(R.id.img_expand1)
    ImageView img_expand1;
    @BindView(R.id.img_expand2)
    ImageView img_expand2;
    @BindView(R.id.circle1)
    View circle1;
    @BindView(R.id.circle2)
    View circle2;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.pay_number)
    TextView pay_number;
    @BindView(R.id.pay_amount)
    TextView pay_amount;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.pay_time)
    TextView pay_time;
    @BindView(R.id.pay_type)
    TextView tv_pay_type;
    @BindView(R.id.top_time)
    TextView top_time;
    @BindView(R.id.bottom_time)
    TextView bottom_time;
    @BindView(R.id.tv_top_status)
    TextView tv_top_status;
    @BindView(R.id.tv_top_tip)
    TextView tv_top_tip;
    @BindView(R.id.layout_yuliu)
    LinearLayout layout_yuliu;
    @BindView(R.id.tv_bottom_cyan)
    TextView tv_bottom_cyan;
    @BindView(R.id.tv_bottom_cancel)
    TextView tv_bottom_cancel;
    @BindView(R.id.img_product)
    ImageView img_product;
    @BindView(R.id.tv_product_title)
    TextView tv_product_title;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_product_amount)
    TextView tv_product_amount;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_yuding_time)
    TextView tv_yuding_time;
    @BindView(R.id.tv_yuding_time_)
    TextView tv_yuding_time_;
    @BindView(R.id.layout_refund)
    LinearLayout layout_refund;
    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;

    /**
     * Filled by showUserInfo. It stays null until the first wallet payment tap requests it.
     */
    private UserInfo userInfo;
    /**
     * The sub-order pay row added to layout_progress2. It is kept so the next showKeepsInfo can
     * remove it before adding a new one.
     */
    private View subOrderProgressView;
    /**
     * Puts the shared views back to their default colours, icons and visibility before each status
     * branch runs. This matters because the same views are reused when the record is reloaded
     * after onNewIntent, a payment or a timer expiry.
     */
    private void initViewStatus(){
        tv_yuliu_amount.setTextColor(Color.parseColor("#666666"));
        tv_yuding_amount.setTextColor(Color.parseColor("#666666"));
        tv_yuliu.setTextColor(Color.parseColor("#F85590"));
        tv_yuding.setTextColor(Color.parseColor("#F85590"));
        img_expand1.setVisibility(View.VISIBLE);
        img_expand2.setVisibility(View.INVISIBLE);
        layout_progress2.setVisibility(View.GONE);
        layout_bottom.setVisibility(View.VISIBLE);
        circle1.setBackgroundResource(R.drawable.shape_cyan_circle);
        circle2.setBackgroundResource(R.drawable.shape_cyan_circle);
    }

    @Override
    public void showKeepsInfo(KeepsInfo _keepsInfo) {
        // Stored first because the click handlers, setPayInfo, addProgress and onTick all read
        // this field.
        this.keepsInfo = _keepsInfo;
        initViewStatus();
        hideLoading();
        // Stops any running countdown so the branch below starts a fresh one; the starters only
        // create a timer when the field is null.
        if(countTimer!=null){
            countTimer.cancel();
            countTimer = null;
            bottom_time.setVisibility(View.INVISIBLE);
            top_time.setVisibility(View.INVISIBLE);
        }
        // KEEPING means the reservation amount is still unpaid. Cancel stays visible, and the
        // countdown runs for one hour from the creation time.
        if("KEEPING".equals(_keepsInfo.getUserKeeps().getWebStatus())){
            tv_top_status.setText("预留中，待付预留保证金");
            tv_top_tip.setText("预留单已提交，请尽快完成支付，超时订单将自动取消");
            tv_bottom_cancel.setVisibility(View.VISIBLE);
            tv_bottom_cyan.setText("支付预留金");
            tv_yuding.setTextColor(Color.parseColor("#666666"));
            layout_progress2.setVisibility(View.VISIBLE);
            img_expand1.setVisibility(View.GONE);
            img_expand2.setVisibility(View.GONE);
            circle1.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            if(_keepsInfo.getAgentProduct()!=null){
                if(TextUtils.isEmpty(_keepsInfo.getAgentProduct().getBookStartTime())){
                    tv_yuding_time.setText("待定");
                }else if(!TextUtils.isEmpty(_keepsInfo.getAgentProduct().getBookStartTime())){
                    tv_yuding_time.setText(""+_keepsInfo.getAgentProduct().getBookStartTime());
                }
            }
            tv_yuliu_amount.setText("待支付¥"+FormatUtil.getDecimalFormat(2).format(_keepsInfo.getUserKeeps().getAmount()));
            tv_yuliu_amount.setTextColor(Color.parseColor("#F85590"));
            // The outstanding deposit is (depositPrice - keepPrice) × quantity. For deposit 100,
            // keep 20 and quantity 2, this shows 待支付¥ followed by 160 formatted by
            // getDecimalFormat(2). A depositPrice of 0 or less shows 待定 instead.
            if(_keepsInfo.getUserKeeps().getDepositPrice()>0){
                tv_yuding_amount.setText("待支付¥"+FormatUtil.getDecimalFormat(2).format((_keepsInfo.getUserKeeps().getDepositPrice() - _keepsInfo.getUserKeeps().getKeepPrice())* _keepsInfo.getUserKeeps().getQuantity()));
            }else{
                tv_yuding_amount.setText("待定");
            }
            startCountTimer(_keepsInfo.getUserKeeps().getCreateAt());
        }else if("KEEP_SUCC_TO_PAY".equals(_keepsInfo.getUserKeeps().getWebStatus())){
            tv_top_status.setText("预留成功，待付定金");
            tv_top_tip.setText("订单已提交，请尽快完成支付，超时订单将自动取消");
            tv_bottom_cancel.setVisibility(View.INVISIBLE);
            layout_progress2.setVisibility(View.VISIBLE);
            circle2.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            if(_keepsInfo.getAgentProduct()!=null){
                if(TextUtils.isEmpty(_keepsInfo.getAgentProduct().getBookStartTime())){
                    tv_yuding_time.setText("待定");
                }else if(!TextUtils.isEmpty(_keepsInfo.getAgentProduct().getBookStartTime())){
                    tv_yuding_time.setText(""+_keepsInfo.getAgentProduct().getBookStartTime());
                }
                startCountTimer(_keepsInfo.getAgentProduct().getBookStartTime());
            }
            tv_bottom_cyan.setText("支付定金");
            tv_bottom_cyan.setVisibility(View.VISIBLE);
            tv_yuliu_amount.setText("已支付¥"+FormatUtil.getDecimalFormat(2).format(_keepsInfo.getUserKeeps().getAmount()));
            if(_keepsInfo.getUserKeeps().getDepositPrice()>0){
                tv_yuding_amount.setText("待支付¥"+FormatUtil.getDecimalFormat(2).format((_keepsInfo.getUserKeeps().getDepositPrice() - _keepsInfo.getUserKeeps().getKeepPrice())* _keepsInfo.getUserKeeps().getQuantity()));
            }else{
                tv_yuding_amount.setText("待定");
            }
            circle2.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            tv_yuding_amount.setTextColor(Color.parseColor("#F85590"));
        }else if("KEEP_SUCC_PENGDING_ORDER".equals(_keepsInfo.getUserKeeps().getWebStatus())){
            tv_top_status.setText("预留成功，等待开定");
            tv_top_tip.setText("请在开定后1小时内完成剩余定金支付，超时订单将自动取消。");

            tv_yuding_amount.setTextColor(Color.parseColor("#F85590"));
            circle2.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            layout_progress2.setVisibility(View.VISIBLE);
            circle2.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            if(_keepsInfo.getAgentProduct()!=null){
                if(TextUtils.isEmpty(_keepsInfo.getAgentProduct().getBookStartTime())){
                    tv_yuding_time.setText("待定");
                }else if(!TextUtils.isEmpty(_keepsInfo.getAgentProduct().getBookStartTime())){
                    tv_yuding_time.setText(""+_keepsInfo.getAgentProduct().getBookStartTime());
                }
                startEndTimer(_keepsInfo.getAgentProduct().getBookStartTime());
            }
            tv_bottom_cyan.setVisibility(View.GONE);
            tv_bottom_cancel.setVisibility(View.VISIBLE);
            tv_yuliu_amount.setText("已支付¥"+FormatUtil.getDecimalFormat(2).format(_keepsInfo.getUserKeeps().getAmount()));
            if(_keepsInfo.getUserKeeps().getDepositPrice()>0){
                tv_yuding_amount.setText("待支付¥"+FormatUtil.getDecimalFormat(2).format((_keepsInfo.getUserKeeps().getDepositPrice() - _keepsInfo.getUserKeeps().getKeepPrice())* _keepsInfo.getUserKeeps().getQuantity()));
            }else{
                tv_yuding_amount.setText("待定");
            }
        }else if("KEEP_SUCC".equals(_keepsInfo.getUserKeeps().getWebStatus())
                ||"KEEP_SUCC_HAD_PAY".equals(_keepsInfo.getUserKeeps().getWebStatus())
                ){
            tv_top_status.setText("预留成功");
            tv_top_tip.setText("已完成预定");
            tv_yuliu_amount.setText("已支付¥"+FormatUtil.getDecimalFormat(2).format(_keepsInfo.getUserKeeps().getAmount()));
            tv_yuding_amount.setText("已支付¥"+FormatUtil.getDecimalFormat(2).format((_keepsInfo.getUserKeeps().getDepositPrice()-_keepsInfo.getUserKeeps().getKeepPrice())* _keepsInfo.getUserKeeps().getQuantity()));
            tv_yuding_amount.setTextColor(Color.parseColor("#F85590"));
            circle2.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
        }else if("KEEP_FAIL".equals(_keepsInfo.getUserKeeps().getWebStatus())){
            tv_top_status.setText("预留失败");
            tv_top_tip.setText(_keepsInfo.getUserKeeps().getRemark());
            tv_bottom_cancel.setVisibility(View.VISIBLE);
            tv_yuliu_amount.setText("已取消");
            tv_yuding_amount.setText("已取消");
            img_expand1.setVisibility(View.GONE);
            img_expand2.setVisibility(View.GONE);
            tv_bottom_cancel.setText("删除订单");
            tv_bottom_cyan.setVisibility(View.GONE);
            tv_yuliu.setTextColor(Color.parseColor("#666666"));
            tv_yuding.setTextColor(Color.parseColor("#666666"));
        }
        // A status matched by none of the branches keeps only the defaults from initViewStatus.
        // The product block below is filled for every status.
        if(_keepsInfo.getUserKeeps().getProdPrice()>0){
            tv_product_price.setText("¥"+FormatUtil.getDecimalFormat(2).format(_keepsInfo.getUserKeeps().getProdPrice()));
        }else{
            tv_product_price.setText("待定");
        }
        tv_product_title.setText(_keepsInfo.getUserKeeps().getTitle());
        tv_product_amount.setText("X "+_keepsInfo.getUserKeeps().getQuantity());
        tv_shopName.setText(_keepsInfo.getUserKeeps().getShopName());
        order_number.setText(_keepsInfo.getUserKeeps().getId());
        tv_order_time.setText(_keepsInfo.getUserKeeps().getCreateAt());
        Glide.with(baseData.mContext).load(_keepsInfo.getUserKeeps().getProdUrl()).into(img_product);
        // Removing the previous row stops repeated loads from stacking duplicate rows in
        // layout_progress2.
        if(subOrderProgressView!=null){
            layout_progress2.removeView(subOrderProgressView);
            subOrderProgressView = null;
        }
        // When a sub-order has a pay record, its pay row replaces the booking time labels, and the
        // panel starts collapsed behind the second arrow.
        if(_keepsInfo.getRefSubOrder()!=null&&_keepsInfo.getRefSubOrder().getPayInfo()!=null){
            tv_yuding_time.setVisibility(View.GONE);
            tv_yuding_time_.setVisibility(View.GONE);
            View view =  addProgress(_keepsInfo.getRefSubOrder().getPayInfo());
            subOrderProgressView = view;
            layout_progress2.addView(view);
            img_expand2.setVisibility(View.VISIBLE);
            img_expand2.setImageResource(R.mipmap.detail_expand_down);
            layout_progress2.setVisibility(View.GONE);
            // A PAID sub-order overwrites the deposit line with the paid amount, whatever the
            // status branch wrote.
            if("PAID".equals(_keepsInfo.getRefSubOrder().getPayInfo().getStatus())){
                tv_yuding_amount.setText("已支付¥"+FormatUtil.getDecimalFormat(2).format((_keepsInfo.getUserKeeps().getDepositPrice()-_keepsInfo.getUserKeeps().getKeepPrice())* _keepsInfo.getUserKeeps().getQuantity()));
            }
        }
        if(_keepsInfo.getUserKeeps().getPayInfo()!=null){
            layout_yuliu.setVisibility(View.VISIBLE);
            img_expand1.setVisibility(View.VISIBLE);
            // setPayInfo shows layout_progress1, but the lines after this block collapse it again.
            // The panel therefore opens only when the first arrow is tapped.
            setPayInfo();
            if("PAID".equals(_keepsInfo.getUserKeeps().getPayInfo().getStatus())){
                tv_yuliu_amount.setText("已支付¥"+FormatUtil.getDecimalFormat(2).format(_keepsInfo.getUserKeeps().getAmount()));
            }
        }
        img_expand1.setImageResource(R.mipmap.detail_expand_down);
        layout_progress1.setVisibility(View.GONE);
        // Any nonzero refund shows the refund row and hides the whole bottom button bar.
        if(_keepsInfo.getUserKeeps().getRefund()!=0){
            layout_refund.setVisibility(View.VISIBLE);
            tv_refund_amount.setText("¥"+FormatUtil.getDecimalFormat(2).format(_keepsInfo.getUserKeeps().getRefund()));
            layout_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the first progress panel from the reservation's own pay record. keepsInfo and its
     * payInfo must be non-null, which showKeepsInfo checks before calling. Any pay way other than
     * ALI_PAY or WX_PAY is shown as balance payment.
     */
    private void setPayInfo(){
        layout_progress1.setVisibility(View.VISIBLE);
        pay_number.setText(""+ keepsInfo.getUserKeeps().getPayInfo().getId());
        pay_amount.setText("¥"+ FormatUtil.getDecimalFormat(2).format(keepsInfo.getUserKeeps().getPayInfo().getAmount()));
        order_time.setText(keepsInfo.getUserKeeps().getCreateAt());
        pay_time.setText(keepsInfo.getUserKeeps().getPayInfo().getCreateAt());
        if("ALI_PAY".equals(keepsInfo.getUserKeeps().getPayInfo().getPayWay())){
            tv_pay_type.setText("支付宝支付");
        }else if("WX_PAY".equals(keepsInfo.getUserKeeps().getPayInfo().getPayWay())){
            tv_pay_type.setText("微信支付");
        }else{
            tv_pay_type.setText("余额支付");
        }
    }

    /**
     * Builds one pay row for the sub-order from the progress layout. The amount is not taken from
     * payInfo but computed from the reservation as (depositPrice - keepPrice) × quantity. Both the
     * order time and the pay time show the pay record's creation time.
     */
    private View addProgress(PayInfo payInfo){
        View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.adapter_order_detail_progress,null);
        TextView pay_number = (TextView) view.findViewById(R.id.pay_number);
        TextView pay_amount = (TextView) view.findViewById(R.id.pay_amount);
        TextView order_time = (TextView) view.findViewById(R.id.order_time);
        TextView pay_time = (TextView) view.findViewById(R.id.pay_time);
        TextView tv_pay_type = (TextView) view.findViewById(R.id.pay_type);
        pay_number.setText(""+payInfo.getId());
        pay_amount.setText("¥"+ FormatUtil.getDecimalFormat(2).format((keepsInfo.getUserKeeps().getDepositPrice()-keepsInfo.getUserKeeps().getKeepPrice())* keepsInfo.getUserKeeps().getQuantity()));
        order_time.setText(payInfo.getCreateAt());
        pay_time.setText(payInfo.getCreateAt());

        if("ALI_PAY".equals(payInfo.getPayWay())){
            tv_pay_type.setText("支付宝支付");
        }else if("WX_PAY".equals(payInfo.getPayWay())){
            tv_pay_type.setText("微信支付");
        }else{
            tv_pay_type.setText("余额支付");
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick from writing to the views of a destroyed screen.
        if(countTimer!=null){
            countTimer.cancel();
            countTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the payment result screen with isShow set. Every successful payment path calls this.
     */
    private void payFinish(){
        Intent intent = new Intent(baseData.mContext,PayFinishActivity.class);
        intent.putExtra("isShow",true);
        startActivity(intent);
    }

    @Override
    public void showFailMsg(String msg) {
        // Dismisses both pay dialogs if they exist, then reloads so the screen reflects the server
        // state after the failure.
        hideLoading();
        baseData.showToast(msg);
        if(payWindow!=null){
            payWindow.dismiss();
        }
        if(mPWDDialog!=null){
            mPWDDialog.dismiss();
        }
        mPresenter.getOneKeepsInfo(id);
    }

    private void initView() {
    }
    private void initListener() {
    }
    private KeepsInfo keepsInfo;
    @Override
    public void cancelKeep() {
        baseData.showToast("取消成功");
        finish();
    }

    @Override
    public void loadingDismiss() {
        super.loadingDismiss();
        // When loading ends without any record having arrived there is nothing to show, so the
        // screen closes.
        if(keepsInfo==null)
            finish();
    }

    @Override
    public void deleteOneKeep() {
        baseData.showToast("删除成功");
        // Posts the deleted id on EventBus before finishing, so subscribers holding this
        // reservation can react.
        EventBus.getDefault().post(new EventMessageBean<String>(null,Constants.EVENT_RESERVE_DELETE_MESSAGE,id));
        finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Picks the level of detail from the size of the remainder. 90,061,000 ms (1 day, 1 h, 1
        // min, 1 s) shows 1天1小时; 3,725,000 ms shows 1小时2分; 125,000 ms shows 2分5秒. keepsInfo is
        // non-null here because timers start only from showKeepsInfo.
        String prefix = "";
        // The pending-order countdown targets the book start time, so it gets a different prefix
        // from the payment-deadline countdowns.
        if("KEEP_SUCC_PENGDING_ORDER".equals(keepsInfo.getUserKeeps().getWebStatus())){
            prefix = "距离开定：";
        }else{
            prefix = "剩余：";
        }
        if(millisUntilFinished>=1000*60*60*24){
            bottom_time.setText(prefix+(millisUntilFinished / 1000 / 60 / 60 / 24) + "天" + (millisUntilFinished / 1000 / 60 / 60 % 24) + "小时");
            top_time.setText(prefix+(millisUntilFinished / 1000 / 60 / 60 / 24) + "天" + (millisUntilFinished / 1000 / 60 / 60 % 24) + "小时");
        }else if(millisUntilFinished>=1000*60*60){
            bottom_time.setText(prefix+(millisUntilFinished / 1000 / 60 / 60 % 24) + "小时" + (millisUntilFinished / 1000 / 60 % 60) + "分");
            top_time.setText(prefix+(millisUntilFinished / 1000 / 60 / 60 % 24) + "小时" + (millisUntilFinished / 1000 / 60 % 60) + "分");
        }else{
            bottom_time.setText(prefix+(millisUntilFinished / 1000 / 60 % 60) + "分" + (millisUntilFinished / 1000 % 60) + "秒");
            top_time.setText(prefix+(millisUntilFinished / 1000 / 60 % 60) + "分" + (millisUntilFinished / 1000 % 60) + "秒");
        }
    }

    @Override
    public void onFinish() {
        bottom_time.setText("0分0秒");
        top_time.setText("0分0秒");
        // Waits one second, then reloads. Setting isRefresh makes both timer starters return at
        // once from then on, so no later record starts a new countdown in this activity instance.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getOneKeepsInfo(id);
                isRefresh = true;
                if(countTimer!=null){
                    countTimer.cancel();
                    countTimer = null;
                }
            }
        },1000);
    }

    /**
     * Set only by onFinish and never cleared in this class.
     */
    private boolean isRefresh = false;

    /**
     * Counts down to endTime, measured against the device clock plus the application's disSystime.
     * It does nothing once isRefresh is set. An empty endTime shows 待定 in the top label without
     * starting a timer.
     */
    public void startEndTimer(String endTime){
        long endTimeL = 0;
        if(isRefresh){
            return;
        }
        bottom_time.setVisibility(View.VISIBLE);
        top_time.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(endTime)){
            bottom_time.setText("");
            top_time.setText("待定");
            return;
        }
        try {
            Date y = sdf.parse(endTime);
            endTimeL = y.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(countTimer==null){
            // The duration is endTime - (now + disSystime), ticking every 1000 ms. For an end two
            // hours ahead of the corrected clock, it is 7,200,000 ms.
            countTimer = new CountTimer(endTimeL-(System.currentTimeMillis()+ MyApplication.getInstance().disSystime),1000);
            countTimer.setListener(this);
        }
        countTimer.start();
    }

    /**
     * 从startTime起倒计时一小时，已超过一小时则不计时
     */
    public void startCountTimer(String startTime){
        // Stays 0 if parsing fails; 0 fails the check below, so no timer starts.
        long startTimeL = 0;
        if(isRefresh){
            return;
        }
        if(TextUtils.isEmpty(startTime)){
            bottom_time.setText("");
            top_time.setText("待定");
            return;
        }
        try {
            Date y = sdf.parse(startTime);
            startTimeL = y.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Runs only while startTime is later than one hour before the corrected now. With start
        // 10:00:00 and corrected now 10:20:00, the timer gets 10:00 + 1 h - 10:20 = 2,400,000 ms.
        // A start of 09:00:00 starts nothing and leaves the time labels' visibility unchanged.
        if(startTimeL>System.currentTimeMillis()+ MyApplication.getInstance().disSystime - 1000*60*60){
            top_time.setVisibility(View.VISIBLE);
            bottom_time.setVisibility(View.VISIBLE);
            if(countTimer==null){
                countTimer = new CountTimer(startTimeL+1000*60*60-(System.currentTimeMillis()+ MyApplication.getInstance().disSystime),1000);
                countTimer.setListener(this);
            }
            countTimer.start();
        }
    }

    /**
     * Popup views that every showPayWindow call updates, so they are kept after the popup is first
     * built.
     */
    private TextView tv_wallet_balance;
    private RelativeLayout layout_wallet;
    private TextView tv_wallet;
    private TextView tv_dialog_price;
    /**
     * Built on each pay tap. onPasswordComplete adds the password to this same request for balance
     * payment.
     */
    private PayRequest payRequest;
    private PopupWindow payWindow;
    /**
     * Builds the bottom pay popup once and reuses it afterwards. Each call refreshes the wallet
     * balance, whether the wallet can be chosen, and the price, then shows the popup over the
     * dimmed window.
     */
    public void showPayWindow(final AccountBalance accountBalance){
        if(payWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = (ImageView) view.findViewById(R.id.img_dialog_close);
            final ImageView img_dialog_product = (ImageView) view.findViewById(R.id.img_dialog_product);
            TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);
            tv_wallet_balance = (TextView) view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = (TextView) view.findViewById(R.id.tv_wallet);
            tv_dialog_price = (TextView) view.findViewById(R.id.tv_dialog_price);
            FrameLayout layout_wx = (FrameLayout) view.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = (FrameLayout) view.findViewById(R.id.layout_alipay);
            layout_wallet = (RelativeLayout) view.findViewById(R.id.layout_wallet);
            final ImageView img_wx = (ImageView) view.findViewById(R.id.img_wx);
            final ImageView img_alipay = (ImageView) view.findViewById(R.id.img_alipay);
            final ImageView img_wallet = (ImageView) view.findViewById(R.id.img_wallet);
            Glide.with(baseData.mContext).load(keepsInfo.getUserKeeps().getProdUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
            // Each option highlights its own icon and greys the other two. pay_type keeps the last
            // choice across openings because the popup is reused.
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
                    // Every payment sends this reservation's id alone, with type RESERVE.
                    payRequest = new PayRequest();
                    List<String> ids = new LinkedList<String>();
                    ids.add(""+keepsInfo.getUserKeeps().getId());
                    payRequest.setSoIds(ids);
                    payRequest.setSoType("RESERVE");
                    switch (pay_type) {
                        case 1://微信支付
                            mPresenter.toWXPay(payRequest);

                            break;
                        case 2://支付宝支付
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3://余额支付
                            // Without user info, the tap only requests it; the user must tap again
                            // after showUserInfo has stored it.
                            if(userInfo==null){
                                mPresenter.getUserInfo();
                                return;
                            }
                            if(userInfo.isHaveTransactionPassword()){
                                // The dialog price comes from tv_dialog_price. Removing ¥ leaves
                                // the plain number written at the end of showPayWindow unchanged.
                                showPasswordInputDialog(tv_dialog_price.getText().toString().replace("¥",""));
                            }else{
                                // Without a transaction password, the user is sent to set one. The
                                // success event later sets the flag on userInfo in onMessageEvent.
                                Intent intent = new Intent(baseData.mContext,SettingTransPwdActivity1.class);
                                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
            // A background drawable together with focusable and outside-touchable lets touches
            // outside the popup dismiss it. The dismiss listener then restores the window alpha
            // dimmed below.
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
                public void onClick(View view) {
                    payWindow.dismiss();
                }
            });
        }
        // The wallet row is disabled when the withdrawable balance is below the amount. For
        // balance 50 and amount 80 it turns grey and ignores taps; at exactly 80 it stays enabled.
        if(accountBalance.getWithdrawalAmount()<keepsInfo.getUserKeeps().getAmount()) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
        }else{
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }
        tv_wallet_balance.setText("（余额：¥"+accountBalance.getWithdrawalAmount()+"）");
        tv_dialog_price.setText(""+keepsInfo.getUserKeeps().getAmount());
        // Shown at the bottom of the decor view, while setBackgroundAlpha(0.5f) dims the activity
        // until the popup is dismissed.
        payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void setBackgroundAlpha(float v) {
        // Changes the alpha of the window of baseData.mContext, which must be an Activity for the
        // cast to hold.
        WindowManager.LayoutParams lp = ((Activity) baseData.mContext).getWindow().getAttributes();
        lp.alpha = v;
        ((Activity) baseData.mContext).getWindow().setAttributes(lp);
    }

    /**
     * 1 is WeChat, 2 Alipay and 3 wallet, matching the switch in the pay button handler; it starts
     * at WeChat.
     */
    private int pay_type = 1;
    private PasswordInputDialog mPWDDialog;

    public void showPasswordInputDialog(String price){//支付密码弹框
        // A new dialog is built on each call and replaces the previous reference. The delegate set
        // below receives the entered password in onPasswordComplete.
        mPWDDialog = new PasswordInputDialog.Builder(baseData.mContext)
                .setPrice(new Double(price))
                .setType(1)
                .build();
        mPWDDialog.show();
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the user to SettingTransPwdActivity1 needs the loaded user info, so the
                // tap does nothing before it arrives.
                if(userInfo==null)
                    return;
                Intent intent = new Intent(baseData.mContext,SettingTransPwdActivity1.class);
                intent.putExtra("userInfo",GsonUtil.gson.toJson(userInfo));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showAliPay(String data) {
        toAliPay(data);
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
    public void showUserInfo(UserInfo _userInfo) {
        userInfo = _userInfo;
    }

    @Override
    public void showBalancePay() {
        // Reached after a password entry started from the pay popup, so both the popup and the
        // password dialog have been created.
        payWindow.dismiss();
        mPWDDialog.dismiss();
        baseData.showToast("付款成功");
        mPresenter.getOneKeepsInfo(id);
        payFinish();
    }

    @Override
    public void onPasswordComplete(String password) {//支付密码输入完成
        showLoading();
        // Attaches the password to the request built by the last pay tap and sends it for balance
        // payment.
        payRequest.setPassword(password);
        mPresenter.toBalancePay(payRequest);
    }

    @Override
    public void showPasswordError(int code) {
        // A wrong password keeps the dialog open and marks the error. Any other code closes the
        // dialog and reports an insufficient balance.
        if(code== ErrorCode.PASSWORD_ERROR) {
            mPWDDialog.setPasswordError();
        }else{
            mPWDDialog.dismiss();
            baseData.showToast("余额不足");
        }
    }

    public void toAliPay(final String data) {//支付宝支付
        // Runs the Alipay payV2 call on a new thread. The result map goes to handler, which
        // processes it on the thread that created handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ReserveDetailActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(data, true);
                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialisation, so it is tied to the looper of the thread constructing
     * the activity. It maps the Alipay resultStatus to a toast; only 9000 closes the popup,
     * reloads and opens the finish screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult result = new PayResult((Map<String, String>) msg.obj);
            if ("9000".equals(result.getResultStatus())) {//支付成功
                // If the pay popup was never created, a success result is ignored.
                if(payWindow==null)
                    return;
                payWindow.dismiss();
                baseData.showToast("付款成功");
                mPresenter.getOneKeepsInfo(id);
                payFinish();
            } else if ("4000".equals(result.getResultStatus())) {
                baseData.showToast("支付失败");
            } else if ("6001".equals(result.getResultStatus())) {
                baseData.showToast("取消支付");
            } else if ("8000".equals(result.getResultStatus())) {
                baseData.showToast("支付结果确认中");
            }else {
                baseData.showToast( "支付错误");
            }
        }
    };

    private void toWXPay(final WxpayResponse data) {//微信支付
        // Registers the app id from the server response with the WeChat API and sends the PayReq
        // on a new thread. This method does not wait for the outcome; onMessageEvent reacts to the
        // WeChat success and failure event codes.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
        // 将应用注册到微信
        msgApi.registerApp(data.getAppId());

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq request = new PayReq();
                //应用ID
                request.appId = data.getAppId();
                //商户id
                request.partnerId = data.getPartnerId();
                //预支付交易会话ID
                request.prepayId= data.getPrepayId();
                //扩展字段
                request.packageValue = data.getPackageValue();
                //随机字符串
                request.nonceStr= data.getNonceStr();
                //时间戳
                request.timeStamp= data.getTimeStamp();
                //签名
                request.sign= data.getSign();
                msgApi.sendReq(request);//发送请求，去请求微信客户端支付
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Runs on the main thread for each EventMessageBean posted while this activity is registered.
     * A WeChat success is ignored unless the pay popup exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> messageEvent) {//支付结果及交易密码设置通知
        if (messageEvent == null)
            return;
        if(messageEvent.getCode()==Constants.EVENT_WECHAT_PAY_MESSAGE){
            if(payWindow==null)
                return;
            baseData.showToast("付款成功");
            payWindow.dismiss();
            mPresenter.getOneKeepsInfo(id);
            payFinish();
        }else if(messageEvent.getCode()==Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE){
            baseData.showToast("支付失败");
        }else if(messageEvent.getCode()==Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS){
            // Marks the password as set, so the next wallet pay tap opens the password dialog
            // instead of the setup screen.
            userInfo.setHaveTransactionPassword(true);
        }
    }

}

/*
 * Shows one product's detail page and runs every step of buying it. initView asks the presenter
 * for the product, its recommendations and the user's data. The presenter answers through the
 * ProdDetailView callbacks: showProdDetail fills the page and calls switchBottomStatus, which
 * picks the bottom price, button text, stock label and countdown from the product's state string.
 * The loaded product (prodDetail), the chosen version index (prod_version) and the flag
 * gridUnSelect are read throughout the click handlers and dialogs, so those handlers depend on
 * showProdDetail having run first. Purchases pass through lazily built popup windows and confirm
 * screens; the createOrder or createKeep callback then fetches the balance and opens
 * showPayWindow, where WeChat, Alipay or wallet payment ends in payFinish. The same screen also
 * drives an image carousel timer, a sale-stage countdown, favourites, discussion and buy-record
 * summaries, customer-service chat and several share targets.
 */
package com.czt.android.gkdlm.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.BuyRecordAdapter;
import com.czt.android.gkdlm.adapter.DialogReserveAdapter;
import com.czt.android.gkdlm.adapter.ImagePagerAdapter;
import com.czt.android.gkdlm.adapter.ShowDetailAdapater;
import com.czt.android.gkdlm.alipay.PayResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.CreateKeepResponse;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.OrderConsolidatedVo;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.ProdRecommend;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.CircleImageView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.widget.ShareImageView;
import com.czt.android.gkdlm.widget.ShareView;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.tauth.Tencent;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import butterknife.OnClick;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.adapter.DialogAmountAdapter;
import com.czt.android.gkdlm.adapter.ProdDetailGridAdapter;
import com.czt.android.gkdlm.adapter.ProdPresentationAdapter;
import com.czt.android.gkdlm.adapter.StoreProductAdapter;
import com.czt.android.gkdlm.adapter.WorkDetailGridAdapter;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.bean.DiscussEvaluateRes;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.IPInfo;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.OrdersReceiptInfo;
import com.czt.android.gkdlm.bean.Presentation;
import com.czt.android.gkdlm.bean.ProdListInfo;
import com.czt.android.gkdlm.bean.RefImgInfo;
import com.czt.android.gkdlm.bean.UserFavoriteVo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.entity.Event;
import com.czt.android.gkdlm.entity.EventType;
import com.czt.android.gkdlm.pickerimage.utils.BitmapUtil;
import com.czt.android.gkdlm.utils.BitmapUtils;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves three roles at once: the presenter's view (the show... callbacks), the delegate that
 * receives the entered wallet password (onPasswordComplete), and the listener for CountTimer ticks
 * (onTick, onFinish). All three kinds of callback change the same fields and views declared below.
 */
public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView,ProdDetailPresenter> implements ProdDetailView, PasswordInputDialog.PasswordInputDelegate , CounTtimerListener {
    @BindView(R.id.to_prototyper)
    FrameLayout to_prototyper;//查看原画
    @BindView(R.id.tv_prototyper)
    TextView tv_prototyper;//查看原画
    @BindView(R.id.view_prototyper_line)
    View view_prototyper_line;//查看原画底部线

    @BindView(R.id.to_worksSeries)
    FrameLayout to_worksSeries;//作品系列
    @BindView(R.id.tv_worksSeries_name)
    TextView tv_worksSeries_name;//作品系列名称
    @BindView(R.id.view_worksSeries_line)
    View view_worksSeries_line;//作品系列底部线

    /**
     * Horizontal version picker. showProdDetail gives it a different adapter class depending on
     * whether there are more than two versions.
     */
    @BindView(R.id.version_gridView)
    RecyclerView version_gridView;
    @BindView(R.id.layout_installationVideo)
    LinearLayout layout_installationVideo;
    @BindView(R.id.layout_time)
    LinearLayout layout_time;
    /**
     * Frame around the image pager. initView resizes it to a square whose side equals the screen
     * width.
     */
    @BindView(R.id.layout_viewpager)
    FrameLayout layout_viewpager;
    @BindView(R.id.product_viewpager)
    ViewPager viewPager;
    /**
     * Shows "current/total" for the pager. The page listener in initListener keeps it in step, and
     * it is reset to "1/n" whenever a new adapter is put on the pager.
     */
    @BindView(R.id.tv_viewpager_indicator)
    TextView viewpager_indicator;

    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_prodNum)
    TextView tv_prodNum;
    @BindView(R.id.product_title)
    TextView product_title;
    @BindView(R.id.tv_product_price_)
    TextView tv_product_price_;
    @BindView(R.id.tv_product_price_head)
    TextView tv_product_price_head;
    @BindView(R.id.tv_top_price)
    TextView tv_top_price;
    @BindView(R.id.tv_top_price_head)
    TextView tv_top_price_head;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.img_collection)
    ImageView img_collection;
    @BindView(R.id.img_goods_icon)
    ImageView img_goods_icon;
    @BindView(R.id.img_store_icon)
    ImageView img_store_icon;
    @BindView(R.id.tv_bookStartTime)
    TextView tv_bookStartTime;
    @BindView(R.id.tv_bookEndTime)
    TextView tv_bookEndTime;
    @BindView(R.id.tv_paymentStartTime)
    TextView tv_paymentStartTime;
    @BindView(R.id.tv_shippingTime)
    TextView tv_shippingTime;

    @BindView(R.id.discuss_img_avatar)
    CircleImageView discuss_img_avatar;
    @BindView(R.id.discuss_user_name)
    TextView discuss_user_name;
    @BindView(R.id.discuss_layout_num)
    LinearLayout discuss_layout_num;
    @BindView(R.id.discuss_tv_content)
    TextView discuss_tv_content;

    @BindView(R.id.bottom_weight_re)
    RelativeLayout bottom_weight_re;
    @BindView(R.id.bottom_weight_linear)
    LinearLayout bottom_weight_linear;
    /**
     * Bottom buy bar. switchBottomStatus hides it when the sale state is anything but SALEING and
     * shows tv_shelf in its place.
     */
    @BindView(R.id.layout_bottom_buy)
    LinearLayout layout_bottom_buy;
    /**
     * Low-stock label ("only n left"). The stock-tracking branches of switchBottomStatus set it
     * for 1 to 10 remaining units.
     */
    @BindView(R.id.tv_bottom_amount)
    TextView tv_bottom_amount;
    @BindView(R.id.tv_bottom_tip)
    TextView tv_bottom_tip;
    @BindView(R.id.tv_bottom_price)
    TextView tv_bottom_price;
    @BindView(R.id.tv_bottom_price_)
    TextView tv_bottom_price_;
    /**
     * Main action button. Its text, background and enabled flag come from switchBottomStatus,
     * showSubOrderList and payFinish; a tap is routed by product state in onClickBt.
     */
    @BindView(R.id.tv_bottom_btn)
    TextView tv_bottom_btn;

    /**
     * Commission share entry. initViewStatus hides it. switchBottomStatus shows it for a version
     * whose brokerage amount is positive and whose open flag is "1", and showProdDetail shows it
     * for multi-version products whose first version is open.
     */
    @BindView(R.id.layout_brokerage)
    LinearLayout layout_brokerage;
    @BindView(R.id.tv_brokerage)
    TextView tv_brokerage;
    @BindView(R.id.tv_brokerage_share)
    TextView tv_brokerage_share;

    /**
     * Together with the next two labels and view_time_circle1..3, this forms a three-step stage
     * line. initViewStatus greys every step, and switchBottomStatus colours the one matching
     * RESERVE, INTERCEPTION or SUPPLEMENT.
     */
    @BindView(R.id.tv_time_interception)
    TextView tv_time_interception;
    @BindView(R.id.tv_time_yuding)
    TextView tv_time_yuding;
    @BindView(R.id.tv_time_supplement)
    TextView tv_time_supplement;
    /**
     * Off-shelf notice, shown when the sale state is not SALEING.
     */
    @BindView(R.id.tv_shelf)
    TextView tv_shelf;
    @BindView(R.id.tv_sale_out)
    TextView tv_sale_out;

    /**
     * Loads the installation video page. showProdDetail loads it only when the product has an
     * installation video URL; otherwise the whole section is hidden.
     */
    @BindView(R.id.my_webview)
    WebView my_webview;

    /**
     * Its scroll position cross-fades between the two headers; see initListener.
     */
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.layout_top)
    LinearLayout layout_top;

    /**
     * Header shown after the page is scrolled. Its alpha grows with the scroll distance until the
     * distance passes the height of layout_top.
     */
    @BindView(R.id.layout_top1)
    LinearLayout layout_top1;

    @BindView(R.id.tv_workRoom_name)
    TextView tv_workRoom_name;//工作室名称

    /**
     * Holds the overlapping avatars of users who favourited the product. showFavoriteUserList
     * rebuilds it.
     */
    @BindView(R.id.re_collection)
    RelativeLayout re_collection;//收藏

    @BindView(R.id.iv_kefu)
    ImageView iv_kefu;

    @BindView(R.id.tv_ip_name)
    TextView tv_ip_name;

    @BindView(R.id.tv_collectNum)
    TextView tv_collectNum;
    @BindView(R.id.store_product_recycle)
    RecyclerView store_product_recycle;

    //评论
    @BindView(R.id.tv_discuss_num)
    TextView tv_discuss_num;
    /**
     * Card showing the newest discussion entry. Tapping it opens the full discussion list, but
     * only while the product is on sale.
     */
    @BindView(R.id.re_discuss)
    RelativeLayout re_discuss;
    /**
     * Empty-discussion prompt for products on sale. layout_no_discuss1 is the prompt used for
     * products that are off sale.
     */
    @BindView(R.id.layout_no_discuss)
    RelativeLayout layout_no_discuss;

    @BindView(R.id.tv_discuss_num1)
    TextView tv_discuss_num1;
    /**
     * Countdown strip. startCountTimer shows it when an end time is given; several sold-out or
     * in-stock states hide it again.
     */
    @BindView(R.id.layout_top_timer)
    LinearLayout layout_top_timer;
    @BindView(R.id.tv_top_timer)
    TextView tv_top_timer;
    /**
     * Combines the stage tip with the remaining time. onTick and onFinish rebuild it on every
     * update.
     */
    @BindView(R.id.tv_top_timer1)
    TextView tv_top_timer1;
    @BindView(R.id.tv_top_timer_tip)
    TextView tv_top_timer_tip;

    /**
     * Presentation blocks of the product. Tapping an image block opens a full-screen preview of
     * all image blocks.
     */
    @BindView(R.id.recycle_presentation)
    RecyclerView recycle_presentation;
    @BindView(R.id.tv_discuss_num2)
    TextView tv_discuss_num2;
    @BindView(R.id.tv_discuss_num3)
    TextView tv_discuss_num3;
    @BindView(R.id.layout_no_discuss1)
    RelativeLayout layout_no_discuss1;

    @BindView(R.id.tv_add_discuss)
    TextView tv_add_discuss;

    /**
     * Stage-date text. It is hidden for EXIT_GOODS products, which have no booking stages.
     */
    @BindView(R.id.layout_tv_time)
    TextView layout_tv_time;
    @BindView(R.id.view_time_circle1)
    View view_time_circle1;
    @BindView(R.id.view_time_circle2)
    View view_time_circle2;
    @BindView(R.id.view_time_circle3)
    View view_time_circle3;

    /**
     * Version section header. It is hidden when the product has a single version.
     */
    @BindView(R.id.layout_versionInfoVoList)
    FrameLayout layout_versionInfoVoList;
    @BindView(R.id.tv_show_all_versionInfoVoList)
    TextView tv_show_all_versionInfoVoList;
    @BindView(R.id.tv_versionInfoVoList_num)
    TextView tv_versionInfoVoList_num;

    //购买记录
    @BindView(R.id.layout_to_buy_record)
    LinearLayout layout_to_buy_record;
    @BindView(R.id.view_to_buy_record)
    View view_to_buy_record;
    @BindView(R.id.tv_buy_record1)
    TextView tv_buy_record1;
    @BindView(R.id.recycle_buy_record)
    RecyclerView recycle_buy_record;
    /**
     * Shows "n people transferred" from showTransferList. Tapping it opens the buy-record screen
     * with isTransfer set.
     */
    @BindView(R.id.tv_buy_record2)
    TextView tv_buy_record2;

    /**
     * The one active sale-stage countdown. startCountTimer cancels any previous instance before
     * replacing it; showProdDetail and onFinish cancel it and set it to null, and onDestroy stops
     * it.
     */
    private CountTimer countTimer;

    /**
     * Self-pickup badge. showProdDetail shows it when the product's delivery ways include MENTION.
     */
    @BindView(R.id.tv_ziti)
    TextView tv_ziti;
    @BindView(R.id.view_ziti)
    View view_ziti;

    /**
     * Consolidated order returned by showSubOrderList. Its already-paid amount is read when a
     * single supplement order is confirmed and when the supplement dialog is built.
     */
    private OrderConsolidatedVo orderConsolidatedVo;
    /**
     * Time of the last accepted favourite tap. Taps within 500 ms of it are ignored; for example,
     * a second tap 300 ms later does nothing.
     */
    private long lastClick;
    /**
     * Each window is built on its first show and reused afterwards. orderPopupWindow is set back
     * to null after an order is created or an order error arrives, so the next show builds it
     * again with fresh views.
     */
    private PopupWindow detailWindow,shareWindow,sharePosterWindow,payWindow,shareNewPop,orderPopupWindow;
    /**
     * Shared by showReserveWindow and showGoodsWindow. Both build it only when it is null, so
     * whichever runs first inflates the layout and wires the listeners that later calls of either
     * method reuse.
     */
    private PopupWindow popupWindow;
    /**
     * Parses the sale-stage end times, which must be in "yyyy-MM-dd HH:mm:ss" form, for
     * startCountTimer.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One pager adapter per version, in the same order as getVersionInfoVoList. showProdDetail
     * rebuilds the list, and switchVersion picks the entry at prod_version.
     */
    private List<ImagePagerAdapter> pagerAdapters = new LinkedList<>();
    /**
     * Drives the carousel. Every 4000 ms it moves the pager one page forward, wrapping back to the
     * first page.
     */
    private Timer timer;

    /**
     * Delivery address used by the order dialogs. It is filled from the user's default address in
     * showAddressList or from the address picker's result, and cleared when an order dialog is
     * reset.
     */
    private UserAddress userAddress;
    private ProdDetail prodDetail;
    private ProdRecommend prodRecommend;
    private UserInfo userInfo;
    /**
     * Index of the version picked in the grid. It stays 0 until the user taps a version and is
     * kept across reloads.
     */
    private int prod_version = 0;
    private RecyclerView recycle_version;
    private ImageView iv_add_bg;
    /**
     * gridUnSelect is true while a multi-version product has no picked version; in that state the
     * pager shows the attachments and stock is summed over all versions. isSeller comes from the
     * intent and makes most actions return early.
     */
    private boolean gridUnSelect,isSeller;
    /**
     * Either a ProdDetailGridAdapter (more than two versions) or a WorkDetailGridAdapter. Every
     * cast elsewhere repeats the same version-count test to choose the type.
     */
    private BaseQuickAdapter gridAdapter;
    private PasswordInputDialog mPWDDialog;
    private ProdDetialResponse prodDetialResponse;

    //订单信息
    private int dialog_version = 0,dialog_amount = 1;
    private PayRequest payRequest;
    /**
     * prodid is replaced by the intent extra in initView. pay_type is 1 for WeChat, 2 for Alipay
     * and 3 for wallet balance, as set by the pay window's rows and read by the switch in its pay
     * button.
     */
    private int prodid = 40,pay_type = 1;
    private double pay_price = 0.00;
    /**
     * Highest brokerage amount across versions, computed in showProdDetail. The share views show
     * it as the top subsidy while no version is picked.
     */
    private double mHighBrokeragePrice;
    /**
     * Pre-order amounts returned by showSomeAmount, one for express delivery (EXPRESS) and one for
     * self-pickup (MENTION). They replace the displayed totals once the matching delivery way is
     * chosen.
     */
    private SomeAmountBeforeOrder mKuaiDiAmount,mZitiAmount;
    private ImageView img_dialog_product,pay_dialog_product;
    private TextView tv_dialog_price,tv_dialog_inventory,tv_number,tv_material,tv_size,tv_version_name,
            tv_scale,dialog_to_address,dialog_address_name,dialog_address_phone,dialog_tv_address,dialog_tv_tip,
            tv_wallet_balance, tv_detail_price,tv_expressPay,tv_total_price,tv_ziti_tip,tv_buy_tip,tv_price_tip,
            tv_supplement_price, tv_price2, tv_weight,pay_dialog_price,tv_wallet,order_tv_amount,tv_baoliu_time,order_tv_price1, order_tv_price2;
    private RelativeLayout dialog_re_address,layout_wallet;
    private LinearLayout layout1,layout2,layout3;
    /**
     * isFavorite mirrors the server's favourite state and decides between add and delete.
     * isShowWindow comes from the intent and opens the buy dialog once, right after the first
     * detail load.
     */
    private boolean isFavorite = false,isShowWindow = false;
    /**
     * mIsZiTi says the product allows self-pickup. mIsSecZiti and mIsSecKuaiDi record whether the
     * address picked last was a pickup point or a normal address; they decide the delivery way
     * sent with an order and the price shown in the pay window.
     */
    private boolean mIsZiTi = false,mIsSecZiti = false,mIsSecKuaiDi = true;
    private DialogReserveAdapter dialogReserveAdapter;
    /**
     * Only the sub orders still in TO_PAY status. It stays null until showSubOrderList runs, which
     * showProdDetail requests only for logged-in users.
     */
    private List<SubOrder> subOrders;
    private IWBAPI mWBAPI;
    private Tencent mTencent;
    private ShareView mShareView;
    private ShareImageView mShareImageView;
    /**
     * Responses of the last created order and keep (reservation). The pay button, payFinish,
     * orderCancel and toDetail read them to build pay requests and pick the next screen.
     */
    private CreateOrderResponse createOrderResponse;
    private CreateKeepResponse createKeepResponse;
    private ShowDetailAdapater showDetailAdapater;
    private BuyRecordAdapter adapter;

    /**
     * 支付宝支付结果回调
     */
    Handler handler = new Handler() {
        // Receives the Alipay result map posted by toAliPay's worker thread. The Handler is
        // created during field initialisation on the main thread, so this runs on the UI thread.
        // Status "9000" counts as paid; the other listed codes and any unknown code only show a
        // toast.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((Map) msg.obj);
            if ("9000".equals(payResult.getResultStatus())) {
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
    };

    /**
     * Supplies the presenter that the base activity stores as mPresenter. Every network request in
     * this class goes through it.
     */
    @Override
    public ProdDetailPresenter initPresenter() {
        return new ProdDetailPresenter();
    }

    /**
     * The layout must be set before initView, because initView resizes and schedules work on bound
     * views. The EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_prod_detail);
        initView();
        initData();
        initListener();
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Tencent类是SDK的主要实现类，开发者可通过Tencent类访问腾讯开放的OpenAPI。
        // 其中APP_ID是分配给第三方应用的appid，类型为String。
        mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", this.getApplicationContext());

        // 创建微博实例
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "", "YOUR_WEIBO_APP_SECRET");
        // Builds the Weibo share API and registers it with the app key. share2weibo uses this
        // instance.
        mWBAPI = WBAPIFactory.createWBAPI(this);
        mWBAPI.registerApp(this, authInfo);

        // Share card and share image views. showProdDetail fills them with product data;
        // createShareImage renders mShareView into a bitmap.
        mShareView = new ShareView(m.mContext);
        mShareImageView = new ShareImageView(m.mContext);

        // If the extra is missing, prodid becomes 0 and every request below asks for product 0.
        prodid = getIntent().getIntExtra("prodid",0);
        isSeller = getIntent().getBooleanExtra("is_seller",false);
        isShowWindow = getIntent().getBooleanExtra("isShowWindow",false);
        // This loading indicator is hidden by showProdDetail or showFailMsg. If it is dismissed
        // while prodDetail is still null, loadingDismiss closes the screen.
        showLoading();
        mPresenter.getProdDetail(prodid);//作品详情

        // User info and favourite state need a session. After a later login, onMessageEvent
        // requests the same data again.
        if (BaseData.isLogin()) {//登陆后 才可以获取用户信息
            mPresenter.getUserInfo();
            mPresenter.checkFavorite(prodid);//检查是否收藏
        }
        mPresenter.getProdRecommend(prodid);//推荐其他作品

        // Makes the image area square by setting both width and height to the screen width.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_viewpager.getLayoutParams();
        lp.width = HqDisplayUtils.getScreenWidth();
        lp.height = HqDisplayUtils.getScreenWidth();
        layout_viewpager.setLayoutParams(lp);

        timer = new Timer();
        // Timer callbacks run on a background thread, so the pager is moved inside runOnUiThread.
        // The first step comes 4000 ms after start and then repeats every 4000 ms until onDestroy
        // cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing moves until showProdDetail has stored a product. After that the
                        // pager wraps to page 0 when it is on the last page of the current image
                        // list.
                        if (prodDetail != null) {
                            if (gridUnSelect) {//原画
                                if (viewPager.getCurrentItem() == prodDetail.getAttachments().size() - 1) {
                                    viewPager.setCurrentItem(0);
                                } else {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }
                            } else {//版本
                                // With a version picked, the page count is the number of that
                                // version's images, matching the adapter switchVersion put on the
                                // pager.
                                if (viewPager.getCurrentItem() == prodDetail.getVersionInfoVoList().get(prod_version).getRefImgInfos().size() - 1) {
                                    viewPager.setCurrentItem(0);
                                } else {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }
                            }
                        }
                    }
                });
            }
        },4000,4000);

    }

    /**
     * Wires the pager indicator and the header fade. setOnScrollChangeListener on a View needs API
     * 23, hence the NewApi suppression.
     */
    @SuppressLint("NewApi")
    private void initListener() {
        // Updates the "n/total" indicator on each page change, using the same list the current
        // adapter was built from. For example, selecting page index 2 of 5 attachments shows
        // "3/5".
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (gridUnSelect) {
                    viewpager_indicator.setText((i+1)+"/"+ prodDetail.getAttachments().size());
                } else {
                    viewpager_indicator.setText((i+1)+"/"+ prodDetail.getVersionInfoVoList().get(prod_version).getRefImgInfos().size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

        //监听滑动
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top only layout_top is visible. Once scrolled, layout_top1 takes
                // over and fades in.
                if (scrollY == 0){
                    layout_top.setVisibility(View.VISIBLE);
                    layout_top1.setVisibility(View.INVISIBLE);
                }else {
                    layout_top1.setVisibility(View.VISIBLE);
                    layout_top.setVisibility(View.INVISIBLE);
                    // 滑动距离不足 layout_top 高度时按比例渐显
                    if (scrollY > layout_top.getHeight()) {
                        layout_top1.setAlpha(1.0f);
                    } else {
                        // Fade is the scroll distance over the height of layout_top. For example,
                        // with a height of 200 px and scrollY 50, the alpha is 0.25.
                        layout_top1.setAlpha((float) scrollY / layout_top.getHeight());
                    }
                }
            }
        });
    }

    /**
     * Runs after onCreate and again on every return to this screen, so the discussion, favourite,
     * transfer and buy-record summaries refresh after the user posts, favourites or buys
     * elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Page size 1 asks for only the newest entry; showDiscussEvaluateList shows that one
        // record plus the totals.
        DiscussEvaluateSearchVo discussEvaluateSearchVo = new DiscussEvaluateSearchVo();
        discussEvaluateSearchVo.setGuid(prodid+"");
        discussEvaluateSearchVo.setBusinessTypeEnum(1);
        discussEvaluateSearchVo.setPageSize(1);
        discussEvaluateSearchVo.setType(0);
        discussEvaluateSearchVo.setPageNum(1);
        mPresenter.getDiscussEvaluateList(discussEvaluateSearchVo);
        mPresenter.getFavoriteUserList(prodid);
        mPresenter.getTransferList(prodid);
        mPresenter.getBuyRecordList(prodid);
    }

    @OnClick({R.id.img_back, R.id.img_collection, R.id.img_share, R.id.tv_goshop, R.id.layout_brokerage, R.id.layout_no_discuss, R.id.tv_show_detail, R.id.re_discuss, R.id.tv_show_all_versionInfoVoList,
            R.id.iv_kefu, R.id.tv_to_buy_record, R.id.tv_add_discuss, R.id.tv_bottom_btn, R.id.iv_2_web, R.id.to_workRoom, R.id.tv_buy_record2,
            R.id.img_back1, R.id.img_share1, R.id.to_work_list, R.id.iv_kefu1, R.id.tv_kefu1, R.id.layout_to_buy_record})
    public void onClickBt(View view) {
        // Most cases first return for sellers, then send logged-out users to SMS login, then need
        // prodDetail or prodRecommend to be loaded, in that order.
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back1:
                finish();
                break;
            //收藏
            case R.id.img_collection:
                if (isSeller) {
                    return;
                }
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                if(prodDetail==null){
                    return;
                }
                // Debounce: a tap within 500 ms of the last accepted tap is dropped before
                // lastClick is updated, so rapid taps cannot send both add and delete.
                if (System.currentTimeMillis() - lastClick <= 500) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                showLoading();
                // Chooses the request from the cached isFavorite. The matching callback flips the
                // flag and the icon.
                if (isFavorite) {
                    mPresenter.deleteFavorite(prodid);
                } else {
                    mPresenter.addFavorite(prodid);
                }
                break;
            case R.id.img_share:
            case R.id.img_share1:
                showNewSharePop();
                break;
            //邀请好友
            case R.id.iv_2_web:
                // checkLogin(true) gates the invite page. The page address carries the user id and
                // token as path segments.
                if (baseData.checkLogin(true)) {
                    Intent intent = new Intent(baseData.mContext, InviteFriendWebViewActivity.class);
                    intent.putExtra("web_url", "https://www.sample-store.example/share/invitation/" + BaseData.getUserInfo().getId() + "/" + BaseData.getUserData().getToken() + "/ANDROID");
                    intent.putExtra("web_title", "邀请好友");
                    startActivity(intent);
                }
                break;
            //客服
            case R.id.iv_kefu:
            case R.id.iv_kefu1:
            case R.id.tv_kefu1:
                if (isSeller) {
                    return;
                }
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                // Chat needs the shop id from the recommendation response. Until that response
                // arrives, the tap does nothing.
                if (prodRecommend == null || prodRecommend.getShop() == null) {
                    return;
                }
                showLoading();
                mPresenter.getOnlineUserList(prodRecommend.getShop().getId());
                break;
            // The Intent declared in this case is in scope for the later cases because a switch
            // body is a single scope; each later case assigns it before using it.
            case R.id.layout_brokerage:
                if (isSeller) {
                    return;
                }
                Intent intent = new Intent(baseData.mContext, ShareActivity.class);
                // Builds the mini-program path for the share page: product guid, sharer id, first
                // attachment as cover, the subsidy of the version at prod_version, title,
                // direct-shop flag, shop name, sharer avatar and name, and reference price, joined
                // as query parameters.
                intent.putExtra("path", BaseData.MINI_PROGRAM_PATH
                        + prodDetail.getGuid()
                        + "&from=" + BaseData.getUserData().getUserId()
                        + "&cover=" + prodDetail.getAttachments().get(0).getUrl()
                        + "&subsidyAmount=" + prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getSubsidyAmount()
                        + "&title=" + prodDetail.getTitle()
                        + "&isDirect=" + prodDetail.getShop().isDirect()
                        + "&shopName=" + prodDetail.getShop().getName()
                        + "&personAvatar=" + BaseData.getUserInfo().getAvatar()
                        + "&personName=" + BaseData.getUserInfo().getUserName()
                        + "&originalPrice=" + prodDetail.getReferencePrice());
                intent.putExtra("title", prodDetail.getTitle());
                intent.putExtra("price", prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getSubsidyAmount());
                intent.putExtra("isDirect", prodDetail.getShop().isDirect());
                intent.putExtra("guid", prodDetail.getGuid());
                // The cover extra is added only when attachments exist, although the path above
                // already reads attachment 0.
                if (prodDetail.getAttachments() != null && prodDetail.getAttachments().size() > 0) {
                    intent.putExtra("url", prodDetail.getAttachments().get(0).getUrl());
                }
                startActivity(intent);
                break;
            case R.id.layout_no_discuss:
            case R.id.tv_add_discuss:
                if (isSeller) {
                    return;
                }
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                // Posting a discussion is allowed only while the sale state is SALEING; for other
                // states the tap is ignored.
                if (prodDetail == null || !"SALEING".equals(prodDetail.getSaleState())) {
                    return;
                }
                // Opens the discussion composer for this product as an AGENT_PROD business type.
                // isDetail tells that screen it was opened from here.
                intent = new Intent(baseData.mContext, SendDiscussActivity.class);
                intent.putExtra("guid", prodid);
                intent.putExtra("businessType", "AGENT_PROD");
                intent.putExtra("isDetail", true);
                startActivity(intent);
                break;
            //购买记录
            case R.id.layout_to_buy_record:
            case R.id.tv_to_buy_record:
                if (isSeller) {
                    return;
                }
                if(prodDetail==null){
                    return;
                }
                // type 1 is passed to the buy-record screen along with the title, first image and
                // studio details. tv_buy_record2 opens the same screen with isTransfer added.
                intent = new Intent(baseData.mContext, BuyRecordActivity.class);
                intent.putExtra("guid", prodDetail.getGuid());
                intent.putExtra("title", prodDetail.getTitle());
                intent.putExtra("img", prodDetail.getAttachments().get(0).getUrl());
                intent.putExtra("work_img", prodDetail.getWorkRoom().getSymbol());
                intent.putExtra("work_name", prodDetail.getWorkRoom().getName());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.re_discuss:
                if (isSeller) {
                    return;
                }
                // The full discussion list opens only for products on sale; the SALEING extra is
                // therefore true whenever this screen starts it.
                if (prodDetail == null || !"SALEING".equals(prodDetail.getSaleState())) {
                    return;
                }
                intent = new Intent(baseData.mContext, ProdDiscussActivity.class);
                intent.putExtra("guid", prodid);
                intent.putExtra("SALEING", "SALEING".equals(prodDetail.getSaleState()));
                startActivity(intent);
                break;
            case R.id.to_workRoom:
                if (isSeller) {
                    return;
                }
                if(prodDetail==null){
                    return;
                }
                // Opens the studio page only when the product has a studio.
                if (prodDetail.getWorkRoom() != null) {
                    intent = new Intent();
                    intent.putExtra("work_room_id", prodDetail.getWorkRoom().getId());
                    intent.setClass(baseData.mContext, HomeStudioActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.to_work_list:
                if (isSeller) {
                    return;
                }
                // Collects the ids of the product's IP tags and opens the works list filtered by
                // them. This reads prodDetialResponse directly, so the detail must already be
                // loaded.
                ArrayList<Integer> list = new ArrayList<>();
                for (IPInfo ipInfo : prodDetialResponse.getProdVo().getIpInfo()) {
                    list.add(ipInfo.getId());
                }
                intent = new Intent(baseData.mContext, WorksListActivity.class);
                intent.putIntegerArrayListExtra("ip_id_tag_list", list);
                startActivity(intent);
                break;
            case R.id.tv_bottom_btn:
            case R.id.tv_show_all_versionInfoVoList:
                if (isSeller) {
                    return;
                }
                if(prodDetail==null){
                    return;
                }
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                // The state decides the flow. RESERVE, or PENDING_RESERVATION with a reservation
                // allowed, opens the version dialog. SUPPLEMENT fetches addresses and continues in
                // showAddressList. EXIT_GOODS opens the in-stock dialog. Any other state does
                // nothing on tap.
                if ("RESERVE".equals(prodDetail.getState()) || (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState()))) {
                    showReserveWindow();
                } else if ("SUPPLEMENT".equals(prodDetail.getState())) {
                    // Balance payment needs at least one TO_PAY sub order, which showSubOrderList
                    // provides.
                    if (subOrders == null || subOrders.size() == 0) {
                        return;
                    }
                    mPresenter.getAddressList();
                } else if ("EXIT_GOODS".equals(prodDetail.getState())) {
                    showGoodsWindow();
                }
                break;
            case R.id.tv_buy_record2:
                if (isSeller) {
                    return;
                }
                if(prodDetail==null){
                    return;
                }
                intent = new Intent(baseData.mContext, BuyRecordActivity.class);
                intent.putExtra("guid", prodDetail.getGuid());
                intent.putExtra("title", prodDetail.getTitle());
                intent.putExtra("img", prodDetail.getAttachments().get(0).getUrl());
                intent.putExtra("work_img", prodDetail.getWorkRoom().getSymbol());
                intent.putExtra("work_name", prodDetail.getWorkRoom().getName());
                intent.putExtra("type", 1);
                intent.putExtra("isTransfer",true);
                startActivity(intent);
                break;
            case R.id.tv_goshop:
                if (isSeller) {
                    return;
                }
                // Opening the shop needs the recommendation response, which carries the shop id
                // and name.
                if (prodRecommend == null || prodRecommend.getShop() == null) {
                    return;
                }
                intent = new Intent(baseData.mContext, ShopMainActivity.class);
                intent.putExtra("shop_id_tag", prodRecommend.getShop().getId());
                intent.putExtra("shop_name_tag", prodRecommend.getShop().getName());
                startActivity(intent);
                break;
            // Opens the spec sheet popup for the current version, or for version 0 when none is
            // picked.
            case R.id.tv_show_detail:
                if (isSeller) {
                    return;
                }
                if (prodDetail == null) {
                    return;
                }
                showDetailDialog();
                break;

        }
    }

    /**
     * Puts every state-driven view back to its neutral look. showProdDetail calls it first on each
     * load, so leftovers from an earlier state (for example a sold-out mark) do not survive a
     * reload.
     */
    private void initViewStatus(){
        tv_bottom_amount.setVisibility(View.INVISIBLE);
        tv_sale_out.setVisibility(View.INVISIBLE);
        tv_shelf.setVisibility(View.GONE);
        tv_bottom_price.setText("");
        tv_bottom_tip.setText("");
        tv_bottom_btn.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
        layout_brokerage.setVisibility(View.GONE);
        view_time_circle1.setBackgroundResource(R.drawable.shape_voal);
        view_time_circle2.setBackgroundResource(R.drawable.shape_voal);
        view_time_circle3.setBackgroundResource(R.drawable.shape_voal);
        tv_time_yuding.setTextColor(Color.parseColor("#999999"));
        tv_time_interception.setTextColor(Color.parseColor("#999999"));
        tv_time_supplement.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * 切换版本：图片、价格和底部状态
     */
    private void switchVersion() {
        // Takes the prebuilt adapter of the chosen version, so the pager switches from the
        // attachments to that version's images and restarts at "1/n".
        viewPager.setAdapter(pagerAdapters.get(prod_version));
        viewpager_indicator.setText("1/" + prodDetail.getVersionInfoVoList().get(prod_version).getRefImgInfos().size());
        // A price of zero or below is shown as 待定 (to be decided) without the yuan sign; otherwise
        // the price has two decimals, for example 199.5 becomes "199.50".
        if (prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() > 0) {
            tv_product_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice()));
            tv_product_price_.setVisibility(View.VISIBLE);
        }else {
            tv_product_price_.setVisibility(View.GONE);
            tv_product_price.setText("待定");
        }
        switchBottomStatus();
    }

    /**
     * 底部状态切换
     */

    private void switchBottomStatus() {

        // Starts from an enabled button. Each state branch below may disable it again.
        tv_bottom_btn.setEnabled(true);
        tv_show_all_versionInfoVoList.setEnabled(true);
        // Stock figure used by the state branches: reservable stock (keepInventory) in
        // PENDING_RESERVATION, regular stock in RESERVE and EXIT_GOODS, and 0 in every other
        // state. With no version picked it is the sum over all versions; for example, stocks 3 and
        // 5 give 8.
        int inventory = 0;
        if ("PENDING_RESERVATION".equals(prodDetail.getState())) { // 待预留 即预售
            if (gridUnSelect){
                for (int i=0 ; i< prodDetail.getVersionInfoVoList().size() ;i++){
                    inventory+=prodDetail.getVersionInfoVoList().get(i).getInventories().getKeepInventory();
                }
            }else {
                inventory = prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getKeepInventory();
            }

        }else if ("RESERVE".equals(prodDetail.getState()) || "EXIT_GOODS".equals(prodDetail.getState())){// 开启预约，退货商品也按开启预约计算库存
            if (gridUnSelect){
                for (int i=0 ; i< prodDetail.getVersionInfoVoList().size() ;i++){
                    inventory +=  prodDetail.getVersionInfoVoList().get(i).getInventories().getInventory();
                }
            }else {
                inventory =  prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getInventory();
            }


        }

        // Off-sale handling is applied before, and independent of, the state branches. It swaps
        // the buy bar for the off-shelf notice and switches the empty-discussion prompt to its
        // off-sale form.
        if (!"SALEING".equals(prodDetail.getSaleState())) { // 商品下架

            layout_bottom_buy.setVisibility(View.GONE);
            tv_shelf.setVisibility(View.VISIBLE);
            layout_no_discuss1.setVisibility(View.VISIBLE);
            layout_no_discuss.setVisibility(View.GONE);

        }
        // Reservable pre-sale: the product accepts reservations, is PENDING_RESERVATION, and has
        // non-zero reservable stock. The bottom shows the deposit, the button offers a
        // reservation, and the countdown runs to the booking start.
        if (prodDetail.isIsReserved() && inventory!=0 && "PENDING_RESERVATION".equals(prodDetail.getState())) {// 可预订

            tv_bottom_tip.setText("定金");
            // A deposit of zero or below shows 待定 and hides the currency mark.
            if (prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format( prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()) );
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("预留");
            tv_bottom_btn.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
            // The commission entry needs brokerage info with a positive amount and an open flag of
            // "1".
            if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo()!= null) {
                if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount() > 0) {//赚佣战情显示
                    if ("1".equals(prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getIsOpen())) {//是否开启赚佣
                        layout_brokerage.setVisibility(View.VISIBLE);
                        tv_brokerage_share.setText("分享");
                        tv_brokerage.setText("赚佣¥" + prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount());
                    }
                }

            }
            tv_top_timer_tip.setText("距离开定");
            startCountTimer(prodDetail.getBookStartTime()); // 距离开定

            // Low stock is 1 to 10 units; for example, 4 units shows "only 4 left". Zero or more
            // than ten hides the label.
            if (inventory <= 10 && inventory > 0 ){
                tv_bottom_amount.setVisibility(View.VISIBLE);
                tv_bottom_amount.setText("仅剩" + inventory + "件");
            }else {
                tv_bottom_amount.setVisibility(View.INVISIBLE);
            }




        } else if ("RESERVE".equals(prodDetail.getState())) { // 定金

            // Booking stage: the deposit is shown, the first stage step is highlighted, and the
            // countdown runs to the booking end time.
            tv_bottom_tip.setText("定金");
            view_time_circle1.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            tv_time_yuding.setTextColor(Color.parseColor("#F85590"));
            if (prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()));
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("预定");
            if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo()!= null) {
                if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount() > 0) {//赚佣战情显示
                    if ("1".equals(prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getIsOpen())) {//是否开启赚佣
                        layout_brokerage.setVisibility(View.VISIBLE);
                        tv_brokerage_share.setText("分享");
                        tv_brokerage.setText("赚佣¥" + prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount());
                    }
                }

            }
            tv_top_timer_tip.setText("距离截定");
            startCountTimer(prodDetail.getBookEndTime());
            // This per-version low-stock check runs first. The aggregate check below then
            // overwrites the label, so the result depends on the summed figure when no version is
            // picked.
            if (prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getInventory() <= 10 ){
                tv_bottom_amount.setVisibility(View.VISIBLE);
                tv_bottom_amount.setText("仅剩" + prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getInventory() + "件");
            }else {
                tv_bottom_amount.setVisibility(View.INVISIBLE);
            }

            // Outcome by stock: 1 to 10 units shows the count; exactly 0 shows sold out, disables
            // both entry points and hides the countdown; more than ten hides both labels.
            if (inventory <= 10 && inventory > 0 ){
                tv_bottom_amount.setVisibility(View.VISIBLE);
                tv_bottom_amount.setText("仅剩" + inventory + "件");
                tv_sale_out.setVisibility(View.INVISIBLE);
            }else if (inventory == 0){
                tv_sale_out.setVisibility(View.VISIBLE);
                tv_bottom_btn.setEnabled(false);
                tv_show_all_versionInfoVoList.setEnabled(false);
                layout_top_timer.setVisibility(View.GONE);
            }else {
                tv_sale_out.setVisibility(View.INVISIBLE);
                tv_bottom_amount.setVisibility(View.INVISIBLE);
            }


        } else if ("INTERCEPTION".equals(prodDetail.getState())) { // 尾款

            // Cut-off stage: the amount shown is the balance, original price minus deposit; for
            // example, 500 - 100 gives "400.00". The countdown runs to the balance-payment start.
            tv_bottom_tip.setText("尾款");
            view_time_circle2.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            tv_time_interception.setTextColor(Color.parseColor("#F85590"));
            if (prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()));
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("截定");
            tv_top_timer_tip.setText("距离补款");
            startCountTimer(prodDetail.getPaymentStartTime());

            // The button is only greyed here and stays enabled, but onClickBt has no INTERCEPTION
            // branch, so a tap has no effect.
            tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));

        } else if ("SUPPLEMENT".equals(prodDetail.getState())) {  // 补款

            // Balance-payment stage: shows the balance, highlights the third step, and counts down
            // to the payment end time.
            tv_bottom_tip.setText("尾款");
            view_time_circle3.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            tv_time_supplement.setTextColor(Color.parseColor("#F85590"));
            if (prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()));
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("补款");
            //根据用户状态判断购买按钮的可用性，
            if (BaseData.isLogin()) {

                // For a logged-in user the button stays active only with TO_PAY sub orders. On the
                // first render subOrders may still be null, because showProdDetail requests them
                // after this call; showSubOrderList enables the button once they arrive.
                if (subOrders != null && subOrders.size() > 0) {
                    if ("SUPPLEMENT".equals(prodDetail.getState())) {
                        tv_bottom_btn.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
                    } else {
                        tv_bottom_btn.setEnabled(false);
                        tv_show_all_versionInfoVoList.setEnabled(false);
                        tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    }
                } else {

                    // No TO_PAY sub orders means nothing to pay, so both entry points are disabled
                    // and greyed.
                    tv_bottom_btn.setEnabled(false);
                    tv_show_all_versionInfoVoList.setEnabled(false);
                    tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
                }

            }
            tv_top_timer_tip.setText("截止补款");
            startCountTimer(prodDetail.getPaymentEndTime());


        } else if ("COMPLETE_SUPPLEMENT".equals(prodDetail.getState())) { // 完成尾款
            // Balance stage finished: the product shows sold out and no action is possible.
            tv_sale_out.setVisibility(View.VISIBLE);
            layout_top_timer.setVisibility(View.GONE);
            tv_bottom_btn.setEnabled(false);
            tv_show_all_versionInfoVoList.setEnabled(false);

        } else if ("EXIT_GOODS".equals(prodDetail.getState())) { // 退货商品
            // In-stock product: the stage dates, the timer and the price tip are hidden, the
            // bottom shows the full price, and the button offers an immediate purchase.
            img_goods_icon.setVisibility(View.VISIBLE);
            tv_bottom_tip.setVisibility(View.GONE);
            layout_top_timer.setVisibility(View.GONE);
            layout_time.setVisibility(View.GONE);
            layout_tv_time.setVisibility(View.GONE);
            if (prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice()));
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("购买");
            if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo()!= null) {
                if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount() > 0) {//赚佣战情显示
                    if ("1".equals(prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getIsOpen())) {//是否开启赚佣
                        layout_brokerage.setVisibility(View.VISIBLE);
                        tv_brokerage_share.setText("分享");
                        tv_brokerage.setText("赚佣¥" + prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount());
                    }
                }

            }

            tv_buy_record2.setText("");

            // As in the booking branch, this per-version stock label is overwritten by the
            // aggregate check that follows.
            if (prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getInventory() <= 10 ){
                tv_bottom_amount.setVisibility(View.VISIBLE);
                tv_bottom_amount.setText("仅剩" + prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getInventory() + "件");
            }else {
                tv_bottom_amount.setVisibility(View.INVISIBLE);
            }

            if (inventory <= 10 && inventory > 0 ){
                tv_bottom_amount.setVisibility(View.VISIBLE);
                tv_bottom_amount.setText("仅剩" + inventory + "件");
                tv_sale_out.setVisibility(View.INVISIBLE);
            }else if (inventory == 0){
                tv_sale_out.setVisibility(View.VISIBLE);
                tv_bottom_btn.setEnabled(false);
                tv_show_all_versionInfoVoList.setEnabled(false);
                layout_top_timer.setVisibility(View.GONE);
            }else {
                tv_bottom_amount.setVisibility(View.INVISIBLE);
                tv_sale_out.setVisibility(View.INVISIBLE);
            }



        } else if ("PENDING_RESERVATION".equals(prodDetail.getState())) { // 未预留或无库存，等待开定
            // Reached for PENDING_RESERVATION when reservations are closed or the reservable stock
            // is 0. Both entry points are disabled while the countdown runs to the booking start.
            tv_bottom_tip.setText("定金");
            if (prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()));
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("等待开定");
            tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
            tv_bottom_btn.setEnabled(false);
            tv_show_all_versionInfoVoList.setEnabled(false);
            tv_bottom_amount.setVisibility(View.INVISIBLE);
            tv_top_timer_tip.setText("距离开定");
            tv_sale_out.setVisibility(View.INVISIBLE);
            startCountTimer(prodDetail.getBookStartTime());
        }
        // The top header copies the tip and price chosen above. It drops the yuan sign when the
        // price reads 待定.
        if ("待定".equals(tv_bottom_price.getText())) {
            tv_top_price_head.setText(tv_bottom_tip.getText() +"  ");

        }else{
            tv_top_price_head.setText(tv_bottom_tip.getText() +"  ¥");
        }
        tv_top_price.setText(tv_bottom_price.getText());


        // While a product with several versions has no picked version, per-version stock and
        // commission figures would mislead, so both are hidden.
        if (gridUnSelect && prodDetail.getVersionInfoVoList().size() > 1) { //多个版本规格且没有被选择的规格时，隐藏库存与赚佣
            tv_bottom_amount.setVisibility(View.INVISIBLE);
            layout_brokerage.setVisibility(View.GONE);
        }



    }

    /**
     * While the pay popup is showing, every touch aimed at the activity window is dropped by
     * returning false without calling super. The popup has its own window, so its buttons keep
     * working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (payWindow != null && payWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);



    }

    /**
     * Main render after each detail load, including reloads after orders, errors and countdown
     * ends. Order matters: reset the views, cancel the old countdown, store the product, build the
     * pagers and version grid, set gridUnSelect, run switchBottomStatus, then adjust prices,
     * request sub orders and prepare sharing.
     */
    @Override
    public void showProdDetail(ProdDetialResponse prodDetialResponse) {
        hideLoading();
        // Runs before the null check, so even an empty response clears the state-dependent views.
        initViewStatus();
        if (prodDetialResponse != null) {
            // Stops the previous stage countdown and clears its text; switchBottomStatus below may
            // start a new one for the current state.
            if (countTimer != null) {
                countTimer.cancel();
                countTimer = null;
                layout_top_timer.setVisibility(View.GONE);
                tv_top_timer1.setText("");
            }
            this.prodDetialResponse = prodDetialResponse;
            prodDetail = prodDetialResponse.getProdVo();


            //工作室名称
            if (prodDetail.getWorkRoom() != null) {
                tv_workRoom_name.setText(prodDetail.getWorkRoom().getName());
            }
            //ip
            if (prodDetail.getIpInfo() != null && prodDetail.getIpInfo().size() != 0) {
                // Each name is put in front of the text built so far. For example, tags [A, B]
                // give "B A ".
                String ip_str = "";
                for (int i = 0; i < prodDetail.getIpInfo().size(); i++) {
                    ip_str = prodDetail.getIpInfo().get(i).getName() + " " + ip_str;
                }
                tv_ip_name.setText(ip_str);
            }

            //hide工作室系列
            if (prodDetail.getWorksSeries() == null || TextUtils.isEmpty(prodDetail.getWorksSeries().getSeriesName())) {
                // The series row and its divider are hidden when there is no series or its name is
                // empty.
                to_worksSeries.setVisibility(View.GONE);
                view_worksSeries_line.setVisibility(View.GONE);
            } else {
                tv_worksSeries_name.setText(prodDetail.getWorksSeries().getSeriesName());
            }

            // Only the first prototyper's name is shown.
            if (prodDetail.getPrototypers() == null || prodDetail.getPrototypers().size() <= 0) {
                to_prototyper.setVisibility(View.GONE);
                view_prototyper_line.setVisibility(View.GONE);
            } else {
                tv_prototyper.setText(prodDetail.getPrototypers().get(0).getName());
            }

            //发货时间
            if (!TextUtils.isEmpty(prodDetail.getShippingTime())) {
                tv_shippingTime.setText(prodDetail.getShippingTime());
            }


            if (TextUtils.isEmpty(prodDetail.getInstallationVideo())) {
                layout_installationVideo.setVisibility(View.GONE);
            } else {
                //系统版本大于等于26时，关闭安全浏览
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Safe Browsing is switched off on API 26 and above before the video page
                    // loads. JavaScript is enabled and a plain WebViewClient keeps navigation
                    // inside this view.
                    my_webview.getSettings().setSafeBrowsingEnabled(false);
                }

                my_webview.getSettings().setJavaScriptEnabled(true);
                my_webview.setWebViewClient(new WebViewClient());
                my_webview.loadUrl(prodDetail.getInstallationVideo());
            }
            // Presentation blocks are listed vertically; the adapter also receives the version
            // list.
            LinearLayoutManager manager = new LinearLayoutManager(baseData.mContext);
            recycle_presentation.setLayoutManager(manager);

            ProdPresentationAdapter presentationAdapter = new ProdPresentationAdapter(prodDetail.getPresentation());
            presentationAdapter.setBeans(prodDetail.getVersionInfoVoList());
            recycle_presentation.setAdapter(presentationAdapter);
            presentationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only IMG blocks react to taps. The tapped block's content is matched against
                    // the ordered list of image contents, and the first equal entry gives the
                    // preview start index. For example, tapping the second image block opens the
                    // preview at index 1.
                    Presentation bean = (Presentation) adapter.getData().get(position);
                    if ("IMG".equals(bean.getContentType())) {
                        List<String> imgUrl = new LinkedList<>();
                        for (int i = 0; i < prodDetail.getPresentation().size(); i++) {
                            if ("IMG".equals(prodDetail.getPresentation().get(i).getContentType())) {
                                imgUrl.add(prodDetail.getPresentation().get(i).getContent());
                            }

                        }

                        for (int k = 0; k < imgUrl.size(); k++) {
                            if (bean.getContent().equals(imgUrl.get(k))) {
                                startThumbUrl(k, imgUrl);
                                break;
                            }
                        }
                    }


                }
            });

            // Rebuilds one adapter per version, in list order. A version without reference images
            // still gets an adapter with no pages, which keeps indexes aligned with prod_version.
            pagerAdapters.clear();
            for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                /**
                 * 将轮播的图片放入ImageView,创建pageradapter
                 */
                ImagePagerAdapter adapter = new ImagePagerAdapter();
                if (prodDetail.getVersionInfoVoList().get(i).getRefImgInfos() != null) {
                    List<ImageView> imageViews = new LinkedList<>();
                    for (int j = 0; j < prodDetail.getVersionInfoVoList().get(i).getRefImgInfos().size(); j++) {
                        ImageView imageView = (ImageView) LayoutInflater.from(baseData.mContext)
                                .inflate(R.layout.imageview_prod_detail, null);
                        Glide.with(baseData.mContext)
                                .load(prodDetail.getVersionInfoVoList().get(i).getRefImgInfos().get(j).getUrl())
                                .into(imageView);
                        imageViews.add(imageView);
                        // Each page opens the preview at the pager's current index, using the
                        // attachments while no version is picked or the picked version's images
                        // otherwise.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (gridUnSelect) {
                                    startThumb(viewPager.getCurrentItem(), prodDetail.getAttachments());
                                } else {
                                    startThumb(viewPager.getCurrentItem(), prodDetail.getVersionInfoVoList().get(prod_version).getRefImgInfos());
                                }
                            }
                        });
                    }
                    adapter.setPagerViewList(imageViews);
                }
                pagerAdapters.add(adapter);
            }

            /**
             * 判断商品是否是直售
             */
            if (prodDetail.getShop() != null && prodDetail.getShop().isDirect()) {
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to the drawable's own size first.
                Drawable drawable = MyApplication.getInstance().getResources()
                        .getDrawable(R.mipmap.worker_direct);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                product_title.setCompoundDrawables(drawable, null, null, null);
            } else {
                product_title.setCompoundDrawables(null, null, null, null);
            }

            /**
             * 填充控件的数据
             */
            product_title.setText(prodDetail.getTitle());
            tv_collectNum.setText(prodDetail.getCollectNum() + "");
            //预约起始时间
            if (prodDetail.getBookStartTime() != null) {
                // Each time string must contain a space. The date part before it is kept and '-'
                // becomes '.', so a "yyyy-MM-dd HH:mm:ss" value is shown as "yyyy.MM.dd".
                tv_bookStartTime.setText(prodDetail.getBookStartTime().substring(0, prodDetail.getBookStartTime().indexOf(" "))
                        .replaceAll("-", "."));
            }
            //预约结束时间
            if (prodDetail.getBookEndTime() != null) {
                tv_bookEndTime.setText(prodDetail.getBookEndTime().substring(0, prodDetail.getBookEndTime().indexOf(" "))
                        .replaceAll("-", "."));
            }
            if (prodDetail.getPaymentStartTime() != null) {
                tv_paymentStartTime.setText(prodDetail.getPaymentStartTime().substring(0, prodDetail.getPaymentStartTime().indexOf(" "))
                        .replaceAll("-", "."));
            }

            // Header text with the version count, for example "选择版本(3)" for three versions.
            tv_versionInfoVoList_num.setText("选择版本(" + prodDetail.getVersionInfoVoList().size() + ")");
            LinearLayoutManager manager1 = new LinearLayoutManager(baseData.mContext);
            manager1.setOrientation(OrientationHelper.HORIZONTAL);
            version_gridView.setLayoutManager(manager1);
            // More than two versions use ProdDetailGridAdapter; one or two use
            // WorkDetailGridAdapter. The item listener and the selection calls below repeat this
            // test to cast correctly.
            if (prodDetail.getVersionInfoVoList().size() > 2) {
                gridAdapter = new ProdDetailGridAdapter(prodDetail.getVersionInfoVoList());
            } else {
                gridAdapter = new WorkDetailGridAdapter(prodDetail.getVersionInfoVoList());
            }
            version_gridView.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking a version stores its index, ends the unpicked state and rerenders
                    // the images, prices and bottom bar through switchVersion.
                    prod_version = position;
                    gridUnSelect = false;
                    if (prodDetail.getVersionInfoVoList().size() > 2) {
                        ((ProdDetailGridAdapter) gridAdapter).setSelection(position);
                    } else {
                        ((WorkDetailGridAdapter) gridAdapter).setSelection(position);
                    }

                    switchVersion();

                }
            });

            // A single version counts as already picked; several start unpicked.
            if (prodDetail.getVersionInfoVoList().size() > 1) {
                gridUnSelect = true;
            } else {
                gridUnSelect = false;
            }

            // -1 clears any highlighted version in the grid on each load.
            if (prodDetail.getVersionInfoVoList().size() > 2) {
                ((ProdDetailGridAdapter) gridAdapter).setSelection(-1);
            } else {
                ((WorkDetailGridAdapter) gridAdapter).setSelection(-1);
            }

            // Bottom state is computed before the prices below, which overwrite the bottom and top
            // price text for multi-version products.
            switchBottomStatus();

            // The attachment pager is built last and set on the pager below, so the default view
            // shows the attachments even though version adapters exist.
            ImagePagerAdapter adapter = new ImagePagerAdapter();
            if (prodDetail.getAttachments() != null) {
                List<ImageView> imageViews = new LinkedList<>();
                for (int i = 0; i < prodDetail.getAttachments().size(); i++) {
                    ImageView imageView = (ImageView) LayoutInflater.from(baseData.mContext)
                            .inflate(R.layout.imageview_prod_detail, null);
                    Glide.with(baseData.mContext)
                            .load(prodDetail.getAttachments().get(i).getUrl())
                            .into(imageView);
                    imageViews.add(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (gridUnSelect) {
                                startThumb(viewPager.getCurrentItem(), prodDetail.getAttachments());
                            } else {
                                startThumb(viewPager.getCurrentItem(), prodDetail.getVersionInfoVoList().get(prod_version).getRefImgInfos());
                            }
                        }
                    });
                }
                adapter.setPagerViewList(imageViews);
            }
            /**
             * 处理ProdVo的价格和标签对应的状态
             */
            if (prodDetail.getVersionInfoVoList().size() == 1) {
                // With one version, its original price is shown directly. A price of zero or below
                // shows 待定.
                if (prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() > 0) {
                    tv_product_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(0).getOriginalPrice()));
                    tv_product_price_.setVisibility(View.VISIBLE);
                } else {
                    tv_product_price_.setVisibility(View.GONE);
                    tv_product_price.setText("待定");
                }
            } else {
                // Lowest positive price over all versions, in two passes: first the maximum, then
                // any smaller positive value. For example, prices 0, 300 and 200 give 300 and then
                // 200, shown as "200.00 起". All zero shows 待定.
                double originalPrice = 0.00;

                for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                    if (prodDetail.getVersionInfoVoList().get(i).getOriginalPrice() > originalPrice) {
                        originalPrice = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice();
                    }
                }
                for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                    if (prodDetail.getVersionInfoVoList().get(i).getOriginalPrice() < originalPrice && prodDetail.getVersionInfoVoList().get(i).getOriginalPrice() > 0) {
                        originalPrice = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice();
                    }
                }

                if (originalPrice > 0) {
                    tv_product_price_.setVisibility(View.VISIBLE);
                    // The trailing "起" (from) is drawn at half size through a RelativeSizeSpan on
                    // the last character.
                    SpannableString spannableString =
                            new SpannableString(FormatUtil.getDecimalFormat(2).format(originalPrice) + " 起");
                    spannableString.setSpan(
                            new RelativeSizeSpan(0.5f),
                            spannableString.length() - 1, spannableString.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_product_price.setText(spannableString);

                } else {
                    tv_product_price_.setVisibility(View.GONE);
                    tv_product_price.setText("待定");
                }
            }
            // Resets the indicator to the attachment count before the attachment adapter goes onto
            // the pager.
            viewpager_indicator.setText("1/" + prodDetail.getAttachments().size());
            viewPager.setAdapter(adapter);
            // For several versions, the bottom price becomes the lowest positive amount for the
            // current stage: the deposit before and during booking, the balance during cut-off and
            // balance payment, the full price for in-stock goods. Other states leave 0, which
            // shows 待定.
            if (prodDetail.getVersionInfoVoList() != null && prodDetail.getVersionInfoVoList().size() > 1) {
                double price = 0.00;
                if ((!prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState()))) {
                    price = getDepositMin();
                } else if (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState())) {
                    price = getDepositMin();
                } else if ("RESERVE".equals(prodDetail.getState())) {
                    price = getDepositMin();
                } else if ("INTERCEPTION".equals(prodDetail.getState())) {
                    price = getSupplementMin();
                } else if ("SUPPLEMENT".equals(prodDetail.getState())) {
                    price = getSupplementMin();
                } else if ("EXIT_GOODS".equals(prodDetail.getState())) {
                    price = getOriginalMin();
                }

                if (price > 0) {
                    SpannableString spannableString =
                            new SpannableString(FormatUtil.getDecimalFormat(2).format(price) + " 起");
                    spannableString.setSpan(
                            new RelativeSizeSpan(0.5f),
                            spannableString.length() - 1, spannableString.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_bottom_price.setText(spannableString);
                    tv_bottom_price_.setVisibility(View.VISIBLE);
                } else {
                    tv_bottom_price.setText("待定");
                    tv_bottom_price_.setVisibility(View.GONE);
                }

            }
            // The top header mirrors the final bottom price, including a "起" form set above.
            tv_top_price.setText(tv_bottom_price.getText());
            // Sub orders load only for logged-in users. Their callback may re-enable the bottom
            // button in SUPPLEMENT.
            if (BaseData.isLogin()) {
                //已登录时获取当前商品的子订单列表
                mPresenter.getSubOrderList(prodid);
            }
            /**
             * 如果还在显示,就需要根据商品的状态判断显示
             */
            if (isShowWindow) {
                // Runs the same state dispatch as a tap on the bottom button, once, when the
                // screen was opened with isShowWindow.
                if ("RESERVE".equals(prodDetail.getState())
                        || (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState()))) {
                    showReserveWindow();
                } else if ("SUPPLEMENT".equals(prodDetail.getState())) {
                    // Returning here ends showProdDetail. isShowWindow stays set, and the share
                    // and delivery setup below is skipped for this load.
                    if (subOrders == null || subOrders.size() == 0) {
                        return;
                    }
                    mPresenter.getAddressList();
                } else if ("EXIT_GOODS".equals(prodDetail.getState())) {
                    showGoodsWindow();
                }
                isShowWindow = false;
            }

            // An open version dialog gets the refreshed version list, so stock shown inside it
            // follows the reload.
            if (popupWindow != null && popupWindow.isShowing()) {
                dialogReserveAdapter.setNewData(prodDetail.getVersionInfoVoList());
            }

            // The share views take the title, the first attachment and the share URL. The open
            // flag comes from version 0's brokerage info, or "0" when it has none.
            if (prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo() != null) {
                mShareView.setInfo(prodDetail.getTitle(), prodDetail.getAttachments().get(0).getUrl(),
                        prodDetail.getApplateShareUrl(),
                        prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getIsOpen());
                mShareImageView.setImageInfo(prodDetail.getAttachments().get(0).getUrl(), prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getIsOpen());
            } else {
                mShareView.setInfo(prodDetail.getTitle(), prodDetail.getAttachments().get(0).getUrl(),
                        prodDetail.getApplateShareUrl(), "0");
                mShareImageView.setImageInfo(prodDetail.getAttachments().get(0).getUrl(), "0");
            }

            //最高赚佣金额 判断是否开启分享
            if (prodDetail.getVersionInfoVoList() != null && prodDetail.getVersionInfoVoList().size() > 1 && prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo()
                    != null) {
                //判断是否开启分享
                if ("1".equals(prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getIsOpen())) {
                    // For several versions with version 0 open, the entry shows the highest
                    // brokerage across versions. For example, 5.0 and 12.5 give "赚佣¥12.5", and
                    // 12.5 is kept in mHighBrokeragePrice.
                    layout_brokerage.setVisibility(View.VISIBLE);
                    double high = 0.00;
                    for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                        if (prodDetail.getVersionInfoVoList().get(i).getBrokerageInfo().getBrokerageAmount() > high) {
                            high = prodDetail.getVersionInfoVoList().get(i).getBrokerageInfo().getBrokerageAmount();
                        }
                    }
                    tv_brokerage_share.setText("分享最高");
                    tv_brokerage.setText("赚佣¥" + high);
                    mHighBrokeragePrice = high;
                }
            } else if (prodDetail.getVersionInfoVoList() != null && prodDetail.getVersionInfoVoList().size() == 1) {
                // A single version is treated as picked: switchVersion puts that version's images
                // on the pager in place of the attachments, and the version picker is hidden.
                switchVersion();
                layout_versionInfoVoList.setVisibility(View.GONE);
                version_gridView.setVisibility(View.GONE);
                if (prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo() != null) {
                    if ("1".equals(prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getIsOpen())) {
                        tv_brokerage_share.setText("分享");
                        tv_brokerage.setText("赚佣¥" + prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getBrokerageAmount());
                    }
                }

            }


            //判断商品是否支持自提
            for (String deliverWay : prodDetail.getDeliverWayValue()) {
                // Any MENTION delivery way makes self-pickup available to the order dialogs and
                // shows its badge.
                if ("MENTION".equals(deliverWay)) {
                    tv_ziti.setVisibility(View.VISIBLE);
                    view_ziti.setVisibility(View.VISIBLE);
                    mIsZiTi = true;
                }
            }

        }
    }

    /** 显示当前版本价格，并返回预定价*/
    public double getReserveMin(){
        // Writes the picked version's reservation price into the bottom price, then returns the
        // lowest positive reservation price over all versions. Where a version has no reservation
        // price, one tenth of its deposit is used; for example, deposit 300 gives 30.
        if (prodDetail == null) return 0;
        if(prodDetail.getVersionInfoVoList().get(prod_version).getReservePrice()>0){
            tv_bottom_price.setText("¥"+ FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getReservePrice()));
        }else{
            tv_bottom_price.setText("¥"+ FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()/10));
        }

        // First pass finds the largest price; the second lowers it to the smallest positive one.
        // With prices 30, 0 and 20, the result is 20.
        double minPrice = 0;
        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            double price ;
            if(prodDetail.getVersionInfoVoList().get(i).getReservePrice()>0){
                price = prodDetail.getVersionInfoVoList().get(i).getReservePrice();
            }else{
                price = prodDetail.getVersionInfoVoList().get(i).getDepositPrice()/10;
            }
            if(price>minPrice){
                minPrice = price;
            }
        }

        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            double price ;
            if(prodDetail.getVersionInfoVoList().get(i).getReservePrice()>0){
                price = prodDetail.getVersionInfoVoList().get(i).getReservePrice();
            }else{
                price = prodDetail.getVersionInfoVoList().get(i).getDepositPrice()/10;
            }
            if((price<minPrice)&&(price>0)){
                minPrice = price;
            }
        }

        return minPrice;
    }

    /** 定金最低值*/
    private double getDepositMin(){
        if (prodDetail == null) return 0;
        // Lowest positive deposit over all versions, found the same two-pass way. For example,
        // deposits 0, 100 and 50 give 50; all zero gives 0, which callers show as 待定.
        double minPrice = 0;
        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if(prodDetail.getVersionInfoVoList().get(i).getDepositPrice()>minPrice){
                minPrice = prodDetail.getVersionInfoVoList().get(i).getDepositPrice();
            }
        }

        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if((prodDetail.getVersionInfoVoList().get(i).getDepositPrice()<minPrice)&&(prodDetail.getVersionInfoVoList().get(i).getDepositPrice()>0)){
                minPrice = prodDetail.getVersionInfoVoList().get(i).getDepositPrice();
            }
        }

        return minPrice;
    }

    /**
     * Lowest positive original price over all versions, for in-stock goods. For example, 0, 399
     * and 299 give 299.
     */
    private double getOriginalMin(){
        if (prodDetail == null) return 0;
        double minPrice = 0;
        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if(prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()>minPrice){
                minPrice = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice();
            }
        }

        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if((prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()<minPrice)&&(prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()>0)){
                minPrice = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice();
            }
        }

        return minPrice;
    }

    /**
     * Lowest positive balance (original minus deposit) over all versions. For example, (500,100),
     * (300,300) and (450,200) give 400, 0 and 250, so the result is 250.
     */
    private double getSupplementMin(){
        if (prodDetail == null) return 0;
        double minPrice = 0;
        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if((prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()-prodDetail.getVersionInfoVoList().get(i).getDepositPrice())>minPrice){
                minPrice = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()-prodDetail.getVersionInfoVoList().get(i).getDepositPrice();
            }
        }

        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if((prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()-prodDetail.getVersionInfoVoList().get(i).getDepositPrice())<minPrice&&
                    (prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()-prodDetail.getVersionInfoVoList().get(i).getDepositPrice())>0){
                minPrice = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()-prodDetail.getVersionInfoVoList().get(i).getDepositPrice();
            }
        }

        return minPrice;
    }

    /** 商家所有的商品所需接口*/
    @Override
    public void showProdRecommend(ProdRecommend prodRecommend) {
        // Stores the recommendation so that the shop entry and chat can read the shop later, then
        // shows the shop's logo, name and on-sale count.
        this.prodRecommend = prodRecommend;
        if(prodRecommend.getShop()!=null){
            if(prodRecommend.getShop().getLogo()!=null){
                Glide.with(baseData.mContext).load(prodRecommend.getShop().getLogo())
                        .apply(MyApplication.getInstance().options).into(img_store_icon);
            }
            tv_store_name.setText(prodRecommend.getShop().getName());
            tv_prodNum.setText(""+prodRecommend.getForSaleNum());
        }

        if(prodRecommend.getProdVoList()!=null&&prodRecommend.getProdVoList().size()>0){
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            store_product_recycle.setLayoutManager(layoutManager);
            StoreProductAdapter adapter = new StoreProductAdapter(prodRecommend.getProdVoList());
            store_product_recycle.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A recommended product opens in a new detail screen and this one finishes, so
                    // Back does not return to the previous product.
                    if(isSeller) return;
                    ProdListInfo prodListInfo = (ProdListInfo) adapter.getData().get(position);
                    Intent intent = new Intent(baseData.mContext,ProdDetailActivity.class);
                    intent.putExtra("prodid",prodListInfo.getGuid());
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Any failed request hides the loading indicator and shows the message.
     */
    @Override
    public void showFailMsg(String msg) {
        hideLoading();
        baseData.showToast(msg);
    }

    /** 密码界面回调*/
    @Override
    public void showPasswordError(int error) {
        // A wrong password keeps the dialog open with an error. Every other error code closes it
        // and shows an insufficient-balance toast.
        if(error == ErrorCode.PASSWORD_ERROR){
            mPWDDialog.setPasswordError();
        }else{
            mPWDDialog.dismiss();
            baseData.showToast("余额不足");
        }
    }

    /**
     * Forwards to orderCancel, which closes the payment UI and opens the matching order or
     * reservation detail.
     */
    @Override
    public void showOrderCancel() {
        orderCancel();
    }

    /**
     * On an order error, both dialogs close, the order dialog and chosen address are dropped so
     * they are rebuilt, and the product is reloaded to show current stock and state.
     */
    @Override
    public void showProdError(String msg) {
        baseData.showToast(msg);
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        // Setting orderPopupWindow to null makes the next order dialog inflate fresh views instead
        // of reusing these.
        if(orderPopupWindow!=null){
            orderPopupWindow.dismiss();
            orderPopupWindow = null;
            userAddress = null;
        }
        mPresenter.getProdDetail(prodid);
    }

    /** 下定*/
    @Override
    public void createOrder(CreateOrderResponse createOrderResponse) {
        // Order created: close the dialogs, keep the response for the pay window, reload the
        // product, then ask for the balance. showAccountBalance opens showPayWindow.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        if(orderPopupWindow!=null){
            orderPopupWindow.dismiss();
            orderPopupWindow = null;
            userAddress = null;
        }
        // Must be stored before the balance answer arrives, because showPayWindow and its pay
        // button read it.
        this.createOrderResponse = createOrderResponse;
        // Reloading shows the stock left after the order was placed.
        mPresenter.getProdDetail(prodid);
        mPresenter.getAccountBalance();
    }

    /** 预定*/
    @Override
    public void createKeep(CreateKeepResponse createKeepResponse) {
        // Same sequence for a reservation. Its response provides the keep id used as the pay
        // target and the reservation amount shown in the pay window.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        this.createKeepResponse = createKeepResponse;
        mPresenter.getProdDetail(prodid);
        mPresenter.getAccountBalance();
    }

    /** 需要获取用户地址*/
    @Override
    public void showAddressList(List<UserAddress> userAddressList) {
        // Address step of the balance-payment and in-stock flows. The version dialog is closed
        // before the next step.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        // The first address flagged as default is used. With no default, userAddress keeps its
        // previous value, which may be null.
        if(userAddressList!=null){
            for(int i=0;i<userAddressList.size();i++){
                if(userAddressList.get(i).isIsDefault()){
                    userAddress = userAddressList.get(i);
                    break;
                }
            }
        }
        // Balance payment: pre-order amounts are requested for all TO_PAY sub orders, self-pickup
        // only when the product allows it, express always. Then the user is sent either to the
        // order list (several orders) or to the balance confirm screen (one order).
        if("SUPPLEMENT".equals(prodDetail.getState())){
            List<Integer> guids = new ArrayList<>();
            for (SubOrder subOrder:subOrders){
                guids.add(subOrder.getId());
            }

            if(mIsZiTi){
                mPresenter.getSomeAmountBeforeOrder("MENTION",null,null,null,guids);
            }
            mPresenter.getSomeAmountBeforeOrder("EXPRESS",null,null,null,guids);

            // Several TO_PAY orders cannot be settled together here, so a dialog sends the user to
            // My Orders to pay each one.
            if(subOrders!=null&&subOrders.size()>1){
                showDeleteWindow("确定前往订单吗？","该商品你有多个订单需要补款，请前往【我的订单】分别补款", "前往订单",
                        "继续逛逛", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(isSeller) return;
                                startActivity(new Intent(baseData.mContext, MyOrderActivity.class));
                                deleteWindow.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteWindow.dismiss();
                            }
                        });
            }else if(subOrders!=null&&subOrders.size()==1){
                // A single order goes to the balance confirm screen with the deposit already paid
                // and this order's stage amount.
                if(isSeller) return;
                Intent intent = new Intent(baseData.mContext,BKOrderConfirmActivity.class);
                intent.putExtra("sub_order",subOrders.get(0));
                intent.putExtra("ding_jin",orderConsolidatedVo.getHadPaidAmount());
                intent.putExtra("wei_kuan",subOrders.get(0).getStageAmount());
                startActivity(intent);
            }

        }else if("EXIT_GOODS".equals(prodDetail.getState())){
            // In-stock purchase: amounts are requested for the version and quantity picked in the
            // dialog, and the in-stock confirm screen receives the product, the address, the
            // version index and the quantity.
            if(mIsZiTi){
                mPresenter.getSomeAmountBeforeOrder("MENTION",prodid,
                        prodDetail.getVersionInfoVoList().get(dialog_version).getId(),dialog_amount,null);
            }
            mPresenter.getSomeAmountBeforeOrder("EXPRESS",prodid,
                    prodDetail.getVersionInfoVoList().get(dialog_version).getId(),dialog_amount,null);

            if(isSeller) return;
            Intent intent = new Intent(baseData.mContext,XHOrderConfirmActivity.class);
            intent.putExtra("prodDetialResponse",prodDetialResponse);
            intent.putExtra("userAddress",userAddress);
            intent.putExtra("version_code",dialog_version);
            intent.putExtra("buy_num",dialog_amount);
            intent.putExtra("prod_id",prodid);
            startActivity(intent);
        }
    }

    /**
     * Keeps only TO_PAY sub orders. For example, statuses TO_PAY and any other value leave one
     * entry. A missing response leaves an empty list rather than null.
     */
    @Override
    public void showSubOrderList(OrderConsolidatedVo orderConsolidatedVo) {
        this.orderConsolidatedVo = orderConsolidatedVo;
        subOrders = new LinkedList<>();
        if(orderConsolidatedVo!=null&&orderConsolidatedVo.getSubOrders()!=null){
            for(int i=0;i<orderConsolidatedVo.getSubOrders().size();i++){
                if("TO_PAY".equals(orderConsolidatedVo.getSubOrders().get(i).getStatus())){
                    subOrders.add(orderConsolidatedVo.getSubOrders().get(i));
                }
            }
        }
        // In balance-payment state, pending orders enable the button; existing orders that are all
        // paid show "已补款" (balance paid) and disable it.
        if(subOrders!=null&&subOrders.size()>0&&"SUPPLEMENT".equals(prodDetail.getState())){
            tv_bottom_btn.setEnabled(true);
            tv_show_all_versionInfoVoList.setEnabled(true);
            tv_bottom_btn.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
        }else if((subOrders==null||subOrders.size()==0)&&"SUPPLEMENT".equals(prodDetail.getState())&&
                (orderConsolidatedVo!=null&&orderConsolidatedVo.getSubOrders()!=null&&orderConsolidatedVo.getSubOrders().size()>0)){
            tv_bottom_btn.setText("已补款");
            tv_bottom_btn.setEnabled(false);
            tv_show_all_versionInfoVoList.setEnabled(false);
            tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * The presenter has turned the pay request into Alipay order info; payment starts on a worker
     * thread.
     */
    @Override
    public void showAliPay(String aliPay) {
        toAliPay(aliPay);
    }

    /**
     * The presenter returned the WeChat prepay fields; toWXPay sends them to the WeChat app.
     */
    @Override
    public void showWXPay(WxpayResponse wxpayResponse) {
        toWXPay(wxpayResponse);
    }

    /**
     * Wallet payment succeeded on the server, so the success flow runs directly.
     */
    @Override
    public void showBalancePay() {
        payFinish();
    }

    /**
     * Receipt info for the balance orders was saved. The dialog closes, and the balance request
     * then leads to the pay window.
     */
    @Override
    public void showUpdateUserOrderReceiptInfo() {
        orderPopupWindow.dismiss();
        mPresenter.getAccountBalance();
    }

    /**
     * Each balance answer opens the pay window with the current balance.
     */
    @Override
    public void showAccountBalance(AccountBalance accountBalance) {
        hideLoading();
        showPayWindow(accountBalance);
    }

    /**
     * Cached for wallet payment, which needs to know whether a transaction password exists.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** 购买记录列表*/
    @Override
    public void showBuyRecordList(List<BuyRecordModel> dataList, int count) {
        // The header shows the total count. With 0, the transfer label is hidden and the list
        // keeps whatever it showed before.
        tv_buy_record1.setText("购买记录("+count+")");
        if(count==0){
            tv_buy_record2.setVisibility(View.INVISIBLE);
            return;
        }

        // The adapter and its click listener are built once; later refreshes from onResume only
        // replace the data.
        if(adapter==null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recycle_buy_record.setLayoutManager(layoutManager);
            adapter = new BuyRecordAdapter(dataList);
            recycle_buy_record.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(isSeller) return;
                    if(prodDetail==null) return;
                    Intent intent = new Intent(baseData.mContext,BuyRecordActivity.class);
                    intent.putExtra("guid",prodDetail.getGuid());
                    intent.putExtra("title",prodDetail.getTitle());
                    intent.putExtra("img",prodDetail.getAttachments().get(0).getUrl());
                    intent.putExtra("work_img",prodDetail.getWorkRoom().getSymbol());
                    intent.putExtra("work_name",prodDetail.getWorkRoom().getName());
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
            });

        }else{
            adapter.setNewData(dataList);
        }
    }

    /**
     * Transfer count text for the label that opens the transfer records.
     */
    @Override
    public void showTransferList(int count) {
        tv_buy_record2.setText(count+"人转单");
    }

    /** 检查是否收藏*/
    @Override
    public void showCheckFavoriteData(Boolean aBoolean) {
        // Caches the server state so the next tap knows whether to add or delete.
        isFavorite = aBoolean;
        if(aBoolean){
            img_collection.setImageResource(R.mipmap.product_detail_collect);
        }else{
            img_collection.setImageResource(R.mipmap.product_detail_uncollect);
        }
    }

    /** 添加收藏*/
    @Override
    public void showAddFavoriteData(Boolean aBoolean) {
        // Adding bumps the local count. Above five favourites the avatar row is reloaded, and that
        // callback hides the loading indicator; otherwise it is hidden here.
        isFavorite = true;
        img_collection.setImageResource(R.mipmap.product_detail_collect);
        prodDetail.setCollectNum(prodDetail.getCollectNum()+1);
        tv_collectNum.setText(""+prodDetail.getCollectNum());
        if(prodDetail.getCollectNum()>5){
            mPresenter.getFavoriteUserList(prodid);
        }else{
            hideLoading();
        }
    }

    /** 取消收藏*/
    @Override
    public void showDeleteFavoriteData(Boolean aBoolean) {
        // Removing lowers the local count and always reloads the avatar row, which hides the
        // loading indicator.
        isFavorite = false;
        img_collection.setImageResource(R.mipmap.product_detail_uncollect);
        prodDetail.setCollectNum(prodDetail.getCollectNum()-1);
        tv_collectNum.setText(""+prodDetail.getCollectNum());
        mPresenter.getFavoriteUserList(prodid);
    }

    /**
     * Shows the newest discussion record with totals for all, evaluations and discussions, or the
     * empty prompt that fits the sale state.
     */
    @Override
    public void showDiscussEvaluateList(DiscussEvaluateRes res) {


        // Needs at least one record on the first page; a null response or an empty page counts as
        // no discussion.
        if (res != null && res.getPageList()!=null && res.getPageList().getRecords() != null && res.getPageList().getRecords().size() > 0) {
            Glide.with(baseData.mContext)
                    .load(res.getPageList().getRecords().get(0).getUserPhoto())
                    .into(discuss_img_avatar);
            discuss_user_name.setText(res.getPageList().getRecords().get(0).getUserName());
            discuss_tv_content.setText(res.getPageList().getRecords().get(0).getContent());
            re_discuss.setVisibility(View.VISIBLE);
            discuss_layout_num.setVisibility(View.VISIBLE);
            tv_discuss_num.setText("全部讨论(" + res.getPageList().getTotal() + ")");
            tv_discuss_num1.setText("全部 (" + res.getPageList().getTotal() + ")");
            tv_discuss_num2.setText("评价 (" + res.getEvaCnt() + ")");
            tv_discuss_num3.setText("讨论 (" + res.getDisCnt() + ")");
            layout_no_discuss1.setVisibility(View.GONE);
            layout_no_discuss.setVisibility(View.GONE);
            tv_add_discuss.setVisibility(View.VISIBLE);
        } else {
            // With no record, an off-sale product uses the off-sale prompt and an on-sale one the
            // prompt that invites posting.
            if(prodDetail!=null && !"SALEING".equals(prodDetail.getSaleState())){
                layout_no_discuss1.setVisibility(View.VISIBLE);
                layout_no_discuss.setVisibility(View.GONE);
            }else{
                layout_no_discuss.setVisibility(View.VISIBLE);
                layout_no_discuss1.setVisibility(View.GONE);
            }

            tv_add_discuss.setVisibility(View.INVISIBLE);
            re_discuss.setVisibility(View.GONE);
            discuss_layout_num.setVisibility(View.GONE);

        }
    }

    /**
     * Hides the loading indicator only once the detail has loaded, so that the first load's
     * indicator waits for showProdDetail.
     */
    @Override
    public void showFavoriteUserList(List<UserFavoriteVo> prodUserFavoriteVos) {
        if(prodDetail != null){
            hideLoading();
        }
        if (prodUserFavoriteVos != null && prodUserFavoriteVos.size() != 0) {
            tv_collectNum.setVisibility(View.VISIBLE);
            // Avatars are rebuilt from scratch on each call. Each is 30 dp wide and shifted right
            // by 25 dp per index, so neighbours overlap by 5 dp; the third avatar starts at 50 dp.
            re_collection.removeAllViews();
            for (int i = 0; i < prodUserFavoriteVos.size(); i++) {
                CircleImageView circleImageView = new CircleImageView(baseData.mContext);
                // Avatars without an image fall back to the launcher icon.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(HqDisplayUtils.dipToPixel(30), HqDisplayUtils.dipToPixel(30));
                params.setMargins(HqDisplayUtils.dipToPixel(25) * i, 0, 0, 0);
                circleImageView.setLayoutParams(params);
                if (TextUtils.isEmpty(prodUserFavoriteVos.get(i).getAvatar())) {
                    circleImageView.setImageResource(R.mipmap.ic_launcher);
                } else {
                    Glide.with(baseData.mContext)
                            .load(prodUserFavoriteVos.get(i).getAvatar())
                            .into(circleImageView);
                }
                re_collection.addView(circleImageView);
            }
        } else {
            tv_collectNum.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the online customer-service user name for the shop. A null name shows a toast;
     * otherwise a chat with that user is opened.
     */
    @Override
    public void showUserName(String userName) {
        if(isSeller){
            return;
        }
        hideLoading();
        if(userName == null ){
            ToastUtils.showShort("获取客服失败，请稍后再试");
        }else{
            Map<String,String> map = new HashMap<>();
            map.put("shopId",""+prodDetail.getShop().getId());
            // Reuses an existing single conversation with that user. Only a newly created one is
            // announced on EventBus.
            Conversation conversation = JMessageClient.getSingleConversation(userName,"");
            if(conversation == null){
                conversation = Conversation.createSingleConversation(userName, "YOUR_JPUSH_APP_KEY");
                EventBus.getDefault().post(new Event.Builder()
                        .setType(EventType.createConversation)
                        .setConversation(conversation)
                        .build());
            }
            // Stores the shop id on the conversation, so the chat screen can relate it to this
            // shop.
            conversation.updateConversationExtra(""+prodDetail.getShop().getId());
            Intent i = new Intent();
            String name =((cn.jpush.im.android.api.model.UserInfo) (conversation.getTargetInfo())).getUserName();
            String nickname = ((cn.jpush.im.android.api.model.UserInfo) (conversation.getTargetInfo())).getNickname();
            i.putExtra("targetId", name);
            i.putExtra("conv_title", nickname);
            i.putExtra("targetAppKey", conversation.getTargetAppKey());
            i.putExtra("draft", "");
            // Product id, price, title and the picked version's first image go to the chat screen,
            // which can show the product under discussion.
            i.putExtra("prod_url", "" + prodid);
            i.putExtra("shop_id_tag", prodDetail.getShop().getId());
            i.putExtra("prod_price", "" + prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice());
            i.putExtra("prod_title", prodDetail.getTitle());
            i.putExtra("prod_img", prodDetail.getVersionInfoVoList().get(prod_version).getRefImgInfos().get(0).getUrl());
            i.setClass(baseData.mContext, ChatActivity.class);
            startActivity(i);
        }

    }

    /**
     * If loading ends while no product has been stored, the screen cannot show anything and
     * finishes.
     */
    @Override
    public void loadingDismiss() {
        super.loadingDismiss();
        if (prodDetail == null) {
            finish();
        }
    }

    /**
     * Failure to fetch customer service hides the loading indicator and shows the retry toast.
     */
    @Override
    public void showFileMsg(String s) {
        hideLoading();
        ToastUtils.showShort("获取客服失败，请稍后再试");
    }

    /**
     * Stores the amount for its delivery way. Express amounts also update any already built order
     * dialog: the delivery text and the total of whichever dialog built tv_price2 or
     * order_tv_price2.
     */
    @Override
    public void showSomeAmount(String deliverWay, SomeAmountBeforeOrder someAmountBeforeOrder) {

        // Any way other than MENTION is treated as express.
        if (deliverWay.equals("MENTION")) {
            mZitiAmount = someAmountBeforeOrder;
        } else {
            mKuaiDiAmount = someAmountBeforeOrder;
            //快递下单
            if (orderPopupWindow != null) {
                tv_expressPay.setText(someAmountBeforeOrder.getDeliverWayCnDes());
                if (order_tv_price2 != null) {
                    order_tv_price2.setText("¥" + FormatUtil.getDecimalFormat(2).format(someAmountBeforeOrder.getToPayAmount()));
                }
                if (tv_price2 != null) {
                    double stage2 = someAmountBeforeOrder.getToPayAmount();
                    tv_price2.setText("¥" + FormatUtil.getDecimalFormat(2).format(stage2));
                }
            }
        }

    }

    /**
     * Balance-payment dialog for the TO_PAY sub orders. It is built on first use and then only
     * reset to its main panel. layout1 is the main panel, layout2 the per-version quantity list,
     * layout3 the remark editor.
     */
    public void showSupplementWindow() {

        // Views are looked up once, and the class fields then point at this dialog's views;
        // onActivityResult and showSomeAmount update them later.
        if (orderPopupWindow == null) {
            View view1 = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_supplement, null);
            orderPopupWindow = new PopupWindow(view1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = (ImageView) view1.findViewById(R.id.img_dialog_close);
            img_dialog_product = (ImageView) view1.findViewById(R.id.img_dialog_product);
            tv_total_price = (TextView) view1.findViewById(R.id.tv_total_price);
            TextView tv_reserve_price = (TextView) view1.findViewById(R.id.tv_reserve_price);
            dialog_to_address = (TextView) view1.findViewById(R.id.dialog_to_address);
            iv_add_bg = (ImageView) view1.findViewById(R.id.iv_add_bg);
            tv_ziti_tip = (TextView)view1.findViewById(R.id.tv_ziti_tip);
            tv_baoliu_time = (TextView)view1.findViewById(R.id.tv_baoliu_time);
            dialog_address_name = (TextView) view1.findViewById(R.id.address_name);
            dialog_address_phone = (TextView) view1.findViewById(R.id.address_phone);
            dialog_tv_address = (TextView) view1.findViewById(R.id.tv_address);
            TextView tv_amount = (TextView) view1.findViewById(R.id.tv_amount);
            TextView textView = (TextView) view1.findViewById(R.id.tv_price_tip);
            textView.setText("尾款");
            tv_expressPay = (TextView) view1.findViewById(R.id.tv_expressPay);
            tv_price2 = (TextView) view1.findViewById(R.id.tv_price2);
            dialog_re_address = (RelativeLayout) view1.findViewById(R.id.re_address);
            final TextView commit = (TextView) view1.findViewById(R.id.commit);
            final EditText et_userRemark = (EditText) view1.findViewById(R.id.et_userRemark);
            FrameLayout layout_amount = (FrameLayout) view1.findViewById(R.id.layout_amount);

            layout1 = (LinearLayout) view1.findViewById(R.id.layout1);
            layout2 = (LinearLayout) view1.findViewById(R.id.layout2);
            layout3 = (LinearLayout) view1.findViewById(R.id.layout3);

            final TextView tv_userRemark = (TextView) view1.findViewById(R.id.tv_userRemark);
            LinearLayout layout_userRemark = (LinearLayout) view1.findViewById(R.id.layout_userRemark);
            TextView remark_back = (TextView) view1.findViewById(R.id.remark_back);
            TextView amount_back = (TextView) view1.findViewById(R.id.amount_back);
            RecyclerView amount_recycle = (RecyclerView) view1.findViewById(R.id.amount_recycle);
            // Sums quantity and stage amount over all TO_PAY orders. For example, orders (quantity
            // 1, 200) and (quantity 2, 400) give amount 3 and total 600.
            int amount = 0;
            double total = 0;
            for (int i = 0; i < subOrders.size(); i++) {
                amount += subOrders.get(i).getQuantity();
                total += subOrders.get(i).getStageAmount();
                double price = subOrders.get(i).getProdPrice();
                int quantity = subOrders.get(i).getQuantity();
            }
            tv_total_price.setText(FormatUtil.getDecimalFormat(2).format(total));
            // The total shown is the deposit already paid plus the outstanding balance. For
            // example, 100 paid and 600 due show "¥700.0", without two-decimal formatting.
            tv_price2.setText("¥" + (orderConsolidatedVo.getHadPaidAmount() + total));
            tv_reserve_price.setText("已支付定金：¥" + orderConsolidatedVo.getHadPaidAmount());
            tv_amount.setText("X " + amount);
            amount_back.setText("X " + amount);
            tv_expressPay.setText(prodDetail.getExpressPay());
            // dialog_amount takes the summed quantity of all sub orders.
            dialog_amount = amount;

            Glide.with(baseData.mContext)
                    .load(subOrders.get(0).getProdUrl())
                    .apply(MyApplication.getInstance().options)
                    .into(img_dialog_product);

            // Merges orders of the same version by adding their quantities. The list holds the
            // same SubOrder objects as subOrders, so setQuantity also changes the entry kept in
            // subOrders.
            List<SubOrder> subOrderList = new LinkedList<>();
            subOrderList.add(subOrders.get(0));
            for (int i = 1; i < subOrders.size(); i++) {
                boolean b = false;
                for (int j = 0; j < subOrderList.size(); j++) {
                    if (subOrders.get(i).getProdVerId() == subOrderList.get(j).getProdVerId()) {
                        subOrderList.get(j).setQuantity(subOrderList.get(j).getQuantity() + subOrders.get(i).getQuantity());
                        b = true;
                        break;
                    }
                }
                if (b == false) {
                    subOrderList.add(subOrders.get(i));
                }
            }

            amount_recycle.setLayoutManager(new LinearLayoutManager(baseData.mContext));
            amount_recycle.setAdapter(new DialogAmountAdapter(subOrderList));

            // Without an address, only the "choose address" entry is shown; otherwise the saved
            // address with its masked phone.
            if (userAddress == null) {
                dialog_re_address.setVisibility(View.GONE);
                dialog_to_address.setVisibility(View.VISIBLE);
            } else {
                //判断是否是自提
                if (mIsZiTi){
                    tv_ziti_tip.setVisibility(View.VISIBLE);
                }
                dialog_address_name.setText(userAddress.getName());
                dialog_address_phone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
                dialog_tv_address.setText(userAddress.getProvince() + " "
                        + userAddress.getCity() + " "
                        + userAddress.getRegion() + " "
                        + userAddress.getStreet() + userAddress.getDetailAddress());
            }

            // Tapping the remark row switches to the editor and copies the saved remark into it,
            // with the cursor at the end.
            OnClickListener remarkOnClickListener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout1.setVisibility(View.GONE);
                    layout3.setVisibility(View.VISIBLE);
                    commit.setText("完成");
                    if (!TextUtils.isEmpty(tv_userRemark.getText().toString())) {
                        et_userRemark.setText(tv_userRemark.getText().toString());
                        et_userRemark.setSelection(tv_userRemark.getText().toString().length());
                    }
                }
            };
            tv_userRemark.setOnClickListener(remarkOnClickListener);
            layout_userRemark.setOnClickListener(remarkOnClickListener);

            remark_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout1.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                    commit.setText("提交订单");
                }
            });
            dialog_to_address.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(baseData.mContext, ChooseAddressActivity.class), Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS);
                }
            });
            dialog_re_address.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSeller) {
                        return;
                    }
                    Intent intent = new Intent(baseData.mContext, ChooseAddressActivity.class);
                    intent.putExtra("address_id", userAddress.getId());
                    if (mIsZiTi){
                        intent.putExtra("address_ziti",prodDetail.getSelfMentionAddress());
                    }
                    startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS);
                }
            });
            // The same button finishes editing while the editor is open; otherwise it submits.
            // Submitting needs an address, sends receipt info for all TO_PAY sub orders, and
            // showUpdateUserOrderReceiptInfo then opens payment.
            commit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Editor open: the typed remark is saved to the summary row and the button
                    // goes back to submit mode.
                    if (layout3.getVisibility() == View.VISIBLE) {
                        tv_userRemark.setText(et_userRemark.getText().toString());
                        layout1.setVisibility(View.VISIBLE);
                        layout3.setVisibility(View.GONE);
                        commit.setText("提交订单");
                    } else {
                        if (userAddress == null) {
                            baseData.showToast("请选择收货地址");
                            return;
                        }
                        // With several orders, the dialog closes before the request; with one,
                        // showUpdateUserOrderReceiptInfo closes it.
                        if(subOrders != null && subOrders.size() > 1){
                            orderPopupWindow.dismiss();
                        }
                        OrdersReceiptInfo receiptInfo = new OrdersReceiptInfo();
                        receiptInfo.setUserId(BaseData.getUserData().getUserId());
                        // Self-pickup sends only the delivery way; express also copies every
                        // address field.
                        if (mIsSecZiti) {
                            receiptInfo.setDeliverWay("MENTION");
                        } else {
                            receiptInfo.setDeliverWay("EXPRESS");
                            receiptInfo.setCity(userAddress.getCity());
                            receiptInfo.setId(userAddress.getId());
                            receiptInfo.setName(userAddress.getName());
                            receiptInfo.setPhone(userAddress.getPhone());
                            receiptInfo.setProvince(userAddress.getProvince());
                            receiptInfo.setRegion(userAddress.getRegion());
                            receiptInfo.setStreet(userAddress.getStreet());
                            receiptInfo.setIsDefault(userAddress.isIsDefault());
                            receiptInfo.setDetailAddress(userAddress.getDetailAddress());
                        }
                        if (!TextUtils.isEmpty(et_userRemark.getText().toString())) {
                            receiptInfo.setRemark(et_userRemark.getText().toString());
                        }
                        // The receipt info is applied to every TO_PAY sub order by id.
                        List<Integer> idList = new LinkedList<>();
                        for (int i = 0; i < subOrders.size(); i++) {
                            idList.add(subOrders.get(i).getId());
                        }
                        receiptInfo.setSubOrderList(idList);
                        mPresenter.updateUserOrderReceiptInfo(receiptInfo);

                    }
                }
            });
            layout_amount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                }
            });
            amount_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                }
            });
            // A background drawable together with focusable and outside-touchable lets a tap
            // outside close the dialog, and dismissal restores the page alpha.
            orderPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            orderPopupWindow.setFocusable(true);
            orderPopupWindow.setOutsideTouchable(true);
            orderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            img_dialog_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderPopupWindow.dismiss();
                }
            });

        } else {
            // Reopening shows the main panel again, hiding the quantity list and the remark
            // editor.
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
        }

        // Shown at the bottom of the decor view, with the page behind dimmed to half.
        orderPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);

    }

    //商品 支付购买弹窗
    public void showOrderWindow(){
        // In-stock order dialog. It is built once per orderPopupWindow lifetime; prices and
        // quantity are refreshed on every show.
        if (orderPopupWindow == null) {
            //展示popupWindow
            View dialogView = LayoutInflater.from(m.mContext).inflate(R.layout.dialog_bottom_goods, null);
            orderPopupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView img_dialog_close,img_dialog_product;

            img_dialog_close = (ImageView)dialogView.findViewById(R.id.img_dialog_close);
            img_dialog_product = (ImageView)dialogView.findViewById(R.id.img_dialog_product);

            order_tv_price1 = (TextView) dialogView.findViewById(R.id.tv_price1);
            order_tv_price2 = (TextView) dialogView.findViewById(R.id.tv_price2);
            iv_add_bg = (ImageView) dialogView.findViewById(R.id.iv_add_bg);
            tv_baoliu_time = (TextView) dialogView.findViewById(R.id.tv_baoliu_time);
            dialog_to_address = (TextView) dialogView.findViewById(R.id.dialog_to_address);
            dialog_address_name = (TextView) dialogView.findViewById(R.id.address_name);
            dialog_address_phone = (TextView) dialogView.findViewById(R.id.address_phone);
            dialog_tv_address = (TextView) dialogView.findViewById(R.id.tv_address);
            tv_ziti_tip = (TextView) dialogView.findViewById(R.id.tv_ziti_tip);
            final TextView tv_version = (TextView) dialogView.findViewById(R.id.tv_version);
            order_tv_amount = (TextView) dialogView.findViewById(R.id.tv_amount);
            tv_expressPay = (TextView) dialogView.findViewById(R.id.tv_expressPay);
            dialog_re_address = (RelativeLayout)dialogView.findViewById(R.id.re_address);
            final TextView commit = (TextView) dialogView.findViewById(R.id.commit);

            final EditText et_userRemark = (EditText) dialogView.findViewById(R.id.et_userRemark);
            final TextView tv_userRemark = (TextView) dialogView.findViewById(R.id.tv_userRemark);
            LinearLayout layout_userRemark = (LinearLayout)dialogView.findViewById(R.id.layout_userRemark);

            TextView remark_back = (TextView) dialogView.findViewById(R.id.remark_back);
            layout1 = (LinearLayout) dialogView.findViewById(R.id.layout1);
            layout3 = (LinearLayout) dialogView.findViewById(R.id.layout3);


            // Shows the first image of the version picked in the goods dialog (dialog_version).
            Glide.with(m.mContext).load(prodDetail.getVersionInfoVoList().get(dialog_version).getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);

            // The version name is read from whichever grid adapter class was created for this
            // version count.
            if (prodDetail.getVersionInfoVoList().size()>2){
                tv_version.setText(((ProdDetailGridAdapter)gridAdapter).getData().get(dialog_version).getName());
            }else {
                tv_version.setText(((WorkDetailGridAdapter)gridAdapter).getData().get(dialog_version).getName());
            }


            //----------------------初始化 默认地址 自提地址----------------------------
            tv_expressPay.setText(prodDetail.getExpressPay());

            // Without an address, only the choose-address entry is visible.
            if (userAddress == null){
                //没有收货地址时 显示选择地址入口
                dialog_re_address.setVisibility(View.GONE);
                dialog_to_address.setVisibility(View.VISIBLE);
            }else {
                //有收货地址时  判断是否需要自提
                if (mIsZiTi == true){
                    //需要自提的话显示 自提提示标签
                    tv_ziti_tip.setVisibility(View.VISIBLE);
                }
                dialog_address_name.setText(userAddress.getName());
                dialog_address_phone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
                dialog_tv_address.setText(userAddress.getProvince() + " " + userAddress.getCity() + " " + userAddress.getRegion() + " " + userAddress.getStreet() + userAddress.getDetailAddress());
            }

            //------------------------------------------------------------------------

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout1.setVisibility(View.GONE);
                    layout3.setVisibility(View.VISIBLE);
                    commit.setText("完成");
                    if (!TextUtils.isEmpty(tv_userRemark.getText().toString())){
                        et_userRemark.setText(tv_userRemark.getText().toString());
                        et_userRemark.setSelection(tv_userRemark.getText().toString().length());
                    }
                }
            };

            tv_userRemark.setOnClickListener(onClickListener);
            layout_userRemark.setOnClickListener(onClickListener);

            remark_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout1.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                    commit.setText("提交订单");
                }
            });



            // Choosing an address returns through onActivityResult with the address picker's
            // request code.
            dialog_to_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSeller){
                        //如果是商家 直接返回
                        return;
                    }
                    //处理 默认地址再选择地址 跳转
                    startActivityForResult(new Intent(m.mContext, ChooseAddressActivity.class), Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS);
                }
            });

            // Changing the address passes the current address id and, when self-pickup is allowed,
            // the pickup address so that the picker can offer it.
            dialog_re_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSeller){
                        //如果是商家 直接返回
                        return;
                    }
                    //处理再选择地址 跳转
                    Intent intent=new Intent(m.mContext, ChooseAddressActivity.class);
                    intent.putExtra("address_id", userAddress.getId());
                    if (mIsZiTi ==true){
                        intent.putExtra("address_ziti",prodDetail.getSelfMentionAddress());
                    }
                    startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS);
                }
            });

            //----------------------------------------------------------------------------------------------
            //提交订单
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sellers cannot submit. Otherwise the button saves the remark while the
                    // editor is open, and creates the order when it is not.
                    if (isSeller) {  //如果是商家 直接返回
                        return;
                    }
                    if (layout3.getVisibility() == View.VISIBLE){
                        tv_userRemark.setText(et_userRemark.getText().toString());
                        layout1.setVisibility(View.VISIBLE);
                        layout3.setVisibility(View.GONE);
                        commit.setText("提交订单");
                    }else {
                        if (userAddress == null){
                            m.showToast("请选择收货地址");
                            return;
                        }
                        // The remark is read from the editor even when the editor has been closed,
                        // so it matches the saved summary text.
                        String userRemark = et_userRemark.getText().toString();

                        //提交订单
                        OrderRequest orderRequest = new OrderRequest();
                        // The order carries the user, product guid, picked version id and
                        // quantity.
                        orderRequest.setUserId(BaseData.getUserData().getUserId());
                        orderRequest.setProdGuid(prodDetail.getGuid());
                        orderRequest.setProdVerId(prodDetail.getVersionInfoVoList().get(dialog_version).getId());
                        orderRequest.setQuantity(dialog_amount);
                        if (!TextUtils.isEmpty(userRemark)) {
                            orderRequest.setUserRemark(userRemark);
                        }
                        //  收货信息
                        OrdersReceiptInfo ordersReceiptInfo = new OrdersReceiptInfo();

                        // Self-pickup sends an empty receipt object with MENTION; express fills it
                        // with the chosen address.
                        if(mIsSecZiti){  //自提地址
                            orderRequest.setDeliverWay("MENTION");
                        }else { //收货地址
                            orderRequest.setDeliverWay("EXPRESS");
                            ordersReceiptInfo.setCity(userAddress.getCity());
                            ordersReceiptInfo.setId(userAddress.getId());
                            ordersReceiptInfo.setName(userAddress.getName());
                            ordersReceiptInfo.setPhone(userAddress.getPhone());
                            ordersReceiptInfo.setProvince(userAddress.getProvince());
                            ordersReceiptInfo.setRegion(userAddress.getRegion());
                            ordersReceiptInfo.setStreet(userAddress.getStreet());
                            ordersReceiptInfo.setRemark(userAddress.getRemark());
                            ordersReceiptInfo.setIsDefault(userAddress.isIsDefault());
                            ordersReceiptInfo.setDetailAddress(userAddress.getDetailAddress());
                        }

                        // createOrder's callback closes this dialog, reloads the product and opens
                        // payment.
                        orderRequest.setOrdersReceiptInfo(ordersReceiptInfo);

                        //提交订单请求
                        mPresenter.createOrder(orderRequest);

                    }


                }
            });

            orderPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹出窗体可点击
            orderPopupWindow.setFocusable(true);
            orderPopupWindow.setOutsideTouchable(true);
            orderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                //在dismiss中恢复透明度
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderPopupWindow.dismiss();
                }
            });

        }else {
            layout1.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);
        }



        // Both price lines are unit price times quantity. For example, 199.5 × 2 shows "¥399.00"
        // on the first line and "¥399.0" on the second, until an express amount from
        // showSomeAmount replaces the second.
        order_tv_amount.setText("X " + dialog_amount);
        order_tv_price1.setText("¥" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() * dialog_amount));
        order_tv_price2.setText("¥" + prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() * dialog_amount);

        orderPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //设置Pop弹出时候后面的背景颜色设置成暗色
        setBackgroundAlpha(0.5f);
    }

    //商品 底部详情弹窗
    public void showDetailDialog(){
        // Spec sheet popup, 70% of the screen height. It is built once and refilled for the chosen
        // version on each show.
        if (detailWindow == null) {
            //展示popupWindow
            View dialogView = LayoutInflater.from(m.mContext).inflate(R.layout.include_product_detail3, null);
            detailWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (HqDisplayUtils.getScreenHeight()*0.7));
            TextView dialog_detail_btn = (TextView)dialogView.findViewById(R.id.dialog_detail_btn);

            //----------------------初始化详情弹窗 开始----------------------------------
            //版本详情
            tv_version_name = (TextView) dialogView.findViewById(R.id.tv_version_name);

            View version_line = dialogView.findViewById(R.id.version_line);

            recycle_version = (RecyclerView) dialogView.findViewById(R.id.recycle_version);

            tv_size = (TextView) dialogView.findViewById(R.id.tv_size);
            tv_scale = (TextView) dialogView.findViewById(R.id.tv_scale);
            tv_material = (TextView) dialogView.findViewById(R.id.tv_material);
            tv_detail_price = (TextView) dialogView.findViewById(R.id.tv_detail_price);
            tv_weight = (TextView) dialogView.findViewById(R.id.tv_weight);
            tv_number = (TextView) dialogView.findViewById(R.id.tv_number);
            //其它信息
            final TextView tv_courier_pay = (TextView) dialogView.findViewById(R.id.tv_courier_pay);
            TextView tv_courier = (TextView) dialogView.findViewById(R.id.tv_courier);
            TextView tv_pack = (TextView) dialogView.findViewById(R.id.tv_pack);
            TextView tv_configuration = (TextView) dialogView.findViewById(R.id.tv_configuration);
            TextView tv_worksSeries = (TextView) dialogView.findViewById(R.id.tv_worksSeries);
            TextView tv_remark = (TextView) dialogView.findViewById(R.id.tv_remark);

            RelativeLayout re_pack = (RelativeLayout) dialogView.findViewById(R.id.re_pack);
            RelativeLayout re_configuration = (RelativeLayout) dialogView.findViewById(R.id.re_configuration);
            RelativeLayout re_worksSeries = (RelativeLayout) dialogView.findViewById(R.id.re_worksSeries);
            RelativeLayout re_remark = (RelativeLayout) dialogView.findViewById(R.id.re_remark);

            //-----------------------------初始化详情弹窗 结束----------------------------------

            recycle_version.setLayoutManager(new LinearLayoutManager(m.mContext));
            ((LinearLayoutManager)recycle_version.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
            // Tapping a version tab highlights it and refills the spec rows for that index.
            showDetailAdapater = new ShowDetailAdapater(prodDetail.getVersionInfoVoList());
            recycle_version.setAdapter(showDetailAdapater);
            showDetailAdapater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    showDetailAdapater.setSelection(position);
                    setDetailData(position);
                }
            });


            //-----------------------------初始化详情数据 --------------------------------------
            //运费
            tv_courier_pay.setText(prodDetail.getExpressPay());
            //快递
            if (prodDetail.getExpressList() != null && prodDetail.getExpressList().size() > 1) {
                // Courier names are joined with "或" (or). For example, [A, B, C] gives "A或B或C"; an
                // empty or missing list gives 未知 (unknown).
                tv_courier.setText(prodDetail.getExpressList().get(0));
                for (int i = 1; i < prodDetail.getExpressList().size(); i++) {
                    tv_courier.setText(tv_courier.getText().toString() + "或" + prodDetail.getExpressList().get(i));
                }
            } else if (prodDetail.getExpressList() != null && prodDetail.getExpressList().size() == 1) {
                tv_courier.setText(prodDetail.getExpressList().get(0));
            } else {
                //为空则显示未知
                tv_courier.setText("未知");
            }
            //包装
            if (TextUtils.isEmpty(prodDetail.getPack())){
                tv_pack.setText("未知");
                re_pack.setVisibility(View.GONE);
            }else {
                tv_pack.setText(prodDetail.getPack());
            }
            //配置
            if (TextUtils.isEmpty(prodDetail.getConfiguration())){
                tv_configuration.setText("未知");
                re_configuration.setVisibility(View.GONE);
            }else {
                tv_configuration.setText(prodDetail.getConfiguration());
            }
            //系列
            if (prodDetail.getWorksSeries()==null||TextUtils.isEmpty(prodDetail.getWorksSeries().getSeriesName())){
                tv_worksSeries.setText("未知");
                re_worksSeries.setVisibility(View.GONE);
            }else {
                tv_worksSeries.setText(prodDetail.getWorksSeries().getSeriesName());
            }

            //备注
            if (TextUtils.isEmpty(prodDetail.getRemark())){
                tv_remark.setText("未知");
                re_remark.setVisibility(View.GONE);
            }else {
                tv_remark.setText(prodDetail.getRemark());
            }

            //只有一个版本 隐藏版本列表
            if (prodDetail.getVersionInfoVoList().size()==1){
                // With a single version, the version tabs and the version name row are hidden.
                recycle_version.setVisibility(View.GONE);
                version_line.setVisibility(View.GONE);
                tv_version_name.setVisibility(View.GONE);
            }
            //---------------------------------------------------------------------

            dialog_detail_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailWindow.dismiss();
                }
            });

            detailWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹出窗体可点击
            detailWindow.setFocusable(true);
            detailWindow.setOutsideTouchable(true);
            detailWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                //在dismiss中恢复透明度
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }

        // Opens on version 0 while no version is picked, otherwise on the picked one.
        if (gridUnSelect) {
            setDetailData(0);
            showDetailAdapater.setSelection(0);
        }else {
            setDetailData(prod_version);
            showDetailAdapater.setSelection(prod_version);
        }

        detailWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //设置Pop弹出时候后面的背景颜色设置成暗色
        setBackgroundAlpha(0.5f);
    }

    /**
     * Fills the spec rows for one version. Empty text fields show 未知 (unknown).
     */
    private void setDetailData(int position) {
        //版本
        tv_version_name.setText("版本（" + prodDetail.getVersionInfoVoList().get(position).getName() + "）");
        //尺寸
        if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getLongs()) && TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getDepth())) {
            // Size uses length when depth is empty, depth otherwise, each followed by width and
            // height in centimetres. With both length and depth empty it shows unknown.
            tv_size.setText("未知");
        } else if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getDepth())) {
            tv_size.setText(prodDetail.getVersionInfoVoList().get(position).getLongs() + "(长)×" + prodDetail.getVersionInfoVoList().get(position).getWide() + "(宽)×" + prodDetail.getVersionInfoVoList().get(position).getHigh() + "(高)(CM)");
        } else {
            tv_size.setText(prodDetail.getVersionInfoVoList().get(position).getDepth() + "(深)×" + prodDetail.getVersionInfoVoList().get(position).getWide() + "(宽)×" + prodDetail.getVersionInfoVoList().get(position).getHigh() + "(高)(CM)");
        }
        //比例
        if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getScale())) {
            tv_scale.setText("未知");
        } else {
            tv_scale.setText(prodDetail.getVersionInfoVoList().get(position).getScale());
        }
        //材质
        if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getMaterial())) {
            tv_material.setText("未知");
        } else {
            tv_material.setText(prodDetail.getVersionInfoVoList().get(position).getMaterial());
        }
        //价格
        if ("EXIT_GOODS".equals(prodDetail.getState())) {
            //现货
            if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice()>0) {
                // In-stock goods show only the full price. Pre-sale products show full price and
                // deposit, each replaced by 待定 when it is 0.
                tv_detail_price.setText("全款" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getOriginalPrice()) + "元");
            } else {
                tv_detail_price.setText("全款待定");
            }
        } else {
            //预售
            if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() >0 && prodDetail.getVersionInfoVoList().get(position).getDepositPrice() >0) {
                // The four pre-sale cases cover both prices positive, only the full price, only
                // the deposit, and neither.
                tv_detail_price.setText("全款" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getOriginalPrice()) + "元   定金" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getDepositPrice()) + "元");
            }else if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() >0 && prodDetail.getVersionInfoVoList().get(position).getDepositPrice() ==0){
                tv_detail_price.setText("全款" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getOriginalPrice()) + "元   定金待定");
            } else if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() ==0 && prodDetail.getVersionInfoVoList().get(position).getDepositPrice() >0){
                tv_detail_price.setText("全款待定   定金" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getDepositPrice()) + "元");
            } else {
                tv_detail_price.setText("全款待定   定金待定");
            }
        }
        //重量
        if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getWeight())) {
            tv_weight.setText("未知");
        } else {
            tv_weight.setText(prodDetail.getVersionInfoVoList().get(position).getWeight() + "KG");
        }
        //限量
        if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getQuota())) {
            tv_number.setText("未知");
        } else {
            tv_number.setText(prodDetail.getVersionInfoVoList().get(position).getQuota());
        }
    }

    /**
     * Payment sheet. It is built once, and its price, balance and wallet availability are
     * refreshed on each show. Sellers never see it.
     */
    public void showPayWindow(AccountBalance accountBalance) {
        if(isSeller){
            return;
        }
        if (payWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = (ImageView) view.findViewById(R.id.img_dialog_close);
            pay_dialog_product = (ImageView) view.findViewById(R.id.img_dialog_product);
            TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);
            tv_wallet_balance = (TextView) view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = (TextView) view.findViewById(R.id.tv_wallet);
            pay_dialog_price = (TextView) view.findViewById(R.id.tv_dialog_price);
            TextView tv_pay_window_tip = (TextView) view.findViewById(R.id.tv_pay_window_tip);
            FrameLayout layout_wx = (FrameLayout) view.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = (FrameLayout) view.findViewById(R.id.layout_alipay);
            layout_wallet = (RelativeLayout) view.findViewById(R.id.layout_wallet);
            ImageView img_wx = (ImageView) view.findViewById(R.id.img_wx);
            ImageView img_alipay = (ImageView) view.findViewById(R.id.img_alipay);
            ImageView img_wallet = (ImageView) view.findViewById(R.id.img_wallet);
            // In balance-payment state, the sheet's tip asks the user to pay soon.
            if ("SUPPLEMENT".equals(prodDetail.getState())) {
                tv_pay_window_tip.setText("请尽快完成支付");
            }
            layout_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_wx.setImageResource(R.mipmap.my_address_cyan);
                    img_alipay.setImageResource(R.mipmap.my_address_grey);
                    img_wallet.setImageResource(R.mipmap.my_address_grey);
                    // Each method row marks itself selected and sets pay_type; the pay button
                    // reads the value. It starts at 1 (WeChat).
                    pay_type = 1;
                }
            });
            layout_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_wx.setImageResource(R.mipmap.my_address_grey);
                    img_alipay.setImageResource(R.mipmap.my_address_cyan);
                    img_wallet.setImageResource(R.mipmap.my_address_grey);
                    pay_type = 2;
                }
            });
            layout_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_wx.setImageResource(R.mipmap.my_address_grey);
                    img_alipay.setImageResource(R.mipmap.my_address_grey);
                    img_wallet.setImageResource(R.mipmap.my_address_cyan);
                    pay_type = 3;
                }
            });
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the pay request from the current state: RESERVE type with the keep id
                    // for reservations, BOOK with the order's sub order id during booking,
                    // REPLENISHMENT with every TO_PAY sub order id during balance payment, SPOT
                    // with the sub order id for in-stock goods.
                    payRequest = new PayRequest();
                    //购买
                    //预留
                    if (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState())) {
                        payRequest.setSoType("RESERVE");
                        List<String> list = new LinkedList<String>();
                        list.add(createKeepResponse.getId());
                        payRequest.setSoIds(list);
                    } else if ("RESERVE".equals(prodDetail.getState())) {
                        payRequest.setSoType("BOOK");
                        List<String> list = new LinkedList<String>();
                        list.add(createOrderResponse.getSubOrder().getId()+"");
                        payRequest.setSoIds(list);
                    } else {
                        if ("SUPPLEMENT".equals(prodDetail.getState())) {
                            payRequest.setSoType("REPLENISHMENT");
                            List<String> list = new LinkedList<String>();
                            for (int i = 0; i < subOrders.size(); i++) {
                                list.add(subOrders.get(i).getId() + "");
                            }
                            payRequest.setSoIds(list);
                        } else if ("EXIT_GOODS".equals(prodDetail.getState())) {
                            payRequest.setSoType("SPOT");
                            List<String> list = new LinkedList<String>();
                            list.add(createOrderResponse.getSubOrder().getId()+"");
                            payRequest.setSoIds(list);
                        }
                    }
                    // 1 and 2 ask the presenter for WeChat or Alipay data. 3 pays from the wallet
                    // after password entry.
                    switch (pay_type) {
                        case 1:
                            mPresenter.toWXPay(payRequest);
                            break;
                        case 2:
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3:
                            // Without cached user info, this tap only requests it, so the user
                            // must tap pay again.
                            if (userInfo == null) {
                                mPresenter.getUserInfo();
                                return;
                            }
                            if (userInfo.isHaveTransactionPassword()) {
                                // The amount for the password dialog is the sheet's price text
                                // without the yuan sign.
                                showPasswordInputDialog(pay_dialog_price.getText().toString().replace("\u00a5", ""));
                            } else {
                                Intent intent = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
            // Not focusable and not outside-touchable, so the sheet stays up until closed
            // explicitly. dispatchTouchEvent and onBackPressed handle everything else.
            payWindow.setBackgroundDrawable(new BitmapDrawable());
            payWindow.setOutsideTouchable(false);
            payWindow.setFocusable(false);
            payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
                    setBackgroundAlpha(1f);
                }
            });

            // Closing asks for confirmation. "Continue paying" shows the sheet again; "leave" goes
            // to the order or reservation detail through toDetail.
            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payWindow.dismiss();
                    showDeleteWindow("确定取消支付吗？", "商品已锁定，超过1小时未支付订单将自动取消，请尽快支付。","继续支付", "确认离开", new View.OnClickListener() {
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
                }
            });
        }
        // Shows the withdrawable wallet balance next to the wallet option.
        tv_wallet_balance.setText("（余额：\u00a5" + accountBalance.getWithdrawalAmount() + "）");
        double price = 0.0;
        // The amount due depends on the flow: the sum of stage amounts of all TO_PAY orders, else
        // the created order's stage amount, else the reservation amount.
        if ("SUPPLEMENT".equals(prodDetail.getState())) {
            for (int i = 0; i < subOrders.size(); i++) {
                price += subOrders.get(i).getStageAmount();
            }
            pay_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(price));
            Glide.with(baseData.mContext).load(subOrders.get(0).getProdUrl()).apply(MyApplication.getInstance().options).into(pay_dialog_product);
        } else if (createOrderResponse != null) {
            price = createOrderResponse.getStageAmount();
            pay_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(createOrderResponse.getStageAmount()));
            Glide.with(baseData.mContext).load(createOrderResponse.getProdUrl()).apply(MyApplication.getInstance().options).into(pay_dialog_product);
        } else {
            price = createKeepResponse.getAmount();
            pay_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(createKeepResponse.getAmount()));
            Glide.with(baseData.mContext).load(createKeepResponse.getProdUrl()).apply(MyApplication.getInstance().options).into(pay_dialog_product);
        }
        //自提二次确认后是自提的价格；快递二次确认后是快递的价格；不是二次确认就是默认信息
        if (mIsSecZiti && mZitiAmount != null) {
            // After the user has chosen a delivery way, the displayed total is that way's
            // pre-order amount instead.
            pay_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(mZitiAmount.getToPayAmount()));
        } else if (mIsSecKuaiDi && mKuaiDiAmount != null) {
            pay_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(mKuaiDiAmount.getToPayAmount()));
        }
        // Wallet payment is disabled when the balance is below the amount computed above, before
        // any delivery-way override. For example, a balance of 50 against 80 greys out the wallet.
        if (accountBalance.getWithdrawalAmount() < price) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }
        payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * Share sheet with six targets: WeChat mini-program, WeChat timeline, poster, QQ friend, QQ
     * zone and Weibo. It is built once and reused.
     */
    private void showNewSharePop() {
        if (shareNewPop == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_prod_detail_share, null);
            shareNewPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout pengyouquan = (LinearLayout) view.findViewById(R.id.ll_share_friend);
            LinearLayout pengyouquan1 = (LinearLayout) view.findViewById(R.id.ll_share_pengyouquan);
            LinearLayout shareHaibao = (LinearLayout) view.findViewById(R.id.ll_share_haibao);
            LinearLayout qqhaoyou = (LinearLayout) view.findViewById(R.id.ll_share_qqhaoyou);
            LinearLayout qqkongjian = (LinearLayout) view.findViewById(R.id.ll_share_qqkongjian);
            LinearLayout weibo = (LinearLayout) view.findViewById(R.id.ll_share_weibo);
            pengyouquan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareToMiniWX();
                }
            });
            pengyouquan1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share2pengyouquan();
                }
            });
            shareHaibao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The poster screen is opened only after the storage permission group is
                    // granted; denial shows a toast.
                    PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            Intent intent = new Intent(baseData.mContext, ProdHaibaoShareActivity.class);
                            intent.putExtra("prodDetialResponse", prodDetialResponse);
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            ToastUtils.showShort("请打开相关权限，否则无法使用此功能。");
                        }
                    }).request();
                }
            });
            qqhaoyou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share2QQhaoyou();
                }
            });
            qqkongjian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share2QQkongjian();
                }
            });
            weibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share2weibo();
                }
            });
            shareNewPop.setBackgroundDrawable(new BitmapDrawable());
            shareNewPop.setFocusable(true);
            shareNewPop.setOutsideTouchable(true);
            shareNewPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
                    setBackgroundAlpha(1f);
                }
            });
        }
        shareNewPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * Older two-option share sheet: share to a WeChat friend as a mini-program, or create a poster
     * image.
     */
    public void showShareWindow() {
            if (shareWindow == null) {
                View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_share_window, null);
                shareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                LinearLayout ll_share_friend = view.findViewById(R.id.ll_share_friend);
                LinearLayout ll_getim = view.findViewById(R.id.ll_getim);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWindow.dismiss();
                    }
                });
                ll_share_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The friend share puts a subsidy on the share image only when version 0's
                        // brokerage is open: a single version's amount, the highest amount while
                        // nothing is picked, or the picked version's amount.
                        if (prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo() != null && prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getIsOpen().equals("1")) {
                            if (prodDetail.getVersionInfoVoList().size() == 1) {
                                mShareImageView.setPriceInfo("补贴金额", prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getBrokerageAmount());
                            } else {
                                if (gridUnSelect) {
                                    mShareImageView.setPriceInfo("最高补贴", mHighBrokeragePrice);
                                } else {
                                    mShareImageView.setPriceInfo("补贴金额", prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount());
                                }
                            }
                        }
                        shareToMiniWX();
                    }
                });
                ll_getim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As with the friend share, the poster fills in the subsidy whenever the
                        // first version has brokerage info, and shows it only when it is open.
                        if (prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo() != null) {
                            if (prodDetail.getVersionInfoVoList().size() == 1) {
                                mShareView.setButieInfo("补贴金额", prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getBrokerageAmount(), tv_product_price.getText().toString());
                            } else {
                                if (gridUnSelect) {
                                    mShareView.setButieInfo("最高补贴", mHighBrokeragePrice, tv_product_price.getText().toString());
                                } else {
                                    mShareView.setButieInfo("补贴金额", prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount(), tv_product_price.getText().toString());
                                }
                            }
                        }
                        // Renders the poster from mShareView and shows it for saving.
                        createShareImage();
                    }
                });
                shareWindow.setBackgroundDrawable(new BitmapDrawable());
                shareWindow.setFocusable(true);
                shareWindow.setOutsideTouchable(true);
                shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });
            }
            shareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            setBackgroundAlpha(0.5f);
    }

    /**
     * mShareView must already hold the product data set in showProdDetail before it renders.
     */
    public void createShareImage() {
            Bitmap bitmap = mShareView.createImage();
            showSharePosterWindow( bitmap);

    }

    /**
     * Poster preview. The window is built once, so the preview image and the save listener keep
     * the bitmap from the first call.
     */
    public void showSharePosterWindow(final Bitmap bitmap) {
        if (sharePosterWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_share_poster_window, null);
            sharePosterWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView iv_back = view.findViewById(R.id.iv_back);
            ImageView iv_poster = view.findViewById(R.id.iv_poster);
            Button tv_save_iv = view.findViewById(R.id.tv_save_iv);
            Glide.with(baseData.mContext).load(bitmap).into(iv_poster);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePosterWindow.dismiss();
                }
            });
            tv_save_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving writes the poster to storage and then sends it to the WeChat
                    // timeline.
                    saveBitmap(bitmap, "entory_poster" + prodid +".png");
                    shareWeChatQ(bitmap);

                }
            });
            sharePosterWindow.setBackgroundDrawable(new BitmapDrawable());
            sharePosterWindow.setFocusable(true);
            sharePosterWindow.setOutsideTouchable(true);
            sharePosterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        sharePosterWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * Writes the bitmap into a "qrcode" folder on external storage. The file is JPEG-encoded at
     * quality 80 whatever its name's extension, and the media scanner is told about it. The result
     * is the outcome of compress, or false on an IOException.
     */
    public boolean saveBitmap(Bitmap bitmap, String bitName) {
        final String SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();//保存到SD卡
        final String SAVE_REAL_PATH = SAVE_PIC_PATH + File.separator + "qrcode";//保存的确切位置
        File file = new File(SAVE_REAL_PATH);
        // mkdir creates only the last folder, which is enough because the storage root already
        // exists.
        if (!file.exists()) {
            file.mkdir();
        }
        File mfile = new File(file, bitName);
        boolean succss=false;
        try {
            FileOutputStream fos = new FileOutputStream(mfile);
            succss = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(mfile);
            // The scan broadcast makes the saved file appear in gallery apps.
            baseData.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (succss) {
           return true;
        } else {
           return false;
        }
    }

    /**
     * 预留
     */
    public void showReserveWindow() {
        // Version dialog for reservation and booking. It is built once; the selection, prices and
        // stock are refreshed on each show.
        if (isSeller){
            return;
        }
        // Besides the views, this block wires the version, quantity and confirm listeners.
        // showGoodsWindow reuses them if this method built popupWindow first.
        if (popupWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_reserve, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img_close = view.findViewById(R.id.img_dialog_close);
            //商品图片
            img_dialog_product = view.findViewById(R.id.img_dialog_product);
            //tip
            dialog_tv_tip = view.findViewById(R.id.tv_tip);
            //库存,购买 tip
            tv_buy_tip = view.findViewById(R.id.tv_buy_tip);
            //价格
            tv_dialog_price = view.findViewById(R.id.tv_dialog_price);
            //库存
            tv_dialog_inventory = view.findViewById(R.id.tv_dialog_inventory);
            //定金/尾款
            tv_supplement_price = view.findViewById(R.id.tv_supplement_price);
            ImageView img_reduce = view.findViewById(R.id.img_reduce);
            ImageView img_add = view.findViewById(R.id.img_add);
            final TextView dialog_tv_amount = view.findViewById(R.id.tv_amount);
            TextView tv_commit = view.findViewById(R.id.commit);

            tv_price_tip = view.findViewById(R.id.tv_price_tip);

            RecyclerView recyclerView = view.findViewById(R.id.dialog_reserve_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(baseData.mContext));
            // The adapter starts with the current version list; setNewData below refreshes it on
            // each show.
            dialogReserveAdapter = new DialogReserveAdapter(prodDetail.getVersionInfoVoList());
            recyclerView.setAdapter(dialogReserveAdapter);

            dialogReserveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Versions without stock for the current state cannot be picked: reservable
                    // stock in PENDING_RESERVATION, regular stock in RESERVE.
                    if ("PENDING_RESERVATION".equals(prodDetail.getState())){
                        if (prodDetail.getVersionInfoVoList().get(position).getInventories().getKeepInventory()==0){
                            return;
                        }
                    }else if ("RESERVE".equals(prodDetail.getState())){
                        if (prodDetail.getVersionInfoVoList().get(position).getInventories().getInventory()==0){
                            return;
                        }
                    }

                    // Picking a version resets the quantity to 1 and refreshes stock, price,
                    // balance line and image.
                    dialog_tv_amount.setText("1");
                    dialog_amount = 1;
                    dialogReserveAdapter.setSelection(position);
                    dialog_version = position;
                    if ("PENDING_RESERVATION".equals(prodDetail.getState())){
                        tv_dialog_inventory.setText("库存 "+prodDetail.getVersionInfoVoList().get(position).getInventories().getKeepInventory()+" 体");
                    }else if ("RESERVE".equals(prodDetail.getState())){
                        tv_dialog_inventory.setText("库存 "+prodDetail.getVersionInfoVoList().get(position).getInventories().getInventory()+" 体");
                    }
                    // Reservation price, or one tenth of the deposit when no reservation price is
                    // set. For example, deposit 300 gives "30.00".
                    if (prodDetail.isIsReserved()&&"PENDING_RESERVATION".equals(prodDetail.getState())) {
                        if (prodDetail.getVersionInfoVoList().get(position).getReservePrice() > 0) {
                            tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getReservePrice()));
                        } else {
                            tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getDepositPrice() / 10));
                        }
                    }else if ("RESERVE".equals(prodDetail.getState())){
                        tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice()));
                    }
                    // During reservation the second line shows the deposit; otherwise it shows the
                    // balance (original minus deposit). A non-positive balance shows 待定.
                    if (prodDetail.isIsReserved()&&"PENDING_RESERVATION".equals(prodDetail.getState())){
                        if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(position).getDepositPrice() > 0) {
                            tv_supplement_price.setText("定金：¥" + (prodDetail.getVersionInfoVoList().get(position).getDepositPrice() == 0 ? "待定" : FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getDepositPrice())));
                        } else {
                            tv_supplement_price.setText("定金：待定");
                        }
                    }else{
                        if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(position).getDepositPrice() > 0) {
                            tv_supplement_price.setText("尾款：¥" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(position).getDepositPrice()));
                        } else {
                            tv_supplement_price.setText("尾款：待定");
                        }
                    }
                    Glide.with(baseData.mContext).load(prodDetail.getVersionInfoVoList().get(position).getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
                }
            });

            img_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quantity never drops below 1.
                    int num = Integer.parseInt(dialog_tv_amount.getText().toString());
                    if (num > 1) {
                        num--;
                    }
                    dialog_tv_amount.setText("" + num);
                    dialog_amount = num;
                }
            });

            img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num = Integer.parseInt(dialog_tv_amount.getText().toString());
                    // Quantity can grow only while below the stock of the chosen version:
                    // reservable stock before booking, regular stock during booking or for
                    // in-stock goods.
                    if ("PENDING_RESERVATION".equals(prodDetail.getState()) && num < prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getKeepInventory()) {
                        num++;
                    }else if (("RESERVE".equals(prodDetail.getState())||"EXIT_GOODS".equals(prodDetail.getState())) && num < prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getInventory()) {
                        num++;
                    }
                    dialog_tv_amount.setText("" + num);
                    dialog_amount = num;
                }
            });

            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSeller){
                        return;
                    }
                    // A version must be picked; -1 leaves the dialog as is.
                    if (dialog_version == -1) {
                        return;
                    }
                    OrderRequest request = new OrderRequest();
                    request.setUserId(BaseData.getUserData().getUserId());
                    request.setProdGuid(prodDetail.getGuid());
                    request.setProdVerId(prodDetail.getVersionInfoVoList().get(dialog_version).getId());
                    request.setQuantity(dialog_amount);
                    showLoading();
                    // The request built above is not sent from here. A reservation goes to the
                    // reservation confirm screen and a booking to the booking confirm screen, both
                    // with the product, version index, quantity and product id.
                    if (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState())) {
                        //预定订单(预留转预定)
                        Intent intent = new Intent(baseData.mContext, YLOrderConfirmActivity.class);
                        intent.putExtra("prodDetialResponse",prodDetialResponse);
                        intent.putExtra("version_code",dialog_version);
                        intent.putExtra("buy_num",dialog_amount);
                        intent.putExtra("prod_id",prodid);
                        startActivity(intent);
                    }else if("RESERVE".equals(prodDetail.getState())){
                        //正式订单
                        Intent intent = new Intent(baseData.mContext, YDOrderConfirmActivity.class);
                        intent.putExtra("prodDetialResponse",prodDetialResponse);
                        intent.putExtra("version_code",dialog_version);
                        intent.putExtra("buy_num",dialog_amount);
                        intent.putExtra("prod_id",prodid);
                        startActivity(intent);


                    }
                }
            });
            //设置popupwindow弹出窗体可点击
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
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
        //版本未选中
        if (gridUnSelect) {
            // With no version picked in the grid, the dialog preselects the first version that has
            // stock for the current state.
            if ("PENDING_RESERVATION".equals(prodDetail.getState())){
                for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                    if (prodDetail.getVersionInfoVoList().get(i).getInventories().getKeepInventory() != 0) {
                        dialog_version = i;
                        dialogReserveAdapter.setSelection(i);
                        break;
                    }
                }
            }else if ("RESERVE".equals(prodDetail.getState())||"EXIT_GOODS".equals(prodDetail.getState())){
                for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                    if (prodDetail.getVersionInfoVoList().get(i).getInventories().getInventory() != 0) {
                        dialog_version = i;
                        dialogReserveAdapter.setSelection(i);
                        break;
                    }
                }
            }

        } else {
            // With a version picked in the grid, the dialog reuses that index from whichever
            // adapter class is in use.
            if (prodDetail.getVersionInfoVoList().size() > 2) {
                dialog_version = ((ProdDetailGridAdapter) gridAdapter).getSelection();
                dialogReserveAdapter.setSelection(((ProdDetailGridAdapter)gridAdapter).getSelection());
            } else {
                dialog_version = ((WorkDetailGridAdapter) gridAdapter).getSelection();
                dialogReserveAdapter.setSelection(((WorkDetailGridAdapter)gridAdapter).getSelection());
            }

        }
        // If nothing could be selected, version 0 is used so that the reads below have a valid
        // index.
        if (dialog_version == -1) {
            dialog_version = 0;
            dialogReserveAdapter.setSelection(0);
        }

        // The tip, labels, price, stock and second price line are set for either a reservation or
        // a booking.
        if (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState())) {
            dialog_tv_tip.setText("取消预留将全额退还保证金。");
            tv_buy_tip.setText("预留数量");
            tv_price_tip.setText("预留金");
            if (prodDetail.getVersionInfoVoList().get(dialog_version).getReservePrice() > 0) {
                tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getReservePrice()));
            } else {
                tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice() / 10));
            }
            tv_dialog_inventory.setText("库存 "+prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getKeepInventory()+" 体");
            if (prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice() > 0) {
                tv_supplement_price.setText("定金：¥" + (prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice() == 0 ? "待定" : FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice())));
            } else {
                tv_supplement_price.setText("定金：待定");
            }

        }else if ("RESERVE".equals(prodDetail.getState())){
            dialog_tv_tip.setText("预定成功后，定金不可退。");
            tv_buy_tip.setText("购买数量");
            tv_price_tip.setText("定金");
            tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice()));
            tv_dialog_inventory.setText("库存 "+prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getInventory()+" 体");
            if (prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice() > 0) {
                tv_supplement_price.setText("尾款：¥" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice()));
            } else {
                tv_supplement_price.setText("尾款：待定");
            }
        }

        // Fresh data is put in the adapter on each show, so stock changes after a reload appear.
        dialogReserveAdapter.setNewData(prodDetail.getVersionInfoVoList());

        // The dialog image is the selected version's first reference image.
        Glide.with(baseData.mContext).load(prodDetail.getVersionInfoVoList().get(dialog_version).getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * In-stock purchase dialog on the same reservation layout, with the price tip and the second
     * price line hidden. Confirming checks stock and fetches addresses; showAddressList then opens
     * the in-stock confirm screen.
     */
    public void showGoodsWindow() {
        if (isSeller) return;
        // Shares popupWindow with showReserveWindow. This block runs only when neither method has
        // built the window yet.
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
                    // Versions without regular stock cannot be picked.
                    if (prodDetail.getVersionInfoVoList().get(i).getInventories().getInventory() == 0) return;
                    dialog_tv_amount.setText("1");
                    dialog_amount = 1;
                    dialogReserveAdapter.setSelection(i);
                    dialog_version = i;
                    tv_dialog_inventory.setText("库存 " + prodDetail.getVersionInfoVoList().get(i).getInventories().getInventory() + " 体");
                    // Price is shown as the raw double without formatting; for example, 199.5
                    // shows "199.5".
                    tv_dialog_price.setText(prodDetail.getVersionInfoVoList().get(i).getOriginalPrice() + "");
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
                    // Quantity is capped at the stock for the current state, as in the reservation
                    // dialog.
                    int amount = Integer.parseInt(dialog_tv_amount.getText().toString());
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
                    // Rechecks the quantity against stock, because the stock may have changed
                    // after a reload, before moving on to the address step.
                    if (dialog_version == -1) return;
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

                    mPresenter.getAddressList();
                }
            });
            // The in-stock dialog shows no deposit or balance lines.
            tv_price_tip.setVisibility(View.GONE);
            tv_supplement_price.setText("支付金额");
            tv_supplement_price.setVisibility(View.GONE);
            dialog_tv_price.setVisibility(View.GONE);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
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

        // Preselection follows the same rules as in showReserveWindow: the first version with
        // stock when nothing is picked, otherwise the grid's pick, and 0 as the fallback.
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
            if (prodDetail.getVersionInfoVoList().size() > 2) {
                dialog_version = ((ProdDetailGridAdapter) gridAdapter).getSelection();
                dialogReserveAdapter.setSelection(((ProdDetailGridAdapter) gridAdapter).getSelection());
            } else {
                dialog_version = ((WorkDetailGridAdapter) gridAdapter).getSelection();
                dialogReserveAdapter.setSelection(((WorkDetailGridAdapter) gridAdapter).getSelection());
            }
        }

        if (dialog_version == -1) {
            dialog_version = 0;
            dialogReserveAdapter.setSelection(0);
        }
        dialogReserveAdapter.setNewData(prodDetail.getVersionInfoVoList());
        Glide.with(baseData.mContext).load(prodDetail.getVersionInfoVoList().get(dialog_version).getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
        tv_dialog_inventory.setText("库存 " + prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getInventory() + " 体");
        // Price again as a raw double, matching the item listener.
        tv_dialog_price.setText(prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() + "");

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * Changes the whole activity window's alpha: 0.5 dims the page while a popup is up, and 1
     * restores it on dismiss.
     */
    @Override
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) baseData.mContext).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) baseData.mContext).getWindow().setAttributes(params);
    }

    /**
     * Builds a new password dialog on each call. new Double parses the amount text, so it must be
     * a plain number such as "80.00".
     */
    public void showPasswordInputDialog(String amount) {
        if (isSeller) return;
        mPWDDialog = new PasswordInputDialog.Builder(baseData.mContext)
                .setPrice(new Double(amount))
                .setType(1)
                .build();
        mPWDDialog.show();
        // The delegate receives the finished password in onPasswordComplete, which sends the
        // wallet payment.
        mPWDDialog.setDelegate(this);
        mPWDDialog.setForgetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    return;
                }
                Intent intent =new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                intent.putExtra("userInfo",GsonUtil.gson.toJson(userInfo));
                startActivity(intent);
            }
        });
    }

    /**
     * Handles the address picker. A pickup point switches the order to self-pickup; any other
     * address switches it to express. Either way, the views of the most recently built order
     * dialog are updated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the address request code with its success result code is handled. The address
        // arrives as JSON in the user_address extra.
        if (requestCode == Constants.ACTIVITY_REQUEST_CHOOSE_ADDRESS && resultCode == Constants.ACTIVITY_RESULT_CHOOSE_ADDRESS) {
            userAddress = GsonUtil.gson.fromJson(data.getStringExtra("user_address"), UserAddress.class);
            if (userAddress.isZiTidian()) {
                //自提
                tv_ziti_tip.setVisibility(View.GONE);
                // These flags decide the delivery way sent with the order and the price shown
                // later in the pay window.
                mIsSecKuaiDi = false;
                mIsSecZiti = true;
                iv_add_bg.setImageResource(R.mipmap.order_detail_location_ziti);
                dialog_address_name.setText("门店自提");
                tv_baoliu_time.setVisibility(View.VISIBLE);
                dialog_address_phone.setVisibility(View.GONE);
                dialog_tv_address.setText(userAddress.getDetailAddress());
                tv_expressPay.setText("自提");
                dialog_re_address.setVisibility(View.VISIBLE);
                dialog_to_address.setVisibility(View.GONE);
                // If the self-pickup amount has already arrived, it replaces the delivery text and
                // the totals of both dialogs that exist.
                if (mZitiAmount != null) {
                    tv_expressPay.setText(mZitiAmount.getDeliverWayCnDes());
                    if (order_tv_price2 != null) {
                        order_tv_price2.setText("¥" + FormatUtil.getDecimalFormat(2).format(mZitiAmount.getToPayAmount()));
                    }
                    if (tv_price2 != null) {
                        tv_price2.setText("¥" + FormatUtil.getDecimalFormat(2).format(mZitiAmount.getToPayAmount()));
                    }
                }

            } else {
                if (mIsZiTi) {
                    tv_ziti_tip.setVisibility(View.VISIBLE);
                }
                // For express, the address text is rebuilt from its parts and the express amount
                // is applied when present.
                mIsSecKuaiDi = true;
                mIsSecZiti = false;
                //快递
                tv_baoliu_time.setVisibility(View.GONE);
                dialog_address_phone.setVisibility(View.VISIBLE);
                iv_add_bg.setImageResource(R.mipmap.order_detail_location);
                dialog_address_name.setText(userAddress.getName());
                dialog_address_phone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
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
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. The result map goes
     * to the handler on the main thread.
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

        // A fresh thread is started for each payment attempt.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void toWXPay(final WxpayResponse data) {
        final IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);

        // The app id from the response is registered before the request is sent.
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
                // The outcome is not returned here. onMessageEvent reacts to the WeChat pay
                // success and fail event codes.
                api.sendReq(request);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Cancels both timers so that neither ticks into a destroyed screen, and removes the EventBus
     * subscription added in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers on the main thread. WeChat pay success runs the success flow; failure
     * shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> message) {
        if (message == null) return;
        if (message.getCode() == Constants.EVENT_WECHAT_PAY_MESSAGE) {
            payFinish();
        } else if (message.getCode() == Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE) {
            baseData.showToast("支付失败");
        } else if (message.getCode() == Constants.EVENT_UPDATE_LOGIN_MESSAGE) {
            // After a login elsewhere, the user, favourite and sub-order data this screen needs
            // are loaded.
            mPresenter.getUserInfo();
            mPresenter.checkFavorite(prodid);
            mPresenter.getSubOrderList(prodid);
        } else if (message.getCode() == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {
            // After a transaction password is set, the cached user info is updated, so wallet
            // payment goes to the password dialog next time.
            userInfo.setHaveTransactionPassword(true);
        }
    }

    /**
     * Leaving from the pay confirmation goes to the reservation detail, to nothing for several
     * balance orders, or to the order detail of the single balance order or of the created order.
     */
    public void toDetail() {
        deleteWindow.dismiss();
        if ("PENDING_RESERVATION".equals(prodDetail.getState())) {
            Intent intent = new Intent(baseData.mContext, ReserveDetailActivity.class);
            intent.putExtra("id", createKeepResponse.getId());
            startActivity(intent);
            return;
        } else if ("SUPPLEMENT".equals(prodDetail.getState()) && subOrders.size() > 1) {
            // With several TO_PAY orders there is no single detail to open.
            return;
        }
        String orderId;
        if ("SUPPLEMENT".equals(prodDetail.getState()) && subOrders.size() == 1) {
            orderId = subOrders.get(0).getOrderId();
        } else {
            orderId = createOrderResponse.getSubOrder().getOrderId();
        }
        Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
        if (orderId != null) {
            intent.putExtra("id", orderId);
        }
        startActivity(intent);
    }

    /**
     * While the pay sheet is open, outside balance-payment state, Back asks for confirmation
     * instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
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

    /**
     * payRequest was built by the pay button, which opened the password dialog, so it is set when
     * this arrives.
     */
    @Override
    public void onPasswordComplete(String password) {
        showLoading();
        payRequest.setPassword(password);
        mPresenter.toBalancePay(payRequest);
    }

    /**
     * Shows the time left until the given stage time. An empty time shows 待定 and starts no timer.
     */
    public void startCountTimer(String luckyMatchTime) {
        //开始倒计时
        tv_top_timer.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(luckyMatchTime)) {
            tv_top_timer.setText("待定");
        } else {
            long endDate = 0;
            try {
                endDate = sdf.parse(luckyMatchTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The tip and the strip are shown only when a time is given.
            tv_top_timer_tip.setVisibility(View.VISIBLE);
            layout_top_timer.setVisibility(View.VISIBLE);

            if (countTimer != null) {
                countTimer.cancel();
            }
            // Remaining time is the end time minus the device clock shifted by disSystime. For
            // example, an end of 10:00:00 and a shifted now of 09:59:00 give 60000 ms. If
            // parsing failed, endDate stays 0 and the duration is negative. Any running timer is
            // cancelled and a new one is built, so every call counts from the current time.
            countTimer = new CountTimer(endDate - (System.currentTimeMillis() + MyApplication.getInstance().disSystime), 1000);
            countTimer.setListener(this);
            countTimer.start();
        }
    }

    /**
     * Formats the time left. A full day or more shows days and hours: 90,061,000 ms is 25 hours,
     * shown as "1 天 1 小时". One hour or more shows hours and minutes: 3,725,000 ms is "1 小时 2 分".
     * Less shows minutes and seconds: 65,000 ms is "1 分 5 秒".
     */
    @Override
    public void onTick(long millisUntilFinished) {
        //倒计时
        if (millisUntilFinished >= (1000 * 60 * 60 * 24)) {
            long allHour_h = millisUntilFinished / 1000 / 60 / 60;
            tv_top_timer.setText((allHour_h / 24) + " 天 " + allHour_h % 24 + " 小时");
        } else if (millisUntilFinished < (1000 * 60 * 60 * 24) && millisUntilFinished >= (1000 * 60 * 60)) {
            long allMin = millisUntilFinished / 1000 / 60;
            tv_top_timer.setText((allMin / 60) + " 小时 " + allMin % 60 + " 分");
        } else {
            long allSecond = millisUntilFinished / 1000;
            tv_top_timer.setText((allSecond / 60) + " 分 " + allSecond % 60 + " 秒");
        }
        // The header copy prefixes the stage tip.
        tv_top_timer1.setText(tv_top_timer_tip.getText().toString() + tv_top_timer.getText());
    }

    /**
     * When the stage time is reached, the timer shows zero. After a one-second delay the product
     * is reloaded so that the next stage renders, and the finished timer is cleared.
     */
    @Override
    public void onFinish() {
        tv_top_timer.setText("0 分 0 秒");
        tv_top_timer1.setText(tv_top_timer_tip.getText().toString() + tv_top_timer.getText());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getProdDetail(prodid);
                if (countTimer != null) {
                    countTimer.cancel();
                    countTimer = null;
                }
            }
        }, 1000);

    }

    /**
     * Closes the payment UI and opens the detail of the affected reservation or order.
     */
    private void orderCancel() {
        if (isSeller) {
            return;
        }

        if (payWindow != null) {
            payWindow.dismiss();
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }

        // Before booking starts, the reservation detail is opened with the keep id; in every other
        // state, the created order's detail is opened.
        if ("PENDING_RESERVATION".equals(prodDetail.getState())) {
            //预定页面
            Intent intent = new Intent(m.mContext, ReserveDetailActivity.class);
            intent.putExtra("id", createKeepResponse.getId());
            startActivity(intent);
        } else {
            //其他
            Intent intent = new Intent(m.mContext, OrderDetailActivity.class);
            intent.putExtra("id", createOrderResponse.getSubOrder().getOrderId());
            startActivity(intent);
        }
    }

    /**
     * Closes the payment UI, shows a success toast and opens the finish screen. The id passed is
     * the keep id, the single balance order's id, or the created order's id; for several balance
     * orders no id is set and isShow is false.
     */
    private void payFinish() {
        if (isSeller) {
            return;
        }

        if (payWindow != null) {
            payWindow.dismiss();
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }

        m.showToast("付款成功");
        // isOrder stays false for reservations and for several balance orders; the other order
        // flows set it to true.
        boolean isOrder = false;
        String id = "";
        boolean isShow = true;
        if ("PENDING_RESERVATION".equals(prodDetail.getState())) {
            id = createKeepResponse.getId();
        } else {
            // After paying several balance orders, or a single one, the bottom button is disabled
            // and greyed, because nothing remains to pay here.
            if ("SUPPLEMENT".equals(prodDetail.getState()) && subOrders.size() > 1) {
                isShow = false;
                tv_bottom_btn.setEnabled(false);
                tv_show_all_versionInfoVoList.setEnabled(false);
                tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
            } else {
                if ("SUPPLEMENT".equals(prodDetail.getState()) && subOrders.size() == 1) {
                    id = subOrders.get(0).getOrderId();
                    tv_bottom_btn.setEnabled(false);
                    tv_show_all_versionInfoVoList.setEnabled(false);
                    tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
                } else {
                    id = createOrderResponse.getSubOrder().getOrderId();
                }
                isOrder = true;
            }
        }
        Intent intent = new Intent(m.mContext, PayFinishActivity.class);
        intent.putExtra("isShow", isShow);
        if (id != null) {
            intent.putExtra("id", id);
        }
        intent.putExtra("isOrder", isOrder);
        startActivity(intent);
    }

    /**
     * Shares the product as a WeChat mini-program card to a chat. The card's cover is taken from
     * the first attachment, or from a built-in image when there are no attachments.
     */
    public void shareToMiniWX() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";     // 小程序原始id
        // The mini-program path points to this product and its shop.
        miniProgramObj.path = BaseData.MINI_PROGRAM_PATH + prodDetail.getGuid() + "&shopId=" + prodDetail.getShop().getId();            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = prodDetail.getTitle();                    // 小程序消息title

        // The cover loads asynchronously. The request is sent from the Glide callback, either with
        // a 250×200 thumbnail or without one if loading fails; the return below keeps the request
        // from being sent twice.
        if (prodDetail.getAttachments() != null && prodDetail.getAttachments().size() > 0) {
            Glide.with(m.mContext).load(prodDetail.getAttachments().get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 250, 200, true);
                    msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);
                    bitmap.recycle();
                    sendWXReq(msg, SendMessageToWX.Req.WXSceneSession);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    sendWXReq(msg, SendMessageToWX.Req.WXSceneSession);
                }
            });
            return;
        } else {
            // Without attachments, a built-in image scaled to 400×320 is used, and the request is
            // sent at once.
            Bitmap bmp = BitmapFactory.decodeResource(m.mContext.getResources(), R.mipmap.ic_product);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 400, 320, true);
            bmp.recycle();
            msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);                      // 小程序消息封面图片
        }

        sendWXReq(msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * QQ friend share with title, target link and, when present, the first attachment as the
     * image. Success and error show toasts; cancel does nothing.
     */
    private void share2QQhaoyou() {
        final Bundle params = new Bundle();
        // req_type 1 is passed as the QQ share type.
        params.putInt("req_type", 1);
        params.putString("title", prodDetail.getTitle());
        params.putString("targetUrl", "https://www.app.example/share/goodShare?id=" + prodid);
        if (prodDetail.getAttachments().size() > 0) {
            params.putString("imageUrl", prodDetail.getAttachments().get(0).getUrl());
        }
        mTencent.shareToQQ(ProdDetailActivity.this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                m.showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                m.showToast("分享失败");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * QQ zone share. Unlike the friend share, it passes the URLs of all attachments.
     */
    private void share2QQkongjian() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", prodDetail.getTitle());
        params.putString("targetUrl", "https://www.app.example/share/goodShare?id=" + prodid);

        if (prodDetail.getAttachments().size() > 0) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (RefImgInfo info : prodDetail.getAttachments()) {
                arrayList.add(info.getUrl());
            }
            params.putStringArrayList("imageUrl", arrayList);
        }
        mTencent.shareToQzone(ProdDetailActivity.this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                m.showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                m.showToast("分享失败");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Weibo web-page share with a random identifier. It is sent only from the image callback with
     * a 40×40 thumbnail, so nothing is shared when there are no attachments or the image never
     * loads.
     */
    private void share2weibo() {
        WeiboMultiMessage message = new WeiboMultiMessage();

        WebpageObject webObject = new WebpageObject();
        webObject.identify = UUID.randomUUID().toString();
        webObject.title = prodDetail.getTitle();

        if (prodDetail.getAttachments() != null && prodDetail.getAttachments().size() > 0) {
            Glide.with(m.mContext).load(prodDetail.getAttachments().get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 40, 40, true);
                    webObject.thumbData = BitmapUtil.Bitmap2Bytes(bitmap);
                    webObject.actionUrl = "https://www.app.example/share/goodShare?id=" + prodid;
                    message.mediaObject = webObject;
                    mWBAPI.shareMessage(message, true);
                }
            });
        }
    }

    /**
     * WeChat timeline share of the product's web page. The thumbnail comes from the first
     * attachment, or a built-in image when there are none; as in shareToMiniWX, the asynchronous
     * path sends the request itself and returns.
     */
    private void share2pengyouquan() {
        WXWebpageObject webpage = new WXWebpageObject();
        String url = "https://www.app.example/share/goodShare?id=" + prodid;
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        String title = prodDetialResponse.getProdVo().getTitle();
        msg.title = title;

        if (prodDetail.getAttachments() != null && prodDetail.getAttachments().size() > 0) {
            Glide.with(m.mContext).load(prodDetail.getAttachments().get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 250, 200, true);
                    msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);
                    bitmap.recycle();
                    sendWXReq(msg, SendMessageToWX.Req.WXSceneTimeline);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    sendWXReq(msg, SendMessageToWX.Req.WXSceneTimeline);
                }
            });
            return;
        } else {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_card_h5_bg);
            msg.thumbData = BitmapUtil.Bitmap2Bytes(thumb);
        }

        sendWXReq(msg, SendMessageToWX.Req.WXSceneTimeline);
    }

    /** 发送分享请求到微信 */
    private void sendWXReq(WXMediaMessage msg, int scene) {
        // The transaction id is the adjusted current time as a string; it ties the WeChat response
        // to this request.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + MyApplication.getInstance().disSystime + "";
        req.message = msg;
        req.scene = scene;
        IWXAPI api = WXAPIFactory.createWXAPI(m.mContext, BaseData.WECHAT_OPEN_ID);
        api.sendReq(req);
    }

    /**
     * Sends the poster bitmap as an image to the WeChat timeline with a 90×90 thumbnail.
     */
    public void shareWeChatQ(Bitmap bitmap) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
        msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(m.mContext, BaseData.WECHAT_OPEN_ID, false);
        api.sendReq(req);
    }

    /**
     * Transaction id of the type name followed by the current milliseconds, for example "img" plus
     * the time, or the time alone when the type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Opens the full-screen image preview at the given index over the given URLs. A null or empty
     * list does nothing.
     */
    public void startThumbUrl(int position, List<String> array) {
        if (array == null || array.size() == 0) {
            return;
        }

        final ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.clear();
        // Each entry gets an empty Rect as its bounds.
        for (int i = 0; i < array.size(); i++) {
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(array.get(i));
            info.setBounds(bounds);
            list.add(info);
        }

        GPreviewBuilder.from(ProdDetailActivity.this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * Same preview for reference-image entries, using their URLs.
     */
    public void startThumb(int position, List<RefImgInfo> array) {
        if (array == null || array.size() == 0) {
            return;
        }

        final ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < array.size(); i++) {
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(array.get(i).getUrl());
            info.setBounds(bounds);
            list.add(info);
        }

        GPreviewBuilder.from(ProdDetailActivity.this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * Has no work of its own. Loading starts in initView and onResume.
     */
    private void initData() {
    }
}

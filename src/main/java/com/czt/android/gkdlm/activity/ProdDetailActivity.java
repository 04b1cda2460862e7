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

/**
 * Product detail screen. It loads the product, recommendations, reviews and buy records through
 * the presenter and rotates the image pager. It also receives password input and countdown
 * callbacks.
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

    @BindView(R.id.version_gridView)
    RecyclerView version_gridView;
    @BindView(R.id.layout_installationVideo)
    LinearLayout layout_installationVideo;
    @BindView(R.id.layout_time)
    LinearLayout layout_time;
    @BindView(R.id.layout_viewpager)
    FrameLayout layout_viewpager;
    @BindView(R.id.product_viewpager)
    ViewPager viewPager;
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
    @BindView(R.id.layout_bottom_buy)
    LinearLayout layout_bottom_buy;
    @BindView(R.id.tv_bottom_amount)
    TextView tv_bottom_amount;
    @BindView(R.id.tv_bottom_tip)
    TextView tv_bottom_tip;
    @BindView(R.id.tv_bottom_price)
    TextView tv_bottom_price;
    @BindView(R.id.tv_bottom_price_)
    TextView tv_bottom_price_;
    @BindView(R.id.tv_bottom_btn)
    TextView tv_bottom_btn;

    @BindView(R.id.layout_brokerage)
    LinearLayout layout_brokerage;
    @BindView(R.id.tv_brokerage)
    TextView tv_brokerage;
    @BindView(R.id.tv_brokerage_share)
    TextView tv_brokerage_share;

    @BindView(R.id.tv_time_interception)
    TextView tv_time_interception;
    @BindView(R.id.tv_time_yuding)
    TextView tv_time_yuding;
    @BindView(R.id.tv_time_supplement)
    TextView tv_time_supplement;
    @BindView(R.id.tv_shelf)
    TextView tv_shelf;
    @BindView(R.id.tv_sale_out)
    TextView tv_sale_out;

    @BindView(R.id.my_webview)
    WebView my_webview;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.layout_top)
    LinearLayout layout_top;

    @BindView(R.id.layout_top1)
    LinearLayout layout_top1;

    @BindView(R.id.tv_workRoom_name)
    TextView tv_workRoom_name;//工作室名称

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
    @BindView(R.id.re_discuss)
    RelativeLayout re_discuss;
    @BindView(R.id.layout_no_discuss)
    RelativeLayout layout_no_discuss;

    @BindView(R.id.tv_discuss_num1)
    TextView tv_discuss_num1;
    @BindView(R.id.layout_top_timer)
    LinearLayout layout_top_timer;
    @BindView(R.id.tv_top_timer)
    TextView tv_top_timer;
    @BindView(R.id.tv_top_timer1)
    TextView tv_top_timer1;
    @BindView(R.id.tv_top_timer_tip)
    TextView tv_top_timer_tip;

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

    @BindView(R.id.layout_tv_time)
    TextView layout_tv_time;
    @BindView(R.id.view_time_circle1)
    View view_time_circle1;
    @BindView(R.id.view_time_circle2)
    View view_time_circle2;
    @BindView(R.id.view_time_circle3)
    View view_time_circle3;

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
    @BindView(R.id.tv_buy_record2)
    TextView tv_buy_record2;

    private CountTimer countTimer;

    @BindView(R.id.tv_ziti)
    TextView tv_ziti;
    @BindView(R.id.view_ziti)
    View view_ziti;

    private OrderConsolidatedVo orderConsolidatedVo;
    private long lastClick;
    private PopupWindow detailWindow,shareWindow,sharePosterWindow,payWindow,shareNewPop,orderPopupWindow;
    private PopupWindow popupWindow;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<ImagePagerAdapter> pagerAdapters = new LinkedList<>();
    private Timer timer;

    private UserAddress userAddress;
    private ProdDetail prodDetail;
    private ProdRecommend prodRecommend;
    private UserInfo userInfo;
    private int prod_version = 0;
    private RecyclerView recycle_version;
    private ImageView iv_add_bg;
    private boolean gridUnSelect,isSeller;
    private BaseQuickAdapter gridAdapter;
    private PasswordInputDialog mPWDDialog;
    private ProdDetialResponse prodDetialResponse;

    //订单信息
    private int dialog_version = 0,dialog_amount = 1;
    private PayRequest payRequest;
    /**
     * 40 is only an initial value. initView always overwrites prodid from the intent before any
     * request uses it.
     */
    private int prodid = 40,pay_type = 1;
    private double pay_price = 0.00;
    private double mHighBrokeragePrice;
    private SomeAmountBeforeOrder mKuaiDiAmount,mZitiAmount;
    private ImageView img_dialog_product,pay_dialog_product;
    private TextView tv_dialog_price,tv_dialog_inventory,tv_number,tv_material,tv_size,tv_version_name,
            tv_scale,dialog_to_address,dialog_address_name,dialog_address_phone,dialog_tv_address,dialog_tv_tip,
            tv_wallet_balance, tv_detail_price,tv_expressPay,tv_total_price,tv_ziti_tip,tv_buy_tip,tv_price_tip,
            tv_supplement_price, tv_price2, tv_weight,pay_dialog_price,tv_wallet,order_tv_amount,tv_baoliu_time,order_tv_price1, order_tv_price2;
    private RelativeLayout dialog_re_address,layout_wallet;
    private LinearLayout layout1,layout2,layout3;
    private boolean isFavorite = false,isShowWindow = false;
    private boolean mIsZiTi = false,mIsSecZiti = false,mIsSecKuaiDi = true;
    private DialogReserveAdapter dialogReserveAdapter;
    private List<SubOrder> subOrders;
    private IWBAPI mWBAPI;
    private Tencent mTencent;
    private ShareView mShareView;
    private ShareImageView mShareImageView;
    private CreateOrderResponse createOrderResponse;
    private CreateKeepResponse createKeepResponse;
    private ShowDetailAdapater showDetailAdapater;
    private BuyRecordAdapter adapter;

    /**
     * 支付宝支付结果回调
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be the Map result from the Alipay pay call. Only status "9000" leads to
            // payFinish(). "8000" means the result is still being confirmed, so it is not treated
            // as paid either. Comparing against the literal first means a null status falls
            // through to the generic error toast.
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

    @Override
    public ProdDetailPresenter initPresenter() {
        return new ProdDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, which reads and resizes views from it. Listeners
        // are attached after initView and initData.
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_prod_detail);
        initView();
        initData();
        initListener();
        // Registration comes after the screen is built, so any event handled here finds the views
        // and presenter in place.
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
        mWBAPI = WBAPIFactory.createWBAPI(this);
        mWBAPI.registerApp(this, authInfo);

        mShareView = new ShareView(m.mContext);
        mShareImageView = new ShareImageView(m.mContext);

        // A missing "prodid" extra gives 0. That replaces the field's initial 40, and 0 is then
        // sent to every request below.
        prodid = getIntent().getIntExtra("prodid",0);
        isSeller = getIntent().getBooleanExtra("is_seller",false);
        isShowWindow = getIntent().getBooleanExtra("isShowWindow",false);
        showLoading();
        mPresenter.getProdDetail(prodid);//作品详情

        // User info and the favorite check need a session. A guest only gets the detail and the
        // recommendations.
        if (BaseData.isLogin()) {//登陆后 才可以获取用户信息
            mPresenter.getUserInfo();
            mPresenter.checkFavorite(prodid);//检查是否收藏
        }
        mPresenter.getProdRecommend(prodid);//推荐其他作品

        // Makes the image area square at screen width, so a 1080 px wide screen gives 1080 x 1080.
        // The cast requires the parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_viewpager.getLayoutParams();
        lp.width = HqDisplayUtils.getScreenWidth();
        lp.height = HqDisplayUtils.getScreenWidth();
        layout_viewpager.setLayoutParams(lp);

        // Auto-advance runs first after 4000 ms, then every 4000 ms, on the Timer's own background
        // thread. Page changes are posted through runOnUiThread because a ViewPager may only be
        // touched on the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Until the detail response arrives, prodDetail is null and each tick does
                        // nothing.
                        if (prodDetail != null) {
                            // gridUnSelect picks the image source: the product attachments, or the
                            // reference images of the version at prod_version. The size checked
                            // here must come from the same list the pager currently shows, or the
                            // wrap point lands on the wrong page.
                            if (gridUnSelect) {//原画
                                // After the last page the pager wraps to the first. With 5 images
                                // the order is 0, 1, 2, 3, 4, 0.
                                if (viewPager.getCurrentItem() == prodDetail.getAttachments().size() - 1) {
                                    viewPager.setCurrentItem(0);
                                } else {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }
                            } else {//版本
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

    @SuppressLint("NewApi")
    private void initListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (gridUnSelect) {
                    // The indicator is 1-based, so page index 2 of 5 shows "3/5". It reads
                    // prodDetail directly, so the detail must be loaded before any page is
                    // selected.
                    viewpager_indicator.setText((i+1)+"/"+ prodDetail.getAttachments().size());
                } else {
                    // Must use the same version list as the auto-advance timer, so the count
                    // matches the pages shown.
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
                // At the very top only the full header shows. Any scroll away swaps it for
                // layout_top1.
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
                        // The float cast keeps this from being integer division, which would give
                        // 0 for every partial scroll. With a 200 px header and scrollY 50, alpha
                        // is 0.25. A zero header height never divides here, because any positive
                        // scrollY then takes the branch above.
                        layout_top1.setAlpha((float) scrollY / layout_top.getHeight());
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just the first. Coming back to this screen reloads
        // reviews, favorites, transfers and buy records.
        DiscussEvaluateSearchVo discussEvaluateSearchVo = new DiscussEvaluateSearchVo();
        // The guid is prodid written as a decimal string, so 40 becomes "40".
        discussEvaluateSearchVo.setGuid(prodid+"");
        discussEvaluateSearchVo.setBusinessTypeEnum(1);
        // Page 1 with size 1 asks for a single review, used only as the preview entry.
        discussEvaluateSearchVo.setPageSize(1);
        discussEvaluateSearchVo.setType(0);
        discussEvaluateSearchVo.setPageNum(1);
        mPresenter.getDiscussEvaluateList(discussEvaluateSearchVo);
        mPresenter.getFavoriteUserList(prodid);
        mPresenter.getTransferList(prodid);
        mPresenter.getBuyRecordList(prodid);
    }

}

/*
 * Shows one work's detail page for the id and status passed as intent extras. The presenter is
 * asked for the detail, favourite state, dynamics, discussions, transfers and buy records, and it
 * answers through the WorkDetailView callbacks below. showProdDetail keeps the response in
 * workDetailResponse, builds one image pager adapter per version plus a combined one, and fills
 * the price and info rows. The fields prod_version and gridUnSelect then decide which image list
 * the pager, its indicator, the four-second autoplay and the full-screen preview use. Choosing a
 * version calls switchVersion, which refreshes the pager, prices and bottom button through
 * switchBottomStatus.
 */
package com.czt.android.gkdlm.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.BuyRecordAdapter;
import com.czt.android.gkdlm.adapter.DialogReserveAdapter;
import com.czt.android.gkdlm.adapter.ImagePagerAdapter;
import com.czt.android.gkdlm.adapter.MovingAdapter;
import com.czt.android.gkdlm.adapter.ProdDetailGridAdapter;
import com.czt.android.gkdlm.adapter.ProdPresentationAdapter;
import com.czt.android.gkdlm.adapter.ShowDetailAdapater;
import com.czt.android.gkdlm.adapter.WorkDetailGridAdapter;
import com.czt.android.gkdlm.adapter.WorkDetailListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AppWorkRoomVo;
import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.IPInfo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.Presentation;
import com.czt.android.gkdlm.bean.RefImgInfo;
import com.czt.android.gkdlm.bean.UserFavoriteVo;
import com.czt.android.gkdlm.bean.WorkDetailResponse;
import com.czt.android.gkdlm.bean.WorksList;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.presenter.WorkDetailPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.WorkDetailView;
import com.czt.android.gkdlm.widget.CircleImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is both the view driven by WorkDetailPresenter and the owner of all page state.
 * workDetailResponse stays null until showProdDetail has run, so the click cases in onClickBt that
 * read it test it for null first.
 */
public class WorkDetailActivity extends BaseMvpActivity<WorkDetailView, WorkDetailPresenter> implements WorkDetailView {
    @BindView(R.id.product_viewpager)
    ViewPager viewPager;
    @BindView(R.id.my_webview)
    WebView my_webview;
    @BindView(R.id.layout_viewpager)
    FrameLayout layout_viewpager;
    @BindView(R.id.to_prototyper)
    FrameLayout to_prototyper;
    /**
     * True while the pager shows the combined attachments list rather than one version's images.
     * It is set when there is more than one version or the server sent attachments, and cleared as
     * soon as a version is picked.
     * The indicator, autoplay and preview all choose their list from this flag, so it must change
     * together with the pager adapter.
     */
    private boolean gridUnSelect;
    @BindView(R.id.to_worksSeries)
    FrameLayout to_worksSeries;
    @BindView(R.id.tv_viewpager_indicator)
    TextView viewpager_indicator;
    @BindView(R.id.product_title)
    TextView product_title;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.layout_top)
    LinearLayout layout_top;
    @BindView(R.id.layout_top1)
    LinearLayout layout_top1;
    @BindView(R.id.tv_shippingTime)
    TextView tv_shippingTime;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_product_price_head)
    TextView tv_product_price_head;
    @BindView(R.id.tv_product_price_)
    TextView tv_product_price_;
    @BindView(R.id.tv_top_price_head)
    TextView tv_top_price_head;
    @BindView(R.id.tv_top_price)
    TextView tv_top_price;
    @BindView(R.id.tv_versionInfoVoList_num)
    TextView tv_versionInfoVoList_num;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    /**
     * Work id read from the "guid" extra, 0 when the extra is absent; every presenter request and
     * most launched screens are keyed on it.
     */
    private int guid;
    @BindView(R.id.tv_collectNum)
    TextView tv_collectNum;
    /**
     * Mirrors the server's favourite state. The collection button reads it to choose between
     * delete and add, and the check, add and delete callbacks keep it current.
     */
    private boolean isFavorite = false;
    @BindView(R.id.img_work_icon)
    ImageView img_work_icon;
    @BindView(R.id.img_collection)
    ImageView img_collection;
    @BindView(R.id.tv_workRoom_name)
    TextView tv_workRoom_name;
    @BindView(R.id.tv_work_name)
    TextView tv_work_name;
    @BindView(R.id.tv_ip_name)
    TextView tv_ip_name;
    @BindView(R.id.tv_worksSeries_name)
    TextView tv_worksSeries_name;
    @BindView(R.id.tv_prototyper)
    TextView tv_prototyper;
    @BindView(R.id.view_prototyper_line)
    View view_prototyper_line;
    @BindView(R.id.view_worksSeries_line)
    View view_worksSeries_line;
    @BindView(R.id.view_to_buy_record)
    View view_to_buy_record;
    @BindView(R.id.tv_tip_presentation)
    TextView tv_tip_presentation;
    @BindView(R.id.layout_to_buy_record)
    LinearLayout layout_to_buy_record;
    @BindView(R.id.recycle_buy_record)
    RecyclerView recycle_buy_record;
    @BindView(R.id.recycle_presentation)
    RecyclerView recycle_presentation;
    @BindView(R.id.layout_installationVideo)
    LinearLayout layout_installationVideo;
    @BindView(R.id.layout_no_discuss)
    RelativeLayout layout_no_discuss;
    @BindView(R.id.tv_add_discuss)
    TextView tv_add_discuss;
    @BindView(R.id.re_discuss)
    RelativeLayout re_discuss;
    @BindView(R.id.tv_discuss_num)
    TextView tv_discuss_num;
    @BindView(R.id.discuss_img_avatar)
    CircleImageView discuss_img_avatar;
    @BindView(R.id.discuss_user_name)
    TextView discuss_user_name;
    @BindView(R.id.discuss_tv_content)
    TextView discuss_tv_content;
    @BindView(R.id.layout_versionInfoVoList)
    FrameLayout layout_versionInfoVoList;
    @BindView(R.id.layout_top_timer)
    LinearLayout layout_top_timer;
    @BindView(R.id.tv_buy_record1)
    TextView tv_buy_record1;
    @BindView(R.id.tv_buy_record2)
    TextView tv_buy_record2;
    @BindView(R.id.tv_moving_title)
    TextView tv_moving_title;
    /**
     * Specification popup, created on first use by showDetailDialog and reused on later openings.
     */
    private PopupWindow detailWindow;
    /**
     * Buy record list adapter, created on the first non-empty showBuyRecordList and afterwards
     * only given new data.
     */
    private BuyRecordAdapter adapter;
    /**
     * Drives picture autoplay from a background thread; it is cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Time in milliseconds of the last accepted favourite tap, used for a 500 ms debounce.
     */
    private long lastClick;
    @BindView(R.id.work_recycle)
    RecyclerView work_recycle;
    @BindView(R.id.version_gridView)
    RecyclerView version_gridView;
    @BindView(R.id.re_collection)
    RelativeLayout re_collection;
    /**
     * Version-choice popup, built lazily by showBottomWindow and kept for reuse.
     */
    private PopupWindow popupWindow;
    /**
     * Holds one adapter per version in version order, so index i belongs to version i;
     * switchVersion relies on that alignment when it indexes with prod_version.
     */
    private List<ImagePagerAdapter> pagerAdapters = new LinkedList<>();
    private WorkDetailResponse workDetailResponse;
    private List<ImageView> imageViewList = new LinkedList<>();
    /**
     * Flattened description feed. For each version with pictures it holds a TXT entry with the
     * version name, followed by one IMG entry per picture URL.
     */
    private List<Presentation> presentations;
    /**
     * Either ProdDetailGridAdapter or WorkDetailGridAdapter, depending on the version count. Each
     * cast elsewhere repeats the same more-than-two test to pick the matching type.
     */
    private BaseQuickAdapter gridAdapter;
    /**
     * Version highlighted inside the bottom popup. It becomes prod_version only when the commit
     * button is pressed, so browsing the popup leaves the page unchanged.
     */
    private int dialog_version;
    private DialogReserveAdapter dialogBottomAdapter;
    /**
     * Index of the chosen version in getVersionInfoVoList(). It starts at 0 and is changed only by
     * a grid tap or by the popup's commit.
     */
    private int prod_version = 0;
    private TextView tv_dialog_price;
    private TextView tv_dialog_price_;
    private ImageView img_dialog_product;
    private ShowDetailAdapater showDetailAdapater;
    private RecyclerView recycle_version;
    private TextView tv_version_name;
    private TextView tv_size;
    private TextView tv_scale;
    private TextView tv_material;
    private TextView tv_detail_price;
    private TextView tv_weight;
    private TextView tv_number;
    /**
     * Sale stage from the "work_state" extra. switchBottomStatus, the popup price and
     * setDetailData branch on values 1 to 6, and value 1 also splits on isReserved().
     */
    private int workShopStatus;

    @Override
    public WorkDetailPresenter initPresenter() {
        return new WorkDetailPresenter();
    }

    /**
     * initView must run before initListener, because initListener attaches a click listener to
     * movingAdapter and initView is where that adapter is created; initView also sends the detail
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_work_detail);
        initView();
        initData();
        initListener();
    }

    @SuppressLint("NewApi")
    private void initListener() {
        // The indicator counts against the attachments while gridUnSelect is set, and against the
        // chosen version's pictures otherwise, to match the adapter the pager holds. Position is
        // zero-based, so page 0 of 5 reads "1/5".
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (gridUnSelect) {
                    viewpager_indicator.setText(position + 1 + "/" + workDetailResponse.getAttachments().size());
                } else {
                    viewpager_indicator.setText(position + 1 + "/" +
                            workDetailResponse.getVersionInfoVoList().get(prod_version).getRefImgInfos().size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first header row is visible only when the scroll view sits exactly at the top; any
        // offset swaps in the second header row, so one of the two is shown at a time.
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (scrollY == 0) {
                    layout_top.setVisibility(View.VISIBLE);
                    layout_top1.setVisibility(View.INVISIBLE);
                } else {
                    layout_top1.setVisibility(View.VISIBLE);
                    layout_top.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Each moving item keeps its DynamicVo inside a MultiWrapper, so the click unwraps it to
        // pass the dynamic id to MovingDetailActivity.
        movingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, MovingDetailActivity.class);
                intent.putExtra("DYNAMIC_ID",
                        ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get(position)).data).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first. Favourite users, the first page of
        // discussions (ten items), transfers and buy records are therefore requested again each
        // time the user returns, for example after posting from SendDiscussActivity.
        DiscussEvaluateSearchVo discussEvaluateSearchVo = new DiscussEvaluateSearchVo();
        discussEvaluateSearchVo.setGuid(guid + "");
        discussEvaluateSearchVo.setBusinessTypeEnum(2);
        discussEvaluateSearchVo.setPageSize(10);
        discussEvaluateSearchVo.setType(1);
        discussEvaluateSearchVo.setPageNum(1);
        mPresenter.getFavoriteUserList(guid);
        mPresenter.getDiscussEvaluateList(discussEvaluateSearchVo);
        mPresenter.getTransferList(guid);
        mPresenter.getBuyRecordList(guid);
    }

    /**
     * Starts the picture autoplay timer and requests the work's dynamics.
     */
    private void initData() {
        // 每隔4秒自动切换一次图片
        timer = new Timer();
        // The task first fires after 4000 ms and then every 4000 ms on the Timer's own thread.
        // That is why the page turn is posted to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                WorkDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks before the detail arrives are skipped. At the last index of the
                        // current list the pager wraps to 0, otherwise it steps forward; with
                        // three attachments it goes 0, 1, 2, 0.
                        if (workDetailResponse != null) {
                            if (gridUnSelect) {
                                if (viewPager.getCurrentItem() == workDetailResponse.getAttachments().size() - 1) {
                                    viewPager.setCurrentItem(0);
                                } else {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }

                            } else {
                                if (viewPager.getCurrentItem() == workDetailResponse.getVersionInfoVoList().get(prod_version)
                                        .getRefImgInfos().size() - 1) {
                                    viewPager.setCurrentItem(0);
                                } else {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }

                            }
                        }
                    }
                });
            }
        }, 4000, 4000);
        mPresenter.dynamicInfoByWorksId(guid);
    }

    private MovingAdapter movingAdapter;
    private MovingQueryBean mMovingQueryBean;
    @BindView(R.id.recyclerView_moving)
    RecyclerView recyclerView_moving;
    @BindView(R.id.ll_all_moving)
    LinearLayout ll_all_moving;

    /**
     * Reads the extras, starts the detail request behind a loading indicator, checks the favourite
     * only for logged-in users, and sizes the picture area.
     */
    private void initView() {
        movingAdapter = new MovingAdapter(null);
        mMovingQueryBean = new MovingQueryBean();
        mMovingQueryBean.setType("WORKS");

        // Both extras default to 0 when missing. Status 0 matches none of the status branches in
        // switchBottomStatus, so only the sold-out override can change the bottom button.
        guid = getIntent().getIntExtra("guid", 0);
        workShopStatus = getIntent().getIntExtra("work_state", 0);
        showLoading();
        mPresenter.getWorkDetail(workShopStatus, guid);
        if (BaseData.isLogin()) {
            mPresenter.checkFavorite(guid);
        }
        // Width and height are both set to the screen width, so the picture area is square on any
        // device.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_viewpager.getLayoutParams();
        layoutParams.width = HqDisplayUtils.getScreenWidth();
        layoutParams.height = HqDisplayUtils.getScreenWidth();
        layout_viewpager.setLayoutParams(layoutParams);
        tv_tip_presentation.setText("作品详情");

        LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerView_moving.setAdapter(movingAdapter);
        recyclerView_moving.setLayoutManager(layoutManager);
    }

    @OnClick({R.id.img_back, R.id.img_back1, R.id.img_collection, R.id.layout_no_discuss, R.id.to_workRoom, R.id.to_work_list,
            R.id.tv_show_all_versionInfoVoList, R.id.tv_show_detail, R.id.tv_bottom, R.id.tv_to_buy_record, R.id.layout_to_buy_record, R.id.tv_gowork, R.id.to_discuss_all, R.id.ll_all_moving, R.id.tv_buy_record2
    })
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back1:
                finish();
                break;
            case R.id.img_collection:
                // Favouriting needs a session, so guests are sent to SmsLoginActivity instead.
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                // Taps within 500 ms of the last accepted one are dropped, so a quick double tap
                // sends a single add or delete request.
                if (System.currentTimeMillis() - lastClick <= 500) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                // The indicator is hidden again by showAddFavoriteData, by showFavoriteUserList
                // after the reload, or by showFailMsg if the request fails.
                showLoading();
                if (isFavorite) {
                    mPresenter.deleteFavorite(guid);
                } else {
                    mPresenter.addFavorite(guid);
                }
                break;
            case R.id.layout_no_discuss:
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                Intent intent = new Intent(baseData.mContext, SendDiscussActivity.class);
                intent.putExtra("guid", guid);
                intent.putExtra("businessType", "WORKS");
                intent.putExtra("isDetail", true);
                startActivity(intent);
                break;
            case R.id.layout_to_buy_record:
            case R.id.tv_to_buy_record:
                // The buy record screen opens only when the chosen version has at least one
                // picture, because that version's first picture URL is passed as its image.
                if (workDetailResponse != null) {
                    if (workDetailResponse.getVersionInfoVoList() != null && workDetailResponse.getVersionInfoVoList().size() > 0) {
                        if (workDetailResponse.getVersionInfoVoList().get(prod_version).getRefImgInfos() != null
                                && workDetailResponse.getVersionInfoVoList().get(prod_version).getRefImgInfos().size() > 0) {
                            Intent intent1 = new Intent(baseData.mContext, BuyRecordActivity.class);
                            intent1.putExtra("guid", workDetailResponse.getGuid());
                            intent1.putExtra("title", workDetailResponse.getTitle());
                            intent1.putExtra("img", workDetailResponse.getVersionInfoVoList()
                                    .get(prod_version).getRefImgInfos().get(0).getUrl());
                            intent1.putExtra("work_img", workDetailResponse.getWorkRoom().getSymbol());
                            intent1.putExtra("work_name", workDetailResponse.getWorkRoom().getName());
                            intent1.putExtra("type", 2);
                            startActivity(intent1);
                        }
                    }
                }

                break;
            case R.id.ll_all_moving:
                // The list screen needs the work room id, so this case does nothing until a detail
                // with a work room has arrived; the whole detail object is passed along too.
                if (workDetailResponse == null || workDetailResponse.getWorkRoom() == null) break;
                Intent intent2 = new Intent(baseData.mContext, WorkMovingListActivity.class);
                intent2.putExtra("work_id", guid);
                intent2.putExtra("studio_id", workDetailResponse.getWorkRoom().getId());
                intent2.putExtra("work_detail_info", workDetailResponse);
                startActivity(intent2);
                break;
            case R.id.to_discuss_all:
                Intent intent1 = new Intent(baseData.mContext, WorkDiscussActivity.class);
                intent1.putExtra("guid", guid);
                startActivity(intent1);
                break;
            case R.id.to_workRoom:
            case R.id.tv_gowork:
                if(workDetailResponse != null && workDetailResponse.getWorkRoom() != null){
                    Intent intent3 = new Intent();
                    intent3.putExtra("work_room_id", workDetailResponse.getWorkRoom().getId());
                    intent3.setClass(baseData.mContext, HomeStudioActivity.class);
                    startActivity(intent3);
                }
                break;
            case R.id.to_work_list:
                if(workDetailResponse == null) return;
                // Gathers the id of every IP entry so the list screen receives them as tags. An
                // absent IP list sends an empty list.
                ArrayList<Integer> ip_id_tag_list = new ArrayList<>();
                if (workDetailResponse.getIpEntryList() != null) {
                    for (IPInfo ipInfo : workDetailResponse.getIpEntryList()) {
                        ip_id_tag_list.add(ipInfo.getId());
                    }
                }
                Intent intent4 = new Intent(baseData.mContext, WorksListActivity.class);
                intent4.putIntegerArrayListExtra("ip_id_tag_list", ip_id_tag_list);
                startActivity(intent4);
                break;
            case R.id.tv_bottom:
                if(workDetailResponse != null){
                    Intent intent5 = new Intent(baseData.mContext, SellingShopListActivity.class);
                    // The "work_room_id" extra is filled with the work's guid here. The chosen
                    // version's first picture goes in "work_url", or null when the version has no
                    // pictures.
                    intent5.putExtra("work_room_id", workDetailResponse.getGuid());
                    intent5.putExtra("work_state", workShopStatus);
                    List<RefImgInfo> refImgInfos = workDetailResponse.getVersionInfoVoList().get(prod_version).getRefImgInfos();
                    intent5.putExtra("work_url", refImgInfos != null && refImgInfos.size() > 0 ? refImgInfos.get(0).getUrl() : null);
                    intent5.putExtra("work_title", workDetailResponse.getTitle());
                    startActivity(intent5);
                }
                break;
            case R.id.tv_buy_record2:
                // Same checks and extras as the buy record case, with the "isTransfer" flag added.
                if (workDetailResponse != null) {
                    if (workDetailResponse.getVersionInfoVoList() != null && workDetailResponse.getVersionInfoVoList().size() > 0) {
                        if (workDetailResponse.getVersionInfoVoList().get(prod_version).getRefImgInfos() != null
                                && workDetailResponse.getVersionInfoVoList().get(prod_version).getRefImgInfos().size() > 0) {
                            Intent intent6 = new Intent(baseData.mContext, BuyRecordActivity.class);
                            intent6.putExtra("guid", workDetailResponse.getGuid());
                            intent6.putExtra("title", workDetailResponse.getTitle());
                            intent6.putExtra("img", workDetailResponse.getVersionInfoVoList()
                                    .get(prod_version).getRefImgInfos().get(0).getUrl());
                            intent6.putExtra("work_img", workDetailResponse.getWorkRoom().getSymbol());
                            intent6.putExtra("work_name", workDetailResponse.getWorkRoom().getName());
                            intent6.putExtra("type", 2);
                            intent6.putExtra("isTransfer", true);
                            startActivity(intent6);
                        }
                    }
                }
                break;
            case R.id.tv_show_all_versionInfoVoList:
                // The popup builds its rows from the version list, so it cannot open before the
                // detail has arrived.
                if(workDetailResponse == null) return;
                showBottomWindow();
                break;
            case R.id.tv_show_detail:
                if (workDetailResponse != null) {
                    showDetailDialog();
                }
                break;
        }
    }

    /**
     * Points the pager at the chosen version's adapter and restarts the indicator at 1. A positive
     * original price is formatted to two decimals with tv_product_price_ shown; otherwise "待定"
     * (pending) is shown and that view is hidden. The bottom bar is refreshed last.
     */
    private void switchVersion() {

        viewPager.setAdapter(pagerAdapters.get(prod_version));
        viewpager_indicator.setText("1/" + workDetailResponse.getVersionInfoVoList().get(prod_version).getRefImgInfos().size());
        if (workDetailResponse.getVersionInfoVoList().get(prod_version).getOriginalPrice() > 0) {
            tv_product_price.setText(FormatUtil.getDecimalFormat(2).format(workDetailResponse.getVersionInfoVoList()
                    .get(prod_version).getOriginalPrice()));
            tv_product_price_.setVisibility(View.VISIBLE);
        } else {
            tv_product_price.setText("待定");
            tv_product_price_.setVisibility(View.GONE);
        }
        switchBottomStatus();
    }

    /**
     * Sets the deposit line and the bottom button from workShopStatus and the chosen version.
     * Statuses 1 and 2 fill the deposit line and enable the button. Statuses 3 and 4 grey it out
     * and disable it, status 5 greys it out, and status 6 enables it for buying.
     */
    private void switchBottomStatus() {
        if (!workDetailResponse.isReserved() && workShopStatus == 1) {
            if (workDetailResponse.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_top_price_head.setText("定金  ¥");
                tv_top_price.setText("" + workDetailResponse.getVersionInfoVoList().get(prod_version).getDepositPrice());
            } else {
                tv_top_price_head.setText("定金  ");
                tv_top_price.setText("待定");
            }
            tv_bottom.setText("等待开定");
            tv_bottom.setEnabled(true);
            tv_bottom.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
        } else if (workDetailResponse.isReserved() && workShopStatus == 1) {
            tv_top_price_head.setText("预留保证金  ¥");
            if (workDetailResponse.getVersionInfoVoList().get(prod_version).getReservePrice() > 0) {
                tv_top_price.setText("" + workDetailResponse.getVersionInfoVoList().get(prod_version).getReservePrice());
            } else if (workDetailResponse.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_top_price.setText("" + workDetailResponse.getVersionInfoVoList().get(prod_version).getDepositPrice() / 10);
            } else {
                tv_top_price_head.setText("预留保证金  ");
                tv_top_price.setText("待定");
            }
            tv_bottom.setText("前往预留");
            tv_bottom.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
            tv_bottom.setEnabled(true);
        } else if (workShopStatus == 2) {
            if (workDetailResponse.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_top_price_head.setText("定金  ¥");
                tv_top_price.setText("" + workDetailResponse.getVersionInfoVoList().get(prod_version).getDepositPrice());
            } else {
                tv_top_price_head.setText("定金  ");
                tv_top_price.setText("待定");
            }
            tv_bottom.setText("前往预定");
            tv_bottom.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
            tv_bottom.setEnabled(true);
        } else if (workShopStatus == 3) {
            tv_bottom.setText("等待补款通知");
            tv_bottom.setBackgroundColor(Color.parseColor("#CCCCCC"));
            tv_bottom.setEnabled(false);
        } else if (workShopStatus == 4) {
            tv_bottom.setText("补款中，若已预定，请前往订单补款～");
            tv_bottom.setBackgroundColor(Color.parseColor("#CCCCCC"));
            tv_bottom.setEnabled(false);
        } else if (workShopStatus == 5) {
            tv_bottom.setText("售罄");
            tv_bottom.setBackgroundColor(Color.parseColor("#CCCCCC"));
        } else if (workShopStatus == 6) {
            tv_buy_record2.setText("");
            tv_bottom.setText("前往购买");
            tv_bottom.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
            tv_bottom.setEnabled(true);
        }
        // This check runs after the status branches, so a sold-out work overrides them, except in
        // status 3, which keeps its own text.
        if (workDetailResponse.isSellOut()) {
            if (workShopStatus != 3) {
                tv_bottom.setText("售罄");
                tv_bottom.setBackgroundColor(Color.parseColor("#CCCCCC"));
                tv_bottom.setEnabled(false);
            }
        }

    }

    @Override
    public void showProdDetail(final WorkDetailResponse workDetailResponse) {
        this.workDetailResponse = workDetailResponse;
        hideLoading();
        if(workDetailResponse == null) return;

        // The work room name fills two text views; its symbol is loaded as the icon only when
        // present.
        if(workDetailResponse.getWorkRoom() != null) {
            tv_workRoom_name.setText(workDetailResponse.getWorkRoom().getName());
            tv_work_name.setText(workDetailResponse.getWorkRoom().getName());
            if (workDetailResponse.getWorkRoom().getSymbol() != null) {
                Glide.with(baseData.mContext).load(workDetailResponse.getWorkRoom().getSymbol()).into(img_work_icon);
            }
        }

        if(workDetailResponse.getIpEntryList() != null && workDetailResponse.getIpEntryList().size() != 0){
            // Each name is prepended, so IP entries A then B produce "B A ": reverse order with a
            // trailing space.
            String ip_name = "";
            for (int i=0;i<workDetailResponse.getIpEntryList().size();i++) {
                ip_name = workDetailResponse.getIpEntryList().get(i).getName() + " " +ip_name;
            }
            tv_ip_name.setText(ip_name);
        }
        if (workDetailResponse.getWorksSeries() != null && !TextUtils.isEmpty(workDetailResponse.getWorksSeries().getSeriesName())) {
            tv_worksSeries_name.setText(workDetailResponse.getWorksSeries().getSeriesName());
        } else {
            to_worksSeries.setVisibility(View.GONE);
            view_worksSeries_line.setVisibility(View.GONE);
        }

        // Only the first prototyper's name is used. The prototyper row and the series row above
        // are hidden together with their divider lines when there is nothing to show.
        if (workDetailResponse.getPrototypers() != null && workDetailResponse.getPrototypers().size() > 0) {
            tv_prototyper.setText(workDetailResponse.getPrototypers().get(0).getName());
        } else {
            to_prototyper.setVisibility(View.GONE);
            view_prototyper_line.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(workDetailResponse.getShippingTime())){
            tv_shippingTime.setText(workDetailResponse.getShippingTime());
        }

        // With several versions, or server attachments, the pager opens on the combined list until
        // one is picked.
        if (workDetailResponse.getVersionInfoVoList().size() > 1
                || (workDetailResponse.getAttachments() != null && workDetailResponse.getAttachments().size() > 0)) {
            gridUnSelect = true;
        } else {
            gridUnSelect = false;
        }

        //video view
        if(TextUtils.isEmpty(workDetailResponse.getInstallationVideo())){
            layout_installationVideo.setVisibility(View.GONE);
        }else {
            layout_installationVideo.setVisibility(View.VISIBLE);
            // 支持Javascript
            my_webview.getSettings().setJavaScriptEnabled(true);
            my_webview.setWebViewClient(new WebViewClient());
            my_webview.loadUrl(workDetailResponse.getInstallationVideo());

        }

        presentations = new LinkedList<>();
        // One adapter is added per version even when the version has no pictures, which keeps
        // pagerAdapters aligned with version indexes.
        for (int i = 0; i < workDetailResponse.getVersionInfoVoList().size(); i++) {
            ImagePagerAdapter adapter = new ImagePagerAdapter();
            if (workDetailResponse.getVersionInfoVoList().get(i).getRefImgInfos() != null) {
                List<ImageView> imageViewList_ = new LinkedList<>();
                // The attachments list is created when absent, then each version's first picture
                // is appended. The combined pager therefore shows server attachments followed by
                // one cover per version: 2 attachments and 3 versions give 5 pages. The
                // gridUnSelect test above runs earlier, so it sees only what the server sent.
                if(workDetailResponse.getAttachments() == null){
                    workDetailResponse.setAttachments(new LinkedList<RefImgInfo>());
                }
                workDetailResponse.getAttachments().add(workDetailResponse.getVersionInfoVoList().get(i).getRefImgInfos().get(0));
                Presentation presentation1 = new Presentation();
                presentation1.setContentType("TXT");
                presentation1.setContent(workDetailResponse.getVersionInfoVoList().get(i).getName());
                presentations.add(presentation1);
                for (int x = 0; x < workDetailResponse.getVersionInfoVoList().get(i).getRefImgInfos().size(); x++) {
                    ImageView imageView_ = (ImageView) LayoutInflater.from(baseData.mContext).inflate(R.layout.imageview_prod_detail, null);
                    Glide.with(baseData.mContext).load(workDetailResponse.getVersionInfoVoList().get(i).getRefImgInfos().get(x).getUrl())
                            .into(imageView_);
                    imageViewList_.add(imageView_);
                    // The listener decides at tap time, not at build time, which list to preview,
                    // because gridUnSelect and prod_version can change after the views are built.
                    // The pager's current item is the starting index.
                    imageView_.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (gridUnSelect) {
                                startThumb(viewPager.getCurrentItem(), workDetailResponse.getAttachments());
                            } else {
                                startThumb(viewPager.getCurrentItem(), workDetailResponse.getVersionInfoVoList().get(prod_version).getRefImgInfos());
                            }
                        }
                    });

                    Presentation presentation = new Presentation();
                    presentation.setContentType("IMG");
                    presentation.setContent(workDetailResponse.getVersionInfoVoList().get(i).getRefImgInfos().get(x).getUrl());
                    presentations.add(presentation);
                }
                adapter.setPagerViewList(imageViewList_);
            }
            pagerAdapters.add(adapter);
        }
        // Builds the combined adapter over every attachment, including the version covers appended
        // above.
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        if (workDetailResponse.getAttachments() != null) {
            List<ImageView> imageViewList_ = new LinkedList<>();
            for (int x = 0; x < workDetailResponse.getAttachments().size(); x++) {
                ImageView imageView_ = (ImageView) LayoutInflater.from(baseData.mContext).inflate(R.layout.imageview_prod_detail, null);
                Glide.with(baseData.mContext).load(workDetailResponse.getAttachments().get(x).getUrl()).into(imageView_);
                imageViewList_.add(imageView_);
                imageView_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (gridUnSelect) {
                            startThumb(viewPager.getCurrentItem(), workDetailResponse.getAttachments());
                        } else {
                            startThumb(viewPager.getCurrentItem(), workDetailResponse.getVersionInfoVoList().get(prod_version).getRefImgInfos());
                        }
                    }
                });
            }
            adapter.setPagerViewList(imageViewList_);
        }
        // The pager opens on the combined adapter, and the indicator counts the attachments.
        viewpager_indicator.setText("1/" + workDetailResponse.getAttachments().size());
        viewPager.setAdapter(adapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
        recycle_presentation.setLayoutManager(layoutManager);
        ProdPresentationAdapter presentationAdapter = new ProdPresentationAdapter(presentations);
        presentationAdapter.setBeans(workDetailResponse.getVersionInfoVoList());
        recycle_presentation.setAdapter(presentationAdapter);
        // Tapping a picture opens the preview over all pictures in the feed. The start index is
        // the first URL equal to the tapped one, so a URL that appears twice opens at its first
        // place. TXT entries ignore taps.
        presentationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Presentation presentation = (Presentation) adapter.getData().get(position);
                if("IMG".equals(presentation.getContentType())){
                    List<String> strings = new LinkedList<>();
                    for (int i = 0;i<presentations.size(); i++) {
                        if("IMG".equals(presentations.get(i).getContentType())){
                            strings.add(presentations.get(i).getContent());
                        }
                    }
                    for (int i = 0;i<strings.size(); i++) {
                        if(presentation.getContent().equals(strings.get(i))){
                            startThumbUrl(i, strings);
                            return;
                        }
                    }
                }
            }
        });

        // A single version shows its own price. With several versions, the lowest positive price
        // is shown with a smaller "起" (from) suffix.
        if (workDetailResponse.getVersionInfoVoList().size() == 1) {
            if (workDetailResponse.getVersionInfoVoList().get(prod_version).getOriginalPrice() > 0) {
                tv_product_price.setText(FormatUtil.getDecimalFormat(2).format(workDetailResponse.
                        getVersionInfoVoList().get(0).getOriginalPrice()));
                tv_product_price_.setVisibility(View.VISIBLE);
            } else {
                tv_product_price_.setVisibility(View.GONE);
                tv_product_price.setText("待定");
            }

        } else {
            // The first pass finds the highest price and the second walks down to the lowest
            // positive one. For prices 0, 300, 200 the passes give 300 at index 1, then 200 at
            // index 2. If every price is 0, price stays 0 and num_ stays 0, so "待定" is shown.
            double price = 0;
            int num_ = 0;
            for (int i = 0; i < workDetailResponse.getVersionInfoVoList().size(); i++) {
                if (workDetailResponse.getVersionInfoVoList().get(i).getOriginalPrice() > price) {
                    price = workDetailResponse.getVersionInfoVoList().get(i).getOriginalPrice();
                    num_ = i;
                }
            }
            for (int i = 0; i < workDetailResponse.getVersionInfoVoList().size(); i++) {
                if (workDetailResponse.getVersionInfoVoList().get(i).getOriginalPrice() < price
                        && workDetailResponse.getVersionInfoVoList().get(i).getOriginalPrice() > 0) {
                    price = workDetailResponse.getVersionInfoVoList().get(i).getOriginalPrice();
                    num_ = i;
                }
            }
            // The deposit line follows the version holding that lowest price (num_), not
            // prod_version.
            if (workDetailResponse.getVersionInfoVoList().get(num_).getDepositPrice() > 0) {
                tv_top_price_head.setText("定金  ¥");
                tv_top_price.setText("" + workDetailResponse.getVersionInfoVoList().get(num_).getDepositPrice());
            } else {
                tv_top_price_head.setText("定金  ");
                tv_top_price.setText("待定");
            }
            if (price > 0) {
                tv_product_price_.setVisibility(View.VISIBLE);
                // 价格后的“起”字缩小显示
                SpannableString spannableString = new SpannableString(FormatUtil.getDecimalFormat(2).format(price) + "起");
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                spannableString.setSpan(sizeSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_product_price.setText(spannableString);
            } else {
                tv_product_price_.setVisibility(View.GONE);
                tv_product_price.setText("待定");
            }
        }
        // Shows the number of versions on the picker label, followed by the title and the
        // favourite count.
        tv_versionInfoVoList_num.setText("选择版本(" + workDetailResponse.getVersionInfoVoList().size() + ")");
        product_title.setText(workDetailResponse.getTitle());
        tv_collectNum.setText("" + workDetailResponse.getCollectNum());

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(baseData.mContext);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        version_gridView.setLayoutManager(layoutManager1);
        // More than two versions use ProdDetailGridAdapter, otherwise WorkDetailGridAdapter. Every
        // later cast must apply the same test, or it throws ClassCastException.
        if (workDetailResponse.getVersionInfoVoList().size() > 2) {
            gridAdapter = new ProdDetailGridAdapter(workDetailResponse.getVersionInfoVoList());
        } else {
            gridAdapter = new WorkDetailGridAdapter(workDetailResponse.getVersionInfoVoList());
        }
        version_gridView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a version leaves the combined view. prod_version changes, gridUnSelect
                // is cleared and the highlight moves before switchVersion swaps the adapter, so
                // the indicator and autoplay already count the new list.
                prod_version = position;
                gridUnSelect = false;
                if (workDetailResponse.getVersionInfoVoList().size() > 2) {
                    ((ProdDetailGridAdapter) gridAdapter).setSelection(position);
                } else {
                    ((WorkDetailGridAdapter) gridAdapter).setSelection(position);
                }
                switchVersion();
            }
        });
        // Selection -1 starts with no version highlighted, matching the combined view shown first.
        if (workDetailResponse.getVersionInfoVoList().size() > 2) {
            ((ProdDetailGridAdapter) gridAdapter).setSelection(-1);
        } else {
            ((WorkDetailGridAdapter) gridAdapter).setSelection(-1);
        }
        // With exactly one version there is nothing to choose, so the picker label and grid are
        // hidden.
        if (workDetailResponse.getVersionInfoVoList() != null && workDetailResponse.getVersionInfoVoList().size() == 1) {
            layout_versionInfoVoList.setVisibility(View.GONE);
            version_gridView.setVisibility(View.GONE);
        }
        // Fills the bottom bar for the initial state, since switchVersion has not run yet; it
        // reads prod_version, which is still 0.
        switchBottomStatus();
    }

    /**
     * Builds the version-choice popup once and reuses it. On every opening the highlighted version
     * is reset to the page's version, and the price and picture are refreshed.
     */
    public void showBottomWindow() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_work, null);
            popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            ImageView img_close = (ImageView) view.findViewById(R.id.img_dialog_close);
            img_dialog_product = (ImageView) view.findViewById(R.id.img_dialog_product);
            tv_dialog_price = (TextView) view.findViewById(R.id.tv_dialog_price);
            tv_dialog_price_ = (TextView) view.findViewById(R.id.tv_dialog_price_);
            TextView tv_commit = (TextView) view.findViewById(R.id.commit);
            RecyclerView recycle_dialog = (RecyclerView) view.findViewById(R.id.dialog_reserve_recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
            recycle_dialog.setLayoutManager(layoutManager);
            dialogBottomAdapter = new DialogReserveAdapter(workDetailResponse.getVersionInfoVoList());
            recycle_dialog.setAdapter(dialogBottomAdapter);
            dialogBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Selecting a row changes only dialog_version and the popup's own price and
                    // picture; the page is untouched until commit. The price rules follow
                    // switchBottomStatus, except that status 6 shows the original price.
                    dialogBottomAdapter.setSelection(position);
                    dialog_version = position;
                    if (workDetailResponse.isReserved() && workShopStatus == 1) {
                        if (workDetailResponse.getVersionInfoVoList().get(position).getReservePrice() > 0) {
                            tv_dialog_price.setText("" + workDetailResponse.getVersionInfoVoList().get(position).getReservePrice());
                            tv_dialog_price_.setVisibility(View.VISIBLE);
                        } else if (workDetailResponse.getVersionInfoVoList().get(position).getDepositPrice() > 0) {
                            tv_dialog_price.setText("" + workDetailResponse.getVersionInfoVoList().get(position).getDepositPrice() / 10);
                            tv_dialog_price_.setVisibility(View.VISIBLE);
                        } else {
                            tv_dialog_price_.setVisibility(View.GONE);
                            tv_dialog_price.setText("待定");
                        }
                    } else if (!workDetailResponse.isReserved() && workShopStatus == 1) {
                        if (workDetailResponse.getVersionInfoVoList().get(position).getDepositPrice() > 0) {
                            tv_dialog_price.setText("" + workDetailResponse.getVersionInfoVoList().get(position).getDepositPrice());
                            tv_dialog_price_.setVisibility(View.VISIBLE);
                        } else {
                            tv_dialog_price.setText("待定");
                            tv_dialog_price_.setVisibility(View.GONE);
                        }
                    } else if (workShopStatus == 2) {
                        if (workDetailResponse.getVersionInfoVoList().get(position).getDepositPrice() > 0) {
                            tv_dialog_price.setText("" + workDetailResponse.getVersionInfoVoList().get(position).getDepositPrice());
                            tv_dialog_price_.setVisibility(View.VISIBLE);
                        } else {
                            tv_dialog_price.setText("待定");
                            tv_dialog_price_.setVisibility(View.GONE);
                        }
                    }else if (workShopStatus == 6) {
                        if (workDetailResponse.getVersionInfoVoList().get(position).getOriginalPrice() > 0) {
                            tv_dialog_price.setText("" + workDetailResponse.getVersionInfoVoList().get(position).getOriginalPrice());
                            tv_dialog_price_.setVisibility(View.VISIBLE);
                        } else {
                            tv_dialog_price.setText("待定");
                            tv_dialog_price_.setVisibility(View.GONE);
                        }
                    }

                    // Shows the selected version's first picture, loaded with the app-wide Glide
                    // request options.
                    Glide.with(baseData.mContext).load(workDetailResponse.getVersionInfoVoList().get(position)
                            .getRefImgInfos().get(0).getUrl())
                            .apply(MyApplication.getInstance().options).into(img_dialog_product);
                }
            });
            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commit copies the popup choice into prod_version and leaves the combined
                    // view. It then moves the grid highlight using the same size-based cast as
                    // elsewhere, switches the pager and closes the popup.
                    prod_version = dialog_version;
                    gridUnSelect = false;
                    if (workDetailResponse.getVersionInfoVoList().size() > 2) {
                        ((ProdDetailGridAdapter) gridAdapter).setSelection(prod_version);
                    } else {
                        ((WorkDetailGridAdapter) gridAdapter).setSelection(prod_version);
                    }
                    switchVersion();
                    popupWindow.dismiss();
                }
            });
            // 设置背景后点击外部可关闭弹窗
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // The listener runs on any dismissal, whether from the close icon, commit, an outside
            // tap or back, and restores full opacity each time.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // 在dismiss中恢复透明度
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }

        // Each opening starts from the page's current version, so an uncommitted choice from an
        // earlier opening is dropped.
        dialog_version = prod_version;
        if (workDetailResponse.isReserved() && workShopStatus == 1) {
            if (workDetailResponse.getVersionInfoVoList().get(dialog_version).getReservePrice() > 0) {
                tv_dialog_price.setText("" + workDetailResponse.getVersionInfoVoList().get(dialog_version).getReservePrice());
                tv_dialog_price_.setVisibility(View.VISIBLE);
            } else if (workDetailResponse.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_dialog_price.setText("" + workDetailResponse.getVersionInfoVoList().get(prod_version).getDepositPrice() / 10);
                tv_dialog_price_.setVisibility(View.VISIBLE);
            } else {
                tv_dialog_price_.setVisibility(View.GONE);
                tv_dialog_price.setText("待定");
            }
        } else if (!workDetailResponse.isReserved() && workShopStatus == 1) {
            if (workDetailResponse.getVersionInfoVoList().get(dialog_version).getDepositPrice() > 0) {
                tv_dialog_price.setText("" + workDetailResponse.getVersionInfoVoList().get(dialog_version).getDepositPrice());
                tv_dialog_price_.setVisibility(View.VISIBLE);
            } else {
                tv_dialog_price.setText("待定");
                tv_dialog_price_.setVisibility(View.GONE);
            }
        } else if (workShopStatus == 2) {
            if (workDetailResponse.getVersionInfoVoList().get(dialog_version).getDepositPrice() > 0) {
                tv_dialog_price.setText("" + workDetailResponse.getVersionInfoVoList().get(dialog_version).getDepositPrice());
                tv_dialog_price_.setVisibility(View.VISIBLE);
            } else {
                tv_dialog_price.setText("待定");
                tv_dialog_price_.setVisibility(View.GONE);
            }
        }else if (workShopStatus == 6) {
            if (workDetailResponse.getVersionInfoVoList().get(dialog_version).getOriginalPrice() > 0) {
                tv_dialog_price.setText("" + workDetailResponse.getVersionInfoVoList().get(dialog_version).getOriginalPrice());
                tv_dialog_price_.setVisibility(View.VISIBLE);
            } else {
                tv_dialog_price.setText("待定");
                tv_dialog_price_.setVisibility(View.GONE);
            }
        }


        Glide.with(baseData.mContext).load(workDetailResponse.getVersionInfoVoList().get(dialog_version).getRefImgInfos()
                .get(0).getUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
        // 从底部弹出
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 设置半透明
        setBackgroundAlpha(0.5f);
    }

    /**
     * Builds the specification popup once, at 70% of the screen height. The work-wide rows are
     * filled only at creation; the version rows are refilled by setDetailData on every opening and
     * on each version tap.
     */
    public void showDetailDialog() {
        if (detailWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.include_product_detail3, null);
            detailWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                    (int) (HqDisplayUtils.getScreenHeight() * 0.7));
            TextView detail_btn = (TextView) view.findViewById(R.id.dialog_detail_btn);
            tv_version_name = (TextView) view.findViewById(R.id.tv_version_name);
            View view_version = view.findViewById(R.id.version_line);
            recycle_version = (RecyclerView) view.findViewById(R.id.recycle_version);
            tv_size = (TextView) view.findViewById(R.id.tv_size);
            tv_scale = (TextView) view.findViewById(R.id.tv_scale);
            tv_material = (TextView) view.findViewById(R.id.tv_material);
            tv_detail_price = (TextView) view.findViewById(R.id.tv_detail_price);
            tv_weight = (TextView) view.findViewById(R.id.tv_weight);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            TextView tv_courierPay = (TextView) view.findViewById(R.id.tv_courier_pay);
            TextView tv_courier = (TextView) view.findViewById(R.id.tv_courier);
            TextView tv_pack = (TextView) view.findViewById(R.id.tv_pack);
            TextView tv_configuration = (TextView) view.findViewById(R.id.tv_configuration);
            TextView tv_worksSeries = (TextView) view.findViewById(R.id.tv_worksSeries);
            TextView tv_remark = (TextView) view.findViewById(R.id.tv_remark);

            RelativeLayout re_pack = (RelativeLayout) view.findViewById(R.id.re_pack);
            RelativeLayout re_configuration = (RelativeLayout) view.findViewById(R.id.re_configuration);
            RelativeLayout re_worksSeries = (RelativeLayout) view.findViewById(R.id.re_worksSeries);
            RelativeLayout re_remark = (RelativeLayout) view.findViewById(R.id.re_remark);

            LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycle_version.setLayoutManager(layoutManager);
            showDetailAdapater = new ShowDetailAdapater(workDetailResponse.getVersionInfoVoList());
            recycle_version.setAdapter(showDetailAdapater);
            showDetailAdapater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a version chip here changes only the popup rows, not the page's
                    // chosen version.
                    showDetailAdapater.setSelection(position);
                    setDetailData(position);
                }
            });
            tv_courierPay.setText(workDetailResponse.getExpressPay());
            // Several couriers are joined with "或" (or), so A, B and C read "A或B或C". A single
            // courier is shown as is, and none shows "未知" (unknown).
            if(workDetailResponse.getExpressList() != null && workDetailResponse.getExpressList().size() > 1){
                tv_courier.setText(workDetailResponse.getExpressList().get(0));
                for (int i=1;i<workDetailResponse.getExpressList().size();i++){
                    tv_courier.setText(tv_courier.getText().toString() + "或"+ workDetailResponse.getExpressList().get(i));
                }
            }else if(workDetailResponse.getExpressList() != null && workDetailResponse.getExpressList().size() == 1){
                tv_courier.setText(workDetailResponse.getExpressList().get(0));
            }else {
                tv_courier.setText("未知");
            }

            // Each optional row is hidden when its text is empty, so the "未知" placeholder set just
            // before stays unseen.
            if(TextUtils.isEmpty(workDetailResponse.getPack())){
                tv_pack.setText("未知");
                re_pack.setVisibility(View.GONE);
            }else {
                tv_pack.setText(workDetailResponse.getPack());
            }
            if(TextUtils.isEmpty(workDetailResponse.getConfiguration())){
                tv_configuration.setText("未知");
                re_configuration.setVisibility(View.GONE);
            }else {
                tv_configuration.setText(workDetailResponse.getConfiguration());
            }
            if(workDetailResponse.getWorksSeries()!= null && !TextUtils.isEmpty(workDetailResponse.getWorksSeries().getSeriesName())){
                tv_worksSeries.setText(workDetailResponse.getWorksSeries().getSeriesName());
            }else {
                tv_worksSeries.setText("未知");
                re_worksSeries.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(workDetailResponse.getRemark())){
                tv_remark.setText("未知");
                re_remark.setVisibility(View.GONE);
            }else {
                tv_remark.setText(workDetailResponse.getRemark());
            }


            // With one version, the version chips, their divider and the version name are hidden.
            if (workDetailResponse.getVersionInfoVoList().size() == 1) {
                recycle_version.setVisibility(View.GONE);
                view_version.setVisibility(View.GONE);
                tv_version_name.setVisibility(View.GONE);
            }
            detail_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailWindow.dismiss();
                }
            });

            // 设置背景后点击外部可关闭弹窗
            detailWindow.setBackgroundDrawable(new BitmapDrawable());
            detailWindow.setFocusable(true);
            detailWindow.setOutsideTouchable(true);
            detailWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // 在dismiss中恢复透明度
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }

        // While the combined view is shown no version is chosen, so the popup opens on version 0.
        if (gridUnSelect) {
            setDetailData(0);
            showDetailAdapater.setSelection(0);
        } else {
            setDetailData(prod_version);
            showDetailAdapater.setSelection(prod_version);
        }

        // 从底部弹出
        detailWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 设置半透明
        setBackgroundAlpha(0.5f);
    }

    /**
     * Fills the version rows of the spec popup, with "未知" for empty values. The popup must already
     * exist, because its creation assigns the text views used here.
     */
    private void setDetailData(int position) {
        tv_version_name.setText("版本（" + workDetailResponse.getVersionInfoVoList().get(position).getName() + "）");
        // Size uses length when no depth is given and depth otherwise, each followed by width and
        // height in cm. With length and depth both empty it reads "未知"; length 30, width 20,
        // height 10 give "30(长)×20(宽)×10(高)(CM)".
        if (TextUtils.isEmpty(workDetailResponse.getVersionInfoVoList().get(position).getLongs()) &&
                TextUtils.isEmpty(workDetailResponse.getVersionInfoVoList().get(position).getDepth())) {
            tv_size.setText("未知");
        } else if (TextUtils.isEmpty(workDetailResponse.getVersionInfoVoList().get(position).getDepth())) {
            tv_size.setText(workDetailResponse.getVersionInfoVoList().get(position).getLongs() + "(长)×" + workDetailResponse.getVersionInfoVoList().get(position).getWide()
                    + "(宽)×" + workDetailResponse.getVersionInfoVoList().get(position).getHigh() + "(高)(CM)");
        } else {
            tv_size.setText(workDetailResponse.getVersionInfoVoList().get(position).getDepth() + "(深)×" + workDetailResponse.getVersionInfoVoList().get(position).getWide()
                    + "(宽)×" + workDetailResponse.getVersionInfoVoList().get(position).getHigh() + "(高)(CM)");
        }

        if (TextUtils.isEmpty(workDetailResponse.getVersionInfoVoList().get(position).getScale())) {
            tv_scale.setText("未知");
        } else {
            tv_scale.setText(workDetailResponse.getVersionInfoVoList().get(position).getScale());
        }

        if (TextUtils.isEmpty(workDetailResponse.getVersionInfoVoList().get(position).getMaterial())) {
            tv_material.setText("未知");
        } else {
            tv_material.setText(workDetailResponse.getVersionInfoVoList().get(position).getMaterial());
        }

        // Status 6 shows only the full price. Otherwise the full price and the deposit are each
        // shown or marked pending, with 0 meaning pending; a negative value matches no middle
        // branch and falls through to the all-pending text.
        if (workShopStatus == 6) {
            if (workDetailResponse.getVersionInfoVoList().get(position).getOriginalPrice() > 0) {
                tv_detail_price.setText("全款" + workDetailResponse.getVersionInfoVoList().get(position).getOriginalPrice() + "元");
            } else {
                tv_detail_price.setText("全款待定");
            }
        }else if (workDetailResponse.getVersionInfoVoList().get(position).getOriginalPrice() > 0 &&
                workDetailResponse.getVersionInfoVoList().get(position).getDepositPrice() > 0) {
            tv_detail_price.setText("全款" + workDetailResponse.getVersionInfoVoList().get(position).getOriginalPrice()
                    + "元" + "   定金" + workDetailResponse.getVersionInfoVoList().get(position).getDepositPrice() + "元");
        } else if (workDetailResponse.getVersionInfoVoList().get(position).getOriginalPrice() > 0 &&
                workDetailResponse.getVersionInfoVoList().get(position).getDepositPrice() == 0) {
            tv_detail_price.setText("全款" + workDetailResponse.getVersionInfoVoList().get(position).getOriginalPrice()
                    + "元" + "   定金待定");
        } else if (workDetailResponse.getVersionInfoVoList().get(position).getOriginalPrice() == 0 &&
                workDetailResponse.getVersionInfoVoList().get(position).getDepositPrice() > 0) {
            tv_detail_price.setText("全款待定" + "   定金" + workDetailResponse.getVersionInfoVoList().get(position).getDepositPrice() + "元");
        } else {
            tv_detail_price.setText("全款待定" + "   定金待定");
        }
        // Weight gets a "KG" suffix, while the quota is shown as given.
        if (TextUtils.isEmpty(workDetailResponse.getVersionInfoVoList().get(position).getWeight())) {
            tv_weight.setText("未知");
        } else {
            tv_weight.setText(workDetailResponse.getVersionInfoVoList().get(position).getWeight() + "KG");
        }
        if(TextUtils.isEmpty(workDetailResponse.getVersionInfoVoList().get(position).getQuota())){
            tv_number.setText("未知");
        }else {
            tv_number.setText(workDetailResponse.getVersionInfoVoList().get(position).getQuota());
        }
    }

    /**
     * Any presenter failure clears the loading indicator and shows the message as a toast.
     */
    @Override
    public void showFailMsg(String msg) {
        hideLoading();
        baseData.showToast(msg);
    }

    /**
     * Closes the page when the loading indicator goes away with no detail received, since nearly
     * every section and handler depends on workDetailResponse.
     */
    @Override
    public void loadingDismiss() {
        super.loadingDismiss();
        if(workDetailResponse == null){
            finish();
        }
    }

    /**
     * Lists related works horizontally. An empty or missing list leaves the section untouched.
     */
    @Override
    public void showWorksList(AppWorkRoomVo vo) {
        if (vo.getWorksList() == null || vo.getWorksList().size() == 0) {
            return;
        }
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(baseData.mContext);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        work_recycle.setLayoutManager(layoutManager1);
        WorkDetailListAdapter listAdapter = new WorkDetailListAdapter(vo.getWorksList());
        work_recycle.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                WorksList list = (WorksList) adapter.getData().get(position);
                // Maps the product state name to the same 1 to 6 status used by workShopStatus and
                // passes it as "work_state" to WorkDetailNewActivity. An unrecognised state stays
                // 0.
                int type = 0;
                switch (list.getProdState()){
                    case "PENDING_RESERVATION":
                        type = 1;
                        break;
                    case "RESERVE":
                        type = 2;
                        break;
                    case "INTERCEPTION":
                        type = 3;
                        break;
                    case "SUPPLEMENT":
                        type = 4;
                        break;
                    case "COMPLETE_SUPPLEMENT":
                        type = 5;
                        break;
                    case "EXIT_GOODS":
                        type = 6;
                        break;

                }

                intent.putExtra("work_state", type);
                intent.putExtra("guid", list.getGuid());
                startActivity(intent);
            }
        });
    }

    /**
     * Sets isFavorite and the star icon from the server's answer.
     */
    @Override
    public void showCheckFavoriteData(Boolean aBoolean) {
        isFavorite = aBoolean;
        if (aBoolean) {
            img_collection.setImageResource(R.mipmap.product_detail_collect);
        } else {
            img_collection.setImageResource(R.mipmap.product_detail_uncollect);
        }
    }

    /**
     * The title count comes from the first item's getDynamicCount. An empty list leaves both the
     * title and the list unchanged.
     */
    @Override
    public void showWorkDynamicVo(List<MultiWrapper<DynamicVo>> dynamicVos) {
        if(dynamicVos.size() == 0) return;
        tv_moving_title.setText("作品动态（" + dynamicVos.get(0).data.getDynamicCount() + "）");
        movingAdapter.setNewData(dynamicVos);
    }

    /**
     * Counts the new favourite locally instead of refetching the detail. Going from 5 to 6 reloads
     * the user list, whose callback hides the indicator; going from 4 to 5 just hides it here.
     */
    @Override
    public void showAddFavoriteData(Boolean aBoolean) {
        isFavorite = true;
        img_collection.setImageResource(R.mipmap.product_detail_collect);
        workDetailResponse.setCollectNum(workDetailResponse.getCollectNum() + 1);
        tv_collectNum.setText("" + workDetailResponse.getCollectNum());
        if(workDetailResponse.getCollectNum() > 5){
            mPresenter.getFavoriteUserList(guid);
        }else{
            hideLoading();
        }
    }

    /**
     * Decrements the count locally and reloads the user list, whose callback hides the loading
     * indicator.
     */
    @Override
    public void showDeleteFavoriteData(Boolean aBoolean) {
        isFavorite = false;
        img_collection.setImageResource(R.mipmap.product_detail_uncollect);
        workDetailResponse.setCollectNum(workDetailResponse.getCollectNum() - 1);
        tv_collectNum.setText("" + workDetailResponse.getCollectNum());
        mPresenter.getFavoriteUserList(guid);
    }

    /**
     * The indicator is hidden only once the detail exists, so a favourites reply arriving before
     * showProdDetail does not clear the indicator shown by initView.
     */
    @Override
    public void showFavoriteUserList(List<UserFavoriteVo> list) {
        if(workDetailResponse != null){
            hideLoading();
        }
        // With no favourites, the avatar row is emptied and the count hidden.
        if (list == null || list.size() == 0) {
            re_collection.removeAllViews();
            tv_collectNum.setVisibility(View.GONE);
            return;
        }
        tv_collectNum.setVisibility(View.VISIBLE);
        re_collection.removeAllViews();
        // Avatars are 30 dp wide and each starts 25 dp further right, so neighbours overlap by 5
        // dp; the third avatar (i = 2) starts at 50 dp. An empty avatar URL falls back to the
        // launcher icon.
        for (int i = 0; i < list.size(); i++) {
            CircleImageView imageView = new CircleImageView(baseData.mContext);
            RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(HqDisplayUtils.dipToPixel(30),
                    HqDisplayUtils.dipToPixel(30));
            imgParam.setMargins(i * HqDisplayUtils.dipToPixel(25), 0, 0, 0);
            imageView.setLayoutParams(imgParam);
            if (TextUtils.isEmpty(list.get(i).getAvatar())) {
                imageView.setImageResource(R.mipmap.ic_launcher);
            } else {
                Glide.with(baseData.mContext).load(list.get(i).getAvatar()).into(imageView);
            }
            re_collection.addView(imageView);
        }
    }

    /**
     * Shows only the first discussion, plus the total in the heading. An empty or null list
     * instead shows the add-discussion prompt and hides the discussion block.
     */
    @Override
    public void showDiscussEvaluateList(List<Evaluate> list, int totalNum) {
        if (list == null || list.size() <= 0) {
            layout_no_discuss.setVisibility(View.VISIBLE);
            tv_add_discuss.setVisibility(View.INVISIBLE);
            re_discuss.setVisibility(View.GONE);
        } else {
            Glide.with(baseData.mContext).load(list.get(0).getUserPhoto()).into(discuss_img_avatar);
            discuss_user_name.setText(list.get(0).getUserName());
            discuss_tv_content.setText(list.get(0).getContent());
            re_discuss.setVisibility(View.VISIBLE);
            tv_discuss_num.setText("全部讨论(" + totalNum + ")");
            layout_no_discuss.setVisibility(View.GONE);
            tv_add_discuss.setVisibility(View.VISIBLE);
        }
    }

    /**
     * page_size is the total shown in the title. Zero hides tv_buy_record2 and returns before the
     * list is touched; otherwise the adapter and its listener are built once, and later calls
     * replace its data.
     */
    @Override
    public void showBuyRecordList(List<BuyRecordModel> list,int page_size) {
        tv_buy_record1.setText("购买记录("+page_size+")");
        if(page_size == 0){
            tv_buy_record2.setVisibility(View.INVISIBLE);
            return;
        }
        if(adapter == null){
            final LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycle_buy_record.setLayoutManager(layoutManager);
            adapter = new BuyRecordAdapter(list);
            recycle_buy_record.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any record opens the same buy record screen for the current version,
                    // whichever row was tapped.
                    if (workDetailResponse != null) {
                        if (workDetailResponse.getVersionInfoVoList() != null && workDetailResponse.getVersionInfoVoList().size() > 0) {
                            if (workDetailResponse.getVersionInfoVoList().get(prod_version).getRefImgInfos() != null
                                    && workDetailResponse.getVersionInfoVoList().get(prod_version).getRefImgInfos().size() > 0) {
                                Intent intent1 = new Intent(baseData.mContext, BuyRecordActivity.class);
                                intent1.putExtra("guid", workDetailResponse.getGuid());
                                intent1.putExtra("title", workDetailResponse.getTitle());
                                intent1.putExtra("img", workDetailResponse.getVersionInfoVoList()
                                        .get(prod_version).getRefImgInfos().get(0).getUrl());
                                intent1.putExtra("work_img", workDetailResponse.getWorkRoom().getSymbol());
                                intent1.putExtra("work_name", workDetailResponse.getWorkRoom().getName());
                                intent1.putExtra("type", 2);
                                startActivity(intent1);
                            }
                        }
                    }
                }
            });
        }else {
            adapter.setNewData(list);
        }
    }

    /**
     * Shows the transfer count in tv_buy_record2.
     */
    @Override
    public void showTransferList(int totalNum) {
        tv_buy_record2.setText(totalNum+"人转单");
    }

    /**
     * Opens the image preview over plain URLs at the given index, with a number indicator. A null
     * or empty list does nothing, and each entry gets an empty Rect as its bounds.
     */
    public void startThumbUrl(int position, List<String> srcList) {
        if (srcList == null || srcList.size() == 0) {
            return;
        }
        ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < srcList.size(); i++) {
            Rect rect = new Rect();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(srcList.get(i));
            thumbViewInfo.setBounds(rect);
            list.add(thumbViewInfo);
        }

        GPreviewBuilder.from(WorkDetailActivity.this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动

    }

    /**
     * Works like startThumbUrl, but reads each RefImgInfo's URL.
     */
    public void startThumb(int position, List<RefImgInfo> srcList) {
        if (srcList == null || srcList.size() == 0) {
            return;
        }
        ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < srcList.size(); i++) {
            Rect rect = new Rect();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(srcList.get(i).getUrl());
            thumbViewInfo.setBounds(rect);
            list.add(thumbViewInfo);
        }

        GPreviewBuilder.from(WorkDetailActivity.this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动

    }


    /**
     * Cancels the autoplay timer so its thread stops posting page turns to a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }
}

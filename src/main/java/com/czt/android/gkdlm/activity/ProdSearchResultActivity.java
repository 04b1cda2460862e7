/*
 * Shows product search results in a two-column grid and lets the user re-sort them or narrow them
 * with a side drawer of stage labels, IPs and studios. On creation the screen builds one SearchVo
 * from intent extras and asks the presenter for the IP and studio lists. Only when showCheckData
 * receives those lists does it fill the filters and run the first search. After that, every sort
 * button, the in-stock toggle and the drawer's confirm button edit that same SearchVo, reset the
 * page to 1 and search again with refresh set, while the load-more listener raises the page and
 * searches without refresh. The presenter answers through showProdList, which replaces or appends
 * the grid, and through the load-more callbacks.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ShopHomeProdAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.IPInfo;
import com.czt.android.gkdlm.bean.IpsAndWorkRoomListInfo;
import com.czt.android.gkdlm.bean.ProdListInfo;
import com.czt.android.gkdlm.bean.SearchVo;
import com.czt.android.gkdlm.bean.WorkRoom;
import com.czt.android.gkdlm.presenter.ProdSearchResultPresenter;
import com.czt.android.gkdlm.views.ProdSearchResultMvpView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements the view interface so the presenter can hand back filter data, result pages and
 * load-more state; all requests go out through mPresenter.
 */
public class ProdSearchResultActivity extends BaseMvpActivity<ProdSearchResultMvpView, ProdSearchResultPresenter> implements ProdSearchResultMvpView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tl_ip)
    TagFlowLayout tlIp;
    @BindView(R.id.tl_studio)
    TagFlowLayout tlStudio;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.ll_biaoqian)
    LinearLayout llBiaoqian;
    @BindView(R.id.tv_biaoqian)
    TextView tvBiaoqian;
    @BindView(R.id.tl_biaoqian)
    TagFlowLayout tlBiaoqian;
    @BindView(R.id.tv_ip)
    TextView tvIp;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_ip)
    LinearLayout llIp;
    @BindView(R.id.ll_studio)
    LinearLayout llStudio;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_xinpin)
    TextView tvXinpin;
    @BindView(R.id.tv_xianhuo)
    TextView tvXianhuo;
    @BindView(R.id.tv_studio)
    TextView tvStudio;

    /**
     * Starts with no data; rows arrive only through showProdList.
     */
    private ShopHomeProdAdapter shopHomeProdAdapter;

    private String mSearchStr = "";

    /**
     * Only the load-more listener sets this, always to false, so load-more pages are appended;
     * other requests pass true directly instead of reading it.
     */
    private boolean isRefresh = true;
    /**
     * Current page sent in mSearchVo: 1 for every fresh query, raised by one per load-more.
     */
    private int mPageNum = 1;
    /**
     * The one query object reused for every request, so any filter left in it carries over to
     * later searches until overwritten.
     */
    private SearchVo mSearchVo;
    /**
     * Which sort button is active; isZonghe starts true because initData sorts by SYNTHESIZE.
     * isXianHuo is the in-stock toggle, kept apart from the three sort flags.
     */
    private boolean isZonghe = true;
    private boolean isPrice = false;
    private boolean isNewProd = false;
    private boolean isXianHuo = false;

    /**
     * Label texts in the order whose indexes secBiaoQian and the confirm handler map to stages, so
     * reordering them changes which stage each label sends.
     */
    private List<String> mVals;
    /**
     * Arrow icons shared by all three expandable headers, so bounds are set again before each use.
     */
    private Drawable mDrawableDown;
    private Drawable mDrawableUp;
    private LayoutInflater mInflater;
    private TagAdapter mBianQtagAdapter;
    /**
     * Intent IP id that upDataIP uses to preselect an IP tag, with 1111 as the fallback when the
     * extra is absent; mShopId falls back to 11111 and goes into the query through setShopGuid.
     */
    private int mIpid;
    private int mShopId;
    private String mSortField;
    private String mSortWay;
    /**
     * Stage last taken from the intent or confirmed in the drawer; the in-stock toggle puts it
     * back into the query when switched off. Null means no stage filter.
     */
    private String mStage = null;
    private boolean mIsReserved;
    private List<IPInfo> mIPInfoDatas;
    private TagAdapter mIPtagAdapter;
    private TagAdapter mStudioTagAdapter;
    private List<WorkRoom> mWorkRoomDatas;
    /**
     * True means the matching tag area is expanded to wrap content; false means it is clipped to a
     * fixed height (60dp for labels, 110dp for IPs and studios) and shows a down arrow.
     */
    private boolean isShowBiaoQian = false;
    private boolean isShowStudio = false;
    private boolean isShowIP = false;


    @Override
    public ProdSearchResultPresenter initPresenter() {
        // initData calls mPresenter, so the presenter must already be set by the time onCreate
        // reaches that call.
        return new ProdSearchResultPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView touches its views; initData then needs the label
        // adapter that initView builds, and initLisenter needs shopHomeProdAdapter.
        setContentView(R.layout.activity_prod_search_result);
        initView();
        initData();
        initLisenter();

    }

    private void initView() {
        hideToolBar();
        // Inflater for every tag view, used here and by the IP and studio adapters built later.
        mInflater = LayoutInflater.from(baseData.mContext);
        mVals = new ArrayList<>();
        mIPInfoDatas = new ArrayList<>();
        mWorkRoomDatas = new ArrayList<>();

        // The adapter starts empty, and the span count of 2 lays products out two per row.
        shopHomeProdAdapter = new ShopHomeProdAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseData.mContext, 2);
        recyclerview.setAdapter(shopHomeProdAdapter);
        recyclerview.setLayoutManager(gridLayoutManager);

        // Drawables loaded this way have empty bounds, which is why the header toggles set bounds
        // before calling setCompoundDrawables.
        mDrawableDown = getResources().getDrawable(R.mipmap.ic_prod_d_triangle);
        mDrawableUp = getResources().getDrawable(R.mipmap.ic_prod_u_triangle);

        // Index order matters: 0 and 3 both map to PENDING_RESERVATION, with reserved true for 0
        // and false for 3; 1 is RESERVE, 2 SUPPLEMENT, 4 INTERCEPTION.
        mVals.add("预留");
        mVals.add("预定");
        mVals.add("补款");
        mVals.add("待开定");
        mVals.add("已截定");

        mBianQtagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against the flow layout without attaching, so the tag gets layout
                // params and is returned for the layout to place.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_prod_search, tlBiaoqian, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Mirrors the chosen label's text into the header, and unSelected blanks it, so
                // the header follows the current choice.
                tvBiaoqian.setText(mVals.get(position));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                tvBiaoqian.setText("");
            }
        };
        // The label area starts collapsed at 60dp, which matches isShowBiaoQian being false, the
        // state the tv_biaoqian toggle expects.
        ViewGroup.LayoutParams layoutParams = tlBiaoqian.getLayoutParams();
        layoutParams.height = ConvertUtils.dp2px(60);
        isShowBiaoQian = false;
        tlBiaoqian.setLayoutParams(layoutParams);
    }

    private void initData() {
        // Default sort is SYNTHESIZE descending; the price button flips this DESC, so its first
        // tap gives ASC.
        mSortWay = "DESC";
        mSortField = "SYNTHESIZE";
        // The reserved flag decides which of the two PENDING_RESERVATION labels secBiaoQian
        // selects.
        mIsReserved = getIntent().getBooleanExtra("prod_is_reserved", false);
        mSearchVo = new SearchVo();
        mSearchVo.setReserved(mIsReserved);
        // A missing search_str becomes an empty string, so neither the search box nor the query
        // content gets null.
        if (getIntent().getStringExtra("search_str") == null) {
            mSearchStr = "";
        } else {
            mSearchStr = getIntent().getStringExtra("search_str");

        }
        mStage = getIntent().getStringExtra("prod_search_stage");
        tvSearch.setText(mSearchStr);
        mIpid = getIntent().getIntExtra("ip_id_tag", 1111);
        mShopId = getIntent().getIntExtra("shop_id_tag", 11111);
        mSearchVo.setShopGuid(mShopId);
        mSearchVo.setContent(mSearchStr);
        mSearchVo.setPageNum(mPageNum);
        // Page size stays at 10 for every request; only the page number changes later.
        mSearchVo.setPageSize(10);
        mSearchVo.setSortField(mSortField);
        mSearchVo.setSortWay(mSortWay);
        mSearchVo.setStage(mStage);
        // Only fetches the IP and studio lists; the first product search waits for showCheckData,
        // so that upDataIP can put the intent's IP into mSearchVo first.
        mPresenter.appGetIpsAndWorkRoomList2Prod(mSearchStr);
        // The label adapter is attached before secBiaoQian selects a label from the intent stage.
        tlBiaoqian.setAdapter(mBianQtagAdapter);
        // A null stage skips secBiaoQian, whose switch on a null String would throw a
        // NullPointerException.
        if (mStage != null) {
            secBiaoQian();
        }
    }

    /**
     * Preselects the drawer label that matches the intent stage without sending a query; the first
     * search uses the stage initData already put into mSearchVo.
     */
    private void secBiaoQian() {
        switch (mStage) {
            case "RESERVE":
                mBianQtagAdapter.setSelectedList(1);
                break;
            case "PENDING_RESERVATION":
                // PENDING_RESERVATION alone is ambiguous, so the reserved flag picks label 0 or
                // label 3.
                if (mIsReserved) {
                    mBianQtagAdapter.setSelectedList(0);
                } else {
                    mBianQtagAdapter.setSelectedList(3);
                }
                break;
            case "SUPPLEMENT":
                mBianQtagAdapter.setSelectedList(2);
                break;
            // No label stands for COMPLETE_SUPPLEMENT, so none is selected, though the stage stays
            // in the query.
            case "COMPLETE_SUPPLEMENT":
                break;
            case "INTERCEPTION":
                mBianQtagAdapter.setSelectedList(4);
                break;
            // For EXIT_GOODS the in-stock toggle is used instead of a label: isXianHuo starts
            // false, so on this path it becomes true, the button takes the active color and the
            // query keeps EXIT_GOODS. The label area stays visible here, unlike after the in-stock
            // click.
            case "EXIT_GOODS":

                if (isXianHuo) {
                    tvXianhuo.setTextColor(Color.parseColor("#888888"));
                    isXianHuo = false;
                    mSearchVo.setStage(mStage);
                } else {
                    tvXianhuo.setTextColor(Color.parseColor("#F85590"));
                    isXianHuo = true;
                    mSearchVo.setStage("EXIT_GOODS");
                }
                // Resets the page only; no search is sent from here.
                mPageNum = 1;
                mSearchVo.setPageNum(mPageNum);

                break;
        }
    }

    private void initLisenter() {
        // Selecting IP or studio tags only refreshes the header texts; the query changes when
        // confirm is tapped.
        tlStudio.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                setTvDataStudio(selectPosSet);
            }
        });
        tlIp.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                setTvDataIP(selectPosSet);
            }
        });
        //item点击事件
        shopHomeProdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens product detail with the tapped product's guid, read from the adapter's
                // current data by position.
                Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                intent.putExtra("prodid", shopHomeProdAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
        //加载更多的监听
        shopHomeProdAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                shopHomeProdAdapter.disableLoadMoreIfNotFullPage();//隐藏自动加载更多
                // The page is raised before sending, e.g. after the first page mPageNum goes from
                // 1 to 2, and showProdList then receives isRefresh false and appends.
                isRefresh = false;
                mPageNum++;
                mSearchVo.setPageNum(mPageNum);
                mPresenter.appletSearch(mSearchVo, isRefresh);

            }
        }, recyclerview);
    }

    /**
     * Joins the selected IP names with a full-width comma in the set's iteration order, e.g.
     * positions {0, 2} over names A, B, C give "A，C"; an empty set clears the header. Positions
     * index mIPInfoDatas, which showCheckData set to the same list the IP adapter shows.
     */
    private void setTvDataIP(Set<Integer> selectPosSet) {
        String strTv = "";
        for (Integer n : selectPosSet) {
            if (strTv.length() != 0) {
                strTv = strTv + "，" + mIPInfoDatas.get(n).getName();
            } else {
                strTv = mIPInfoDatas.get(n).getName();
            }
        }
        tvIp.setText(strTv);
    }

    /**
     * Same joining as setTvDataIP, but for studios, indexing mWorkRoomDatas.
     */
    private void setTvDataStudio(Set<Integer> selectPosSet) {
        String strTv = "";
        for (Integer n : selectPosSet) {
            if (strTv.length() != 0) {
                strTv = strTv + "，" + mWorkRoomDatas.get(n).getName();
            } else {
                strTv = mWorkRoomDatas.get(n).getName();
            }
        }
        tvStudio.setText(strTv);
    }


    /**
     * One handler covers sort buttons, drawer headers and drawer buttons; only the sort buttons,
     * the in-stock toggle and confirm send a search.
     */
    @OnClick({R.id.tv_zonghe, R.id.tv_price, R.id.tv_xinpin, R.id.tv_xianhuo, R.id.tv_studio, R.id.tv_ip, R.id.tv_chongzhi, R.id.tv_queding, R.id.iv_back, R.id.tv_search, R.id.iv_shaixuan, R.id.tv_biaoqian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zonghe:
                // Tapping the already active composite sort sends nothing; the new-product button
                // has no such check and searches again on every tap.
                if (isZonghe) {
                    return;
                }
                // Only the sort field changes; mSortWay keeps whatever the price button last set
                // and is sent along.
                isZonghe = true;
                isPrice = false;
                isNewProd = false;
                mSortField = "SYNTHESIZE";
                mSearchVo.setSortField(mSortField);
                tvZonghe.setTextColor(Color.parseColor("#61D1CE"));
                tvPrice.setTextColor(Color.parseColor("#888888"));
                tvXinpin.setTextColor(Color.parseColor("#888888"));
                mPageNum = 1;
                mSearchVo.setPageNum(mPageNum);
                mPresenter.appletSearch(mSearchVo, true);
                break;
            // Each tap flips the direction and swaps the arrow icon: DESC from initData gives ASC
            // with the up arrow, then DESC again with the down arrow. The flip also happens when
            // price was not the active sort.
            case R.id.tv_price:
                //判断升序或降序
                if (mSortWay.equals("DESC")) {
                    mSortWay = "ASC";
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_paixu_jiantou_shang), null);

                } else {
                    mSortWay = "DESC";
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_paixu_jiantou_xia), null);
                }
                isPrice = true;
                isZonghe = false;
                isNewProd = false;
                mSortField = "PRICE";
                mSearchVo.setSortField(mSortField);
                mSearchVo.setSortWay(mSortWay);
                tvZonghe.setTextColor(Color.parseColor("#888888"));
                tvPrice.setTextColor(Color.parseColor("#F85590"));
                tvXinpin.setTextColor(Color.parseColor("#888888"));
                // Every new sort restarts at page 1 and replaces the grid.
                mPageNum = 1;
                mSearchVo.setPageNum(mPageNum);
                mPresenter.appletSearch(mSearchVo, true);
                break;
            case R.id.tv_xinpin:
                // 根据新品排序
                isZonghe = false;
                isPrice = false;
                isNewProd = true;
                // As with composite sort, mSortWay stays as the price button left it.
                mSortField = "NEW_PROD";
                mSearchVo.setSortField(mSortField);
                tvZonghe.setTextColor(Color.parseColor("#888888"));
                tvPrice.setTextColor(Color.parseColor("#888888"));
                tvXinpin.setTextColor(Color.parseColor("#F85590"));
                mPageNum = 1;
                mSearchVo.setPageNum(mPageNum);
                mPresenter.appletSearch(mSearchVo, true);
                break;
            case R.id.tv_xianhuo:
                // Any label selection is dropped when in-stock is toggled. Switching in-stock off
                // restores mStage, which is either the intent stage or the last confirmed one,
                // unless mStage is the in-stock stage itself.
                mBianQtagAdapter.setSelectedList();
                //查询现货
                if (isXianHuo) {
                    // Turning in-stock off shows the label area again and turning it on hides it,
                    // since a stage label and in-stock both write the same stage field.
                    llBiaoqian.setVisibility(View.VISIBLE);
                    tlBiaoqian.setVisibility(View.VISIBLE);
                    tvXianhuo.setTextColor(Color.parseColor("#888888"));
                    isXianHuo = false;
                    mSearchVo.setStage("EXIT_GOODS".equals(mStage) ? null : mStage);
                } else {
                    llBiaoqian.setVisibility(View.GONE);
                    tlBiaoqian.setVisibility(View.GONE);
                    tvXianhuo.setTextColor(Color.parseColor("#F85590"));
                    isXianHuo = true;
                    mSearchVo.setStage("EXIT_GOODS");
                }
                mPageNum = 1;
                mSearchVo.setPageNum(mPageNum);
                mPresenter.appletSearch(mSearchVo, true);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Opens a new search screen without finishing this one.
                startActivity(new Intent(baseData.mContext, ShopSearchActivity.class));
                break;
            case R.id.iv_shaixuan:
                // Opens the filter drawer from the right; its selections take effect only when
                // tv_queding is tapped.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_ip:
                // Tapping the header switches between the clipped 110dp height and wrap content,
                // showing an up arrow when expanded and a down arrow when clipped.
                ViewGroup.LayoutParams layoutParams = tlIp.getLayoutParams();
                if (isShowIP) {
                    layoutParams.height = ConvertUtils.dp2px(110);
                    isShowIP = false;
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // from its minimum size first; otherwise the empty bounds would leave the
                    // arrow invisible.
                    mDrawableDown.setBounds(0, 0, mDrawableDown.getMinimumWidth(), mDrawableDown.getMinimumHeight());
                    tvIp.setCompoundDrawables(null, null, mDrawableDown, null);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    isShowIP = true;
                    mDrawableUp.setBounds(0, 0, mDrawableUp.getMinimumWidth(), mDrawableUp.getMinimumHeight());
                    tvIp.setCompoundDrawables(null, null, mDrawableUp, null);
                }
                tlIp.setLayoutParams(layoutParams);
                break;
            case R.id.tv_studio:
                ViewGroup.LayoutParams layoutParams1 = tlStudio.getLayoutParams();
                if (isShowStudio) {
                    layoutParams1.height = ConvertUtils.dp2px(110);
                    isShowStudio = false;
                    mDrawableDown.setBounds(0, 0, mDrawableDown.getMinimumWidth(), mDrawableDown.getMinimumHeight());
                    tvStudio.setCompoundDrawables(null, null, mDrawableDown, null);
                } else {
                    layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    isShowStudio = true;
                    mDrawableUp.setBounds(0, 0, mDrawableUp.getMinimumWidth(), mDrawableUp.getMinimumHeight());
                    tvStudio.setCompoundDrawables(null, null, mDrawableUp, null);
                }

                tlStudio.setLayoutParams(layoutParams1);
                break;
            case R.id.tv_biaoqian:
                ViewGroup.LayoutParams layoutParams2 = tlBiaoqian.getLayoutParams();
                if (isShowBiaoQian) {
                    // Labels collapse to 60dp rather than the 110dp used for IPs and studios.
                    layoutParams2.height = ConvertUtils.dp2px(60);
                    isShowBiaoQian = false;
                    mDrawableDown.setBounds(0, 0, mDrawableDown.getMinimumWidth(), mDrawableDown.getMinimumHeight());
                    tvBiaoqian.setCompoundDrawables(null, null, mDrawableDown, null);
                } else {
                    layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    isShowBiaoQian = true;
                    mDrawableUp.setBounds(0, 0, mDrawableUp.getMinimumWidth(), mDrawableUp.getMinimumHeight());
                    tvBiaoqian.setCompoundDrawables(null, null, mDrawableUp, null);
                }

                tlBiaoqian.setLayoutParams(layoutParams2);
                break;
            case R.id.tv_chongzhi:
                // Reset clears the tag selections and header texts but sends no query and leaves
                // mSearchVo unchanged, so the old filters stay in effect until confirm.
                mBianQtagAdapter.setSelectedList();
                // The IP and studio adapters stay null until showCheckData builds them, and stay
                // null if it got no data.
                if (mStudioTagAdapter != null) {
                    mStudioTagAdapter.setSelectedList();
                }
                if (mIPtagAdapter != null) {
                    mIPtagAdapter.setSelectedList();
                }
                tvBiaoqian.setText("");
                tvIp.setText("");
                tvStudio.setText("");
                break;
            case R.id.tv_queding:
                // The drawer closes first, then the query is rebuilt from the three tag areas.
                drawerLayout.closeDrawer(Gravity.RIGHT);
                //按筛选条件查询
                if (tlBiaoqian.getSelectedList().size() > 0) {
                    // With several labels, later ones in the set's order overwrite the stage; the
                    // reserved flag changes only for labels 0 and 3, so it may remain from an
                    // earlier label or from the intent.
                    for (Object o : tlBiaoqian.getSelectedList()) {
                        switch ((int) o) {
                            case 0:
                                mSearchVo.setStage("PENDING_RESERVATION");
                                mSearchVo.setReserved(true);
                                break;
                            case 1:
                                mSearchVo.setStage("RESERVE");
                                break;
                            case 2:
                                mSearchVo.setStage("SUPPLEMENT");
                                break;
                            case 3:
                                mSearchVo.setStage("PENDING_RESERVATION");
                                mSearchVo.setReserved(false);
                                break;
                            case 4:
                                mSearchVo.setStage("INTERCEPTION");
                                break;
                        }
                    }
                    // A chosen label turns the in-stock toggle off and becomes mStage, so a later
                    // in-stock toggle restores this stage.
                    tvXianhuo.setTextColor(Color.parseColor("#888888"));
                    isXianHuo = false;
                    mStage = mSearchVo.getStage();
                } else {
                    // Keeps the in-stock stage while that filter is on, else clears the stage
                    // filter for this query only. mStage keeps its old value, and
                    // the in-stock toggle will restore that value.
                    mSearchVo.setStage(isXianHuo ? "EXIT_GOODS" : null);
                }


                if (tlStudio.getSelectedList().size() > 0) {
                    // Positions map to studio ids through mWorkRoomDatas; an empty selection sends
                    // null rather than an empty list.
                    List<Integer> workGuids = new ArrayList<>();
                    for (Object n : tlStudio.getSelectedList()) {
                        workGuids.add(mWorkRoomDatas.get((int) n).getId());
                    }
                    mSearchVo.setWorkRoom(workGuids);
                } else {
                    mSearchVo.setWorkRoom(null);
                }

                if (tlIp.getSelectedList().size() > 0) {
                    // Same mapping for IPs, which may replace the IP that upDataIP preselected
                    // from the intent.
                    List<Integer> workGuids = new ArrayList<>();
                    for (Object n : tlIp.getSelectedList()) {
                        workGuids.add(mIPInfoDatas.get((int) n).getId());
                    }
                    mSearchVo.setIp(workGuids);
                } else {
                    mSearchVo.setIp(null);
                }
                mPageNum = 1;
                mSearchVo.setPageNum(mPageNum);
                // Always a fresh first page that replaces the grid.
                mPresenter.appletSearch(mSearchVo, true);
                break;
        }
    }

    /**
     * Stores both lists before building the adapters, because the header texts and confirm handler
     * index these fields by tag position. Null info leaves the initial empty lists and no
     * adapters, yet the search still runs, so results appear even without filter data.
     */
    @Override
    public void showCheckData(IpsAndWorkRoomListInfo ipsAndWorkRoomListInfo) {
        if (ipsAndWorkRoomListInfo != null) {
            mWorkRoomDatas = ipsAndWorkRoomListInfo.getWorkRooms();
            mIPInfoDatas = ipsAndWorkRoomListInfo.getIps();
            upDataIP(ipsAndWorkRoomListInfo.getIps());
            upDataWorks(ipsAndWorkRoomListInfo.getWorkRooms());
        }
        //验业务完毕 调用搜索接口
        mPresenter.appletSearch(mSearchVo, true);
    }

    /**
     * A null list changes nothing. A refresh replaces the grid and shows the empty image and text
     * only when the list is empty; an appended page leaves the empty views as they were.
     */
    @Override
    public void showProdList(List<ProdListInfo> prodListInfo, boolean isRefresh) {
        if (prodListInfo != null) {
            if (isRefresh) {
                shopHomeProdAdapter.setNewData(prodListInfo);
                if (prodListInfo.size() == 0) {
                    ivEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    ivEmpty.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.GONE);
                }
            } else {
                shopHomeProdAdapter.addData(prodListInfo);
            }

        }

    }

    @Override
    public void showLoadMoreEnd() {
        shopHomeProdAdapter.loadMoreEnd();
        shopHomeProdAdapter.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreComplete() {
        shopHomeProdAdapter.loadMoreComplete();
    }

    /**
     * Finds the position of the intent IP, keeping the last match if ids repeat, then builds the
     * IP tags, sizes the area and preselects the match.
     */
    private void upDataIP(List<IPInfo> ips) {
        // 1111 marks that no IP from the intent is in the list
        int num = 1111;
        for (int j = 0; j < ips.size(); j++) {
            if (ips.get(j).getId() == mIpid) {
                num = j;
            }
        }

        mIPtagAdapter = new TagAdapter<IPInfo>(ips) {
            @Override
            public View getView(FlowLayout parent, int position, IPInfo s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_prod_search, tlBiaoqian, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        ViewGroup.LayoutParams layoutParams = tlIp.getLayoutParams();
        // More than six IPs start clipped at 110dp with isShowIP false; six or fewer show in full
        // and the header arrow is removed, e.g. five IPs give wrap content and no arrow.
        if (ips.size() > 6) {
            layoutParams.height = ConvertUtils.dp2px(110);
            isShowIP = false;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            isShowIP = true;
            tvIp.setCompoundDrawables(null, null, null, null);
        }
        tlIp.setLayoutParams(layoutParams);
        tlIp.setAdapter(mIPtagAdapter);
        // On a match, the IP is preselected, its id goes into mSearchVo and its name into the
        // header, all before showCheckData sends the first search, so that search is already
        // filtered by this IP.
        if (num != 1111) {
            mIPtagAdapter.setSelectedList(num);
            List<Integer> workGuids = new ArrayList<>();
            for (Object n : tlIp.getSelectedList()) {
                workGuids.add(mIPInfoDatas.get((int) n).getId());
            }
            mSearchVo.setIp(workGuids);
            tvIp.setText(mIPInfoDatas.get(num).getName());
        }
    }

    /**
     * Studios get the same six-tag sizing as IPs, but nothing is preselected because no studio
     * comes from the intent.
     */
    private void upDataWorks(List<WorkRoom> workRooms) {
        mStudioTagAdapter = new TagAdapter<WorkRoom>(workRooms) {
            @Override
            public View getView(FlowLayout parent, int position, WorkRoom s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_prod_search, tlBiaoqian, false);
                tv.setText(s.getName());
                return tv;
            }
        };
        ViewGroup.LayoutParams layoutParams = tlStudio.getLayoutParams();
        if (workRooms.size() > 6) {
            layoutParams.height = ConvertUtils.dp2px(110);
            isShowStudio = false;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            isShowStudio = true;
            tvStudio.setCompoundDrawables(null, null, null, null);
        }
        tlStudio.setLayoutParams(layoutParams);
        tlStudio.setAdapter(mStudioTagAdapter);
    }
}

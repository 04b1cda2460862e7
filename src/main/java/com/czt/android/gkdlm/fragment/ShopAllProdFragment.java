/*
 * Shows one shop's products in a two-column grid with sort buttons, a right-side filter drawer and
 * a follow button, and gets all of its data from the presenter. initData reads the shop id from
 * the host activity's intent and builds one SearchVo that every product search reuses. Sort taps,
 * the drawer's confirm button and load-more each change that object and call appletSearch; every
 * search except load-more resets the page to 1 and replaces the list. Results come back through
 * the view callbacks: showProdList fills the grid, showCheckData builds the work room and IP tag
 * lists, and the follow callbacks keep mIsFollow and the button look in step. Tag positions in the
 * drawer index into mWorkRoomDatas and mIPInfoDatas, so each list must be the one its tag adapter
 * was built from.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.ShopInfoDetailsActivity;
import com.czt.android.gkdlm.activity.ShopMainActivity;
import com.czt.android.gkdlm.activity.ShopSearchActivity;
import com.czt.android.gkdlm.adapter.ShopHomeProdAdapter;
import com.czt.android.gkdlm.bean.IPInfo;
import com.czt.android.gkdlm.bean.IpsAndWorkRoomListInfo;
import com.czt.android.gkdlm.bean.ProdListInfo;
import com.czt.android.gkdlm.bean.SearchVo;
import com.czt.android.gkdlm.bean.ShopHomeInfo;
import com.czt.android.gkdlm.bean.WorkRoom;
import com.czt.android.gkdlm.presenter.ShopAllProdPresenter;
import com.czt.android.gkdlm.views.ShopAllProdMvpView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Views are bound by ButterKnife to the root returned by super.onCreateView and released in
 * onDestroyView. Presenter results arrive through the ShopAllProdMvpView methods further down.
 */
public class ShopAllProdFragment extends BaseMvpFragment<ShopAllProdMvpView, ShopAllProdPresenter> implements ShopAllProdMvpView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.ll_studio)
    LinearLayout llStudio;
    @BindView(R.id.btn_follow)
    Button btnFollow;

    Unbinder unbinder2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_shopdetail)
    LinearLayout llShopdetail;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;

    Unbinder unbinder;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_xianhuo)
    TextView tvXianhuo;
    @BindView(R.id.tv_ip)
    TextView tvIp;
    @BindView(R.id.tv_studio)
    TextView tvStudio;
    @BindView(R.id.ll_ip)
    LinearLayout llIp;
    @BindView(R.id.tl_studio)
    TagFlowLayout tlStudio;
    @BindView(R.id.tl_ip)
    TagFlowLayout tlIp;
    @BindView(R.id.tl_biaoqian)
    TagFlowLayout tlBiaoqian;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_xinpin)
    TextView tvXinpin;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    @BindView(R.id.tv_briefIntroduction)
    TextView tvBriefIntroduction;
    @BindView(R.id.ll_biaoqian)
    LinearLayout llBiaoqian;
    @BindView(R.id.tv_biaoqian)
    TextView tvBiaoqian;
    Unbinder unbinder1;
    @BindView(R.id.iv_heard_pic)
    ImageView ivHeardPic;
    @BindView(R.id.tv_followNo)
    TextView tvFollowNo;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created with no data in initView and filled only by showProdList, either replacing the rows
     * or appending to them.
     */
    private ShopHomeProdAdapter shopHomeProdAdapter;
    /**
     * Null until showShopHomeInfo runs, and a tap on ll_shopdetail is ignored while it is null.
     */
    private ShopHomeInfo mShopHomeInfo;

    /**
     * Read from the "shop_id_tag" extra, or 0 when the extra is missing, and sent with every
     * presenter request.
     */
    private int mShopId;
    /**
     * Reused for the shop detail screen: showShopHomeInfo puts the shop extra on it, and the
     * ll_shopdetail tap sets the target class and starts it.
     */
    private Intent mIntent;
    /**
     * One request object shared by all searches. Its fields carry over between calls, so a stage
     * or IP filter set in the drawer still applies when a sort button is tapped later.
     */
    private SearchVo mSearchVo;
    private List<IPInfo> mIPInfoDatas;
    private List<WorkRoom> mWorkRoomDatas;
    /**
     * Only assigned here, so product searches from this screen send empty content. Text search
     * goes through ShopSearchActivity.
     */
    private String mSearchStr = "";
    /**
     * Load-more sets this to false before asking for the next page. The other searches pass true
     * directly instead of reading this field.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number. Every fresh search resets it to 1 and load-more adds 1.
     */
    private int mPageNum = 1;
    /**
     * While this is true, tapping tv_zonghe does nothing, so the same comprehensive search is not
     * sent twice.
     */
    private boolean isZonghe = true;//综合
    private boolean isPrice = false;//价格
    private boolean isNewProd = false;//新品
    /**
     * Toggled by tv_xianhuo. While true, the stage is "EXIT_GOODS" and the stage tag area is
     * hidden, and tv_queding falls back to that stage when no stage tag is chosen.
     */
    private boolean isXianHuo = false;//是否是现货

    // 是否关注
    private boolean mIsFollow = false;
    /**
     * Tags 0 and 3 both send the stage "PENDING_RESERVATION" and differ only by this flag (true
     * for 0, false for 3). No other tag changes it, so it keeps its last value.
     */
    private boolean mIsReserved = true;

    //标签状态筛选
    private LayoutInflater mInflater;
    /**
     * Stage tag labels. Their positions are the cases in tv_queding's switch, so reordering this
     * list changes which stage each label sends.
     */
    private List<String> mVals;
    private TagAdapter mBianQtagAdapter;
    private TagAdapter mStudioTagAdapter;
    private TagAdapter mIPtagAdapter;
    /**
     * Down arrow marks a tag area capped to a fixed height and up arrow marks an expanded one.
     * Bounds are set before each use because setCompoundDrawables draws with the drawable's
     * existing bounds.
     */
    private Drawable mDrawableDown;
    private Drawable mDrawableUp;
    /**
     * Either "DESC" or "ASC". Only tv_price flips it, so tv_zonghe and tv_xinpin keep whatever
     * direction price sorting last chose.
     */
    private String mSortWay;
    /**
     * One of "SYNTHESIZE", "PRICE" or "NEW_PROD", copied into mSearchVo by each sort button.
     */
    private String mSortField;
    /**
     * Null means no stage filter. It is set to "EXIT_GOODS" by tv_xianhuo, or to a tag's stage by
     * tv_queding.
     */
    private String mStage = null;
    /**
     * Expanded state of the three tag areas. False means the area is capped at 60dp for stage tags
     * or 110dp for work rooms and IPs.
     */
    private boolean isShowBiaoQian = false;
    private boolean isShowStudio = false;
    private boolean isShowIP = false;

    @Override
    public ShopAllProdPresenter initPresenter() {
        return new ShopAllProdPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();

        tvBriefIntroduction.setVisibility(View.GONE);

        // 跳转
        mIntent = new Intent();

        // 指定模板Inflater
        mInflater = LayoutInflater.from(baseData.mContext);
        mVals = new ArrayList<>();
        mIPInfoDatas = new ArrayList<>();
        mWorkRoomDatas = new ArrayList<>();

        // Rows start empty and the grid uses two columns. The adapter must exist before
        // initListener attaches the click and load-more listeners.
        shopHomeProdAdapter = new ShopHomeProdAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(baseData.mContext, 2);
        recyclerview.setAdapter(shopHomeProdAdapter);
        recyclerview.setLayoutManager(manager);

        mDrawableDown = getResources().getDrawable(R.mipmap.ic_prod_d_triangle);
        mDrawableUp = getResources().getDrawable(R.mipmap.ic_prod_u_triangle);


        // The order here must match the switch in tv_queding: 0 through 4 map to the stage codes
        // there.
        mVals.add("预留");
        mVals.add("预定");
        mVals.add("补款");
        mVals.add("待开定");
        mVals.add("已截定");
        // Each select writes that label into tvBiaoqian and each unselect clears it, so the header
        // shows only the most recent change, not every selected tag.
        mBianQtagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The parent is passed only so the layout params resolve. attachToRoot is false
                // because TagFlowLayout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_prod_search,
                        tlBiaoqian, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                tvBiaoqian.setText(mVals.get(position));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                tvBiaoqian.setText("");
            }
        };
        // The stage area starts capped at 60dp with isShowBiaoQian false, so the first tap on
        // tv_biaoqian expands it.
        ViewGroup.LayoutParams layoutParams = tlBiaoqian.getLayoutParams();
        layoutParams.height = ConvertUtils.dp2px(60);
        isShowBiaoQian = false;
        tlBiaoqian.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both values come from the host activity's intent. tv_name is shown at once and replaced
        // by the shop's own name when showShopHomeInfo arrives.
        mShopId = getActivity().getIntent().getIntExtra("shop_id_tag", 0);
        String storeName = getActivity().getIntent().getStringExtra("shop_name_tag");
        tvName.setText(storeName);

        // Default sort is comprehensive, descending.
        mSortWay = "DESC";
        mSortField = "SYNTHESIZE";

        // First request: page 1, 10 items per page, reserved true, no stage, no work room or IP
        // filter.
        mSearchVo = new SearchVo();
        mSearchVo.setShopGuid(mShopId);
        mSearchVo.setContent(mSearchStr);
        mSearchVo.setPageNum(mPageNum);
        mSearchVo.setPageSize(10);
        mSearchVo.setReserved(mIsReserved);
        mSearchVo.setSortField(mSortField);
        mSearchVo.setSortWay(mSortWay);
        mSearchVo.setStage(mStage);

        // 获取工作室ip数据
        mPresenter.appGetIpsAndWorkRoomList2Prod(mSearchStr, mShopId);
        // Work rooms and IPs arrive later in showCheckData. True marks this search as a refresh,
        // so showProdList replaces the rows and updates the empty view.
        mPresenter.appletSearch(mSearchVo, true);
        // The stage adapter is attached here, after initView has created it.
        tlBiaoqian.setAdapter(mBianQtagAdapter);

        // Follow state is fetched here only for a logged-in user, and onResume fetches it again.
        if (baseData.checkLogin(false)) {
            // 检查是否关注
            mPresenter.checkFollow(mShopId);
        }

        // 店铺主页
        mPresenter.findShopHomePage(mShopId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each selection change rebuilds the header text from every selected position.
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

        shopHomeProdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, ProdDetailActivity.class);
                // Passes the tapped product's guid under "prodid". The position indexes the
                // adapter's current data.
                intent.putExtra("prodid", shopHomeProdAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });

        // 上拉加载更多
        shopHomeProdAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Asks for the next page with the same filters and refresh false, so showProdList
                // appends. showLoadMoreComplete and showLoadMoreEnd are the callbacks that finish
                // the loading state.
                isRefresh = false;
                mPageNum += 1;

                mSearchVo.setPageNum(mPageNum);
                mPresenter.appletSearch(mSearchVo, isRefresh);
            }
        }, recyclerview);
    }

    /**
     * Joins the names of the selected IPs with a full-width comma. For example, positions {0, 2}
     * over names A, B, C give "A，C", and an empty set gives "". The order follows the set's
     * iteration, and positions index mIPInfoDatas, which showCheckData sets from the same response
     * as the adapter.
     */
    private void setTvDataIP(Set<Integer> selectPosSet) {
        // 选中的数据
        String data = "";
        Iterator<Integer> iterator = selectPosSet.iterator();
        while (iterator.hasNext()) {
            if (data.length() != 0) {
                data = data + "，" + mIPInfoDatas.get(iterator.next()).getName();
            } else {
                data = mIPInfoDatas.get(iterator.next()).getName();
            }
        }
        // 设置数据
        tvIp.setText(data);
    }

    /**
     * Same joining as setTvDataIP, but over mWorkRoomDatas for the work room tags, written into
     * tvStudio.
     */
    private void setTvDataStudio(Set<Integer> selectPosSet) {
        // 选中的数据
        String data = "";
        Iterator<Integer> iterator = selectPosSet.iterator();
        while (iterator.hasNext()) {
            if (data.length() != 0) {
                data = data + "，" + mWorkRoomDatas.get(iterator.next()).getName();
            } else {
                data = mWorkRoomDatas.get(iterator.next()).getName();
            }
        }
        // 设置数据
        tvStudio.setText(data);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Inflated without a parent, so the layout's root params are not applied here.
        return inflater.inflate(R.layout.fragment_shop_all_prod, null);
    }

    @OnClick({R.id.iv_shaixuan, R.id.btn_follow, R.id.iv_back, R.id.btn_search, R.id.ll_shopdetail,
            R.id.tv_price, R.id.tv_zonghe, R.id.tv_xinpin, R.id.tv_xianhuo, R.id.tv_studio, R.id.tv_ip,
            R.id.tv_chongzhi, R.id.tv_queding, R.id.tv_biaoqian, 2131297300})
    public void onViewClicked(View view) {
        // One handler for the header, sort and drawer clicks, chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_shaixuan://筛选
                // The filter drawer opens from the right edge, and tv_queding closes it.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.btn_follow:
                // When checkLogin(true) is false, the handler only refreshes the follow state and
                // does not toggle it.
                if (!baseData.checkLogin(true)) {
                    mPresenter.checkFollow(mShopId);
                    break;
                }
                // Chooses the request from the last known state. showAddFollowData and
                // showDeleteFollowData then update mIsFollow and the button.
                if (mIsFollow) {
                    // 取消关注
                    mPresenter.deleteFollow(mShopId);
                } else {
                    // 关注
                    mPresenter.addFollow(mShopId);
                }
                break;

            // Closes the host ShopMainActivity rather than removing only this fragment.
            case R.id.iv_back:
                // 关闭当前页
                ActivityUtils.finishActivity(ShopMainActivity.class);
                break;
            case R.id.btn_search:
                // 跳搜索页
                Intent intent = new Intent();
                // Passes the shop id under the same "shop_id_tag" key that initData reads.
                intent.setClass(baseData.mContext, ShopSearchActivity.class);
                intent.putExtra("shop_id_tag", mShopId);
                startActivity(intent);
                break;

            // Uses mIntent, which already carries the shop extra. Until shop info has loaded, the
            // tap does nothing.
            case R.id.ll_shopdetail:
                // 跳店铺详情
                if (mShopHomeInfo == null) {
                    break;
                }
                mIntent.putExtra("shop_info_tag", mShopHomeInfo.getShop());
                mIntent.setClass(baseData.mContext, ShopInfoDetailsActivity.class);
                startActivity(mIntent);
                break;


            case R.id.tv_price://价格
                // Each tap flips the direction, including the first one: mSortWay starts at
                // "DESC", so the first tap sends "ASC" with the up arrow.
                if (mSortWay.equals("DESC")) {
                    mSortWay = "ASC";
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.mipmap.ic_paixu_jiantou_shang), null);
                } else {
                    mSortWay = "DESC";
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.mipmap.ic_paixu_jiantou_xia), null);
                }

                // Makes price the active sort and highlights it pink, with the other two grey.
                isPrice = true;
                isZonghe = false;
                isNewProd = false;
                mSortField = "PRICE";

                mSearchVo.setSortField(mSortField);
                mSearchVo.setSortWay(mSortWay);

                tvZonghe.setTextColor(Color.parseColor("#888888"));
                tvPrice.setTextColor(Color.parseColor("#F85590"));
                tvXinpin.setTextColor(Color.parseColor("#888888"));
                // Every sort change restarts from page 1 as a refresh, so rows from the old order
                // are replaced, not appended to.
                mPageNum = 1;
                mSearchVo.setPageNum(mPageNum);
                mPresenter.appletSearch(mSearchVo, true);
                break;

            case R.id.tv_zonghe://综合
                // Keeps the current mSortWay. After a price sort set to ascending, a comprehensive
                // search also runs "ASC".
                if (!isZonghe) {
                    isZonghe = true;
                    isPrice = false;
                    mSortField = "SYNTHESIZE";

                    mSearchVo.setSortField(mSortField);

                    tvZonghe.setTextColor(Color.parseColor("#F85590"));
                    tvPrice.setTextColor(Color.parseColor("#888888"));
                    tvXinpin.setTextColor(Color.parseColor("#888888"));
                    mPageNum = 1;
                    mSearchVo.setPageNum(mPageNum);
                    mPresenter.appletSearch(mSearchVo, true);
                }
                break;

            case R.id.tv_xinpin://新品
                // Unlike tv_zonghe, this has no guard, so tapping it again sends the same search
                // again.
                isZonghe = false;
                isPrice = false;
                isNewProd = true;
                mSortField = "NEW_PROD";

                mSearchVo.setSortField(mSortField);

                tvZonghe.setTextColor(Color.parseColor("#888888"));
                tvPrice.setTextColor(Color.parseColor("#888888"));
                tvXinpin.setTextColor(Color.parseColor("#F85590"));
                mPageNum = 1;
                mSearchVo.setPageNum(mPageNum);
                mPresenter.appletSearch(mSearchVo, true);
                break;

            case R.id.tv_xianhuo://现货
                // Clears any chosen stage tag either way. Switching on hides the stage tags and
                // forces "EXIT_GOODS"; switching off shows them and removes the stage filter. The
                // search runs at once, without tv_queding.
                mBianQtagAdapter.setSelectedList();
                if (isXianHuo) {
                    llBiaoqian.setVisibility(View.VISIBLE);
                    tlBiaoqian.setVisibility(View.VISIBLE);
                    tvXianhuo.setTextColor(Color.parseColor("#888888"));
                    isXianHuo = false;

                    mStage = null;
                    mSearchVo.setStage(mStage);
                } else {
                    llBiaoqian.setVisibility(View.GONE);
                    tlBiaoqian.setVisibility(View.GONE);
                    tvXianhuo.setTextColor(Color.parseColor("#F85590"));
                    isXianHuo = true;

                    mStage = "EXIT_GOODS";
                    mSearchVo.setStage(mStage);
                }
                mPageNum = 1;
                mSearchVo.setPageNum(mPageNum);
                mPresenter.appletSearch(mSearchVo, true);
                break;

            case R.id.tv_ip:
                // Toggles the IP tag area between capped at 110dp with a down arrow and full
                // height with an up arrow.
                ViewGroup.LayoutParams layoutParams1 = tlIp.getLayoutParams();
                if (isShowIP) {
                    layoutParams1.height = ConvertUtils.dp2px(110);
                    isShowIP = false;
                    // 设置状态
                    mDrawableDown.setBounds(0, 0, mDrawableDown.getMinimumWidth(),
                            mDrawableDown.getMinimumHeight());
                    tvIp.setCompoundDrawables(null, null, mDrawableDown, null);
                } else {
                    layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    isShowIP = true;
                    // 设置状态
                    mDrawableUp.setBounds(0, 0, mDrawableUp.getMinimumWidth(),
                            mDrawableUp.getMinimumHeight());
                    tvIp.setCompoundDrawables(null, null, mDrawableUp, null);
                }
                tlIp.setLayoutParams(layoutParams1);
                break;

            case R.id.tv_studio:
                // Same toggle for the work room tag area, also capped at 110dp.
                ViewGroup.LayoutParams layoutParams = tlStudio.getLayoutParams();
                if (isShowStudio) {
                    layoutParams.height = ConvertUtils.dp2px(110);
                    isShowStudio = false;
                    // 设置状态
                    mDrawableDown.setBounds(0, 0, mDrawableDown.getMinimumWidth(),
                            mDrawableDown.getMinimumHeight());
                    tvStudio.setCompoundDrawables(null, null, mDrawableDown, null);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    isShowStudio = true;
                    // 设置状态
                    mDrawableUp.setBounds(0, 0, mDrawableUp.getMinimumWidth(),
                            mDrawableUp.getMinimumHeight());
                    tvStudio.setCompoundDrawables(null, null, mDrawableUp, null);
                }
                tlStudio.setLayoutParams(layoutParams);
                break;

            case R.id.tv_biaoqian:
                // Same toggle for the stage tags, but capped at 60dp to match initView.
                ViewGroup.LayoutParams layoutParams4 = tlBiaoqian.getLayoutParams();
                if (isShowBiaoQian) {
                    layoutParams4.height = ConvertUtils.dp2px(60);
                    isShowBiaoQian = false;
                    // 设置状态
                    mDrawableDown.setBounds(0, 0, mDrawableDown.getMinimumWidth(),
                            mDrawableDown.getMinimumHeight());
                    tvBiaoqian.setCompoundDrawables(null, null, mDrawableDown, null);
                } else {
                    layoutParams4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    isShowBiaoQian = true;
                    // 设置状态
                    mDrawableUp.setBounds(0, 0, mDrawableUp.getMinimumWidth(),
                            mDrawableUp.getMinimumHeight());
                    tvBiaoqian.setCompoundDrawables(null, null, mDrawableUp, null);
                }
                tlBiaoqian.setLayoutParams(layoutParams4);
                break;

            case R.id.tv_chongzhi:
                // Clears selections and header texts only. mSearchVo keeps its filters until
                // tv_queding is tapped. The null checks are needed because the work room and IP
                // adapters exist only after showCheckData.
                mBianQtagAdapter.setSelectedList();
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
                // Closes the drawer, then rebuilds stage, work room and IP filters from the
                // current selections and searches again from page 1.
                drawerLayout.closeDrawer(Gravity.RIGHT);

                // 筛查标签
                if (tlBiaoqian.getSelectedList().size() > 0) {
                    Iterator<Integer> iterator = tlBiaoqian.getSelectedList().iterator();
                    while (iterator.hasNext()) {
                        switch (iterator.next()) {
                            case 0://预留
                                mSearchVo.setStage("PENDING_RESERVATION");
                                mIsReserved = true;
                                mSearchVo.setReserved(mIsReserved);
                                break;
                            case 1://预定
                                mSearchVo.setStage("RESERVE");
                                break;
                            case 2://补款
                                mSearchVo.setStage("SUPPLEMENT");
                                break;
                            case 3://待开定
                                mSearchVo.setStage("PENDING_RESERVATION");
                                mIsReserved = false;
                                mSearchVo.setReserved(mIsReserved);
                                break;
                            case 4://已截定
                                mSearchVo.setStage("INTERCEPTION");
                                break;
                        }
                    }
                    // mStage mirrors what the tag loop wrote, so later tv_xianhuo and tv_queding
                    // logic start from it.
                    mStage = mSearchVo.getStage();
                } else {
                    // With no stage tag chosen, the stage falls back to "EXIT_GOODS" while
                    // tv_xianhuo is on, and is otherwise cleared.
                    if (isXianHuo) {
                        mStage = "EXIT_GOODS";
                    } else {
                        mStage = null;
                    }
                    mSearchVo.setStage(mStage);
                }

                // 筛查画室
                if (tlStudio.getSelectedList().size() > 0) {
                    // Turns selected positions into work room ids. Null removes the filter when
                    // nothing is selected.
                    List<Integer> workRoomList = new ArrayList<>();
                    for (Integer index : tlStudio.getSelectedList()) {
                        workRoomList.add(mWorkRoomDatas.get(index).getId());
                    }
                    mSearchVo.setWorkRoom(workRoomList);
                } else {
                    mSearchVo.setWorkRoom(null);
                }

                // 筛查ip
                if (tlIp.getSelectedList().size() > 0) {
                    // Turns selected positions into IP ids, from the same list the IP tags were
                    // built from.
                    List<Integer> ipList = new ArrayList<>();
                    for (Integer index : tlIp.getSelectedList()) {
                        ipList.add(mIPInfoDatas.get(index).getId());
                    }
                    mSearchVo.setIp(ipList);
                } else {
                    mSearchVo.setIp(null);
                }

                mPageNum = 1;
                mSearchVo.setPageNum(mPageNum);
                mPresenter.appletSearch(mSearchVo, true);
                break;
        }
    }

    // 更新IP数据
    private void upDataIP(List<IPInfo> ipInfos) {
        // A new adapter is built for each response, so earlier IP selections are not carried over.
        mIPtagAdapter = new TagAdapter<IPInfo>(ipInfos) {
            @Override
            public View getView(FlowLayout parent, int position, IPInfo ipInfo) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_prod_search,
                        tlBiaoqian, false);
                tv.setText(ipInfo.getName());
                return tv;
            }
        };

        ViewGroup.LayoutParams layoutParams = tlIp.getLayoutParams();
        // More than six IPs start capped at 110dp and collapsed, so 7 IPs give a 110dp area. Six
        // or fewer show at full height with no arrow.
        if (ipInfos.size() > 6) {
            layoutParams.height = ConvertUtils.dp2px(110);
            isShowIP = false;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            isShowIP = true;
            tvIp.setCompoundDrawables(null, null, null, null);
        }
        tlIp.setLayoutParams(layoutParams);
        tlIp.setAdapter(mIPtagAdapter);
    }

    // 更新画室数据
    private void upDataWorks(List<WorkRoom> workRooms) {
        // A new adapter is built for each response, so earlier work room selections are not
        // carried over.
        mStudioTagAdapter = new TagAdapter<WorkRoom>(workRooms) {
            @Override
            public View getView(FlowLayout parent, int position, WorkRoom worksStudioInfo) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_prod_search,
                        tlBiaoqian, false);
                tv.setText(worksStudioInfo.getName());
                return tv;
            }
        };

        ViewGroup.LayoutParams layoutParams = tlStudio.getLayoutParams();
        // Same rule as upDataIP: more than six work rooms start capped at 110dp, and otherwise the
        // area shows at full height with no arrow.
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


    // 店铺主页数据
    @Override
    public void showShopHomeInfo(ShopHomeInfo shopHomeInfo) {
        // A null response is ignored. A non-null one is stored even when its shop is null, and
        // only the header fields wait on the shop.
        if (shopHomeInfo != null) {
            mShopHomeInfo = shopHomeInfo;

            if (shopHomeInfo.getShop() != null) {
                // The shop logo is loaded by Glide and cropped to a circle for the header.
                Glide.with(baseData.mContext).load(shopHomeInfo.getShop().getLogo())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeardPic);
                tvName.setText(shopHomeInfo.getShop().getName());
                // The follower count is shown with the "粉丝" suffix appended.
                tvFollowNo.setText(shopHomeInfo.getShop().getFollowNum() + "粉丝");
                // 跳店铺详情
                mIntent.putExtra("shop_info_tag", shopHomeInfo.getShop());
            }

        }
    }

    // 工作室ip数据
    @Override
    public void showCheckData(IpsAndWorkRoomListInfo ipsAndWorkRoomListInfo) {
        // Both data lists are replaced before the adapters are rebuilt, so selection positions and
        // tag adapters refer to the same lists.
        if (ipsAndWorkRoomListInfo != null) {
            mWorkRoomDatas = ipsAndWorkRoomListInfo.getWorkRooms();
            mIPInfoDatas = ipsAndWorkRoomListInfo.getIps();
            upDataIP(ipsAndWorkRoomListInfo.getIps());
            upDataWorks(ipsAndWorkRoomListInfo.getWorkRooms());
        }
    }

    // 商品列表数据
    @Override
    public void showProdList(List<ProdListInfo> prodListInfos, boolean isRefresh) {
        // A null list is ignored.
        if (prodListInfos != null) {

            // A refresh replaces the rows and shows the empty image and text only when zero items
            // come back. Load-more appends and leaves the empty views as they are.
            if (isRefresh) {
                shopHomeProdAdapter.setNewData(prodListInfos);
                if (prodListInfos.size() == 0) {
                    ivEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    ivEmpty.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.GONE);
                }
            } else {
                shopHomeProdAdapter.addData(prodListInfos);
            }
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // Marks paging as finished, so the adapter stops asking for more pages.
        shopHomeProdAdapter.loadMoreEnd();
        shopHomeProdAdapter.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreComplete() {
        shopHomeProdAdapter.loadMoreComplete();
    }

    // 检查关注数据
    @Override
    public void showCheckFollowData(Boolean checkFollowData) {
        // Switches the button between the grey followed style and the normal follow style.
        if (checkFollowData) {
            // 已关注
            btnFollow.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
            btnFollow.setText("已关注");
            btnFollow.setTextColor(Color.parseColor("#999999"));
        } else {
            // 未关注
            btnFollow.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
            btnFollow.setTextColor(Color.parseColor("#FFFFFF"));
            btnFollow.setText("关注");
        }
        // Remembered for the btn_follow tap, which uses it to choose between adding and deleting.
        mIsFollow = checkFollowData;
    }

    @Override
    public void onResume() {
        // Fetches the follow state on every resume, so changes made on other screens show up here.
        super.onResume();
        // 检查是否关注
        mPresenter.checkFollow(mShopId);
    }

    // 添加关注数据
    @Override
    public void showAddFollowData(Boolean data) {
        // The returned value is not read: any call here is treated as a successful follow.
        mIsFollow = true;

        btnFollow.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
        btnFollow.setText("已关注");
        btnFollow.setTextColor(Color.parseColor("#999999"));
        baseData.showToast("关注成功");
    }

    // 取消关注方法
    @Override
    public void showDeleteFollowData(Boolean data) {
        // The returned value is not read either: any call here is treated as a successful
        // unfollow.
        mIsFollow = false;

        btnFollow.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
        btnFollow.setText("关注");
        btnFollow.setTextColor(Color.parseColor("#FFFFFF"));
        baseData.showToast("取消关注成功");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call builds the view, and ButterKnife binds this fragment's fields to it.
        // unbinder2 keeps the binding so onDestroyView can release it.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);

        unbinder2 = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is torn down.
        unbinder2.unbind();
    }
}

/*
 * Shows search results for works in two tabs and lets the user narrow them from a right-hand
 * drawer of filters. The starting query comes from intent extras and is written into a
 * SearchWorksVo. That object goes to the first tab's fragment and to the presenter. The presenter
 * answers through showCheckData, showProdList, showStudioList and the load-more callbacks. The
 * drawer offers sale-state tags, studio tags and IP tags. Two popups list every studio or IP and
 * keep their picks in mSelStudio and mSelip. On confirm, tv_queding rebuilds the query from these
 * selections, and a flow-layout tag selection wins over popup picks. It then hands the query to
 * workListFragment.selDrawQueding.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.IndexSearchIPAdapter;
import com.czt.android.gkdlm.adapter.IndexSearchStudioAdapter;
import com.czt.android.gkdlm.adapter.WorkListStudioItemAdapter;
import com.czt.android.gkdlm.adapter.WorksListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.GuessResult;
import com.czt.android.gkdlm.bean.IPInfo;
import com.czt.android.gkdlm.bean.IpsAndWorkRoomListInfo;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorkRoom;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.dialog.IndexSelDialog;
import com.czt.android.gkdlm.fragment.WorkListFragment;
import com.czt.android.gkdlm.fragment.WorkTransferListFragment;
import com.czt.android.gkdlm.indexview.IndexableAdapter;
import com.czt.android.gkdlm.indexview.IndexableLayout;
import com.czt.android.gkdlm.presenter.WorksListPresenter;
import com.czt.android.gkdlm.views.WorksListMvpView;
import com.flyco.tablayout.SlidingTabLayout;
import com.tmall.ultraviewpager.UltraViewPagerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 作品列表
 */

public class WorksListActivity extends BaseMvpActivity<WorksListMvpView, WorksListPresenter> implements WorksListMvpView {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_biaoqian)
    TagFlowLayout tlBiaoqian;
    @BindView(R.id.tv_biaoqian)
    TextView tvBiaoqian;
    @BindView(R.id.tv_studio)
    TextView tvStudio;
    @BindView(R.id.tl_studio)
    TagFlowLayout tlStudio;
    @BindView(R.id.tv_ip)
    TextView tvIp;
    @BindView(R.id.tl_ip)
    TagFlowLayout tlIp;

    @BindView(R.id.viewpager_work_list)
    UltraViewPagerView viewpager_work_list;

    @BindView(R.id.sliding_tablayout)
    SlidingTabLayout sliding_tablayout;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    @BindView(R.id.ll_biaoqian)
    LinearLayout llBiaoqian;
    @BindView(R.id.ll_studio)
    LinearLayout llStudio;
    @BindView(R.id.ll_ip)
    LinearLayout llIp;
    @BindView(R.id.recycle_studio_shop)
    RecyclerView recycleStudioShop;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    private CommonPagerAdapter mCommonPagerAdapter;
    private String mSearchStr = "";// 查询参数
    private boolean isRefresh = true; // 是否是刷新
    /**
     * Reset to 1 whenever the drawer is confirmed. initData asks for this page with a page size of
     * 10.
     */
    private int mPageNum = 1; // 分页索引
    private WorksListAdapter mWorksListAdapter;
    private WorkListStudioItemAdapter workListStudioItemAdapter;

    private LayoutInflater mInflater;
    /**
     * mBianQtagAdapter exists from initView on. The studio and IP adapters exist only after
     * showCheckData has delivered data, which is why the reset and popup code check them for null.
     */
    private TagAdapter mBianQtagAdapter, mStudioTagAdapter, mIPtagAdapter;
    private List<String> mVals;

    /**
     * These start as empty lists in initView, then initData overwrites them with intent extras.
     * Android returns null for a missing list extra, so they may be null afterwards.
     */
    private ArrayList<String> mTypeList;
    private List<Integer> mStudioId, mIps;


    /**
     * Shared query object. initData fills it and sends it to the presenter and the first tab.
     * tv_queding later changes its state, shop ids and IPs in place.
     */
    private SearchWorksVo mSearchWorksVo;

    private boolean isZonghe = true; // 综合
    private boolean isPrice = false; // 价格
    private boolean isNewProd = false; // 新品

    /**
     * mSort and mSortType are sent once as sort and sortType. mState starts from the
     * work_search_state extra and is then set by tv_queding: 8 for tag 0, 6 for tag 1, 0 for none.
     */
    private int mSort = 1, mSortType = 2, mState = 0;
    /**
     * Positions in the IP tag list whose ids matched the ip_id_tag_list extra. upDataIP fills it
     * and uses it to preselect those tags.
     */
    private Set<Integer> mSet = new HashSet<>();


    private Drawable mDrawableUp, mDrawableDown;

    private boolean isShowBiaoQian = false, isShowStudio = false, isShowIP = false;
    private IndexSelDialog indexSelDialog;
    private PopupWindow popupWindow, popupWindowStudio;

    private IndexableLayout indexableLayout, indexableLayoutStudio;
    private TextView tv_index_chongzhi, tv_index_queding, tv_index_chongzhi_studio, tv_index_queding_studio;
    private IndexSearchStudioAdapter indexSearchStudioAdapter;

    private List<IPInfo> mIPInfoDatas;
    private List<WorkRoom> mWorkRoomDatas;

    /**
     * tv_queding reads these popup picks only when the matching flow layout has no tag selected.
     * Tapping a tag clears the list.
     */
    private List<IPInfo> mSelip = new ArrayList<>(); // 选中IP
    private List<WorkRoom> mSelStudio = new ArrayList<>(); // 选中工作室
    private WorkListFragment workListFragment;
    private WorkTransferListFragment workTransferListFragment;
    private IndexSearchIPAdapter indexSearchIPAdapter;
    private int mIpid;
    private IpsAndWorkRoomListInfo ipsAndWorkRoomListInfo;

    @Override
    public WorksListPresenter initPresenter() {
        return new WorksListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before initView touches them. initView must run before initData,
        // because initData attaches mBianQtagAdapter, which initView creates. initLisenter needs
        // the adapters from both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();

    }

    /**
     * Builds the containers, the adapters and the two fixed sale-state tags that later steps
     * depend on. No network data is involved yet.
     */
    private void initView() {
        hideToolBar();
        indexSelDialog = new IndexSelDialog();

        mTypeList = new ArrayList<>();
        mStudioId = new ArrayList<>();

        mInflater = LayoutInflater.from(baseData.mContext);

        mVals = new ArrayList<>();

        mIps = new ArrayList<>();

        mIPInfoDatas = new ArrayList<>();
        mWorkRoomDatas = new ArrayList<>();

        // Created without data. showProdList and the load-more callbacks fill it, and initLisenter
        // gives it an item click.
        mWorksListAdapter = new WorksListAdapter(null);

        GridLayoutManager layoutManager = new GridLayoutManager(baseData.mContext, 2);
        workListStudioItemAdapter = new WorkListStudioItemAdapter(null);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(baseData.mContext);
        // The list of studio and shop entries. showStudioList replaces its contents.
        recycleStudioShop.setAdapter(workListStudioItemAdapter);
        recycleStudioShop.setLayoutManager(layoutManager1);
        mDrawableDown = getResources().getDrawable(R.mipmap.ic_prod_d_triangle);
        mDrawableUp = getResources().getDrawable(R.mipmap.ic_prod_u_triangle);

        // Tag positions matter: tv_queding maps position 0 to state 8 and position 1 to state 6,
        // and selXianHuo selects position 1.
        mVals.add("预售");
        mVals.add("现货");

        // Selecting a tag copies its text into tvBiaoqian, and unselecting clears that text. The
        // drawer label therefore shows whichever tag was touched last.
        mBianQtagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_prod_search, tlBiaoqian, false);
                tv.setText(o);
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
        // Gives the sale-state tag row a fixed height of 60 dp. The studio and IP rows instead get
        // their height in upDataWorks and upDataIP.
        ViewGroup.LayoutParams layoutParams = tlBiaoqian.getLayoutParams();
        layoutParams.height = ConvertUtils.dp2px(60.0F);
        isShowBiaoQian = false;
        tlBiaoqian.setLayoutParams(layoutParams);

    }

    /**
     * Turns the intent extras into the first query, wires the two tabs and fires the first two
     * presenter requests.
     */
    private void initData() {
        mSearchWorksVo = new SearchWorksVo();
        // Only search_str becomes the query text. ip_name changes only the label shown in the
        // search box, and if both are present ip_name is the one displayed.
        if (getIntent().getStringExtra("search_str") != null) {
            mSearchStr = getIntent().getStringExtra("search_str");
            tvSearch.setText(mSearchStr);
        }
        if (getIntent().getStringExtra("ip_name") != null) {
            tvSearch.setText(getIntent().getStringExtra("ip_name"));
        }

        mState = getIntent().getIntExtra("work_search_state", 0);
        mIpid = getIntent().getIntExtra("ip_id_tag", 1111);
        // These three lists may be null when their extras are missing. upDataIP and upDataWorks
        // check for that before using them.
        mIps = getIntent().getIntegerArrayListExtra("ip_id_tag_list");
        mTypeList = getIntent().getStringArrayListExtra("tpte_id_list");

        mStudioId = getIntent().getIntegerArrayListExtra("studio_id");


        mSearchWorksVo.setParam(mSearchStr);
        mSearchWorksVo.setSort(mSort);
        mSearchWorksVo.setSortType(mSortType);
        mSearchWorksVo.setIps(mIps);
        mSearchWorksVo.setCategoryCodes(mTypeList);
        mSearchWorksVo.setShopIds(mStudioId);

        // The first tab gets the whole SearchWorksVo in its arguments. The transfer tab gets only
        // the search string, so the drawer filters reach only the first tab.
        workListFragment = new WorkListFragment();
        workTransferListFragment = new WorkTransferListFragment();
        Bundle b = new Bundle();
        b.putSerializable("search_work_vo", mSearchWorksVo);
        workListFragment.setArguments(b);
        Bundle bTransfer = new Bundle();
        bTransfer.putString("search_str", mSearchStr);
        workTransferListFragment.setArguments(bTransfer);

        mCommonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());

        mCommonPagerAdapter.setTitles("新品", "转单");
        mCommonPagerAdapter.setFragments(workListFragment, workTransferListFragment);

        viewpager_work_list.setAdapter(mCommonPagerAdapter);
        // A limit of 2 keeps both tab fragments alive while switching, so neither one reloads.
        viewpager_work_list.setOffscreenPageLimit(2);
        sliding_tablayout.setViewPager(viewpager_work_list);
        sliding_tablayout.setCurrentTab(0);
        tlBiaoqian.setAdapter(mBianQtagAdapter);

        mSearchWorksVo.setState(mState);

        // One call loads the studio and IP choices for the drawer, which arrive in showCheckData.
        // The other loads page 1 of works, with refresh set to true.
        mPresenter.appGetWorksIpsAndWorkRoomList(mSearchStr);
        mPresenter.appSearch(mPageNum, 10, mSearchWorksVo, true);
    }


    /**
     * Registers the tag-selection and list-item listeners. It must run after initView, which
     * creates the adapters it uses.
     */
    private void initLisenter() {

        tlStudio.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The listener receives the full current selection, not just the change, so the
                // label is rebuilt from scratch.
                setTvDataStudio(selectPosSet);
            }
        });

        tlIp.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                setTvDataIP(selectPosSet);
            }
        });

        // Opens the detail screen for the tapped row, passing that row's sale state and guid.
        mWorksListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                intent.putExtra("work_state", mWorksListAdapter.getData().get(position).getSaleState());
                intent.putExtra("guid", mWorksListAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });

        // Each studio-list entry opens a screen chosen by its object type: STUDIO opens
        // HomeStudioActivity with the object id as work_room_id, and SHOP opens ShopMainActivity
        // with the id and title.
        workListStudioItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                if (workListStudioItemAdapter.getData().get(position).getObjectType().equals("STUDIO")) {
                    intent.setClass(baseData.mContext, HomeStudioActivity.class);
                    intent.putExtra("work_room_id", workListStudioItemAdapter.getData().get(position).getObjectId());
                } else if (workListStudioItemAdapter.getData().get(position).getObjectType().equals("SHOP")) {
                    intent.setClass(baseData.mContext, ShopMainActivity.class);
                    intent.putExtra("shop_id_tag", workListStudioItemAdapter.getData().get(position).getObjectId());
                    intent.putExtra("shop_name_tag", workListStudioItemAdapter.getData().get(position).getTitle());
                }
                startActivity(intent);
            }
        });

    }

    /**
     * Runs on every IP tag change. It drops the popup picks in mSelip so that tags and popup never
     * mix, switches tvIp to the selected style and joins the chosen names with "、". For example,
     * positions {0, 2} holding A and C give "A、C". An empty set gives an empty label but keeps the
     * selected style.
     */
    private void setTvDataIP(Set<Integer> selectPosSet) {
        mSelip.clear();
        tvIp.setTextColor(Color.parseColor("#277DFA"));
        tvIp.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_more_blue), null);
        String text = "";
        for (int key : selectPosSet) {
            if (text.length() != 0) {
                text = text + "、" + mIPInfoDatas.get(key).getName();
            } else {
                text = mIPInfoDatas.get(key).getName();
            }
        }
        tvIp.setText(text);
    }


    /**
     * Studio counterpart of setTvDataIP. It clears mSelStudio and joins the names from
     * mWorkRoomDatas at the selected positions. The positions must index the list given to
     * upDataWorks, which showCheckData keeps in step.
     */
    private void setTvDataStudio(Set<Integer> selectPosSet) {
        mSelStudio.clear();
        tvStudio.setTextColor(Color.parseColor("#277DFA"));
        tvStudio.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_more_blue), null);
        String text = "";
        for (int key : selectPosSet) {
            if (text.length() != 0) {
                text = text + "、" + mWorkRoomDatas.get(key).getName();
            } else {
                text = mWorkRoomDatas.get(key).getName();
            }
        }
        tvStudio.setText(text);
    }


    /**
     * Handles the bound views. Ids without a case here fall out of the switch and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_biaoqian, R.id.tv_search, R.id.tl_biaoqian, R.id.tv_studio, R.id.tl_studio, R.id.tv_ip, R.id.tl_ip, R.id.tv_chongzhi, R.id.tv_queding, R.id.ll_biaoqian, R.id.ll_studio, R.id.ll_ip, 2131296436})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                WorksListActivity.this.finish();
                break;
            case R.id.tv_chongzhi:
                // Calling with no arguments clears the selection. The labels are reset by hand
                // right after because the reset code does not rely on unselect callbacks. mState
                // and mSearchWorksVo stay unchanged until tv_queding runs again.
                mBianQtagAdapter.setSelectedList();
                if (mStudioTagAdapter != null) {
                    mStudioTagAdapter.setSelectedList();
                }
                if (mIPtagAdapter != null) {
                    mIPtagAdapter.setSelectedList();
                }
                tvBiaoqian.setText("");
                tvIp.setText("更多");
                tvIp.setTextColor(Color.parseColor("#BABBCB"));
                tvIp.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.extend_more), null);

                tvStudio.setText("更多");
                tvStudio.setTextColor(Color.parseColor("#BABBCB"));
                tvStudio.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.extend_more), null);

                mSelip.clear();
                mSelStudio.clear();
                break;
            case R.id.tv_queding:
                drawerLayout.closeDrawer(Gravity.RIGHT);
                // Each selected tag overwrites mState, so if both were selected the key the loop
                // visits last decides it. For example, {1} alone gives 6.
                if (tlBiaoqian.getSelectedList().size() > 0) {
                    for (int key : tlBiaoqian.getSelectedList()) {
                        switch (key) {
                            case 0:
                                mState = 8;
                                break;
                            case 1:
                                mState = 6;
                                break;
                        }
                    }
                } else {
                    // With no tag selected, the state goes back to 0, dropping an earlier 现货.
                    mState = 0;
                }

                mSearchWorksVo.setState(mState);

                // The source is chosen by priority. Selected studio tags are used first. If there
                // are none, the popup picks in mSelStudio are used. If both are empty, an empty
                // list is sent. For example, tags {1} give the id of mWorkRoomDatas entry 1,
                // whatever the popup holds.
                List<Integer> studios = new ArrayList<>();
                if (tlStudio.getSelectedList().size() > 0) {
                    for (int key : tlStudio.getSelectedList()) {
                        studios.add(mWorkRoomDatas.get(key).getId());
                    }
                } else {
                    if (mSelStudio.size() > 0) {
                        for (WorkRoom roomInfo : mSelStudio) {
                            studios.add(roomInfo.getId());
                        }
                    }
                }

                mSearchWorksVo.setShopIds(studios);
                // Same priority for IPs: tag positions first, then mSelip, else an empty list.
                List<Integer> ips = new ArrayList<>();
                if (tlIp.getSelectedList().size() > 0) {
                    for (int key : tlIp.getSelectedList()) {
                        ips.add(mIPInfoDatas.get(key).getId());
                    }
                } else {
                    if (mSelip.size() > 0) {
                        for (IPInfo ipInfo : mSelip) {
                            ips.add(ipInfo.getId());
                        }
                    }
                }

                mSearchWorksVo.setIps(ips);
                // Filtering restarts from page 1. The first tab receives the changed query object,
                // and the transfer tab is not told.
                mPageNum = 1;
                workListFragment.selDrawQueding(mSearchWorksVo);
                break;

            case R.id.tv_studio:
                showPopIndexStudio();
                break;
            case R.id.tv_ip:
                showPopIndex();
                break;
            case R.id.tv_search:
                startActivity(new Intent(baseData.mContext, SearchActivity.class));
                break;

        }

    }


    /**
     * A null result is ignored and the previous lists stay. The two lists must be stored before
     * upDataIP runs, because upDataIP reads names from mIPInfoDatas by index.
     */
    @Override
    public void showCheckData(IpsAndWorkRoomListInfo info) {
        if (info != null) {
            ipsAndWorkRoomListInfo = info;
            mWorkRoomDatas = info.getWorkRooms();
            mIPInfoDatas = info.getIps();
            upDataIP(info.getIps());
            upDataWorks(info.getWorkRooms());

        }
    }

    /**
     * The parameter, not the isRefresh field, decides the action: true replaces the rows, false
     * appends them. A null list changes nothing.
     */
    @Override
    public void showProdList(List<WorksListInfo> data, boolean isRefresh) {
        if (data != null) {
            if (isRefresh) {
                mWorksListAdapter.setNewData(data);
                int size = data.size();
            } else {
                mWorksListAdapter.addData(data);
            }
        }
    }

    @Override
    public void showStudioList(List<GuessResult> studioList) {
        workListStudioItemAdapter.setNewData(studioList);
    }

    /**
     * Marks the end of paging. The true argument asks the adapter to hide its end-of-list footer.
     */
    @Override
    public void showLoadMoreEnd() {
        mWorksListAdapter.loadMoreEnd();
        mWorksListAdapter.loadMoreEnd(true);
    }

    @Override
    public void showLoadMoreComplete() {
        mWorksListAdapter.loadMoreComplete();
    }


    /**
     * Rebuilds the IP tag row for a fresh list and preselects the IPs whose ids came from the
     * ip_id_tag_list extra. For example, with extra ids [7] and infos holding id 7 at index 3,
     * index 3 is added to mSet and its name becomes the label. Several matches are joined with
     * "，".
     */
    private void upDataIP(List<IPInfo> infos) {
        StringBuffer stringBuffer = new StringBuffer();
        if (mIps != null && mIps.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                for (Integer key : mIps) {
                    if (infos.get(i).getId() == key) {
                        mSet.add(i);

                        if (stringBuffer.length() > 0) {
                            stringBuffer.append("，");
                        }
                        stringBuffer.append(mIPInfoDatas.get(i).getName());
                    }
                }
            }
        }

        // Only a name is displayed per tag. The tag's position is what selection code later maps
        // back to mIPInfoDatas.
        mIPtagAdapter = new TagAdapter<IPInfo>(infos) {
            @Override
            public View getView(FlowLayout parent, int position, IPInfo ipInfo) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_prod_search, tlBiaoqian, false);
                tv.setText(ipInfo.getName());
                return tv;
            }


        };

        // Lists of more than 6 entries get a fixed 110 dp height, leaving the popup for the full
        // list. Shorter lists wrap their content and lose the arrow on tvIp.
        ViewGroup.LayoutParams mlayout = tlIp.getLayoutParams();
        if (infos.size() > 6) {
            mlayout.height = ConvertUtils.dp2px(110.0F);
            isShowIP = false;
        } else {
            mlayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            isShowIP = true;
            tvIp.setCompoundDrawables(null, null, null, null);
        }
        tlIp.setLayoutParams(mlayout);

        tlIp.setAdapter(mIPtagAdapter);

        // Preselection happens only after the adapter is attached, so the layout has tags to mark.
        // tvIp then shows the names built above.
        if (mSet != null && mSet.size() > 0) {
            mIPtagAdapter.setSelectedList(mSet);
            List<Integer> ips = new ArrayList<>();
            for (int key : tlIp.getSelectedList()) {
                ips.add(mIPInfoDatas.get(key).getId());
            }
            tvIp.setText(stringBuffer.toString());
        }
    }


    /**
     * Rebuilds the studio tag row like upDataIP does, with the same 6-entry height rule.
     * Preselection comes from the studio_id extra.
     */
    private void upDataWorks(List<WorkRoom> roomInfos) {

        mStudioTagAdapter = new TagAdapter<WorkRoom>(roomInfos) {
            @Override
            public View getView(FlowLayout parent, int position, WorkRoom roomInfo) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_prod_search, tlBiaoqian, false);
                tv.setText(roomInfo.getName());
                return tv;
            }
        };

        ViewGroup.LayoutParams mlayout = tlStudio.getLayoutParams();
        if (roomInfos.size() > 6) {
            mlayout.height = ConvertUtils.dp2px(110.0F);
            isShowStudio = false;
        } else {
            mlayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            isShowStudio = true;
            tvStudio.setCompoundDrawables(null, null, null, null);
        }
        tlStudio.setLayoutParams(mlayout);
        tlStudio.setAdapter(mStudioTagAdapter);

        // Only the first id in studio_id is matched. Each room with that id gets selected, so
        // extra ids in the list have no effect here.
        if (mStudioId != null && mStudioId.size() != 0) {
            for (int i = 0; i < roomInfos.size(); i++) {
                if (mStudioId.get(0) == roomInfos.get(i).getId()) {
                    mStudioTagAdapter.setSelectedList(i);
                }
            }
        }
    }


    /**
     * Public hook that switches the 现货 tag (position 1) on or off. Turning it on replaces the
     * current tag selection with position 1, and the drawer's confirm then maps it to state 6.
     */
    public void selXianHuo(boolean isChecked) {
        if (isChecked) {
            mBianQtagAdapter.setSelectedList(1);
        } else {
            mBianQtagAdapter.setSelectedList();
            tvBiaoqian.setText("");
        }
    }


    /**
     * Opens the right-hand filter drawer, which tv_queding closes when the filters are confirmed.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Shows the full IP list as an indexed popup. Picks toggle an isSel flag on each IPInfo and
     * membership in mSelip. Confirming turns them into the tvIp label and clears the IP tags so
     * that tv_queding uses mSelip.
     */
    public void showPopIndex() {
        // The popup and its listeners are built only on first use and then reused, so the
        // listeners capture this one view.
        if (popupWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.popwindow_work_index_bar, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            indexableLayout = view.findViewById(R.id.index_layout);
            ImageView mIvBack = view.findViewById(R.id.iv_back);
            tv_index_chongzhi = view.findViewById(R.id.tv_index_chongzhi);
            tv_index_queding = view.findViewById(R.id.tv_index_queding);
            indexSearchIPAdapter = new IndexSearchIPAdapter(baseData.mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
            indexableLayout.setLayoutManager(layoutManager);

            indexSearchIPAdapter.setDatas(mIPInfoDatas);
            indexableLayout.setAdapter(indexSearchIPAdapter);
            indexableLayout.setOverlayStyle_Center();
            indexSearchIPAdapter.notifyDataSetChanged();

            // Selection lives in the entity's own isSel flag, and mSelip mirrors it. Tapping twice
            // adds the entity and then removes it.
            indexSearchIPAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<IPInfo>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, IPInfo entity) {
                    if (entity.isSel()) {
                        entity.setSel(false);
                        mSelip.remove(entity);
                    } else {
                        entity.setSel(true);
                        mSelip.add(entity);
                    }
                    indexSearchIPAdapter.notifyDataSetChanged();
                }
            });

            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // Reloads the adapter from the current mIPInfoDatas before clearing flags. Because
            // each opening triggers this reset, the popup follows the latest list from
            // showCheckData.
            tv_index_chongzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexSearchIPAdapter.setDatas(mIPInfoDatas);
                    for (IPInfo entity : indexSearchIPAdapter.getItems()) {
                        if (entity.isSel()) {
                            entity.setSel(false);
                        }
                    }
                    mSelip.clear();
                    indexSearchIPAdapter.notifyDataSetChanged();
                }
            });
            // An empty pick list restores the default label and style, and any picks switch to the
            // selected style.
            tv_index_queding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (mSelip.size() == 0) {
                        tvIp.setText("更多");
                        tvIp.setTextColor(Color.parseColor("#BABBCB"));
                        tvIp.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.extend_more), null);
                    } else {
                        tvIp.setTextColor(Color.parseColor("#277DFA"));
                        tvIp.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_more_blue), null);
                        // A separator follows every name, so picks A and B give "A、B、".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (IPInfo info : mSelip) {
                            stringBuilder.append(info.getName());
                            stringBuilder.append("、");
                        }
                        tvIp.setText(stringBuilder.toString());
                    }
                    // Clearing the flow-layout tags makes tv_queding fall back to mSelip, because
                    // a tag selection would otherwise take priority. The tags exist only once the
                    // IP list has loaded.
                    if (mIPtagAdapter != null) {
                        mIPtagAdapter.setSelectedList();
                    }
                }
            });

            // A background drawable together with focusable and outside-touchable lets a touch
            // outside the popup, or the back key, dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        // Each opening starts as its 重置 leaves it: no row marked and mSelip empty, so mSelip
        // holds only the picks made during this opening.
        tv_index_chongzhi.performClick();
    }

    /**
     * Studio version of showPopIndex, using the same layout with its own title, fed from
     * mWorkRoomDatas into mSelStudio.
     */
    public void showPopIndexStudio() {
        if (popupWindowStudio == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.popwindow_work_index_bar, null);
            popupWindowStudio = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            indexableLayoutStudio = view.findViewById(R.id.index_layout);
            TextView tv_title = view.findViewById(R.id.tv_title);
            ImageView mIvBack = view.findViewById(R.id.iv_back);
            tv_title.setText("全部工作室");
            tv_index_chongzhi_studio = view.findViewById(R.id.tv_index_chongzhi);
            tv_index_queding_studio = view.findViewById(R.id.tv_index_queding);
            indexSearchStudioAdapter = new IndexSearchStudioAdapter(baseData.mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
            indexableLayoutStudio.setLayoutManager(layoutManager);

            indexSearchStudioAdapter.setDatas(mWorkRoomDatas);
            indexableLayoutStudio.setAdapter(indexSearchStudioAdapter);
            indexableLayoutStudio.setOverlayStyle_Center();
            indexSearchStudioAdapter.notifyDataSetChanged();

            // Toggles the WorkRoom's isSel flag and its membership in mSelStudio, just as the IP
            // popup does.
            indexSearchStudioAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<WorkRoom>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, WorkRoom entity) {
                    if (entity.isSel()) {
                        entity.setSel(false);
                        mSelStudio.remove(entity);
                    } else {
                        entity.setSel(true);
                        mSelStudio.add(entity);
                    }
                    indexSearchStudioAdapter.notifyDataSetChanged();
                }
            });

            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowStudio.dismiss();
                }
            });

            // Unlike the IP reset, this does not reload the adapter. The popup keeps showing the
            // list it was given when first built.
            tv_index_chongzhi_studio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (WorkRoom entity : indexSearchStudioAdapter.getItems()) {
                        if (entity.isSel()) {
                            entity.setSel(false);
                        }
                    }
                    mSelStudio.clear();
                    indexSearchStudioAdapter.notifyDataSetChanged();
                }
            });
            // Sets the tvStudio label and style from mSelStudio, with a "、" after every name. It
            // then clears the studio tags so that tv_queding falls back to mSelStudio.
            tv_index_queding_studio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowStudio.dismiss();
                    if (mSelStudio.size() == 0) {
                        tvStudio.setText("更多");
                        tvStudio.setTextColor(Color.parseColor("#BABBCB"));
                        tvStudio.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.extend_more), null);
                    } else {
                        tvStudio.setTextColor(Color.parseColor("#277DFA"));
                        tvStudio.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_more_blue), null);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (WorkRoom roomInfo : mSelStudio) {
                            stringBuilder.append(roomInfo.getName());
                            stringBuilder.append("、");
                        }
                        tvStudio.setText(stringBuilder.toString());
                    }
                    if (mStudioTagAdapter != null) {
                        mStudioTagAdapter.setSelectedList();
                    }
                }
            });

            popupWindowStudio.setBackgroundDrawable(new BitmapDrawable());
            popupWindowStudio.setFocusable(true);
            popupWindowStudio.setOutsideTouchable(true);
        }
        popupWindowStudio.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        // Every opening starts reset, like the IP popup in showPopIndex.
        tv_index_chongzhi_studio.performClick();
    }
}

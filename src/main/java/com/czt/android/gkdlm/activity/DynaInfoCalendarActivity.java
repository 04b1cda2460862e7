/*
 * Android screen that shows a horizontal strip of dates and, for the chosen date, two lists of
 * works split into a RESERVE group and a SUPPLEMENT group, with a right-side drawer of category
 * tags and two group toggles for filtering. On creation it binds views, builds the adapters and
 * asks the presenter for dates and tag categories; the results come back through the view
 * callbacks below. showTimeData picks a starting date and queries its works, and showDynaInfoData
 * stores the full response in allList and shows it unfiltered. Confirming in the drawer copies the
 * chosen tags into mSelSearchList and calls setData, which rebuilds showList from allList and
 * redraws both sections.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CalendarListItemAdapter;
import com.czt.android.gkdlm.adapter.CalendarTitleListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.CalendarListItemInfo;
import com.czt.android.gkdlm.bean.CalendarListResp;
import com.czt.android.gkdlm.bean.CategoryInfo;
import com.czt.android.gkdlm.bean.CategoryInfos;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.bean.WorksSearchVo;
import com.czt.android.gkdlm.presenter.DynaInfoCalendarPresenter;
import com.czt.android.gkdlm.views.DynaInfoCalendarMvpView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * MVP view for the calendar screen; the presenter built in initPresenter is reached through
 * mPresenter and reports back through the DynaInfoCalendarMvpView methods overridden here.
 */
public class DynaInfoCalendarActivity extends BaseMvpActivity<DynaInfoCalendarMvpView, DynaInfoCalendarPresenter> implements DynaInfoCalendarMvpView {

    @BindView(R.id.recyclerView_bukuan)
    RecyclerView recyclerViewBukuan;
    @BindView(R.id.recyclerView_calen)
    RecyclerView recyclerViewCalen;
    @BindView(R.id.tl_biaoqian)
    TagFlowLayout tlBiaoqian;
    @BindView(R.id.tv_qingkong)
    TextView tvQingkong;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    @BindView(R.id.tv_sel_ks)
    TextView tvSelKs;
    @BindView(R.id.tv_sel_bk)
    TextView tvSelBk;
    @BindView(R.id.tv_ks)
    TextView tvKs;
    @BindView(R.id.tv_bk)
    TextView tvBk;
    @BindView(R.id.recyclerView_title)
    RecyclerView recyclerViewTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_go_info)
    ImageView ivGoInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * One query object reused for every date request; its start and end times are always set to
     * the same single date string.
     */
    private WorksSearchVo mWorksSearchVo;
    private CalendarTitleListAdapter calendarTitleListAdapter;
    /**
     * mSearchList holds the tags in the order the drawer displays them, so a drawer position is an
     * index into it; mSelSearchList holds the tags picked at the last confirm and drives setData's
     * category filter.
     */
    private List<ProdSortTypeChild> mSelSearchList,mSearchList;
    private TagAdapter mTagAdapter;
    /**
     * Group toggles for the drawer: when both are false, setData treats it as no group filter and
     * shows both groups.
     */
    private boolean isSelks=false;
    private boolean isSelbk=false;
    /**
     * allList is the latest unfiltered response from the presenter; showList's two lists are
     * reusable buffers that setData clears and refills on each confirm.
     */
    private CalendarListResp allList,showList;
    private CalendarListItemAdapter ksAdapter,bkAdapter;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Collects the categories of every item in the latest response, deduplicated by CategoryInfos
     * equality; it is cleared on each new response.
     */
    private HashSet<CategoryInfos> classSet;

    @Override
    public DynaInfoCalendarPresenter initPresenter() {
        return new DynaInfoCalendarPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyna_info_calendar);
        ButterKnife.bind(this);
        // initLisenter must run after initView, because it attaches listeners to the adapters that
        // initView creates.
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        hideToolBar();
        // The loading indicator stays up until a works response arrives or the date list turns out
        // to be empty.
        showLoading();
        mSelSearchList = new ArrayList<>();
        mSearchList = new ArrayList<>();
        classSet = new HashSet<>();
        mWorksSearchVo = new WorksSearchVo();
        // showList starts with empty lists so setData can call clear and add on them without null
        // checks.
        showList = new CalendarListResp();
        showList.setRESERVE(new ArrayList<>());
        showList.setSUPPLEMENT(new ArrayList<>());
        ksAdapter = new CalendarListItemAdapter(null);
        bkAdapter = new CalendarListItemAdapter(null);
        // This pattern must match the date strings the presenter delivers, or showTimeData never
        // finds today and falls back to the first date.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendarTitleListAdapter = new CalendarTitleListAdapter(null);

        // The date strip scrolls horizontally, while both work lists below use the default
        // vertical layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTitle.setAdapter(calendarTitleListAdapter);
        recyclerViewTitle.setLayoutManager(layoutManager);

        LinearLayoutManager calenLayoutManager = new LinearLayoutManager(baseData.mContext);
        LinearLayoutManager bukuanLayoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerViewCalen.setLayoutManager(calenLayoutManager);
        recyclerViewCalen.setAdapter(ksAdapter);
        recyclerViewBukuan.setLayoutManager(bukuanLayoutManager);
        recyclerViewBukuan.setAdapter(bkAdapter);

    }

    private void initData() {
        // Two independent requests whose results arrive through the view callbacks, so their order
        // of arrival is not fixed.
        mPresenter.worksCalendar();
        mPresenter.findWithoutRoot();
    }

    private void initLisenter() {

        calendarTitleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a date marks its tab, queries works for that one day and resets the
                // drawer's tag selection and both toggles to their unselected look and state.
                calendarTitleListAdapter.setCurrentIndex(position);
                calendarTitleListAdapter.notifyDataSetChanged();
                mWorksSearchVo.setStartTime( calendarTitleListAdapter.getData().get(position));
                mWorksSearchVo.setEndTime(calendarTitleListAdapter.getData().get(position));
                mPresenter.worksListGroupByStatus(mWorksSearchVo);
                showLoading();

                //改变右边的数据做筛选

                if(mTagAdapter!=null)mTagAdapter.setSelectedList();
                // mTagAdapter is null until tag data has arrived, which is why the line above
                // guards it before clearing the tag selection.
                tvSelKs.setBackgroundResource(R.drawable.shape_dyna_info_search_normal_bg);
                tvSelBk.setBackgroundResource(R.drawable.shape_dyna_info_search_normal_bg);
                isSelks = false;
                isSelbk = false;
            }
        });

        ksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(baseData.mContext, WorkDetailNewActivity.class);
                // Maps the item's state string to a numeric work_state for the detail screen; for
                // example "SUPPLEMENT" gives 4, and any state not listed stays 0.
                int i = 0;
                switch (ksAdapter.getData().get(position).getProdState()){
                    case "PENDING_RESERVATION":
                        i=1;break;
                    case "RESERVE":
                        i=2;    break;
                    case "INTERCEPTION":
                        i=3;   break;
                    case "SUPPLEMENT":
                        i=4;   break;
                    case "COMPLETE_SUPPLEMENT":
                        i=5;   break;
                    case "EXIT_GOODS":
                        i=6;   break;
                }
                intent.putExtra("work_state",i);
                intent.putExtra("guid",ksAdapter.getData().get(position).getGuid());
                startActivityForResult(intent,123);
            }
        });
        bkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same state-to-number mapping as the reserve list, read from the supplement
                // adapter's item.
                Intent intent =new Intent(baseData.mContext, WorkDetailNewActivity.class);
                int i = 0;
                switch (bkAdapter.getData().get(position).getProdState()){
                    case "PENDING_RESERVATION":
                        i=1;break;
                    case "RESERVE":
                        i=2;    break;
                    case "INTERCEPTION":
                        i=3;   break;
                    case "SUPPLEMENT":
                        i=4;   break;
                    case "COMPLETE_SUPPLEMENT":
                        i=5;   break;
                    case "EXIT_GOODS":
                        i=6;   break;
                }
                intent.putExtra("work_state",i);
                intent.putExtra("guid",bkAdapter.getData().get(position).getGuid());
                startActivityForResult(intent,123);
            }
        });

        ksAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_dz:
                        // A logged-out user tapping the like icon in the reserve list is sent to
                        // LoginActivity and the tap is dropped.
                        if(!baseData.checkLogin(false)){
                            startActivityForResult(new Intent(baseData.mContext, LoginActivity.class),123);
                            return;
                        }
                        // The row is updated before the presenter call and only that row is
                        // redrawn; unliking never takes the count below zero, so 5 becomes 4 but 0
                        // stays 0.
                        if(ksAdapter.getData().get(position).isFavorited()){
                            //取消点赞
                            int collectNum=ksAdapter.getData().get(position).getCollectNum();
                            if(collectNum!=0)collectNum--;
                            ksAdapter.getData().get(position).setCollectNum(collectNum);
                            ksAdapter.getData().get(position).setFavorited(false);
                            mPresenter.deleteFavorite(ksAdapter.getData().get(position).getGuid());
                            ksAdapter.notifyItemChanged(position);
                        }else {
                            //不是 实现点赞
                            int collectNum=ksAdapter.getData().get(position).getCollectNum();
                            collectNum++;
                            ksAdapter.getData().get(position).setCollectNum(collectNum);
                            ksAdapter.getData().get(position).setFavorited(true);
                            mPresenter.addFavorite(ksAdapter.getData().get(position).getGuid());
                            ksAdapter.notifyItemChanged(position);
                        }
                        break;

                    default:
                        break;
                }

            }
        });
        bkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_dz:
                        // Unlike the reserve list, this passes true to checkLogin and starts no
                        // activity itself; the tap is simply ignored when the check fails.
                        if(!baseData.checkLogin(true))return;
                        if(bkAdapter.getData().get(position).isFavorited()){
                            //取消点赞
                            bkAdapter.getData().get(position).setFavorited(false);
                            int collectNum=bkAdapter.getData().get(position).getCollectNum();
                            if(collectNum!=0)collectNum--;
                            bkAdapter.getData().get(position).setCollectNum(collectNum);
                            mPresenter.deleteFavorite(bkAdapter.getData().get(position).getGuid());
                            bkAdapter.notifyItemChanged(position);
                        }else {
                            //不是 实现点赞
                            int collectNum=bkAdapter.getData().get(position).getCollectNum();
                            collectNum++;
                            bkAdapter.getData().get(position).setCollectNum(collectNum);
                            bkAdapter.getData().get(position).setFavorited(true);
                            mPresenter.addFavorite(bkAdapter.getData().get(position).getGuid());
                            bkAdapter.notifyItemChanged(position);
                        }
                        break;

                    default:
                        break;
                }

            }
        });
    }

    //显示日期
    @Override
    public void showTimeData(List<String> strings) {
        // The strip's data is replaced before the index lookup so that the chosen index refers to
        // these strings.
        calendarTitleListAdapter.setNewData(strings);
        // Looks for today's date, formatted as yyyy-MM-dd, among the strings, falling back to the
        // first date. The index both scrolls the strip and marks the current tab.
        int scrollIndex = strings.indexOf(simpleDateFormat.format(new Date()));
        // Example: for dates [d0, d1, d2], if today formats to d1 the index is 1, and if today is
        // absent it becomes 0; an empty list hides the loading indicator and sends no works
        // request.
        if(scrollIndex<0){
            if(strings.isEmpty()){
                hideLoading();
                return;
            }
            scrollIndex=0;
        }
        recyclerViewTitle.scrollToPosition(scrollIndex);
        calendarTitleListAdapter.setCurrentIndex(scrollIndex);
        calendarTitleListAdapter.notifyDataSetChanged();
        mWorksSearchVo.setStartTime( strings.get(scrollIndex));
        mWorksSearchVo.setEndTime(strings.get(scrollIndex));
        // Queries the works for only the chosen day, using the same date as both start and end.
        mPresenter.worksListGroupByStatus(mWorksSearchVo);
    }

    //显示日历数据
    @Override
    public void showDynaInfoData(CalendarListResp calendarListResp) {
        hideLoading();
        // The new response is shown unfiltered: the toggles and tags are not applied here, only
        // when setData runs on the next confirm.
        allList=calendarListResp;
        classSet.clear();
        // Each section's header and list are shown together only when its group is non-null and
        // non-empty, and otherwise both are hidden.
        if(calendarListResp.getRESERVE()!=null&&calendarListResp.getRESERVE().size()>0){
            tvKs.setVisibility(View.VISIBLE);
            recyclerViewCalen.setVisibility(View.VISIBLE);
            ksAdapter.setNewData(calendarListResp.getRESERVE());
            for(CalendarListItemInfo info:calendarListResp.getRESERVE()){
                classSet.addAll(info.getCategoryInfos());
            }
        }else {
            tvKs.setVisibility(View.GONE);
            recyclerViewCalen.setVisibility(View.GONE);
        }
        if(calendarListResp.getSUPPLEMENT()!=null&&calendarListResp.getSUPPLEMENT().size()>0){
            tvBk.setVisibility(View.VISIBLE);
            recyclerViewBukuan.setVisibility(View.VISIBLE);
            bkAdapter.setNewData(calendarListResp.getSUPPLEMENT());
            for(CalendarListItemInfo info:calendarListResp.getSUPPLEMENT()){
                classSet.addAll(info.getCategoryInfos());
            }
        }else {
            tvBk.setVisibility(View.GONE);
            recyclerViewBukuan.setVisibility(View.GONE);
        }
    }

    //显示 标签类型数据
    @Override
    public void showProdSortData(List<ProdSortTypeChild> data) {
        // mSearchList is replaced by the presenter's list, so drawer positions map straight onto
        // its indices, which the confirm handler relies on.
        mSearchList=data;
        mTagAdapter = new TagAdapter<ProdSortTypeChild>(data) {

            @Override
            public View getView(FlowLayout parent, int position, ProdSortTypeChild prodSortTypeChild) {

                //新建一个标签样式的TextView
                TextView tv = (TextView) LayoutInflater.from(baseData.mContext).inflate(R.layout.tv_dynamic_info_search, tlBiaoqian, false);
                tv.setText(prodSortTypeChild.getName());
                return tv;
            }
        };
        tlBiaoqian.setAdapter(mTagAdapter);

    }

    @Override
    public void showData(List<CategoryInfo> items) {
    }


    /**
     * Rebuilds showList from allList using the group toggles and the confirmed tags; it does
     * nothing before the first works response.
     */
    private void setData() {

        // 准备过滤后的数据
        if(allList==null)return;
        showList.getSUPPLEMENT().clear();
        showList.getRESERVE().clear();
        // The reserve group is included unless only the supplement toggle is on; for example ks on
        // and bk off gives reserve only, while both on or both off gives both groups.
        if(isSelks||(!isSelks&&!isSelbk)){
            // 预看所选
            if(allList.getRESERVE()!=null&&allList.getRESERVE().size()>0){
                // An item is kept when any of its category codes equals any selected tag code; the
                // labelled continue moves on after the first match, so an item whose categories
                // are [B, A] with tags {A, B} is added once, not twice.
                if(mSelSearchList.size()>0){
                    // 标签类别 过滤
                    reserveLoop:
                    for(CalendarListItemInfo info:allList.getRESERVE()){
                        for(CategoryInfos categoryInfos:info.getCategoryInfos()){
                            for(ProdSortTypeChild prodSortTypeChild:mSelSearchList){
                                if(prodSortTypeChild.getCode().equals(categoryInfos.getCode())){
                                    showList.getRESERVE().add(info);
                                    continue reserveLoop;
                                }
                            }
                        }
                    }
                }else{
                    // With no tags confirmed, the whole group is copied through unfiltered.
                    showList.getRESERVE().addAll(allList.getRESERVE());
                }
            }

        }
        // Mirror of the reserve condition: the supplement group is included unless only the
        // reserve toggle is on.
        if(isSelbk||(!isSelks&&!isSelbk)){
            // 补看所选
            if(allList.getSUPPLEMENT()!=null&&allList.getSUPPLEMENT().size()>0){
                if(mSelSearchList.size()>0){
                    // 标签类别 过滤
                    supplementLoop:
                    for(CalendarListItemInfo info:allList.getSUPPLEMENT()){
                        for(CategoryInfos categoryInfos:info.getCategoryInfos()){
                            for(ProdSortTypeChild prodSortTypeChild:mSelSearchList){
                                if(prodSortTypeChild.getCode().equals(categoryInfos.getCode())){
                                    showList.getSUPPLEMENT().add(info);
                                    continue supplementLoop;
                                }
                            }
                        }
                    }
                }else{
                    showList.getSUPPLEMENT().addAll(allList.getSUPPLEMENT());
                }
            }
        }


        // Visibility follows the filtered buffers, so a section the filter empties hides its
        // header too.
        if(showList.getRESERVE()!=null&&showList.getRESERVE().size()>0){
            tvKs.setVisibility(View.VISIBLE);
            recyclerViewCalen.setVisibility(View.VISIBLE);
            ksAdapter.setNewData(showList.getRESERVE());
        }else {
            tvKs.setVisibility(View.GONE);
            recyclerViewCalen.setVisibility(View.GONE);
        }
        if(showList.getSUPPLEMENT()!=null&&showList.getSUPPLEMENT().size()>0){
            tvBk.setVisibility(View.VISIBLE);
            recyclerViewBukuan.setVisibility(View.VISIBLE);
            bkAdapter.setNewData(showList.getSUPPLEMENT());
        }else {
            tvBk.setVisibility(View.GONE);
            recyclerViewBukuan.setVisibility(View.GONE);
        }
    }

    @OnClick({ R.id.iv_back, R.id.tv_sel_ks, R.id.tv_sel_bk, R.id.iv_go_info,R.id.iv_shaixuan,R.id.tv_qingkong,R.id.tv_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The toggles only change the stored flag and the background here; the lists are not
            // refiltered until the confirm button runs setData.
            case R.id.tv_sel_ks:
                if(isSelks){
                    tvSelKs.setBackgroundResource(R.drawable.shape_dyna_info_search_normal_bg);
                }else{
                    tvSelKs.setBackgroundResource(R.drawable.shape_dyna_info_search_checked_bg);
                }
                isSelks =!isSelks ;
                break;
            case R.id.tv_sel_bk:
                if(isSelbk){
                    tvSelBk.setBackgroundResource(R.drawable.shape_dyna_info_search_normal_bg);
                }else{
                    tvSelBk.setBackgroundResource(R.drawable.shape_dyna_info_search_checked_bg);
                }
                isSelbk =!isSelbk ;
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_go_info:
                // With false, moveTaskToBack takes effect only when this activity is the root of
                // its task.
                moveTaskToBack(false);
                break;
            case R.id.iv_shaixuan:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_qingkong:
                // Clearing resets the tag view and both toggles, but mSelSearchList and the shown
                // lists stay as they are until confirm is pressed.
                mTagAdapter.setSelectedList();
                tvSelKs.setBackgroundResource(R.drawable.shape_dyna_info_search_normal_bg);
                tvSelBk.setBackgroundResource(R.drawable.shape_dyna_info_search_normal_bg);
                isSelks = false;
                isSelbk = false;
                break;
            case R.id.tv_queding:
                drawerLayout.closeDrawer(Gravity.RIGHT);
                mSelSearchList.clear();
                // Selected drawer positions are turned into tag objects through mSearchList; the
                // set's iteration order decides the order of mSelSearchList, which does not change
                // which items pass the filter.
                if(tlBiaoqian.getSelectedList().size()>0){
                    Set<Integer> integerSet = tlBiaoqian.getSelectedList();
                    for(Integer index :integerSet){
                        mSelSearchList.add(mSearchList.get(index));
                    }
                }
                setData();
                break;


        }
    }

}

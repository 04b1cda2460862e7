/*
 * Shows a work room's works split into five sections by product state, each a three-column grid
 * that previews at most three works and has an icon that expands it to the full list. initData
 * reads the room id from the fragment arguments and asks the presenter for that room's works;
 * results come back through showData or showFail, and both hide the host activity's loading
 * indicator. showData sorts each work into a capped preview list and a full list for its state,
 * and the more-icon handler swaps a section's adapter between those two lists. Tapping a work
 * opens WorkDetailNewActivity with the work's guid and a numeric state code.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.HomeStudioActivity;
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.adapter.NowSellWorkAdapter;
import com.czt.android.gkdlm.bean.AppWorkRoomVo;
import com.czt.android.gkdlm.bean.WorksList;
import com.czt.android.gkdlm.presenter.NowSellWorkPresenter;
import com.czt.android.gkdlm.views.NowSellWorkMvpView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view interface whose showData and showFail methods receive the presenter's
 * results for the requested room.
 */
public class NowSellWorkFragment extends BaseMvpFragment<NowSellWorkMvpView, NowSellWorkPresenter> implements NowSellWorkMvpView {
    /**
     * Views for the five sections: a grid, a more icon and a container layout each.
     * NowSellWorkFragment_ViewBinding fills them in and its unbind sets them back to null.
     */
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.iv_more1)
    ImageView ivMore1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.recyclerview3)
    RecyclerView recyclerview3;
    @BindView(R.id.iv_more3)
    ImageView ivMore3;
    @BindView(R.id.ll_yuliu)
    LinearLayout llYuliu;
    @BindView(R.id.ll_yuding)
    LinearLayout llYuding;
    @BindView(R.id.ll_xianhuo)
    LinearLayout llXianhuo;
    @BindView(R.id.iv_more4)
    ImageView ivMore4;
    @BindView(R.id.recyclerview4)
    RecyclerView recyclerview4;
    @BindView(R.id.ll_yijieding)
    LinearLayout llYijieding;
    @BindView(R.id.iv_more5)
    ImageView ivMore5;
    @BindView(R.id.recyclerview5)
    RecyclerView recyclerview5;
    @BindView(R.id.ll_bukuanzhong)
    LinearLayout llBukuanzhong;
    /**
     * One adapter per section; each shows either its preview list or its full list, as chosen by
     * onClick.
     */
    private NowSellWorkAdapter mYuliuAdapter;
    private NowSellWorkAdapter mYudingAdapter;
    private NowSellWorkAdapter mXianhuoAdapter;
    private NowSellWorkAdapter mYijiedingAdapter;
    private NowSellWorkAdapter mBukuanzhongAdapter;
    /**
     * Room id read from the fragment arguments in initData and passed to the presenter.
     */
    private int workRoomId;
    /**
     * Preview lists: for each state, the first three works in the order they arrive, refilled by
     * each showData call.
     */
    private List<WorksList> mYuliu3Datas;
    private List<WorksList> mYuding3Datas;
    private List<WorksList> mXianhuo3Datas;
    private List<WorksList> mYijieding3Datas;
    private List<WorksList> mBukuanzhong3Datas;

    /**
     * Full lists: every work of each state; a list longer than three makes the matching more icon
     * visible.
     */
    private List<WorksList> mYuliuAllDatas;
    private List<WorksList> mYudingAllDatas;
    private List<WorksList> mXianhuoAllDatas;
    private List<WorksList> mYijiedingAllDatas;
    private List<WorksList> mBukuanzhongAllDatas;
    /**
     * True while the matching section shows its full list; only onClick changes these, and
     * showData leaves them as they are.
     */
    private boolean isMore1 = false;
    private boolean isMore2 = false;
    private boolean isMore3 = false;
    private boolean isMore4 = false;
    private boolean isMore5 = false;
    Unbinder unbinder;

    @Override
    public NowSellWorkPresenter initPresenter() {
        return new NowSellWorkPresenter();
    }

    //初始化控件
    @Override
    protected void initView(View view) {
        hideToolBar();
        // The lists must exist before showData runs, since it clears and fills them and hands them
        // to setGoneView and the adapters.
        mYuliu3Datas = new ArrayList<>();
        mYuding3Datas = new ArrayList<>();
        mXianhuo3Datas = new ArrayList<>();
        mYijieding3Datas = new ArrayList<>();
        mBukuanzhong3Datas = new ArrayList<>();

        mYuliuAllDatas = new ArrayList<>();
        mYudingAllDatas = new ArrayList<>();
        mXianhuoAllDatas = new ArrayList<>();
        mYijiedingAllDatas = new ArrayList<>();
        mBukuanzhongAllDatas = new ArrayList<>();


        // Adapters start with no data and get content only from setNewData in showData and
        // onClick. initListener attaches click handlers to these objects, so initView has to run
        // before it.
        mYuliuAdapter = new NowSellWorkAdapter(null);
        mYudingAdapter = new NowSellWorkAdapter(null);
        mXianhuoAdapter = new NowSellWorkAdapter(null);
        mYijiedingAdapter = new NowSellWorkAdapter(null);
        mBukuanzhongAdapter = new NowSellWorkAdapter(null);

        // A layout manager can serve only one RecyclerView, so each grid gets its own; three
        // columns means a three-item preview fills exactly one row.
        GridLayoutManager manager = new GridLayoutManager(baseData.mContext, 3);
        GridLayoutManager manager1 = new GridLayoutManager(baseData.mContext, 3);
        GridLayoutManager manager2 = new GridLayoutManager(baseData.mContext, 3);
        GridLayoutManager manager3 = new GridLayoutManager(baseData.mContext, 3);
        GridLayoutManager manager4 = new GridLayoutManager(baseData.mContext, 3);
        recyclerview1.setLayoutManager(manager);
        recyclerview2.setLayoutManager(manager1);
        recyclerview3.setLayoutManager(manager2);
        recyclerview4.setLayoutManager(manager3);
        recyclerview5.setLayoutManager(manager4);

        // The 5 dp gap is converted to pixels for the current screen density before it is given to
        // the decoration.
        recyclerview1.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(baseData.mContext, 5), false));
        recyclerview2.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(baseData.mContext, 5), false));
        recyclerview3.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(baseData.mContext, 5), false));
        recyclerview4.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(baseData.mContext, 5), false));
        recyclerview5.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(baseData.mContext, 5), false));

        recyclerview1.setAdapter(mYuliuAdapter);
        recyclerview2.setAdapter(mYudingAdapter);
        recyclerview3.setAdapter(mXianhuoAdapter);
        recyclerview4.setAdapter(mYijiedingAdapter);
        recyclerview5.setAdapter(mBukuanzhongAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The arguments bundle must have been set on the fragment; if the key is absent, getInt
        // yields 0 and room 0 is requested.
        Bundle arguments = getArguments();
        workRoomId = arguments.getInt("work_room_id");
        // The answer comes back through showData on success or showFail otherwise.
        mPresenter.appGetWorksByRoom(workRoomId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The position indexes the adapter's current data, which is the preview or the full list
        // depending on the section's toggle, so the lookup matches the tapped cell. Example: a
        // work in state RESERVE is sent with work_state 2; a state not listed in the switch keeps
        // the default 0.
        mYuliuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                int proState = 0;//待预留1 已预留2 已截订3 待补款4 已补款5 去货6
                switch (mYuliuAdapter.getData().get(position).getProdState()) {
                    case "PENDING_RESERVATION":
                        proState = 1;
                        break;
                    case "RESERVE":
                        proState = 2;
                        break;
                    case "INTERCEPTION":
                        proState = 3;
                        break;
                    case "SUPPLEMENT":
                        proState = 4;
                        break;
                    case "COMPLETE_SUPPLEMENT":
                        proState = 5;
                        break;
                    case "EXIT_GOODS":
                        proState = 6;
                        break;
                }
                intent.putExtra("work_state", proState);
                intent.putExtra("guid", mYuliuAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
        // Same state mapping as the handler above, reading from this section's adapter.
        mYudingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                int proState = 0;//待预留1 已预留2 已截订3 待补款4 已补款5 去货6
                switch (mYudingAdapter.getData().get(position).getProdState()) {
                    case "PENDING_RESERVATION":
                        proState = 1;
                        break;
                    case "RESERVE":
                        proState = 2;
                        break;
                    case "INTERCEPTION":
                        proState = 3;
                        break;
                    case "SUPPLEMENT":
                        proState = 4;
                        break;
                    case "COMPLETE_SUPPLEMENT":
                        proState = 5;
                        break;
                    case "EXIT_GOODS":
                        proState = 6;
                        break;
                }
                intent.putExtra("work_state", proState);
                intent.putExtra("guid", mYudingAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
        // Same state mapping, reading from this section's adapter.
        mXianhuoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                int proState = 0;//待预留1 已预留2 已截订3 待补款4 已补款5 去货6
                switch (mXianhuoAdapter.getData().get(position).getProdState()) {
                    case "PENDING_RESERVATION":
                        proState = 1;
                        break;
                    case "RESERVE":
                        proState = 2;
                        break;
                    case "INTERCEPTION":
                        proState = 3;
                        break;
                    case "SUPPLEMENT":
                        proState = 4;
                        break;
                    case "COMPLETE_SUPPLEMENT":
                        proState = 5;
                        break;
                    case "EXIT_GOODS":
                        proState = 6;
                        break;
                }
                intent.putExtra("work_state", proState);
                intent.putExtra("guid", mXianhuoAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
        // Same state mapping, reading from this section's adapter.
        mYijiedingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                int proState = 0;//待预留1 已预留2 已截订3 待补款4 已补款5 去货6
                switch (mYijiedingAdapter.getData().get(position).getProdState()) {
                    case "PENDING_RESERVATION":
                        proState = 1;
                        break;
                    case "RESERVE":
                        proState = 2;
                        break;
                    case "INTERCEPTION":
                        proState = 3;
                        break;
                    case "SUPPLEMENT":
                        proState = 4;
                        break;
                    case "COMPLETE_SUPPLEMENT":
                        proState = 5;
                        break;
                    case "EXIT_GOODS":
                        proState = 6;
                        break;
                }
                intent.putExtra("work_state", proState);
                intent.putExtra("guid", mYijiedingAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
        // Same state mapping, reading from this section's adapter.
        mBukuanzhongAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                int proState = 0;//待预留1 已预留2 已截订3 待补款4 已补款5 去货6
                switch (mBukuanzhongAdapter.getData().get(position).getProdState()) {
                    case "PENDING_RESERVATION":
                        proState = 1;
                        break;
                    case "RESERVE":
                        proState = 2;
                        break;
                    case "INTERCEPTION":
                        proState = 3;
                        break;
                    case "SUPPLEMENT":
                        proState = 4;
                        break;
                    case "COMPLETE_SUPPLEMENT":
                        proState = 5;
                        break;
                    case "EXIT_GOODS":
                        proState = 6;
                        break;
                }
                intent.putExtra("work_state", proState);
                intent.putExtra("guid", mBukuanzhongAdapter.getData().get(position).getGuid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Inflated without a parent, so the layout_ attributes on the layout's root are not
        // applied from a container.
        return inflater.inflate(R.layout.fragment_now_sell_work, null);
    }

    /**
     * Rebuilds every list from vo and refreshes the five sections. A null vo skips the rebuild and
     * leaves the lists as they were, but the sections are still checked and the adapters are still
     * given the preview lists.
     */
    @Override
    public void showData(AppWorkRoomVo vo) {
        hideActivityLoading();
        if (vo != null) {

            // Clearing both sets first makes a repeated call replace the earlier results instead
            // of appending to them.
            mYuliu3Datas.clear();
            mYuding3Datas.clear();
            mXianhuo3Datas.clear();
            mYijieding3Datas.clear();
            mBukuanzhong3Datas.clear();

            mYuliuAllDatas.clear();
            mYudingAllDatas.clear();
            mXianhuoAllDatas.clear();
            mYijiedingAllDatas.clear();
            mBukuanzhongAllDatas.clear();
            // A single pass sorts each work by its exact state string; a state other than the five
            // checked here, such as COMPLETE_SUPPLEMENT, lands in no section. Example: with five
            // RESERVE works, the first three go into the preview list and all five go into the
            // full list.
            for (WorksList b : vo.getWorksList()) {
                //待豫留
                if (b.getProdState().equals("PENDING_RESERVATION")) {
                    if (mYuliu3Datas.size() < 3) {
                        mYuliu3Datas.add(b);
                    }
                    mYuliuAllDatas.add(b);
                }
                //已预订
                else if (b.getProdState().equals("RESERVE")) {
                    if (mYuding3Datas.size() < 3) {
                        mYuding3Datas.add(b);
                    }
                    mYudingAllDatas.add(b);
                }
                //现货
                else if (b.getProdState().equals("EXIT_GOODS")) {
                    if (mXianhuo3Datas.size() < 3) {
                        mXianhuo3Datas.add(b);
                    }
                    mXianhuoAllDatas.add(b);
                }
                //已截订
                else if (b.getProdState().equals("INTERCEPTION")) {
                    if (mYijieding3Datas.size() < 3) {
                        mYijieding3Datas.add(b);
                    }
                    mYijiedingAllDatas.add(b);
                }
                //补款中
                else if (b.getProdState().equals("SUPPLEMENT")) {

                    if (mBukuanzhong3Datas.size() < 3) {
                        mBukuanzhong3Datas.add(b);
                    }
                    mBukuanzhongAllDatas.add(b);
                }
            }
            // The icon appears only when the full list holds more than the three items a preview
            // can show. Four or more works show it; exactly three hide it, because both lists
            // would then be the same.
            if (mYuliuAllDatas.size() > 3) {
                ivMore1.setVisibility(View.VISIBLE);
            } else {
                ivMore1.setVisibility(View.GONE);
            }
            if (mYudingAllDatas.size() > 3) {
                ivMore2.setVisibility(View.VISIBLE);
            } else {
                ivMore2.setVisibility(View.GONE);
            }
            if (mXianhuoAllDatas.size() > 3) {
                ivMore3.setVisibility(View.VISIBLE);
            } else {
                ivMore3.setVisibility(View.GONE);
            }
            if (mYijiedingAllDatas.size() > 3) {
                ivMore4.setVisibility(View.VISIBLE);
            } else {
                ivMore4.setVisibility(View.GONE);
            }
            if (mBukuanzhongAllDatas.size() > 3) {
                ivMore5.setVisibility(View.VISIBLE);
            } else {
                ivMore5.setVisibility(View.GONE);
            }

        }
        // Runs even when vo is null; on a first call with null data every list is still empty, so
        // all five sections are hidden.
        setGoneView(llYuliu, mYuliu3Datas);
        setGoneView(llYuding, mYuding3Datas);
        setGoneView(llXianhuo, mXianhuo3Datas);
        setGoneView(llYijieding, mYijieding3Datas);
        setGoneView(llBukuanzhong, mBukuanzhong3Datas);

        // Each adapter is reset to its preview list whatever its toggle flag says.
        mYuliuAdapter.setNewData(mYuliu3Datas);
        mYudingAdapter.setNewData(mYuding3Datas);
        mXianhuoAdapter.setNewData(mXianhuo3Datas);
        mYijiedingAdapter.setNewData(mYijieding3Datas);
        mBukuanzhongAdapter.setNewData(mBukuanzhong3Datas);


    }

    @Override
    public void showFail() {
        // Only stops the loading indicator; the sections keep whatever they last showed.
        hideActivityLoading();
    }

    /**
     * Hides a section whose preview list is empty. It never sets the view visible, so a non-empty
     * list leaves the current visibility unchanged.
     */
    private void setGoneView(View view, List list) {
        if (list.size() == 0) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Each icon toggles its section between the full list and the preview list and swaps the arrow
     * image to match. Example: the first tap on iv_more2 sets isMore2 and shows all RESERVE works
     * with the up icon; a second tap restores the three-item preview and the down icon.
     */
    @OnClick({R.id.iv_more1, R.id.iv_more2, R.id.iv_more3, R.id.iv_more4, R.id.iv_more5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more1:
                if (!isMore1) {
                    isMore1 = true;
                    mYuliuAdapter.setNewData(mYuliuAllDatas);
                    ivMore1.setImageResource(R.mipmap.ic_now_sell_up);
                } else {
                    isMore1 = false;
                    mYuliuAdapter.setNewData(mYuliu3Datas);
                    ivMore1.setImageResource(R.mipmap.ic_now_sell_down);
                }
                break;
            case R.id.iv_more2:
                if (!isMore2) {
                    isMore2 = true;
                    mYudingAdapter.setNewData(mYudingAllDatas);
                    ivMore2.setImageResource(R.mipmap.ic_now_sell_up);
                } else {
                    isMore2 = false;
                    mYudingAdapter.setNewData(mYuding3Datas);
                    ivMore2.setImageResource(R.mipmap.ic_now_sell_down);
                }
                break;
            case R.id.iv_more3:
                if (!isMore3) {
                    isMore3 = true;
                    mXianhuoAdapter.setNewData(mXianhuoAllDatas);
                    ivMore3.setImageResource(R.mipmap.ic_now_sell_up);
                } else {
                    isMore3 = false;
                    mXianhuoAdapter.setNewData(mXianhuo3Datas);
                    ivMore3.setImageResource(R.mipmap.ic_now_sell_down);
                }
                break;
            case R.id.iv_more4:
                if (!isMore4) {
                    isMore4 = true;
                    mYijiedingAdapter.setNewData(mYijiedingAllDatas);
                    ivMore4.setImageResource(R.mipmap.ic_now_sell_up);
                } else {
                    isMore4 = false;
                    mYijiedingAdapter.setNewData(mYijieding3Datas);
                    ivMore4.setImageResource(R.mipmap.ic_now_sell_down);
                }
                break;
            case R.id.iv_more5:
                if (!isMore5) {
                    isMore5 = true;
                    mBukuanzhongAdapter.setNewData(mBukuanzhongAllDatas);
                    ivMore5.setImageResource(R.mipmap.ic_now_sell_up);
                } else {
                    isMore5 = false;
                    mBukuanzhongAdapter.setNewData(mBukuanzhong3Datas);
                    ivMore5.setImageResource(R.mipmap.ic_now_sell_down);
                }
                break;
        }
    }

    /**
     * Assumes the host activity is HomeStudioActivity; any other host makes the cast throw
     * ClassCastException.
     */
    private void hideActivityLoading() {
        ((HomeStudioActivity) getActivity()).hideLoading();
    }
}

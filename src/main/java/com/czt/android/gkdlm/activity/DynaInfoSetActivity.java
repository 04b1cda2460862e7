/*
 * Shows the detail screen for one dynamic home entry that arrives as a serialized DynamicHomeVo in
 * the launching intent. initData reads that entry, asks the presenter for details by its id, fills
 * the counters, and shows either two scrolling image rows or a static grid sized to the image
 * count. showData fills up to four work lists and hides each section whose list is empty. Tapping
 * a list item opens WorkDetailNewActivity with a numeric state mapped from the item's infoType,
 * and tapping an image opens a full-screen preview at that image's index. onCreate must bind the
 * views, then build the adapters, then attach the listeners, because each step uses what the one
 * before it created.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CardDongTaiListAdapter;
import com.czt.android.gkdlm.adapter.DynaInfoListItemHorAdapter;
import com.czt.android.gkdlm.adapter.DynaInfoListItemVerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DynamicHomeDetailVo;
import com.czt.android.gkdlm.bean.DynamicHomeVo;
import com.czt.android.gkdlm.presenter.DynaInfoSetPresenter;
import com.czt.android.gkdlm.views.DynaInfoSetMvpView;
import com.czt.android.gkdlm.widget.ScrollSpeedLinearLayoutManger;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for the dynamic info set screen: it builds its presenter through initPresenter and
 * receives detail data through the DynaInfoSetMvpView callback showData.
 */
public class DynaInfoSetActivity extends BaseMvpActivity<DynaInfoSetMvpView, DynaInfoSetPresenter> implements DynaInfoSetMvpView {

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_update_num)
    TextView tvUpdateNum;
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;
    @BindView(R.id.recyclerView_dyd)
    RecyclerView recyclerViewDyd;
    @BindView(R.id.recyclerView_zzyd)
    RecyclerView recyclerViewZzyd;
    @BindView(R.id.recyclerView_bk)
    RecyclerView recyclerViewBk;
    @BindView(R.id.recyclerView_xh)
    RecyclerView recyclerViewXh;
    @BindView(R.id.ll_dyd)
    LinearLayout llDyd;
    @BindView(R.id.ll_bk)
    LinearLayout llBk;
    @BindView(R.id.ll_xh)
    LinearLayout llXh;
    @BindView(R.id.ll_zzyd)
    LinearLayout llZzyd;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.fl_dongtai)
    FrameLayout flDongtai;
    /**
     * ivJingtai1 and the ll_jingtai_2 to ll_jingtai_6 rows are alternative static layouts, and
     * initJingtaiView makes exactly one of them visible, chosen by image count.
     */
    @BindView(R.id.iv_jingtai_1)
    ImageView ivJingtai1;
    @BindView(R.id.ll_jingtai_2)
    LinearLayout llJingtai2;
    @BindView(R.id.ll_jingtai_3)
    LinearLayout llJingtai3;
    @BindView(R.id.ll_jingtai_4)
    LinearLayout llJingtai4;
    @BindView(R.id.ll_jingtai_5)
    LinearLayout llJingtai5;
    @BindView(R.id.ll_jingtai_6)
    LinearLayout llJingtai6;
    @BindView(R.id.ll_jingtai)
    LinearLayout llJingtai;
    /**
     * In each iv_pic_NM view, N is the layout it belongs to and M is the 1-based image slot, so
     * ivPic32 shows image index 1 in the three-image layout; ivPic6 is the sixth slot of the
     * six-image layout.
     */
    @BindView(R.id.iv_pic_21)
    ImageView ivPic21;
    @BindView(R.id.iv_pic_22)
    ImageView ivPic22;
    @BindView(R.id.iv_pic_31)
    ImageView ivPic31;
    @BindView(R.id.iv_pic_32)
    ImageView ivPic32;
    @BindView(R.id.iv_pic_33)
    ImageView ivPic33;
    @BindView(R.id.iv_pic_41)
    ImageView ivPic41;
    @BindView(R.id.iv_pic_42)
    ImageView ivPic42;
    @BindView(R.id.iv_pic_43)
    ImageView ivPic43;
    @BindView(R.id.iv_pic_44)
    ImageView ivPic44;
    @BindView(R.id.iv_pic_51)
    ImageView ivPic51;
    @BindView(R.id.iv_pic_52)
    ImageView ivPic52;
    @BindView(R.id.iv_pic_53)
    ImageView ivPic53;
    @BindView(R.id.iv_pic_54)
    ImageView ivPic54;
    @BindView(R.id.iv_pic_55)
    ImageView ivPic55;
    @BindView(R.id.iv_pic_61)
    ImageView ivPic61;
    @BindView(R.id.iv_pic_62)
    ImageView ivPic62;
    @BindView(R.id.iv_pic_63)
    ImageView ivPic63;
    @BindView(R.id.iv_pic_64)
    ImageView ivPic64;
    @BindView(R.id.iv_pic_65)
    ImageView ivPic65;
    @BindView(R.id.iv_pic_6)
    ImageView ivPic6;
    /**
     * The two horizontal adapters back the PENDING_RESERVATION and SUPPLEMENT sections, and the
     * two vertical ones back RESERVE and EXIT_GOODS; all four start with null data and are only
     * filled by showData.
     */
    private DynaInfoListItemHorAdapter dydAdapter;
    private DynaInfoListItemHorAdapter bkAdapter;
    private DynaInfoListItemVerAdapter ydAdapter;
    private DynaInfoListItemVerAdapter xhAdapter;
    private String mId;
    /**
     * Entry read from the intent in initData; it supplies the id for the presenter request, the
     * two counters, and the image list used by both layouts and by the preview.
     */
    private DynamicHomeVo mDynamicHomeVo;

    @Override
    public DynaInfoSetPresenter initPresenter() {
        return new DynaInfoSetPresenter();
    }

    /**
     * ButterKnife.bind must run before initView, because initView installs adapters into the bound
     * RecyclerViews; initView must run before initLisenter, whose listeners are set on adapters
     * created there.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyna_info_set);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    /**
     * Creates the four section adapters and gives each RecyclerView its own LinearLayoutManager,
     * since a RecyclerView rejects a layout manager already attached to another one.
     */
    private void initView() {
        hideToolBar();
        dydAdapter = new DynaInfoListItemHorAdapter(null);
        bkAdapter = new DynaInfoListItemHorAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(baseData.mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewDyd.setAdapter(dydAdapter);
        recyclerViewDyd.setLayoutManager(linearLayoutManager);
        recyclerViewBk.setAdapter(bkAdapter);
        recyclerViewBk.setLayoutManager(linearLayoutManager1);

        // These two managers keep LinearLayoutManager's default vertical orientation, so the
        // RESERVE and EXIT_GOODS sections list downward.
        ydAdapter = new DynaInfoListItemVerAdapter(null);
        xhAdapter = new DynaInfoListItemVerAdapter(null);
        LinearLayoutManager linearLayoutManagerz = new LinearLayoutManager(baseData.mContext);
        LinearLayoutManager linearLayoutManagerx = new LinearLayoutManager(baseData.mContext);
        recyclerViewZzyd.setLayoutManager(linearLayoutManagerz);
        recyclerViewZzyd.setAdapter(ydAdapter);
        recyclerViewXh.setLayoutManager(linearLayoutManagerx);
        recyclerViewXh.setAdapter(xhAdapter);
    }


    /**
     * The launching intent must carry a DynamicHomeVo under the dynamic_info_set key, because
     * every later step dereferences it without a null check.
     */
    private void initData() {
        mDynamicHomeVo = (DynamicHomeVo) getIntent().getSerializableExtra("dynamic_info_set");
        mPresenter.getData(mDynamicHomeVo.getId());
        // Counters are built by string concatenation; for example, updateCount 12 and viewCount 30
        // give "共12个更新" and "30人看过".
        tvUpdateNum.setText("共" + mDynamicHomeVo.getUpdateCount() + "个更新");
        tvLookNum.setText(mDynamicHomeVo.getViewCount() + "人看过");
        // isScroll picks the layout: true shows the two auto-scrolling rows in flDongtai, false
        // shows the static grid in llJingtai.
        if (mDynamicHomeVo.isScroll()) {
            initDongtaiView();
        } else {
            initJingtaiView();
        }
    }


    /**
     * Picks the grid that matches the image count and loads each image with Glide in list order;
     * for example, three images make llJingtai3 visible and load indexes 0, 1 and 2 into ivPic31,
     * ivPic32 and ivPic33.
     */
    private void initJingtaiView() {
        llJingtai.setVisibility(View.VISIBLE);
        switch (mDynamicHomeVo.getImageSet().size()) {
            // With no images, the single-image view is made visible but nothing is loaded into it.
            case 0:
                ivJingtai1.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivJingtai1.setVisibility(View.VISIBLE);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(0)).into(ivJingtai1);
                break;
            case 2:
                llJingtai2.setVisibility(View.VISIBLE);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(0)).into(ivPic21);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(1)).into(ivPic22);
                break;
            case 3:
                llJingtai3.setVisibility(View.VISIBLE);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(0)).into(ivPic31);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(1)).into(ivPic32);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(2)).into(ivPic33);
                break;
            case 4:
                llJingtai4.setVisibility(View.VISIBLE);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(0)).into(ivPic41);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(1)).into(ivPic42);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(2)).into(ivPic43);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(3)).into(ivPic44);
                break;
            case 5:
                llJingtai5.setVisibility(View.VISIBLE);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(0)).into(ivPic51);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(1)).into(ivPic52);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(2)).into(ivPic53);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(3)).into(ivPic54);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(4)).into(ivPic55);
                break;
            // Covers six or more images; only indexes 0 to 5 appear in the grid, but the preview
            // opened from any of them still receives the whole list.
            default:
                llJingtai6.setVisibility(View.VISIBLE);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(0)).into(ivPic61);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(1)).into(ivPic62);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(2)).into(ivPic63);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(3)).into(ivPic64);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(4)).into(ivPic65);
                Glide.with(baseData.mContext).load(mDynamicHomeVo.getImageSet().get(5)).into(ivPic6);
                break;
        }
    }

    private void initBanner() {
    }

    /**
     * Builds two horizontal rows over the same image list, each with its own adapter and
     * ScrollSpeedLinearLayoutManger, so the rows scroll independently.
     */
    private void initDongtaiView() {
        flDongtai.setVisibility(View.VISIBLE);
        // Turning off focusable-in-touch-mode keeps these rows from taking focus when touched.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView1.setFocusableInTouchMode(false);
        ScrollSpeedLinearLayoutManger linearLayoutManager = new ScrollSpeedLinearLayoutManger(baseData.mContext);
        ScrollSpeedLinearLayoutManger linearLayoutManager1 = new ScrollSpeedLinearLayoutManger(baseData.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        CardDongTaiListAdapter cardDongTaiListAdapter = new CardDongTaiListAdapter(baseData.mContext, mDynamicHomeVo.getImageSet());
        CardDongTaiListAdapter cardDongTaiListAdapter1 = new CardDongTaiListAdapter(baseData.mContext, mDynamicHomeVo.getImageSet());
        recyclerView.setAdapter(cardDongTaiListAdapter);
        recyclerView1.setAdapter(cardDongTaiListAdapter1);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView1.setLayoutManager(linearLayoutManager1);
        // Both smooth scrolls are started only after setLayoutManager, because RecyclerView does
        // not smooth scroll while it has no layout manager.
        recyclerView.smoothScrollToPosition(1000);
        recyclerView1.smoothScrollToPosition(1000);
    }

    /**
     * Attaches one click listener per section adapter. All four map the clicked item's infoType to
     * a work_state integer (PENDING_RESERVATION 1, RESERVE 2, INTERCEPTION 3, SUPPLEMENT 4,
     * COMPLETE_SUPPLEMENT 5, EXIT_GOODS 6, anything else 0) and open WorkDetailNewActivity, so the
     * four switches must be kept identical when a state is added.
     */
    private void initLisenter() {

        // EXIT_GOODS section. infoType must not be null, because a switch on a null String throws
        // NullPointerException before any case is checked.
        xhAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                int type = 0;
                String status = xhAdapter.getData().get(position).getInfoType();
                switch (status) {
                    case "PENDING_RESERVATION": {
                        type = 1;
                        break;
                    }
                    case "RESERVE": {
                        type = 2;
                        break;
                    }
                    case "INTERCEPTION": {
                        type = 3;
                        break;
                    }
                    case "SUPPLEMENT": {
                        type = 4;
                        break;
                    }
                    case "COMPLETE_SUPPLEMENT": {
                        type = 5;
                        break;
                    }
                    case "EXIT_GOODS": {
                        type = 6;
                        break;
                    }
                }
                // The detail screen receives two extras: work_state holding the mapped integer,
                // and guid holding the clicked item's works id.
                intent.putExtra("work_state", type);
                intent.putExtra("guid", xhAdapter.getData().get(position).getWorksId());
                startActivity(intent);
            }
        });

        // RESERVE section; same mapping, reading the item from ydAdapter at the clicked position.
        ydAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                int type = 0;
                String status = ydAdapter.getData().get(position).getInfoType();
                switch (status) {
                    case "PENDING_RESERVATION": {
                        type = 1;
                        break;
                    }
                    case "RESERVE": {
                        type = 2;
                        break;
                    }
                    case "INTERCEPTION": {
                        type = 3;
                        break;
                    }
                    case "SUPPLEMENT": {
                        type = 4;
                        break;
                    }
                    case "COMPLETE_SUPPLEMENT": {
                        type = 5;
                        break;
                    }
                    case "EXIT_GOODS": {
                        type = 6;
                        break;
                    }
                }
                intent.putExtra("work_state", type);
                intent.putExtra("guid", ydAdapter.getData().get(position).getWorksId());
                startActivity(intent);
            }
        });


        // PENDING_RESERVATION horizontal section; same mapping, applied to dydAdapter's items.
        dydAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                int type = 0;
                String status = dydAdapter.getData().get(position).getInfoType();
                switch (status) {
                    case "PENDING_RESERVATION": {
                        type = 1;
                        break;
                    }
                    case "RESERVE": {
                        type = 2;
                        break;
                    }
                    case "INTERCEPTION": {
                        type = 3;
                        break;
                    }
                    case "SUPPLEMENT": {
                        type = 4;
                        break;
                    }
                    case "COMPLETE_SUPPLEMENT": {
                        type = 5;
                        break;
                    }
                    case "EXIT_GOODS": {
                        type = 6;
                        break;
                    }
                }
                intent.putExtra("work_state", type);
                intent.putExtra("guid", dydAdapter.getData().get(position).getWorksId());
                startActivity(intent);
            }
        });

        // SUPPLEMENT horizontal section; same mapping, applied to bkAdapter's items.
        bkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                int type = 0;
                String status = bkAdapter.getData().get(position).getInfoType();
                switch (status) {
                    case "PENDING_RESERVATION": {
                        type = 1;
                        break;
                    }
                    case "RESERVE": {
                        type = 2;
                        break;
                    }
                    case "INTERCEPTION": {
                        type = 3;
                        break;
                    }
                    case "SUPPLEMENT": {
                        type = 4;
                        break;
                    }
                    case "COMPLETE_SUPPLEMENT": {
                        type = 5;
                        break;
                    }
                    case "EXIT_GOODS": {
                        type = 6;
                        break;
                    }
                }
                intent.putExtra("work_state", type);
                intent.putExtra("guid", bkAdapter.getData().get(position).getWorksId());
                startActivity(intent);
            }
        });
    }

    /**
     * A null result returns early and leaves the screen unchanged. Otherwise the title and
     * description are set, and each of the four lists either replaces its adapter's data or, if
     * null or empty, sets its whole section to GONE. For example, an empty RESERVE list hides
     * llZzyd while the other sections still fill.
     */
    @Override
    public void showData(DynamicHomeDetailVo data) {
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getTitle());
        tvContent.setText(data.getDesc());
        // data.getData() is dereferenced for every section, so a non-null detail must carry a
        // non-null grouping object.
        if (data.getData().getPENDING_RESERVATION() != null && data.getData().getPENDING_RESERVATION().size() > 0) {
            dydAdapter.setNewData(data.getData().getPENDING_RESERVATION());
        } else {
            llDyd.setVisibility(View.GONE);
        }
        if (data.getData().getRESERVE() != null && data.getData().getRESERVE().size() > 0) {
            ydAdapter.setNewData(data.getData().getRESERVE());
        } else {
            llZzyd.setVisibility(View.GONE);
        }
        if (data.getData().getSUPPLEMENT() != null && data.getData().getSUPPLEMENT().size() > 0) {
            bkAdapter.setNewData(data.getData().getSUPPLEMENT());
        } else {
            llBk.setVisibility(View.GONE);
        }
        if (data.getData().getEXIT_GOODS() != null && data.getData().getEXIT_GOODS().size() > 0) {
            xhAdapter.setNewData(data.getData().getEXIT_GOODS());
        } else {
            llXh.setVisibility(View.GONE);
        }
    }


    /**
     * Wraps each URL in a ThumbViewInfo and opens ImageLookActivity at the given index with a
     * numeric page indicator; a null or empty list returns without opening anything.
     */
    public void startThumbUrl(int position, List<String> urls) {
        if (urls == null || urls.size() == 0) {
            return;
        }

        List<ThumbViewInfo> srcList = new ArrayList<>();

        srcList.clear();

        for (int i = 0; i < urls.size(); i++) {
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(urls.get(i));
            // An empty Rect gives every entry zero bounds instead of the on-screen position of its
            // thumbnail.
            Rect bounds = new Rect();
            thumbViewInfo.setBounds(bounds);
            srcList.add(thumbViewInfo);
        }
        // setSingleFling(false) and IndicatorType.Number are passed to the preview library
        // unchanged; the list order is the order the preview pages through.
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(srcList)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动

    }

    /**
     * Maps each clicked image to its index in the image list by its slot number minus one, so
     * iv_pic_43 opens index 2 and iv_pic_6, the sixth slot, opens index 5. The indexes always fall
     * inside the list, because a slot is only loaded in the layout whose case guarantees at least
     * that many images.
     */
    @OnClick({R.id.view, R.id.iv_finish, R.id.iv_pic_21, R.id.iv_pic_22, R.id.iv_pic_31, R.id.iv_pic_32, R.id.iv_pic_33, R.id.iv_pic_41, R.id.iv_pic_42, R.id.iv_pic_43, R.id.iv_pic_44, R.id.iv_pic_51, R.id.iv_pic_52, R.id.iv_pic_53, R.id.iv_pic_54, R.id.iv_pic_55, R.id.iv_pic_61, R.id.iv_pic_62, R.id.iv_pic_63, R.id.iv_pic_64, R.id.iv_pic_65, R.id.iv_pic_6, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The view over the scrolling rows opens the preview at the first image.
            case R.id.view:
                startThumbUrl(0, mDynamicHomeVo.getImageSet());
                break;
            // iv_finish closes this screen and returns to the previous one.
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_pic_21:
            case R.id.iv_pic_31:
            case R.id.iv_pic_41:
            case R.id.iv_pic_51:
            case R.id.iv_pic_61:
                startThumbUrl(0, mDynamicHomeVo.getImageSet());
                break;
            case R.id.iv_pic_22:
            case R.id.iv_pic_32:
            case R.id.iv_pic_42:
            case R.id.iv_pic_52:
            case R.id.iv_pic_62:
                startThumbUrl(1, mDynamicHomeVo.getImageSet());
                break;
            case R.id.iv_pic_33:
            case R.id.iv_pic_43:
            case R.id.iv_pic_53:
            case R.id.iv_pic_63:
                startThumbUrl(2, mDynamicHomeVo.getImageSet());
                break;
            case R.id.iv_pic_44:
            case R.id.iv_pic_54:
            case R.id.iv_pic_64:
                startThumbUrl(3, mDynamicHomeVo.getImageSet());
                break;
            case R.id.iv_pic_55:
            case R.id.iv_pic_65:

                startThumbUrl(4, mDynamicHomeVo.getImageSet());
                break;
            case R.id.iv_pic_6:
                startThumbUrl(5, mDynamicHomeVo.getImageSet());
                break;
        }
    }

}

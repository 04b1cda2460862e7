/*
 * initView reads the "guid" extra and gives every page fragment the same "work_id" bundle.
 * initData then sends two requests. The detail answer arrives in showWorkDetail, which stores
 * mWorksDetailVo, derives mWorkState and fills the header and the pages. The version list arrives
 * in showVersionPriceInfo, which sets the lowest price. The follow and reminder toggles send their
 * requests, change mWorksDetailVo locally and redraw from it. Picking a version asks for a
 * product, which showProdDetail opens.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.WorkDetailBuyVerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.VersionSaleVo;
import com.czt.android.gkdlm.bean.WorksDetailVo;
import com.czt.android.gkdlm.entity.Event;
import com.czt.android.gkdlm.entity.EventType;
import com.czt.android.gkdlm.fragment.WorkDetailDiscussFragment;
import com.czt.android.gkdlm.fragment.WorkDetailPicListfragment;
import com.czt.android.gkdlm.fragment.WorkDetailXiangGuanFragment;
import com.czt.android.gkdlm.presenter.WorkDetailNewPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.WorkDetailNewMvpView;
import com.tmall.ultraviewpager.UltraViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 作品详情：头部（标题、价格、热度、关注、购买数），详情/官图/讨论/相关四个页面，底部收藏、客服、转单和购买。
 * Started with the "guid" extra (work id); the stage (1 待开定 … 6 现货) comes from the loaded work.
 */
public class WorkDetailNewActivity extends BaseMvpActivity<WorkDetailNewMvpView, WorkDetailNewPresenter> implements WorkDetailNewMvpView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_top_pic)
    ImageView ivTopPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.iv_fire_fill1)
    ImageView ivFireFill1;
    @BindView(R.id.iv_fire_fill2)
    ImageView ivFireFill2;
    @BindView(R.id.iv_fire_fill3)
    ImageView ivFireFill3;
    @BindView(R.id.iv_fire_fill4)
    ImageView ivFireFill4;
    @BindView(R.id.iv_fire_fill5)
    ImageView ivFireFill5;
    @BindView(R.id.iv_fire_half)
    ImageView ivFireHalf;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.iv_tixing)
    ImageView ivTixing;
    @BindView(R.id.tv_tixing)
    TextView tvTixing;
    @BindView(R.id.ll_tixing)
    LinearLayout llTixing;
    @BindView(R.id.ll_header_bg)
    LinearLayout llHeaderBg;
    @BindView(R.id.tv_guantu)
    TextView tvGuantu;
    @BindView(R.id.view_guantu)
    View viewGuantu;
    @BindView(R.id.ll_guantu)
    LinearLayout llGuantu;
    @BindView(R.id.tv_xiangqing)
    TextView tvXiangqing;
    @BindView(R.id.view_xiangqing)
    View viewXiangqing;
    @BindView(R.id.ll_xiangqing)
    LinearLayout llXiangqing;
    @BindView(R.id.tv_xiangguan)
    TextView tvXiangguan;
    @BindView(R.id.view_xiangguan)
    View viewXiangguan;
    @BindView(R.id.ll_xiangguan)
    LinearLayout llXiangguan;
    @BindView(R.id.tv_taolun)
    TextView tvTaolun;
    @BindView(R.id.view_taolun)
    View viewTaolun;
    @BindView(R.id.ll_taolun)
    LinearLayout llTaolun;
    @BindView(R.id.tv_tl_num)
    TextView tvTlNum;
    @BindView(R.id.viewpager)
    UltraViewPager viewpager;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_followNum)
    TextView tvFollowNum;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;

    /**
     * Work id from the "guid" extra, 0 if absent. It is shared by the fragments, the requests and
     * the outgoing intents.
     */
    private int mWorkId;
    /**
     * Index of the product state in showWorkDetail's list: 1 to 6 for known states, 0 for an empty
     * string and -1 for an unknown or null state. Both 0 and -1 show no state name and no
     * reminder.
     */
    private int mWorkState;
    /**
     * Null until the first non-null detail arrives. Share, reminder and follow check it, and
     * showFollow and showReminder are only called once it is set.
     */
    private WorksDetailVo mWorksDetailVo;
    /**
     * Lowest original price across versions, used as the share price. It is 0 until versions with
     * a price arrive, and 0 when none of them has a price.
     */
    private double mMinPrice;

    private WorkDetailPicListfragment mXiangqingFragment;
    private WorkDetailPicListfragment mGuantuFragment;
    private WorkDetailDiscussFragment mDiscussFragment;
    private WorkDetailXiangGuanFragment mXiangGuanFragment;
    private CommonPagerAdapter mPagerAdapter;
    /**
     * Version list for purchase, filled by showVersionPriceInfo.
     */
    private RecyclerView mRvVersion;
    private WorkDetailBuyVerAdapter mVersionAdapter;

    @Override
    public WorkDetailNewPresenter initPresenter() {
        return new WorkDetailNewPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_work_detail_new);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Read first, because the fragment bundle below needs it before initData sends the
        // requests.
        mWorkId = getIntent().getIntExtra("guid", 0);

        // One Bundle instance is shared as the arguments of all four fragments, so each one
        // receives the same work_id.
        Bundle bundle = new Bundle();
        bundle.putInt("work_id", mWorkId);
        mXiangqingFragment = new WorkDetailPicListfragment();
        mGuantuFragment = new WorkDetailPicListfragment();
        mDiscussFragment = new WorkDetailDiscussFragment();
        mXiangGuanFragment = new WorkDetailXiangGuanFragment();
        mXiangqingFragment.setArguments(bundle);
        mGuantuFragment.setArguments(bundle);
        mDiscussFragment.setArguments(bundle);
        mXiangGuanFragment.setArguments(bundle);
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        // This order fixes the page indices used by setTab and the tab clicks: 0
        // mXiangqingFragment, 1 mGuantuFragment, 2 mDiscussFragment, 3 mXiangGuanFragment.
        mPagerAdapter.setFragments(mXiangqingFragment, mGuantuFragment, mDiscussFragment, mXiangGuanFragment);
        viewpager.setAdapter(mPagerAdapter);
        // 四个页面都保留，数据到达时都能直接填充
        viewpager.setOffscreenPageLimit(4);
        // Page 0 is current at the start, so its tab is marked before any page change is reported.
        setTab(0);
        mRvVersion = findViewById(R.id.rv_version);
        mVersionAdapter = new WorkDetailBuyVerAdapter(null);
        mRvVersion.setLayoutManager(new LinearLayoutManager(this));
        mRvVersion.setAdapter(mVersionAdapter);
    }

    private void initData() {
        // showWorkDetail hides the indicator; the version request has no loading indicator of its
        // own.
        showLoading();
        mPresenter.getWorkDetail(mWorkId);
        mPresenter.versionSaleDetail(mWorkId);
    }

    private void initListener() {
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step with swipes as well as with tab taps.
                setTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 选中一个版本，打开该版本在售的商品
        mVersionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen index is stored and the list redrawn before a product is requested
                // for that version id. showProdDetail hides the loading indicator and opens the
                // result.
                mVersionAdapter.setmSecIndex(position);
                mVersionAdapter.notifyDataSetChanged();
                showLoading();
                mPresenter.chooseAProdByWorksVersion(mVersionAdapter.getData().get(position).getId());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_tixing, R.id.ll_xiangqing, R.id.ll_guantu, R.id.ll_taolun,
            R.id.ll_xiangguan, R.id.iv_follow, R.id.tv_go, R.id.tv_transfer, R.id.iv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (mWorksDetailVo == null) return;
                Intent share = new Intent(m.mContext, ShareActivity.class);
                // Shares the work page path with the main image and mMinPrice, which is 0 until
                // versions with a price arrive.
                share.putExtra("path", "pages/workDetail/workDetail?guid=" + mWorkId);
                share.putExtra("title", mWorksDetailVo.getTitle());
                share.putExtra("url", mWorksDetailVo.getMasterGraph());
                share.putExtra("price", mMinPrice);
                share.putExtra("guid", mWorkId);
                startActivity(share);
                break;
            case R.id.ll_tixing:
                if (!m.checkLogin(true) || mWorksDetailVo == null) return;
                // 请求发出后本地立即切换提醒状态
                if (mWorksDetailVo.isOpenReminder()) {
                    mPresenter.removeReminderByWorksId(mWorkId);
                    mWorksDetailVo.setOpenReminder(false);
                } else {
                    mPresenter.remindMeByWorksId(mWorkId);
                    mWorksDetailVo.setOpenReminder(true);
                }
                // Redraws the icon and text from the new local flag.
                showReminder();
                break;
            case R.id.ll_xiangqing:
                // Tab taps only move the pager; onPageSelected then updates the tab styles.
                viewpager.setCurrentItem(0);
                break;
            case R.id.ll_guantu:
                viewpager.setCurrentItem(1);
                break;
            case R.id.ll_taolun:
                viewpager.setCurrentItem(2);
                break;
            case R.id.ll_xiangguan:
                viewpager.setCurrentItem(3);
                break;
            case R.id.iv_follow:
                if (!m.checkLogin(true) || mWorksDetailVo == null) return;
                // 收藏结果不回传，本地切换状态和数量
                if (mWorksDetailVo.isFavorited()) {
                    mPresenter.deleteFavorite(mWorkId);
                    mWorksDetailVo.setFavorited(false);
                    // The count changes by one locally. For example, 12 becomes 13 on follow and
                    // goes back to 12 on unfollow.
                    mWorksDetailVo.setCollectNum(mWorksDetailVo.getCollectNum() - 1);
                } else {
                    mPresenter.addFavorite(mWorkId);
                    mWorksDetailVo.setFavorited(true);
                    mWorksDetailVo.setCollectNum(mWorksDetailVo.getCollectNum() + 1);
                }
                showFollow();
                break;
            case R.id.tv_go:
                if (m.checkLogin(true)) {
                    Intent i = new Intent(m.mContext, SellingShopNewActivity.class);
                    i.putExtra("work_id", mWorkId);
                    // A missing detail sends an empty title.
                    i.putExtra("work_title", mWorksDetailVo == null ? "" : mWorksDetailVo.getTitle());
                    startActivity(i);
                }
                break;
            case R.id.tv_transfer:
                // There is no login check here; the transfer page checks login itself before
                // buying or selling.
                Intent transfer = new Intent(m.mContext, TranferWorkActivity.class);
                transfer.putExtra("work_id", mWorkId);
                startActivity(transfer);
                break;
            case R.id.iv_kefu:
                if (!m.checkLogin(true))
                    return;
                // The customer-service account arrives in showCoustomerId, which hides the loading
                // indicator.
                showLoading();
                mPresenter.getParamValueByName();
                break;
        }
    }

    /**
     * 选中的标签文字变黑并显示下划线
     */
    private void setTab(int pos) {
        TextView[] tvs = {tvXiangqing, tvGuantu, tvTaolun, tvXiangguan};
        View[] views = {viewXiangqing, viewGuantu, viewTaolun, viewXiangguan};
        // Both arrays follow page order, so pos 2 marks tvTaolun. The other tabs get gray text and
        // an INVISIBLE underline, which still keeps its layout space.
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setTextColor(Color.parseColor(i == pos ? "#333333" : "#999999"));
            views[i].setVisibility(i == pos ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Maps states 1 to 6 to their stage labels. Any other value, including the 0 and -1 that
     * showWorkDetail can produce, gives an empty string.
     */
    private String stateName(int state) {
        switch (state) {
            case 1:
                return "待开定";
            case 2:
                return "预定中";
            case 3:
                return "已截单";
            case 4:
                return "补款中";
            case 5:
                return "补款完成";
            case 6:
                return "现货";
        }
        return "";
    }

    /**
     * Stores the detail and redraws the header and pages. A null detail only shows a toast and
     * keeps any earlier data.
     */
    @Override
    public void showWorkDetail(WorksDetailVo worksDetailVo) {
        hideLoading();
        if (worksDetailVo == null) {
            m.showToast("获取作品信息失败，请稍后再试");
            return;
        }
        mWorksDetailVo = worksDetailVo;
        // The list index is the stage number. The empty string fills slot 0, so
        // "PENDING_RESERVATION" maps to 1 and "EXIT_GOODS" to 6. An unlisted or null state gives
        // -1.
        mWorkState = Arrays.asList("", "PENDING_RESERVATION", "RESERVE", "INTERCEPTION", "SUPPLEMENT",
                "COMPLETE_SUPPLEMENT", "EXIT_GOODS").indexOf(worksDetailVo.getProdState());
        tvTip2.setText(stateName(mWorkState));
        tvTitle.setText(worksDetailVo.getTitle());
        Glide.with(m.mContext).load(worksDetailVo.getMasterGraph()).apply(MyApplication.getInstance().options).into(ivTopPic);
        // The same main image is loaded twice: with the shared options for the top picture, and
        // without them for the header background.
        Glide.with(m.mContext).load(worksDetailVo.getMasterGraph()).into(ivHeaderBg);
        tvBuyNum.setText(worksDetailVo.getSalesNum() + "人已购买");
        tvTlNum.setText("" + worksDetailVo.getDiscussNum());
        // A null shipping time leaves the tip empty instead of printing "null".
        tvTip1.setText(worksDetailVo.getShippingTime() == null ? "" : "出货时间：" + worksDetailVo.getShippingTime());
        showHot(worksDetailVo.getHot());
        showFollow();
        showReminder();
        showPages();
    }

    /**
     * The pages fill their adapters in initView, so wait until all of them have a view.
     */
    private void showPages() {
        // Stops retrying once the activity is finishing.
        if (isFinishing()) return;
        // mDiscussFragment is not checked, because it receives no data here. While any checked
        // fragment lacks a view, the call is posted to the pager's message queue and tried again.
        if (mXiangqingFragment.getView() == null || mGuantuFragment.getView() == null || mXiangGuanFragment.getView() == null) {
            viewpager.post(new Runnable() {
                @Override
                public void run() {
                    showPages();
                }
            });
            return;
        }
        // mXiangqingFragment gets the presentation images, mGuantuFragment gets the attachments,
        // and mXiangGuanFragment gets the whole detail.
        mXiangqingFragment.setImageList(mWorksDetailVo.getPresentation());
        mGuantuFragment.setImageList(mWorksDetailVo.getAttachments());
        mXiangGuanFragment.setData(mWorksDetailVo);
    }

    /**
     * 热度 0~5：整数部分点亮整火，余数不小于 0.5 时显示半火
     */
    private void showHot(double hot) {
        ImageView[] fires = {ivFireFill1, ivFireFill2, ivFireFill3, ivFireFill4, ivFireFill5};
        // For example, hot 3.7 gives full 3, so three fires show, and the half fire shows since
        // 0.7 ≥ 0.5. Hot 5.0 shows all five fires and no half, because the check full < 5 fails.
        int full = (int) hot;
        for (int i = 0; i < fires.length; i++) {
            fires[i].setVisibility(i < full ? View.VISIBLE : View.GONE);
        }
        ivFireHalf.setVisibility(full < 5 && hot - full >= 0.5 ? View.VISIBLE : View.GONE);
        tvHot.setText(FormatUtil.getDecimalFormat(1).format(hot));
    }

    /**
     * Draws the icon and the count from the current flags of mWorksDetailVo.
     */
    private void showFollow() {
        ivFollow.setImageResource(mWorksDetailVo.isFavorited() ? R.mipmap.product_detail_collect : R.mipmap.product_detail_uncollect);
        tvFollowNum.setText("" + mWorksDetailVo.getCollectNum());
    }

    /**
     * 待开定时提醒开定，预定中到补款中提醒补款，之后没有可提醒的
     */
    private void showReminder() {
        // The row is visible only for states 1 to 4. For example, state 5, or an unknown -1, hides
        // the whole reminder row.
        llTixing.setVisibility(mWorkState >= 1 && mWorkState <= 4 ? View.VISIBLE : View.GONE);
        if (mWorksDetailVo.isOpenReminder()) {
            ivTixing.setImageResource(R.mipmap.ic_dynamic_info_yitixing);
            tvTixing.setText("已开提醒");
        } else {
            ivTixing.setImageResource(R.mipmap.ic_dynamic_info_weitixing);
            tvTixing.setText(mWorkState == 1 ? "开定提醒" : "补款提醒");
        }
    }

    /**
     * 价格显示各版本原价的最低价
     */
    @Override
    public void showVersionPriceInfo(List<VersionSaleVo> versionInfoList) {
        // The list goes to the adapter before the empty check, so an empty or null list also
        // clears the rows.
        mVersionAdapter.setNewData(versionInfoList);
        if (versionInfoList == null || versionInfoList.size() == 0) {
            tvPrice.setText("¥- -");
            return;
        }
        // -1 marks that no price has been found yet, and versions with a null original price are
        // skipped. For example, prices 99, null and 89 leave min at 89. If all prices are null,
        // min stays -1, the placeholder shows and mMinPrice becomes 0.
        double min = -1;
        for (VersionSaleVo vo : versionInfoList) {
            if (vo.getOriginalPrice() != null && (min < 0 || vo.getOriginalPrice() < min)) {
                min = vo.getOriginalPrice();
            }
        }
        mMinPrice = min < 0 ? 0 : min;
        tvPrice.setText(min < 0 ? "¥- -" : "¥" + FormatUtil.getDecimalFormat(2).format(min));
    }

    /**
     * A null product ends after the loading indicator is hidden. Otherwise the product's guid
     * opens ProdDetailActivity as "prodid".
     */
    @Override
    public void showProdDetail(ProdDetail prodDetail) {
        hideLoading();
        if (prodDetail == null) return;
        Intent intent = new Intent(m.mContext, ProdDetailActivity.class);
        intent.putExtra("prodid", prodDetail.getGuid());
        startActivity(intent);
    }

    /**
     * Same flow as in TranferWorkActivity: reuse or create the single conversation for the
     * parameter value, and post a createConversation event when one is created. Then open
     * ChatActivity with the conversation's title, target user name and app key.
     */
    @Override
    public void showCoustomerId(SystemParam systemParam) {
        hideLoading();
        if (systemParam == null || systemParam.getValue() == null) {
            m.showToast("联系客服失败，请稍后再试");
            return;
        }
        Conversation conversation = JMessageClient.getSingleConversation(systemParam.getValue(), "");
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(systemParam.getValue(), "YOUR_JMESSAGE_APP_KEY");
            EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(conversation).build());
        }
        Intent intent = new Intent();
        intent.putExtra("conv_title", conversation.getTitle());
        intent.putExtra("targetId", ((UserInfo) conversation.getTargetInfo()).getUserName());
        intent.putExtra("targetAppKey", conversation.getTargetAppKey());
        intent.putExtra("draft", "");
        intent.setClass(m.mContext, ChatActivity.class);
        startActivity(intent);
    }
}

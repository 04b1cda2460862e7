/*
 * Shows one studio's profile page. The studio id comes from the launching intent and goes to three
 * pager fragments and to the presenter, which is asked for the studio data and, when a login check
 * passes, for the follow state. The presenter answers through the HomeStudioMvpView callbacks:
 * they fill the header, restyle the follow button, and fetch the data again after a follow or
 * unfollow. The tab strip and the ViewPager each move the other. mIsFollow and mIsShowAll hold the
 * state that the click handler toggles.
 */
package com.czt.android.gkdlm.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AppWorkRoomVo;
import com.czt.android.gkdlm.fragment.HistoryWorksFragment;
import com.czt.android.gkdlm.fragment.NowSellWorkFragment;
import com.czt.android.gkdlm.fragment.StudioMovingFragment;
import com.czt.android.gkdlm.presenter.HomeStudioPresenter;
import com.czt.android.gkdlm.views.HomeStudioMvpView;
import com.czt.android.gkdlm.widget.GlideCircleWithBorder;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class HomeStudioActivity extends BaseMvpActivity<HomeStudioMvpView, HomeStudioPresenter> implements HomeStudioMvpView {

    @BindView(R.id.sliding_tablayout)
    SegmentTabLayout slidingTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_heard_pic)
    ImageView ivHeardPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_followNo)
    TextView tvFollowNo;
    @BindView(R.id.tv_briefIntroduction)
    TextView tvBriefIntroduction;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.iv_remark)
    ImageView ivRemark;

    /**
     * Tab titles in pager order. Their count and order must match the three fragments given to
     * setFragments, because a tab position and a page position are used as the same index.
     */
    private String[] mTitles = {"当前在售", "往期作品", "动态"};
    private CommonPagerAdapter mPagerAdapter;
    private NowSellWorkFragment mNowSellWorkFragment;
    private HistoryWorksFragment historyWorksFragment;
    private StudioMovingFragment studioMovingFragment;
    /**
     * Studio id from the intent extra "work_room_id", or 0 when that extra is absent; every
     * presenter call and all three fragments use this value.
     */
    private int workRoomId;
    /**
     * The last non-null studio data passed to showData.
     */
    private AppWorkRoomVo mAppWorkRoomVo;
    /**
     * Mirrors the follow state most recently reported or set; a follow-button click reads it to
     * choose between deleteFollow and addFollow.
     */
    private boolean mIsFollow = false;
    /**
     * True while the introduction is expanded; the remark arrow flips it.
     */
    private boolean mIsShowAll = false;
    private int mFollowNum;

    @Override
    public HomeStudioPresenter initPresenter() {
        return new HomeStudioPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_studio);
        // Binds the annotated view fields; initView and every later step touch those fields, so
        // this call has to come first.
        ButterKnife.bind(this);
        initView();
        initData();
        initLisener();
    }

    private void initView() {
        hideToolBar();
        showLoading();
        workRoomId = getIntent().getIntExtra("work_room_id", 0);
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        mNowSellWorkFragment = new NowSellWorkFragment();
        historyWorksFragment = new HistoryWorksFragment();
        studioMovingFragment = new StudioMovingFragment();
        // One Bundle serves as the arguments of all three fragments, so each fragment receives the
        // same work_room_id.
        Bundle bundle = new Bundle();
        bundle.putInt("work_room_id", workRoomId);
        mNowSellWorkFragment.setArguments(bundle);
        historyWorksFragment.setArguments(bundle);
        studioMovingFragment.setArguments(bundle);
        mPagerAdapter.setFragments(mNowSellWorkFragment, historyWorksFragment, studioMovingFragment);
        viewpager.setAdapter(mPagerAdapter);
        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs does
        // not tear down and rebuild a page.
        viewpager.setOffscreenPageLimit(3);
        slidingTablayout.setTabData(mTitles);
        // Tab clicks move the pager, and page changes below move the tab, so the highlighted tab
        // follows the visible page whichever way the user navigates.
        slidingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                slidingTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewpager.setCurrentItem(0);
    }

    @OnClick({R.id.iv_back, R.id.btn_follow, R.id.iv_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Toggles the introduction between a 3-line preview and a 10000-line cap, which in
            // practice means unlimited, and swaps the arrow icon to match.
            case R.id.iv_remark: {
                if (mIsShowAll) {
                    ivRemark.setImageResource(R.mipmap.ic_now_sell_down);
                    tvBriefIntroduction.setMaxLines(3);
                    mIsShowAll = false;
                } else {
                    ivRemark.setImageResource(R.mipmap.ic_now_sell_up);
                    tvBriefIntroduction.setMaxLines(10000);
                    mIsShowAll = true;
                }
            }
            break;
            case R.id.btn_follow:
                // Does nothing more when the login check fails. Otherwise the current mIsFollow
                // decides between unfollow and follow, and the outcome arrives in
                // showDeleteFollowData or showAddFollowData.
                if (!baseData.checkLogin(true)) {
                    break;
                }
                if (mIsFollow) {
                    mPresenter.deleteFollow(workRoomId);
                } else {
                    mPresenter.addFollow(workRoomId);
                }
                break;
        }
    }

    private void initLisener() {
    }

    /**
     * Studio data is always requested, but the follow state only when checkLogin(false) passes; if
     * the check fails, mIsFollow stays at its initial false.
     */
    private void initData() {
        mPresenter.appGetWorksByRoom(workRoomId);
        if (baseData.checkLogin(false)) {
            mPresenter.checkFollow(workRoomId);
        }
    }


    @Override
    public void showData(AppWorkRoomVo appWorkRoomVo) {
        // A null result is ignored and leaves the header unchanged. Otherwise the avatar loads
        // from the studio's symbol, center-cropped and transformed by GlideCircleWithBorder with 2
        // and opaque white, and the launcher icon shows while it loads or if it fails.
        if (appWorkRoomVo != null) {
            mAppWorkRoomVo = appWorkRoomVo;
            Glide.with(this).load(appWorkRoomVo.getWorkRoom().getSymbol()).apply(new RequestOptions()
                    .error(getResources().getDrawable(R.mipmap.ic_launcher))
                    .placeholder(R.mipmap.ic_launcher)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleWithBorder(this, 2, Color.parseColor("#ffffffff")))).into(ivHeardPic);
            tvName.setText(appWorkRoomVo.getWorkRoom().getName());
            // The follower count is shown as the number followed by a fixed label.
            tvFollowNo.setText(appWorkRoomVo.getWorkRoom().getFollowNo() + " 粉丝");
            tvBriefIntroduction.setText(appWorkRoomVo.getWorkRoom().getBriefIntroduction());
            // Show the expand arrow only when the introduction text is cut off
            tvBriefIntroduction.post(new Runnable() {
                @Override
                public void run() {
                    // Posting defers this check until the TextView has been laid out with the new
                    // text, since getLayout may still return null before then. Only the last
                    // laid-out line is inspected; for example, with maxLines 3 and a longer text,
                    // line index 2 reports a nonzero ellipsis count.
                    Layout l = tvBriefIntroduction.getLayout();
                    if (l != null) {
                        int lines = l.getLineCount();
                        if (lines > 0) {
                            if (l.getEllipsisCount(lines - 1) > 0)
                                ivRemark.setVisibility(View.VISIBLE);
                            else
                                ivRemark.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }
    }

    /**
     * Applies the gray followed style or the default follow style, then records the state so that
     * the next button click sends the opposite request.
     */
    @Override
    public void showCheckFollowData(Boolean isFollow) {
        if (isFollow) {
            btnFollow.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
            btnFollow.setText("已关注");
            btnFollow.setTextColor(Color.parseColor("#999999"));
        } else {
            btnFollow.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
            btnFollow.setTextColor(Color.parseColor("#FFFFFF"));
            btnFollow.setText("关注");
        }
        mIsFollow = isFollow;
    }

    @Override
    public void showAddFollowData(Boolean data) {
        // Fetches the studio data again so the header's follower count includes the new follow,
        // and switches the button to the followed style directly rather than calling checkFollow.
        mPresenter.appGetWorksByRoom(workRoomId);
        mIsFollow = true;
        btnFollow.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
        btnFollow.setText("已关注");
        btnFollow.setTextColor(Color.parseColor("#999999"));
        baseData.showToast("关注成功");
    }

    @Override
    public void showDeleteFollowData(Boolean data) {
        // Mirrors showAddFollowData: refetches the data for the updated count and restores the
        // unfollowed button style.
        mPresenter.appGetWorksByRoom(workRoomId);
        mIsFollow = false;
        btnFollow.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
        btnFollow.setText("关注");
        btnFollow.setTextColor(Color.parseColor("#FFFFFF"));
        baseData.showToast("取消关注成功");
    }
}

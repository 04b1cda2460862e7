/*
 * Coupon screen with three pages, each a coupon-list fragment told apart by a "coupon_status" of
 * 1, 2 or 3, under a sliding tab strip that bolds the title of the selected page. Tapping the
 * exchange text opens ExchangeCouponDialog. setTabTitle rewrites a tab's count in its title.
 * showPopwindow builds a centred popup on first use, reuses it after that, and pairs
 * setBackgroundAlpha(0.5f) on show with 1.0f on dismiss. showExchangeSuccess hides loading, shows
 * a toast, dismisses mDuihuanPopupWindow and calls notifyData on the first-page fragment.
 */
package com.czt.android.gkdlm.activity;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.dialog.ExchangeCouponDialog;
import com.czt.android.gkdlm.fragment.MyCardListFragment;
import com.czt.android.gkdlm.presenter.MyCardPresenter;
import com.czt.android.gkdlm.views.MyCardMvpView;
import com.flyco.tablayout.SlidingTabLayout;

public class MyCardActivity extends BaseMvpActivity<MyCardMvpView,MyCardPresenter> implements MyCardMvpView{
    @BindView(R.id.tl)
    SlidingTabLayout tl;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_duihuan)
    TextView tvDuihuan;
    private MyCardListFragment myCardListFragment;
    private MyCardListFragment myCardUsedFragment;
    private MyCardListFragment myCardExpiredFragment;
    private PopupWindow mDuihuanPopupWindow;
    private CommonPagerAdapter mCommonPagerAdapter;
    private ExchangeCouponDialog exchangeCouponDialog;
    private PopupWindow popupWindow;

    /**
     * Besides returning the first-page fragment, each call shows the popup through showPopwindow.
     */
    public MyCardListFragment getMyCardListFragment() {
        showPopwindow();
        return myCardListFragment;
    }

    public void setMyCardListFragment(MyCardListFragment myCardListFragment) {
        this.myCardListFragment = myCardListFragment;
    }

    @Override
    public MyCardPresenter initPresenter() {
        return new MyCardPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView(){
        exchangeCouponDialog = new ExchangeCouponDialog();
        myCardListFragment = new MyCardListFragment();
        myCardUsedFragment = new MyCardListFragment();
        myCardExpiredFragment = new MyCardListFragment();
        Bundle bundle1 = new Bundle();
        // Status 1, 2 and 3 go to the fragments at pages 0, 1 and 2. setTabTitle depends on this
        // same mapping from status to tab index.
        bundle1.putInt("coupon_status",1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("coupon_status",2);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("coupon_status",3);
        myCardListFragment.setArguments(bundle1);
        myCardUsedFragment.setArguments(bundle2);
        myCardExpiredFragment.setArguments(bundle3);
        mCommonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        // Titles are given in the same order as the fragments. setTabTitle later replaces the
        // count inside each title by tab index.
        mCommonPagerAdapter.setTitles("未使用 (4)","已使用 (4)","已失效 (4)");
        mCommonPagerAdapter.setFragments(myCardListFragment,myCardUsedFragment,myCardExpiredFragment);
        viewpager.setAdapter(mCommonPagerAdapter);
        // Three pages need at most two neighbours kept, so a limit of 3 keeps every page alive.
        viewpager.setOffscreenPageLimit(3);
        // setViewPager comes after setAdapter because the strip builds its tabs from the adapter's
        // count and titles.
        tl.setViewPager(viewpager);
        tl.setCurrentTab(0);
        // The first tab is bolded here, since the bolding in onPageSelected runs only on page
        // changes.
        tl.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initData(){

    }
    private void initLisenter(){
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // First resets every title to normal, then bolds the selected one. For example, a
                // move from page 0 to page 2 un-bolds tab 0 and bolds tab 2.
                int count = mCommonPagerAdapter.getCount();
                for(int i=0;i<count;i++){
                    tl.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                tl.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    public void showPopwindow(){
        // The popup and its dismiss listener are created only once; later calls reuse the same
        // window.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(baseData.mContext).inflate(R.layout.popwindow_my_card_duihuan_suc, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //2 设置popupwindow背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //3 设置popupwindow的焦点
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.5f alpha set when the popup was shown.
                    setBackgroundAlpha(1.0f);
                }
            });

        }
        // Shown centred on the decor view, so it appears in the middle of the whole window.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * Maps couponStatus 1, 2 and 3 to tabs 0, 1 and 2. Any other status changes nothing. For
     * example, (2, 7) sets tab 1 to its label followed by "(7)".
     */
    public void setTabTitle(int couponStatus,int couponAmount){
        switch (couponStatus) {
            case 1:
                tl.getTitleView(0).setText("未使用 (" + couponAmount + ")");
                break;
            case 2:
                tl.getTitleView(1).setText("已使用 (" + couponAmount + ")");
                break;
            case 3:
                tl.getTitleView(2).setText("已失效 (" + couponAmount + ")");
                break;
        }
    }
    @Override
    public void showExchangeSuccess(Coupon data) {
        hideLoading();
        baseData.showToast("兑换成功");
        mDuihuanPopupWindow.dismiss();
        myCardListFragment.notifyData();
    }

    /**
     * Bound to both the pager and the exchange text, but only the tv_duihuan case acts, so clicks
     * on the pager do nothing here.
     */
    @OnClick({R.id.viewpager, R.id.tv_duihuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_duihuan:
                exchangeCouponDialog.show(getSupportFragmentManager(),"");
                break;
        }
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "优惠券";
    }
}

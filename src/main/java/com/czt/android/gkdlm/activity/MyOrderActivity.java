/*
 * Shows the user's orders in five tabs, each an OrderListFragment told which orders to list
 * through its "status" argument. initData builds the fragments, puts them in the pager under
 * matching titles and links the tab bar; initListener then keeps the selected tab's title bold.
 * setTop puts a count badge on the tab that matches a status.
 */
package com.czt.android.gkdlm.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.fragment.OrderListFragment;
import com.czt.android.gkdlm.presenter.MyOrderPresenter;
import com.czt.android.gkdlm.views.MyOrderView;
import com.czt.android.gkdlm.widget.ScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;

import java.util.Timer;
import java.util.TimerTask;

public class MyOrderActivity extends BaseMvpActivity<MyOrderView, MyOrderPresenter>
        implements MyOrderView {
    @BindView(R.id.my_order_tablayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.my_order_viewpager)
    ScrollViewPager mCustomViewPager;
    private OrderListFragment fragment1;
    private OrderListFragment fragment2;
    private OrderListFragment fragment3;
    private OrderListFragment fragment4;
    private OrderListFragment fragment5;
    private CommonPagerAdapter mPagerAdapter;
    private MsgView msgView0;
    private MsgView msgView1;
    private MsgView msgView2;
    private MsgView msgView3;
    private MsgView msgView4;

    @Override
    public MyOrderPresenter initPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initView();
        initData();
        initListener();
    }


    public void initView() {

    }

    public void initData() {

        // Each fragment gets its own Bundle with one "status" value, which is all that tells the
        // five lists apart.
        fragment1 = new OrderListFragment();
        fragment2 = new OrderListFragment();
        fragment3 = new OrderListFragment();
        fragment4 = new OrderListFragment();
        fragment5 = new OrderListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "ALL"); //全部
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "PENGDING_PAY_TO_DEPOSIT_SPOT_TAIL"); //待付款
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "PENDING_RECEIPT"); //待收货
        Bundle bundle4 = new Bundle();
        bundle4.putString("status", "PENDING_COMMENT"); //待评价
        Bundle bundle5 = new Bundle();
        bundle5.putString("status", "PENGDING_PAY_TO_NOTICE"); //待补款

        fragment1.setArguments(bundle1);
        fragment2.setArguments(bundle2);
        fragment3.setArguments(bundle3);
        fragment4.setArguments(bundle4);
        fragment5.setArguments(bundle5);

        mCustomViewPager.setScanScroll(false);
        // With five pages, a limit of 4 on each side keeps every fragment alive, so switching tabs
        // does not rebuild a list.
        mCustomViewPager.setOffscreenPageLimit(4);
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        // Titles and fragments pair by index, so fragment5 (PENGDING_PAY_TO_NOTICE) sits at tab 2;
        // setTop's tab numbers depend on this order.
        mPagerAdapter.setTitles("全部", "待付款", "待开补款", "待收货", "待评价");
        mPagerAdapter.setFragments(fragment1, fragment2, fragment5, fragment3, fragment4);
        mCustomViewPager.setAdapter(mPagerAdapter);

        mSlidingTabLayout.setViewPager(mCustomViewPager);

        msgView0 = mSlidingTabLayout.getMsgView(0);
        msgView1 = mSlidingTabLayout.getMsgView(1);
        msgView2 = mSlidingTabLayout.getMsgView(2);
        msgView3 = mSlidingTabLayout.getMsgView(3);
        msgView4 = mSlidingTabLayout.getMsgView(4);

        mSlidingTabLayout.setMsgMargin(0, 0, 110);
        mSlidingTabLayout.setMsgMargin(1, 0, 110);
        mSlidingTabLayout.setMsgMargin(2, 0, 110);
        mSlidingTabLayout.setMsgMargin(3, 0, 110);
        mSlidingTabLayout.setMsgMargin(4, 0, 110);
        mSlidingTabLayout.setCurrentTab(0);

        // Tab 0 is bolded here because onPageSelected only fires when the page changes, not for
        // the first tab shown.
        mSlidingTabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }



    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };


    /**
     * 根据订单状态在对应选项卡上显示数量
     * @param status
     * @param num
     */
    public void setTop(String status,int num) {

        // Maps a status to its tab's badge, e.g. setTop("PENDING_RECEIPT", 3) shows 3 on tab 3;
        // PENDING_COMMENT and unknown statuses show nothing.
        if("PENGDING_PAY_TO_DEPOSIT_SPOT_TAIL".equals(status)) {//待付款


            mSlidingTabLayout.showMsg(1, num);


        }else if("PENDING_RECEIPT".equals(status)) {//待收货
            mSlidingTabLayout.showMsg(3, num);

        }else if("PENDING_COMMENT".equals(status)) {
        }else if("PENGDING_PAY_TO_NOTICE".equals(status)) { //待补款
            mSlidingTabLayout.showMsg(2, num);

        }

    }

    private Timer timer;
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        handler.sendMessage(msg);
                    }
                });
            }
            //delay 为delay millisecond后执行run方法
            //period 为每隔period millisecond后执行一次run方法
        }, 0, 1000);
    }

    public void initListener() {
        mCustomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every title is reset to normal first so only the newly selected tab stays bold.
                int count = mPagerAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    mSlidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                mSlidingTabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected CharSequence getCustomeTitle() {
        return "我的订单";
    }
}

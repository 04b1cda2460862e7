/*
 * Shows the user's reservations in four tabs. Each tab is a ReserveListFragment, and its "status"
 * argument (ALL, KEEPING, KEEP_SUCC or KEEP_FAIL) tells it which subset to list. onCreate sets the
 * layout first so the bound views exist, then initData builds the fragments, joins them to the
 * pager through CommonPagerAdapter and links the tab strip to that pager. setTop updates a count
 * badge, and only the KEEPING type changes anything on screen.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.fragment.ReserveListFragment;
import com.czt.android.gkdlm.presenter.MyReservePresenter;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.MyReserveView;
import com.czt.android.gkdlm.widget.ScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 我的预留
 */
public class MyReserveActivity extends BaseMvpActivity<MyReserveView,MyReservePresenter> implements MyReserveView{

    @BindView(R.id.my_order_tablayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.my_order_viewpager)
    ScrollViewPager mCustomViewPager;
    @BindView(R.id.top_num1)
    TextView top_num1;
    @BindView(R.id.top_num2)
    TextView top_num2;
    @BindView(R.id.top_num3)
    TextView top_num3;


    private CommonPagerAdapter mPagerAdapter;
    /**
     * One fragment per tab, in the same order as the titles set in initData.
     */
    private ReserveListFragment fragment1,fragment2,fragment3,fragment4;

    @Override
    public MyReservePresenter initPresenter() {
        return new MyReservePresenter();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "我的预留";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initData, which uses the bound pager and tab strip.
        setContentView(R.layout.activity_my_reserve);
        initView();
        initData();
        initListener();
    }

    public void initView() {

    }

    public void initData() {
        fragment1 = new ReserveListFragment();
        fragment2 = new ReserveListFragment();
        fragment3 = new ReserveListFragment();
        fragment4 = new ReserveListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "ALL");
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "KEEPING");
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "KEEP_SUCC");
        Bundle bundle4 = new Bundle();
        bundle4.putString("status", "KEEP_FAIL");
        fragment1.setArguments(bundle1);
        fragment2.setArguments(bundle2);
        fragment3.setArguments(bundle3);
        fragment4.setArguments(bundle4);
        mCustomViewPager.setScanScroll(false);
        // A limit of 4 covers every other page of the four, so no tab fragment is torn down and
        // rebuilt when switching tabs.
        mCustomViewPager.setOffscreenPageLimit(4);
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        // Titles and fragments are paired by position, so both lists must keep the same order.
        mPagerAdapter.setTitles("全部", "预留中", "预留成功", "预留失败");
        mPagerAdapter.setFragments(fragment1, fragment2, fragment3, fragment4);
        mCustomViewPager.setAdapter(mPagerAdapter);

        // Linked after setAdapter so the tab strip can read the page titles from the adapter.
        mSlidingTabLayout.setViewPager(mCustomViewPager);
    }

    public void initListener() {

    }

    /**
     * Sizes and fills the top_num1 badge for the KEEPING type: 15dp wide for one digit, 23dp for
     * two or more, and the text is capped at "99". For example, 7 gives a 15dp "7" and 250 gives a
     * 23dp "99". A num of zero or less skips all three width branches and only hides the badge.
     * The KEEP_SUCC and KEEP_FAIL branches change nothing.
     */
    public void setTop(String type,int num){
        if ("KEEPING".equals(type)){
            if (num>=10&&num<100){
                // The cast needs top_num1's parent to be a RelativeLayout; any other parent throws
                // ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_num1.getLayoutParams();
                layoutParams.width = HqDisplayUtils.dipToPixel(23);
                top_num1.setLayoutParams(layoutParams);
                top_num1.setText(num+"");
            }else if (num>0&&num<10){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_num1.getLayoutParams();
                layoutParams.width = HqDisplayUtils.dipToPixel(15);
                top_num1.setLayoutParams(layoutParams);
                top_num1.setText(num+"");
            }else  if (num>=100){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_num1.getLayoutParams();
                layoutParams.width = HqDisplayUtils.dipToPixel(23);
                top_num1.setLayoutParams(layoutParams);
                top_num1.setText("99");
            }

            if (num>0){
                top_num1.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE, so the hidden badge still takes up its space.
                top_num1.setVisibility(View.INVISIBLE);
            }

        }else if ("KEEP_SUCC".equals(type)){

        }else  if ("KEEP_FAIL".equals(type)){

        }
    }

}

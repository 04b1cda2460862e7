/*
 * Shows a tabbed list of works whose tabs depend on the user identity passed in the intent.
 * Queries typed in the search box go to whichever tab is visible. initView builds five
 * SecWorkFragment instances, each given its scope through a "seach_Type" argument, then hands a
 * subset of them, with matching titles, to a CommonPagerAdapter behind the pager and tab strip.
 * Fragments outside the identity's case are built but never placed in the adapter. The listener
 * set in initLisenter reads that adapter, so initView must run first.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.fragment.SecWorkFragment;
import com.czt.android.gkdlm.presenter.PersonalSecWorkPresenter;
import com.czt.android.gkdlm.views.PersonalSecWorkMvpView;
import com.flyco.tablayout.SlidingTabLayout;
import com.tmall.ultraviewpager.UltraViewPagerView;

public class PersonalSecWorkActivity extends BaseMvpActivity<PersonalSecWorkMvpView, PersonalSecWorkPresenter> implements PersonalSecWorkMvpView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    UltraViewPagerView viewpager;
    private CommonPagerAdapter mPagerAdapter;
    private SecWorkFragment secWorkFragmentAllWork;
    private SecWorkFragment secWorkFragmentMyWork;
    private SecWorkFragment secWorkFragmentMyShop;
    private SecWorkFragment secWorkFragmentMyBuy;
    private SecWorkFragment secWorkFragmentMyColle;
    /**
     * Read from the "user_identity" extra and defaults to 0 when the extra is absent.
     */
    private int mUserIdentity;

    @Override
    public PersonalSecWorkPresenter initPresenter() {
        return new PersonalSecWorkPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_sec_work);
        // Binding must follow setContentView and come before initView, which uses the bound pager
        // and tab layout.
        ButterKnife.bind(this);

        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        secWorkFragmentAllWork = new SecWorkFragment();
        secWorkFragmentMyWork = new SecWorkFragment();
        secWorkFragmentMyShop = new SecWorkFragment();
        secWorkFragmentMyBuy = new SecWorkFragment();
        secWorkFragmentMyColle = new SecWorkFragment();
        // Each fragment gets its own Bundle, holding a different scope value under the same key.
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        Bundle bundle4 = new Bundle();
        Bundle bundle5 = new Bundle();
        bundle1.putString("seach_Type","ALL");
        bundle2.putString("seach_Type","MY_WORKS");
        bundle3.putString("seach_Type","MY_SHOP");
        bundle4.putString("seach_Type","MY_BUYED");
        bundle5.putString("seach_Type","FAVORITE");
        secWorkFragmentAllWork.setArguments(bundle1);
        secWorkFragmentMyWork.setArguments(bundle2);
        secWorkFragmentMyShop.setArguments(bundle3);
        secWorkFragmentMyBuy.setArguments(bundle4);
        secWorkFragmentMyColle.setArguments(bundle5);
        mUserIdentity = getIntent().getIntExtra("user_identity", 0);


        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());

        //用户权限0买家 1卖家 2创作者
        switch (mUserIdentity) {
            case 0:
                //添加买家页面
                mPagerAdapter.setTitles("全部作品", "我的购买", "我的收藏");

                mPagerAdapter.setFragments(secWorkFragmentAllWork, secWorkFragmentMyBuy, secWorkFragmentMyColle);
                break;
            case 1:
                mPagerAdapter.setTitles("全部作品", "我的店铺");
                mPagerAdapter.setFragments(secWorkFragmentAllWork, secWorkFragmentMyShop);
                break;
            case 2:
                mPagerAdapter.setTitles("全部作品", "我的作品");
                mPagerAdapter.setFragments(secWorkFragmentAllWork, secWorkFragmentMyWork);
                break;
            // Any other identity value skips both setters, so no tabs are configured in this
            // method.
            default:
                break;
        }

        viewpager.setAdapter(mPagerAdapter);
        // The tab strip reads its tabs from the pager's adapter, so the adapter is set first.
        tabLayout.setViewPager(viewpager);
    }

    private void initLisenter() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The pager's current index picks the fragment: with identity 1 and the second
                    // tab showing, the query goes to the MY_SHOP fragment. The cast holds because
                    // only SecWorkFragment instances are placed in the adapter.
                    SecWorkFragment fragment =(SecWorkFragment) mPagerAdapter.getItem(viewpager.getCurrentItem());
                    // Leading and trailing spaces are trimmed, and an empty query is still passed
                    // on.
                    fragment.searchWork(etSearch.getText().toString().trim());
                    KeyboardUtils.hideSoftInput(PersonalSecWorkActivity.this);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    private void initData() {


    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "关联作品";
    }
}

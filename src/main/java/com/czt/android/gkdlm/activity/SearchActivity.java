/*
 * Search screen showing the user's saved search history, a hot-search tag list and a shop list;
 * any chosen term is sent to WorksListActivity under the "search_str" extra. In onCreate, after
 * the views are bound, the presenter is asked for hot terms and all shops. As the SearchView, this
 * screen receives that data in showHotList and showShopList. History is read from MySearchDao and
 * reloaded in onResume. Typed searches and tapped history entries are saved back through the DAO
 * before the results screen opens.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.HotSearchAdapter;
import com.czt.android.gkdlm.adapter.SearchAdapter;
import com.czt.android.gkdlm.adapter.SearchShopAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.HotSearch;
import com.czt.android.gkdlm.bean.MySearch;
import com.czt.android.gkdlm.bean.ShopSalesVo;
import com.czt.android.gkdlm.db.MySearchDao;
import com.czt.android.gkdlm.presenter.SearchPresenter;
import com.czt.android.gkdlm.views.SearchView;
import com.czt.android.gkdlm.widget.ClearAllEditText;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends BaseMvpActivity<SearchView, SearchPresenter> implements SearchView {
    /**
     * Bound by ButterKnife in onCreate; these fields stay null until then.
     */
    @BindView(R.id.my_recycle) RecyclerView my_recycle;
    @BindView(R.id.hot_recycle) RecyclerView hot_recycle;
    @BindView(R.id.et_search)
    ClearAllEditText et_search;
    @BindView(R.id.tv_search) TextView tv_search;
    @BindView(R.id.img_expand1) ImageView img_expand1;
    @BindView(R.id.img_expand2) ImageView img_expand2;
    @BindView(R.id.layout_history) LinearLayout layout_history;
    @BindView(R.id.recyclerview_shop) RecyclerView recyclerviewShop;
    @BindView(R.id.tv_lishisou) TextView tvLishisou;
    @BindView(R.id.tv_dajiasou) TextView tvDajiasou;
    @BindView(R.id.dailishang)
    TextView dailishang;
    /**
     * History adapter; its current data size is what the img_expand1 toggle reads to tell the
     * collapsed state from the expanded one.
     */
    private SearchAdapter searchAdapter;
    /**
     * Latest full hot-search list from the presenter; the adapter may hold only its first 8
     * entries.
     */
    private List<HotSearch> hotSearches;
    private HotSearchAdapter hotSearchAdapter;
    private SearchShopAdapter searchShopAdapter;

    @Override
    public SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView. The three init calls all use bound views, and
        // initListener also depends on the adapters that initView creates.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        // Row direction with wrapping lays the history tags out left to right, starting a new line
        // whenever a row fills.
        FlexboxLayoutManager flexboxLayoutManager= new FlexboxLayoutManager(baseData.mContext);
        //flex_direction 属性决定主轴的方向（即项目的排列方向）。
        //可以为水平方向，正方向；水平方向，反方向；垂直方向，正方向；垂直方向，反方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        new GridLayoutManager(baseData.mContext,4);
        my_recycle.setLayoutManager(flexboxLayoutManager);
        // History starts with the partial list from the DAO; onResume reloads it the same way.
        searchAdapter = new SearchAdapter(MySearchDao.getPart(MyApplication.getInstance()));
        my_recycle.setAdapter(searchAdapter);


        // Starts with no data; showShopList fills it later.
        searchShopAdapter = new SearchShopAdapter(null);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerviewShop.setLayoutManager(linearLayoutManager);
        recyclerviewShop.setAdapter(searchShopAdapter);

        tvLishisou.getPaint().setFakeBoldText(true);
        tvDajiasou.getPaint().setFakeBoldText(true);
        dailishang.getPaint().setFakeBoldText(true);

        // Opens the soft keyboard straight away so the user can start typing.
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the history always comes back collapsed and the arrow is reset
        // to the down icon, even if it was expanded before leaving.
        searchAdapter.setNewData(MySearchDao.getPart(MyApplication.getInstance()));
        List<MySearch> mySearches = MySearchDao.getAll(MyApplication.getInstance());
        img_expand1.setImageResource(R.mipmap.search_extend_down);
        // Both checks use the full stored list, not the part on screen. With 0 entries the whole
        // history block hides; the expand arrow shows only above 8, so 9 stored entries show it
        // and 8 hide it.
        if(mySearches.size()==0){
            layout_history.setVisibility(View.GONE);
        }else {
            layout_history.setVisibility(View.VISIBLE);
        }
        if (mySearches.size() <= 8){
            img_expand1.setVisibility(View.GONE);
        }else {
            img_expand1.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        searchShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the tapped shop's id and name; position indexes the adapter's current
                // data.
                Intent intent = new Intent(baseData.mContext, ShopMainActivity.class);
                intent.putExtra("shop_id_tag",searchShopAdapter.getData().get(position).getId());
                intent.putExtra("shop_name_tag",searchShopAdapter.getData().get(position).getName());
                startActivity(intent);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saves the tapped entry again through the DAO and echoes it into the box with the
                // cursor at the end. Unlike the keyboard and hot-search paths, this path leaves
                // the screen open.
                MySearch item = (MySearch) adapter.getData().get(position);
                MySearchDao.saveMySearchInfo(baseData.mContext, item);
                et_search.setText(item.getContent());
                et_search.setSelection(item.getContent().length());

                Intent intent = new Intent();
                intent.putExtra("search_str", item.getContent());
                intent.setClass(baseData.mContext, WorksListActivity.class);
                startActivity(intent);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action lets the editor's default behaviour run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                    String keyword = et_search.getText().toString().trim();
                    // Blank input is not saved, but the results screen still opens, for example "
                    // " trims to an empty search_str.
                    if (!TextUtils.isEmpty(keyword)) {
                        MySearch mySearch = new MySearch();
                        mySearch.setContent(keyword);
                        MySearchDao.saveMySearchInfo(baseData.mContext, mySearch);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("search_str", keyword);
                    intent.setClass(baseData.mContext, WorksListActivity.class);
                    startActivity(intent);
                    // Finishing here means pressing back from the results screen skips this search
                    // screen.
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        mPresenter.getHotList();
        mPresenter.getAllShop();
    }

    @OnClick({R.id.tv_search,R.id.img_expand1,R.id.img_expand2,R.id.tv_clean,R.id.tv_all_shop})
    public void onClickBt(View view) {
        switch (view.getId()) {
            // Tapping tv_search only closes the screen; searches are started from the keyboard
            // action instead.
            case R.id.tv_search:
                finish();
                break;
            case R.id.img_expand1:
                // A data size of exactly 8 is treated as collapsed, so the tap loads every stored
                // entry and flips the arrow up. Any other size reloads the partial list and sets
                // the arrow down.
                if (searchAdapter.getData().size()==8){
                    img_expand1.setImageResource(R.mipmap.search_extend_up);
                    searchAdapter.setNewData(MySearchDao.getAll(MyApplication.getInstance()));
                }else {
                    img_expand1.setImageResource(R.mipmap.search_extend_down);
                    searchAdapter.setNewData(MySearchDao.getPart(MyApplication.getInstance()));
                }
                break;
            case R.id.img_expand2:
                break;
            case R.id.tv_clean:
                // Clearing runs only after the user confirms in the dialog. It hides the history
                // block and arrow, empties storage through the DAO, and gives the adapter a fresh
                // empty list so no old entries stay on screen.
                showDeleteWindow("确定清空历史搜索记录吗？", "清空后将无法恢复哦", "清空", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_history.setVisibility(View.GONE);
                        img_expand1.setVisibility(View.GONE);
                        MySearchDao.cleanAll(MyApplication.getInstance());
                        searchAdapter.setNewData(new LinkedList<MySearch>());
                        deleteWindow.dismiss();
                    }
                });
                break;
            case R.id.tv_all_shop:
                startActivity(new Intent(baseData.mContext, AllShopListActivity.class));
                break;
        }
    }

    @Override
    public void showHotList(List<HotSearch> list) {
        hotSearches = list;
        // Shows at most the first 8 hot terms. For 12 terms, list8 gets indices 0 to 7 and
        // img_expand2 becomes visible; for 5 terms the whole list is used and the arrow hides.
        if (hotSearches.size() > 8){
            List<HotSearch> list8 = new LinkedList<>();
            for (int i=0;i<8;i++){
                list8.add(hotSearches.get(i));
            }
            hotSearchAdapter = new HotSearchAdapter(list8);
        }else {
            hotSearchAdapter = new HotSearchAdapter(hotSearches);
        }

        if (hotSearches.size() <= 8){
            img_expand2.setVisibility(View.GONE);
        }else {
            img_expand2.setVisibility(View.VISIBLE);
        }

        // A new adapter and layout manager are built on each call, so the item listener below must
        // be attached again every time.
        FlexboxLayoutManager flexboxLayoutManager= new FlexboxLayoutManager(baseData.mContext);
        //flex_direction 属性决定主轴的方向（即项目的排列方向）。
        //可以为水平方向，正方向；水平方向，反方向；垂直方向，正方向；垂直方向，反方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        new GridLayoutManager(baseData.mContext,4);
        hot_recycle.setLayoutManager(flexboxLayoutManager);
        hot_recycle.setAdapter(hotSearchAdapter);

        hotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hot terms are not saved to history; the title is sent as search_str and this
                // screen finishes.
                HotSearch item = (HotSearch) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("search_str", item.getTitle());
                intent.setClass(baseData.mContext, WorksListActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void showShopList(List<ShopSalesVo> list) {
        // Fills the adapter created empty in initView; the item click listener in initListener
        // reads from this same data by position.
        searchShopAdapter.setNewData(list);
    }
}

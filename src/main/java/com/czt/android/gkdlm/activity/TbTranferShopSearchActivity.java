/*
 * Lets the user search shops and pick one to return to the caller. On creation the list loads with
 * an empty keyword. The keyboard's search action reloads it with the trimmed text. Tapping a row
 * sets RESULT_OK with the chosen TaobaoShop under "taobao_shop" and closes the screen. Results
 * reach the screen through showDataList, which replaces the adapter contents, so each search shows
 * only its own matches.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.TbTranferShopListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.TaobaoShop;
import com.czt.android.gkdlm.presenter.TbTranferShopSearchPresenter;
import com.czt.android.gkdlm.views.TbTranferShopSearchMvpView;

import java.util.List;

/**
 * 搜索并选择淘宝店铺，选中的店铺以 "taobao_shop" 返回给 TbTranferOfferActivity
 */
public class TbTranferShopSearchActivity extends BaseMvpActivity<TbTranferShopSearchMvpView, TbTranferShopSearchPresenter> implements TbTranferShopSearchMvpView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TbTranferShopListAdapter mAdapter;

    @Override
    public TbTranferShopSearchPresenter initPresenter() {
        return new TbTranferShopSearchPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_tranfer_shop_search);
        // Views are bound before the init steps because all of them touch bound views. initView
        // must also run before initListener, since the listener setup uses mAdapter.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Starts with no data; showDataList fills it later.
        mAdapter = new TbTranferShopListAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseData.mContext));
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // 进入时先列出全部店铺
        mPresenter.getTbShopList("");
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(TbTranferShopSearchActivity.this);
                    // Only the search IME action is handled here. The text is trimmed, so
                    // whitespace-only input searches with an empty keyword, the same as the first
                    // full list. Returning false for any other action leaves it to the default
                    // handling.
                    mPresenter.getTbShopList(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes the adapter's current data, which is the last list
                // delivered to showDataList.
                intent.putExtra("taobao_shop", mAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void showDataList(List<TaobaoShop> taobaoShopVoList) {
        mAdapter.setNewData(taobaoShopVoList);
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "选择店铺";
    }
}

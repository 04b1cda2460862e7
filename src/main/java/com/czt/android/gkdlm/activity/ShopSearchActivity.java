/*
 * Opens a search box scoped to one shop. The shop id arrives as the "shop_id_tag" intent extra.
 * Tapping the search label forwards the trimmed query and that same id to
 * ProdSearchResultActivity, and the back icon closes the screen.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.presenter.ShopSearchPresenter;
import com.czt.android.gkdlm.views.ShopSearchMvpView;
import com.czt.android.gkdlm.widget.ClearAllEditText;

public class ShopSearchActivity extends BaseMvpActivity<ShopSearchMvpView, ShopSearchPresenter> implements ShopSearchMvpView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    ClearAllEditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private int mShopId ;//店铺id

    @Override
    public ShopSearchPresenter initPresenter() {
        return new ShopSearchPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        // Must come after setContentView, because binding looks up views in the inflated layout;
        // initView and initData run afterwards and may rely on the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        /*去掉ToolBar*/
        hideToolBar();

    }

    private void initData() {
        // Falls back to 11111 when the caller supplied no "shop_id_tag" extra, and that value is
        // then passed unchanged to the results screen.
        mShopId = getIntent().getIntExtra("shop_id_tag", 11111);
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                Intent intent = new Intent();
                // trim drops surrounding spaces, so "  bag " is sent as "bag"; an empty box still
                // launches the search, with "".
                intent.putExtra("search_str", etSearch.getText().toString().trim());
                intent.putExtra("shop_id_tag", mShopId);
                intent.setClass(baseData.mContext, ProdSearchResultActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

/*
 * Opens the seller application page from the open_url extra in a WebView under a fixed title.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.presenter.SellUserVerPresenter;
import com.czt.android.gkdlm.views.SellUserVerMvpView;

/**
 * 申请成为卖家：打开 "open_url" 网页（地址里带用户 id 和 token）
 */
public class SellUserVerActivity extends BaseMvpActivity<SellUserVerMvpView, SellUserVerPresenter> implements SellUserVerMvpView {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public SellUserVerPresenter initPresenter() {
        return new SellUserVerPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_user_ver);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Scripts and DOM storage are on, and the default WebViewClient keeps links inside the
        // view rather than an external browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    private void initData() {
        // The address is loaded exactly as the caller passed it; nothing is added here.
        webView.loadUrl(getIntent().getStringExtra("open_url"));
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "申请成为卖家";
    }
}

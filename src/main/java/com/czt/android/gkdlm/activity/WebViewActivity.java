/*
 * Shows a web page from the "url" extra in a WebView with JavaScript and DOM storage enabled. Back
 * first steps through the WebView's history and leaves the activity only when there is nothing to
 * go back to.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseActivity;

/**
 * 协议/政策网页，标题取 "title"，地址取 "url"
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages that use localStorage or sessionStorage need DOM storage enabled.
        webView.getSettings().setDomStorageEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
    }

    private void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Loads the page given by the url extra in an in-app WebView and uses the page's own title as the
 * screen title. Back presses step through the WebView history before leaving the activity.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.presenter.SecWebViewPresenter;
import com.czt.android.gkdlm.views.SecWebViewMvpView;

/**
 * 动态详情里的“查看原文”，打开 "url"，标题用网页标题
 */
public class SecWebViewActivity extends BaseMvpActivity<SecWebViewMvpView, SecWebViewPresenter> implements SecWebViewMvpView {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public SecWebViewPresenter initPresenter() {
        return new SecWebViewPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sec_web_view);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // JavaScript and DOM storage are turned on so script-driven pages can run and keep local
        // storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the screen title, so following a link
                // updates it too.
                setTitleStr(title);
            }
        });
    }

    private void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while history exists; only on the first page does it
        // close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

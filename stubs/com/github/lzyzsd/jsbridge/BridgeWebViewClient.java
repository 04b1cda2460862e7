/** Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebViewClient), not served by any registry here. */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }

    /** Consumes the bridge's own "yy://" urls; other urls load in the view. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && url.startsWith("yy://");
    }
}

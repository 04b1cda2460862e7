/**
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView), not served by any registry
 * here. The page calls a registered handler through the JavaScript object
 * WebViewJavascriptBridge: callHandler(name, data) or callHandler(name, data, callbackId). The
 * handler runs on the main thread; its answer goes back to the page as
 * window.onBridgeResponse(callbackId, data) when a callbackId was given.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> mHandlers = new HashMap<String, BridgeHandler>();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(), "WebViewJavascriptBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    private void dispatch(final String handlerName, final String data, final String callbackId) {
        post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = mHandlers.get(handlerName);
                if (handler == null) {
                    return;
                }
                handler.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String response) {
                        if (callbackId != null && callbackId.length() > 0) {
                            loadUrl("javascript:window.onBridgeResponse&&window.onBridgeResponse("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ");");
                        }
                    }
                });
            }
        });
    }

    /** The object the page sees as WebViewJavascriptBridge. */
    private class JsBridge {

        @JavascriptInterface
        public void callHandler(String handlerName, String data) {
            dispatch(handlerName, data, null);
        }

        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackId) {
            dispatch(handlerName, data, callbackId);
        }
    }
}

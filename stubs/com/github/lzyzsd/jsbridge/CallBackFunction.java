/** Stand-in for JsBridge (com.github.lzyzsd.jsbridge.CallBackFunction), not served by any registry here: answers the page. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}

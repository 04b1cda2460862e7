/** Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeHandler), not served by any registry here: a Java handler the page can call. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}

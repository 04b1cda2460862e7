/** Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.WeiboMultiMessage), not served in a fitting version by any registry here. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public BaseMediaObject mediaObject;
}

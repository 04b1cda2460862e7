/** Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.WebpageObject), not served in a fitting version by any registry here: a shared web page. */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}

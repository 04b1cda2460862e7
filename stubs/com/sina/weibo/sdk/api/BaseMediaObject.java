/** Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.BaseMediaObject), not served in a fitting version by any registry here. */
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public byte[] thumbData;
}

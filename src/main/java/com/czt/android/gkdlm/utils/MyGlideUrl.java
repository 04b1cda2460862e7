/*
 * Subclass of Glide's URL model that changes only the cache key.
 */
package com.czt.android.gkdlm.utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 缓存 key 不带查询参数，同一图片地址参数变化时仍命中缓存
 */
public class MyGlideUrl extends GlideUrl {

    private String mUrl;

    public MyGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    @Override
    public String getCacheKey() {
        int index = mUrl.indexOf('?');
        // a.jpg?quality=70 and a.jpg both get the key a.jpg, while the full URL is still the one
        // requested.
        return index >= 0 ? mUrl.substring(0, index) : mUrl;
    }
}

/** Stand-in for Banner 1.4.x (com.youth.banner.listener), not served by any registry here: page tap callback. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

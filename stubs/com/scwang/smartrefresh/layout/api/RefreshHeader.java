/** Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api), not served by any registry here: a header shown above the content while refreshing. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** colors[0] background, colors[1] text. */
    void setPrimaryColors(int... colors);

    /** Called when a refresh starts (true) and when it finishes (false). */
    void onRefreshing(boolean refreshing);
}

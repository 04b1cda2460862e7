/** Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api), not served by any registry here: factory for the header of layouts that declare none. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}

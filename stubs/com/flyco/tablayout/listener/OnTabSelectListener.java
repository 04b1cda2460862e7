/** Stand-in for FlycoTabLayout (com.flyco.tablayout.listener), not served by any registry here: tab tap callback. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

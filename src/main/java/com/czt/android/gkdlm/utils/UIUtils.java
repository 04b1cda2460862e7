/*
 * Reads system bar heights from the platform's own dimen resources and turns off the long-press
 * hint on toolbar menu items.
 */
package com.czt.android.gkdlm.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;

public class UIUtils {

    /**
     * 状态栏高度（系统 dimen status_bar_height），没有时为 0
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * 虚拟按键高度（系统 dimen navigation_bar_height），没有时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        // The dimen is looked up by name in the android package, and getIdentifier returns 0 for
        // an unknown name, which leads to a height of 0.
        int resId = context.getResources().getIdentifier(name, "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 屏蔽 toolbar 菜单项的长按提示；菜单项的 view 在布局后才有，所以 post 到 decorView
     */
    public static void disableMenuItemLongPress(final FragmentActivity activity, final Menu menu) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < menu.size(); i++) {
                    // Each menu item's view is found by its item id; items with no matching view
                    // are skipped.
                    View itemView = decorView.findViewById(menu.getItem(i).getItemId());
                    if (itemView != null) {
                        itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Returning true marks the long press as handled, so the default
                                // hint does not appear. This runs only once, so items added to the
                                // menu later keep the default behaviour.
                                return true;
                            }
                        });
                    }
                }
            }
        });
    }
}

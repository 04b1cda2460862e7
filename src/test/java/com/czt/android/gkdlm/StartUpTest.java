/*
 * Starts the app as its launcher would and walks its four tabs. The launch intent is resolved from
 * the package manager and must target MainActivity; MainActivity is then built from it. Each tab's
 * title is checked in order, then every tab is clicked in turn and the fragment under its tag must
 * be of the expected class, visible, and show one item it loaded. The shown helper only looks up
 * the fragment, so each click must come before it.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TabWidget;
import android.widget.TextView;

import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.fragment.DynamicFragment;
import com.czt.android.gkdlm.fragment.FindNewFragment;
import com.czt.android.gkdlm.fragment.HomeFragment;
import com.czt.android.gkdlm.fragment.MainDynamicFragment;
import com.czt.android.gkdlm.widget.MainFragmentTabHost;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job Q2: the app starts from its launcher with its four tabs, each showing what it loaded. */
public class StartUpTest extends AppTest {

    @Test
    public void launcherOpensTheFourTabsAndEachShowsItsContent() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        MainFragmentTabHost host = main.findViewById(R.id.tabhost);
        TabWidget tabs = host.getTabWidget();
        String[] names = {"首页", "商城", "发现", "我的"};
        // Exactly four tabs, and the names array gives the order: index 0 首页 through index 3 我的,
        // each read from the tab view's tab_title.
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_title)).getText().toString());
        }

        // 首页: the category tabs come from prod/category/findWithoutRoot, the cards from the home feed
        Fragment home = shown(main, "首页");
        assertTrue(home instanceof MainDynamicFragment);
        // Both texts must appear: GK from the category tabs and 火鸟工作室 from the feed cards, so
        // neither source alone passes.
        idleUntil(() -> texts(home.getView()).contains("GK") && texts(home.getView()).contains("火鸟工作室"));

        click(tabs.getChildTabViewAt(1));
        Fragment mall = shown(main, "商城");
        assertTrue(mall instanceof FindNewFragment);
        idleUntil(() -> texts(mall.getView()).contains("赤焰武士 GK 雕像"));

        click(tabs.getChildTabViewAt(2));
        Fragment discover = shown(main, "发现");
        assertTrue(discover instanceof DynamicFragment);
        idleUntil(() -> texts(discover.getView()).contains("第一次下单GK，期待！"));

        click(tabs.getChildTabViewAt(3));
        Fragment mine = shown(main, "我的");
        assertTrue(mine instanceof HomeFragment);
        idleUntil(() -> texts(mine.getView()).contains("卡券"));
        // After the last click the host reports tab 3, 我的, as current.
        assertEquals(3, host.getCurrentTab());
    }

    private static Fragment shown(MainActivity main, String tag) {
        // The idle lets the tab switch commit its fragment, so a tag lookup right after a click
        // does not find null or a fragment not yet visible.
        idleFor(100);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " is shown", f != null && f.isVisible());
        return f;
    }
}

/*
 * Covers what the app does without a tap: opening links of the gkdlm scheme and checking for a
 * newer version at start-up. A link either starts MainActivity or reaches a running one through
 * ActivityController.newIntent; MainActivity then starts the screen the link's path names, reading
 * the id from the query. The link helper returns what that started, or null when the link opened
 * nothing. The version test sets the version the backend reports and reads what reached the
 * updater's static DownloadBuilder.MISSIONS.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.czt.android.gkdlm.activity.AliConfirmResultActivity;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.MovingDetailActivity;
import com.czt.android.gkdlm.activity.MyWebViewActivity;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.utils.PackageUtils;
import com.czt.android.gkdlm.widget.MainFragmentTabHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Area Q: what the app does by itself. */
public class SystemTest extends AppTest {

    @Test
    public void q1_openTheAppFromAnMInfoLink() throws Exception {
        login(MOBILE, PASSWORD);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gkdlm://m.info/prod?guid=3003"));
        // Resolving against the manifest proves the link is declared for MainActivity;
        // setClassName then makes it explicit so Robolectric builds that activity with the link as
        // its launch intent.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);
        link.setClassName(app, handler.activityInfo.name);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // MainActivity forwards the link: the guid 3003 from the query arrives as the int extra
        // prodid on ProdDetailActivity.
        Intent prod = nextStarted(main);
        assertEquals(ProdDetailActivity.class.getName(), prod.getComponent().getClassName());
        assertEquals(3003, prod.getIntExtra("prodid", 0));
        ProdDetailActivity detail = Robolectric.buildActivity(ProdDetailActivity.class, prod).setup().get();
        idleUntil(() -> texts(detail.findViewById(android.R.id.content)).contains("星海少女 PVC"));
    }

    @Test
    public void q1_eachLinkPathOpensItsScreenAndABadIdOpensNothing() throws Exception {
        login(MOBILE, PASSWORD);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        idleFor(100);
        // Drains every start queued during start-up: the empty body is enough, since each call in
        // the condition takes one intent, so later reads see only what the links open.
        while (nextStarted(main) != null) {
            // what the start-up opened is not of this test
        }
        MainFragmentTabHost host = main.findViewById(R.id.tabhost);
        // Moving to tab 3 first is what lets the next check prove that a link switches back to tab
        // 0, 首页.
        click(host.getTabWidget().getChildTabViewAt(3));

        // a link arriving while the app runs goes back to 首页 and opens its screen on top
        Intent open = link(c, "gkdlm://m.info/intelligence?id=504");
        assertEquals(0, host.getCurrentTab());
        assertEquals(MovingDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(504, open.getIntExtra("DYNAMIC_ID", 0));

        open = link(c, "gkdlm://m.info/work_details?guid=1001");
        assertEquals(WorkDetailNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1001, open.getIntExtra("guid", 0));

        // The page address holds characters such as : and /, so Uri.encode puts it in the url
        // parameter; web_url must come back equal to the unencoded address.
        String page = app.getString(R.string.base_url) + "img/activity.png";
        open = link(c, "gkdlm://m.info/webview?url=" + Uri.encode(page));
        assertEquals(MyWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(page, open.getStringExtra("web_url"));

        open = link(c, "gkdlm://m.info/certification_result");
        assertEquals(AliConfirmResultActivity.class.getName(), open.getComponent().getClassName());

        // an id that is no number, another host or an unknown path open nothing
        assertNull(link(c, "gkdlm://m.info/prod?guid=abc"));
        assertNull(link(c, "gkdlm://m.info/unknown?id=1"));
        assertNull(link(c, "gkdlm://other.host/prod?guid=3003"));
    }

    @Test
    public void q3_aNewerVersionIsHandedToTheUpdaterAnOlderOneIsNot() throws Exception {
        // MISSIONS is static and outlives a single test, so it is cleared before counting.
        DownloadBuilder.MISSIONS.clear();
        int mine = PackageUtils.getVersionCode(app);
        backend.setAppVersion(mine - 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the backend has answered one check with the older version, so that answer is
        // handled before the newer version is set.
        idleUntil(() -> backend.versionChecks() == 1);

        backend.setAppVersion(mine + 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> !DownloadBuilder.MISSIONS.isEmpty());
        // only the newer one: the older answer, handled first, handed nothing
        assertEquals(1, DownloadBuilder.MISSIONS.size());
        // field reads private members: the mission's UI data, then its title, content and download
        // URL, all taken from the backend's answer; with an installed code of 5, the title would
        // read 最新版本: 6.
        UIData ui = field(DownloadBuilder.MISSIONS.get(0), "mUIData");
        assertEquals("最新版本: " + (mine + 1), field(ui, "mTitle"));
        assertEquals("[新增淘宝转单, 修复已知问题]", field(ui, "mContent"));
        assertEquals(app.getString(R.string.base_url) + "download/gkdlm.apk", field(ui, "mDownloadUrl"));
    }

    private Intent link(ActivityController<MainActivity> c, String uri) {
        // newIntent hands the link to the running activity; the 50 ms idle lets it act before the
        // next started intent is read.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        idleFor(50);
        return nextStarted(c.get());
    }
}

/*
 * Exercises, under Robolectric, the app's flows that open web pages and media. Each test builds an
 * activity, clicks a view or a text span, takes the intent that the click started, and builds the
 * target activity from that intent. It then checks what the WebView loaded, what text the screen
 * shows, or the state of the image pager or video player. callBridge reaches the page's JavaScript
 * bridge object through the WebView shadow and calls its callHandler by reflection, so a test can
 * act in place of the page script. base() supplies the host part of the expected URLs.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.czt.android.gkdlm.activity.DynamicInfoDetailActivity;
import com.czt.android.gkdlm.activity.ImageLookActivity;
import com.czt.android.gkdlm.activity.InviteFriendWebViewActivity;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.MyWebViewActivity;
import com.czt.android.gkdlm.activity.ReimburFreightActivity;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.czt.android.gkdlm.activity.VideoPlayDetailActivity;
import com.czt.android.gkdlm.activity.WebViewActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

/** Area P: web pages and media. */
public class WebMediaTest extends AppTest {

    @Test
    public void p1_openACampaignWebPage() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(100);
        click(main.<android.widget.TabHost>findViewById(R.id.tabhost).getTabWidget().getChildTabViewAt(1));
        idleFor(100);
        Fragment mall = main.getSupportFragmentManager().findFragmentByTag("商城");
        // The mall fragment is the one tagged 商城 under tab index 1. The test polls until its text
        // includes the product title, and only then clicks the first ad image, which would
        // otherwise not be ready.
        idleUntil(() -> texts(mall.getView()).contains("赤焰武士 GK 雕像"));
        click(mall.getView().findViewById(R.id.iv_ad1));
        Intent open = nextStarted(main);
        assertEquals(MyWebViewActivity.class.getName(), open.getComponent().getClassName());
        // The expected URL is built from base(), so it follows whatever host the base_url resource
        // names, with "img/activity.png" appended.
        String url = base() + "img/activity.png";
        assertEquals(url, open.getStringExtra("web_url"));

        // Building the page from the captured intent hands it the same web_url extra. The shadow's
        // last loaded URL then shows the page loaded that value unchanged.
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // the page closes itself through the bridge
        callBridge(web, "finishActivity", "", null);
        // Polling instead of asserting at once keeps the check valid if the handler finishes the
        // page on a later looper pass.
        idleUntil(page::isFinishing);
    }

    @Test
    public void p2_readAGuideWebPage() throws Exception {
        login(MOBILE, PASSWORD);
        ReimburFreightActivity caller = Robolectric.buildActivity(ReimburFreightActivity.class,
                new Intent(app, ReimburFreightActivity.class).putExtra("order_id", "801").putExtra("is_new", true)).setup().get();
        idleFor(100);
        click(caller.findViewById(R.id.tv_how2get_fapiao));
        Intent open = nextStarted(caller);
        assertEquals(InviteFriendWebViewActivity.class.getName(), open.getComponent().getClassName());
        InviteFriendWebViewActivity page = Robolectric.buildActivity(InviteFriendWebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // Unlike p1 and p5, this expected URL is a fixed literal, not derived from base().
        assertEquals("https://www.app.example/share/invoice", shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(page.getWindow().getDecorView()).contains("获取电子发票的方法"));
    }

    @Test
    public void p3_readTheUserAgreement() {
        SmsLoginActivity login = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        TextView agreement = login.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The agreement text must carry exactly two ClickableSpans, and the first must cover 隐私政策.
        // Calling its onClick directly stands in for a tap on that range of text.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("隐私政策", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(agreement);
        Intent open = nextStarted(login);
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertTrue(texts(page.getWindow().getDecorView()).contains("隐私政策和用户协议"));
        assertEquals("https://app.example/policy.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void p4_viewPicturesFullScreenAndSaveOne() {
        DynamicInfoDetailActivity detail = Robolectric.buildActivity(DynamicInfoDetailActivity.class,
                new Intent(app, DynamicInfoDetailActivity.class).putExtra("dynamic_info_id", 501)).setup().get();
        // The picture count label is filled in later, so the test waits for non-empty text before
        // asserting "2" for item 501.
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_pic_num)).getText().length() > 0);
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_pic_num)).getText().toString());
        // the picture shows once loaded
        idleUntil(() -> detail.findViewById(R.id.iv_pic).getHeight() > 0);
        click(detail.findViewById(R.id.iv_pic));
        Intent open = nextStarted(detail);
        assertEquals(ImageLookActivity.class.getName(), open.getComponent().getClassName());

        ImageLookActivity look = Robolectric.buildActivity(ImageLookActivity.class, open).setup().get();
        idleFor(100);
        // The viewer must open on page 0 of a two-page pager. The save below is then tried from
        // page 1.
        assertEquals(0, look.getViewPager().getCurrentItem());
        assertEquals(2, look.getViewPager().getAdapter().getCount());
        look.getViewPager().setCurrentItem(1);
        // without the storage permission nothing is saved
        click(look.findViewById(R.id.iv_down));
        // The first tap, made without storage permissions, must only produce the permission toast.
        // After READ and WRITE external storage are granted, the second tap must produce the saved
        // toast and leave exactly one non-empty file under "entoy" in external storage.
        assertEquals("请打开相关权限，否则无法使用此功能。", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(look.findViewById(R.id.iv_down));
        idleUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "entoy").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void p5_watchAnInfoVideoFullScreen() {
        // the feed's video card of info item 503 opens the item, whose picture opens its video
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 of the home feed must be a video card, which is confirmed by the presence of its
        // vp_video view before the click.
        View card = row(HomeInfoTest.feed(main), 2);
        assertNotNull(card.findViewById(R.id.vp_video));
        click(card);
        DynamicInfoDetailActivity detail = Robolectric.buildActivity(DynamicInfoDetailActivity.class, nextStarted(main)).setup().get();
        // the picture takes its size once it has loaded
        idleUntil(() -> detail.findViewById(R.id.iv_pic).getHeight() > 0);
        click(detail.findViewById(R.id.iv_pic));
        Intent open = nextStarted(detail);
        // The video URL is base() followed by "video/clip.mp4", so it is relative to the
        // configured host.
        assertEquals(base() + "video/clip.mp4", open.getStringExtra("video_url"));
        // Keeping the ActivityController lets the test drive the lifecycle. The player must report
        // PLAYING after setup, PAUSE after pause, and PLAYING again after resume, and its back
        // button must leave the activity finishing.
        ActivityController<VideoPlayDetailActivity> c = Robolectric.buildActivity(VideoPlayDetailActivity.class, open).setup();
        StandardGSYVideoPlayer player = c.get().findViewById(R.id.video_view);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        c.pause();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        c.resume();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        click(player.getBackButton());
        assertTrue(c.get().isFinishing());
    }

    /**
     * Reads R.string.base_url from the app's resources. The expected URLs in p1 and p5 are this
     * prefix plus a relative path.
     */
    private String base() {
        return app.getString(R.string.base_url);
    }

    private String clipboard() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Calls a bridge handler as the page's script does. */
    static void callBridge(WebView web, String handler, String data, String callbackId) throws Exception {
        // The bridge is whatever object was registered under the name WebViewJavascriptBridge.
        // getDeclaredMethod finds callHandler only if it is declared on that object's own class,
        // and setAccessible allows it to be called even when it is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        // A null callbackId selects the two-string overload. Otherwise the three-string overload
        // is called with callbackId last, as a script that expects a reply would call it.
        if (callbackId == null) {
            Method call = bridge.getClass().getDeclaredMethod("callHandler", String.class, String.class);
            call.setAccessible(true);
            // An exception thrown inside the handler arrives wrapped in InvocationTargetException,
            // and the throws clause passes it on to the calling test.
            call.invoke(bridge, handler, data);
        } else {
            Method call = bridge.getClass().getDeclaredMethod("callHandler", String.class, String.class, String.class);
            call.setAccessible(true);
            call.invoke(bridge, handler, data, callbackId);
        }
    }
}

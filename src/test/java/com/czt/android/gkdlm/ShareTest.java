package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.czt.android.gkdlm.activity.DynamicInfoDetailActivity;
import com.czt.android.gkdlm.activity.InviteFriendWebViewActivity;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.ProdHaibaoShareActivity;
import com.czt.android.gkdlm.activity.ShareActivity;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Area O: sharing and inviting. */
public class ShareTest extends AppTest {

    @Test
    public void o1_shareAnInfoItem() throws Exception {
        DynamicInfoDetailActivity detail = Robolectric.buildActivity(DynamicInfoDetailActivity.class,
                new Intent(app, DynamicInfoDetailActivity.class).putExtra("dynamic_info_id", 501)).setup().get();
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_price)).getText().toString().startsWith("¥"));

        // copy link: the page link is copied and the share counted
        View sheet = openShare(detail);
        click(sheet.findViewById(R.id.ll_share_url));
        assertEquals("已复制到剪切板，快去分享吧！", ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.share-app.example/share/dynamic_info/501", clipboard());
        idleUntil(() -> shareCount(501) == 4);
        assertTrue(shareDialog(detail) == null || !shareDialog(detail).isVisible());

        // QQ is not installed here: the user is told the share failed, the attempt still counts
        sheet = openShare(detail);
        click(sheet.findViewById(R.id.ll_share_qq));
        idleUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> shareCount(501) == 5);

        // WeChat Moments: WeChat is not installed here either; nothing is said, the attempt counts
        sheet = openShare(detail);
        click(sheet.findViewById(R.id.ll_share_wechat_q));
        idleUntil(() -> shareCount(501) == 6);

        // WeChat friends (a mini program) twice in a row: each time the thumbnail is made from the
        // picture and the request reaches the WeChat SDK; the share recycles only its own bitmap, so
        // the picture Glide hands the next share stays usable (a recycled one throws in createBitmap)
        String picture = ((DynamicVo) field(detail, "mDynamicVo")).getDynamicShareBean().getImgUrl();
        sheet = openShare(detail);
        int sent = wechatRequests();
        click(sheet.findViewById(R.id.ll_share_wechat));
        idleUntil(() -> wechatRequests() == sent + 1);
        assertFalse(glidePicture(detail, picture).isRecycled());
        click(sheet.findViewById(R.id.ll_share_wechat));
        idleUntil(() -> wechatRequests() == sent + 2);
        assertFalse(glidePicture(detail, picture).isRecycled());
    }

    /** The picture Glide hands the screen for the address, from its memory cache as a share gets it. */
    private static Bitmap glidePicture(FragmentActivity screen, String url) throws Exception {
        FutureTarget<Drawable> next = Glide.with(screen).load(url).submit();
        idleUntil(next::isDone);
        return ((BitmapDrawable) next.get()).getBitmap();
    }

    @Test
    public void o2_shareAProduct() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDetailActivity detail = Robolectric.buildActivity(ProdDetailActivity.class,
                new Intent(app, ProdDetailActivity.class).putExtra("prodid", 3003)).setup().get();
        idleUntil(() -> texts(detail.findViewById(android.R.id.content)).contains("星海少女 PVC"));
        click(detail.findViewById(R.id.img_share));
        PopupWindow sheet = field(detail, "shareNewPop");
        assertTrue(sheet.isShowing());
        // QQ friends: not installed here, so the share fails
        click(sheet.getContentView().findViewById(R.id.ll_share_qqhaoyou));
        idleUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // poster: with the storage permission the poster screen opens with the product
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(sheet.getContentView().findViewById(R.id.ll_share_haibao));
        Intent poster = nextStarted(detail);
        assertEquals(ProdHaibaoShareActivity.class.getName(), poster.getComponent().getClassName());
        assertTrue(poster.hasExtra("prodDetialResponse"));
        // 保存图片 puts the poster into the gallery
        ProdHaibaoShareActivity save = Robolectric.buildActivity(ProdHaibaoShareActivity.class, poster).setup().get();
        click(save.findViewById(R.id.ll_save));
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void o3_shareAProductToEarnCommission() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDetailActivity detail = Robolectric.buildActivity(ProdDetailActivity.class,
                new Intent(app, ProdDetailActivity.class).putExtra("prodid", 3003)).setup().get();
        // the version's commission shows on the product page; 分享赚佣 opens the share card
        idleUntil(() -> texts(detail.findViewById(android.R.id.content)).contains("赚佣¥20.0"));
        click(detail.findViewById(R.id.layout_brokerage));
        Intent open = nextStarted(detail);
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("path").contains("&subsidyAmount=12.5&"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        assertTrue(texts(share.getWindow().getDecorView()).contains("星海少女 PVC"));
        assertTrue(texts(share.getWindow().getDecorView()).contains("¥12.50"));
        // the card is drawn into the thumbnail and the share reaches the WeChat SDK
        click(share.findViewById(R.id.btn_share));
        idleUntil(() -> wechatRequests() == 1);
    }

    /** Requests that reached the WeChat SDK, which refuses each one: WeChat is not installed here. */
    static int wechatRequests() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq failed")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void o5_inviteFriends() throws Exception {
        login(MOBILE, PASSWORD);
        String code = BaseData.getUserInfo().getInvitationCode();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(100);
        click(main.<TabHost>findViewById(R.id.tabhost).getTabWidget().getChildTabViewAt(3));
        idleFor(100);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("我的");
        idleUntil(() -> texts(mine.getView()).contains("邀请码：" + code));

        // copy my invitation code
        click(mine.getView().findViewById(R.id.tv_introduce));
        assertEquals("邀请码已复制到剪切板", ShadowToast.getTextOfLatestToast());
        assertEquals(code, clipboard());
        idleFor(50);

        // the invitation page gets my login from the bridge and copies a code it hands over
        click(mine.getView().findViewById(R.id.rl_baoyou_card));
        Intent open = nextStarted(main);
        assertEquals(InviteFriendWebViewActivity.class.getName(), open.getComponent().getClassName());
        InviteFriendWebViewActivity page = Robolectric.buildActivity(InviteFriendWebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(BaseData.getUserData().getToken()));
        WebMediaTest.callBridge(web, "getLoginState", "", "1");
        idleUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(BaseData.getUserData().getToken()));
        ShadowToast.reset();
        WebMediaTest.callBridge(web, "copyCode", "{\"code\":\"FRIEND8\"}", null);
        idleUntil(() -> "邀请码已复制到剪切板".equals(ShadowToast.getTextOfLatestToast()) && "FRIEND8".equals(clipboard()));
    }

    private View openShare(FragmentActivity activity) {
        click(activity.findViewById(R.id.iv_share));
        idleFor(50);
        ShareDialog dialog = shareDialog(activity);
        assertTrue(dialog.isVisible());
        return dialog.getView();
    }

    private static ShareDialog shareDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialog) {
                return (ShareDialog) f;
            }
        }
        return null;
    }

    private int shareCount(int id) {
        try {
            return BaseData.getInstance().mGKService.getOneDynamicInfo(id).execute().body().getData().getShareCount();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String clipboard() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip() == null ? null : cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}

/*
 * Drives the shop screens against the seed data with Robolectric: a shop's home page and its
 * follow button, the grid of all its products with the price sort and the in-stock filter, a
 * search kept to one shop, the studios the shop represents, and opening a shop of one's own. Each
 * test builds an activity, waits until loaded texts appear, taps views and then reads the next
 * started intent. A screen reached that way is built from that same intent, so its extras are the
 * ones the earlier screen really sent. The follow state is checked twice, on the button and
 * against the service through checkFollow, so a change that only reached the view would fail.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.activity.CreateShopSucActivity;
import com.czt.android.gkdlm.activity.HelpAndCoustomerActivity;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.ProdSearchResultActivity;
import com.czt.android.gkdlm.activity.ShopInfoDetailsActivity;
import com.czt.android.gkdlm.activity.ShopMainActivity;
import com.czt.android.gkdlm.activity.ShopProxyStudioActivity;
import com.czt.android.gkdlm.activity.SetShopInfoActivity;
import com.czt.android.gkdlm.activity.SettlePersonActivity;
import com.czt.android.gkdlm.activity.ShopSearchActivity;
import com.czt.android.gkdlm.common.BaseData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Area H: visiting a shop, its products, search and studios. */
public class ShopTest extends AppTest {
    /** Seed shop 1 (模玩天地旗舰店) sells 3001, 3003, 3005 and 3007, from studios 1, 2 and 3. */
    private static final int SHOP = 1;

    @Test
    public void h1_visitAShopAndFollowIt() throws Exception {
        // Only the tests that need an account's state log in: the follow button reads the seed
        // account's follow of shop 1, while browsing, searching and studio lists run without
        // login.
        login(MOBILE, PASSWORD);
        ShopMainActivity shop = openShop();
        Fragment home = shop.getSupportFragmentManager().findFragmentByTag("首页");
        idleUntil(() -> texts(home.getView()).contains("模玩天地旗舰店"));
        // A snapshot taken as soon as the shop name shows; the tagline, the studio count and later
        // the fan count are read from this list, not a fresh one, and its toString is passed as
        // the failure message.
        List<String> shown = texts(home.getView());
        assertTrue(shown.toString(), shown.contains("正品手办，售后无忧"));
        assertTrue(shown.toString(), shown.contains("代理工作室（3）"));
        idleUntil(() -> texts(home.getView()).contains("星海少女 PVC"));

        // the seed account follows this shop
        idleUntil(() -> "已关注".equals(text(home.getView(), R.id.btn_follow)));
        // Checked against the earlier snapshot, so 301粉丝 must already be on screen when the shop
        // name first appears, before any tap below.
        assertTrue(shown.toString(), shown.contains("301粉丝"));
        // The first tap unfollows: the button text turns from 已关注 to 关注, the toast confirms, and
        // checkFollow("SHOP", 1) on the service returns false, proving the backend changed and not
        // just the label.
        click(home.getView().findViewById(R.id.btn_follow));
        idleUntil(() -> "关注".equals(text(home.getView(), R.id.btn_follow)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseData.getInstance().mGKService.checkFollow("SHOP", SHOP).execute().body().getData());
        // Lets the first round settle before the second tap follows the shop again, which must
        // flip every check back: 已关注, 关注成功 and true from the service.
        idleFor(50);
        click(home.getView().findViewById(R.id.btn_follow));
        idleUntil(() -> "已关注".equals(text(home.getView(), R.id.btn_follow)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseData.getInstance().mGKService.checkFollow("SHOP", SHOP).execute().body().getData());

        // ll_shopdetail starts ShopInfoDetailsActivity; building it from the captured intent
        // checks that the intent carries enough for the info screen to load the shop's address.
        click(home.getView().findViewById(R.id.ll_shopdetail));
        Intent info = nextStarted(shop);
        assertEquals(ShopInfoDetailsActivity.class.getName(), info.getComponent().getClassName());
        ShopInfoDetailsActivity detail = Robolectric.buildActivity(ShopInfoDetailsActivity.class, info).setup().get();
        idleUntil(() -> texts(content(detail)).contains("上海市静安区南京西路1号"));

        // a tile of the 在售 page opens its product
        tapText(home.getView(), "星海少女 PVC");
        // The tile was tapped on the home fragment, yet the product screen is started by the shop
        // activity, so nextStarted is read from shop; the product id travels as the int extra
        // prodid.
        Intent prod = nextStarted(shop);
        assertEquals(ProdDetailActivity.class.getName(), prod.getComponent().getClassName());
        assertEquals(3003, prod.getIntExtra("prodid", 0));
    }

    @Test
    public void h2_browseAndSortAShopsProducts() {
        ShopMainActivity shop = openShop();
        // Tab 1 of the shop's tab host holds the 全部宝贝 fragment; the 100 ms idle lets the tab
        // switch attach it before it is looked up by that tag.
        click(((TabHost) shop.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(1));
        idleFor(100);
        Fragment all = shop.getSupportFragmentManager().findFragmentByTag("全部宝贝");
        RecyclerView grid = all.getView().findViewById(R.id.recyclerview);
        idleUntil(() -> texts(grid).contains("赤焰武士 GK 雕像"));
        List<String> shown = texts(grid);
        assertTrue(shown.toString(), shown.contains("赤焰武士 GK 雕像") && shown.contains("星海少女 PVC") && shown.contains("月下妖狐 GK"));
        // 3001, 3003, 3005 and 3007 are shop 1's; Q版小剑客 belongs to shop 2 and must be missing, so
        // the grid is filtered by shop and not the whole catalogue.
        assertFalse(shown.toString(), shown.contains("Q版小剑客"));   // shop 2's

        // 价格: the first tap sorts ascending
        click(all.getView().findViewById(R.id.tv_price));
        // On the first tap of 价格 the sort is ascending, so the cheapest of the shop's products,
        // 星海少女 PVC, moves to the first tile.
        idleUntil(() -> "星海少女 PVC".equals(firstTitle(grid)));
        // 现货: only shipped stock
        click(all.getView().findViewById(R.id.tv_xianhuo));
        // rows counts the adapter's data, not laid-out tiles, so 1 means the 现货 filter left
        // exactly one product in the result set.
        idleUntil(() -> rows(grid) == 1);
        assertEquals("星海少女 PVC", firstTitle(grid));

        // With one row left, the first child is that product, and its tap opens ProdDetailActivity
        // with prodid 3003.
        click(grid.getChildAt(0));
        Intent prod = nextStarted(shop);
        assertEquals(ProdDetailActivity.class.getName(), prod.getComponent().getClassName());
        assertEquals(3003, prod.getIntExtra("prodid", 0));
    }

    @Test
    public void h3_searchAShopsProducts() {
        // shop_id_tag limits the search to shop 1; the search screen itself shows nothing, it
        // hands the query on to ProdSearchResultActivity.
        Intent i = new Intent(app, ShopSearchActivity.class).putExtra("shop_id_tag", SHOP);
        ShopSearchActivity search = Robolectric.buildActivity(ShopSearchActivity.class, i).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("GK");
        click(search.findViewById(R.id.tv_search));
        Intent next = nextStarted(search);
        assertEquals(ProdSearchResultActivity.class.getName(), next.getComponent().getClassName());
        ProdSearchResultActivity result = Robolectric.buildActivity(ProdSearchResultActivity.class, next).setup().get();
        // The query GK must bring the GK titles and leave out 星海少女 PVC, whose title does not
        // contain GK.
        idleUntil(() -> texts(content(result)).contains("深海巨兽 GK"));
        List<String> shown = texts(content(result));
        assertTrue(shown.toString(), shown.contains("赤焰武士 GK 雕像") && shown.contains("月下妖狐 GK"));
        assertFalse(shown.toString(), shown.contains("星海少女 PVC"));
    }

    @Test
    public void h4_seeTheStudiosAShopRepresents() throws Exception {
        login(MOBILE, PASSWORD);
        ShopMainActivity shop = openShop();
        Fragment home = shop.getSupportFragmentManager().findFragmentByTag("首页");
        idleUntil(() -> texts(home.getView()).contains("模玩天地旗舰店"));
        // The home card said 代理工作室（3）; tv_hot_studio opens the studio list, where the three studio
        // names are checked.
        click(home.getView().findViewById(R.id.tv_hot_studio));
        Intent next = nextStarted(shop);
        assertEquals(ShopProxyStudioActivity.class.getName(), next.getComponent().getClassName());
        ShopProxyStudioActivity studios = Robolectric.buildActivity(ShopProxyStudioActivity.class, next).setup().get();
        RecyclerView list = studios.findViewById(R.id.recyclerview);
        idleUntil(() -> texts(list).contains("夜行者工坊"));
        assertTrue(texts(list).contains("火鸟工作室") && texts(list).contains("蓝鲸模型"));
    }

    @Test
    public void h5_openAShop() throws Exception {
        // 手办收藏家 has no shop and no real-name check yet: 我要开店 goes to the real-name page
        login("13700000000", PASSWORD);
        // This help screen stays alive through the whole test, so the same ll_kaidian button can
        // be tapped again once the shop exists.
        HelpAndCoustomerActivity help = Robolectric.buildActivity(HelpAndCoustomerActivity.class).setup().get();
        click(help.findViewById(R.id.ll_kaidian));
        // The start is awaited rather than read at once, since the tap does not start the
        // real-name screen synchronously.
        idleUntil(() -> shadowOf(help).peekNextStartedActivity() != null);
        assertEquals(SettlePersonActivity.class.getName(), nextStarted(help).getComponent().getClassName());

        // after the certification (Alipay, outside) the shop name page
        SetShopInfoActivity set = Robolectric.buildActivity(SetShopInfoActivity.class).setup().get();
        // With the name still empty, tv_go only shows 请先填写店铺名称; the success screen is checked only
        // after a name is typed.
        click(set.findViewById(R.id.tv_go));
        assertEquals("请先填写店铺名称", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_shop_name)).setText("收藏家小铺");
        idleFor(50);
        click(set.findViewById(R.id.tv_go));
        idleUntil(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(CreateShopSucActivity.class.getName(), nextStarted(set).getComponent().getClassName());

        // 我要开店 again only tells the shop's name
        idleFor(50);
        // The second tap on the same help screen must now report the existing shop by name and
        // start nothing, which nextStarted returning null confirms.
        click(help.findViewById(R.id.ll_kaidian));
        // startsWith, because only the start of the toast, the shop's name, is fixed by this test.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您已有一个店铺：收藏家小铺"));
        assertEquals(null, nextStarted(help));
    }

    // ---------- helpers ----------

    private ShopMainActivity openShop() {
        // Both the id and the name are passed; the name is the seed shop's own, so the home page
        // check on 模玩天地旗舰店 still reflects loaded data.
        Intent i = new Intent(app, ShopMainActivity.class).putExtra("shop_id_tag", SHOP).putExtra("shop_name_tag", "模玩天地旗舰店");
        ShopMainActivity shop = Robolectric.buildActivity(ShopMainActivity.class, i).setup().get();
        // The idle lets the tab host attach its first fragment, so callers can find 首页 by tag
        // right away.
        idleFor(100);
        return shop;
    }

    private static int rows(RecyclerView list) {
        // The adapter's data list counts every loaded item, including ones a RecyclerView has not
        // laid out, so it is the size of the result set, not of the screen.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String firstTitle(RecyclerView list) {
        // Null while no tile is laid out yet, which lets idleUntil keep waiting instead of failing
        // on a missing child.
        return list.getChildCount() == 0 ? null : text(list.getChildAt(0), R.id.tv_title);
    }

    /**
     * The id must name a TextView under root; another view type throws a ClassCastException and a
     * missing id a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    private static View content(Activity a) {
        // android.R.id.content is the root of everything the activity set as its content, so texts
        // over it covers the whole screen.
        return a.findViewById(android.R.id.content);
    }
}

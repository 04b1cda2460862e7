/*
 * Robolectric tests for the mall area, where each test builds a screen (or hosts FindFragment in
 * MainActivity), waits until text loaded from the backend appears, taps views and checks the
 * Intent each tap starts: its target class and its extras. Several tests also call the backend
 * through BaseData's mGKService to check that a follow, favorite or reminder was really stored for
 * the logged-in account. Search history outlives a single SearchActivity, so the search tests
 * build fresh instances to read what earlier ones saved. The private helpers at the end find a
 * RecyclerView row by the text it shows and click that row.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.czt.android.gkdlm.activity.AllShopListActivity;
import com.czt.android.gkdlm.activity.ChatActivity;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.ProdSortActivity;
import com.czt.android.gkdlm.activity.SearchActivity;
import com.czt.android.gkdlm.activity.ShopMainActivity;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.tmall.ultraviewpager.UltraViewPager;
import com.czt.android.gkdlm.activity.WorksListActivity;
import com.czt.android.gkdlm.activity.SellingShopListActivity;
import com.czt.android.gkdlm.activity.TranferWorkActivity;
import com.czt.android.gkdlm.activity.XHOrderConfirmActivity;
import com.czt.android.gkdlm.activity.YDOrderConfirmActivity;
import com.czt.android.gkdlm.common.UserData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import android.support.v4.app.FragmentActivity;

import com.czt.android.gkdlm.activity.HomeStudioActivity;
import com.czt.android.gkdlm.activity.VisitDailyActivity;
import com.czt.android.gkdlm.fragment.FindFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.czt.android.gkdlm.activity.HotStudioActivity;
import com.czt.android.gkdlm.activity.HotWorkListActivity;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.MovingDetailActivity;
import com.czt.android.gkdlm.activity.MyWebViewActivity;
import com.czt.android.gkdlm.activity.SellingShopNewActivity;
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.bean.WorksDetailVo;
import com.czt.android.gkdlm.common.BaseData;

import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Area C, Mall / browse: the 商城 tab and the screens it leads to. */
public class MallTest extends AppTest {

    /**
     * Opens the mall tab, checks home content and the sales order of the hot works, then follows a
     * hot work and a grid icon.
     */
    @Test
    public void c1_browseTheMallHome() {
        MainActivity main = openMall();
        // The mall fragment is looked up by its tab tag, and its root view bounds every text
        // search, so text from other tabs cannot satisfy the checks.
        View mall = main.getSupportFragmentManager().findFragmentByTag("商城").getView();
        // icons from prod/home/getHomePage, hot works and the 新品 tab from prod/works/appSearch
        idleUntil(() -> texts(mall).containsAll(Arrays.asList("热门工作室", "星海少女 PVC", "深海巨兽 GK")));
        // Checked once, without waiting, because the wait above already saw the loaded page.
        assertTrue(texts(mall).containsAll(java.util.Arrays.asList("新品", "转单", "GK专区")));

        // hot works: the best sold first
        assertTrue(before(mall.findViewById(R.id.recycle_hot), "Q版小剑客", "星海少女 PVC"));
        // clickItem waits for the row, then clicks the whole row rather than the text view inside
        // it.
        clickItem(mall.findViewById(R.id.recycle_hot), "星海少女 PVC");
        Intent work = nextStarted(main);
        assertEquals(WorkDetailNewActivity.class.getName(), work.getComponent().getClassName());
        // A default of 0 makes a missing guid extra fail the check instead of throwing.
        assertEquals(1002, work.getIntExtra("guid", 0));

        // an icon of the grid routes by its type
        clickItem(mall.findViewById(R.id.ultraviewpager).findViewById(R.id.recyclerView), "热门工作室");
        // The started Intent is read from the application's queue; the icon's start is not taken
        // through nextStarted here.
        assertEquals(HotStudioActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Follows and then unfollows one studio from the hot studio list, checking the button text,
     * the fan count and the backend each time, then opens a work and the studio page from the same
     * row.
     */
    @Test
    public void c7_browseHotStudios() throws Exception {
        // Following needs an account; checkFollow below answers for this same login.
        login(MOBILE, PASSWORD);
        HotStudioActivity studios = Robolectric.buildActivity(HotStudioActivity.class).setup().get();
        RecyclerView list = studios.findViewById(R.id.recyclerview);
        // The first studio's row appearing shows that the list has loaded.
        idleUntil(() -> row(list, "夜行者工坊") != null);
        View room = row(list, "蓝鲸模型");
        // The fan text ends in 粉丝, e.g. "12粉丝"; stripping the suffix gives 12. get() throws if no
        // such text is in the row.
        String fans = texts(room).stream().filter(t -> t.endsWith("粉丝")).findFirst().get();
        int before = Integer.parseInt(fans.replace("粉丝", ""));

        click(room.findViewById(R.id.btn));
        idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again instead of reusing room, since the list may have rebound its
        // views after the follow answer.
        assertTrue(texts(row(list, "蓝鲸模型")).containsAll(Arrays.asList("已关注", (before + 1) + "粉丝")));
        // Studio 2 is the same id the header later sends as work_room_id.
        assertTrue(BaseData.getInstance().mGKService.checkFollow("STUDIO", 2).execute().body().getData());
        idleFor(50);
        click(row(list, "蓝鲸模型").findViewById(R.id.btn));
        idleUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // After unfollowing, the count is back to the value read before the first tap.
        assertTrue(texts(row(list, "蓝鲸模型")).containsAll(Arrays.asList("关注", before + "粉丝")));
        assertFalse(BaseData.getInstance().mGKService.checkFollow("STUDIO", 2).execute().body().getData());

        idleFor(50);
        click(row(list, "蓝鲸模型").findViewById(R.id.iv_works_pic1));
        Intent work = nextStarted(studios);
        assertEquals(WorkDetailNewActivity.class.getName(), work.getComponent().getClassName());
        // The first picture may show either of the studio's two works, so both ids are accepted.
        assertTrue(Arrays.asList(1002, 1005).contains(work.getIntExtra("guid", 0)));
        idleFor(50);
        click(row(list, "蓝鲸模型").findViewById(R.id.rl_header));
        Intent home = nextStarted(studios);
        assertEquals(HomeStudioActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("work_room_id", 0));
    }

    /**
     * Opens studio 1's page as an account that already follows it, unfollows, opens a work on
     * sale, then checks the month heading on the past works tab.
     */
    @Test
    public void c8_visitAStudioPage() throws Exception {
        login(MOBILE, PASSWORD);
        HomeStudioActivity studio = Robolectric.buildActivity(HomeStudioActivity.class,
                new Intent(app, HomeStudioActivity.class).putExtra("work_room_id", 1)).setup().get();
        View root = studio.findViewById(android.R.id.content);
        // header and the works on sale from prod/works/appGetWorksByRoom; past works by year
        // the test account follows this studio
        idleUntil(() -> texts(root).containsAll(Arrays.asList("火鸟工作室", "赤焰武士 GK 雕像", "已关注", "2026")));
        // A work of another studio must not be listed on this studio's page.
        assertFalse(texts(root).contains("星海少女 PVC"));

        // The account starts out following this studio, so this tap unfollows.
        click(studio.findViewById(R.id.btn_follow));
        idleUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(root).contains("关注"));
        assertFalse(BaseData.getInstance().mGKService.checkFollow("STUDIO", 1).execute().body().getData());

        // The first fragment of the activity holds the works on sale.
        clickText(studio.getSupportFragmentManager().getFragments().get(0).getView(), "赤焰武士 GK 雕像");
        Intent work = nextStarted(studio);
        assertEquals(WorkDetailNewActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(1001, work.getIntExtra("guid", 0));

        // 往期作品 heads each month's works with its month: the studio's newest work was made 3 days ago
        tapText(studio.findViewById(R.id.sliding_tablayout), "往期作品");
        // Reads the activity's historyWorksFragment field, then that fragment's recyclerview
        // field.
        RecyclerView past = field(field(studio, "historyWorksFragment"), "recyclerview");
        // %tm gives the two-digit month of a millisecond time, and 3 days is 3 * 86_400_000 ms. If
        // the test runs on the 2nd of a month, three days back falls in the previous month, so
        // that month's digits are expected. Row 1 is checked, the one after the list's first row.
        assertEquals(String.format("%tm", System.currentTimeMillis() - 3 * 86_400_000L),
                ((TextView) row(past, 1).findViewById(R.id.tv_month)).getText().toString());
    }

    /**
     * Walks the whole work page for work 1001: stage and price, discussions, related works,
     * favorite and reminder, the version link, buying, transfer and customer chat.
     */
    @Test
    public void c9_viewAWorkPage() throws Exception {
        // login returns the account's UserData, and imLogin uses it to sign the same account into
        // the chat client that the customer chat button at the end needs.
        imLogin(login(MOBILE, PASSWORD));
        WorkDetailNewActivity activity = Robolectric.buildActivity(WorkDetailNewActivity.class,
                new Intent(app, WorkDetailNewActivity.class).putExtra("guid", 1001)).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // Waits for a ¥ as well as the title, so the price has been filled in before the stage
        // texts are checked.
        idleUntil(() -> texts(root).contains("赤焰武士 GK 雕像") && texts(root).toString().contains("¥"));
        // the stage comes from the loaded work (no work_state extra): 预定中, so the next reminder is 补款
        assertTrue(texts(root).containsAll(Arrays.asList("预定中", "补款提醒", "¥1299.00")));
        // 讨论 shows the work's discussions; 相关 the studio's other works, each a work page again
        assertEquals("1", activity.<TextView>findViewById(R.id.tv_tl_num).getText().toString());
        click(activity.findViewById(R.id.ll_taolun));
        // Tapping 讨论 moves the page's view pager to its third page, index 2.
        assertEquals(2, activity.<UltraViewPager>findViewById(R.id.viewpager).getCurrentItem());
        idleUntil(() -> texts(root).contains("豪华版的底座是什么材质？"));
        idleFor(50);
        click(activity.findViewById(R.id.ll_xiangguan));
        // The related works list shows the studio's other works; 1003 is the one tapped.
        clickText(activity.findViewById(R.id.recyclerView_work), "机甲先锋 合金");
        assertEquals(1003, nextStarted(activity).getIntExtra("guid", 0));
        idleFor(50);

        // favorite and reminder reach the backend
        TextView favorites = activity.findViewById(R.id.tv_followNum);
        // The current favorite count, e.g. "7", so the check after the tap expects "8".
        int before = Integer.parseInt(favorites.getText().toString());
        click(activity.findViewById(R.id.iv_follow));
        // Checked right after the tap, with no wait, so the count shown changes before any backend
        // answer arrives.
        assertEquals(String.valueOf(before + 1), favorites.getText().toString());
        idleFor(50);
        click(activity.findViewById(R.id.ll_tixing));
        assertTrue(texts(root).contains("已开提醒"));
        // detail() fetches the work again on each poll until the backend reports both the favorite
        // and the reminder.
        idleUntil(() -> detail(1001).isFavorited() && detail(1001).isOpenReminder());
        // Asks the backend directly whether work 1001 is a favorite of this account.
        assertTrue(BaseData.getInstance().mGKService.checkFavorite("2", 1001).execute().body().getData());

        // a version opens the product that sells it cheapest (普通版: shop 3002 at ¥1279)
        RecyclerView versions = activity.findViewById(R.id.rv_version);
        idleUntil(() -> texts(versions).containsAll(Arrays.asList("普通版", "豪华版")));
        click(versions.findViewHolderForAdapterPosition(0).itemView);
        // A one-element array lets the lambda store the Intent, since a lambda can only capture
        // effectively final locals.
        Intent[] prod = new Intent[1];
        // The product start follows a backend answer, so it is polled instead of read once.
        idleUntil(() -> (prod[0] = nextStarted(activity)) != null);
        assertEquals(ProdDetailActivity.class.getName(), prod[0].getComponent().getClassName());
        // 3002 is the cheapest product of 普通版, as the comment above the block states.
        assertEquals(3002, prod[0].getIntExtra("prodid", 0));

        idleFor(50);
        // tv_go opens the offers screen with the work's id and title as extras.
        click(activity.findViewById(R.id.tv_go));
        Intent buy = nextStarted(activity);
        assertEquals(SellingShopNewActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1001, buy.getIntExtra("work_id", 0));
        assertEquals("赤焰武士 GK 雕像", buy.getStringExtra("work_title"));
        idleFor(50);
        click(activity.findViewById(R.id.tv_transfer));
        Intent transfer = nextStarted(activity);
        assertEquals(TranferWorkActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(1001, transfer.getIntExtra("work_id", 0));

        idleFor(50);
        click(activity.findViewById(R.id.iv_kefu));
        Intent[] chat = new Intent[1];
        idleUntil(() -> (chat[0] = nextStarted(activity)) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat target is taken from the loaded work; kefu_1 is the value this work yields.
        assertEquals("kefu_1", chat[0].getStringExtra("targetId"));
    }

    /**
     * Checks where carousel slides, grid icons, the first ad and the top bar entries of the mall
     * lead, each by its type.
     */
    @Test
    public void c1_bannersIconsAndAdsRouteByType() {
        MainActivity main = openMall();
        View mall = main.getSupportFragmentManager().findFragmentByTag("商城").getView();
        idleUntil(() -> texts(mall).contains("GK专区"));
        // Drains the Intents MainActivity started on its own, so each getNextStartedActivity below
        // returns the start of the preceding click.
        while (nextStarted(main) != null) {
            // what MainActivity opened on start
        }

        // carousel: slide 1 a work, slide 2 a product
        ViewGroup slides = (ViewGroup) ((ViewGroup) mall.findViewById(R.id.banner)).getChildAt(0);
        // Both slides must exist before the second one is clicked.
        idleUntil(() -> slides.getChildCount() >= 2);
        click(slides.getChildAt(0));
        Intent work = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkDetailNewActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(1001, work.getIntExtra("guid", 0));
        click(slides.getChildAt(1));
        Intent prod = shadowOf(app).getNextStartedActivity();
        assertEquals(ProdDetailActivity.class.getName(), prod.getComponent().getClassName());
        assertEquals(3003, prod.getIntExtra("prodid", 0));

        // icons: a category's works list, a studio, a post
        RecyclerView icons = mall.findViewById(R.id.ultraviewpager).findViewById(R.id.recyclerView);
        clickText(icons, "GK专区");
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(WorksListActivity.class.getName(), list.getComponent().getClassName());
        // A category icon passes its category as a one-element string list.
        assertEquals(Arrays.asList("GK"), list.getStringArrayListExtra("tpte_id_list"));
        clickText(icons, "火鸟工作室");
        // A studio icon passes the studio's id, 1 here.
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("work_room_id", 0));
        clickText(icons, "晒单");
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals(MovingDetailActivity.class.getName(), post.getComponent().getClassName());
        // A post icon opens the post with its id as the DYNAMIC_ID extra.
        assertEquals(504, post.getIntExtra("DYNAMIC_ID", 0));

        // the first ad is a web page, opened with its share data
        click(mall.findViewById(R.id.iv_ad1));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the end of the URL is checked; the part before it comes from the backend setup.
        assertTrue(web.getStringExtra("web_url").endsWith("img/activity.png"));
        assertEquals("新人福利", web.getStringExtra("web_share_title"));
        idleFor(50);
        click(mall.findViewById(R.id.iv_find_sort));
        // The three clicks after the ad check the sort screen, the full hot works list and the
        // search screen.
        assertEquals(ProdSortActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        idleFor(50);
        click(mall.findViewById(R.id.tv_hot_more));
        assertEquals(HotWorkListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        idleFor(50);
        click(mall.findViewById(R.id.tv_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks the order of the hot works list and that tapping a row, by its sales text or by its
     * title, opens the right work.
     */
    @Test
    public void c2_seeTheHotWorksList() {
        HotWorkListActivity hot = Robolectric.buildActivity(HotWorkListActivity.class).setup().get();
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        // the best sold heads the list, the rest follow by sales
        idleUntil(() -> texts(list).contains("202人付款"));
        assertTrue(texts(hot.getWindow().getDecorView()).contains("热门排行榜"));
        // The first child is the top of the list: the best seller and its count.
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("Q版小剑客", "202人付款")));
        assertTrue(before(list, "星海少女 PVC", "月下妖狐 GK"));
        // The top work appears exactly once, so it is not repeated among the rest.
        assertEquals(1, texts(list).stream().filter("Q版小剑客"::equals).count());

        // find returns the text view; its parent, the row, is what takes the click.
        click(((View) find(list, "202人付款").getParent()));
        assertEquals(1005, nextStarted(hot).getIntExtra("guid", 0));
        clickText(list, "月下妖狐 GK");
        Intent work = nextStarted(hot);
        assertEquals(WorkDetailNewActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(1004, work.getIntExtra("guid", 0));
    }

    /**
     * Searches a keyword from the keyboard, checks it lands in the history of the next search
     * screen, clears the history through its confirm popup, then opens a shop and the all-shops
     * list.
     */
    @Test
    public void c3_searchWorksAndShops() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.findViewById(android.R.id.content);
        // hot words from prod/entry/hotList, shops from user/shop/allShop
        idleUntil(() -> texts(root).contains("星海少女") && texts(root).contains("手办小站"));
        // The confirm question belongs to the popup, which must not show before 清空 is tapped.
        assertFalse(texts(root).contains("确定清空历史搜索记录吗？"));

        EditText input = search.findViewById(R.id.et_search);
        // The surrounding spaces test trimming: the list receives "星海".
        input.setText("  星海  ");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent works = nextStarted(search);
        assertEquals(WorksListActivity.class.getName(), works.getComponent().getClassName());
        assertEquals("星海", works.getStringExtra("search_str"));
        // The search screen closes itself after starting the results list.
        assertTrue(search.isFinishing());

        // the keyword is kept in the history of the next search screen; 清空 asks, then wipes it
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root2 = again.findViewById(android.R.id.content);
        idleUntil(() -> texts(root2).contains("手办小站"));
        assertTrue(texts(again.findViewById(R.id.my_recycle)).contains("星海"));
        click(again.findViewById(R.id.tv_clean));
        PopupWindow ask = shadowOf(app).getLatestPopupWindow();
        assertTrue(texts(ask.getContentView()).contains("确定清空历史搜索记录吗？"));
        // This tv_clean is looked up inside the popup's content, not the button on the screen with
        // the same id.
        click(ask.getContentView().findViewById(R.id.tv_clean));
        assertFalse(ask.isShowing());
        assertEquals(View.GONE, again.findViewById(R.id.layout_history).getVisibility());
        // A third, fresh screen shows no entries, so the wipe was stored, not just hidden.
        assertEquals(0, Robolectric.buildActivity(SearchActivity.class).setup().get()
                .<RecyclerView>findViewById(R.id.my_recycle).getAdapter().getItemCount());

        clickText(root2, "手办小站");
        Intent shop = nextStarted(again);
        assertEquals(ShopMainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("shop_id_tag", 0));
        idleFor(50);
        click(again.findViewById(R.id.tv_all_shop));
        assertEquals(AllShopListActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    /**
     * Checks that history keeps ten keywords, newest first, with no duplicates, shows eight until
     * expanded, and moves a tapped entry to the top.
     */
    @Test
    public void c3_searchHistoryKeepsTheLatestTenOnce() {
        // Eleven searches, 词0 to 词10; with room for ten, 词0 is dropped when 词10 arrives.
        for (int i = 0; i < 11; i++) {
            search("词" + i);
        }
        // Repeating 词5 moves it to the top instead of adding a second copy, so ten entries remain.
        search("词5");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity again = controller.get();
        RecyclerView history = again.findViewById(R.id.my_recycle);
        // newest first, 8 shown, the arrow shows the rest; the oldest was dropped at the 11th
        idleFor(50);
        // Trace: after 词10 the history is 词10 to 词1; moving 词5 up gives 词5, 词10, 词9, 词8, 词7, 词6,
        // 词4, 词3, 词2, 词1, and the first eight are shown.
        assertEquals(Arrays.asList("词5", "词10", "词9", "词8", "词7", "词6", "词4", "词3"), texts(history));
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_expand1).getVisibility());
        click(again.findViewById(R.id.img_expand1));
        idleFor(50);
        assertEquals(Arrays.asList("词5", "词10", "词9", "词8", "词7", "词6", "词4", "词3", "词2", "词1"), texts(history));

        // a tapped entry searches again and moves to the top
        clickText(history, "词1");
        assertEquals("词1", nextStarted(again).getStringExtra("search_str"));
        // Pausing and resuming the same screen makes it show the history updated by the tap.
        controller.pause().resume();
        idleFor(50);
        assertEquals("词1", texts(history).get(0));
    }

    /**
     * Runs one keyword search in a screen of its own; the finish check confirms the search went
     * through, so the keyword is in the history.
     */
    private void search(String keyword) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
    }

    /**
     * Checks the all-shops list: a product picture opens that product, and the row itself opens
     * the shop with its id and name.
     */
    @Test
    public void c4_browseAllShops() {
        AllShopListActivity shops = Robolectric.buildActivity(AllShopListActivity.class).setup().get();
        RecyclerView list = shops.findViewById(R.id.recyclerview);
        idleUntil(() -> texts(list).contains("模玩天地旗舰店") && texts(list).contains("手办小站"));
        assertTrue(texts(shops.getWindow().getDecorView()).contains("全部代理商"));

        View first = row(list, "模玩天地旗舰店");
        // The second product picture of the row opens its product, not the shop.
        click(first.findViewById(R.id.iv_pic2));
        Intent prod = nextStarted(shops);
        assertEquals(ProdDetailActivity.class.getName(), prod.getComponent().getClassName());
        assertEquals(3003, prod.getIntExtra("prodid", 0));
        idleFor(50);
        click(first);
        Intent shop = nextStarted(shops);
        assertEquals(ShopMainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("shop_id_tag", 0));
        assertEquals("模玩天地旗舰店", shop.getStringExtra("shop_name_tag"));
    }

    /**
     * Checks the sort screen: a studio from 品牌 and an IP from IP each open a filtered works list,
     * and a hot IP's list holds only its own works.
     */
    @Test
    public void c5_browseByCategoryStudioAndIp() throws Exception {
        ProdSortActivity sort = Robolectric.buildActivity(ProdSortActivity.class).setup().get();
        View root = sort.findViewById(android.R.id.content);
        // categories, studio groups and IPs each come from their own endpoint
        idleUntil(() -> texts(root).containsAll(Arrays.asList("类型", "品牌", "IP", "合金", "蓝鲸模型", "赤焰传说")));

        // The left column switches the right side between categories, studios and IPs.
        clickText(sort.findViewById(R.id.recyclerView), "品牌");
        idleFor(50);
        clickText(root, "蓝鲸模型");
        Intent studio = nextStarted(sort);
        assertEquals(WorksListActivity.class.getName(), studio.getComponent().getClassName());
        // A studio is passed as a one-element list of ids.
        assertEquals(Arrays.asList(2), studio.getIntegerArrayListExtra("studio_id"));

        idleFor(50);
        clickText(sort.findViewById(R.id.recyclerView), "IP");
        clickText(root, "钢铁纪元");
        Intent ip = nextStarted(sort);
        assertEquals(WorksListActivity.class.getName(), ip.getComponent().getClassName());
        assertEquals(Arrays.asList(3), ip.getIntegerArrayListExtra("ip_id_tag_list"));

        // a hot IP opens the list of its works only
        RecyclerView hot = root.findViewById(R.id.recyclerView_hotip);
        assertEquals("赤焰传说", texts(hot.findViewHolderForAdapterPosition(0).itemView).get(0));
        click(hot.findViewHolderForAdapterPosition(0).itemView);
        // The Intent the hot IP started is used to build the works list, so the filter it carries
        // is checked against the list the screen really loads.
        WorksListActivity works = Robolectric.buildActivity(WorksListActivity.class, nextStarted(sort)).setup().get();
        View list = works.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // Matching against the joined text finds a title even where it is part of a longer text.
        idleUntil(() -> Arrays.asList("赤焰武士 GK 雕像", "月下妖狐 GK", "Q版小剑客").stream().allMatch(texts(list).toString()::contains));
        assertFalse(texts(list).toString().contains("星海少女 PVC"));
        assertFalse(texts(list).toString().contains("深海巨兽 GK"));
    }

    /**
     * Checks the works list of studio 1: price sorting and its reverse, the in-stock filter,
     * opening a work, and the 转单 tab opening a transfer.
     */
    @Test
    public void c6_filterAndSortAWorksList() throws Exception {
        login(MOBILE, PASSWORD);
        // putIntegerArrayListExtra needs an ArrayList, so the list is copied into one.
        ArrayList<Integer> studio = new ArrayList<>(Arrays.asList(1));
        WorksListActivity works = Robolectric.buildActivity(WorksListActivity.class,
                new Intent(app, WorksListActivity.class).putIntegerArrayListExtra("studio_id", studio)).setup().get();
        idleFor(50);
        // The first fragment is the page of the first tab.
        View page = works.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // 火鸟工作室 has two works; the others' stay out
        idleUntil(() -> texts(list).contains("赤焰武士 GK 雕像") && texts(list).contains("机甲先锋 合金"));
        assertFalse(texts(list).contains("星海少女 PVC"));

        // 价格 sorts by price, a second tap turns the order round
        click(page.findViewById(R.id.tv_price));
        // The first tap puts 机甲先锋 first; the second tap below reverses the order.
        idleUntil(() -> before(list, "机甲先锋 合金", "赤焰武士 GK 雕像"));
        idleFor(50);
        click(page.findViewById(R.id.tv_price));
        idleUntil(() -> before(list, "赤焰武士 GK 雕像", "机甲先锋 合金"));
        // 现货 keeps only works in stock: none of this studio's
        idleFor(50);
        // With 现货 on, neither of this studio's works stays, since none is in stock.
        click(page.findViewById(R.id.tv_xianhuo));
        idleUntil(() -> !texts(list).contains("赤焰武士 GK 雕像"));
        assertFalse(texts(list).contains("机甲先锋 合金"));
        idleFor(50);
        // Tapping 现货 again lifts the filter, so the work is back in the list to be clicked.
        click(page.findViewById(R.id.tv_xianhuo));
        clickText(list, "机甲先锋 合金");
        Intent detail = nextStarted(works);
        assertEquals(WorkDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1003, detail.getIntExtra("guid", 0));

        // 转单 tab: the works with transfer offers
        tapText(works.findViewById(R.id.sliding_tablayout), "转单");
        idleFor(50);
        // The second fragment is the 转单 page opened by the tab tap.
        View transfers = works.getSupportFragmentManager().getFragments().get(1).getView();
        clickText(transfers, "赤焰武士 GK 雕像");
        Intent transfer = nextStarted(works);
        assertEquals(TranferWorkActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(1001, transfer.getIntExtra("work_id", 0));
    }

    /**
     * Checks that drawer choices change the list only when 确定 is tapped, and that the IP popup
     * marks only the picks made in its current opening.
     */
    @Test
    public void c6_drawerFilterAppliesOnConfirmOnly() {
        WorksListActivity works = Robolectric.buildActivity(WorksListActivity.class,
                new Intent(app, WorksListActivity.class).putExtra("search_str", "GK")).setup().get();
        idleFor(50);
        View page = works.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(list).containsAll(Arrays.asList("赤焰武士 GK 雕像", "月下妖狐 GK", "深海巨兽 GK")));
        assertFalse(texts(list).contains("星海少女 PVC"));

        // the drawer offers the studios of the works found; a tag alone changes nothing
        click(page.findViewById(R.id.iv_shaixuan));
        View studios = works.findViewById(R.id.tl_studio);
        idleUntil(() -> find(studios, "夜行者工坊") != null);
        // The tag's parent is tapped; the long wait then shows that choosing alone did not filter.
        click(((View) find(studios, "夜行者工坊").getParent()));
        idleFor(200);
        assertTrue(texts(list).contains("赤焰武士 GK 雕像"));
        // 确定 filters the list by the chosen studio
        click(works.findViewById(R.id.tv_queding));
        // Once confirmed, the studio filter removes the work of the other studio.
        idleUntil(() -> !texts(list).contains("赤焰武士 GK 雕像"));
        assertTrue(texts(list).containsAll(Arrays.asList("月下妖狐 GK", "深海巨兽 GK")));

        // 现货 leaves none of them; taken off again, they come back
        click(page.findViewById(R.id.iv_shaixuan));
        View stages = works.findViewById(R.id.tl_biaoqian);
        click((View) find(stages, "现货").getParent());
        click(works.findViewById(R.id.tv_queding));
        idleUntil(() -> !texts(list).contains("月下妖狐 GK"));
        click(page.findViewById(R.id.iv_shaixuan));
        // Tapping 现货 a second time unselects it, and 确定 brings the works back.
        click((View) find(stages, "现货").getParent());
        click(works.findViewById(R.id.tv_queding));
        idleUntil(() -> texts(list).contains("月下妖狐 GK"));

        // the IP list marks only the picks of its current opening, the ones 确定 sends
        click(page.findViewById(R.id.iv_shaixuan));
        click(works.findViewById(R.id.tv_ip));
        // Reads the activity's popupWindow field to reach the IP list's content.
        View ips = ((PopupWindow) field(works, "popupWindow")).getContentView();
        idleUntil(() -> find(ips, "赤焰传说") != null);
        click((View) find(ips, "赤焰传说").getParent());
        click(ips.findViewById(R.id.tv_index_queding));
        // The field shows the picks, each followed by 、.
        assertEquals("赤焰传说、", ((TextView) works.findViewById(R.id.tv_ip)).getText().toString());
        click(works.findViewById(R.id.tv_ip));
        idleFor(100);
        // Reopened, the IP popup no longer marks the earlier pick, so tv_sel is INVISIBLE.
        assertEquals(View.INVISIBLE, ((View) find(ips, "赤焰传说").getParent()).findViewById(R.id.tv_sel).getVisibility());
    }

    /**
     * Picks 豪华版 through the version popup and buys its offer, then switches back to 普通版 and 转单 to
     * reach its cheapest transfer.
     */
    @Test
    public void c10_pickAnOfferToBuyAWork() throws Exception {
        login(MOBILE, PASSWORD);
        SellingShopNewActivity buy = Robolectric.buildActivity(SellingShopNewActivity.class,
                new Intent(app, SellingShopNewActivity.class).putExtra("work_id", 1001).putExtra("work_title", "赤焰武士 GK 雕像")).setup().get();
        View root = buy.findViewById(android.R.id.content);
        // versions from prod/works/versionSaleDetailList: the first is chosen, its deposit shown
        idleUntil(() -> texts(root).contains("普通版"));
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("定金", "模玩天地旗舰店", "手办小站")));

        click(buy.findViewById(R.id.ll_version));
        PopupWindow versions = shadowOf(app).getLatestPopupWindow();
        // The popup's title counts the versions: two here.
        assertTrue(texts(versions.getContentView()).contains("共2个版本"));
        clickText(versions.getContentView(), "豪华版");
        assertFalse(versions.isShowing());
        assertTrue(texts(root).contains("豪华版"));
        idleFor(50);
        click(buy.findViewById(R.id.ll_buy));
        Intent confirm = nextStarted(buy);
        assertEquals(YDOrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // 3001 is the product of the offer shown for 豪华版.
        assertEquals(3001, confirm.getIntExtra("prod_id", 0));

        // 转单: the cheapest offer of the version goes to the transfer screen
        click(buy.findViewById(R.id.ll_version));
        clickText(versions.getContentView(), "普通版");
        idleFor(50);
        // In 转单 mode, ll_buy opens the transfer screen instead of order confirmation.
        click(buy.findViewById(R.id.ll_zhuandan));
        idleFor(50);
        click(buy.findViewById(R.id.ll_buy));
        Intent transfer = nextStarted(buy);
        assertEquals(TranferWorkActivity.class.getName(), transfer.getComponent().getClassName());
        // The transfer order id travels as a string extra.
        assertEquals("900001", transfer.getStringExtra("tranfer_order_id"));
    }

    /**
     * Checks a work in stock with one version and no resale offers: no picker, full price, the
     * in-stock confirm screen, and nothing to buy under 转单.
     */
    @Test
    public void c10_inStockWorkWithOneVersionAndNoTransfers() throws Exception {
        login(MOBILE, PASSWORD);
        SellingShopNewActivity buy = Robolectric.buildActivity(SellingShopNewActivity.class,
                new Intent(app, SellingShopNewActivity.class).putExtra("work_id", 1002).putExtra("work_title", "星海少女 PVC")).setup().get();
        View root = buy.findViewById(android.R.id.content);
        // one version: no version picker; in stock: the full price, and the in-stock confirm screen
        idleUntil(() -> texts(root).contains("全款"));
        assertEquals(View.GONE, buy.findViewById(R.id.ll_version).getVisibility());
        assertTrue(texts(root).contains("现货"));
        click(buy.findViewById(R.id.ll_buy));
        Intent confirm = nextStarted(buy);
        assertEquals(XHOrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(3003, confirm.getIntExtra("prod_id", 0));

        // nobody resells it: 转单 has nothing to buy
        idleFor(50);
        click(buy.findViewById(R.id.ll_zhuandan));
        // With no offers, the buy bar hides and tv_shouqing shows in its place.
        assertEquals(View.GONE, buy.findViewById(R.id.ll_buy).getVisibility());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tv_shouqing).getVisibility());
    }

    /**
     * Checks the list of shops selling a work: the header from the extras, a 新品 offer opening its
     * product, and a 转单 row opening the transfer.
     */
    @Test
    public void c11_seeWhichShopsSellAWork() throws Exception {
        login(MOBILE, PASSWORD);
        SellingShopListActivity shops = Robolectric.buildActivity(SellingShopListActivity.class,
                new Intent(app, SellingShopListActivity.class).putExtra("work_room_id", 1001).putExtra("work_state", 2)
                        .putExtra("work_title", "赤焰武士 GK 雕像").putExtra("work_price", 1299d).putExtra("work_buy_num", 14)).setup().get();
        View root = shops.findViewById(android.R.id.content);
        idleUntil(() -> texts(root).contains("模玩天地旗舰店") && texts(root).contains("手办小站"));
        // The header shows the extras as given: 1299d as "¥ 1299.00" and 14 as a payer count.
        assertTrue(texts(root).containsAll(Arrays.asList("¥ 1299.00", "14人已付款")));

        // the pages 新品 and 转单 (Glide keeps a view-less fragment of its own beside them)
        List<View> pages = new ArrayList<>();
        // Only fragments with a view are kept, so index 0 and 1 are the 新品 and 转单 pages.
        for (android.support.v4.app.Fragment page : shops.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null) {
                pages.add(page.getView());
            }
        }
        View offer = row(pages.get(0).findViewById(R.id.recyclerView), "手办小站");
        // The row's buy button opens the product of that shop's offer, 3002.
        click(offer.findViewById(R.id.tv_buy));
        Intent prod = nextStarted(shops);
        assertEquals(ProdDetailActivity.class.getName(), prod.getComponent().getClassName());
        assertEquals(3002, prod.getIntExtra("prodid", 0));

        View transfers = pages.get(1);
        tapText(shops.findViewById(R.id.sliding_tablayout), "转单");
        // The transfer rows load after the tab tap, so the list is polled until it has a child.
        idleUntil(() -> ((RecyclerView) transfers.findViewById(R.id.recyclerView)).getChildCount() > 0);
        click(((RecyclerView) transfers.findViewById(R.id.recyclerView)).getChildAt(0));
        Intent transfer = nextStarted(shops);
        assertEquals(TranferWorkActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("900001", transfer.getStringExtra("tranfer_order_id"));
    }

    /**
     * Checks the scan button: refused permissions give a toast and no start; once granted it opens
     * the scanner, and a scan that returns nothing opens no product.
     */
    @Test
    public void c12_scanAQrCodeWithNothingScanned() throws Exception {
        FindFragment find = hostFindFragment();
        FragmentActivity host = find.getActivity();
        // camera and storage refused: a toast asks for them
        click(find.getView().findViewById(R.id.iv_saoyisao));
        // The app holds no permissions at first, so the tap only shows the toast.
        assertEquals("请打开相关权限，否则无法使用此功能。", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(host));
        // All three permissions the scan needs are granted before tapping again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idleFor(50);
        click(find.getView().findViewById(R.id.iv_saoyisao));
        Intent scan = nextStarted(host);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner receives its settings as a serializable extra.
        assertNotNull(scan.getSerializableExtra("zxingConfig"));

        // the scanner stand-in closes at once with nothing scanned: no product opens
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Built with the same Intent, the scanner finishes at once with RESULT_CANCELED.
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        // The cancelled result is handed to the host, which then opens no product and stays open.
        shadowOf(host).receiveResult(scan, Activity.RESULT_CANCELED, null);
        idleFor(50);
        assertEquals(null, nextStarted(host));
        assertFalse(host.isFinishing());
    }

    /**
     * Checks FindFragment's content and its first daily tile, which opens a works list of one
     * state.
     */
    @Test
    public void c13_oldStyleMallPage() throws Exception {
        FindFragment find = hostFindFragment();
        FragmentActivity host = find.getActivity();
        View root = find.getView();
        // studios, hot IPs and the "coming soon" tiles each from their own endpoint
        idleUntil(() -> texts(root).containsAll(Arrays.asList("火鸟工作室", "赤焰传说", "机甲先锋 合金")));

        click(root.findViewById(R.id.rl_mrbg_item_bg1));
        Intent daily = nextStarted(host);
        assertEquals(VisitDailyActivity.class.getName(), daily.getComponent().getClassName());
        VisitDailyActivity visit = Robolectric.buildActivity(VisitDailyActivity.class, daily).setup().get();
        View list = visit.findViewById(android.R.id.content);
        // the first tile is the first work open for pre-order; 每日逛 lists the works in that state only
        assertEquals(2, daily.getIntExtra("work_search_state", 0));
        idleUntil(() -> texts(list).contains("赤焰武士 GK 雕像") && texts(list).contains("深海巨兽 GK"));
        // A work in another state must not be listed.
        assertFalse(texts(list).contains("机甲先锋 合金"));
    }

    /** MainActivity with 商城 chosen, once 首页 has loaded (a tab left while loading gets its answer without views). */
    private static MainActivity openMall() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for 首页's content, since a tab left while it loads gets its answer without views.
        idleUntil(() -> texts(main.findViewById(android.R.id.content)).contains("火鸟工作室"));
        // Tab index 1 is 商城.
        click(main.<com.czt.android.gkdlm.widget.MainFragmentTabHost>findViewById(R.id.tabhost).getTabWidget().getChildTabViewAt(1));
        idleFor(100);
        return main;
    }

    /** FindFragment is no tab of MainActivity: it is shown here in an activity of its own. */
    private FindFragment hostFindFragment() throws Exception {
        // FindFragment's tests need a logged-in account, so the login comes first.
        login(MOBILE, PASSWORD);
        FindFragment find = new FindFragment();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView is set before the method returns.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        idleFor(200);
        // Drains what MainActivity started, so later nextStarted calls on the host see only starts
        // caused by the test.
        while (nextStarted(main) != null) {
            // what MainActivity itself opened on start
        }
        return find;
    }

    /**
     * Returns false if first is missing. If second is missing, indexOf gives -1 and the result is
     * false too; with first at index 2 and second at 5 the result is true.
     */
    private static boolean before(View list, String first, String second) {
        List<String> shown = texts(list);
        return shown.contains(first) && shown.indexOf(first) < shown.indexOf(second);
    }

    /**
     * The chat user name is buyer_ followed by the account's user id; with a null callback, the
     * login's outcome is not waited for here.
     */
    private static void imLogin(UserData user) {
        JMessageClient.login("buyer_" + user.getUserId(), "000000", null);
    }

    /** Clicks the list row that holds the text. */
    private static void clickText(View root, String text) {
        // Waits for the text before walking its parents.
        idleUntil(() -> find(root, text) != null);
        View v = find(root, text);
        // Climbs from the text view to the direct child of a RecyclerView, the row. The text must
        // sit inside a RecyclerView row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /**
     * Checks that a logged-out user is sent to SMS login by favorite and buy, and that an unknown
     * work shows the backend's message and no title.
     */
    @Test
    public void c9_workPageWhenLoggedOutOrMissing() {
        WorkDetailNewActivity activity = Robolectric.buildActivity(WorkDetailNewActivity.class,
                new Intent(app, WorkDetailNewActivity.class).putExtra("guid", 1002)).setup().get();
        View root = activity.findViewById(android.R.id.content);
        idleUntil(() -> texts(root).contains("星海少女 PVC"));
        String favorites = activity.<TextView>findViewById(R.id.tv_followNum).getText().toString();
        // favorite, reminder and buying ask a logged-out user to log in first
        click(activity.findViewById(R.id.iv_follow));
        assertEquals(SmsLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The favorite count stays as it was, since nothing was saved.
        assertEquals(favorites, activity.<TextView>findViewById(R.id.tv_followNum).getText().toString());
        idleFor(50);
        click(activity.findViewById(R.id.tv_go));
        assertEquals(SmsLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Each of the two taps started only the login screen; no further start is queued.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // a work the backend does not know: its message, no page
        WorkDetailNewActivity missing = Robolectric.buildActivity(WorkDetailNewActivity.class,
                new Intent(app, WorkDetailNewActivity.class).putExtra("guid", 999)).setup().get();
        idleUntil(() -> "数据不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The unknown work leaves the title empty.
        assertEquals("", missing.<TextView>findViewById(R.id.tv_title).getText().toString());
    }

    /**
     * Fetches the work's current detail from the backend. Any failure becomes an AssertionError,
     * so the lambdas passed to idleUntil can call it without declaring checked exceptions.
     */
    private static WorksDetailVo detail(int id) {
        try {
            return BaseData.getInstance().mGKService.getWorkDetail(id).execute().body().getData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the row of the list that shows the text. */
    private static void clickItem(RecyclerView list, String text) {
        // Waits until a row shows the text, then clicks that row.
        idleUntil(() -> row(list, text) != null);
        click(row(list, text));
    }

    /**
     * Only the attached children are searched, so a row scrolled out of view is not found. Returns
     * the first row that holds the exact text, or null if none does.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

/*
 * Tests the release-info screens reached from the 首页 tab: the recommended feed, a category's
 * filtered list, an info set, a single info item with its sale reminder, and the release calendar.
 * Tests build MainActivity or a detail activity with Robolectric, wait for content with idleUntil,
 * then tap rows and check the Intent returned by nextStarted for its target class and extras.
 * Likes, reminders and favourites are confirmed against the backend through BaseData's GKService,
 * using the dynamic and favorite helpers. The package-visible feed helper waits for the 首页
 * fragment's recommended list and returns it.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.czt.android.gkdlm.activity.DynaInfoCalendarActivity;
import com.czt.android.gkdlm.activity.DynaInfoSetActivity;
import com.czt.android.gkdlm.activity.DynamicInfoDetailActivity;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.SellingShopListActivity;
import com.czt.android.gkdlm.activity.SellingShopNewActivity;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.bean.DynamicHomeVo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.fragment.TuijianDynaInfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Area B: the release info on the 首页 tab. */
public class HomeInfoTest extends AppTest {

    @Test
    public void b1_browseTheRecommendedInfoFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = feed(main);
        // 601 is a card of post 501, 602 a set of works
        assertTrue(shows(row(list, 0), "赤焰武士 开订"));
        // The set row has to show both its title and its update count.
        assertTrue(shows(row(list, 1), "本周新品合集"));
        assertTrue(shows(row(list, 1), "共4个更新"));

        click(row(list, 0));
        Intent card = nextStarted(main);
        assertEquals(DynamicInfoDetailActivity.class.getName(), card.getComponent().getClassName());
        // The card row opens the detail screen with the id of the post it belongs to.
        assertEquals(501, card.getIntExtra("dynamic_info_id", 0));

        click(row(list, 1));
        Intent set = nextStarted(main);
        assertEquals(DynaInfoSetActivity.class.getName(), set.getComponent().getClassName());
        // The whole set travels as a Serializable DynamicHomeVo, and its id is compared as the
        // string "602".
        assertEquals("602", ((DynamicHomeVo) set.getSerializableExtra("dynamic_info_set")).getId());
    }

    @Test
    public void b1_likingACardNeedsLoginAndReachesTheBackend() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = feed(main);
        View like = row(list, 0).findViewById(R.id.ll_dz);
        click(like);
        // Logged out, tapping like only starts the login screen.
        assertEquals(SmsLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        login(MOBILE, PASSWORD);
        // The same like view from before login is tapped again after a short idle.
        idleFor(100);
        click(like);
        // The like is confirmed from the backend record of post 501, and the count read back
        // afterwards must be 11.
        idleUntil(() -> dynamic(501).isLiked());
        assertEquals(11, (int) dynamic(501).getLikeCount());
    }

    @Test
    public void b2_browseTheInfoOfOneCategory() throws Exception {
        // logged out, the start-up's user query sends to the login and closes this MainActivity
        login(MOBILE, PASSWORD);
        // Login comes before the activity is built, for the reason given in the comment above.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("首页");
        android.support.v4.view.ViewPager pager = home.getView().findViewById(R.id.viewpager);
        // A category tab is only tapped once the pager's adapter exists and holds more than one
        // page.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        tapText(home.getView().findViewById(R.id.sliding_tablayout), "GK");
        // category returns null until the GK fragment has been created, and its view appears later
        // still, so both are polled.
        idleUntil(() -> category(home, "GK") != null && category(home, "GK").getView() != null);
        Fragment fenlei = category(home, "GK");
        RecyclerView list = fenlei.getView().findViewById(R.id.recyclerview);
        // all types, newest first: the GK works in supplement (503) and on reserve (501)
        idleUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertTrue(shows(row(list, 0), "月下妖狐 GK"));
        assertTrue(shows(row(list, 1), "赤焰武士 GK 雕像"));

        // 预售类型 keeps the one on reserve; 现货类型 finds none
        click(fenlei.getView().findViewById(R.id.tv_leixing));
        // The type menu is the fragment's popupWindow field, read by name, so its option views can
        // be clicked directly.
        android.widget.PopupWindow types = field(fenlei, "popupWindow");
        click(types.getContentView().findViewById(R.id.ll_yushou));
        assertEquals("预售类型", ((TextView) fenlei.getView().findViewById(R.id.tv_leixing)).getText().toString());
        idleUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertTrue(shows(row(list, 0), "赤焰武士 GK 雕像"));
        // A short idle runs before the menu is opened again for the next type.
        idleFor(50);
        click(fenlei.getView().findViewById(R.id.tv_leixing));
        click(types.getContentView().findViewById(R.id.ll_xianhuo));
        idleUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());

        click(fenlei.getView().findViewById(R.id.tv_leixing));
        click(types.getContentView().findViewById(R.id.ll_quanbu));
        idleUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // With the filter back to all types, the first row is the newest item, 503.
        click(row(list, 0));
        Intent open = nextStarted(main);
        assertEquals(DynamicInfoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(503, open.getIntExtra("dynamic_info_id", 0));
    }

    @Test
    public void b3_openAnInfoSet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(row(feed(main), 1));
        // The Intent from the feed click is reused to build the set activity, so it receives the
        // same dynamic_info_set extra.
        DynaInfoSetActivity set = Robolectric.buildActivity(DynaInfoSetActivity.class, nextStarted(main)).setup().get();
        View root = set.findViewById(android.R.id.content);
        idleUntil(() -> texts(root).contains("本周开订与现货"));
        List<String> shown = texts(root);
        assertTrue(shown.contains("本周新品合集"));
        assertTrue(shown.contains("共4个更新"));
        assertTrue(shown.contains("120人看过"));
        // works 1001 and 1006 are on reserve, 1004 in supplement, 1002 in stock, none announced
        assertEquals(View.GONE, set.findViewById(R.id.ll_dyd).getVisibility());
        RecyclerView reserve = set.findViewById(R.id.recyclerView_zzyd);
        // Two works on reserve, 1001 and 1006, and one in supplement, 1004, match the comment
        // above.
        assertEquals(2, reserve.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) set.findViewById(R.id.recyclerView_bk)).getAdapter().getItemCount());
        RecyclerView stock = set.findViewById(R.id.recyclerView_xh);
        assertTrue(texts(row(stock, 0)).contains("星海少女 PVC"));

        click(row(stock, 0));
        Intent work = nextStarted(set);
        assertEquals(WorkDetailNewActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(1002, work.getIntExtra("guid", 0));
        // For this in-stock work, the work_state extra must be 6.
        assertEquals(6, work.getIntExtra("work_state", 0));
    }

    @Test
    public void b4_readAnInfoItemAndGoBuyTheWork() throws Exception {
        login(MOBILE, PASSWORD);
        DynamicInfoDetailActivity detail = openInfo(501);
        View root = detail.findViewById(android.R.id.content);
        List<String> shown = texts(root);
        // The list of shown texts is passed as the failure message, so a failed check prints what
        // the screen held.
        assertTrue(shown.toString(), shown.contains("赤焰武士 GK 雕像"));
        assertTrue(shown.contains("¥ 1299.00"));
        assertTrue(shown.contains("预定"));
        // Only the label and the start of the date are checked, so the test does not depend on the
        // exact dates the backend returns.
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("开售时间：20")));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("补款时间：20")));

        click(detail.findViewById(R.id.tv_buy));
        Intent buy = nextStarted(detail);
        assertEquals(SellingShopNewActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1001, buy.getIntExtra("work_id", 0));

        click(detail.findViewById(R.id.iv_bottom_go));
        Intent shops = nextStarted(detail);
        assertEquals(SellingShopListActivity.class.getName(), shops.getComponent().getClassName());
        assertEquals(1001, shops.getIntExtra("work_room_id", 0));
        // Unlike the buy button, the shop list is opened with work_room_id and a work_state of 2.
        assertEquals(2, shops.getIntExtra("work_state", 0));
    }

    @Test
    public void b4_aDeletedItemSaysSo() {
        // There is no view to inspect for the missing id 999, so the toast text is the only thing
        // checked.
        Robolectric.buildActivity(DynamicInfoDetailActivity.class,
                new Intent(app, DynamicInfoDetailActivity.class).putExtra("dynamic_info_id", 999)).setup().get();
        idleUntil(() -> "该动态不存在或已被删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void b5_setAndCancelASaleReminder() throws Exception {
        DynamicInfoDetailActivity detail = openInfo(501);
        TextView label = detail.findViewById(R.id.tv_tixing);
        // on sale since two days, supplement still ahead
        assertEquals("补款提醒", label.getText().toString());
        // Tapping while logged out opens the login screen and leaves the label unchanged.
        click(detail.findViewById(R.id.ll_tixing));
        assertEquals(SmsLoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertEquals("补款提醒", label.getText().toString());

        login(MOBILE, PASSWORD);
        click(detail.findViewById(R.id.ll_tixing));
        // The label changes as soon as the logged-in tap is made, and the backend flag is
        // confirmed afterwards.
        assertEquals("已开提醒", label.getText().toString());
        idleUntil(() -> dynamic(501).isOpenReminder());

        click(detail.findViewById(R.id.ll_tixing));
        assertEquals("补款提醒", label.getText().toString());
        idleUntil(() -> !dynamic(501).isOpenReminder());

        // once the supplement has begun (503) there is nothing left to remind of
        DynamicInfoDetailActivity begun = openInfo(503);
        // For 503 the whole reminder row is GONE, not just relabelled.
        assertEquals(View.GONE, begun.findViewById(R.id.ll_tixing).getVisibility());
    }

    @Test
    public void b6_browseTheReleaseCalendarAndMarkAWork() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("首页");
        click(home.getView().findViewById(R.id.iv_go_calendar));
        Intent open = nextStarted(main);
        assertEquals(DynaInfoCalendarActivity.class.getName(), open.getComponent().getClassName());
        DynaInfoCalendarActivity calendar = Robolectric.buildActivity(DynaInfoCalendarActivity.class, open).setup().get();
        RecyclerView reserve = calendar.findViewById(R.id.recyclerView_calen);
        // today 深海巨兽 opens its reservations; nothing is due for supplement
        idleUntil(() -> texts(reserve).contains("深海巨兽 GK"));
        // The supplement list's texts are passed as the failure message in case it is unexpectedly
        // visible.
        assertEquals(texts(calendar.findViewById(R.id.recyclerView_bukuan)).toString(), View.GONE, calendar.findViewById(R.id.recyclerView_bukuan).getVisibility());

        // yesterday 月下妖狐 started its supplement
        RecyclerView days = calendar.findViewById(R.id.recyclerView_title);
        // The day list holds dates formatted as yyyy-MM-dd in the JVM's default time zone. This
        // step needs today's date to be present and not first, so that today - 1 is a valid row
        // for yesterday.
        int today = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) days.getAdapter()).getData()
                .indexOf(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        click(row(days, today - 1));
        RecyclerView supplement = calendar.findViewById(R.id.recyclerView_bukuan);
        idleUntil(() -> supplement.getVisibility() == View.VISIBLE && texts(supplement).contains("月下妖狐 GK"));
        // Once yesterday is selected, 深海巨兽 GK must not appear in a visible reserve list.
        assertFalse(texts(calendar.findViewById(R.id.recyclerView_calen)).contains("深海巨兽 GK")
                && calendar.findViewById(R.id.recyclerView_calen).getVisibility() == View.VISIBLE);

        // marking the work: logged out it sends to the login
        View mark = row(supplement, 0).findViewById(R.id.iv_dz);
        // The first supplement row's iv_dz marks the work, and logged out it only starts the login
        // screen.
        click(mark);
        assertEquals(SmsLoginActivity.class.getName(), nextStarted(calendar).getComponent().getClassName());
        login(MOBILE, PASSWORD);
        idleFor(100);
        click(row(supplement, 0).findViewById(R.id.iv_dz));
        // The mark is confirmed as a backend favourite of type "2" for work 1004, and then the row
        // must show the text 41.
        idleUntil(() -> favorite(1004));
        idleUntil(() -> texts(row(supplement, 0)).contains("41"));

        click(row(supplement, 0));
        Intent work = nextStarted(calendar);
        assertEquals(WorkDetailNewActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(1004, work.getIntExtra("guid", 0));
        // For this supplement work, the work_state extra must be 4.
        assertEquals(4, work.getIntExtra("work_state", 0));
    }

    /** The recommended feed of the 首页 tab, once its first page is shown. */
    static RecyclerView feed(MainActivity main) {
        // The recommended fragment is created as a child of the 首页 fragment some time after
        // MainActivity starts, so it is found and its view is polled before use.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("首页");
        idleUntil(() -> tuijian(home) != null && tuijian(home).getView() != null);
        RecyclerView list = tuijian(home).getView().findViewById(R.id.recyclerview);
        // The list is returned only once it holds at least four items.
        idleUntil(() -> list.getAdapter().getItemCount() >= 4);
        return list;
    }

    /**
     * Searches the home fragment's children for a FenleiDynaInfoFragment whose ProdSortTypeChild
     * argument has the given code. Fragments without arguments are skipped, and it returns null
     * until such a fragment exists, which suits its use inside idleUntil.
     */
    private static Fragment category(Fragment home, String code) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof com.czt.android.gkdlm.fragment.FenleiDynaInfoFragment && f.getArguments() != null
                    && code.equals(((com.czt.android.gkdlm.bean.ProdSortTypeChild) f.getArguments().getSerializable("prod_Sort_TypeChild")).getCode())) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns the first TuijianDynaInfoFragment among the home fragment's children, or null while
     * none has been added yet.
     */
    private static TuijianDynaInfoFragment tuijian(Fragment home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof TuijianDynaInfoFragment) {
                return (TuijianDynaInfoFragment) f;
            }
        }
        return null;
    }

    private DynamicInfoDetailActivity openInfo(int id) {
        DynamicInfoDetailActivity detail = Robolectric.buildActivity(DynamicInfoDetailActivity.class,
                new Intent(app, DynamicInfoDetailActivity.class).putExtra("dynamic_info_id", id)).setup().get();
        // the price reads ¥ only once the answer is shown
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_price)).getText().toString().startsWith("¥"));
        return detail;
    }

    /**
     * Matches the trimmed text of the view exactly, so a text that only contains the wanted string
     * does not count.
     */
    private static boolean shows(View view, String text) {
        return texts(view).stream().anyMatch(t -> t.trim().equals(text));
    }

    /**
     * Reads one info item from the backend so that like and reminder state can be checked. Any
     * failure, including a null body, becomes an AssertionError.
     */
    private static com.czt.android.gkdlm.bean.DynamicVo dynamic(int id) {
        try {
            return BaseData.getInstance().mGKService.getOneDynamicInfo(id).execute().body().getData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Favourite check for works, using type "2". FollowTest's helper uses "1" for products.
     */
    private static boolean favorite(int worksId) {
        try {
            return BaseData.getInstance().mGKService.checkFavorite("2", worksId).execute().body().getData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

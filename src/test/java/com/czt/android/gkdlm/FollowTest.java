/*
 * Exercises favourites and follows end to end by building real activities with Robolectric,
 * tapping their views, and checking both what the screen shows and what the backend reports. The
 * follows and favorite helpers query the backend synchronously through the GKService held by
 * BaseData, so every UI change is confirmed against server-side state. Steps within a test depend
 * on earlier ones because the backend keeps what they change, such as the collection list only
 * filling after the two addFavorite calls.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.czt.android.gkdlm.activity.MovingDetailActivity;
import com.czt.android.gkdlm.activity.MyCollectionActivity;
import com.czt.android.gkdlm.activity.MyMovingActivity;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.service.GKService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Area K: favourites and follows. */
public class FollowTest extends AppTest {

    /**
     * Looked up on every call rather than cached in a field, so it always returns the singleton's
     * current mGKService.
     */
    private static GKService service() {
        return BaseData.getInstance().mGKService;
    }

    /**
     * Blocking check of whether the target of this type and id is followed. Any exception becomes
     * an AssertionError, including a NullPointerException from a null body or from unboxing null
     * data, so a failed call stops the test instead of reading as false.
     */
    private static boolean follows(String type, int id) {
        try {
            return service().checkFollow(type, id).execute().body().getData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void k1_viewMyFavorites() throws Exception {
        login(MOBILE, PASSWORD);
        // none yet: the empty notice
        MyCollectionActivity empty = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // the loading dialog closes when the (empty) answer is shown
        idleUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // This check has to run before addFavorite below, because the backend keeps added
        // favourites for the rest of the test.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_no).getVisibility());

        // Type "1" is used with a product id and "2" with a work id, matching the rows below: 3003
        // opens a product page and 1001 opens a work page.
        service().addFavorite("1", 3003).execute();
        service().addFavorite("2", 1001).execute();
        // A second activity is built because the first one loaded its empty list before these
        // favourites existed.
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycle);
        idleUntil(() -> texts(list).contains("星海少女 PVC") && texts(list).contains("赤焰武士 GK 雕像"));
        assertTrue(texts(list).contains("¥399"));
        assertTrue(texts(list).contains("现货"));
        // With rows present, the empty notice is expected to be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.layout_no).getVisibility());
        // a product opens its product page, a work its work page
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // The Intent started by the row click is read back to check its target class and extras.
        Intent prod = nextStarted(a);
        assertEquals(ProdDetailActivity.class.getName(), prod.getComponent().getClassName());
        assertEquals(3003, prod.getIntExtra("prodid", 0));
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent work = nextStarted(a);
        assertEquals(WorkDetailNewActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(1001, work.getIntExtra("guid", 0));
    }

    @Test
    public void k2_favoriteAndUnfavoriteAProduct() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDetailActivity a = Robolectric.buildActivity(ProdDetailActivity.class,
                new Intent(app, ProdDetailActivity.class).putExtra("prodid", 3001)).setup().get();
        idleUntil(() -> texts(a.getWindow().getDecorView()).contains("赤焰武士 GK 雕像"));
        android.widget.ImageView icon = a.findViewById(R.id.img_collection);
        TextView count = a.findViewById(R.id.tv_collectNum);
        idleFor(300);
        // getCreatedFromResId tells which mipmap the drawable was made from, which is how the
        // collected and uncollected states are told apart.
        assertEquals(R.mipmap.product_detail_uncollect, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The baseline comes from the screen, so the checks hold whatever count the backend starts
        // with. For example, a shown 5 must become 6 after favouriting and return to 5 after
        // unfavouriting.
        int before = Integer.parseInt(count.getText().toString());
        click(icon);
        // The backend state is confirmed first, then the counter text, since either may update
        // later than the icon.
        idleUntil(() -> favorite(3001));
        idleUntil(() -> String.valueOf(before + 1).equals(count.getText().toString()));
        assertEquals(R.mipmap.product_detail_collect, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        // a second tap within half a second is ignored; after it, it removes the favourite
        tapNow(icon);
        // After only 100 ms the product must still be a favourite, which shows that the quick
        // second tap did nothing.
        idleFor(100);
        assertTrue(favorite(3001));
        // Waiting another 500 ms moves past the half-second window, so the next click is handled.
        idleFor(500);
        click(icon);
        idleUntil(() -> !favorite(3001));
        idleUntil(() -> String.valueOf(before).equals(count.getText().toString()));
        assertEquals(R.mipmap.product_detail_uncollect, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * Product variant of the favourite check, using type "1". It turns failures into
     * AssertionError in the same way as follows.
     */
    private static boolean favorite(int prod) {
        try {
            return service().checkFavorite("1", prod).execute().body().getData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void k3_viewWhomIFollow() throws Exception {
        login(MOBILE, PASSWORD);
        com.czt.android.gkdlm.activity.MyAttentionActivity a = Robolectric.buildActivity(com.czt.android.gkdlm.activity.MyAttentionActivity.class).setup().get();
        View titles = a.findViewById(R.id.sliding_tablayout);
        // The three arrays run in parallel: index i pairs the fragment's field name, its tab title
        // and the name expected in its first row.
        String[] tabs = {"myAttentionFragment", "myAttentionStudioFragment", "myAttentionShopFragment", "myAttentionTopicFragment"};
        String[] titleTexts = {"用户", "工作室", "店铺", "话题"};
        String[] names = {"手办收藏家", "火鸟工作室", "模玩天地旗舰店", "晒出你的收藏"};
        RecyclerView[] lists = new RecyclerView[4];
        for (int i = 0; i < 4; i++) {
            tapText(titles, titleTexts[i]);
            idleFor(100);
            // The fragment is fetched from the activity field named in tabs, and its list is kept
            // for use after the loop.
            android.support.v4.app.Fragment f = field(a, tabs[i]);
            lists[i] = f.getView().findViewById(R.id.recyclerView);
            // Copied into locals that are never reassigned, so the idleUntil lambda can capture
            // them.
            RecyclerView list = lists[i];
            String name = names[i];
            idleUntil(() -> list.getAdapter().getItemCount() > 0 && texts(row(list, 0)).contains(name));
        }
        // a shop opens its shop page, a topic its topic page
        tapText(titles, "店铺");
        // The shop list was captured during the loop, so reselecting its tab is enough to click
        // its first row.
        click(lists[2].findViewHolderForAdapterPosition(0).itemView);
        Intent shop = nextStarted(a);
        assertEquals(com.czt.android.gkdlm.activity.ShopMainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("shop_id_tag", 0));
        tapText(titles, "话题");
        click(lists[3].findViewHolderForAdapterPosition(0).itemView);
        assertEquals("晒出你的收藏", nextStarted(a).getStringExtra("name"));
        // unfollow the studio from its row
        tapText(titles, "工作室");
        // The tap goes to the row's tv_focus child rather than to the row itself.
        click(lists[1].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_focus));
        // Only the backend is checked here, through follows("STUDIO", 1).
        idleUntil(() -> !follows("STUDIO", 1));
    }

    @Test
    public void k4_followAndUnfollowAPostsAuthor() throws Exception {
        // logged out: 关注 asks to log in
        MovingDetailActivity out = Robolectric.buildActivity(MovingDetailActivity.class,
                new Intent(app, MovingDetailActivity.class).putExtra("DYNAMIC_ID", 505)).setup().get();
        // This first activity runs before login, so tapping the button must lead to
        // SmsLoginActivity instead of changing the follow state.
        idleUntil(() -> texts(out.findViewById(android.R.id.content)).contains("店铺上新：赤焰武士开订啦"));
        assertEquals("关注", ((TextView) out.findViewById(R.id.tv_guanzhu)).getText().toString());
        click(out.findViewById(R.id.tv_guanzhu));
        assertEquals(SmsLoginActivity.class.getName(), nextStarted(out).getComponent().getClassName());

        login(MOBILE, PASSWORD);
        // a shop's post: the user follows shop 1
        MovingDetailActivity a = Robolectric.buildActivity(MovingDetailActivity.class,
                new Intent(app, MovingDetailActivity.class).putExtra("DYNAMIC_ID", 505)).setup().get();
        TextView button = a.findViewById(R.id.tv_guanzhu);
        // The button reads 已关注 once the loaded data shows the post's shop is already followed.
        idleUntil(() -> "已关注".equals(button.getText().toString()));
        click(button);
        // The toast and button text are asserted right after the click. The backend change is
        // confirmed only afterwards, through idleUntil.
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", button.getText().toString());
        idleUntil(() -> !follows("SHOP", 1));
        idleFor(100);
        click(button);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", button.getText().toString());
        idleUntil(() -> follows("SHOP", 1));
    }

    @Test
    public void k4_followAndUnfollowAUserOnTheirPage() throws Exception {
        login(MOBILE, PASSWORD);
        MyMovingActivity a = Robolectric.buildActivity(MyMovingActivity.class,
                new Intent(app, MyMovingActivity.class).putExtra("user_id", 3)).setup().get();
        TextView button = a.findViewById(R.id.tv_guanzhu);
        TextView fans = a.findViewById(R.id.tv_fans_num);
        idleUntil(() -> "已关注".equals(button.getText().toString()));
        // The fan count moves with the button: it reads 1 while followed, 0 after unfollowing, and
        // 1 again after following back.
        assertEquals("1", fans.getText().toString());
        click(button);
        assertEquals("关注", button.getText().toString());
        assertEquals("0", fans.getText().toString());
        idleUntil(() -> !follows("PERSON", 3));
        idleFor(100);
        click(button);
        assertEquals("已关注", button.getText().toString());
        assertEquals("1", fans.getText().toString());
        idleUntil(() -> follows("PERSON", 3));
        // The user's fan count on the server must also be back to 1, not just the number on
        // screen.
        assertEquals(1, service().openInfo(3).execute().body().getData().getFansCount());
    }
}

/*
 * Drives the app's community screens under Robolectric and checks both what they show and what the
 * backend, reached through BaseData.getInstance().mGKService, returns afterwards. Each test builds
 * the screen under test with Robolectric.buildActivity(...).setup(), acts on its views, and then
 * reads the Intent the screen started with nextStarted to check the target class and extras. Where
 * the flow continues, the next screen is built from that Intent. The helpers discover, detail and
 * post open the Discover tab, open a post's page by id and fetch a post directly from the service,
 * and replies and replyLikes read comment data the same way. The tests depend on the backend's
 * seed data (post 504, users 1 and 3, topic 2) and on the login each one performs at its start.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.czt.android.gkdlm.activity.ChoseTopicActivity;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.MovingDetailActivity;
import com.czt.android.gkdlm.activity.MyMovingActivity;
import com.czt.android.gkdlm.activity.PersonalSecWorkActivity;
import com.czt.android.gkdlm.activity.PublishMovingActivity;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.widget.MainFragmentTabHost;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Area I: the community feed, posts, comments, likes, publishing, topics and people. */
public class CommunityTest extends AppTest {

    /**
     * Clicks the tab at index 2 of the main tab host and lets the clock run 100 ms so the switch
     * is processed before the fragment is looked up by its tag "发现". The lookup returns null if no
     * fragment carries that tag, and callers would then fail on getView or
     * getChildFragmentManager.
     */
    private static Fragment discover(MainActivity main) {
        MainFragmentTabHost host = main.findViewById(R.id.tabhost);
        click(host.getTabWidget().getChildTabViewAt(2));
        idleFor(100);
        return main.getSupportFragmentManager().findFragmentByTag("发现");
    }

    /**
     * setup() takes the page through create, start and resume with the post id in the "DYNAMIC_ID"
     * extra. No login is done here, so the page sees whatever login state the calling test set up.
     */
    private static MovingDetailActivity detail(int id) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MovingDetailActivity.class).putExtra("DYNAMIC_ID", id);
        MovingDetailActivity a = Robolectric.buildActivity(MovingDetailActivity.class, intent).setup().get();
        return a;
    }

    /**
     * execute() runs the request on the test thread, so the result can be read directly. A
     * response without a body would throw here instead of returning null.
     */
    private DynamicVo post(int id) throws Exception {
        return BaseData.getInstance().mGKService.getOneDynamicInfo(id).execute().body().getData();
    }

    @Test
    public void i1_browseTheCommunityFeed() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment discover = discover(main);
        // The order of the child fragments is relied on: index 0 is the 推荐 list and index 1 is the
        // 关注 list.
        List<Fragment> pages = discover.getChildFragmentManager().getFragments();
        Fragment all = pages.get(0);
        Fragment followed = pages.get(1);
        // 推荐: the hot-topic strip and the newest post
        idleUntil(() -> texts(all.getView()).contains("第一次下单GK，期待！") && texts(all.getView()).contains("# 晒出你的收藏"));
        // the strip's last topic opens its page, the tile after it the list of all topics
        RecyclerView strip = all.getView().findViewById(R.id.recyclerView_topic);
        // The strip's last tile opens the list of all topics, so the last topic sits just before
        // it. For example, with 5 tiles the topic is at position 3 and the all-topics tile is at
        // position 4.
        int tiles = strip.getAdapter().getItemCount();
        assertEquals("# 新品情报", texts(tile(strip, tiles - 2)).get(0));
        click(tile(strip, tiles - 2));
        // The click only records the started Intent, and the test checks that Intent's class and
        // its "name" extra without the topic page being built.
        Intent topic = nextStarted(main);
        assertEquals(com.czt.android.gkdlm.activity.TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("新品情报", topic.getStringExtra("name"));
        click(tile(strip, tiles - 1));
        assertEquals(com.czt.android.gkdlm.activity.TopticListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // 关注: only what the user follows (studio 1, shop 1, user 3), no topic strip
        tapText(discover.getView().findViewById(R.id.sliding_tablayout), "关注");
        // Waiting for a post from a followed account first shows that the 关注 list has loaded, so
        // the absence of the strip's topic text below is meaningful.
        idleUntil(() -> texts(followed.getView()).contains("火鸟工作室新作原型公开"));
        assertFalse(texts(followed.getView()).contains("# 晒出你的收藏"));
        RecyclerView list = followed.getView().findViewById(R.id.recyclerView);
        // a post opens its detail page
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent next = nextStarted(main);
        assertEquals(MovingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(506, next.getIntExtra("DYNAMIC_ID", 0));
    }

    /** The strip's tile at the position, scrolled into view. */
    private static View tile(RecyclerView strip, int position) {
        // Scrolling and then running a frame makes the RecyclerView lay out and bind the tile.
        // Without this, findViewHolderForAdapterPosition returns null for an off-screen position
        // and itemView throws.
        strip.scrollToPosition(position);
        frame();
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void i2_readAPost() throws Exception {
        // No login happens before this call, so reading a post and its comments must work logged
        // out.
        MovingDetailActivity a = detail(504);
        View root = a.getWindow().getDecorView();
        // author, text, linked product and its shop, topic, comment count and thread
        String[] shown = {"手办收藏家", "今天到货的星海少女，涂装很细致！", "星海少女 PVC", "模玩天地旗舰店",
                "# 晒出你的收藏", "全部评论（2）", "回复 测试用户:  谢谢~"};
        // the post and its comments come with two answers
        idleUntil(() -> texts(root).contains("好看！") && texts(root).containsAll(java.util.Arrays.asList(shown)));
        // The text list is taken once after the wait, so a failing assertion reports everything
        // that was shown.
        List<String> seen = texts(root);
        // Checking each string on its own names the missing text in the failure message.
        for (String t : shown) {
            assertTrue(t + " in " + seen, seen.contains(t));
        }
        // the author opens the user's page
        click(a.findViewById(R.id.tv_name));
        Intent next = nextStarted(a);
        assertEquals(MyMovingActivity.class.getName(), next.getComponent().getClassName());
        // User 3 is the post's author in the seed data.
        assertEquals(3, next.getIntExtra("user_id", 0));
        // the linked product opens its page
        click(a.findViewById(R.id.ll_work));
        Intent prod = nextStarted(a);
        assertEquals(com.czt.android.gkdlm.activity.ProdDetailActivity.class.getName(), prod.getComponent().getClassName());
        // Product 3003 is the product linked to post 504.
        assertEquals(3003, prod.getIntExtra("prodid", 0));

        // a deleted post tells so and closes
        MovingDetailActivity gone = detail(9999);
        // Post 9999 does not exist on the backend. The page closes itself, and the test waits for
        // isFinishing before reading the toast that explains why.
        idleUntil(gone::isFinishing);
        assertEquals("该动态不存在或已被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void i3_commentReplyAndDeleteMyComment() throws Exception {
        login(MOBILE, PASSWORD);
        MovingDetailActivity a = detail(504);
        RecyclerView pl = a.findViewById(R.id.recycler_pl);
        idleUntil(() -> texts(pl).contains("好看！"));
        // 评论 brings the comments into view; the comment field and 评论 stay at hand below them
        click(a.findViewById(R.id.ll_go_pl));
        // Lets the scroll to the comments run before the bars' visibility is measured.
        frames(pl, 600);
        // getGlobalVisibleRect returns false for a view that is off screen. A visible height
        // smaller than the view's own height means the view is partly clipped, so each bar must be
        // fully on screen.
        for (int id : new int[]{R.id.tv_fbpl, R.id.ll_go_pl}) {
            View bar = a.findViewById(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(bar.getGlobalVisibleRect(shown) && shown.height() == bar.getHeight());
        }
        // a new comment goes first in the list
        click(a.findViewById(R.id.tv_fbpl));
        // Reads the activity's private field "popupWindow" by name, so renaming that field breaks
        // this test.
        PopupWindow pop = field(a, "popupWindow");
        EditText input = pop.getContentView().findViewById(R.id.et_pl);
        assertTrue(pop.isShowing());
        input.setText("涂装真细");
        click(pop.getContentView().findViewById(R.id.tv_fasong));
        // The box is hidden right after sending, before the backend answers.
        assertFalse(pop.isShowing());
        // The seeded 2 comments become 3 once the new one is in the list.
        idleUntil(() -> pl.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(pl, 0)).contains("涂装真细"));
        // replies reads the backend, so this confirms the comment was stored and not only drawn.
        assertTrue(replies(504).contains("涂装真细"));
        // and stays first when the post is opened again
        RecyclerView reopened = detail(504).findViewById(R.id.recycler_pl);
        idleUntil(() -> texts(reopened).contains("涂装真细"));
        assertTrue(texts(row(reopened, 0)).contains("涂装真细"));
        // a reply to the author's answer in the (now second) first thread
        View thread = row(pl, 1);
        assertEquals(View.GONE, thread.findViewById(R.id.iv_detele_pl2).getVisibility());
        // Tapping the answer aims the same popup and field at its author, which the hint shows.
        click(thread.findViewById(R.id.ll_zipl_2));
        assertEquals("回复 手办收藏家:", input.getHint().toString());
        input.setText("不客气");
        click(pop.getContentView().findViewById(R.id.tv_fasong));
        idleUntil(() -> texts(row(pl, 1)).contains("回复 手办收藏家:  不客气"));
        assertTrue(replies(504).contains("不客气"));
        // my new comment can be deleted
        View mine = row(pl, 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_detele_pl).getVisibility());
        click(mine.findViewById(R.id.iv_detele_pl));
        // Deleting takes the list back from 3 rows to 2.
        idleUntil(() -> pl.getAdapter().getItemCount() == 2);
        assertFalse(replies(504).contains("涂装真细"));
        // tapping a comment answers it in its thread
        frame();
        click(pl.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("回复 测试用户:", input.getHint().toString());
        input.setText("补一张图");
        click(pop.getContentView().findViewById(R.id.tv_fasong));
        idleUntil(() -> texts(row(pl, 0)).contains("回复 测试用户:  补一张图"));
        // opened afresh, the page shows it under that comment, not as a comment of its own
        MovingDetailActivity again = detail(504);
        RecyclerView fresh = again.findViewById(R.id.recycler_pl);
        idleUntil(() -> texts(fresh).contains("好看！"));
        // The count stays 2 because the reply is nested under its comment and does not become a
        // row of its own.
        assertEquals(2, fresh.getAdapter().getItemCount());
        assertTrue(texts(fresh).contains("回复 测试用户:  补一张图"));
    }

    @Test
    public void i3_commentOnAnInfoItemButNotABlankOne() throws Exception {
        login(MOBILE, PASSWORD);
        // The info page takes its id in the "dynamic_info_id" extra, not in "DYNAMIC_ID".
        com.czt.android.gkdlm.activity.DynamicInfoDetailActivity a = Robolectric.buildActivity(com.czt.android.gkdlm.activity.DynamicInfoDetailActivity.class,
                new Intent(app, com.czt.android.gkdlm.activity.DynamicInfoDetailActivity.class).putExtra("dynamic_info_id", 501)).setup().get();
        idleUntil(() -> texts(a.findViewById(android.R.id.content)).contains("赤焰武士 GK 雕像"));
        click(a.findViewById(R.id.tv_fbpl));
        PopupWindow pop = field(a, "popupWindow");
        EditText input = pop.getContentView().findViewById(R.id.et_pl);
        // blank text is not sent: the box stays open
        input.setText("  ");
        click(pop.getContentView().findViewById(R.id.tv_fasong));
        // Gives a send time to happen, so the check that the box is still open is not passed only
        // because nothing has run yet.
        idleFor(300);
        assertTrue(pop.isShowing());
        input.setText("期待开定");
        click(pop.getContentView().findViewById(R.id.tv_fasong));
        assertFalse(pop.isShowing());
        idleUntil(() -> texts(a.findViewById(R.id.recyclerView)).contains("期待开定"));
        assertTrue(replies(501).contains("期待开定"));
    }

    /** Lets the main looper's clock run a frame, so lists lay out their changed rows. */
    private static void frame() {
        // Runs the main looper's tasks that are due within the next 100 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** The contents of a post's comments and their replies, as the backend holds them. */
    private List<String> replies(int id) throws Exception {
        // Only page 1 is read. Each comment's content is followed by the contents of its replies,
        // and a comment whose reply list is null adds only itself.
        com.czt.android.gkdlm.bean.ReplyQueryBean q = new com.czt.android.gkdlm.bean.ReplyQueryBean();
        q.setDynamicId(id);
        q.setPageNum(1);
        List<String> out = new java.util.ArrayList<>();
        for (com.czt.android.gkdlm.bean.DynamicReplyVo r : BaseData.getInstance().mGKService.getPagedReplyByDynamicId(q).execute().body().getData().getReplies()) {
            out.add(r.getContent());
            if (r.getReplies() != null) {
                for (com.czt.android.gkdlm.bean.DynamicReplyVo c : r.getReplies()) {
                    out.add(c.getContent());
                }
            }
        }
        return out;
    }

    @Test
    public void i4_likeAndUnlikeAPostAndAComment() throws Exception {
        // logged out, a like sends the user to log in
        MovingDetailActivity out = detail(504);
        // The seed data gives post 504 four likes.
        idleUntil(() -> texts(out.findViewById(R.id.tv_dz_num)).contains("4"));
        click(out.findViewById(R.id.ll_bottom_dz));
        assertEquals("com.czt.android.gkdlm.activity.SmsLoginActivity", nextStarted(out).getComponent().getClassName());

        login(MOBILE, PASSWORD);
        MovingDetailActivity a = detail(504);
        TextView count = a.findViewById(R.id.tv_dz_num);
        idleUntil(() -> "4".equals(count.getText().toString()));
        click(a.findViewById(R.id.ll_bottom_dz));
        // The count moves to 5 as soon as the click happens, before the backend answers, and the
        // wait below then checks the stored state.
        assertEquals("5", count.getText().toString());
        idleUntil(() -> post504Liked(true));
        idleFor(100);
        click(a.findViewById(R.id.ll_bottom_dz));
        assertEquals("4", count.getText().toString());
        idleUntil(() -> post504Liked(false));

        // a comment's heart
        RecyclerView pl = a.findViewById(R.id.recycler_pl);
        idleUntil(() -> texts(pl).contains("好看！"));
        // Taps the heart on the first comment only; the assertion below reads the like count of
        // the backend's first reply.
        click(pl.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_dz));
        idleUntil(() -> {
            try {
                return replyLikes(504) == 1;
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so a failed call becomes an
                // AssertionError and fails the test.
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Both the flag and the count must match: 5 when liked and 4 otherwise, which is the seeded
     * count plus this user's one like.
     */
    private boolean post504Liked(boolean liked) {
        try {
            DynamicVo vo = post(504);
            return vo.isLiked() == liked && vo.getLikeCount() == (liked ? 5 : 4);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int replyLikes(int id) throws Exception {
        com.czt.android.gkdlm.bean.ReplyQueryBean q = new com.czt.android.gkdlm.bean.ReplyQueryBean();
        q.setDynamicId(id);
        q.setPageNum(1);
        // Throws if the post has no comments on page 1.
        return BaseData.getInstance().mGKService.getPagedReplyByDynamicId(q).execute().body().getData().getReplies().get(0).getLikeCount();
    }

    @Test
    public void i5_seeLikersFansAndFollowing() throws Exception {
        // Logs in as a different account, from which the follow-back and the like below are made.
        login("13700000000", PASSWORD);
        // user 3's fans: the test user, whom user 3 can follow back from the list
        MyMovingActivity profile = Robolectric.buildActivity(MyMovingActivity.class, new Intent(app, MyMovingActivity.class).putExtra("user_id", 3)).setup().get();
        idleUntil(() -> texts(profile.getWindow().getDecorView()).contains("只收GK"));
        click(profile.findViewById(R.id.ll_fensi));
        Intent fansIntent = nextStarted(profile);
        assertEquals(com.czt.android.gkdlm.activity.FansListActivity.class.getName(), fansIntent.getComponent().getClassName());
        // The fans list is built from the Intent the profile started, so it gets the same extras.
        Activity fans = Robolectric.buildActivity(com.czt.android.gkdlm.activity.FansListActivity.class, fansIntent).setup().get();
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        // The wait checks row 0's text, so it requires the test user to be the first fan.
        idleUntil(() -> list.getAdapter().getItemCount() > 0 && texts(row(list, 0)).contains("测试用户"));
        assertTrue(texts(row(list, 0)).contains("关注"));
        click(row(list, 0).findViewById(R.id.tv_guanzhu));
        idleUntil(() -> texts(row(list, 0)).contains("已关注"));
        idleUntil(() -> {
            try {
                // checkFollow reports whether the logged-in account now follows person 1.
                return BaseData.getInstance().mGKService.checkFollow("PERSON", 1).execute().body().getData();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // a row opens that user's page
        click(row(list, 0));
        Intent next = nextStarted(fans);
        assertEquals(MyMovingActivity.class.getName(), next.getComponent().getClassName());
        // Opening the row passes the fan's id, 1, in "user_id".
        assertEquals(1, next.getIntExtra("user_id", 0));

        // who liked a post
        BaseData.getInstance().mGKService.complimentOrCancelDynamic(1, 504, 1).execute();
        MovingDetailActivity post = detail(504);
        idleUntil(() -> texts(post.findViewById(R.id.tv_dz_num)).contains("5"));
        click(post.findViewById(R.id.rl_go_dz_list));
        Intent likers = nextStarted(post);
        // The likers list reuses FansListActivity and is told apart by the "user_type" extra.
        assertEquals(2, likers.getIntExtra("user_type", 0));
        Activity likeList = Robolectric.buildActivity(com.czt.android.gkdlm.activity.FansListActivity.class, likers).setup().get();
        RecyclerView users = likeList.findViewById(R.id.recyclerView);
        // 手办收藏家 is the name shown on post 504 for user 3, so this is the account that logged in
        // here.
        idleUntil(() -> users.getAdapter().getItemCount() > 0 && texts(row(users, 0)).contains("手办收藏家"));
    }

    @Test
    public void i7_operatorRepostsAnArticle() throws Exception {
        login("13500000000", PASSWORD);
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Puts one file in the Pictures folder, so the picker has an image to return.
        java.nio.file.Files.write(new java.io.File(dir, "cover.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7, 8, 9});
        // Permissions are granted before publishing is opened; i6 shows the screen does not open
        // without them.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(discover(main).getView().findViewById(R.id.iv_publish_moving));
        Intent type = nextStarted(main);
        assertEquals(com.czt.android.gkdlm.activity.ChoseMovingTypeActivity.class.getName(), type.getComponent().getClassName());
        Activity chose = Robolectric.buildActivity(com.czt.android.gkdlm.activity.ChoseMovingTypeActivity.class, type).setup().get();
        click(chose.findViewById(R.id.ll_zhuanzai));
        Activity from = Robolectric.buildActivity(com.czt.android.gkdlm.activity.ReproducedFromActivity.class, nextStarted(chose)).setup().get();
        // a link of no known account is refused
        ((EditText) from.findViewById(R.id.et_url)).setText("https://unknown.example/a");
        click(from.findViewById(R.id.to_send));
        // A refused link starts no screen, which the null from nextStarted confirms.
        idleUntil(() -> "无法识别该链接的公众号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, nextStarted(from));
        idleFor(100);
        ((EditText) from.findViewById(R.id.et_url)).setText("https://mp.weixin.qq.com/s/care");
        click(from.findViewById(R.id.to_send));
        // Resolving the link finishes later, so the test waits until a started activity is
        // recorded.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent publishIntent = nextStarted(from);
        assertEquals("https://mp.weixin.qq.com/s/care", publishIntent.getStringExtra("data_url"));
        Activity publish = Robolectric.buildActivity(com.czt.android.gkdlm.activity.PublishReproduceActivity.class, publishIntent).setup().get();
        // The publish page already shows the account the link was resolved to.
        assertTrue(texts(publish.getWindow().getDecorView()).contains("模玩周刊"));
        // a cover is needed
        click(publish.findViewById(R.id.to_send));
        // Sending without a cover is stopped on the screen with this toast.
        assertEquals("请先上传封面图", ShadowToast.getTextOfLatestToast());
        RecyclerView covers = publish.findViewById(R.id.recyclerView);
        // Row 0 of the cover grid opens the gallery.
        click(row(covers, 0));
        Intent pick = nextStarted(publish);
        Activity picker = Robolectric.buildActivity(com.luck.picture.lib.PictureSelectorActivity.class, pick).setup().get();
        // Robolectric does not pass results between activities by itself, so the picker's result
        // is handed back to the publish page by hand.
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleFor(100);
        click(publish.findViewById(R.id.to_send));
        idleUntil(() -> "发布转载成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A default query's first entry is taken as the newest post, the one just published.
        DynamicVo posted = BaseData.getInstance().mGKService.getPagedDynamicByType(new MovingQueryBean()).execute().body().getData().get(0);
        assertEquals("REPRODUCE", posted.getType());
        assertEquals("https://mp.weixin.qq.com/s/care", posted.getArticleUrl());
        // The single image is the cover that was picked.
        assertEquals(1, posted.getImgList().size());
    }

    @Test
    public void i8_browseTopicsFollowOneAndPostIntoIt() throws Exception {
        login(MOBILE, PASSWORD);
        Activity topics = Robolectric.buildActivity(com.czt.android.gkdlm.activity.TopticListActivity.class).setup().get();
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        // The wait needs at least 3 topics and GK开箱 at row 1 before that row is tapped.
        idleUntil(() -> list.getAdapter().getItemCount() >= 3 && texts(row(list, 1)).toString().contains("GK开箱"));
        click(row(list, 1));
        Intent open = nextStarted(topics);
        assertEquals(com.czt.android.gkdlm.activity.TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("GK开箱", open.getStringExtra("name"));
        Activity topic = Robolectric.buildActivity(com.czt.android.gkdlm.activity.TopicDetailActivity.class, open).setup().get();
        View root = topic.getWindow().getDecorView();
        idleUntil(() -> texts(root).contains("第一次下单GK，期待！"));
        assertTrue(texts(root).contains("# GK开箱"));
        // Passing texts(root) as the message shows all the page's text if the stats line differs.
        assertTrue(texts(root).toString(), texts(root).contains("1人参与  601次浏览"));
        // follow the topic
        TextView follow = topic.findViewById(R.id.tv_guanzhu);
        assertEquals("关注", follow.getText().toString());
        click(follow);
        // The toast appears at once; the wait below then confirms on the backend that topic 2 is
        // followed.
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> {
            try {
                return BaseData.getInstance().mGKService.checkFollow("TOPIC", 2).execute().body().getData();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // publish into it: the topic comes preset
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(topic.findViewById(R.id.iv_publish));
        Intent publish = nextStarted(topic);
        assertEquals(PublishMovingActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("GK开箱", publish.getStringExtra("topic_name"));
        PublishMovingActivity p = Robolectric.buildActivity(PublishMovingActivity.class, publish).setup().get();
        // PublishMovingActivity opens the gallery on start. Cancelling it here leaves a post with
        // text only.
        shadowOf(p).receiveResult(nextStarted(p), Activity.RESULT_CANCELED, null);
        ((EditText) p.findViewById(R.id.et_content)).setText("开箱啦啦啦");
        click(p.findViewById(R.id.to_send));
        idleUntil(p::isFinishing);
        // Reads the topic's first page of 10 posts, and the newest post is expected at index 0.
        com.czt.android.gkdlm.bean.TopicVo vo = BaseData.getInstance().mGKService.getTopicInfo("GK开箱", 1, 10).execute().body().getData();
        assertEquals("开箱啦啦啦", vo.getDynamics().getRecords().get(0).getContent());
    }

    @Test
    public void i6_publishAPostWithAPicture() throws Exception {
        login(MOBILE, PASSWORD);
        // a picture in the device's Pictures folder for the picker
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Puts one file in the Pictures folder, so the picker has an image to return.
        java.nio.file.Files.write(new java.io.File(dir, "gk.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment discover = discover(main);
        // without storage permission the screen does not open
        click(discover.getView().findViewById(R.id.iv_publish_moving));
        // Without storage permission the tap only shows this toast, and no screen is started.
        assertEquals("请打开相关权限，否则无法使用此功能。", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(main));
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Lets the clock run before the tap is repeated with permissions granted.
        idleFor(100);
        click(discover.getView().findViewById(R.id.iv_publish_moving));
        Intent intent = nextStarted(main);
        assertEquals(PublishMovingActivity.class.getName(), intent.getComponent().getClassName());
        // The Discover tab opens the publish page for a personal post.
        assertEquals("PERSONAL", intent.getStringExtra("publish_moving_type"));
        PublishMovingActivity publish = Robolectric.buildActivity(PublishMovingActivity.class, intent).setup().get();
        // the gallery opens at once; its pick comes back
        Intent pick = nextStarted(publish);
        Activity picker = Robolectric.buildActivity(com.luck.picture.lib.PictureSelectorActivity.class, pick).setup().get();
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // 关联作品 › 我的收藏: only the product and the work the user favourited
        BaseData.getInstance().mGKService.addFavorite("1", 3003).execute();
        BaseData.getInstance().mGKService.addFavorite("2", 1006).execute();
        click(publish.findViewById(R.id.ll_glzp));
        PersonalSecWorkActivity works = Robolectric.buildActivity(PersonalSecWorkActivity.class, nextStarted(publish)).setup().get();
        // Tab 2 is 我的收藏. The title's parent is clicked because that is the tab's clickable view.
        click((View) ((SlidingTabLayout) works.findViewById(R.id.tab_layout)).getTitleView(2).getParent());
        // The tab's fragment is reached through the activity's private field
        // "secWorkFragmentMyColle".
        RecyclerView favourites = ((Fragment) field(works, "secWorkFragmentMyColle")).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> texts(favourites).contains("深海巨兽 GK"));
        // The whole list's text is compared. The product row also shows its shop, and the list
        // ends with its 没有更多数据 footer.
        assertEquals("[星海少女 PVC, 模玩天地旗舰店, 深海巨兽 GK, 没有更多数据]", texts(favourites).toString());
        // 选择话题: a word no topic has offers to create it
        click(publish.findViewById(R.id.ll_topic));
        ChoseTopicActivity topics = Robolectric.buildActivity(ChoseTopicActivity.class, nextStarted(publish)).setup().get();
        RecyclerView found = topics.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(found).contains("晒出你的收藏"));
        ((EditText) topics.findViewById(R.id.et_search)).setText("手办山");
        idleUntil(() -> texts(found).contains("手办山"));
        // With no match, the typed word comes first, followed by the entry for creating a new
        // topic.
        assertEquals("[手办山, 没有参与的话题？点击创建新话题, 没有更多数据]", texts(found).toString());
        EditText content = publish.findViewById(R.id.et_content);
        // two characters, spaces aside, are too few to send
        content.setText("a b ");
        // "a b " has only two characters once spaces are dropped, so the send button stays
        // disabled.
        assertFalse(publish.findViewById(R.id.to_send).isEnabled());
        content.setText("新到的手办");
        click(publish.findViewById(R.id.to_send));
        // The publish result is shown on the Discover tab, not on the publish page, which is
        // already finishing.
        TextView tip = discover.getView().findViewById(R.id.tv_publish_result_tip);
        idleUntil(() -> "发布成功！".equals(tip.getText().toString()));
        assertTrue(publish.isFinishing());
        MovingQueryBean q = new MovingQueryBean();
        q.setType("PERSONAL");
        // objectGuid 1 limits the query to posts of user 1, the account logged in here.
        q.setObjectGuid(1);
        DynamicVo mine = BaseData.getInstance().mGKService.getPagedDynamicByType(q).execute().body().getData().get(0);
        assertEquals("新到的手办", mine.getContent());
        // The single image is the one the picker returned.
        assertEquals(1, mine.getImgList().size());
        // the feed shows it first
        Fragment all = discover.getChildFragmentManager().getFragments().get(0);
        idleUntil(() -> texts(all.getView()).contains("新到的手办"));
    }

    @Test
    public void i9_viewAUsersProfileAndPosts() throws Exception {
        login(MOBILE, PASSWORD);
        Intent intent = new Intent(app, MyMovingActivity.class).putExtra("user_id", 3);
        MyMovingActivity a = Robolectric.buildActivity(MyMovingActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        // the profile and the posts come with two answers
        idleUntil(() -> texts(root).contains("今天到货的星海少女，涂装很细致！") && texts(root).contains("只收GK"));
        // Another user's page offers 私信.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_sixin).getVisibility());
        // my own page: no private message, my own post
        MyMovingActivity own = Robolectric.buildActivity(MyMovingActivity.class, new Intent(app, MyMovingActivity.class).putExtra("user_id", 1)).setup().get();
        // the header shows the cached login data at once; only the profile's answer hides 私信
        idleUntil(() -> texts(own.getWindow().getDecorView()).contains("第一次下单GK，期待！")
                && own.findViewById(R.id.tv_sixin).getVisibility() == View.GONE);
        // On the user's own page, 私信 is hidden once the profile's answer arrives.
        assertEquals(View.GONE, own.findViewById(R.id.tv_sixin).getVisibility());
    }

    @Test
    public void i10_deleteMyPost() throws Exception {
        login(MOBILE, PASSWORD);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment discover = discover(main);
        Fragment all = discover.getChildFragmentManager().getFragments().get(0);
        idleUntil(() -> texts(all.getView()).contains("第一次下单GK，期待！"));
        // a post of text alone, no picture picked
        click(discover.getView().findViewById(R.id.iv_publish_moving));
        PublishMovingActivity publish = Robolectric.buildActivity(PublishMovingActivity.class, nextStarted(main)).setup().get();
        // Cancelling the gallery that opens on start leaves a post with no picture.
        shadowOf(publish).receiveResult(nextStarted(publish), Activity.RESULT_CANCELED, null);
        ((EditText) publish.findViewById(R.id.et_content)).setText("只有文字的一条");
        click(publish.findViewById(R.id.to_send));
        // it heads the feed and opens its page
        idleUntil(() -> texts(all.getView()).contains("只有文字的一条"));
        RecyclerView list = all.getView().findViewById(R.id.recyclerView);
        // Position 1 is where the new post lands, the same position that i1 uses for its first
        // post.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        MovingDetailActivity a = Robolectric.buildActivity(MovingDetailActivity.class, nextStarted(main)).setup().get();
        idleUntil(() -> texts(a.getWindow().getDecorView()).contains("只有文字的一条"));
        // The id is read from the Intent that opened the page, so the backend can be asked about
        // the same post after the delete.
        int id = a.getIntent().getIntExtra("DYNAMIC_ID", 0);
        click(a.findViewById(R.id.iv_detele));
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // The backend answers 400 for a post that no longer exists.
        assertEquals(400, BaseData.getInstance().mGKService.getOneDynamicInfo(id).execute().body().getCode());
        // the feed drops it
        idleUntil(() -> !texts(all.getView()).contains("只有文字的一条"));
    }
}

/*
 * Drives product 3003's discussion and review screens and checks each action against the backend
 * list that backendList reads. product and discussions open the product page and then the
 * discussion screen through its 全部讨论 entry. The tests reach tab lists, adapters and popups through
 * the activity's private fields by name, so renaming those fields breaks them. The seed data gives
 * the product one review by another user and one question by the logged-in user, in that order
 * from oldest to newest.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.czt.android.gkdlm.activity.EvaluateDetailActivity;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.ProdDiscussActivity;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.fragment.RecyclerViewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Area J: a product's discussions and reviews, and a discussion thread. */
public class DiscussionTest extends AppTest {

    /** Product 3003's page, once it shows the product and its discussion count. */
    private ProdDetailActivity product() {
        // Product 3003 is opened by its "prodid" extra.
        ProdDetailActivity detail = Robolectric.buildActivity(ProdDetailActivity.class,
                new Intent(app, ProdDetailActivity.class).putExtra("prodid", 3003)).setup().get();
        // Waiting for 全部讨论(2) ensures the page has its data before callers click on it.
        idleUntil(() -> texts(detail.findViewById(android.R.id.content)).containsAll(Arrays.asList("星海少女 PVC", "全部讨论(2)")));
        return detail;
    }

    /** The discussion screen of product 3003, opened by the product page's 全部讨论. */
    private ProdDiscussActivity discussions() throws Exception {
        ProdDetailActivity detail = product();
        // Clicking 全部讨论 starts the discussion screen, which is then built from the recorded
        // Intent.
        click(detail.findViewById(R.id.re_discuss));
        return Robolectric.buildActivity(ProdDiscussActivity.class, nextStarted(detail)).setup().get();
    }

    private static RecyclerView list(ProdDiscussActivity a, String fragment) throws Exception {
        // Reads the named private fragment field, and getRoot returns that fragment's list.
        return ((RecyclerViewFragment) field(a, fragment)).getRoot();
    }

    /** Contents of the product's top-level entries on the backend (type 0 all, 1 discussions, 2 reviews). */
    private static List<String> backendList(int type) throws Exception {
        // Each entry becomes content|likes|child count, with a null child list counted as 0, so
        // one string checks all three. For example, the review with one like and no replies gives
        // "做工很好|1|0". A page size of 50 keeps the entries on one page.
        DiscussEvaluateSearchVo vo = new DiscussEvaluateSearchVo();
        vo.setGuid("3003");
        vo.setBusinessTypeEnum(1);
        vo.setPageSize(50);
        vo.setPageNum(1);
        vo.setType(type);
        List<String> out = new ArrayList<>();
        for (Evaluate e : BaseData.getInstance().mGKService.getDiscussEvaluate(vo).execute().body().getData().getRecords()) {
            out.add(e.getContent() + "|" + e.getLikeCount() + "|" + (e.getChild() == null ? 0 : e.getChild().size()));
        }
        return out;
    }

    @Test
    public void j1_readDiscussionsAndReviewsLikeAndDeleteMine() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDiscussActivity a = discussions();
        RecyclerView all = list(a, "fragment_all");
        RecyclerView.Adapter reviews = field(a, "adapter2");
        RecyclerView.Adapter talk = field(a, "adapter3");
        // All three lists must have loaded before any row is read.
        idleUntil(() -> all.getAdapter().getItemCount() >= 2 && reviews.getItemCount() >= 1 && talk.getItemCount() >= 1);
        // the newest first: my question, then the review with its stars
        assertTrue(texts(row(all, 0)).contains("这个还有货吗？"));
        assertTrue(texts(row(all, 1)).contains("做工很好"));
        // The review row also shows its rating line.
        assertTrue(texts(row(all, 1)).contains("购后评价：非常好"));
        // the tabs 评价 and 讨论 each hold their kind only
        click(a.findViewById(R.id.tv_evaluate));
        // 评价 is page 1 of the ViewPager.
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        // Builds the row through the tab's own adapter with the 全部 list as parent, so the check
        // does not depend on that tab's list being laid out.
        assertTrue(texts(row(reviews, all, 0)).contains("做工很好"));
        assertTrue(texts(row(talk, all, 0)).contains("这个还有货吗？"));
        // Each tab's adapter holds one entry of its own kind.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter) reviews).getData().size());
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter) talk).getData().size());

        // back on 全部, like the review
        click(a.findViewById(R.id.tv_all));
        click(row(all, 1).findViewById(R.id.img_like));
        // The like count shows on the row, and the backend must store it too.
        idleUntil(() -> texts(row(all, 1)).contains("1个赞"));
        assertTrue(backendList(2).contains("做工很好|1|0"));

        // only my own entry offers delete; deleting asks first
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.img_delete).getVisibility());
        // The other user's review shows no delete icon.
        assertFalse(row(all, 1).findViewById(R.id.img_delete).getVisibility() == View.VISIBLE);
        click(row(all, 0).findViewById(R.id.img_delete));
        PopupWindow confirm = field(a, "popupWindow");
        assertTrue(confirm.isShowing());
        // tv_clean is the confirm button in the popup.
        click(confirm.getContentView().findViewById(R.id.tv_clean));
        // Deleting the question leaves no discussions on the backend.
        idleUntil(() -> {
            try {
                return backendList(1).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Once the question is gone, the review moves to row 0.
        idleUntil(() -> all.getAdapter().getItemCount() >= 1 && texts(row(all, 0)).contains("做工很好"));
    }

    @Test
    public void j1_loggedOutLikeAsksToLogIn() throws Exception {
        ProdDiscussActivity a = discussions();
        RecyclerView all = list(a, "fragment_all");
        idleUntil(() -> all.getAdapter().getItemCount() >= 2);
        click(row(all, 1).findViewById(R.id.img_like));
        // Logged out, the like starts the SMS login screen instead of liking.
        assertEquals(SmsLoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void j2_postADiscussionWithAPicture() throws Exception {
        login(MOBILE, PASSWORD);
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, "box.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        // 发表讨论 on the product page
        ProdDetailActivity detail = product();
        click(detail.findViewById(R.id.tv_add_discuss));
        Intent intent = nextStarted(detail);
        assertEquals(com.czt.android.gkdlm.activity.SendDiscussActivity.class.getName(), intent.getComponent().getClassName());
        android.app.Activity send = Robolectric.buildActivity(com.czt.android.gkdlm.activity.SendDiscussActivity.class, intent).setup().get();
        // the "+" cell opens the gallery; its pick comes back
        RecyclerView grid = send.findViewById(R.id.recycler);
        // With no picture picked yet, position 0 is the "+" cell.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent pick = nextStarted(send);
        android.app.Activity picker = Robolectric.buildActivity(com.luck.picture.lib.PictureSelectorActivity.class, pick).setup().get();
        shadowOf(send).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two cells: the picked picture and the "+" cell.
        assertEquals(2, grid.getAdapter().getItemCount());
        ((EditText) send.findViewById(R.id.et_content)).setText("请问什么时候发货？");
        click(send.findViewById(R.id.to_send));
        idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(send.isFinishing());
        // A new discussion has no likes and no replies.
        assertTrue(backendList(1).contains("请问什么时候发货？|0|0"));
        // the product's discussions open with it first, picture included
        ProdDiscussActivity a = Robolectric.buildActivity(ProdDiscussActivity.class, nextStarted(send)).setup().get();
        RecyclerView all = list(a, "fragment_all");
        idleUntil(() -> all.getAdapter().getItemCount() >= 3 && texts(row(all, 0)).contains("请问什么时候发货？"));
        // The adapter's data shows the stored entry, including its picture list.
        Evaluate mine = ((com.chad.library.adapter.base.BaseQuickAdapter<Evaluate, ?>) all.getAdapter()).getData().get(0);
        assertEquals(1, mine.getRefImgDiscussList().size());
    }

    @Test
    public void j3_openAThreadReplyLikeAndDelete() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDiscussActivity a = discussions();
        RecyclerView all = list(a, "fragment_all");
        idleUntil(() -> all.getAdapter().getItemCount() >= 2);
        // the review opens its thread
        click(row(all, 1));
        Intent intent = nextStarted(a);
        assertEquals(EvaluateDetailActivity.class.getName(), intent.getComponent().getClassName());
        EvaluateDetailActivity d = Robolectric.buildActivity(EvaluateDetailActivity.class, intent).setup().get();
        View root = d.getWindow().getDecorView();
        assertTrue(texts(root).contains("做工很好"));
        assertTrue(texts(root).contains("购后评价：非常好"));
        // someone else's review cannot be deleted here
        assertEquals(View.INVISIBLE, d.findViewById(R.id.img_delete).getVisibility());

        // a reply
        ((EditText) d.findViewById(R.id.et_evaluate)).setText("同感");
        click(d.findViewById(R.id.send_evaluate));
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView kids = d.findViewById(R.id.child_recycle);
        idleUntil(() -> kids.getAdapter().getItemCount() >= 1 && texts(row(kids, 0)).contains("同感"));
        // The review now has one child on the backend.
        assertTrue(backendList(2).contains("做工很好|0|1"));

        // like, then the list behind shows it too
        idleFor(100);
        click(d.findViewById(R.id.img_like));
        idleUntil(() -> texts(root).contains("1个赞"));
        assertTrue(backendList(2).contains("做工很好|1|1"));
        // The 全部 list behind the thread shows the new like too.
        idleUntil(() -> texts(row(all, 1)).contains("1个赞"));

        // my reply can be deleted
        click(row(kids, 0).findViewById(R.id.img_delete));
        // Passes once the list is empty or its first row no longer shows the reply.
        idleUntil(() -> kids.getAdapter().getItemCount() == 0 || !texts(row(kids, 0)).contains("同感"));
        // The like stays, and the child count drops back to 0.
        assertTrue(backendList(2).contains("做工很好|1|0"));
    }

    @Test
    public void j3_deleteMyOwnThread() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDiscussActivity a = discussions();
        RecyclerView all = list(a, "fragment_all");
        idleUntil(() -> all.getAdapter().getItemCount() >= 2);
        // Row 0 is the logged-in user's own question.
        click(row(all, 0));
        EvaluateDetailActivity d = Robolectric.buildActivity(EvaluateDetailActivity.class, nextStarted(a)).setup().get();
        assertEquals(View.VISIBLE, d.findViewById(R.id.img_delete).getVisibility());
        click(d.findViewById(R.id.img_delete));
        PopupWindow confirm = field(d, "popupWindow");
        click(confirm.getContentView().findViewById(R.id.tv_clean));
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isShowing());
        // Deleting closes the thread page and takes the entry off the backend.
        assertTrue(d.isFinishing());
        assertTrue(backendList(1).isEmpty());
        // the list behind drops it
        idleUntil(() -> texts(row(all, 0)).contains("做工很好"));
    }

    @Test
    public void j3_aThreadOpenedFromItsTabUpdatesThatTab() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDiscussActivity a = discussions();
        com.chad.library.adapter.base.BaseQuickAdapter<Evaluate, ?> reviews = field(a, "adapter2");
        com.chad.library.adapter.base.BaseQuickAdapter<Evaluate, ?> talk = field(a, "adapter3");
        // Each tab's adapter must hold exactly its one entry before the test starts.
        idleUntil(() -> reviews.getData().size() == 1 && talk.getData().size() == 1);
        // 评价: the review's like and reply show on the review, not on the question
        click(a.findViewById(R.id.tv_evaluate));
        click(row(list(a, "fragment_evaluate"), 0));
        EvaluateDetailActivity d = Robolectric.buildActivity(EvaluateDetailActivity.class, nextStarted(a)).setup().get();
        idleFor(100);
        click(d.findViewById(R.id.img_like));
        // The like must land on the review in the 评价 tab's data.
        idleUntil(() -> reviews.getData().get(0).getLikeCount() == 1);
        ((EditText) d.findViewById(R.id.et_evaluate)).setText("同感");
        click(d.findViewById(R.id.send_evaluate));
        idleUntil(() -> reviews.getData().get(0).getChild().size() == 1);
        // The question in the 讨论 tab gets neither the like nor the reply.
        assertEquals(0, talk.getData().get(0).getLikeCount());
        assertEquals(0, talk.getData().get(0).getChild().size());
        // 讨论: deleting my question there leaves the review
        click(a.findViewById(R.id.tv_discuss));
        click(row(list(a, "fragment_discuss"), 0));
        d = Robolectric.buildActivity(EvaluateDetailActivity.class, nextStarted(a)).setup().get();
        click(d.findViewById(R.id.img_delete));
        click(((PopupWindow) field(d, "popupWindow")).getContentView().findViewById(R.id.tv_clean));
        // Deleting the thread opened from 讨论 empties that tab, while the review stays.
        idleUntil(() -> talk.getData().isEmpty());
        assertEquals("做工很好", reviews.getData().get(0).getContent());
    }

    /**
     * Creates and binds a new holder straight from the adapter, so a row can be read even when its
     * list has not laid it out. The holder is never attached to that list.
     */
    private static View row(RecyclerView.Adapter adapter, RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}

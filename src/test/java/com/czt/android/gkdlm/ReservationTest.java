/*
 * Tests reservations (keeps) end to end against the service behind BaseData. Each test logs in and
 * creates a fresh keep directly through createKeep, then drives the list or detail screen for it.
 * openDetail opens a keep by id and waits until the top status text matches, because the detail
 * loads asynchronously. Outcomes are checked on screen (status text, toasts, started Intents) and
 * again by querying the service.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.czt.android.gkdlm.activity.MyReserveActivity;
import com.czt.android.gkdlm.activity.PayFinishActivity;
import com.czt.android.gkdlm.activity.ReserveDetailActivity;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.UserKeeps;
import com.czt.android.gkdlm.bean.UserKeepsQueryBean;
import com.czt.android.gkdlm.common.BaseData;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Area F: my reservations (keeps), their detail, paying the reservation fee, cancel and delete. */
public class ReservationTest extends AppTest {

    private MyReserveActivity openReserves() {
        return open(Robolectric.buildActivity(MyReserveActivity.class));
    }

    @Test
    public void f1_viewMyReservationsByStatus() throws Exception {
        login(MOBILE, PASSWORD);
        String keepId = createKeep();
        MyReserveActivity a = openReserves();
        CommonPagerAdapter pages = (CommonPagerAdapter) ((ViewPager) a.findViewById(R.id.my_order_viewpager)).getAdapter();
        // Each pager page is a fragment; page 0 is the all-reservations list that the new keep
        // must appear in.
        View all = pages.getItem(0).getView();
        idleUntil(() -> texts(all).contains("机甲先锋 合金"));
        assertTrue(texts(all).toString(), texts(all).containsAll(Arrays.asList("待付预留保证金", "支付预留金", "共1件商品", "手办小站")));
        // the 预留中 tab's count
        TextView badge = a.findViewById(R.id.top_num1);
        // The 预留中 count badge becomes visible only once the count has loaded, so its text is read
        // after that.
        idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // 预留失败 holds nothing yet
        SlidingTabLayout tabs = a.findViewById(R.id.my_order_tablayout);
        assertEquals("预留失败", tabs.getTitleView(3).getText().toString());
        // Clicks the title's parent, the tab's clickable container, to switch pages.
        click((View) tabs.getTitleView(3).getParent());
        View failed = pages.getItem(3).getView();
        // Absence can't be awaited by a condition turning true, so a fixed idle lets the page load
        // before the check.
        idleFor(500);
        assertFalse(texts(failed).contains("机甲先锋 合金"));

        RecyclerView rows = all.findViewById(R.id.recycle);
        // Switches back to the first page before the row at adapter position 0 is tapped.
        click((View) tabs.getTitleView(0).getParent());
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = nextStarted(a);
        assertEquals(ReserveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is given the keep's id in the "id" extra, the same extra openDetail
        // uses.
        assertEquals(keepId, detail.getStringExtra("id"));
    }

    @Test
    public void f2_viewAReservationsDetail() throws Exception {
        login(MOBILE, PASSWORD);
        ReserveDetailActivity a = openDetail(createKeep(), "预留中，待付预留保证金");
        List<String> shown = texts(a.getWindow().getDecorView());
        // ¥30.00 due matches the fee of 30 for the product used in createKeep.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("机甲先锋 合金", "支付预留金", "待支付¥30.00", "X 1")));
    }

    @Test
    public void f3_payTheReservationFeeByBalance() throws Exception {
        login(MOBILE, PASSWORD);
        String keepId = createKeep();
        ReserveDetailActivity a = openDetail(keepId, "预留中，待付预留保证金");
        click(a.findViewById(R.id.tv_bottom_cyan));
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        // The wallet is chosen as the payment method before 支付 is tapped.
        click(sheet.findViewById(R.id.layout_wallet));
        click(sheet.findViewById(R.id.tv_pay));
        idleFor(300);
        click(sheet.findViewById(R.id.tv_pay));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent finish = nextStarted(a);
        assertEquals(PayFinishActivity.class.getName(), finish.getComponent().getClassName());
        // 查看订单 on the finish screen closes it, back onto this reservation's detail
        PayFinishActivity done = Robolectric.buildActivity(PayFinishActivity.class, finish).setup().get();
        click(done.findViewById(R.id.to_order));
        // 查看订单 finishes the finish screen, leaving the detail screen underneath it.
        assertTrue(done.isFinishing());
        // the detail now shows the place held
        TextView top = a.findViewById(R.id.tv_top_status);
        idleUntil(() -> "预留成功，等待开定".equals(top.getText().toString()));
        UserKeeps keep = BaseData.getInstance().mGKService.getOneKeepsInfo(keepId).execute().body().getData().getUserKeeps();
        assertEquals("PAID", keep.getStatus());
        // Seeded balance 10000 minus the 30 fee gives 9970, compared with a 0.001 tolerance for
        // the double.
        assertEquals(10000.0 - 30.0, BaseData.getInstance().mGKService.getAccountBalance("CONSUMER").execute().body().getData().getWithdrawalAmount(), 0.001);
    }

    @Test
    public void f4_cancelThenDeleteAReservation() throws Exception {
        login(MOBILE, PASSWORD);
        String keepId = createKeep();
        ReserveDetailActivity a = openDetail(keepId, "预留中，待付预留保证金");
        click(a.findViewById(R.id.tv_bottom_cancel));
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("确定取消预留吗？", ((TextView) confirm.findViewById(R.id.text1)).getText().toString());
        // tv_clean is the confirm button of the popup.
        click(confirm.findViewById(R.id.tv_clean));
        idleUntil(a::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        // After cancelling, the same keep shows 预留失败 and its bottom button becomes 删除订单.
        ReserveDetailActivity again = openDetail(keepId, "预留失败");
        TextView delete = again.findViewById(R.id.tv_bottom_cancel);
        assertEquals("删除订单", delete.getText().toString());
        click(delete);
        View confirmDelete = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("确定删除预留单吗？", ((TextView) confirmDelete.findViewById(R.id.text1)).getText().toString());
        click(confirmDelete.findViewById(R.id.tv_clean));
        idleUntil(again::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // First page of ten with an empty query: zero records means no keep remains for this user.
        assertEquals(0, BaseData.getInstance().mGKService.getPagedKeepsByUser(1, 10, new UserKeepsQueryBean())
                .execute().body().getData().getRecords().size());
    }

    /** A reservation of one 机甲先锋 合金 标准版 (fee 30), made as YLOrderConfirm does. */
    private String createKeep() throws Exception {
        OrderRequest request = new OrderRequest();
        // Fixed product and version ids give the 机甲先锋 合金 标准版 reservation that the other tests
        // assert on.
        request.setProdGuid(3004);
        request.setProdVerId(4005);
        request.setQuantity(1);
        return BaseData.getInstance().mGKService.createKeep(request).execute().body().getData().getId();
    }

    private ReserveDetailActivity openDetail(String keepId, String status) {
        ReserveDetailActivity a = Robolectric.buildActivity(ReserveDetailActivity.class,
                new Intent(app, ReserveDetailActivity.class).putExtra("id", keepId)).setup().get();
        TextView top = a.findViewById(R.id.tv_top_status);
        idleUntil(() -> status.equals(top.getText().toString()));
        return a;
    }
}

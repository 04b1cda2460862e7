/*
 * Robolectric tests for the order screens: the status-tabbed order list, order detail, deposit
 * payment by wallet balance and by WeChat, cancel and delete, receipt confirmation, shipment
 * tracking, reviews with a photo, freight reimbursement and the assist card. Most tests log in,
 * often create a fresh deposit order through createDepositOrder, then act through views, popups,
 * dialogs and toasts and finally check the server through orderInfo and other synchronous
 * mGKService calls. openDetail opens an order and waits for its title, which is how a test knows
 * the asynchronous load finished and the order is in the expected state. The fixed orders 801 to
 * 805 and a wallet balance of 10000 are expected to exist for the MOBILE user.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.czt.android.gkdlm.activity.AssistCardActivity;
import com.czt.android.gkdlm.activity.ExpressDetailActivity;
import com.czt.android.gkdlm.activity.MyOrderActivity;
import com.czt.android.gkdlm.activity.OrderDetailActivity;
import com.czt.android.gkdlm.activity.PayFinishActivity;
import com.czt.android.gkdlm.activity.ProdEvaluateActivity;
import com.czt.android.gkdlm.activity.ReimburFreightActivity;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.MyOrderAdapter;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.Order;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.Reimbursement;
import com.czt.android.gkdlm.bean.UserOrdersQueryBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.wxapi.WXPayEntryActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Area E: my orders, their detail, payment, cancel/delete, receipt, tracking, review, freight and assist card. */
public class MyOrdersTest extends AppTest {

    /**
     * Later tests reach each tab's page through the CommonPagerAdapter: item 0 is 全部, 1 待付款, 3 待收货
     * and 4 待评价.
     */
    private MyOrderActivity openOrders() {
        return open(Robolectric.buildActivity(MyOrderActivity.class));
    }

    // real font metrics: the tab strip is wider than the screen and scrolls to the tab tapped
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void e1_viewMyOrdersByStatus() throws Exception {
        login(MOBILE, PASSWORD);
        MyOrderActivity a = openOrders();
        // The pager adapter is kept so both the 全部 page (0) and the 待收货 page (3) can be read
        // without swiping.
        CommonPagerAdapter pages = (CommonPagerAdapter) ((ViewPager) a.findViewById(R.id.my_order_viewpager)).getAdapter();
        View all = pages.getItem(0).getView();
        RecyclerView rows = all.findViewById(R.id.recycle);
        idleUntil(() -> texts(all).contains("星海少女 PVC"));
        List<String> shown = texts(all);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("月下妖狐 GK", "待补款", "支付尾款", "转让订单",
                "星海少女 PVC", "待收货", "查看物流", "确认收货")));
        // the user's four orders, not another user's order of the same prod
        List<String> ids = new ArrayList<>();
        // Ids come from the adapter data, not the screen, so rows scrolled out of view count too;
        // comparing as sets ignores their order.
        for (Object o : ((MyOrderAdapter) rows.getAdapter()).getData()) {
            ids.add(((Order) o).getOrderId());
        }
        assertEquals(new HashSet<>(Arrays.asList("801", "802", "803", "805")), new HashSet<>(ids));
        // a finger drags the list up until the last order shows
        int[] at = new int[2];
        rows.getLocationInWindow(at);
        for (int i = 0; i < 10 && !texts(all).contains("晒单评价"); i++) {
            drag(rows.getRootView(), at[0] + rows.getWidth() / 2f, at[1] + rows.getHeight() * 0.8f, -rows.getHeight() / 3);
            frames(rows, 300);
        }
        assertTrue(texts(all).contains("晒单评价"));

        SlidingTabLayout tabs = a.findViewById(R.id.my_order_tablayout);
        assertEquals("待收货", tabs.getTitleView(3).getText().toString());
        click((View) tabs.getTitleView(3).getParent());
        View receipt = pages.getItem(3).getView();
        idleUntil(() -> texts(receipt).contains("星海少女 PVC"));
        assertFalse(texts(receipt).contains("Q版小剑客"));
        // The 待收货 tab's badge counts one order waiting for receipt, the 802 row shown above.
        assertEquals("1", tabs.getMsgView(3).getText().toString());
        // 全部 again at once, while the strip still scrolls to 待收货, then back to 待收货
        click((View) tabs.getTitleView(0).getParent());
        // The pager switches to page 0 at once, even while the tab strip is still scrolling.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.my_order_viewpager)).getCurrentItem());
        click((View) tabs.getTitleView(3).getParent());

        // an item opens its detail
        RecyclerView list = receipt.findViewById(R.id.recycle);
        // Position 0 on the 待收货 page is the only order there, 802.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = nextStarted(a);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("802", detail.getStringExtra("id"));

        // back on 全部, reloaded at its top: the 待收货 row, bound again in the row that showed
        // 等待补款通知 below it, offers 确认收货
        click((View) tabs.getTitleView(0).getParent());
        // Returning to 全部 reloads the list behind a dialog; the row lookup waits until that dialog
        // is closed.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The row position comes from the ids collected earlier, so the reload must return the
        // orders in the same order.
        TextView receive = row(rows, ids.indexOf("802")).findViewById(R.id.tv_pay);
        assertEquals("确认收货", receive.getText().toString());
        click(receive);
        assertEquals("确认收到商品吗？", ((TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void e2_viewAnOrdersDetail() throws Exception {
        login(MOBILE, PASSWORD);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("id", "802")).setup().get();
        TextView title = a.findViewById(R.id.tv_top_title);
        // The title only reads 等待收货 once the order has loaded, so the texts below are read after
        // that.
        idleUntil(() -> "等待收货".equals(title.getText().toString()));
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("星海少女 PVC", "802", "确认收货", "商家已经发货，您的宝贝正在路上～")));

        // Tapping the order id copies it, as the toast and the clipboard check confirm.
        click(a.findViewById(R.id.tv_orderId));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("802", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void e3_payAPendingOrderByBalance() throws Exception {
        login(MOBILE, PASSWORD);
        // A new deposit order is expected at the top of the 全部 list, so row 0 below is that order.
        CreateOrderResponse created = createDepositOrder();
        MyOrderActivity a = openOrders();
        View all = ((CommonPagerAdapter) ((ViewPager) a.findViewById(R.id.my_order_viewpager)).getAdapter()).getItem(0).getView();
        idleUntil(() -> texts(all).contains("支付定金"));
        RecyclerView list = all.findViewById(R.id.recycle);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pay));
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        // The pay sheet shows the 300.00 deposit, the amount the balance check at the end
        // subtracts.
        assertEquals("300.00", ((TextView) sheet.findViewById(R.id.tv_dialog_price)).getText().toString());
        // Selects payment from the wallet balance before pressing pay.
        click(sheet.findViewById(R.id.layout_wallet));
        click(sheet.findViewById(R.id.tv_pay));
        idleFor(300);
        click(sheet.findViewById(R.id.tv_pay));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent finish = nextStarted(a);
        assertEquals(PayFinishActivity.class.getName(), finish.getComponent().getClassName());
        String orderId = created.getSubOrder().getOrderId();
        assertEquals(orderId, finish.getStringExtra("id"));
        // 查看订单 on the finish screen opens this order
        PayFinishActivity done = Robolectric.buildActivity(PayFinishActivity.class, finish).setup().get();
        click(done.findViewById(R.id.to_order));
        Intent detail = nextStarted(done);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("id"));
        // the row turns into 等待补款通知 and the server holds the order as paid
        idleUntil(() -> texts(all).contains("等待补款通知") && !texts(all).contains("支付定金"));
        // The server, not just the list, must hold the order in its paid-deposit status.
        OrderInfo info = BaseData.getInstance().mGKService.getOneOrdersInfo(orderId).execute().body().getData();
        assertEquals("PENGDING_PAY_TO_NOTICE", info.getOrder().getWebStatus());
        // 10000 - 300 = 9700 must remain withdrawable, with a tolerance of 0.001 for the double.
        assertEquals(10000.0 - 300.0, BaseData.getInstance().mGKService.getAccountBalance("CONSUMER").execute().body().getData().getWithdrawalAmount(), 0.001);
    }

    @Test
    public void e4_cancelThenDeleteAnOrder() throws Exception {
        login(MOBILE, PASSWORD);
        String orderId = createDepositOrder().getSubOrder().getOrderId();
        // A new deposit order starts in the 等待支付定金 state, where the left button offers cancelling.
        OrderDetailActivity a = openDetail(orderId, "等待支付定金");
        TextView left = a.findViewById(R.id.tv_bottom_left);
        assertEquals("取消预定", left.getText().toString());
        click(left);
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("确定取消预订吗？", ((TextView) confirm.findViewById(R.id.text1)).getText().toString());
        // tv_clean is the confirm button of the popup; after it the detail screen closes itself.
        click(confirm.findViewById(R.id.tv_clean));
        idleUntil(a::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ABANDONED", orderInfo(orderId).getOrder().getWebStatus());

        // Reopened, the cancelled order's left button turns into deletion.
        OrderDetailActivity again = openDetail(orderId, "已取消");
        TextView delete = again.findViewById(R.id.tv_bottom_left);
        assertEquals("删除订单", delete.getText().toString());
        // Deleting needs no confirmation popup here: the screen closes straight after the tap.
        click(delete);
        idleUntil(again::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the first page of 10 orders is checked for the deleted id.
        for (Order o : BaseData.getInstance().mGKService.getPagedOrdersByUser(1, 10, new UserOrdersQueryBean()).execute().body().getData().getRecords()) {
            assertFalse(orderId.equals(o.getOrderId()));
        }
    }

    @Test
    public void e4_deletingFromTheDetailTakesTheRowOffTheList() throws Exception {
        login(MOBILE, PASSWORD);
        String orderId = createDepositOrder().getSubOrder().getOrderId();
        // Cancelled through the backend directly, so the list opens with the order already in 已取消.
        assertTrue(BaseData.getInstance().mGKService.cancelOrder(orderId).execute().body().getData());
        MyOrderActivity list = openOrders();
        View all = ((CommonPagerAdapter) ((ViewPager) list.findViewById(R.id.my_order_viewpager)).getAdapter()).getItem(0).getView();
        idleUntil(() -> texts(all).contains("已取消"));
        RecyclerView rows = all.findViewById(R.id.recycle);
        // Row 0 is the new order, as the id check on the next Intent confirms.
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent open = nextStarted(list);
        assertEquals(orderId, open.getStringExtra("id"));

        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        TextView top = d.findViewById(R.id.tv_top_title);
        idleUntil(() -> "已取消".equals(top.getText().toString()));
        click(d.findViewById(R.id.tv_bottom_left));
        idleUntil(d::isFinishing);
        // EventBus 20004 takes the deleted order's row off the list
        idleUntil(() -> !texts(all).contains("已取消"));
        // The adapter data, not just the screen text, must no longer hold the deleted order.
        for (Object o : ((MyOrderAdapter) rows.getAdapter()).getData()) {
            assertFalse(orderId.equals(((Order) o).getOrderId()));
        }
    }

    @Test
    public void e5_confirmReceipt() throws Exception {
        login(MOBILE, PASSWORD);
        OrderDetailActivity a = openDetail("802", "等待收货");
        TextView right = a.findViewById(R.id.tv_bottom_right);
        assertEquals("确认收货", right.getText().toString());
        click(right);
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("确认收到商品吗？", ((TextView) confirm.findViewById(R.id.text1)).getText().toString());
        click(confirm.findViewById(R.id.tv_clean));
        TextView title = a.findViewById(R.id.tv_top_title);
        // The title turns 已完成 on the same screen, without reopening it.
        idleUntil(() -> "已完成".equals(title.getText().toString()));
        assertEquals("立即评价", ((TextView) a.findViewById(R.id.tv_bottom_left)).getText().toString());
        // Confirming receipt moves the server order to PENGDING_COMMENT, spelled as the server
        // sends it.
        assertEquals("PENGDING_COMMENT", orderInfo("802").getOrder().getWebStatus());
    }

    @Test
    public void e5_confirmingInTheReceiptTabTakesTheOrderOutOfIt() throws Exception {
        login(MOBILE, PASSWORD);
        MyOrderActivity a = openOrders();
        SlidingTabLayout tabs = a.findViewById(R.id.my_order_tablayout);
        click((View) tabs.getTitleView(3).getParent());
        View receipt = ((CommonPagerAdapter) ((ViewPager) a.findViewById(R.id.my_order_viewpager)).getAdapter()).getItem(3).getView();
        idleUntil(() -> texts(receipt).contains("星海少女 PVC"));
        // Row 0 of the 待收货 page is order 802; its tv_pay button confirms receipt from the list.
        click(((RecyclerView) receipt.findViewById(R.id.recycle)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pay));
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("确认收到商品吗？", ((TextView) confirm.findViewById(R.id.text1)).getText().toString());
        click(confirm.findViewById(R.id.tv_clean));
        // 802 was the only order in this tab, so confirming it leaves the empty-list text.
        idleUntil(() -> texts(receipt).contains("暂无订单"));
        assertEquals("PENGDING_COMMENT", orderInfo("802").getOrder().getWebStatus());
    }

    @Test
    public void e6_trackAShipment() throws Exception {
        login(MOBILE, PASSWORD);
        OrderDetailActivity a = openDetail("802", "等待收货");
        click(a.findViewById(R.id.layout_to_expressInfo));
        Intent track = nextStarted(a);
        assertEquals(ExpressDetailActivity.class.getName(), track.getComponent().getClassName());
        ExpressDetailActivity e = Robolectric.buildActivity(ExpressDetailActivity.class, track).setup().get();
        // Number and company are asserted without waiting, so they are set while the screen is
        // being set up; the trace lines below load later.
        assertEquals("SF1234567890", ((TextView) e.findViewById(R.id.tv_expressNo)).getText().toString());
        assertEquals("顺丰速运", ((TextView) e.findViewById(R.id.tv_expressCompany)).getText().toString());
        idleUntil(() -> texts(e.getWindow().getDecorView()).contains("【上海】已到达上海静安营业部，派送中"));
        assertTrue(texts(e.getWindow().getDecorView()).contains("【广州】已揽收"));
    }

    @Test
    public void e7_reviewAReceivedOrderWithPhotos() throws Exception {
        login(MOBILE, PASSWORD);
        // Puts a picture on the device so the picture picker has a file to return.
        writePicture();

        // 待评价 › 晒单评价 in the list
        MyOrderActivity list = openOrders();
        // Tab 4 lists orders waiting for a review; its first row is order 805.
        click((View) ((SlidingTabLayout) list.findViewById(R.id.my_order_tablayout)).getTitleView(4).getParent());
        View comment = ((CommonPagerAdapter) ((ViewPager) list.findViewById(R.id.my_order_viewpager)).getAdapter()).getItem(4).getView();
        idleUntil(() -> texts(comment).contains("晒单评价"));
        click(((RecyclerView) comment.findViewById(R.id.recycle)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pay));
        Intent review = nextStarted(list);
        assertEquals(ProdEvaluateActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("805", review.getStringExtra("orderId"));

        ProdEvaluateActivity a = Robolectric.buildActivity(ProdEvaluateActivity.class, review).setup().get();
        assertEquals("Q版小剑客", ((TextView) a.findViewById(R.id.tv_product_title)).getText().toString());
        TextView send = a.findViewById(R.id.to_send);
        ((EditText) a.findViewById(R.id.et_content)).setText("涂装很细致");
        // Text alone is enough to enable the send button, though the backend still wants a rating.
        assertTrue(send.isEnabled());
        // text alone with no star: the backend refuses the review, the user is told why and the spinner goes
        click(send);
        idleUntil(() -> "评分为1到5星".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be dismissed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        RecyclerView grid = a.findViewById(R.id.recycler);
        // Position 0 of the photo grid opens the picture picker.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent pick = nextStarted(a);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // The picker's result is handed back to the review screen by hand, as Robolectric does not
        // return results itself.
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The grid grows from one item to two once the picked picture arrives.
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);

        // getChildAt(3) is zero-based, so the rating is 4, which the stored grade below confirms.
        click(((ScaleRatingBar) a.findViewById(R.id.simpleRatingBar)).getChildAt(3)); // the fourth star
        assertEquals("好", ((TextView) a.findViewById(R.id.tv_RatingBar)).getText().toString());
        click(send);
        idleUntil(a::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        assertEquals("DONE", orderInfo("805").getOrder().getWebStatus());
        DiscussEvaluateSearchVo query = new DiscussEvaluateSearchVo();
        // The review is read back by product guid 3006 with type 2; the newest record, first on
        // the page, must be this one.
        query.setGuid("3006");
        query.setType(2);
        query.setPageNum(1);
        query.setPageSize(10);
        Evaluate mine = BaseData.getInstance().mGKService.getDiscussEvaluate(query).execute().body().getData().getRecords().get(0);
        assertEquals("涂装很细致", mine.getContent());
        assertEquals(4, mine.getGrade());
        assertEquals(1, mine.getRefImgDiscussList().size());
    }

    @Test
    public void e8_claimFreightReimbursement() throws Exception {
        login(MOBILE, PASSWORD);
        writePicture();
        OrderDetailActivity d = openDetail("805", "已完成");
        TextView claim = d.findViewById(R.id.tv_reimbur_fright);
        assertEquals("报销邮费", claim.getText().toString());
        click(claim);
        Intent open = nextStarted(d);
        assertEquals(ReimburFreightActivity.class.getName(), open.getComponent().getClassName());
        // is_new marks a fresh claim rather than an existing one.
        assertTrue(open.getBooleanExtra("is_new", false));

        ReimburFreightActivity a = Robolectric.buildActivity(ReimburFreightActivity.class, open).setup().get();
        ((EditText) a.findViewById(R.id.et_price)).setText("18");
        ((EditText) a.findViewById(R.id.et_fapiao_url)).setText("https://invoice.example/fp.pdf");
        // no e-receipt picture yet
        click(a.findViewById(R.id.tv_go_baoxiao));
        assertEquals("请填写完整信息后再提交", ShadowToast.getTextOfLatestToast());
        // Picks the e-receipt picture the first submit lacked.
        click(a.findViewById(R.id.rl_dianzicungen));
        Intent pick = nextStarted(a);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        click(a.findViewById(R.id.tv_go_baoxiao));
        idleUntil(a::isFinishing);
        assertEquals("报销提交成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());

        Reimbursement held = BaseData.getInstance().mGKService.getDetailByOrderId("805").execute().body().getData();
        // The backend keeps the amount as the string "18".
        assertEquals("18", held.getAmount());
        assertEquals("https://invoice.example/fp.pdf", held.getInvoiceUrl());
        assertNotNull(held.getCounterfoilUrl());
        OrderDetailActivity again = openDetail("805", "已完成");
        // Reopened, the claim button now shows the claim in progress.
        assertEquals("报销中", ((TextView) again.findViewById(R.id.tv_reimbur_fright)).getText().toString());
    }

    @Test
    public void e9_earnAFreeShippingAssistCard() throws Exception {
        // 手办收藏家 has no coupons, so the detail offers the assist card on her paid deposit order
        login("13700000000", PASSWORD);
        // Order 804 has its deposit paid and waits for the final payment, the state in which the
        // assist card is offered.
        OrderDetailActivity d = openDetail("804", "等待付尾款");
        View panel = d.findViewById(R.id.rl_zhuli);
        // The panel appears only after the detail has loaded.
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        TextView card = d.findViewById(R.id.tv_lq_card);
        click(card);
        // The label changes at once, while the server links the coupon to the order later, hence
        // the wait.
        assertEquals("已领取", card.getText().toString());
        idleUntil(() -> {
            try {
                return orderInfo("804").getCoupon() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // back on the screen the card invites friends and opens its page
        OrderDetailActivity again = openDetail("804", "等待付尾款");
        TextView remark = again.findViewById(R.id.tv_card_remark);
        // A claimed card shows that 3 more friends are needed, matching the text on the card's own
        // page.
        assertEquals("再邀请3人免费助力该单可享受包邮", remark.getText().toString());
        click(again.findViewById(R.id.tv_lq_card));
        Intent open = nextStarted(again);
        assertEquals(AssistCardActivity.class.getName(), open.getComponent().getClassName());
        AssistCardActivity a = Robolectric.buildActivity(AssistCardActivity.class, open).setup().get();
        idleUntil(() -> texts(a.getWindow().getDecorView()).contains("我在星趣购买了一款宝贝，还差3人助力就可以包邮啦！"));
        assertTrue(texts(a.getWindow().getDecorView()).contains("3位好友助力即可获得包邮券一张！"));
    }

    /**
     * Writes figure.png into the public Pictures directory, creating it if needed; Files.write
     * replaces a file from an earlier run.
     */
    private static void writePicture() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "figure.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    }

    /**
     * Builds the detail screen for the id and waits until its title equals the expected one, which
     * both proves the load finished and checks the order's state.
     */
    private OrderDetailActivity openDetail(String orderId, String title) {
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("id", orderId)).setup().get();
        TextView top = a.findViewById(R.id.tv_top_title);
        idleUntil(() -> title.equals(top.getText().toString()));
        return a;
    }

    /**
     * A synchronous server read; a null body ends in a NullPointerException that fails the test.
     */
    private static OrderInfo orderInfo(String orderId) throws Exception {
        return BaseData.getInstance().mGKService.getOneOrdersInfo(orderId).execute().body().getData();
    }

    @Test
    public void e3_aWrongPayPasswordKeepsTheDialogAndChargesNothing() throws Exception {
        login(MOBILE, PASSWORD);
        String orderId = createDepositOrder().getSubOrder().getOrderId();
        OrderDetailActivity a = openDetail(orderId, "等待支付定金");
        TextView right = a.findViewById(R.id.tv_bottom_right);
        assertEquals("支付定金", right.getText().toString());
        click(right);
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        click(sheet.findViewById(R.id.layout_wallet));
        click(sheet.findViewById(R.id.tv_pay));
        idleFor(300);
        click(sheet.findViewById(R.id.tv_pay));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_input)).setText("654321");
        TextView hint = dialog.findViewById(R.id.tv_forget);
        idleUntil(() -> "密码输入错误，请重新输入".equals(hint.getText().toString()));
        assertTrue(dialog.isShowing());
        // The field is cleared so a new password can be typed.
        assertEquals("", ((EditText) dialog.findViewById(R.id.pwd_input)).getText().toString());
        assertEquals("PENGDING_PAY_TO_DEPOSIT", orderInfo(orderId).getOrder().getWebStatus());
        // The balance is untouched at 10000 and the order still waits for its deposit.
        assertEquals(10000.0, BaseData.getInstance().mGKService.getAccountBalance("CONSUMER").execute().body().getData().getWithdrawalAmount(), 0.001);
    }

    @Test
    public void e3_payingFromThePendingTabFinishesAndLeavesTheTab() throws Exception {
        login(MOBILE, PASSWORD);
        String orderId = createDepositOrder().getSubOrder().getOrderId();
        MyOrderActivity a = openOrders();
        // the pay sheet opened and closed on 全部 first
        View all = ((CommonPagerAdapter) ((ViewPager) a.findViewById(R.id.my_order_viewpager)).getAdapter()).getItem(0).getView();
        idleUntil(() -> texts(all).contains("支付定金"));
        click(((RecyclerView) all.findViewById(R.id.recycle)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pay));
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        // Closing the sheet on 全部 first leaves that page with a pay sheet it did not use, before
        // paying from 待付款.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.img_dialog_close));
        SlidingTabLayout tabs = a.findViewById(R.id.my_order_tablayout);
        assertEquals("待付款", tabs.getTitleView(1).getText().toString());
        click((View) tabs.getTitleView(1).getParent());
        View pending = ((CommonPagerAdapter) ((ViewPager) a.findViewById(R.id.my_order_viewpager)).getAdapter()).getItem(1).getView();
        idleUntil(() -> texts(pending).contains("支付定金"));
        click(((RecyclerView) pending.findViewById(R.id.recycle)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pay));
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        click(sheet.findViewById(R.id.layout_wallet));
        click(sheet.findViewById(R.id.tv_pay));
        idleFor(300);
        click(sheet.findViewById(R.id.tv_pay));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent finish = nextStarted(a);
        assertEquals(PayFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(orderId, finish.getStringExtra("id"));
        // only the tab that paid opens the finish screen
        assertNull(nextStarted(a));
        // the paid order no longer waits for payment
        idleUntil(() -> !texts(pending).contains("支付定金"));
    }

    @Test
    public void e3_aWeChatPayAnswerReachesTheWaitingOrder() throws Exception {
        login(MOBILE, PASSWORD);
        String orderId = createDepositOrder().getSubOrder().getOrderId();
        OrderDetailActivity a = openDetail(orderId, "等待支付定金");
        click(a.findViewById(R.id.tv_bottom_right));
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.layout_wx));
        click(sheet.getContentView().findViewById(R.id.tv_pay));
        // the pay request reaches the WeChat SDK (WeChat itself is not installed here)
        idleUntil(() -> ShareTest.wechatRequests() == 1);

        // WeChat answers paid: the screen says so, closes its sheet and opens the finish screen
        WXPayEntryActivity entry = wechatPayAnswer(BaseResp.ErrCode.ERR_OK);
        assertTrue(entry.isFinishing());
        idleUntil(() -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());
        assertEquals(PayFinishActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // no notice came from WeChat's platform: the server still waits for the deposit
        assertEquals("PENGDING_PAY_TO_DEPOSIT", orderInfo(orderId).getOrder().getWebStatus());

        // WeChat answers cancelled: the screen reports the payment failed
        ShadowToast.reset();
        assertTrue(wechatPayAnswer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A deposit (预定) order of 赤焰武士 GK 雕像 普通版, made as YDOrderConfirm does. */
    private CreateOrderResponse createDepositOrder() throws Exception {
        OrderRequest request = new OrderRequest();
        request.setProdGuid(3001);
        request.setProdVerId(4001);
        request.setQuantity(1);
        CreateOrderResponse created = BaseData.getInstance().mGKService.createOrder(request).execute().body().getData();
        assertNotNull(created);
        return created;
    }
}

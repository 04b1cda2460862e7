/*
 * Robolectric tests that drive the app's product and ordering screens against the backend behind
 * BaseData's mGKService. Each test logs in or stays a guest, opens a product page by id, taps
 * through its popups, confirmation pages and pay dialogs, and checks the intents started. It then
 * reads the resulting order, keep or wallet balance straight from the service. Robolectric starts
 * no activity by itself, so each next screen is built from the intent captured from the previous
 * one. Results that come back from a chooser screen are handed back by hand. The shared helpers
 * carry product 3003 to its confirmation, walk the pay window to the password dialog, find list
 * rows by their text and read the buyer's balance.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.czt.android.gkdlm.activity.BKOrderConfirmActivity;
import com.czt.android.gkdlm.activity.BuyRecordActivity;
import com.czt.android.gkdlm.activity.BuyTransferActivity;
import com.czt.android.gkdlm.activity.TransferDetailActivity;
import com.czt.android.gkdlm.activity.ChooseAddressActivity;
import com.czt.android.gkdlm.activity.ChoseCardActivity;
import com.czt.android.gkdlm.activity.HomeStudioActivity;
import com.czt.android.gkdlm.activity.OrderDetailActivity;
import com.czt.android.gkdlm.activity.PayFinishActivity;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.ShopMainActivity;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.czt.android.gkdlm.activity.XHOrderConfirmActivity;
import com.czt.android.gkdlm.activity.YDOrderConfirmActivity;
import com.czt.android.gkdlm.activity.YLOrderConfirmActivity;
import com.czt.android.gkdlm.bean.OrderBean;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserKeeps;
import com.czt.android.gkdlm.common.BaseData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** Area D: product and ordering. */
public class ProductOrderTest extends AppTest {

    /** Butterknife re-enables clicks from the main looper after a click: let it, or the next test's clicks are lost. */
    @After
    public void releaseClicks() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Builds the detail page with the "prodid" extra, and setup() carries it through create, start
     * and resume. A non-empty title is taken as the sign that the product answer has arrived. For
     * a logged-in user it also waits for the private fields userInfo and subOrders, read by
     * reflection, so later taps on the bottom button act on fully loaded state.
     */
    private ProdDetailActivity openProduct(int prodid) {
        Intent intent = new Intent(app, ProdDetailActivity.class).putExtra("prodid", prodid);
        ProdDetailActivity a = Robolectric.buildActivity(ProdDetailActivity.class, intent).setup().get();
        idleUntil(() -> ((android.widget.TextView) a.findViewById(R.id.product_title)).length() > 0);
        // logged in, the screen also loads the user and the user's own orders of the product
        if (BaseData.isLogin()) {
            idleUntil(() -> field(a, "userInfo") != null && field(a, "subOrders") != null);
        }
        return a;
    }

    /**
     * The popup Robolectric recorded last for the application, or null if none has been shown in
     * this test; the guest test relies on the null.
     */
    private PopupWindow latestPopup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void d1_viewAProduct() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDetailActivity a = openProduct(3001);
        // two versions, none picked: the lowest deposit, the reserve stage with its countdown to the end of booking;
        // buy records, transfers and the shop come in answers of their own
        idleUntil(() -> texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("赤焰武士 GK 雕像", "选择版本(2)", "1299.00 起", "300.00 起",
                "距离截定", "购买记录(2)", "1人转单", "火鸟工作室", "模玩天地旗舰店")));
        assertEquals("预定", text(a, R.id.tv_bottom_btn));

        // picking 豪华版 shows its own price, deposit, stock and pictures
        click(row(a.findViewById(R.id.version_gridView), "豪华版"));
        assertEquals("1699.00", text(a, R.id.tv_product_price));
        assertEquals("400.00", text(a, R.id.tv_bottom_price));
        // The indicator reads "1/1" because the picked version has a single picture.
        assertEquals("1/1", text(a, R.id.tv_viewpager_indicator));

        // the detail sheet of the picked version, the studio, the shop
        click(a.findViewById(R.id.tv_show_detail));
        // The short idle lets the popup open, and between taps it lets the click guard from the
        // main looper clear so the next tap is not lost.
        idleFor(100);
        assertTrue(texts(latestPopup().getContentView()).containsAll(Arrays.asList("版本（豪华版）", "1/6", "树脂",
                "全款1699.00元   定金400.00元")));
        latestPopup().dismiss();
        idleFor(100);
        click(a.findViewById(R.id.to_workRoom));
        Intent studio = nextStarted(a);
        assertEquals(HomeStudioActivity.class.getName(), studio.getComponent().getClassName());
        // Studio id 1 and shop id 1 are the ids the backend data gives product 3001.
        assertEquals(1, studio.getIntExtra("work_room_id", 0));
        idleFor(100);
        click(a.findViewById(R.id.tv_goshop));
        Intent shop = nextStarted(a);
        assertEquals(ShopMainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("shop_id_tag", 0));
        assertEquals("模玩天地旗舰店", shop.getStringExtra("shop_name_tag"));

        idleFor(100);
        click(a.findViewById(R.id.tv_to_buy_record));
        Intent records = nextStarted(a);
        assertEquals(BuyRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(3001, records.getIntExtra("guid", 0));

        // a recommended product of the shop replaces this page
        click(row(a.findViewById(R.id.store_product_recycle), "¥1279"));
        Intent other = nextStarted(a);
        assertEquals(3002, other.getIntExtra("prodid", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void d1_aGuestSeesTheProductButIsSentToLogInToOrder() {
        // No login here, so openProduct skips its wait for user data, and 3003, being in stock,
        // shows 购买.
        ProdDetailActivity a = openProduct(3003);
        assertEquals("购买", text(a, R.id.tv_bottom_btn));
        click(a.findViewById(R.id.tv_bottom_btn));
        assertEquals(SmsLoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // A null latest popup proves the goods window never opened for the guest.
        assertNull(latestPopup());
    }

    @Test
    public void d2_buyAnInStockItemPayingByBalance() throws Exception {
        login(MOBILE, PASSWORD);
        // Amount 2 makes confirmInStock tap the plus button once before committing.
        XHOrderConfirmActivity confirm = confirmInStock(2);
        // 2 x 399 plus express freight 12 + 6 to the default address
        idleUntil(() -> texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("816.00",
                "上海市 上海市 静安区 南京西路街道南京西路100号")));
        click(confirm.findViewById(R.id.tv_pay));
        // The pay window fills in asynchronously, so the test waits until its wallet row exists
        // before reading the balance label.
        idleUntil(() -> latestPopup().isShowing() && latestPopup().getContentView().findViewById(R.id.layout_wallet) != null);
        View pay = latestPopup().getContentView();
        assertTrue(texts(pay).contains("（余额：¥10000.00）"));
        click(pay.findViewById(R.id.layout_wallet));
        click(pay.findViewById(R.id.tv_pay));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        Intent finish = nextStarted(confirm);
        assertEquals(PayFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The order is read back synchronously through the service, using the id that
        // PayFinishActivity received as its "id" extra.
        OrderBean order = BaseData.getInstance().mGKService.getOneOrdersInfo(finish.getStringExtra("id")).execute().body().getData().getOrder();
        assertEquals(3003, order.getProdGuid());
        assertEquals(2, order.getQuantity());
        assertEquals("PAID", order.getSubOrders().get(0).getStatus());
        // 10000 - 816 = 9184. The delta 0.001 absorbs double rounding.
        assertEquals(10000 - 816, balance(), 0.001);
    }

    @Test
    public void d2_withoutAddressOrEnoughBalanceNothingIsPaidAndLeavingOpensTheOrder() throws Exception {
        // 300 in the wallet, no address yet
        login("13311110000", PASSWORD);
        XHOrderConfirmActivity noAddress = confirmInStock(1);
        // the (empty) address list closes the loading dialog
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no address chosen, pay is refused with a toast before any pay window opens.
        click(noAddress.findViewById(R.id.tv_pay));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        UserAddress home = new UserAddress();
        home.setName("王五");
        home.setPhone("13311110000");
        home.setProvince("上海市");
        home.setCity("上海市");
        home.setRegion("黄浦区");
        home.setStreet("外滩街道");
        home.setDetailAddress("中山东一路1号");
        // The address is added through the service. A fresh confirmation page is then opened
        // because the first one has already loaded the empty list.
        BaseData.getInstance().mGKService.addUserAddress(home).execute();
        XHOrderConfirmActivity confirm = confirmInStock(1);
        // 411.00 is 399 plus the 12.00 express freight to the new address.
        idleUntil(() -> texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("411.00",
                "上海市 上海市 黄浦区 外滩街道中山东一路1号")));
        click(confirm.findViewById(R.id.tv_pay));
        Dialog pwd = payByBalance();
        ((EditText) pwd.findViewById(R.id.pwd_input)).setText("123456");
        // 411 is more than the wallet's 300, so the backend refuses. The password dialog closes
        // and the balance stays at 300, as the next two asserts show.
        idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pwd.isShowing());
        assertEquals(300, balance(), 0.001);

        // closing the pay window asks first; leaving opens the unpaid order
        View pay = latestPopup().getContentView();
        // The close icon does not close at once; it opens a second popup, which latestPopup now
        // returns.
        click(pay.findViewById(R.id.img_dialog_close));
        View ask = latestPopup().getContentView();
        assertTrue(texts(ask).contains("确定取消支付吗？"));
        // tv_cancel here confirms leaving. It opens OrderDetailActivity for the order already
        // created and finishes the confirmation page, and the sub-order stays TO_PAY.
        click(ask.findViewById(R.id.tv_cancel));
        Intent detail = nextStarted(confirm);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(confirm.isFinishing());
        OrderBean order = BaseData.getInstance().mGKService.getOneOrdersInfo(detail.getStringExtra("id")).execute().body().getData().getOrder();
        assertEquals("TO_PAY", order.getSubOrders().get(0).getStatus());
    }

    @Test
    public void d3_preOrderPayingTheDeposit() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDetailActivity detail = openProduct(3001);
        click(detail.findViewById(R.id.tv_bottom_btn));
        View reserve = latestPopup().getContentView();
        // the first version with stock is picked: 普通版, deposit 300, tail 999
        assertTrue(texts(reserve).containsAll(Arrays.asList("预定成功后，定金不可退。", "300.00", "库存 50 体", "尾款：¥999.00")));
        click(reserve.findViewById(R.id.commit));
        Intent confirmIntent = nextStarted(detail);
        assertEquals(YDOrderConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        // The confirmation is built from the captured intent, since the detail page only asked for
        // it to start.
        YDOrderConfirmActivity confirm = Robolectric.buildActivity(YDOrderConfirmActivity.class, confirmIntent).setup().get();
        // the user (for the pay password) and the server's amounts, which close the loading dialog
        idleUntil(() -> field(confirm, "userInfo") != null && !ShadowDialog.getLatestDialog().isShowing());
        // At quantity 1 the minus button refuses with a toast and the quantity stays 1.
        click(confirm.findViewById(R.id.img_reduce));
        assertEquals("最少预定1体", ShadowToast.getTextOfLatestToast());
        idleFor(100);
        click(confirm.findViewById(R.id.tv_pay));
        // Pay is refused until the presale agreement view sh_arr has been ticked.
        assertEquals("请先同意预售协议", ShadowToast.getTextOfLatestToast());
        View agree = confirm.findViewById(R.id.sh_arr);
        agree.setPressed(true);
        click(agree);
        idleFor(100);
        click(confirm.findViewById(R.id.tv_pay));
        Dialog pwd = payByBalance();
        // a wrong pay password keeps the dialog open with its error and moves no money
        ((EditText) pwd.findViewById(R.id.pwd_input)).setText("111111");
        // A wrong password keeps the same dialog, so the correct one is typed into it again below.
        idleUntil(() -> texts(pwd.getWindow().getDecorView()).contains("密码输入错误，请重新输入"));
        assertEquals(10000, balance(), 0.001);
        ((EditText) pwd.findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        Intent finish = nextStarted(confirm);
        assertEquals(PayFinishActivity.class.getName(), finish.getComponent().getClassName());
        // 查看订单: the tail still to pay, 1299 - 300
        PayFinishActivity done = open(Robolectric.buildActivity(PayFinishActivity.class, finish));
        click(done.findViewById(R.id.to_order));
        OrderDetailActivity shown = open(Robolectric.buildActivity(OrderDetailActivity.class, nextStarted(done)));
        // The label shown after loading tells a deposit-paid order by its remaining tail.
        idleUntil(() -> "剩余待支付尾款：".equals(text(shown, R.id.tv_top_price)));
        assertEquals("¥999.00", text(shown, R.id.tv_top_amount));
        OrderBean order = BaseData.getInstance().mGKService.getOneOrdersInfo(finish.getStringExtra("id")).execute().body().getData().getOrder();
        // 4001 is the version the reserve window picked, the first with stock (普通版).
        assertEquals(4001, order.getProdVerId());
        assertEquals("PAID", order.getSubOrders().get(0).getStatus());
        // Only the 300 deposit left the wallet: 10000 - 300 = 9700.
        assertEquals(10000 - 300, balance(), 0.001);
    }

    @Test
    public void d4_reservePayingTheReservationFee() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDetailActivity detail = openProduct(3004);
        // Product 3004 is in its reservation stage, so the bottom button reads 预留.
        assertEquals("预留", text(detail, R.id.tv_bottom_btn));
        click(detail.findViewById(R.id.tv_bottom_btn));
        View reserve = latestPopup().getContentView();
        assertTrue(texts(reserve).containsAll(Arrays.asList("取消预留将全额退还保证金。", "30.00", "库存 20 体")));
        click(reserve.findViewById(R.id.commit));
        Intent confirmIntent = nextStarted(detail);
        assertEquals(YLOrderConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        YLOrderConfirmActivity confirm = Robolectric.buildActivity(YLOrderConfirmActivity.class, confirmIntent).setup().get();
        idleUntil(() -> field(confirm, "userInfo") != null);
        click(confirm.findViewById(R.id.img_reduce));
        assertEquals("最少预留1体", ShadowToast.getTextOfLatestToast());
        // Two taps on plus raise the quantity from 1 to 3, one more than the user may keep.
        for (int i = 0; i < 2; i++) {
            idleFor(100);
            click(confirm.findViewById(R.id.img_add));
        }
        // 3 is over the 2 a user may keep: the backend refuses and nothing is kept
        idleFor(100);
        click(confirm.findViewById(R.id.tv_pay));
        idleUntil(() -> "超过可预留数量".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(100);
        // Back down to 2, which the backend accepts.
        click(confirm.findViewById(R.id.img_reduce));
        idleFor(100);
        click(confirm.findViewById(R.id.tv_pay));
        ((EditText) payByBalance().findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        Intent finish = nextStarted(confirm);
        assertEquals(PayFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The default passed is true, so false can only come from an extra the page set, marking a
        // keep rather than an order.
        assertFalse(finish.getBooleanExtra("isOrder", true));
        // Keeps have a lookup of their own, getOneKeepsInfo, separate from getOneOrdersInfo.
        UserKeeps keep = BaseData.getInstance().mGKService.getOneKeepsInfo(finish.getStringExtra("id")).execute().body().getData().getUserKeeps();
        assertEquals(2, keep.getQuantity());
        // 2 kept × the 30.00 fee = 60.00.
        assertEquals(60, keep.getAmount(), 0.001);
        assertEquals("PAID", keep.getPayInfo().getStatus());
        // 10000 - 60 = 9940.
        assertEquals(10000 - 60, balance(), 0.001);
    }

    @Test
    public void d5_payTheBalanceOfAPreOrder() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDetailActivity detail = openProduct(3005);
        // The page of 3005 shows the deadline for the balance and the tail still owed, 1199.00.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("截止补款", "尾款", "1199.00")));
        assertEquals("补款", text(detail, R.id.tv_bottom_btn));
        click(detail.findViewById(R.id.tv_bottom_btn));
        // The confirmation starts only after an answer arrives, so the test waits for the intent
        // instead of reading it at once.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirmIntent = nextStarted(detail);
        assertEquals(BKOrderConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        BKOrderConfirmActivity confirm = Robolectric.buildActivity(BKOrderConfirmActivity.class, confirmIntent).setup().get();
        // tail 1599 - 400, express freight 12 to the default address
        idleUntil(() -> texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("¥1199.00", "¥400.00", "1211.00",
                "上海市 上海市 静安区 南京西路街道南京西路100号")));
        click(confirm.findViewById(R.id.tv_pay));
        ((EditText) payByBalance().findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent finish = nextStarted(confirm);
        assertEquals(PayFinishActivity.class.getName(), finish.getComponent().getClassName());
        OrderBean order = BaseData.getInstance().mGKService.getOneOrdersInfo(finish.getStringExtra("id")).execute().body().getData().getOrder();
        assertEquals(3005, order.getProdGuid());
        // Sub-order 1 is stage 2, the tail, and it is now PAID; sub-order 0 holds the earlier
        // deposit.
        assertEquals(2, order.getSubOrders().get(1).getStage());
        assertEquals("PAID", order.getSubOrders().get(1).getStatus());
        // 10000 - 1211 = 8789.
        assertEquals(10000 - 1211, balance(), 0.001);
    }

    @Test
    public void d6_chooseTheDeliveryAddress() throws Exception {
        login(MOBILE, PASSWORD);
        UserAddress other = new UserAddress();
        other.setName("李四");
        other.setPhone("13912345678");
        other.setProvince("浙江省");
        other.setCity("杭州市");
        other.setRegion("西湖区");
        other.setStreet("北山街道");
        other.setDetailAddress("北山路1号");
        // The new address is added before the confirmation opens. The page still shows the default
        // first, so choosing 李四 has to go through the chooser.
        BaseData.getInstance().mGKService.addUserAddress(other).execute();
        XHOrderConfirmActivity confirm = confirmInStock(1);
        View root = confirm.getWindow().getDecorView();
        idleUntil(() -> texts(root).contains("411.00"));

        click(confirm.findViewById(R.id.rl_address));
        // The address row starts its chooser for a result, which Robolectric records but does not
        // launch.
        ShadowActivity.IntentForResult request = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(ChooseAddressActivity.class.getName(), request.intent.getComponent().getClassName());
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, request.intent).setup().get();
        idleUntil(() -> texts(choose.getWindow().getDecorView()).contains("李四"));
        click(row(choose.getWindow().getDecorView(), "李四"));
        assertTrue(choose.isFinishing());
        // The chooser's result code and intent are passed back by hand, which makes the
        // confirmation page run onActivityResult.
        shadowOf(confirm).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        idleUntil(() -> texts(root).contains("浙江省 杭州市 西湖区 北山街道北山路1号"));

        // picking up at the shop drops the freight from the new quote
        idleFor(100);
        click(confirm.findViewById(R.id.rl_address_ziti));
        idleUntil(() -> texts(root).contains("399.00") && !texts(root).contains("411.00"));
    }

    @Test
    public void d7_applyAFreeShippingCoupon() throws Exception {
        login(MOBILE, PASSWORD);
        XHOrderConfirmActivity confirm = confirmInStock(1);
        View root = confirm.getWindow().getDecorView();
        // 2张可用 is the count of coupons usable on this order.
        idleUntil(() -> texts(root).containsAll(Arrays.asList("411.00", "2张可用")));

        // The coupon row likewise starts ChoseCardActivity for a result, handed back below with
        // receiveResult.
        click(confirm.findViewById(R.id.ll_baoyouquan));
        ShadowActivity.IntentForResult request = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(ChoseCardActivity.class.getName(), request.intent.getComponent().getClassName());
        ChoseCardActivity cards = Robolectric.buildActivity(ChoseCardActivity.class, request.intent).setup().get();
        // the card is valid from its issue (10 days ago) to its expiry (in 30 days)
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // 86400000 is milliseconds per day. The long suffix matters because 30 × 86400000 =
        // 2,592,000,000 is more than int can hold.
        String valid = "有效期：" + day.format(new Date(System.currentTimeMillis() - 10 * 86400000L))
                + "～" + day.format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        idleUntil(() -> texts(cards.getWindow().getDecorView()).contains(valid));
        // The card is picked by its 全场通用 label, and tv_sel confirms the choice and finishes the
        // chooser.
        click(row(cards.getWindow().getDecorView(), "全场通用"));
        click(cards.findViewById(R.id.tv_sel));
        assertTrue(cards.isFinishing());
        shadowOf(confirm).receiveResult(request.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        // the 12.00 express freight is waived
        idleUntil(() -> texts(root).containsAll(Arrays.asList("全场包邮券", "399.00")));
    }

    @Test
    public void d8_seeBuyRecordsAndTransferOffers() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDetailActivity detail = openProduct(3001);
        click(detail.findViewById(R.id.tv_to_buy_record));
        // as on a device, the pager lays its pages out before the lists (asked for on resume) arrive
        ActivityController<BuyRecordActivity> controller = Robolectric.buildActivity(BuyRecordActivity.class, nextStarted(detail));
        // The activity is made visible without resume, and 100 ms on the main looper lets the
        // pages lay out before resume asks for the lists.
        controller.create().start().postCreate(null).visible();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        BuyRecordActivity records = controller.resume().get();
        View root = records.getWindow().getDecorView();
        // two paid deposits of 普通版, 300 each
        idleUntil(() -> texts(root).contains("¥ 300.00"));
        // Exactly two rows show the 300 deposit, one for each buy record.
        assertEquals(2, Collections.frequency(texts(root), "¥ 300.00"));

        // someone else's offer opens the buying page, the user's own offer its detail
        click(records.findViewById(R.id.tv_transfer));
        idleFor(100);
        // The offer row is found by its seller's name and then reused for both taps.
        View offer = row(root, "手办收藏家");
        assertTrue(texts(offer).contains("¥ 350.0"));
        click(offer);
        Intent buy = nextStarted(records);
        assertEquals(BuyTransferActivity.class.getName(), buy.getComponent().getClassName());
        // The whole offer travels as a "transferOrder" string, which must hold the offer id
        // 900001.
        assertTrue(buy.getStringExtra("transferOrder").contains("900001"));
        // After logging in as the offer's owner, the same row opens the detail page, so who owns
        // the offer is decided at tap time.
        login("13700000000", PASSWORD);
        click(offer);
        Intent own = nextStarted(records);
        assertEquals(TransferDetailActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("900001", own.getStringExtra("transOrderId"));
    }

    /** The in-stock product 3003 from its page: the goods window with the amount raised to the given one, on to the confirmation. */
    private XHOrderConfirmActivity confirmInStock(int amount) {
        // Product 3003 is in stock, so its button reads 购买 and opens the goods window with a
        // quantity of 1.
        ProdDetailActivity detail = openProduct(3003);
        assertEquals("购买", text(detail, R.id.tv_bottom_btn));
        click(detail.findViewById(R.id.tv_bottom_btn));
        View goods = latestPopup().getContentView();
        // The count starts at 1, so amount 1 (or less) taps nothing and amount 2 taps plus once.
        for (int i = 1; i < amount; i++) {
            click(goods.findViewById(R.id.img_add));
        }
        click(goods.findViewById(R.id.commit));
        // The confirmation starts asynchronously after commit, so the test waits for the intent.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirmIntent = nextStarted(detail);
        assertEquals(XHOrderConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());
        return Robolectric.buildActivity(XHOrderConfirmActivity.class, confirmIntent).setup().get();
    }

    /** The row of a list under the view that shows the given text. */
    private static View row(View root, String text) {
        // For a list, only its attached children are checked, and the whole child row is returned,
        // not the matching text view.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        } else if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches, including a leaf view given as root.
        return null;
    }

    /** In the pay window just shown: picks the wallet, taps pay and returns the pay password dialog. */
    private Dialog payByBalance() {
        // Waits for both a showing popup and its wallet row, because the pay window's content
        // appears after the popup itself.
        idleUntil(() -> latestPopup() != null && latestPopup().isShowing()
                && latestPopup().getContentView().findViewById(R.id.layout_wallet) != null);
        View pay = latestPopup().getContentView();
        click(pay.findViewById(R.id.layout_wallet));
        click(pay.findViewById(R.id.tv_pay));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null);
        // The password dialog is returned still showing; a caller types the six digits into its
        // pwd_input to submit.
        return ShadowDialog.getLatestDialog();
    }

    private double balance() throws Exception {
        // The wallet figure the tests compare is the withdrawal amount of the "BUYER" account,
        // fetched synchronously.
        return BaseData.getInstance().mGKService.getAccountBalance("BUYER").execute().body().getData().getWithdrawalAmount();
    }

    private static String text(Activity a, int id) {
        // The view must be a TextView; another view type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

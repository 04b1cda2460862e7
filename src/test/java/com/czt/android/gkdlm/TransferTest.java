/*
 * Exercises the transfer market against seed transfer 900001: browsing it, buying it with the
 * wallet balance, the lists of one's published and bought transfers, the buyer, seller and owner
 * detail pages, and publishing resales of one's own or Taobao orders. Tests set up state straight
 * through GKService (accepting, publishing, paying) as the right account, then open a screen and
 * check both what it shows and the state read back with transferOrdersInfo. The seed numbers trace
 * through: a 350 deposit and a 999 tail make the 1349 shown on the work page, and paying the
 * deposit takes the test account's balance from 10000 to 9650. Helpers at the end open screens,
 * wait for popups and read adapter rows.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabWidget;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.activity.BuyerTranferDetailsActivity;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.MyTransferActivity;
import com.czt.android.gkdlm.activity.PayFinishActivity;
import com.czt.android.gkdlm.activity.ChoseTranferTypeActivity;
import com.czt.android.gkdlm.activity.SearchOrderListActivity;
import com.czt.android.gkdlm.activity.TranferOfferActivity;
import com.czt.android.gkdlm.activity.TransferDetailActivity;
import com.czt.android.gkdlm.activity.SellerTranferDetailsActivity;
import com.czt.android.gkdlm.activity.TbTranferChoseVerActivity;
import com.czt.android.gkdlm.activity.TbTranferOfferActivity;
import com.czt.android.gkdlm.activity.TbTranferShopSearchActivity;
import com.czt.android.gkdlm.activity.TranferConfirmActivity;
import com.czt.android.gkdlm.activity.TranferWorkActivity;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.fragment.SellerTranDeta2Fragment;
import com.czt.android.gkdlm.bean.ToCreateTransferOrder;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.service.GKService;
import com.czt.android.gkdlm.common.BaseData;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Area G: the transfer market, buying a transfer, my transfers and their details. */
public class TransferTest extends AppTest {
    /** Seed: user 3 sells order 804 (work 1001, 赤焰武士 GK 雕像) as transfer 900001 for 350 + tail 999. */
    private static final String TRANSFER = "900001";

    @Test
    public void g1_browseTheTransferMarket() {
        // No login here: the market list and the work page are browsed as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabs = main.findViewById(R.id.tabhost).findViewById(android.R.id.tabs);
        click(tabs.getChildTabViewAt(1));
        idleFor(100);
        Fragment mall = main.getSupportFragmentManager().findFragmentByTag("商城");
        SlidingTabLayout tab = mall.getView().findViewById(R.id.sliding_tablayout);
        // The title view's parent is the clickable tab, so clicking it selects tab 1;
        // shownFragment then finds FindTransferFragment among the mall's child fragments by simple
        // class name.
        click(((View) tab.getTitleView(1).getParent()));
        RecyclerView list = (RecyclerView) shownFragment(mall, "FindTransferFragment").getView().findViewById(R.id.recyclerView);
        // Waits on the row's seller count text, which appears only after the list has loaded.
        idleUntil(() -> texts(list).contains("1人转让"));
        assertTrue(texts(list).contains("赤焰武士 GK 雕像"));

        click(list.getChildAt(0));
        Intent work = nextStarted(main);
        assertEquals(TranferWorkActivity.class.getName(), work.getComponent().getClassName());
        TranferWorkActivity page = Robolectric.buildActivity(TranferWorkActivity.class, work).setup().get();
        // ¥1349.00 is the deposit 350 plus the tail 999; waiting for it means the price block has
        // loaded, and its parts are checked below.
        idleUntil(() -> texts(content(page)).contains("¥1349.00"));
        List<String> shown = texts(content(page));
        assertTrue(shown.toString(), shown.contains("赤焰武士 GK 雕像"));
        assertTrue(shown.toString(), shown.contains("¥350.00"));   // 转让定金
        assertTrue(shown.toString(), shown.contains("¥300.00"));   // 已付定金
        assertTrue(shown.toString(), shown.contains("¥999.00"));   // 待付尾款
    }

    @Test
    public void g2_buyATransferredOrderWithTheBalance() throws Exception {
        login(MOBILE, PASSWORD);
        // openConfirm walks the work page, its version popup and the one version into the confirm
        // screen, checking each hop.
        TranferConfirmActivity confirm = openConfirm();
        // Either coupon text shows the coupons have been answered; which one depends on the
        // account's coupons, so both are accepted.
        idleUntil(() -> texts(content(confirm)).contains("暂无可用") || texts(content(confirm)).toString().contains("张可用"));
        assertTrue(texts(content(confirm)).contains("¥ 350.00"));

        // sw is the agreement switch; without it tv_pay only shows a toast, as the next test
        // checks.
        click(confirm.findViewById(R.id.sw));
        click(confirm.findViewById(R.id.tv_pay));
        // tv_pay opens the payment popup; the wallet row picks balance payment and the popup's own
        // tv_pay then opens the password dialog.
        PopupWindow pay = idlePopup();
        click(pay.getContentView().findViewById(R.id.layout_wallet));
        click(pay.getContentView().findViewById(R.id.tv_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_input)).setText("123456");
        // No button follows the password: setting the six digits is what submits the payment, and
        // the toast marks its answer.
        idleUntil(() -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));

        // After paying, the confirm screen finishes and opens the buyer's detail for the transfer
        // id.
        Intent next = nextStarted(confirm);
        assertEquals(BuyerTranferDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TRANSFER, next.getStringExtra("tranfer_order_id"));
        assertTrue(confirm.isFinishing());
        TransferOrderDetailVo t = BaseData.getInstance().mGKService.transferOrdersInfo(TRANSFER).execute().body().getData();
        assertEquals("TRANSFERRED", t.getState());
        // 10000 minus the 350 deposit leaves 9650 withdrawable; the 999 tail is not taken here.
        assertEquals(9650.0, BaseData.getInstance().mGKService.getAccountBalance("CONSUMER").execute().body().getData().getWithdrawalAmount(), 0.001);
    }

    @Test
    public void g2_confirmNeedsTheAgreementAndTheRightPayPassword() throws Exception {
        login(MOBILE, PASSWORD);
        TranferConfirmActivity confirm = openConfirm();
        click(confirm.findViewById(R.id.tv_pay));
        // The tap without agreement changes nothing on the backend: the transfer stays
        // IN_TRANSFER.
        assertEquals("请先同意预售协议", ShadowToast.getTextOfLatestToast());
        assertEquals("IN_TRANSFER", info().getState());

        click(confirm.findViewById(R.id.sw));
        idleFor(50);
        click(confirm.findViewById(R.id.tv_pay));
        PopupWindow pay = idlePopup();
        // Opening the payment popup already locks the transfer, before any password is typed.
        assertEquals("TRANSFER_LOCK", info().getState());
        click(pay.getContentView().findViewById(R.id.layout_wallet));
        click(pay.getContentView().findViewById(R.id.tv_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText pwd = dialog.findViewById(R.id.pwd_input);
        pwd.setText("111111");
        // A wrong password shows its message in tv_forget, clears the input and keeps the dialog
        // open, while the transfer stays locked and the balance stays at 10000.
        idleUntil(() -> "密码输入错误，请重新输入".equals(((TextView) dialog.findViewById(R.id.tv_forget)).getText().toString()));
        assertEquals("", pwd.getText().toString());
        assertTrue(dialog.isShowing());
        assertEquals("TRANSFER_LOCK", info().getState());
        assertEquals(10000.0, BaseData.getInstance().mGKService.getAccountBalance("CONSUMER").execute().body().getData().getWithdrawalAmount(), 0.001);
    }

    @Test
    public void g3_viewMyPublishedAndBoughtTransfers() throws Exception {
        login(MOBILE, PASSWORD);
        GKService gk = BaseData.getInstance().mGKService;
        // Accepting as the test account puts 900001 into 我买入的 as 待付款, and publishing order 803 at
        // 400 adds one row to 我发布的.
        gk.acceptTheTransferOrder(TRANSFER, null).execute();
        String mine = publish("803", 400);

        MyTransferActivity a = Robolectric.buildActivity(MyTransferActivity.class).setup().get();
        // Both lists are taken before the wait; each is the RecyclerView of the pager fragment, so
        // it refills in place and can be read later.
        RecyclerView sell = myTransferList(a, 0);
        RecyclerView buy = myTransferList(a, 1);
        idleUntil(() -> texts(sell).contains("待成交") && texts(buy).contains("待付款"));
        assertTrue(texts(sell).contains("400.00"));
        assertTrue(texts(sell).contains("撤销转让"));
        assertTrue(texts(buy).contains("350.00"));
        // One row on each side, so the clicks below on child 0 hit those rows.
        assertEquals(1, rows(sell));
        assertEquals(1, rows(buy));
        // The badge over tab 1 shows the single bought transfer waiting for payment.
        assertEquals("1", ((SlidingTabLayout) a.findViewById(R.id.my_transfer_tablayout)).getMsgView(1).getText().toString());

        click(sell.getChildAt(0));
        Intent seller = nextStarted(a);
        assertEquals(SellerTranferDetailsActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals(mine, seller.getStringExtra("tranfer_order_id"));
        // The bought list is shown first, so its row can take a click; the sold row was tapped
        // while 我发布的 was current.
        tapText(a.findViewById(R.id.my_transfer_tablayout), "我买入的");
        click(buy.getChildAt(0));
        Intent buyer = nextStarted(a);
        assertEquals(BuyerTranferDetailsActivity.class.getName(), buyer.getComponent().getClassName());
        assertEquals(TRANSFER, buyer.getStringExtra("tranfer_order_id"));
    }

    @Test
    public void g4_cancelRevokeAndDeleteFromMyTransfers() throws Exception {
        login(MOBILE, PASSWORD);
        GKService gk = BaseData.getInstance().mGKService;
        gk.acceptTheTransferOrder(TRANSFER, null).execute();
        String mine = publish("803", 400);
        MyTransferActivity a = Robolectric.buildActivity(MyTransferActivity.class).setup().get();
        RecyclerView sell = myTransferList(a, 0);
        RecyclerView buy = myTransferList(a, 1);
        idleUntil(() -> texts(sell).contains("待成交") && texts(buy).contains("待付款"));

        // buyer: 取消 gives the locked transfer back to the market
        tapText(a.findViewById(R.id.my_transfer_tablayout), "我买入的");
        // 取消 on the bought row empties the list and puts 900001 back to IN_TRANSFER on the market.
        click(buy.getChildAt(0).findViewById(R.id.cancel));
        idleUntil(() -> rows(buy) == 0);
        assertEquals("IN_TRANSFER", info(TRANSFER).getState());

        // seller: 撤销转让 closes it; the row turns 已取消 with 删除
        tapText(a.findViewById(R.id.my_transfer_tablayout), "我发布的");
        // 撤销转让 on the published row cancels it; the row stays, now 已取消, with a 删除 button.
        click(sell.getChildAt(0).findViewById(R.id.cancel));
        idleUntil(() -> texts(sell).contains("已取消"));
        assertTrue(texts(sell).contains("删除"));
        assertEquals("CANCELED", info(mine).getState());
        // Revoking also frees the source order: order 803's transfer flag returns to NOT_TRANSFER.
        assertEquals("NOT_TRANSFER", gk.getOneOrdersInfo("803").execute().body().getData().getOrder().getTransferFlg());

        // 删除 removes the canceled row, and the transfer's state becomes DELETE.
        click(sell.getChildAt(0).findViewById(R.id.tv_delete));
        idleUntil(() -> rows(sell) == 0);
        assertEquals("DELETE", info(mine).getState());
    }

    @Test
    public void g8_resellATaobaoBoughtOrder() throws Exception {
        login(MOBILE, PASSWORD);
        // 作品转单 (work 1002) › 我要卖 › 淘宝
        Intent i = new Intent(app, ChoseTranferTypeActivity.class).putExtra("work_id", 1002);
        ChoseTranferTypeActivity type = Robolectric.buildActivity(ChoseTranferTypeActivity.class, i).setup().get();
        // crar_tb picks the Taobao route, which goes to version selection and then the Taobao
        // offer page.
        click(type.findViewById(R.id.crar_tb));
        Intent chose = nextStarted(type);
        assertEquals(TbTranferChoseVerActivity.class.getName(), chose.getComponent().getClassName());
        TbTranferChoseVerActivity ver = Robolectric.buildActivity(TbTranferChoseVerActivity.class, chose).setup().get();
        RecyclerView versions = ver.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(versions).contains("标准版"));
        click(versions.getChildAt(0));
        Intent next = nextStarted(ver);
        assertEquals(TbTranferOfferActivity.class.getName(), next.getComponent().getClassName());
        TbTranferOfferActivity a = Robolectric.buildActivity(TbTranferOfferActivity.class, next).setup().get();
        // Waits for the lowest-price line, which here shows no price, and then checks the work's
        // title.
        idleUntil(() -> texts(content(a)).contains("市场最低转单价:¥ - -"));
        assertTrue(texts(content(a)).contains("星海少女 PVC"));
        // the version is priced: its tail is shown, not asked for
        String tail = ((TextView) a.findViewById(R.id.tv_dzf_price)).getText().toString();

        // 代购店铺 from the Taobao shop list
        click(a.findViewById(R.id.tv_agent));
        Intent pickShop = nextStarted(a);
        TbTranferShopSearchActivity shops = Robolectric.buildActivity(TbTranferShopSearchActivity.class, pickShop).setup().get();
        RecyclerView shopList = shops.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(shopList).contains("淘宝手办小铺"));
        // The row is found by its text, not by position, and clicked.
        for (int n = 0; n < shopList.getChildCount(); n++) {
            if (texts(shopList.getChildAt(n)).contains("淘宝手办小铺")) {
                click(shopList.getChildAt(n));
            }
        }
        // The shop search finishes with its pick; Robolectric does not deliver results between
        // separately built activities, so receiveResult hands the result code and intent back to
        // the offer page.
        assertTrue(shops.isFinishing());
        shadowOf(a).receiveResult(pickShop, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        ((EditText) a.findViewById(R.id.et_order_id)).setText("TB2024002");
        ((EditText) a.findViewById(R.id.et_yd_price)).setText("100");
        ((EditText) a.findViewById(R.id.et_price)).setText("180");
        // All fields are filled but no screenshot is set, so publishing stops with 请上传订单截图.
        click(a.findViewById(R.id.tv_publish));
        assertEquals("请上传订单截图", ShadowToast.getTextOfLatestToast());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A small file named order.png in the public Pictures directory gives the picture selector
        // an image to return.
        Files.write(new File(pictures, "order.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // The first cell of the picture grid starts the picture selector, captured as the next
        // started intent.
        click(grid.getChildAt(0));
        Intent pick = nextStarted(a);
        Activity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // As with the shop search, the selector's result is handed back by hand, then the idle
        // lets the page take the picture in.
        shadowOf(a).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idleFor(50);
        click(a.findViewById(R.id.tv_publish));
        idleUntil(() -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));
        Intent seller = nextStarted(a);
        assertEquals(SellerTranferDetailsActivity.class.getName(), seller.getComponent().getClassName());
        // The new transfer's id comes from the seller page intent, and the stored fields must
        // match the input: Taobao type, the picked shop, 180 and a 100 deposit.
        TransferOrderDetailVo t = info(seller.getStringExtra("tranfer_order_id"));
        assertEquals("TAOBAO", t.getOrderType());
        assertEquals("淘宝手办小铺", t.getShopName());
        assertEquals(180.0, t.getAmount(), 0.001);
        assertEquals(100.0, t.getDepositPrice(), 0.001);
        // The tail stored must equal the one the page showed: a tail of 299.0 formats as 待支付：¥
        // 299.00.
        assertEquals(tail, String.format("待支付：¥ %.2f", t.getTailPrice()));
        // the seller's page shows the screenshot under 订单截图
        SellerTranferDetailsActivity page = Robolectric.buildActivity(SellerTranferDetailsActivity.class, seller).setup().get();
        ImageView shot = page.findViewById(R.id.iv_pic1);
        // The screenshot loads after the page is built, so the wait is on the image view's
        // drawable.
        idleUntil(() -> shot.getDrawable() != null);
    }

    @Test
    public void g9_sellerReportsTheOfficialTransfer() throws Exception {
        // 手办收藏家 resells a Taobao-bought order; the test account buys it with the balance
        login("13700000000", PASSWORD);
        GKService gk = BaseData.getInstance().mGKService;
        // As 13700000000, a Taobao transfer of work 1002, version 2003, is created with deposit
        // 100 and tail 299 and the outside order number TB2024001.
        ToCreateTransferOrder o = new ToCreateTransferOrder();
        o.setWorksGuid(1002);
        o.setWorksVerId(2003);
        o.setOneAmount(200);
        o.setTaobaoShopName("星海淘宝店");
        o.setOutOrderId("TB2024001");
        o.setDepositPrice(100.0);
        o.setTailPrice(299.0);
        String id = gk.createTaobaoTransferOrder(o).execute().body().getData().getOrderId();
        login(MOBILE, PASSWORD);
        // The test account accepts and pays it through the service; code 0 from toBalancePay marks
        // the payment as accepted.
        gk.acceptTheTransferOrder(id, null).execute();
        PayRequest pay = new PayRequest();
        pay.setSoIds(java.util.Collections.singletonList(id));
        pay.setSoType("TRANSFER");
        pay.setPassword("123456");
        assertEquals(0, gk.toBalancePay(pay).execute().body().getCode());
        // Back to the seller, so the seller detail screen shows the seller's side of the paid
        // transfer.
        login("13700000000", PASSWORD);

        Intent i = new Intent(app, SellerTranferDetailsActivity.class).putExtra("tranfer_order_id", id);
        SellerTranferDetailsActivity a = Robolectric.buildActivity(SellerTranferDetailsActivity.class, i).setup().get();
        idleUntil(() -> texts(content(a)).contains("通知平台，已完成官转"));
        List<String> shown = texts(content(a));
        assertTrue(shown.toString(), shown.contains("待官转") && shown.contains("测试用户") && shown.contains(MOBILE));
        // the Taobao order number the seller typed, which 复制 copies
        assertTrue(shown.toString(), shown.contains("TB2024001"));
        click(a.findViewById(R.id.tv_bottom_right));
        // Reporting without a voucher stops at 请上传官转凭证 and changes nothing.
        assertEquals("请上传官转凭证", ShadowToast.getTextOfLatestToast());

        // the voucher: the newest picture of the gallery
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "voucher.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The upload grid lives in SellerTranDeta2Fragment; the loop keeps the last match, and
        // without one grid stays null and the click below throws.
        RecyclerView grid = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SellerTranDeta2Fragment) {
                grid = f.getView().findViewById(R.id.recyclerView);
            }
        }
        click(grid.getChildAt(0));
        Intent pick = nextStarted(a);
        Activity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        shadowOf(a).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idleFor(50);
        click(a.findViewById(R.id.tv_bottom_right));
        // Once reported, the page shows 待审核 and drops the report button; the service state is
        // UNCHECK.
        idleUntil(() -> texts(content(a)).contains("待审核"));
        assertFalse(texts(content(a)).contains("通知平台，已完成官转"));
        assertEquals("UNCHECK", info(id).getState());
        // the seller's page shows the voucher beside the order's screenshots
        ImageView voucher = a.findViewById(R.id.iv_pic4);
        // The voucher image loads after the reload, so the wait is on its drawable.
        idleUntil(() -> voucher.getDrawable() != null);
    }

    @Test
    public void g10_trackABoughtTransferAndPayFromItsDetail() throws Exception {
        login(MOBILE, PASSWORD);
        BaseData.getInstance().mGKService.acceptTheTransferOrder(TRANSFER, null).execute();
        BuyerTranferDetailsActivity a = buyerDetail();
        // Waits for both the pay button and the tail, so the whole detail has loaded before the
        // checks.
        idleUntil(() -> texts(content(a)).contains("去支付") && texts(content(a)).contains("¥999.00"));
        List<String> shown = texts(content(a));
        assertEquals("待付款", ((TextView) a.findViewById(R.id.tv_state)).getText().toString());
        assertTrue(shown.toString(), shown.contains("取消转单") && shown.contains(TRANSFER));
        assertTrue(shown.toString(), shown.contains("赤焰武士 GK 雕像") && shown.contains("350.00") && shown.contains("¥999.00"));

        // For a locked transfer tv_bottom_right is 去支付 and opens the same payment popup as the
        // confirm screen.
        click(a.findViewById(R.id.tv_bottom_right));
        PopupWindow pay = idlePopup();
        click(pay.getContentView().findViewById(R.id.layout_wallet));
        click(pay.getContentView().findViewById(R.id.tv_pay));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));
        // the step row always shows 已完成: wait for the reloaded state itself
        idleUntil(() -> "已完成".equals(((android.widget.TextView) a.findViewById(R.id.tv_state)).getText().toString()));
        // After the reload no 去支付 is offered, and the service state is TRANSFERRED.
        assertFalse(texts(content(a)).contains("去支付"));
        assertEquals("TRANSFERRED", info().getState());
    }

    @Test
    public void g10_cancelALockedTransferFromItsDetail() throws Exception {
        login(MOBILE, PASSWORD);
        BaseData.getInstance().mGKService.acceptTheTransferOrder(TRANSFER, null).execute();
        BuyerTranferDetailsActivity a = buyerDetail();
        idleUntil(() -> texts(content(a)).contains("取消转单"));
        // tv_bottom_left is 取消转单; it asks first, and tv_clean in that popup confirms.
        click(a.findViewById(R.id.tv_bottom_left));
        PopupWindow ask = idlePopup();
        click(ask.getContentView().findViewById(R.id.tv_clean));
        idleUntil(() -> "取消转单成功！".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> !texts(content(a)).contains("取消转单"));
        // Canceling returns the transfer to the market as IN_TRANSFER.
        assertEquals("IN_TRANSFER", info().getState());
    }

    @Test
    public void g5_payForAnAcceptedTransferFromMyTransfers() throws Exception {
        login(MOBILE, PASSWORD);
        BaseData.getInstance().mGKService.acceptTheTransferOrder(TRANSFER, null).execute();
        MyTransferActivity a = Robolectric.buildActivity(MyTransferActivity.class).setup().get();
        RecyclerView buy = myTransferList(a, 1);
        idleUntil(() -> texts(buy).contains("待付款"));
        tapText(a.findViewById(R.id.my_transfer_tablayout), "我买入的");
        // The pay button sits on the row itself, so payment starts without opening the detail.
        click(buy.getChildAt(0).findViewById(R.id.pay));
        PopupWindow pay = idlePopup();
        click(pay.getContentView().findViewById(R.id.layout_wallet));
        click(pay.getContentView().findViewById(R.id.tv_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The password dialog shows the amount to pay, the 350 deposit.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("350.00"));
        ((EditText) dialog.findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));

        Intent finish = nextStarted(a);
        assertEquals(PayFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(TRANSFER, finish.getStringExtra("id"));
        // The finish screen gets the transfer id and isTransfer true.
        assertTrue(finish.getBooleanExtra("isTransfer", false));
        assertEquals("TRANSFERRED", info().getState());
        assertEquals(9650.0, BaseData.getInstance().mGKService.getAccountBalance("CONSUMER").execute().body().getData().getWithdrawalAmount(), 0.001);
        // with the screen still open, 我买入的 reloads: the row no longer offers 付款
        idleUntil(() -> texts(buy).contains("已成交"));
        assertFalse(texts(buy).contains("待付款"));
        assertFalse(buy.getChildAt(0).findViewById(R.id.pay).isShown());
    }

    @Test
    public void g6_viewMyTransferDetail() throws Exception {
        // This account sees 900001 as its own transfer, so the detail shows the seller's view with
        // no pay button.
        login("13700000000", PASSWORD);
        TransferDetailActivity a = transferDetail();
        idleUntil(() -> texts(content(a)).contains("待成交"));
        List<String> shown = texts(content(a));
        assertTrue(shown.toString(), shown.contains(TRANSFER) && shown.contains("¥350.00"));
        assertTrue(shown.toString(), shown.contains("赤焰武士 GK 雕像") && shown.contains("转让时间"));
        // the unit price of the product times the quantity (1)
        assertTrue(shown.toString(), shown.contains("合计：¥1299.00"));
        assertFalse(a.findViewById(R.id.tv_pay).isShown());
    }

    @Test
    public void g4_revokeThenDeleteFromTheTransferDetail() throws Exception {
        login("13700000000", PASSWORD);
        TransferDetailActivity a = transferDetail();
        idleUntil(() -> texts(content(a)).contains("待成交"));
        // On an open transfer tv_bottom_cancel revokes it and closes the screen with 取消成功.
        click(a.findViewById(R.id.tv_bottom_cancel));
        idleUntil(a::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("CANCELED", info().getState());

        // A fresh screen on the canceled transfer shows 删除转单 on the same button, which deletes it
        // with 删除成功.
        TransferDetailActivity again = transferDetail();
        idleUntil(() -> texts(content(again)).contains("删除转单"));
        assertTrue(texts(content(again)).contains("已取消"));
        click(again.findViewById(R.id.tv_bottom_cancel));
        idleUntil(again::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("DELETE", info().getState());
    }

    @Test
    public void g7_resellOneOfMyOrders() throws Exception {
        login(MOBILE, PASSWORD);
        MyTransferActivity mine = Robolectric.buildActivity(MyTransferActivity.class).setup().get();
        click(mine.findViewById(R.id.iv_publish));
        Intent type = nextStarted(mine);
        assertEquals(ChoseTranferTypeActivity.class.getName(), type.getComponent().getClassName());
        ChoseTranferTypeActivity chose = Robolectric.buildActivity(ChoseTranferTypeActivity.class, type).setup().get();
        // crar_my picks the route of reselling one's own order, through the order list.
        click(chose.findViewById(R.id.crar_my));
        SearchOrderListActivity orders = Robolectric.buildActivity(SearchOrderListActivity.class, nextStarted(chose)).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(list).contains("赤焰武士 GK 雕像"));
        for (int n = 0; n < list.getChildCount(); n++) {
            if (texts(list.getChildAt(n)).contains("赤焰武士 GK 雕像")) {
                click(list.getChildAt(n));
            }
        }
        // Choosing the order first shows a 温馨提醒 popup; tv_clean in it goes on to the offer page.
        PopupWindow warn = idlePopup();
        assertTrue(texts(warn.getContentView()).contains("温馨提醒"));
        click(warn.getContentView().findViewById(R.id.tv_clean));
        Intent offer = nextStarted(orders);
        assertEquals(TranferOfferActivity.class.getName(), offer.getComponent().getClassName());

        TranferOfferActivity a = Robolectric.buildActivity(TranferOfferActivity.class, offer).setup().get();
        idleUntil(() -> texts(content(a)).contains("市场最低转单价：350.00"));
        // Publishing with no price stops at 请填写价格; with 420 set it succeeds.
        click(a.findViewById(R.id.tv_publish));
        assertEquals("请填写价格", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_price)).setText("420");
        idleFor(50);
        click(a.findViewById(R.id.tv_publish));
        idleUntil(() -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));
        Intent seller = nextStarted(a);
        assertEquals(SellerTranferDetailsActivity.class.getName(), seller.getComponent().getClassName());
        assertTrue(a.isFinishing());
        TransferOrderDetailVo t = info(seller.getStringExtra("tranfer_order_id"));
        // The new transfer is tied to order 803, priced 420 and open on the market as IN_TRANSFER.
        assertEquals("803", t.getOrderId());
        assertEquals(420.0, t.getAmount(), 0.001);
        assertEquals("IN_TRANSFER", t.getState());
    }

    // ---------- helpers ----------

    /** 作品转单 page of work 1001 › 我要买 › the one version › TranferConfirmActivity. */
    private TranferConfirmActivity openConfirm() {
        Intent i = new Intent(app, TranferWorkActivity.class).putExtra("work_id", 1001);
        TranferWorkActivity work = Robolectric.buildActivity(TranferWorkActivity.class, i).setup().get();
        // The total ¥1349.00 marks the work page as loaded before its buttons are tapped.
        idleUntil(() -> texts(content(work)).contains("¥1349.00"));
        // 我要卖 offers to resell one of this work
        click(work.findViewById(R.id.tv_sell));
        // tv_sell only starts the type screen for work 1001; this helper checks that and moves on
        // to buying.
        Intent sell = nextStarted(work);
        assertEquals(ChoseTranferTypeActivity.class.getName(), sell.getComponent().getClassName());
        assertEquals(1001, sell.getIntExtra("work_id", 0));
        // The idle lets the sell tap settle before tv_buy opens the version popup.
        idleFor(50);
        click(work.findViewById(R.id.tv_buy));
        PopupWindow versions = idlePopup();
        RecyclerView list = versions.getContentView().findViewById(R.id.recyclerView);
        // Work 1001 has one version, priced 350, and picking it closes the popup before the
        // confirm screen starts.
        idleUntil(() -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("¥350.00"));
        click(list.getChildAt(0));
        assertFalse(versions.isShowing());
        Intent next = nextStarted(work);
        assertEquals(TranferConfirmActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TranferConfirmActivity.class, next).setup().get();
    }

    /** Publishes one of the logged-in user's orders as a transfer, as TranferOfferActivity does. */
    private String publish(String orderId, double price) throws Exception {
        // Only the old order id and the price are set; the service creates the transfer as the
        // logged-in user and returns its new order id.
        ToCreateTransferOrder o = new ToCreateTransferOrder();
        o.setOldOrderId(orderId);
        o.setOneAmount(price);
        return BaseData.getInstance().mGKService.createTransferOrder(o).execute().body().getData().getOrderId();
    }

    /** The list of tab 0 (我发布的) or tab 1 (我买入的). */
    private static RecyclerView myTransferList(MyTransferActivity a, int tab) {
        // The idle lets the pager create its fragments, so getItem returns a fragment with a view
        // whose list is R.id.recycle.
        idleFor(50);
        Fragment f = ((CommonPagerAdapter) ((ViewPager) a.findViewById(R.id.my_transfer_viewpager)).getAdapter()).getItem(tab);
        return f.getView().findViewById(R.id.recycle);
    }

    private TransferDetailActivity transferDetail() {
        Intent i = new Intent(app, TransferDetailActivity.class).putExtra("transOrderId", TRANSFER);
        return Robolectric.buildActivity(TransferDetailActivity.class, i).setup().get();
    }

    private BuyerTranferDetailsActivity buyerDetail() {
        Intent i = new Intent(app, BuyerTranferDetailsActivity.class).putExtra("tranfer_order_id", TRANSFER);
        return Robolectric.buildActivity(BuyerTranferDetailsActivity.class, i).setup().get();
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, the loaded rows, not the laid-out child views.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private PopupWindow idlePopup() {
        // The app's latest popup must also be showing, so one left over from an earlier step that
        // was dismissed does not pass.
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        return shadowOf(app).getLatestPopupWindow();
    }

    private TransferOrderDetailVo info() throws Exception {
        return info(TRANSFER);
    }

    /**
     * Reads the state straight from the service as the logged-in account, independent of any
     * screen.
     */
    private static TransferOrderDetailVo info(String id) throws Exception {
        return BaseData.getInstance().mGKService.transferOrdersInfo(id).execute().body().getData();
    }

    private static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    private static Fragment shownFragment(Fragment parent, String simpleName) {
        // Matches child fragments by simple class name and requires a view; if none matches, the
        // test fails with the name.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName)) {
                assertNotNull(f.getView());
                return f;
            }
        }
        throw new AssertionError(simpleName + " not shown");
    }
}

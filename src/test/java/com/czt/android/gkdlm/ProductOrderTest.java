package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.czt.android.gkdlm.activity.BuyRecordActivity;
import com.czt.android.gkdlm.activity.PayFinishActivity;
import com.czt.android.gkdlm.activity.ProdDetailActivity;
import com.czt.android.gkdlm.activity.XHOrderConfirmActivity;
import com.czt.android.gkdlm.bean.OrderBean;
import com.czt.android.gkdlm.common.BaseData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Area D: product and ordering. */
public class ProductOrderTest extends AppTest {

    private ProdDetailActivity openProduct(int prodid) {
        Intent intent = new Intent(app, ProdDetailActivity.class).putExtra("prodid", prodid);
        ProdDetailActivity a = Robolectric.buildActivity(ProdDetailActivity.class, intent).setup().get();
        idleUntil(() -> ((android.widget.TextView) a.findViewById(R.id.product_title)).length() > 0);
        idleFor(1000);
        return a;
    }

    private PopupWindow latestPopup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void d1_viewAProduct() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDetailActivity a = openProduct(3001);
        List<String> shown = texts(a.getWindow().getDecorView());
        // two versions, none picked: the lowest deposit, the reserve stage with its countdown to the end of booking
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("赤焰武士 GK 雕像", "选择版本(2)", "1299.00 起", "300.00 起",
                "距离截定", "购买记录(2)", "1人转单", "火鸟工作室", "模玩天地旗舰店")));
        assertEquals("预定", text(a, R.id.tv_bottom_btn));

        a.findViewById(R.id.tv_to_buy_record).performClick();
        Intent records = nextStarted(a);
        assertEquals(BuyRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(3001, records.getIntExtra("guid", 0));
    }

    @Test
    public void d2_buyAnInStockItemPayingByBalance() throws Exception {
        login(MOBILE, PASSWORD);
        ProdDetailActivity detail = openProduct(3003);
        assertEquals("购买", text(detail, R.id.tv_bottom_btn));
        detail.findViewById(R.id.tv_bottom_btn).performClick();
        PopupWindow goods = latestPopup();
        goods.getContentView().findViewById(R.id.img_add).performClick();
        goods.getContentView().findViewById(R.id.commit).performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirmIntent = nextStarted(detail);
        assertEquals(XHOrderConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        // 2 x 399 plus express freight 12 + 6 to the default address
        XHOrderConfirmActivity confirm = Robolectric.buildActivity(XHOrderConfirmActivity.class, confirmIntent).setup().get();
        idleUntil(() -> texts(confirm.getWindow().getDecorView()).contains("816.00"));
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("上海市 上海市 静安区 南京西路街道南京西路100号"));
        confirm.findViewById(R.id.tv_pay).performClick();
        idleUntil(() -> latestPopup() != goods && latestPopup().isShowing());
        View pay = latestPopup().getContentView();
        assertTrue(texts(pay).contains("（余额：¥10000.00）"));
        pay.findViewById(R.id.layout_wallet).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        Intent finish = nextStarted(confirm);
        assertEquals(PayFinishActivity.class.getName(), finish.getComponent().getClassName());
        OrderBean order = BaseData.getInstance().mGKService.getOneOrdersInfo(finish.getStringExtra("id")).execute().body().getData().getOrder();
        assertEquals(3003, order.getProdGuid());
        assertEquals(2, order.getQuantity());
        assertEquals("PAID", order.getSubOrders().get(0).getStatus());
        assertEquals(10000 - 816, balance(), 0.001);
    }

    private double balance() throws Exception {
        return BaseData.getInstance().mGKService.getAccountBalance("BUYER").execute().body().getData().getWithdrawalAmount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

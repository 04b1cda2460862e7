package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TabWidget;

import com.czt.android.gkdlm.activity.BuyerTranferDetailsActivity;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.TranferConfirmActivity;
import com.czt.android.gkdlm.activity.TranferWorkActivity;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.common.BaseData;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Area G: the transfer market, buying a transfer, my transfers and their details. */
public class TransferTest extends AppTest {
    /** Seed: user 3 sells order 804 (work 1001, 赤焰武士 GK 雕像) as transfer 900001 for 350 + tail 999. */
    private static final String TRANSFER = "900001";

    @Test
    public void g1_browseTheTransferMarket() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabs = main.findViewById(R.id.tabhost).findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(1).performClick();
        idleFor(100);
        Fragment mall = main.getSupportFragmentManager().findFragmentByTag("商城");
        SlidingTabLayout tab = mall.getView().findViewById(R.id.sliding_tablayout);
        ((View) tab.getTitleView(1).getParent()).performClick();
        RecyclerView list = (RecyclerView) shownFragment(mall, "FindTransferFragment").getView().findViewById(R.id.recyclerView);
        idleUntil(() -> texts(list).contains("1人转让"));
        assertTrue(texts(list).contains("赤焰武士 GK 雕像"));

        list.getChildAt(0).performClick();
        Intent work = nextStarted(main);
        assertEquals(TranferWorkActivity.class.getName(), work.getComponent().getClassName());
        TranferWorkActivity page = Robolectric.buildActivity(TranferWorkActivity.class, work).setup().get();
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
        TranferConfirmActivity confirm = openConfirm();
        idleUntil(() -> texts(content(confirm)).contains("暂无可用") || texts(content(confirm)).toString().contains("张可用"));
        assertTrue(texts(content(confirm)).contains("¥ 350.00"));

        ((Switch) confirm.findViewById(R.id.sw)).setChecked(true);
        confirm.findViewById(R.id.tv_pay).performClick();
        PopupWindow pay = idlePopup();
        pay.getContentView().findViewById(R.id.layout_wallet).performClick();
        pay.getContentView().findViewById(R.id.tv_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));

        Intent next = nextStarted(confirm);
        assertEquals(BuyerTranferDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TRANSFER, next.getStringExtra("tranfer_order_id"));
        assertTrue(confirm.isFinishing());
        TransferOrderDetailVo t = BaseData.getInstance().mGKService.transferOrdersInfo(TRANSFER).execute().body().getData();
        assertEquals("TRANSFERRED", t.getState());
        assertEquals(9650.0, BaseData.getInstance().mGKService.getAccountBalance("CONSUMER").execute().body().getData().getWithdrawalAmount(), 0.001);
    }

    @Test
    public void g2_confirmNeedsTheAgreementAndTheRightPayPassword() throws Exception {
        login(MOBILE, PASSWORD);
        TranferConfirmActivity confirm = openConfirm();
        confirm.findViewById(R.id.tv_pay).performClick();
        assertEquals("请先同意预售协议", ShadowToast.getTextOfLatestToast());
        assertEquals("IN_TRANSFER", info().getState());

        ((Switch) confirm.findViewById(R.id.sw)).setChecked(true);
        idleFor(50);
        confirm.findViewById(R.id.tv_pay).performClick();
        PopupWindow pay = idlePopup();
        assertEquals("TRANSFER_LOCK", info().getState());
        pay.getContentView().findViewById(R.id.layout_wallet).performClick();
        pay.getContentView().findViewById(R.id.tv_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText pwd = dialog.findViewById(R.id.pwd_input);
        pwd.setText("111111");
        idleUntil(() -> "密码输入错误，请重新输入".equals(((android.widget.TextView) dialog.findViewById(R.id.tv_forget)).getText().toString()));
        assertEquals("", pwd.getText().toString());
        assertTrue(dialog.isShowing());
        assertEquals("TRANSFER_LOCK", info().getState());
        assertEquals(10000.0, BaseData.getInstance().mGKService.getAccountBalance("CONSUMER").execute().body().getData().getWithdrawalAmount(), 0.001);
    }

    // ---------- helpers ----------

    /** 作品转单 page of work 1001 › 我要买 › the one version › TranferConfirmActivity. */
    private TranferConfirmActivity openConfirm() {
        Intent i = new Intent(app, TranferWorkActivity.class).putExtra("work_id", 1001);
        TranferWorkActivity work = Robolectric.buildActivity(TranferWorkActivity.class, i).setup().get();
        idleUntil(() -> texts(content(work)).contains("¥1349.00"));
        work.findViewById(R.id.tv_buy).performClick();
        PopupWindow versions = idlePopup();
        RecyclerView list = versions.getContentView().findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("¥350.00"));
        list.getChildAt(0).performClick();
        assertFalse(versions.isShowing());
        Intent next = nextStarted(work);
        assertEquals(TranferConfirmActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TranferConfirmActivity.class, next).setup().get();
    }

    private PopupWindow idlePopup() {
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        return shadowOf(app).getLatestPopupWindow();
    }

    private TransferOrderDetailVo info() throws Exception {
        return BaseData.getInstance().mGKService.transferOrdersInfo(TRANSFER).execute().body().getData();
    }

    private static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    private static Fragment shownFragment(Fragment parent, String simpleName) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName)) {
                assertNotNull(f.getView());
                return f;
            }
        }
        throw new AssertionError(simpleName + " not shown");
    }
}

package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.MyCardActivity;
import com.czt.android.gkdlm.activity.MyWalletActivity;
import com.czt.android.gkdlm.activity.MyWalletHistoryActivity;
import com.czt.android.gkdlm.activity.RechargeActivity;
import com.czt.android.gkdlm.activity.WithDrawActivity;
import com.czt.android.gkdlm.activity.WithDrawFinishActivity;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.widget.MainFragmentTabHost;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Area L: wallet, funds and coupons. */
public class WalletTest extends AppTest {

    /** Butterknife re-enables clicks from the main looper after a click: let it, or the next test's clicks are lost. */
    @After
    public void releaseClicks() {
        shadowOf(getMainLooper()).idle();
    }

    /** Opens 我的 in the launcher activity. */
    private Fragment mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragmentTabHost host = main.findViewById(R.id.tabhost);
        // 首页 has loaded before the user moves on (its answers need its views)
        idleFor(100);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("首页");
        idleUntil(() -> texts(home.getView()).contains("火鸟工作室"));
        click(host.getTabWidget().getChildTabViewAt(3));
        idleFor(500);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("我的");
        idleUntil(() -> texts(f.getView()).contains("卡券"));
        return f;
    }

    private double balance() throws Exception {
        return BaseData.getInstance().mGKService.getAccountBalance("BUYER").execute().body().getData().getWithdrawalAmount();
    }

    private PopupWindow latestPopup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void l1_seeMyWalletBalance() throws Exception {
        login(MOBILE, PASSWORD);
        Fragment mine = mine();
        idleUntil(() -> texts(mine.getView()).contains("10000.00"));
        click(mine.getView().findViewById(R.id.to_wallet));
        Intent intent = nextStarted(mine.getActivity());
        assertEquals(MyWalletActivity.class.getName(), intent.getComponent().getClassName());
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        idleUntil(() -> ((TextView) wallet.findViewById(R.id.tv_balance)).length() > 0);
        assertEquals("¥10000.00", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        assertTrue(texts(wallet.getWindow().getDecorView()).containsAll(Arrays.asList("充值", "提现", "明细")));

        // an operator has no wallet
        login("13500000000", PASSWORD);
        idleFor(100);
        click(mine.getView().findViewById(R.id.to_wallet));
        assertEquals("运营人员无钱包权限！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(mine.getActivity()));
    }

    @Test
    public void l2_topUpByWeChatOnceItsPlatformSaysPaid() throws Exception {
        login(MOBILE, PASSWORD);
        Fragment mine = mine();
        click(mine.getView().findViewById(R.id.to_wallet));
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, nextStarted(mine.getActivity())).setup();
        TextView balance = wallet.get().findViewById(R.id.tv_balance);
        idleUntil(() -> "¥10000.00".equals(balance.getText().toString()));
        ActivityController<RechargeActivity> recharge = recharge(wallet, "100");
        View pay = latestPopup().getContentView();
        assertTrue(texts(pay).containsAll(Arrays.asList("选择付款方式", "支付")));
        click(pay.findViewById(R.id.layout_alipay));
        ShadowToast.reset();
        click(pay.findViewById(R.id.tv_btn));
        // Alipay (unreachable here) answers that the order failed (4000), or, within 3 s of an earlier
        // request by its own clock, that it repeats one (5000): the user is told and stays on the screen
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), Arrays.asList("支付失败", "支付错误").contains(ShadowToast.getTextOfLatestToast()));
        assertTrue(!recharge.get().isFinishing());

        // WeChat (not installed here) gets the request, but no notice of it comes: nothing is paid
        click(recharge.get().findViewById(R.id.tv_btn));
        payByWeChat();
        assertTrue(!recharge.get().isFinishing());
        assertEquals(10000, balance(), 0.001);

        // a lone "." is no amount yet: 充值 can't be tapped
        ((EditText) recharge.get().findViewById(R.id.et_amount)).setText(".");
        assertFalse(recharge.get().findViewById(R.id.tv_btn).isEnabled());

        // another amount: WeChat's platform tells the backend, WeChat the app; the wallet shows the new balance
        ((EditText) recharge.get().findViewById(R.id.et_amount)).setText("50");
        click(recharge.get().findViewById(R.id.tv_btn));
        String first = paidByWeChat(recharge, wallet);
        idleUntil(() -> "¥10050.00".equals(balance.getText().toString()));
        paidByWeChat(recharge(wallet, "200"), wallet);
        idleUntil(() -> "¥10250.00".equals(balance.getText().toString()));
        // a notice sent again settles nothing more
        notice(first);
        assertEquals(10250, balance(), 0.001);

        // 明细 lists both top-ups, paid by WeChat
        click(wallet.get().findViewById(R.id.title_right));
        MyWalletHistoryActivity history = Robolectric.buildActivity(MyWalletHistoryActivity.class, nextStarted(wallet.get())).setup().get();
        View root = history.getWindow().getDecorView();
        idleUntil(() -> texts(root).containsAll(Arrays.asList("+50.00", "+200.00")));
        for (String amount : new String[]{"+50.00", "+200.00"}) {
            assertTrue(texts(row(root, amount)).containsAll(Arrays.asList("余额充值", "微信")));
        }
    }

    /** Taps 充值 on the wallet, which the recharge screen then covers, enters the amount and taps 充值 there: the pay sheet shows. */
    private ActivityController<RechargeActivity> recharge(ActivityController<MyWalletActivity> wallet, String amount) {
        click(wallet.get().findViewById(R.id.tv_recharge));
        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class, nextStarted(wallet.get())).setup();
        wallet.pause().stop();
        // with no amount typed, 充值 can't be tapped
        assertFalse(recharge.get().findViewById(R.id.tv_btn).isEnabled());
        ((EditText) recharge.get().findViewById(R.id.et_amount)).setText(amount);
        click(recharge.get().findViewById(R.id.tv_btn));
        return recharge;
    }

    /** Taps 微信支付 and 支付 on the pay sheet; answers the prepay id the backend handed out once the request reaches the WeChat SDK. */
    private String payByWeChat() {
        int sent = ShareTest.wechatRequests();
        View pay = latestPopup().getContentView();
        click(pay.findViewById(R.id.layout_wx));
        click(pay.findViewById(R.id.tv_btn));
        idleUntil(() -> ShareTest.wechatRequests() == sent + 1);
        return backend.lastPayOrder();
    }

    /**
     * Pays the sheet shown by WeChat: its platform's notice reaches the backend and its success the
     * app, which says so and closes the recharge screen; the user is back on the wallet. Answers the prepay id.
     */
    private String paidByWeChat(ActivityController<RechargeActivity> recharge, ActivityController<MyWalletActivity> wallet) throws Exception {
        String prepayId = payByWeChat();
        notice(prepayId);
        ShadowToast.reset();
        assertTrue(wechatPayAnswer(BaseResp.ErrCode.ERR_OK).isFinishing());
        idleUntil(() -> recharge.get().isFinishing());
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        recharge.pause().stop().destroy();
        wallet.restart().resume();
        return prepayId;
    }

    /** The pay platform's notice that the pay order is paid, sent to the backend as the platform sends it. */
    private void notice(String tradeNo) throws Exception {
        Request notice = new Request.Builder().url(app.getString(R.string.base_url) + "fund/pay/notify")
                .post(new FormBody.Builder().add("tradeNo", tradeNo).build()).build();
        try (Response answer = new OkHttpClient().newCall(notice).execute()) {
            assertTrue(answer.body().string().contains("\"code\":0"));
        }
    }

    @Test
    public void l3_withdrawToTheBoundAlipayAccount() throws Exception {
        login("13311110000", PASSWORD);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idleUntil(() -> ((TextView) wallet.findViewById(R.id.tv_balance)).length() > 0);
        click(wallet.findViewById(R.id.tv_withdraw));
        Intent intent = nextStarted(wallet);
        assertEquals(WithDrawActivity.class.getName(), intent.getComponent().getClassName());

        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
        idleFor(1000);
        assertTrue(texts(withdraw.getWindow().getDecorView()).contains("可用余额 300.00元"));
        click(withdraw.findViewById(R.id.re_select));
        View accounts = latestPopup().getContentView();
        assertTrue(texts(accounts).containsAll(Arrays.asList("未绑定", "支付宝用户")));
        // 微信 › 去绑定: once WeChat answers the auth, the row names the bound account
        click(accounts.findViewById(R.id.layout_wx));
        weChatAnswers("wx-withdraw");
        idleUntil(() -> "微信用户".equals(((TextView) accounts.findViewById(R.id.wx_name)).getText().toString()));
        click(accounts.findViewById(R.id.layout_alipay));
        click(accounts.findViewById(R.id.tv_btn));
        EditText amount = withdraw.findViewById(R.id.et_amount);
        amount.setText("3");
        idleFor(100);
        click(withdraw.findViewById(R.id.tv_btn));
        assertEquals("提现金额最少5元，最多10W元", ShadowToast.getTextOfLatestToast());
        // a lone "." is no amount: 提现 can't be tapped
        amount.setText(".");
        assertFalse(withdraw.findViewById(R.id.tv_btn).isEnabled());
        amount.setText("100");
        idleFor(100);
        click(withdraw.findViewById(R.id.tv_btn));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("123456");
        idleUntil(() -> shadowOf(withdraw).peekNextStartedActivity() != null);

        Intent done = nextStarted(withdraw);
        assertEquals(WithDrawFinishActivity.class.getName(), done.getComponent().getClassName());
        WithDrawFinishActivity finish = Robolectric.buildActivity(WithDrawFinishActivity.class, done).setup().get();
        assertTrue(texts(finish.getWindow().getDecorView()).containsAll(Arrays.asList("支付宝（支付宝用户）", "¥100")));
        assertEquals(200, balance(), 0.001);
    }

    @Test
    public void l4_seeMyWalletHistoryByType() throws Exception {
        login(MOBILE, PASSWORD);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        click(wallet.findViewById(R.id.title_right));
        Intent intent = nextStarted(wallet);
        assertEquals(MyWalletHistoryActivity.class.getName(), intent.getComponent().getClassName());
        MyWalletHistoryActivity history = Robolectric.buildActivity(MyWalletHistoryActivity.class, intent).setup().get();
        View root = history.getWindow().getDecorView();
        idleUntil(() -> texts(root).containsAll(Arrays.asList("余额充值", "+10000.00", "支付宝")));

        click(history.findViewById(R.id.tv_choose_type));
        View types = latestPopup().getContentView();
        idleFor(100);
        assertTrue(texts(types).containsAll(Arrays.asList("全部", "充值", "提现", "消费", "退款")));
        click(row(types, "提现"));
        idleUntil(() -> history.findViewById(R.id.layout_no).getVisibility() == View.VISIBLE);
        assertTrue(!texts(root).contains("余额充值"));
        idleFor(100);
        click(history.findViewById(R.id.tv_choose_type));
        idleFor(100);
        click(row(types, "充值"));
        idleUntil(() -> texts(root).contains("余额充值"));
    }

    @Test
    public void l5_viewMyCouponsAndUseOne() throws Exception {
        login(MOBILE, PASSWORD);
        Fragment mine = mine();
        MainActivity main = (MainActivity) mine.getActivity();
        click(mine.getView().findViewById(R.id.to_my_card));
        Intent intent = nextStarted(main);
        assertEquals(MyCardActivity.class.getName(), intent.getComponent().getClassName());
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class, intent).setup().get();
        View unused = cards.getMyCardListFragment().getView();
        idleUntil(() -> texts(unused).contains("满100元可用")
                && texts(cards.getWindow().getDecorView()).containsAll(Arrays.asList("未使用 (2)", "已使用 (0)", "已失效 (1)",
                "包邮券", "全场通用", "10元", "已过期", "5元")));

        // 去使用 on the free-shipping coupon closes the cards and takes the user to 商城
        click(row(unused, "全场通用").findViewById(R.id.tv_to_use));
        assertTrue(cards.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, ((MainFragmentTabHost) main.findViewById(R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void l6_redeemACouponCode() throws Exception {
        login(MOBILE, PASSWORD);
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        View unused = cards.getMyCardListFragment().getView();
        idleUntil(() -> texts(unused).contains("满100元可用"));
        click(cards.findViewById(R.id.tv_duihuan));
        idleFor(100);
        DialogFragment dialog = (DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("");
        EditText code = dialog.getView().findViewById(R.id.et_card);
        code.setText("NOSUCHCODE");
        click(dialog.getView().findViewById(R.id.tv_duihuan));
        idleUntil(() -> "兑换码无效或已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isAdded());

        code.setText("WELCOME2026");
        click(dialog.getView().findViewById(R.id.tv_duihuan));
        // the dialog closes and the unused list reloads with the new coupon
        idleUntil(() -> texts(unused).containsAll(Arrays.asList("20元", "满200元可用")));
        assertTrue(!dialog.isAdded());
    }

    /** The row of a list under the view that shows the given text. */
    private static View row(View root, String text) {
        RecyclerView list = find(root, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Robolectric tests that drive the app's message screens end to end. They cover the conversation
 * list with its order-notification header, one-to-one chats, order and community notifications,
 * shop and platform support chats, and the QQ support popup. IM traffic goes through a single
 * JMessageClient session that imLogin switches between "buyer_<id>" users, so whoever logged in
 * last is the sender or reader of the next IM call; tests therefore log back in as the app's user
 * after acting as another. Screens started by a click are caught with nextStarted and built by
 * hand from that Intent, and server state is read back synchronously through BaseData's
 * mGKService.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.czt.android.gkdlm.activity.ChatActivity;
import com.czt.android.gkdlm.activity.MainMessageActivity;
import com.czt.android.gkdlm.activity.MyMovingActivity;
import com.czt.android.gkdlm.activity.OrderNotificationActivity;
import com.czt.android.gkdlm.bean.PushOverViewRes;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.utils.keyboard.XhsEmoticonsKeyBoard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

/** Area M: the message center, chats with shops, support and users. */
public class MessageTest extends AppTest {

    /** Logs in to the IM as the app's login does ("buyer_" + user id). */
    private static void imLogin(String userName) {
        // No callback is passed, so nothing here waits for or checks the login outcome; later IM
        // calls simply act for this user.
        JMessageClient.login(userName, "", null);
    }

    /** The IM user sends a text to another, as that user's chat screen does. */
    private static void imSend(String from, String to, String text) {
        // Leaves the session logged in as the sender, so a caller that then checks the receiver's
        // side must call imLogin for the receiver again.
        imLogin(from);
        JMessageClient.sendMessage(Conversation.createSingleConversation(to, "").createSendTextMessage(text));
    }

    /**
     * Flattens the texts of every adapter row by inflating each one with getView(i, null, list),
     * so rows not laid out on screen are included too; an empty adapter gives an empty list.
     */
    private static List<String> shown(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /**
     * Native graphics gives real measuring and layout, which the later getGlobalVisibleRect and
     * button-height checks depend on.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void m1_openMyMessageCenter() throws Exception {
        // Sent before the app's user opens the list, so the chat arrives with one unread message
        // and the badges below read "1".
        imSend("buyer_3", "buyer_1", "在吗？");
        login(MOBILE, PASSWORD);
        imLogin("buyer_1");
        // The controller is kept so the screen can later be paused and resumed to refresh the
        // list.
        ActivityController<MainMessageActivity> c = Robolectric.buildActivity(MainMessageActivity.class).setup();
        MainMessageActivity a = c.get();
        ListView list = a.findViewById(R.id.conv_list_view);
        // the order-notification header with its unread count, then the chat with its unread count
        idleUntil(() -> a.findViewById(R.id.tv_noread_count).getVisibility() == View.VISIBLE);
        assertEquals("1", texts(a.findViewById(R.id.tv_noread_count)).get(0));
        // The notification head is a list header, so the ListView's adapter is a
        // HeaderViewListAdapter; unwrapping it counts only the chat rows.
        android.widget.ListAdapter chats = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(1, chats.getCount());
        List<String> row = texts(chats.getView(0, null, list));
        assertTrue(row.toString(), row.contains("buyer_3") && row.contains("在吗？") && row.contains("1"));

        // a chat opens with its messages and is read
        click(row(list, list.getHeaderViewsCount()));
        Intent chat = nextStarted(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("buyer_3", chat.getStringExtra("targetId"));
        // Robolectric only records the started Intent, so the chat screen is built from it here.
        ChatActivity chatScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ListView messages = chatScreen.findViewById(R.id.lv_chat);
        assertTrue(shown(messages).contains("buyer_3：在吗？"));
        // the answer sent: both show as rows on screen above the input bar, which still offers 发送
        XhsEmoticonsKeyBoard bar = chatScreen.findViewById(R.id.ek_bar);
        bar.getEtChat().setText("在的");
        click(bar.getBtnSend());
        // getChildCount counts rows actually laid out, unlike the adapter count, so 2 means both
        // messages were rendered.
        idleUntil(() -> messages.getChildCount() == 2);
        assertTrue(texts(row(messages, 0)).contains("buyer_3：在吗？"));
        assertTrue(texts(row(messages, 1)).contains("buyer_1：在的"));
        for (int i = 0; i < 2; i++) {
            android.graphics.Rect visible = new android.graphics.Rect();
            // A non-empty visible rectangle shows the row is drawn inside the window and not
            // hidden behind the input bar.
            assertTrue(messages.getChildAt(i).getGlobalVisibleRect(visible) && visible.height() > 0);
        }
        assertTrue(bar.getBtnSend().isShown() && bar.getBtnSend().getHeight() > 0);
        assertEquals("发送", bar.getBtnSend().getText().toString());
        // Pausing and resuming the list screen makes it rebuild from the IM state, after which the
        // chat's unread badge must be gone.
        c.pause().resume();
        assertEquals(View.GONE, chats.getView(0, null, list).findViewById(R.id.tv_new_msg_number).getVisibility());

        // a message from someone new while the list is open joins it
        imSend("buyer_4", "buyer_1", "到货了");
        // imSend left the session as buyer_4, so the app's user logs back in to receive the new
        // conversation.
        imLogin("buyer_1");
        // The wrapped adapter is fetched afresh on each check, so the wait holds whether the list
        // changes its adapter in place or sets a new one.
        idleUntil(() -> ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        android.widget.ListAdapter now = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> all = new java.util.ArrayList<>();
        for (int i = 0; i < now.getCount(); i++) {
            all.addAll(texts(now.getView(i, null, list)));
        }
        assertTrue(all.toString(), all.contains("buyer_4") && all.contains("到货了"));

        // the header opens the order notifications and marks them read
        click(a.findViewById(R.id.ll_notifi_head));
        assertEquals(OrderNotificationActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // The header's unread count hides as soon as it is tapped, while the server's count may
        // drop later, hence the wait below.
        assertEquals(View.GONE, a.findViewById(R.id.tv_noread_count).getVisibility());
        idleUntil(() -> orderUnread() == 0);
    }

    /**
     * Reads the ORDER entry of the server's overview synchronously; any failure, including a null
     * body or a missing key, becomes an AssertionError so the idleUntil lambdas can call it
     * without a checked exception.
     */
    private static int orderUnread() {
        try {
            PushOverViewRes res = BaseData.getInstance().mGKService.overView().execute().body().getData();
            return res.getData().get("ORDER").getUnread();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void m6_sendAPrivateMessageToAUser() throws Exception {
        login(MOBILE, PASSWORD);
        imLogin("buyer_1");
        // The profile is user 3, whose IM name the chat Intent carries as "buyer_3".
        MyMovingActivity profile = Robolectric.buildActivity(MyMovingActivity.class,
                new Intent(app, MyMovingActivity.class).putExtra("user_id", 3)).setup().get();
        // Waits for the profile data to load before tapping the private-message button.
        idleUntil(() -> texts(profile.getWindow().getDecorView()).contains("只收GK"));
        click(profile.findViewById(R.id.tv_sixin));
        Intent intent = nextStarted(profile);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("buyer_3", intent.getStringExtra("targetId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        ListView messages = chat.findViewById(R.id.lv_chat);
        // a blank message is not sent
        bar.getEtChat().setText("  ");
        click(bar.getBtnSend());
        bar.getEtChat().setText("你好，出星海少女吗？");
        click(bar.getBtnSend());
        idleUntil(() -> shown(messages).contains("buyer_1：你好，出星海少女吗？"));
        assertEquals(1, messages.getAdapter().getCount());
        // A successful send clears the input field.
        assertEquals("", bar.getEtChat().getText().toString());

        // the other user finds it unread, and the answer shows in the open chat
        imLogin("buyer_3");
        Conversation inbox = JMessageClient.getSingleConversation("buyer_1", "");
        assertEquals(1, inbox.getUnReadMsgCnt());
        JMessageClient.sendMessage(inbox.createSendTextMessage("出的"));
        // Back as buyer_1 so the open chat screen can receive the reply.
        imLogin("buyer_1");
        idleUntil(() -> shown(messages).contains("buyer_3：出的"));
    }

    @Test
    public void m2_readOrderNotifications() throws Exception {
        login(MOBILE, PASSWORD);
        OrderNotificationActivity a = Robolectric.buildActivity(OrderNotificationActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = a.findViewById(R.id.recyclerview);
        // Waits until the list has loaded its first row with the shipped notice.
        idleUntil(() -> list.getAdapter().getItemCount() > 0 && texts(row(list, 0)).contains("订单已发货"));
        assertTrue(texts(row(list, 0)).contains("你购买的星海少女 PVC 已发货"));
        // opening the list marks them read
        idleUntil(() -> orderUnread() == 0);
        // a shipped order opens its order page
        click(row(list, 0).findViewById(R.id.tv_godetails));
        Intent next = nextStarted(a);
        assertEquals(com.czt.android.gkdlm.activity.OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // Reading the extra through getExtras().get and String.valueOf compares it as text whether
        // the screen puts it as a String or a number.
        assertEquals("802", String.valueOf(next.getExtras().get("id")));
    }

    @Test
    public void m3_readCommunityNotifications() throws Exception {
        login(MOBILE, PASSWORD);
        com.czt.android.gkdlm.activity.MainActivity main = open(Robolectric.buildActivity(com.czt.android.gkdlm.activity.MainActivity.class));
        // Tab 2 holds the fragment tagged "发现", which shows the community notification entry.
        click(((com.czt.android.gkdlm.widget.MainFragmentTabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(2));
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("发现") != null);
        View discover = main.getSupportFragmentManager().findFragmentByTag("发现").getView();
        // two pushes about my post, as JPush hands them to the app
        for (int i = 0; i < 2; i++) {
            // The category and setPackage target the app's own JPush receiver; two identical
            // pushes are expected to add up to "2条通知".
            app.sendBroadcast(new Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED)
                    .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                    .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{\"dynamicId\": 504, \"userName\": \"手办收藏家\"}"));
        }
        idleUntil(() -> texts(discover).contains("2条通知"));
        click(discover.findViewById(R.id.ll_moving_nofi));
        Intent notices = nextStarted(main);
        assertEquals(com.czt.android.gkdlm.activity.DynamicNotificationActivity.class.getName(), notices.getComponent().getClassName());
        ActivityController<com.czt.android.gkdlm.activity.DynamicNotificationActivity> c =
                Robolectric.buildActivity(com.czt.android.gkdlm.activity.DynamicNotificationActivity.class, notices).setup();
        android.app.Activity a = c.get();
        android.support.v7.widget.RecyclerView list = a.findViewById(R.id.recyclerView);
        // The row texts are joined with toString so "谢谢~" can match inside a longer text.
        idleUntil(() -> list.getAdapter().getItemCount() > 0 && texts(row(list, 0)).toString().contains("谢谢~"));
        // a notice about an existing post opens it
        click(row(list, 0));
        Intent next = nextStarted(a);
        assertEquals(com.czt.android.gkdlm.activity.MovingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(504, next.getIntExtra("DYNAMIC_ID", 0));
        // leaving marks them read
        c.pause().stop().destroy();
        idleUntil(() -> {
            try {
                return BaseData.getInstance().mGKService.overView().execute().body().getData().getData().get("DYNAMIC").getUnread() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void m3_aNoticeOfADeletedPostSaysSo() throws Exception {
        // The test logs in as the post's owner, while the reply is written as the MOBILE account
        // through backendAs.
        login("13700000000", PASSWORD);
        // user 1 comments on user 3's post, then the post is deleted
        backendAs(MOBILE, () -> {
            com.czt.android.gkdlm.bean.DynamicReply reply = new com.czt.android.gkdlm.bean.DynamicReply();
            reply.setDynamicId(504);
            reply.setContent("好看");
            BaseData.getInstance().mGKService.replyDynamic(reply).execute();
        });
        // Deleted by the logged-in owner after the reply exists, so the notice points at a post
        // that is gone.
        BaseData.getInstance().mGKService.deleteDynamic(504).execute();
        android.app.Activity a = Robolectric.buildActivity(com.czt.android.gkdlm.activity.DynamicNotificationActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = a.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() > 0 && texts(row(list, 0)).toString().contains("好看"));
        click(row(list, 0));
        assertEquals("该动态已删除", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // No screen is started: the toast replaces opening the post.
        assertEquals(null, nextStarted(a));
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so backend execute() calls can run
     * inside backendAs.
     */
    private interface Call {
        void run() throws Exception;
    }

    /** Runs backend calls as another account, then returns to the current one. */
    private void backendAs(String mobile, Call call) throws Exception {
        com.czt.android.gkdlm.common.UserData me = BaseData.getUserData();
        com.czt.android.gkdlm.bean.UserInfo info = BaseData.getUserInfo();
        login(mobile, PASSWORD);
        call.run();
        BaseData.setUserData(me);
        BaseData.setUserInfo(info);
    }

    @Test
    public void m4_chatWithAShopsCustomerService() throws Exception {
        login(MOBILE, PASSWORD);
        imLogin("buyer_1");
        com.czt.android.gkdlm.activity.ProdDetailActivity prod = Robolectric.buildActivity(com.czt.android.gkdlm.activity.ProdDetailActivity.class,
                new Intent(app, com.czt.android.gkdlm.activity.ProdDetailActivity.class).putExtra("prodid", 3001)).setup().get();
        idleUntil(() -> texts(prod.getWindow().getDecorView()).contains("赤焰武士 GK 雕像"));
        // The support icon looks up the shop's service account before starting the chat, so the
        // start is awaited below.
        click(prod.findViewById(R.id.iv_kefu));
        idleUntil(() -> shadowOf(prod).peekNextStartedActivity() != null);
        Intent intent = nextStarted(prod);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // shop 1's service account is its owner's IM user
        assertEquals("buyer_2", intent.getStringExtra("targetId"));
        // The product id travels as the string extra prod_url.
        assertEquals("3001", intent.getStringExtra("prod_url"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ListView messages = chat.findViewById(R.id.lv_chat);
        // The chat opens with one message already sent: the product card.
        idleUntil(() -> messages.getAdapter().getCount() == 1);
        String card = shown(messages).get(0);
        // Only the prefix is checked because the price after "¥" is not fixed here.
        assertTrue(card, card.startsWith("buyer_1：[商品] 赤焰武士 GK 雕像 ¥"));
        // the shop finds the product card in its chat with the buyer
        imLogin("buyer_2");
        Conversation inbox = JMessageClient.getSingleConversation("buyer_1", "");
        assertEquals(1, inbox.getUnReadMsgCnt());
        // The card arrives as custom content carrying the same prod_url value the Intent had.
        assertEquals("3001", ((cn.jpush.im.android.api.content.CustomContent) inbox.getLatestMessage().getContent()).getStringValue("prod_url"));
    }

    @Test
    public void m5_chatWithPlatformCustomerService() throws Exception {
        login("13700000000", PASSWORD);
        imLogin("buyer_3");
        com.czt.android.gkdlm.activity.SellerTranferDetailsActivity a = Robolectric.buildActivity(com.czt.android.gkdlm.activity.SellerTranferDetailsActivity.class,
                new Intent(app, com.czt.android.gkdlm.activity.SellerTranferDetailsActivity.class).putExtra("tranfer_order_id", "900001")).setup().get();
        // Gives the transfer-order screen time to load before its support icon is tapped.
        idleFor(300);
        click(a.findViewById(R.id.iv_costumer));
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = nextStarted(a);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // the support account is the system parameter customer.service.number
        assertEquals("kefu_1", intent.getStringExtra("targetId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        bar.getEtChat().setText("转单什么时候成交？");
        click(bar.getBtnSend());
        idleUntil(() -> shown((ListView) chat.findViewById(R.id.lv_chat)).contains("buyer_3：转单什么时候成交？"));
        imLogin("kefu_1");
        // kefu_1 sees one unread message in total: the question just sent.
        assertEquals(1, JMessageClient.getAllUnReadMsgCount());
    }

    @Test
    public void m7_contactSupportByQqWithoutQq() throws Exception {
        login(MOBILE, PASSWORD);
        // QQ is not installed here: nothing handles its link
        shadowOf(app).checkActivities(true);
        com.czt.android.gkdlm.activity.AliConfirmResultActivity a = Robolectric.buildActivity(com.czt.android.gkdlm.activity.AliConfirmResultActivity.class).setup().get();
        idleFor(300);
        click(a.findViewById(R.id.tv_go));
        // The popup is read from the activity's mPopupWindow field.
        android.widget.PopupWindow pop = field(a, "mPopupWindow");
        assertTrue(pop.isShowing());
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Tapping tv_go has already put this value on the clipboard before the QQ button is used.
        assertEquals("123456789", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(pop.getContentView().findViewById(R.id.tv_go_qq));
        assertEquals("请先下载安装QQ", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

/**
 * Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.JMessageClient), not served by any
 * registry here: a small IM inside the process (see model.ImStore). Users log in and out,
 * conversations and messages are kept in memory, sending stores the message and raises
 * MessageEvent to the registered receivers.
 */
package cn.jpush.im.android.api;

import android.content.Context;
import android.util.Log;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.List;

public class JMessageClient {

    private static boolean sDebug;

    public static void init(Context context) {
        if (sDebug) {
            Log.d("JMessageClient", "init: in-process IM");
        }
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /** Events go to the receiver's public onEvent(X) / onEventMainThread(X) methods. */
    public static void registerEventReceiver(Object receiver) {
        ImStore.register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImStore.unregister(receiver);
    }

    /** Registers userName on its first login; callback gotResult(0, "ok") on the main thread. */
    public static void login(String userName, String password, BasicCallback callback) {
        ImStore.login(userName, callback);
    }

    /** Logs the user out; raises no LoginStateChangeEvent (that tells of a login elsewhere). */
    public static void logout() {
        ImStore.logout();
    }

    /** Null when nobody is logged in. */
    public static UserInfo getMyInfo() {
        return ImStore.me();
    }

    /** A new list each call; null when nobody is logged in. */
    public static List<Conversation> getConversationList() {
        return ImStore.conversationList();
    }

    public static int getAllUnReadMsgCount() {
        return ImStore.unreadCount();
    }

    /** The logged-in user's existing conversation with userName, or null. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return ImStore.findSingle(userName);
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        ImStore.updateMyInfo(field, info, callback);
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        ImStore.updateAvatar(avatar, callback);
    }

    /** Stores the message, calls its send-complete callback and raises MessageEvent. */
    public static void sendMessage(Message message) {
        ImStore.send(message);
    }
}

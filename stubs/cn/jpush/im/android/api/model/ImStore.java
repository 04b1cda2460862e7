/**
 * Part of the JMessage IM stand-in (not a class of the real SDK): the in-process IM behind
 * JMessageClient. Users are registered on their first login; each user has a list of single
 * conversations; a sent message is stored in the sender's conversation and, as unread, in the
 * target's. State lives in memory for the life of the process.
 */
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImStore {

    private static final String TAG = "JMessageClient";
    /** Error code of calls that need a logged-in user. */
    public static final int CODE_NOT_LOGGED_IN = 871300;

    private static final Map<String, UserInfo> sUsers = new HashMap<String, UserInfo>();
    private static final Map<String, List<Conversation>> sConversations = new HashMap<String, List<Conversation>>();
    private static final List<Object> sReceivers = new CopyOnWriteArrayList<Object>();
    private static UserInfo sMe;

    private ImStore() {
    }

    private static synchronized UserInfo user(String userName, String appKey) {
        UserInfo user = sUsers.get(userName);
        if (user == null) {
            user = new UserInfo(userName, appKey) {
            };
            sUsers.put(userName, user);
        } else if (appKey != null && appKey.length() > 0 && user.getAppKey().length() == 0) {
            user.setAppKey(appKey);
        }
        return user;
    }

    private static synchronized List<Conversation> conversations(UserInfo owner) {
        List<Conversation> list = sConversations.get(owner.getUserName());
        if (list == null) {
            list = new ArrayList<Conversation>();
            sConversations.put(owner.getUserName(), list);
        }
        return list;
    }

    private static synchronized Conversation single(UserInfo owner, String target, boolean create) {
        for (Conversation c : conversations(owner)) {
            if (c.getTargetId().equals(target)) {
                return c;
            }
        }
        if (!create) {
            return null;
        }
        Conversation c = new Conversation(owner, user(target, null));
        conversations(owner).add(c);
        return c;
    }

    static synchronized Conversation createSingle(String userName, String appKey) {
        if (sMe == null || userName == null) {
            return null;
        }
        user(userName, appKey);
        return single(sMe, userName, true);
    }

    /** The user is registered on the first login; the password is not checked. */
    public static void login(String userName, BasicCallback callback) {
        synchronized (ImStore.class) {
            sMe = user(userName, null);
        }
        result(callback, 0, "ok");
    }

    /** Raises no event: LoginStateChangeEvent(user_logout) tells of a login elsewhere, not of this one. */
    public static synchronized void logout() {
        sMe = null;
    }

    public static synchronized UserInfo me() {
        return sMe;
    }

    /** A new list each call; null when nobody is logged in. */
    public static synchronized List<Conversation> conversationList() {
        return sMe == null ? null : new ArrayList<Conversation>(conversations(sMe));
    }

    public static synchronized int unreadCount() {
        int count = 0;
        if (sMe != null) {
            for (Conversation c : conversations(sMe)) {
                count += c.getUnReadMsgCnt();
            }
        }
        return count;
    }

    public static synchronized Conversation findSingle(String userName) {
        return sMe == null || userName == null ? null : single(sMe, userName, false);
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        UserInfo me = me();
        if (me == null || info == null) {
            result(callback, CODE_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (field == UserInfo.Field.nickname || field == UserInfo.Field.all) {
            me.setNickname(info.getNickname());
        }
        result(callback, 0, "ok");
    }

    public static void updateAvatar(File avatar, BasicCallback callback) {
        UserInfo me = me();
        if (me == null) {
            result(callback, CODE_NOT_LOGGED_IN, "not logged in");
            return;
        }
        me.setAvatarFile(avatar);
        result(callback, 0, "ok");
    }

    /** Stores the message, answers its send callback and raises MessageEvent. */
    public static void send(Message message) {
        synchronized (ImStore.class) {
            if (sMe == null) {
                result(message.mSendCompleteCallback, CODE_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Conversation conversation = message.mConversation;
            message.mCreateTime = System.currentTimeMillis();
            conversation.mMessages.add(message);
            // The target finds it, unread, in its conversation with the sender.
            UserInfo target = (UserInfo) conversation.getTargetInfo();
            if (!target.getUserName().equals(conversation.getOwner().getUserName())) {
                Conversation inbox = single(target, conversation.getOwner().getUserName(), true);
                inbox.mMessages.add(message);
                inbox.mUnreadCount++;
            }
        }
        result(message.mSendCompleteCallback, 0, "ok");
        post(new MessageEvent(message));
    }

    public static void register(Object receiver) {
        if (receiver != null && !sReceivers.contains(receiver)) {
            sReceivers.add(receiver);
        }
    }

    public static void unregister(Object receiver) {
        sReceivers.remove(receiver);
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** Callbacks always run on the main thread. */
    private static void result(final BasicCallback callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, msg);
            }
        });
    }

    /**
     * Hands the event to each receiver's public onEvent(X) on the calling thread and to its
     * onEventMainThread(X) on the main thread, X being the event's class or a supertype.
     */
    private static void post(final Object event) {
        for (final Object receiver : sReceivers) {
            for (final Method method : receiver.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (types.length != 1 || !types[0].isInstance(event)) {
                    continue;
                }
                if ("onEvent".equals(method.getName())) {
                    invoke(receiver, method, event);
                } else if ("onEventMainThread".equals(method.getName())) {
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(receiver, method, event);
                        }
                    });
                }
            }
        }
    }

    private static void invoke(Object receiver, Method method, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            Log.w(TAG, "cannot deliver " + event.getClass().getSimpleName(), e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}

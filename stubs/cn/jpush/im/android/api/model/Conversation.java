/** Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.model.Conversation), not served by any registry here: a single chat of the in-process IM. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Conversation {

    private final UserInfo mOwner;
    private final UserInfo mTarget;
    private final long mCreateTime = System.currentTimeMillis();
    final List<Message> mMessages = new ArrayList<Message>();
    int mUnreadCount;
    private String mExtra = "";

    Conversation(UserInfo owner, UserInfo target) {
        mOwner = owner;
        mTarget = target;
    }

    /**
     * Returns the logged-in user's conversation with userName, creating it if needed; null when
     * nobody is logged in. The in-process IM holds one app, so appKey only labels the target.
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImStore.createSingle(userName, appKey);
    }

    /** The target's UserInfo (conversations here are always single). */
    public Object getTargetInfo() {
        return mTarget;
    }

    public String getTargetAppKey() {
        return mTarget.getAppKey();
    }

    public String getTargetId() {
        return mTarget.getUserName();
    }

    public String getId() {
        return "single_" + mTarget.getUserName();
    }

    /** The target's nickname, or its user name when it has none. */
    public String getTitle() {
        String nickname = mTarget.getNickname();
        return nickname == null || nickname.length() == 0 ? mTarget.getUserName() : nickname;
    }

    public ConversationType getType() {
        return ConversationType.single;
    }

    public String getExtra() {
        return mExtra;
    }

    public boolean updateConversationExtra(String extra) {
        mExtra = extra == null ? "" : extra;
        return true;
    }

    /** Time of the latest message, or of the conversation's creation when it has none. */
    public long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest == null ? mCreateTime : latest.getCreateTime();
    }

    public int getUnReadMsgCnt() {
        return mUnreadCount;
    }

    public boolean resetUnreadCount() {
        mUnreadCount = 0;
        return true;
    }

    /** Oldest first. */
    public List<Message> getAllMessage() {
        synchronized (ImStore.class) {
            return new ArrayList<Message>(mMessages);
        }
    }

    public Message getLatestMessage() {
        synchronized (ImStore.class) {
            return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
        }
    }

    /** The message is stored once it is passed to JMessageClient.sendMessage. */
    public Message createSendTextMessage(String text) {
        return new Message(this, mOwner, ContentType.text, new TextContent(text));
    }

    public Message createSendCustomMessage(Map<String, String> valuesMap) {
        CustomContent content = new CustomContent();
        content.setAllValues(valuesMap);
        return new Message(this, mOwner, ContentType.custom, content);
    }

    UserInfo getOwner() {
        return mOwner;
    }
}

/** Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.model.Message), not served by any registry here: a message of the in-process IM. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.api.BasicCallback;

public class Message {

    final Conversation mConversation;
    private final UserInfo mFromUser;
    private final ContentType mContentType;
    private final MessageContent mContent;
    long mCreateTime;
    BasicCallback mSendCompleteCallback;

    Message(Conversation conversation, UserInfo fromUser, ContentType contentType, MessageContent content) {
        mConversation = conversation;
        mFromUser = fromUser;
        mContentType = contentType;
        mContent = content;
        mCreateTime = System.currentTimeMillis();
    }

    /** A TextContent for ContentType.text, a CustomContent for ContentType.custom. */
    public MessageContent getContent() {
        return mContent;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public UserInfo getFromUser() {
        return mFromUser;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    /** Called on the main thread once JMessageClient.sendMessage has stored the message. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        mSendCompleteCallback = callback;
    }
}

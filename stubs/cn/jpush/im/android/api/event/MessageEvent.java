/** Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.event.MessageEvent), not served by any registry here: raised when a message is sent. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {

    private final Message mMessage;

    public MessageEvent(Message message) {
        mMessage = message;
    }

    public Message getMessage() {
        return mMessage;
    }
}

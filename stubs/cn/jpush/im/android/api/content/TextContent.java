/** Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.content.TextContent), not served by any registry here: text of a message. */
package cn.jpush.im.android.api.content;

public class TextContent extends MessageContent {

    private String mText;

    public TextContent(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}

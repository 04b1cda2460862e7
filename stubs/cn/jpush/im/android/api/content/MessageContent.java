/** Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.content.MessageContent), not served by any registry here. */
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}

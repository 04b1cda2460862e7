/** Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.enums.ConversationType), not served by any registry here. */
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single, group, chatroom
}

/** Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.enums.ContentType), not served by any registry here. */
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, custom
}

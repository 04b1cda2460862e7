/*
 * Pairs the latest push log entry with an unread count.
 */
package com.czt.android.gkdlm.bean;

public class OverView {

    private PushLog last;
    private int unread;

    public PushLog getLast() {
        return last;
    }

    public int getUnread() {
        return unread;
    }
}

/*
 * Orders conversations by last-message date, newest first, for use in a list sort.
 */
package com.czt.android.gkdlm.utils;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

public class SortConvList implements Comparator<Conversation> {
    @Override
    public int compare(Conversation lhs, Conversation rhs) {
        // Returning -1 when lhs is later reverses the natural ascending order.
        if (lhs.getLastMsgDate() > rhs.getLastMsgDate()) {
            return -1;
        } else if (lhs.getLastMsgDate() < rhs.getLastMsgDate()) {
            return 1;
        } else {
            return 0;
        }
    }
}

/*
 * Orders conversations ascending by an integer parsed from their extra string, and treats any pair
 * with an empty or unparsable value as equal.
 */
package com.czt.android.gkdlm.utils;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

public class SortTopConvList implements Comparator<Conversation> {
    @Override
    public int compare(Conversation lhs, Conversation rhs) {
        try {
            // Both extras must be non-empty; otherwise the pair compares equal and keeps its
            // relative order under a stable sort.
            if(!android.text.TextUtils.isEmpty(lhs.getExtra())&&!android.text.TextUtils.isEmpty(rhs.getExtra())){
                if (Integer.parseInt(lhs.getExtra()) > Integer.parseInt(rhs.getExtra())) {
                    return 1;
                } else if (Integer.parseInt(lhs.getExtra()) < Integer.parseInt(rhs.getExtra())) {
                    return -1;
                } else {
                    return 0;
                }
            }else{
                return 0;
            }
        }catch (Exception e){
            return 0;
        }
    }
}

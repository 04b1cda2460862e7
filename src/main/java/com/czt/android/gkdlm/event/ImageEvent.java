/*
 * Carries one int flag, fixed at construction and read through getFlag.
 */
package com.czt.android.gkdlm.event;

public class ImageEvent {

    private int mFlag;

    public ImageEvent(int flag) {
        mFlag = flag;
    }

    public int getFlag() {
        return mFlag;
    }
}

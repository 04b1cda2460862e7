/*
 * CountDownTimer subclass that forwards each tick and the finish to an optional listener. With no
 * listener set, the timer still runs but nobody is notified. The listener can be set or replaced
 * at any time, even while counting.
 */
package com.czt.android.gkdlm.utils;

import android.os.CountDownTimer;

import com.czt.android.gkdlm.listener.CounTtimerListener;

/**
 * 倒计时，把 onTick/onFinish 转给监听者
 */
public class CountTimer extends CountDownTimer {

    private CounTtimerListener mListener;

    public CountTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setListener(CounTtimerListener listener) {
        mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mListener != null) {
            mListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }
}

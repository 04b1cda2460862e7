/*
 * Callback pair for a countdown: remaining milliseconds per tick, and completion.
 */
package com.czt.android.gkdlm.listener;

/**
 * 倒计时回调，由 CountTimer 转发
 */
public interface CounTtimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();
}

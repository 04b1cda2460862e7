/** Stand-in for the JMessage IM SDK (cn.jpush.im.api.BasicCallback), not served by any registry here: result callback of the in-process IM. */
package cn.jpush.im.api;

public abstract class BasicCallback {

    /** responseCode 0 means success. */
    public abstract void gotResult(int responseCode, String responseMessage);
}

/** Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.event.LoginStateChangeEvent), not served by any registry here. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

public class LoginStateChangeEvent {

    public enum Reason {
        user_logout, user_password_change, user_deleted
    }

    private final Reason mReason;
    private final UserInfo mMyInfo;

    public LoginStateChangeEvent(Reason reason, UserInfo myInfo) {
        mReason = reason;
        mMyInfo = myInfo;
    }

    public Reason getReason() {
        return mReason;
    }

    public UserInfo getMyInfo() {
        return mMyInfo;
    }
}

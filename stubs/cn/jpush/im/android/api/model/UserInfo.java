/** Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.model.UserInfo), not served by any registry here: a user of the in-process IM. */
package cn.jpush.im.android.api.model;

import java.io.File;

public abstract class UserInfo {

    public enum Field {
        nickname, signature, gender, region, address, all
    }

    private final String mUserName;
    private String mAppKey;
    private String mNickname = "";
    private File mAvatarFile;

    UserInfo(String userName, String appKey) {
        mUserName = userName;
        mAppKey = appKey == null ? "" : appKey;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname == null ? "" : nickname;
    }

    public String getAppKey() {
        return mAppKey;
    }

    void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    /** The file given to JMessageClient.updateUserAvatar, or null. */
    public File getAvatarFile() {
        return mAvatarFile;
    }

    void setAvatarFile(File avatarFile) {
        mAvatarFile = avatarFile;
    }
}

/** Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.model.GroupInfo), not served by any registry here: the in-process IM has no groups. */
package cn.jpush.im.android.api.model;

public abstract class GroupInfo {

    public abstract long getGroupID();
}

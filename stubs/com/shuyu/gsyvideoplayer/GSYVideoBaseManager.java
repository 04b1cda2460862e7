/** Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoBaseManager), not served by any registry here: shared play state, no decoding. */
package com.shuyu.gsyvideoplayer;

public abstract class GSYVideoBaseManager {

    public static final String TAG = "GSYVideoBaseManager";

    protected boolean needMute;
    /** List position of the playing player, -22 when none. */
    protected int playPosition = -22;
    protected String playTag = "";

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }
}

/** Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager), not served by any registry here: keeps the current player and its play state, no decoding. */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager extends GSYVideoBaseManager {

    private static GSYVideoManager sInstance;

    private StandardGSYVideoPlayer mListener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** The player that started last, or null. */
    public StandardGSYVideoPlayer listener() {
        return mListener;
    }

    public void setListener(StandardGSYVideoPlayer listener) {
        mListener = listener;
    }

    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().listener() != null) {
            instance().listener().onVideoResume();
        }
    }

    /** Stops the current player and forgets it. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener() != null) {
            manager.listener().onCompletion();
        }
        manager.setListener(null);
        manager.setPlayPosition(-22);
        manager.setPlayTag("");
    }
}

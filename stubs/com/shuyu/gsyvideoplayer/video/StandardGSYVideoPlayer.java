/**
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer), not served
 * by any registry here. Decodes nothing: it shows a cover container (getThumbImageViewLayout(),
 * into which the layout of getLayoutId() is inflated) under a bar with a back button and the
 * title, and keeps the play state. startPlayLogic marks it playing and current in GSYVideoManager.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected GestureDetector gestureDetector;
    protected RelativeLayout mThumbImageViewLayout;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected VideoAllCallBack mVideoAllCallBack;

    private float mDownX;
    private float mDownY;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Layout inflated into the cover container; 0 for none. */
    public int getLayoutId() {
        // The library's StandardGSYVideoPlayer returns its own layout here, one that holds all of
        // its controls. This one returns 0, so only the cover container and the top bar exist
        // unless a subclass gives a layout.
        return 0;
    }

    protected void initInflate(Context context) {
        mThumbImageViewLayout = new RelativeLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), mThumbImageViewLayout, true);
        }

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_media_previous);
        topBar.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        topBar.addView(mTitleTextView);
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    protected void init(Context context) {
        initInflate(context);
        mThumbImageViewLayout.setOnClickListener(this);
        mThumbImageViewLayout.setOnTouchListener(this);
        gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /** Keeps url, cache flag and title; a new url puts the player back to normal. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url == null ? mUrl != null : !url.equals(mUrl)) {
            mCurrentState = CURRENT_STATE_NORMAL;
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    /** Marks this player playing and current; the player that played before goes back to normal. */
    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        StandardGSYVideoPlayer previous = manager.listener();
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        // GSYVideoPlayer calls onPrepared later, once the media has been prepared. Here
        // startPlayLogic calls it at once, and the state is already playing.
        mCurrentState = CURRENT_STATE_PLAYING;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    /**
     * In GSYVideoPlayer a pause also pauses the media through GSYVideoManager. Here only
     * mCurrentState changes, from playing to pause.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    /**
     * GSYVideoPlayer also resumes the media here. This one only moves mCurrentState from pause
     * back to playing.
     */
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    public void onCompletion() {
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** This player (there is no separate fullscreen player). */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** Double tap pauses or resumes. */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    /** Single tap; the stand-in has no control bar to show or hide. */
    protected void onClickUiToggle() {
    }

    /** Drag on the cover; no seeking here. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    /** A tap on the cover starts a player that is not playing. */
    @Override
    public void onClick(View v) {
        if (v == mThumbImageViewLayout && mCurrentState == CURRENT_STATE_NORMAL) {
            startPlayLogic();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mThumbImageViewLayout) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = event.getX();
                mDownY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                touchSurfaceMove(event.getX() - mDownX, event.getY() - mDownY, event.getY());
            }
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
        }
        return false;
    }
}

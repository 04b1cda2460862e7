/*
 * Plays one video from the "video_url" extra in a GSY player, which starts as soon as the activity
 * is created. The player's back button finishes the activity. The lifecycle overrides pause,
 * resume and release the shared GSYVideoManager, so playback follows the activity.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.presenter.VideoPlayDetailPresenter;
import com.czt.android.gkdlm.views.VideoPlayDetailMvpView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 全屏播放资讯视频，地址取 "video_url"
 */
public class VideoPlayDetailActivity extends BaseMvpActivity<VideoPlayDetailMvpView, VideoPlayDetailPresenter> implements VideoPlayDetailMvpView {

    @BindView(R.id.video_view)
    StandardGSYVideoPlayer videoView;

    @Override
    public VideoPlayDetailPresenter initPresenter() {
        return new VideoPlayDetailPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_video_play_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // The player's own title is hidden, and setUp passes an empty title.
        videoView.getTitleTextView().setVisibility(View.GONE);
    }

    private void initData() {
        // true turns on caching while the video plays.
        videoView.setUp(getIntent().getStringExtra("video_url"), true, "");
        videoView.startPlayLogic();
    }

    private void initListener() {
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the manager stops playback while the activity is in the background.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing all videos on destroy stops any playback still held by the shared manager.
        GSYVideoManager.releaseAllVideos();
    }
}

/*
 * A GSY standard player with its own layout whose touch handling is cut down to one action: a
 * confirmed single tap opens a detail screen for the wrapped dynamic item. initInflate picks up
 * the cover image view, and init swaps in a gesture detector that routes single taps to
 * onClickUiToggle. The empty overrides of touchDoubleUp, touchSurfaceMove and onClick drop the
 * base player's double-tap, drag and click reactions. Callers must hand in the item through
 * setMultiWrapper before the first tap, since the tap handler reads it without a check.
 */
package com.czt.android.gkdlm.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.DynaInfoSetActivity;
import com.czt.android.gkdlm.activity.DynamicInfoDetailActivity;
import com.czt.android.gkdlm.bean.DynamicHomeVo;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频播放
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    /**
     * Item whose type and id decide which screen a tap opens; it is read on every confirmed single
     * tap.
     */
    private MultiWrapper<DynamicHomeVo> multiWrapper;
    private View.OnClickListener onClickListener;
    /**
     * Cover image found in the custom layout; it stays null until initInflate runs.
     */
    private ImageView iv_fengmian;

    public MultiWrapper<DynamicHomeVo> getMultiWrapper() {
        return multiWrapper;
    }

    public void setMultiWrapper(MultiWrapper<DynamicHomeVo> multiWrapper) {
        this.multiWrapper = multiWrapper;
    }

    public ImageView getIv_fengmian() {
        return iv_fengmian;
    }

    public void setIv_fengmian(ImageView iv_fengmian) {
        this.iv_fengmian = iv_fengmian;
    }

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    protected void initInflate(Context context) {
        super.initInflate(context);
        //封面图
        iv_fengmian = (ImageView) findViewById(R.id.iv_fengmian);
    }

    /**
     * 替换手势监听，单击跳转详情
     */
    @Override
    protected void init(Context context) {
        super.init(context);

        // Posting defers the assignment until after init and the rest of construction return, so
        // this detector replaces any one set during them rather than being overwritten by it.
        post(new Runnable() {
            public void run() {
                //<editor-fold desc="获取监听">
                //双击回调
                gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        touchDoubleUp();
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // Single taps are reported only once the double-tap window has passed, so
                        // a double tap never also opens the detail screen.
                        onClickUiToggle();
                        return super.onSingleTapConfirmed(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                    }
                });
                //</editor-fold>
            }
        });
    }

    @Override
    public RelativeLayout getThumbImageViewLayout() {
        return super.getThumbImageViewLayout();
    }

    @Override
    protected void touchDoubleUp() {

    }

    /**
     * 跳转到动态的详情
     * 设置为CARD 跳转单个详情
     * 其他类型跳转动态集合界面
     */
    @Override
    protected void onClickUiToggle() {
        // Type "CARD" opens the single detail screen by dynamic id; any other type passes the
        // whole data object to the collection screen.
        if (multiWrapper.data.getType().equals("CARD")) {
            Intent intent = new Intent(getContext(), DynamicInfoDetailActivity.class);
            intent.putExtra("dynamic_info_id", multiWrapper.data.getDynamicId());
            getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), DynaInfoSetActivity.class);
            intent.putExtra("dynamic_info_set", multiWrapper.data);
            getContext().startActivity(intent);
        }
    }

    public void setOnUIClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {

    }
}

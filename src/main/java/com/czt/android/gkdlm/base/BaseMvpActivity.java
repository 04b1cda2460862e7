/*
 * Base activity for the MVP screens. It gets a presenter from the subclass's initPresenter, binds
 * the activity to it as the view in onCreate, and unbinds it in onDestroy. It also owns one
 * loading dialog with a rotating image. showLoading builds or reuses it, hideLoading closes it,
 * and the failure and timeout callbacks call hideLoading before showing their toast. The
 * showDeleteWindow variants put up centred confirm popups that dim the activity window until they
 * close. UI calls go through the inherited baseData context, which setBackgroundAlpha casts to
 * Activity.
 */
package com.czt.android.gkdlm.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.presenter.BasePresenter;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.IMvpView;

public abstract class BaseMvpActivity<V extends IMvpView, T extends BasePresenter<V>> extends BaseActivity implements IMvpView {

    /**
     * Set once in onCreate from initPresenter and replaceable through setPresenter. onDestroy
     * calls unbindView on whatever this holds, so it must not be null by then.
     */
    public T mPresenter;
    /**
     * Null until the first showLoading builds the dialog, which is why hideLoading and onDestroy
     * check for null.
     */
    private Dialog mProgressDialog;
    /**
     * Each showDeleteWindow call overwrites this with the popup it creates.
     */
    public PopupWindow deleteWindow;
    private View.OnClickListener deleteOnclick;
    /**
     * imageView and circle_anim are only assigned when showLoading builds the dialog, and
     * loadingDismiss reads both.
     */
    private ImageView imageView;
    private Animation circle_anim;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is made after super.onCreate, so initPresenter runs once the base activity
        // has set itself up.
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        // The cast is unchecked. Because of erasure it does not fail here, so a subclass must
        // itself implement V.
        mPresenter.bindView((V)this);

    }

    @Override
    public void showWaitDialog(String text) {

    }

    @Override
    public void hideWaitDialog() {

    }

    @Override
    public void showFileMsg(String msg) {
        // The loading dialog is closed first so the message is not shown while the spinner still
        // covers the screen.
        hideLoading();
        baseData.showToast(msg);
    }
    @Override
    public void showTimeOut() {
        // Same path as showFileMsg, but with a fixed timeout message instead of one from the
        // caller.
        hideLoading();
        baseData.showToast("请求超时");

    }

    /**
     * Only one dialog exists per activity. It is built on the first call and reused after that. A
     * dialog that is already showing is dismissed first, which fires the dismiss listener, and its
     * animation is started again below. Any exception while building or showing is caught here.
     */
    public void showLoading(){
        try{
            if (mProgressDialog != null && mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
            if (mProgressDialog == null){
                // The dialog uses the inherited baseData context and not the activity reference
                // directly.
                mProgressDialog = new Dialog(baseData.mContext);
                mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mProgressDialog.setCanceledOnTouchOutside(false);

                FrameLayout layout = (FrameLayout) LayoutInflater.from(baseData.mContext)
                        .inflate(R.layout.loading, null);
                // Kept in a field so later calls to showLoading and loadingDismiss can restart or
                // stop its rotation.
                imageView = (ImageView) layout.findViewById(R.id.img_loading);

                circle_anim = AnimationUtils.loadAnimation(baseData.mContext,
                        R.anim.ddqb_anim_round_rotate);

                LinearInterpolator interpolator = new LinearInterpolator();
                circle_anim.setInterpolator(interpolator);

                if (circle_anim != null) {
                    imageView.startAnimation(circle_anim);
                }
                // The content is set before the window attributes are changed, and the window is
                // fixed at dipToPixel(120) in both width and height.
                mProgressDialog.setContentView(layout);
                WindowManager.LayoutParams params = mProgressDialog.getWindow().getAttributes();
                params.width = HqDisplayUtils.dipToPixel(120);
                params.height = HqDisplayUtils.dipToPixel(120);
                mProgressDialog.getWindow().setAttributes(params);
                mProgressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back dismisses the dialog and finishes the activity, so leaving a load
                        // also leaves the screen. Held or repeated presses (repeat count above 0)
                        // are ignored. Returning false leaves the key unconsumed, so the dialog's
                        // own key handling still runs.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            mProgressDialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                });
                // Every close stops the rotation, whether it comes from hideLoading or Back, unless
                // showLoading has already shown the dialog again or the activity is being destroyed.
                mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {


                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!mProgressDialog.isShowing()) {
                            loadingDismiss();
                        }
                    }
                });
            }
            // The animation is started again on every show because loadingDismiss clears it
            // whenever the dialog closes.
            mProgressDialog.show();
            if (circle_anim != null) {
                imageView.startAnimation(circle_anim);
            }
        }catch (Exception e){
        }
    }

    /**
     * Stops the rotation by detaching it from the image and cancelling it. It relies on
     * showLoading having built the dialog, because before that both fields are null.
     */
    public void loadingDismiss() {
        imageView.clearAnimation();
        circle_anim.cancel();
    }
    @Override
    public void hideLoading(){
        if (mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        // The presenter is unbound before the dialog is closed and before super.onDestroy runs.
        mPresenter.unbindView();
        // The dismiss listener goes first: run after this activity is gone, a subclass's
        // loadingDismiss could finish the instance that replaces it.
        if (mProgressDialog != null) {
            mProgressDialog.setOnDismissListener(null);
        }
        // Runs after the listener is removed, so this dismiss does not reach loadingDismiss.
        hideLoading();
        super.onDestroy();
    }

    public T getPresenter() {
        return mPresenter;
    }

    /**
     * A presenter set here is not bound to the view. onDestroy unbinds whichever presenter is
     * current at that point.
     */
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    /**
     * Builds a confirm popup from dialog_search_clean that is 30dp narrower than the screen. text1
     * is the title, text2 the body and text3 the confirm label. Confirm runs oc only and does not
     * close the popup itself; cancel dismisses it.
     */
    public void showDeleteWindow(String text1, String text2, String text3, View.OnClickListener oc) {
        View custom = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_search_clean, null);
        deleteWindow = new PopupWindow(custom, HqDisplayUtils.getScreenWidth() - HqDisplayUtils.dipToPixel(30), ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView title = (TextView) custom.findViewById(R.id.text1);
        TextView content = (TextView) custom.findViewById(R.id.text2);
        TextView cancel = (TextView) custom.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) custom.findViewById(R.id.tv_clean);

        title.setText(text1);
        content.setText(text2);
        confirm.setText(text3);
        confirm.setOnClickListener(oc);
        // A background drawable together with outside-touchable lets a touch outside close the
        // popup, and focusable lets it receive Back.
        deleteWindow.setBackgroundDrawable(new BitmapDrawable());
        deleteWindow.setFocusable(true);
        deleteWindow.setOutsideTouchable(true);
        // Every way of closing, whether cancel, outside touch or Back, ends here and restores full
        // window opacity.
        deleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteWindow.dismiss();
            }
        });
        // The popup is shown centred over the decor view, and the window is then dimmed to half
        // opacity.
        deleteWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f); //弹框出现屏幕变为透明度
    }

    /**
     * Same as the four-argument variant but 80dp narrower than the screen, and text4 replaces the
     * cancel label.
     */
    public void showDeleteWindow(String text1, String text2, String text3, String text4, View.OnClickListener oc) {
        View custom = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_search_clean, null);
        deleteWindow = new PopupWindow(custom, HqDisplayUtils.getScreenWidth() - HqDisplayUtils.dipToPixel(80), ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView title = (TextView) custom.findViewById(R.id.text1);
        TextView content = (TextView) custom.findViewById(R.id.text2);
        TextView cancel = (TextView) custom.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) custom.findViewById(R.id.tv_clean);

        title.setText(text1);
        content.setText(text2);
        confirm.setText(text3);
        cancel.setText(text4);
        confirm.setOnClickListener(oc);
        deleteWindow.setBackgroundDrawable(new BitmapDrawable());
        deleteWindow.setFocusable(true);
        deleteWindow.setOutsideTouchable(true);
        deleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteWindow.dismiss();
            }
        });
        deleteWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f); //弹框出现屏幕变为透明度
    }
    /**
     * Cancel runs oc1 instead of dismissing, so oc1 must close deleteWindow itself. Opacity is
     * only restored through the dismiss listener.
     */
    public void showDeleteWindow(String text1, String text2, String text3, String text4, View.OnClickListener oc,View.OnClickListener oc1) {
        View custom = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_search_clean, null);
        deleteWindow = new PopupWindow(custom, HqDisplayUtils.getScreenWidth() - HqDisplayUtils.dipToPixel(80), ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView title = (TextView) custom.findViewById(R.id.text1);
        TextView content = (TextView) custom.findViewById(R.id.text2);
        TextView cancel = (TextView) custom.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) custom.findViewById(R.id.tv_clean);

        title.setText(text1);
        content.setText(text2);
        confirm.setText(text3);
        cancel.setText(text4);
        confirm.setOnClickListener(oc);
        cancel.setOnClickListener(oc1);
        deleteWindow.setBackgroundDrawable(new BitmapDrawable());
        deleteWindow.setFocusable(true);
        deleteWindow.setOutsideTouchable(true);
        deleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        deleteWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f); //弹框出现屏幕变为透明度
    }
    /**
     * Changes the alpha of the window that belongs to baseData.mContext, which must be an Activity
     * for the cast to hold. 0.5 dims it while a popup is up and 1 restores it.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = ((Activity) baseData.mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) baseData.mContext).getWindow().setAttributes(lp);
    }
    /**
     * Called once from onCreate, and bindView is invoked on the result straight away, so it must
     * not return null.
     */
    public abstract T initPresenter();
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}

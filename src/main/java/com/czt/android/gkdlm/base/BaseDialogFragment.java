/*
 * Base dialog fragment that sizes and places its window from the values given to setPosition.
 * onCreate applies the no-title CommonDialog style and then calls onSetPosition, the hook where
 * subclasses call setPosition. onResume applies the stored gravity and size to the dialog window.
 * Width and height accept MATCH_PARENT, a fraction between 0 and 1 of the screen, or a pixel
 * count, and show commits while allowing state loss.
 */
package com.czt.android.gkdlm.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.common.BaseData;

public class BaseDialogFragment extends DialogFragment {
    public BaseData m, baseData;

    /**
     * Same values as Android's layout MATCH_PARENT (-1) and WRAP_CONTENT (-2).
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;
    /**
     * Sentinel gravity meaning the window's own gravity is kept.
     */
    public static final int DEFAULT_GRAVITY = -100;
    /**
     * All three start at 0 and keep that value unless setPosition runs; onResume then passes 0 as
     * gravity, width and height.
     */
    private int mWidth;
    private int mHeight;
    private int mGravity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m = baseData = BaseData.newInstance();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        onSetPosition();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void onCreateView() {

    }

    protected void onSetPosition() {

    }

    /**
     * @return 当前屏幕的宽度
     */
    protected int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * @return 当前屏幕的高度
     */
    protected int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    /**
     * @param width   当前Dialog的宽度
     * @param height  当前Dialog的高度
     * @param gravity 当前Dialog显示的位置
     */

    protected void setPosition(float width, float height, int gravity) {

        // Example: a width of 0.8 on a 1080px-wide screen gives 864. A width of exactly 1 is not a
        // fraction and becomes 1 pixel, and WRAP_CONTENT (-2) passes through to be resolved in
        // onResume.
        if (width == MATCH_PARENT) {
            mWidth = getScreenWidth();
        } else if (width > 0 && width < 1) {
            mWidth = (int) (getScreenWidth() * width);
        } else {
            mWidth = (int) width;
        }

        if (height == MATCH_PARENT) {
            // A full height is the screen height minus the status bar.
            mHeight = getScreenHeight() - BarUtils.getStatusBarHeight();
        } else if (height > 0 && height < 1) {
            mHeight = (int) (getScreenHeight() * height);
        } else {
            mHeight = (int) height;
        }

        mGravity = gravity;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        // Allows showing after the host has saved its state without an IllegalStateException, at
        // the cost of the transaction not being kept in the saved state.
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在onResume中设置
        if (mGravity != DEFAULT_GRAVITY) {
            //设置对话框显示的位置
            getDialog().getWindow().setGravity(mGravity);
        }
        if (mWidth == WRAP_CONTENT) {
            // WRAP_CONTENT is replaced by the window's current attribute and stored, so later
            // resumes reuse that resolved value.
            mWidth = getDialog().getWindow().getAttributes().width;
        }
        if (mHeight == WRAP_CONTENT) {
            mHeight = getDialog().getWindow().getAttributes().height;
        }
        //设置对话框大小
        getDialog().getWindow().setLayout(mWidth, mHeight);

    }

}

/*
 * Builds a full-width popup menu entirely in code, with three stacked text rows for the album, the
 * camera and cancel. The album and camera rows use the caller's listeners exactly as given, so the
 * popup stays open after those taps unless the listeners themselves dismiss it. The cancel row
 * only dismisses the popup.
 */
package com.czt.android.gkdlm.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.czt.android.gkdlm.utils.HqDisplayUtils;

/**
 * 选头像：从相册选择、拍照、取消
 */
public class PhotoPopupWindow extends PopupWindow {

    public PhotoPopupWindow(Activity context, View.OnClickListener albumListener, View.OnClickListener cameraListener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        addItem(layout, "从相册选择", albumListener);
        addItem(layout, "拍照", cameraListener);
        addItem(layout, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(layout);
        // The width fills the parent and the height wraps the three rows, each 50dp tall.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 有背景时点外面和返回键都能关闭
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focus lets the popup receive the back key, and outside-touchable lets taps outside
        // dismiss it; both work together with the background set above.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Appends one centred 16sp row, 50dp tall after conversion to pixels by HqDisplayUtils, whose
     * click goes straight to the given listener.
     */
    private void addItem(LinearLayout layout, String text, View.OnClickListener listener) {
        TextView tv = new TextView(layout.getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(listener);
        layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HqDisplayUtils.dipToPixel(50)));
    }
}

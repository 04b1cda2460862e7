/*
 * Builds a chat input bar in code: a horizontal row inside this RelativeLayout, with a text field
 * and a send button. Callers get both views through the getters and attach their own text and
 * click handling.
 */
package com.czt.android.gkdlm.utils.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 聊天输入栏：输入框和发送按钮，在底部
 */
public class XhsEmoticonsKeyBoard extends RelativeLayout {

    private EditText mEtChat;
    private Button mBtnSend;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // 发送 keeps to the bar: lined up by text baselines, it drops below it with Chinese text in the field
        bar.setBaselineAligned(false);
        mEtChat = new EditText(context);
        // A width of 0 with weight 1 gives the field all the width the button leaves over.
        bar.addView(mEtChat, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        bar.addView(mBtnSend, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The bar spans the full width of the layout and wraps its content in height.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }
}

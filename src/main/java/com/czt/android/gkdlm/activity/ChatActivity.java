/*
 * Shows one single-chat conversation as a plain text list and sends typed text through JMessage.
 * onCreate registers the activity for JMessage events. It then looks up or creates the
 * conversation from the target extras, sends an optional product card once, and rebuilds the list
 * from every stored message. Each MessageEvent triggers the same full rebuild, and onDestroy
 * undoes the receiver registration.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseActivity;
import com.czt.android.gkdlm.utils.keyboard.XhsEmoticonsKeyBoard;
import com.czt.android.gkdlm.widget.DropDownListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单聊：显示会话消息，发送文字；从商品页进入时先发一条商品卡片（自定义消息）。
 * Extras: "targetId", "targetAppKey", "conv_title", "draft", and for a product "prod_url" (product
 * id), "prod_title", "prod_price", "prod_img".
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.lv_chat)
    DropDownListView lvChat;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;

    /**
     * Set once in initData and not null after that, because a missing conversation is created
     * there; the send listener and the event handler both rely on it.
     */
    private Conversation mConversation;
    private ArrayAdapter<String> mAdapter;
    /**
     * Backing list shared with mAdapter: refreshMessages changes it in place, so the adapter shows
     * the new rows after notifyDataSetChanged.
     */
    private List<String> mMsgList = new ArrayList<>();
    /**
     * True when the activity is recreated from saved state; initData checks it so a rotation or
     * restore does not send the product card a second time.
     */
    private boolean mRestored;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Registered before initData so events arriving while the screen is built still reach
        // onEventMainThread; onDestroy undoes it.
        JMessageClient.registerEventReceiver(this);
        mRestored = savedInstanceState != null;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mMsgList);
        lvChat.setAdapter(mAdapter);
        String draft = getIntent().getStringExtra("draft");
        if (!TextUtils.isEmpty(draft)) {
            ekBar.getEtChat().setText(draft);
        }
    }

    private void initData() {
        String targetId = getIntent().getStringExtra("targetId");
        String targetAppKey = getIntent().getStringExtra("targetAppKey");
        mConversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
        if (mConversation == null) {
            mConversation = Conversation.createSingleConversation(targetId, targetAppKey);
        }
        // Marks the conversation as read on opening; onEventMainThread repeats this so messages
        // that arrive while the screen is open are not left counted as unread.
        mConversation.resetUnreadCount();
        String prodId = getIntent().getStringExtra("prod_url");
        // Sent only on a fresh start and only when a product id is present. The four extras become
        // key/value pairs of one custom message, and refreshMessages later reads prod_title and
        // prod_price back from it.
        if (!mRestored && !TextUtils.isEmpty(prodId)) {
            // 商品卡片
            Map<String, String> values = new HashMap<>();
            values.put("prod_url", prodId);
            values.put("prod_title", getIntent().getStringExtra("prod_title"));
            values.put("prod_price", getIntent().getStringExtra("prod_price"));
            values.put("prod_img", getIntent().getStringExtra("prod_img"));
            JMessageClient.sendMessage(mConversation.createSendCustomMessage(values));
        }
        refreshMessages();
    }

    private void initListener() {
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = ekBar.getEtChat().getText().toString();
                // Whitespace-only input is ignored, but a non-empty message is sent untrimmed, so
                // the user's spacing is kept.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                JMessageClient.sendMessage(mConversation.createSendTextMessage(text));
                ekBar.getEtChat().setText("");
            }
        });
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return getIntent().getStringExtra("conv_title");
    }

    /**
     * 每条消息一行：发送者和内容
     */
    private void refreshMessages() {
        mMsgList.clear();
        for (Message message : mConversation.getAllMessage()) {
            // The sender label prefers the nickname and falls back to the user name when the
            // nickname is empty; with no sender info the label stays empty. Example: empty
            // nickname, user name u1 and text hi give the row u1：hi.
            String from = message.getFromUser() == null ? "" : message.getFromUser().getNickname();
            if (TextUtils.isEmpty(from) && message.getFromUser() != null) {
                from = message.getFromUser().getUserName();
            }
            String content = "";
            if (message.getContentType() == ContentType.text) {
                content = ((TextContent) message.getContent()).getText();
            } else if (message.getContentType() == ContentType.custom) {
                CustomContent custom = (CustomContent) message.getContent();
                content = "[商品] " + custom.getStringValue("prod_title") + " ¥" + custom.getStringValue("prod_price");
            }
            mMsgList.add(from + "：" + content);
        }
        mAdapter.notifyDataSetChanged();
        // Scrolls to the newest row, skipped for an empty list since there is no row to select.
        if (mMsgList.size() > 0) {
            lvChat.setSelection(mMsgList.size() - 1);
        }
    }

    /**
     * JMessage 新消息（收到或发出）
     */
    public void onEventMainThread(MessageEvent event) {
        mConversation.resetUnreadCount();
        refreshMessages();
    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }
}

/*
 * Builds and drives a chat conversation list. It loads conversations from JMessageClient, sorts
 * them, drops feedback and chatroom entries, moves conversations with an extra field to the top,
 * and hands the result to a ConversationListAdapter bound to the ConversationListView. A click on
 * the notification head opens the order notification screen and reports the receipt type to the
 * server. An item click maps the list position back into mDatas and opens ChatActivity with the
 * extras that conversation type needs. The three working lists are cleared on every rebuild, so
 * initConvListAdapter can run again without stale entries.
 */
package com.czt.android.gkdlm.controller;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ChatActivity;
import com.czt.android.gkdlm.activity.OrderNotificationActivity;
import com.czt.android.gkdlm.adapter.ConversationListAdapter;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.fragment.ConversationListFragment;
import com.czt.android.gkdlm.utils.SortConvList;
import com.czt.android.gkdlm.utils.SortTopConvList;
import com.czt.android.gkdlm.widget.ConversationListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Final display order of conversations. The adapter is built over this list, and item
     * positions are mapped into it by subtracting 3.
     */
    private List<Conversation> mDatas = new ArrayList<Conversation>();
    private ConversationListView mConvListView;
    private ConversationListAdapter mListAdapter;
    private ConversationListFragment mContext;
    private Dialog mDialog;
    private int mWidth;

    /**
     * The adapter is built here, so the list view is filled as soon as the controller exists.
     */
    public ConversationListController(ConversationListView convListView, ConversationListFragment context, int width) {
        mConvListView = convListView;
        mContext = context;
        mWidth = width;
        initConvListAdapter();
    }

    private void initConvListAdapter() {
        // Clearing first stops a rebuild from carrying over pinned or dropped conversations from
        // an earlier call.
        forCurrent.clear();
        topConv.clear();
        delFeedBack.clear();

        mDatas = JMessageClient.getConversationList();
        if (mDatas != null && mDatas.size() > 0 ) {
            mConvListView.setNullConversation(true);
            SortConvList comparator = new SortConvList();
            // The regular sort runs before the split, so the unpinned rest keeps this order after
            // the removals.
            Collections.sort(mDatas, comparator);
            for (Conversation c : mDatas) {
                // Matches are only collected here, since removing them during the loop would break
                // the iteration over mDatas.
                if (c.getTargetId().equals("feedback_Android") || c.getType().equals(ConversationType.chatroom)) {
                    delFeedBack.add(c);
                }

                String str = c.getExtra();
                //判断会话是否有扩展字段，有则是置顶的会话
                if (!TextUtils.isEmpty(str)) {
                    forCurrent.add(c);
                }
            }
            topConv.addAll(forCurrent);
            // Worked example: sorted [A, B, C] with only B having an extra becomes [A, C] here,
            // and the insertion loop below turns it into [B, A, C].
            mDatas.removeAll(forCurrent);
            mDatas.removeAll(delFeedBack);
        }else if (mConvListView.getNofiMessageHead().getVisibility() ==View.GONE){
            mConvListView.setNullConversation(false);
        }
        int i = 0;
        if (topConv != null && topConv.size() > 0 ) {
            SortTopConvList topComparator = new SortTopConvList();
            Collections.sort(topConv, topComparator);
            for (Conversation conversation : topConv) {
                // Inserting at an increasing index i keeps the SortTopConvList order at the head
                // of the list.
                mDatas.add(i, conversation);
                i++;
            }
        }
        mListAdapter = new ConversationListAdapter(mContext.getActivity(), mDatas, mConvListView);
        mConvListView.setConvListAdapter(mListAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_notifi_head) {
            Intent intent = new Intent();
            intent.setClass(mContext.getActivity(), OrderNotificationActivity.class);
            mContext.startActivity(intent);
            mConvListView.getNofiMessageHead()
                    .findViewById(R.id.tv_noread_count)
                    .setVisibility(View.GONE);
            // The callback overrides nothing, so the server reply is not acted on.
            BaseData.getInstance().mGKService.setMessageReceiptType("ORDER")
                    .enqueue(new CommonResultCallback<String>() {
                    });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        if (i > 0) {
            // The adapter position is shifted by 3 to index into mDatas.
            Conversation conv = mDatas.get(i - 3);
            intent.putExtra("conv_title", conv.getTitle());
            // Group chats start through the activity and return early. Other types fall through to
            // the shared start below, which uses the fragment's context.
            if (conv.getType() == ConversationType.group) {
                if (mListAdapter.includeAtMsg(conv)) {
                    intent.putExtra("atMsgId", mListAdapter.getAtMsgId(conv));
                }
                if (mListAdapter.includeAtAllMsg(conv)) {
                    intent.putExtra("atAllMsgId", mListAdapter.getatAllMsgId(conv));
                }
                GroupInfo groupInfo = (GroupInfo) conv.getTargetInfo();
                long groupId = groupInfo.getGroupID();
                intent.putExtra("groupId", groupId);
                // The draft is looked up in the adapter by conversation id, so unsent text comes
                // back in the chat.
                intent.putExtra("draft", getAdapter().getDraft(conv.getId()));
                intent.setClass(mContext.getActivity(), ChatActivity.class);
                mContext.getActivity().startActivity(intent);
                return;
            } else if (conv.getType() == ConversationType.single) {
                // For single chats the user name becomes targetId, paired with the target app key.
                String targetID = ((UserInfo) conv.getTargetInfo()).getUserName();
                intent.putExtra("targetId", targetID);
                intent.putExtra("targetAppKey", conv.getTargetAppKey());
                intent.putExtra("draft", getAdapter().getDraft(conv.getId()));
            }
            intent.setClass(mContext.getActivity(), ChatActivity.class);
            mContext.getContext().startActivity(intent);
        }
    }

    public ConversationListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        Conversation mConv = mDatas.get(i - 3);
        if (mConv != null) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                    }
                }
            };
        }
        return true;
    }

    /**
     * Scratch lists filled by initConvListAdapter: topConv holds the sorted pinned conversations,
     * forCurrent those found with an extra, and delFeedBack those to drop.
     */
    List<Conversation> topConv = new ArrayList<Conversation>();
    List<Conversation> forCurrent = new ArrayList<Conversation>();
    List<Conversation> delFeedBack = new ArrayList<Conversation>();
    public void delConversation() {
        // Removes the conversation stored in MyApplication.delConversation from the list the
        // adapter was given.
        mDatas.remove(MyApplication.delConversation);
    }

    private void getUserInfo() {}

}

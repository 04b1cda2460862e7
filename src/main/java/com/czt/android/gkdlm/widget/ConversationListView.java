/*
 * Wraps the conversation list screen's ListView together with three header views, which are
 * created in initModule. initModule must run before any other method, because each of them uses
 * views it creates. Callers supply the adapter and the listeners. The order notice header has its
 * own click listener and unread badge. The empty hint is shown or hidden depending on whether any
 * conversations exist.
 */
package com.czt.android.gkdlm.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ConversationListAdapter;

/**
 * 会话列表界面：包着一个 ListView，列表上方有三个不可点选的头部（订单通知、分隔条、无会话提示），
 * 所以会话在列表里的位置是数据下标加 3。
 */
public class ConversationListView {

    private View mRootView;
    private Context mContext;
    private ListView mConvListView;
    private View mNofiMessageHead;
    private View mNullConversation;

    public ConversationListView(View rootView, Context context) {
        mRootView = rootView;
        mContext = context;
    }

    public void initModule() {
        mConvListView = mRootView.findViewById(R.id.conv_list_view);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with the list as parent but not attaching gives the header proper list layout
        // params without adding it as a child.
        mNofiMessageHead = inflater.inflate(R.layout.conv_list_head_notifi, mConvListView, false);
        View divider = new View(mContext);
        // The divider is a plain spacer 8 dp tall with no content.
        divider.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(8)));
        mNullConversation = inflater.inflate(R.layout.conv_list_null_conversation, mConvListView, false);
        // 头部不可选，点击只走各自的监听，不会进 onItemClick
        mConvListView.addHeaderView(mNofiMessageHead, null, false);
        mConvListView.addHeaderView(divider, null, false);
        mConvListView.addHeaderView(mNullConversation, null, false);
    }

    public View getNofiMessageHead() {
        return mNofiMessageHead;
    }

    public void setConvListAdapter(ConversationListAdapter adapter) {
        // Older ListView versions require header views to be added before setAdapter, so
        // initModule must run before this.
        mConvListView.setAdapter(adapter);
    }

    /**
     * true 表示有会话，隐藏无会话提示
     */
    public void setNullConversation(boolean isHaveConv) {
        // GONE rather than INVISIBLE, so the hint takes up no room in the list when conversations
        // exist.
        mNullConversation.setVisibility(isHaveConv ? View.GONE : View.VISIBLE);
    }

    public void setListener(View.OnClickListener onClickListener) {
        // Only the order notice header gets this listener; conversation rows are handled by
        // setItemListeners.
        mNofiMessageHead.setOnClickListener(onClickListener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener onClickListener) {
        // Positions passed to this listener count the headers, so position 3 is the first
        // conversation.
        mConvListView.setOnItemClickListener(onClickListener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mConvListView.setOnItemLongClickListener(listener);
    }

    /**
     * 订单通知未读数，0 时隐藏
     */
    public void setOrderUnreadCount(int count) {
        // The badge is looked up on each call: 150 unread shows 99+, 7 shows 7, and 0 or a
        // negative count hides it.
        TextView tvCount = mNofiMessageHead.findViewById(R.id.tv_noread_count);
        if (count > 0) {
            tvCount.setText(count > 99 ? "99+" : String.valueOf(count));
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }
}

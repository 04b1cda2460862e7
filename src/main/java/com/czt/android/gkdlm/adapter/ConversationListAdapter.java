/*
 * A ListView adapter that draws one row per IM conversation, with its title, a preview of the
 * latest message, the time of the last message and an unread badge. getView reuses rows through a
 * ViewHolder stored in the view tag, and two helpers turn the latest message into preview text and
 * the timestamp into a short time or date. The adapter also answers lookups into its @-mention and
 * draft maps for callers.
 */
package com.czt.android.gkdlm.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.widget.ConversationListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表：每行显示对方名称、最后一条消息、时间和未读数
 */
public class ConversationListAdapter extends android.widget.BaseAdapter {

    private FragmentActivity mContext;
    /**
     * Held by reference, so later changes to the list show after a data-set-changed notification;
     * getCount treats null as empty.
     */
    private List<Conversation> mDatas;
    /**
     * 群聊中 @我 和 @所有人 的消息 id，以及各会话的草稿
     */
    private Map<Conversation, Integer> mAtConvMap = new HashMap<>();
    private Map<Conversation, Integer> mAtAllConvMap = new HashMap<>();
    /**
     * Keyed by conversation id string, not by the Conversation object used by the two maps above.
     */
    private Map<String, String> mDraftMap = new HashMap<>();

    public ConversationListAdapter(FragmentActivity context, List<Conversation> data, ConversationListView convListView) {
        mContext = context;
        mDatas = data;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Conversation getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById run only for new rows; recycled rows reuse the holder found
        // in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_conv_list, parent, false);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_conv_name);
            holder.tvContent = convertView.findViewById(R.id.tv_conv_content);
            holder.tvDate = convertView.findViewById(R.id.tv_conv_date);
            holder.tvUnread = convertView.findViewById(R.id.tv_new_msg_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Conversation conv = mDatas.get(position);
        holder.tvName.setText(conv.getTitle());
        holder.tvContent.setText(getLatestText(conv.getLatestMessage()));
        // A last-message date of 0 or below shows a blank time.
        holder.tvDate.setText(conv.getLastMsgDate() > 0 ? formatTime(conv.getLastMsgDate()) : "");
        int unread = conv.getUnReadMsgCnt();
        // 150 unread shows "99+" and 7 shows "7"; a count of zero sets GONE, which a recycled row
        // needs so that it does not keep a previous badge.
        if (unread > 0) {
            holder.tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.tvUnread.setVisibility(View.VISIBLE);
        } else {
            holder.tvUnread.setVisibility(View.GONE);
        }
        return convertView;
    }

    private String getLatestText(Message message) {
        // No latest message gives an empty preview.
        if (message == null) {
            return "";
        }
        // Only text messages show their own words; every other content type shows the same fixed
        // placeholder.
        if (message.getContentType() == ContentType.text) {
            return ((TextContent) message.getContent()).getText();
        }
        return "[链接]";
    }

    /**
     * 今天的消息显示时分，更早的显示月日
     */
    private String formatTime(long time) {
        // DateUtils.isToday compares against the current day, so the same message switches from
        // hour:minute to month-day once that day has passed.
        if (DateUtils.isToday(time)) {
            return new SimpleDateFormat("HH:mm").format(new Date(time));
        }
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    /**
     * Call before getAtMsgId: get on a missing key returns null, and unboxing that into int
     * throws.
     */
    public boolean includeAtMsg(Conversation conv) {
        return mAtConvMap.containsKey(conv);
    }

    /**
     * Likewise, call this before getatAllMsgId.
     */
    public boolean includeAtAllMsg(Conversation conv) {
        return mAtAllConvMap.containsKey(conv);
    }

    public int getAtMsgId(Conversation conv) {
        return mAtConvMap.get(conv);
    }

    public int getatAllMsgId(Conversation conv) {
        return mAtAllConvMap.get(conv);
    }

    /**
     * Returns null when no draft is stored for that id.
     */
    public String getDraft(String convId) {
        return mDraftMap.get(convId);
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvContent;
        TextView tvDate;
        TextView tvUnread;
    }
}

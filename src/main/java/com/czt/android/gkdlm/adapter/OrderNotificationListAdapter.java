/*
 * Binds push-log notifications to rows with the title, the content and the time, and routes taps
 * on the details link to the adapter's child-click listener.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.PushLog;

import java.util.List;

public class OrderNotificationListAdapter extends BaseAdapter<PushLog> {

    public OrderNotificationListAdapter(int layoutResId, @Nullable List<PushLog> data) {
        super(layoutResId, data);
    }

    public OrderNotificationListAdapter(@Nullable List<PushLog> data) {
        super(R.layout.adapter_order_notification, data);
    }

    public OrderNotificationListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushLog item) {
        super.convert(helper, item);

        // The host finds tv_godetails clicks by view id; the row item gives which notification was
        // tapped.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreateAt())
                .addOnClickListener(R.id.tv_godetails);
    }
}

/*
 * Binds a horizontal strip of dates that shows the month and day of each hyphen-separated date
 * string and highlights the selected one. convert sets the text, and onBindViewHolder then styles
 * the row according to currentIndex.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;

import java.util.List;

public class CalendarTitleListAdapter extends BaseAdapter<String> {
    public CalendarTitleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CalendarTitleListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public CalendarTitleListAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_calendar_title_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        super.convert(helper, item);
        // The item must have at least three hyphen-separated parts, and the second must be
        // numeric. Integer.valueOf drops leading zeros, so "x-03-07" shows "3月" and the day "07"
        // as is. Fewer parts throw ArrayIndexOutOfBoundsException.
        String[] ss = item.split("-");
        helper.setText(R.id.tv_month, Integer.valueOf(ss[1]) + "月")
                .setText(R.id.tv_day, ss[2]);
    }

    /**
     * Position of the highlighted date, 0 by default.
     */
    private int currentIndex = 0;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        TextView tv_month = holder.getView(R.id.tv_month);
        TextView tv_day = holder.getView(R.id.tv_day);
        View view = holder.getView(R.id.view);

        // The selected row shows the indicator view and a blue 24sp day. Other rows hide the
        // indicator and show a black 16sp day.
        if (currentIndex == position) {
            holder.setGone(R.id.view, true);
            tv_day.setTextColor(Color.parseColor("#277DFA"));
            tv_day.setTextSize(24);
        } else {
            holder.setGone(R.id.view, false);
            tv_day.setTextColor(Color.parseColor("#000000"));
            tv_day.setTextSize(16);
        }
    }

    /**
     * Only stores the index. The styling changes on the next bind, so the caller must refresh the
     * adapter.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}

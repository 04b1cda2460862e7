/*
 * Binds a followed-topic row with name, description and a follow button whose label, text colour
 * and background reflect isFocus; button taps reach the adapter's child-click listener.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Attention;

import java.util.List;

public class MyAttTopicAdapter extends BaseAdapter<Attention> {
    public MyAttTopicAdapter(@Nullable List<Attention> data) {
        super(R.layout.adapter_my_att_topic, data);
    }

    public MyAttTopicAdapter(int layoutResId, @Nullable List<Attention> data) {
        super(layoutResId, data);
    }

    public MyAttTopicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Attention item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_hot, item.getDesc());
        TextView textView = helper.getView(R.id.tv_follow);
        // Both branches set text colour, background and label because a recycled row may switch
        // state; the followed state uses a stroked shape, the other a solid colour.
        if (item.isFocus()) {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundResource(R.drawable.shape_stroke_cccccc);
            textView.setText("已关注");
        } else {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setBackgroundColor(Color.parseColor("#F85590"));
            textView.setText("关注");
        }
        helper.addOnClickListener(R.id.tv_follow);
    }
}

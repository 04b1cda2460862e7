/*
 * Binds a followed entry's row with name, avatar and a follow button styled by isFocus, forwarding
 * button taps to the adapter's child-click listener.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Attention;

import java.util.List;

public class MyAttentionAdapter extends BaseAdapter<Attention> {
    public MyAttentionAdapter(@Nullable List<Attention> data) {
        super(R.layout.adapter_my_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Attention item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_name, item.getName());
        // The avatar is requested only for a non-null URL, using the shared options from the
        // application object.
        if (item.getImgUrl() != null) {
            Glide.with(mContext).load(item.getImgUrl()).apply(MyApplication.getInstance().options).into((ImageView) helper.getView(R.id.img_avatar));
        }
        // Same two-state styling as the topic list: grey text on a stroked shape when followed,
        // white text on a solid colour otherwise, with each branch setting all three properties.
        if (item.isFocus()) {//已经关注
            ((TextView)helper.getView(R.id.tv_focus)).setTextColor(Color.parseColor("#999999"));
            ((TextView)helper.getView(R.id.tv_focus)).setBackgroundResource(R.drawable.shape_stroke_cccccc);
            ((TextView)helper.getView(R.id.tv_focus)).setText("已关注");
        } else {
            ((TextView)helper.getView(R.id.tv_focus)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView)helper.getView(R.id.tv_focus)).setBackgroundColor(Color.parseColor("#F85590"));
            ((TextView)helper.getView(R.id.tv_focus)).setText("关注");
        }
        helper.addOnClickListener(R.id.tv_focus);
    }
}

/*
 * Binds a topic card: the word with a "# " prefix, the discussion count with a participants
 * suffix, and an optional background image loaded into ll_bg through a Glide SimpleTarget kept in
 * that view's tag.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.TopicVo;

import java.util.List;

public class MovingTopicItemAdapter extends BaseAdapter<TopicVo> {

    public MovingTopicItemAdapter(@Nullable List<TopicVo> data) {
        super(R.layout.adapter_moving_topic_item, data);
    }

    public MovingTopicItemAdapter(int layoutResId, @Nullable List<TopicVo> data) {
        super(layoutResId, data);
    }

    public MovingTopicItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicVo item) {
        super.convert(helper, item);
        // For example, word "cats" with 12 discussions gives "# cats" and "12人参与".
        helper.setText(R.id.tv_word, "# " + item.getWord())
                .setText(R.id.tv_hot, item.getDiscussions() + "人参与");
        // When the image is null or empty, the ll_bg background is cleared.
        final View bg = helper.getView(R.id.ll_bg);
        // A recycled row may still have a load running for an earlier topic; clearing the stored
        // target stops that image from landing on this row later.
        Object pending = bg.getTag(R.id.ll_bg);
        if (pending instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) pending);
        }
        bg.setTag(R.id.ll_bg, null);
        bg.setBackground(null);
        // Only a non-empty URL starts a load; the target is stored in the tag before loading so
        // the next bind can cancel it.
        if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    bg.setBackground(resource);
                }
            };
            bg.setTag(R.id.ll_bg, target);
            Glide.with(mContext).load(item.getImage()).into(target);
        }
    }
}

/*
 * Fills one fan row from a UserInfo: a circular avatar, the name, the city, a gender icon and a
 * follow button whose look depends on the follow state. Each optional field has its own empty
 * branch that resets its view, so a recycled row never keeps the previous user's image or text.
 * Clicks on the follow button are registered with the holder so the library's child-click callback
 * reports them to the screen that owns the adapter.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.UserInfo;

import java.util.List;

public class FansListAdapter extends BaseAdapter<UserInfo> {


    public FansListAdapter(int layoutResId, @Nullable List<UserInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Without a layout id this constructor uses the fans-list row layout.
     */
    public FansListAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.adapter_fans_list, data);
    }

    public FansListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfo item) {
        super.convert(holder, item);

        ImageView head = holder.getView(R.id.iv_avater);
        // A null or empty URL goes to the else branch. Glide.clear cancels any load still pending
        // for this reused view before the drawable is blanked, otherwise an older request could
        // finish later and show another user's avatar.
        if (item.getAvatar() != null && !TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
        } else {
            Glide.with(mContext).clear(head);
            head.setImageDrawable(null);
        }

        ImageView iv_gender = holder.getView(R.id.iv_gender);

        TextView tv_guanzhu = holder.getView(R.id.tv_guanzhu);


        holder.setText(R.id.tv_name, item.getUserName());

        // INVISIBLE rather than GONE keeps the address slot's space, so rows with and without a
        // city keep the same layout.
        if (item.getCity() != null && !TextUtils.isEmpty(item.getCity())) {
            holder.getView(R.id.tv_address).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_address, item.getCity());
        } else {
            holder.getView(R.id.tv_address).setVisibility(View.INVISIBLE);
        }




        // Only the exact strings "MALE" and "FEMALE" show an icon; null or any other value,
        // including lower case, hides the icon with GONE.
        if (item.getGender() == null) {
            iv_gender.setVisibility(View.GONE);
        } else {
            if (item.getGender().equals("MALE")) {
                iv_gender.setVisibility(View.VISIBLE);
                iv_gender.setImageResource(R.mipmap.ic_gender_man);
            } else if (item.getGender().equals("FEMALE")) {
                iv_gender.setVisibility(View.VISIBLE);
                iv_gender.setImageResource(R.mipmap.ic_gender_woman);
            } else {
                iv_gender.setVisibility(View.GONE);
            }
        }

        // Both branches set background, text and color together, because a recycled row may arrive
        // in the opposite follow state.
        if (item.isFollowed()){
            tv_guanzhu.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
            tv_guanzhu.setText("已关注");
            tv_guanzhu.setTextColor(Color.parseColor("#999999"));
        }else {
            tv_guanzhu.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
            tv_guanzhu.setTextColor(Color.parseColor("#FFFFFF"));
            tv_guanzhu.setText("关注");
        }

        // The click itself is not handled here; it is delivered through the adapter's child-click
        // listener.
        holder.addOnClickListener(R.id.tv_guanzhu);

    }
}

/*
 * Binds a single reply into one row, showing its content with an optional coloured reply-to
 * prefix, a like icon, a delete icon for the logged-in author, name, relative time, like count and
 * a circle-cropped avatar. Taps on the delete and like icons are forwarded to the adapter's
 * child-click listener for the caller to handle.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicReplyVo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;

import java.util.List;

public class MovingDetailPlTwoAdapter extends BaseAdapter<DynamicReplyVo> {
    private int mParentId;

    /**
     * The layout is fixed here; the other constructors take one from the caller, which must
     * provide the same view ids that convert looks up.
     */
    public MovingDetailPlTwoAdapter(@Nullable List<DynamicReplyVo> data, int mParentId) {
        super(R.layout.adapter_moving_detail_pl_two, data);
        this.mParentId = mParentId;
    }

    public MovingDetailPlTwoAdapter(int layoutResId, @Nullable List<DynamicReplyVo> data) {
        super(layoutResId, data);
    }

    public MovingDetailPlTwoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Runs for each visible row, including recycled ones, so each view state below is set on both
     * sides of its condition.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicReplyVo item) {
        super.convert(helper, item);
        ImageView iv_avater = helper.getView(R.id.iv_avater);
        ImageView iv_detele_pl = helper.getView(R.id.iv_detele_pl);
        TextView tv_content = helper.getView(R.id.tv_content);
        //回复谁
        if (item.getToUserName() == null || TextUtils.isEmpty(item.getToUserName())) {
            // Plain content when there is no target user; otherwise the reply prefix, then the
            // target name with ": " under the colour span, then a space and the content, e.g.
            // target "Bo" and content "ok" give the prefix plus "Bo:  ok".
            helper.setText(R.id.tv_content, item.getContent());
        } else {
            SpannableStringBuilder builder1 = new SpannableStringBuilder("回复 ");
            SpannableStringBuilder replyName = new SpannableStringBuilder(item.getToUserName() + ": ");
            replyName.setSpan(new ForegroundColorSpan(Color.parseColor("#6B6B6B"))
                    , 0, replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder content = new SpannableStringBuilder(item.getContent());
            builder1.append(replyName).append(" " + content);
            helper.setText(R.id.tv_content, builder1);
        }

        ImageView iv_dz = helper.getView(R.id.iv_dz);
        //未点赞
        if (!item.isLiked()) {
            // Reply rows use ic_moving_dz for the unliked state, unlike the icon used for
            // top-level comments.
            iv_dz.setImageResource(R.mipmap.ic_moving_dz);
        } else {
            iv_dz.setImageResource(R.mipmap.ic_moving_dz_sec);
        }

        //是否删除回复
        if (BaseData.getUserInfo() == null) {
            // With nobody logged in the delete icon is removed; otherwise it shows only when the
            // reply's user id equals the logged-in user's id, compared with ==.
            helper.setGone(R.id.iv_detele_pl, false);
        } else {
            if (item.getUserId() == BaseData.getUserInfo().getId()) {
                helper.setGone(R.id.iv_detele_pl, true);
            } else {
                helper.setGone(R.id.iv_detele_pl, false);
            }
        }

        // The like count is appended to "" so the CharSequence overload of setText is used instead
        // of the resource-id one.
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.getPublishTime()))
                .setText(R.id.tv_num, item.getLikeCount() + "");
        Glide.with(mContext).load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avater);
        helper
                //删除回复
                .addOnClickListener(R.id.iv_detele_pl)
                //点赞
                .addOnClickListener(R.id.iv_dz)
                ;
    }
}

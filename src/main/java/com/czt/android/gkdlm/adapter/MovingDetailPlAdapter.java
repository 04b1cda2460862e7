/*
 * Binds one top-level comment into a row on a post's detail page, plus a preview of at most two of
 * its replies taken from the end of the reply list. For the comment and each previewed reply,
 * convert sets the like icon from isLiked and shows the delete icon only when the author id equals
 * the logged-in user's id. It also fills in the name, relative time and like count, and loads the
 * avatar with Glide. Reply content aimed at another user gets a prefix with the target name
 * coloured. Taps on icons, preview rows and the show-all link are only registered here and are
 * delivered to the adapter's child-click listener.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicReplyVo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;

import java.util.List;

public class MovingDetailPlAdapter extends BaseAdapter<DynamicReplyVo> {
    /**
     * Uses the default comment layout; the other constructors take a layout from the caller, which
     * must contain every view id that convert looks up.
     */
    public MovingDetailPlAdapter(@Nullable List<DynamicReplyVo> data) {
        super(R.layout.adapter_moving_detail_pl, data);
    }

    public MovingDetailPlAdapter(int layoutResId, @Nullable List<DynamicReplyVo> data) {
        super(layoutResId, data);
    }

    public MovingDetailPlAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Rows are recycled, so the delete icons, the two preview rows and the show-all link get their
     * visibility set on both sides of each check.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicReplyVo item) {
        super.convert(helper, item);
        ImageView iv_avater = helper.getView(R.id.iv_avater);
        ImageView iv_avater1 = helper.getView(R.id.iv_avater1);
        ImageView iv_avater2 = helper.getView(R.id.iv_avater2);

        ImageView iv_dz = helper.getView(R.id.iv_dz);
        ImageView iv_dz1 = helper.getView(R.id.iv_dz1);
        ImageView iv_dz2 = helper.getView(R.id.iv_dz2);
        //未点赞
        if (!item.isLiked()) {
            // The top-level comment uses ic_moving_pl_dz when not liked, while the reply previews
            // below use ic_moving_dz.
            iv_dz.setImageResource(R.mipmap.ic_moving_pl_dz);
        } else {
            iv_dz.setImageResource(R.mipmap.ic_moving_dz_sec);
        }
        // setGone(id, true) makes the view visible and false removes it from layout; the delete
        // icon shows only when someone is logged in and the comment's user id equals theirs,
        // compared with ==.
        if (BaseData.getUserInfo() != null) {
            if (item.getUserId() == BaseData.getUserInfo().getId()) {
                helper.setGone(R.id.iv_detele_pl, true);
            } else {
                helper.setGone(R.id.iv_detele_pl, false);
            }
        } else {
            helper.setGone(R.id.iv_detele_pl, false);
        }


        // The like count is appended to "" so the CharSequence overload of setText is used;
        // passing the int itself would select the string-resource-id overload.
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.getPublishTime()))
                .setText(R.id.tv_num, item.getLikeCount() + "");
        // The main avatar uses the shared options3 request options from the application object,
        // while the reply avatars below apply a CircleCrop transform directly.
        Glide.with(mContext).load(item.getAvatar()).apply(MyApplication.getInstance().options3).into(iv_avater);
        // Previews need a non-null, non-empty reply list; otherwise the else branch hides both
        // preview rows and the show-all link.
        if (item.getReplies() != null && item.getReplies().size() != 0) {
            int repliesSize = item.getReplies().size();
            //回复第二个评论
            if (repliesSize > 0) {
                // Slot 2 always shows the last element of the reply list; with exactly one reply
                // that is index 0.
                DynamicReplyVo pl2 = item.getReplies().get(repliesSize - 1);
                if (pl2.isLiked()) {
                    iv_dz2.setImageResource(R.mipmap.ic_moving_dz_sec);
                } else {
                    iv_dz2.setImageResource(R.mipmap.ic_moving_dz);
                }
                if (BaseData.getUserInfo() != null) {
                    if (pl2.getUserId() == BaseData.getUserInfo().getId()) {
                        helper.setGone(R.id.iv_detele_pl2, true);
                    } else {
                        helper.setGone(R.id.iv_detele_pl2, false);
                    }
                } else {
                    helper.setGone(R.id.iv_detele_pl2, false);
                }

                // Shows slot 2 and hides slot 1; if a second reply exists, the repliesSize > 1
                // block below turns slot 1 back on, so these two blocks must keep their order.
                helper.setGone(R.id.ll_zipl_2, true);
                helper.setGone(R.id.ll_zipl_1, false);
                Glide.with(mContext).load(pl2.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avater2);

                helper.setText(R.id.tv_name2, pl2.getUserName())
                        .setText(R.id.tv_time2, DynamicTimeUtils.getTime(pl2.getPublishTime()))
                        .setText(R.id.tv_num2, pl2.getLikeCount() + "");
                // Without a target user name the raw content is shown; otherwise the text is the
                // reply prefix, the target name with ": ", a space and the content, e.g. target
                // "Ann" and content "hi" give the prefix plus "Ann:  hi" with only "Ann: "
                // coloured.
                if (pl2.getToUserName() == null || TextUtils.isEmpty(pl2.getToUserName())) {
                    helper.setText(R.id.tv_content2, pl2.getContent());
                } else {
                    // Only replyName carries the colour span, over its whole length including ":
                    // "; SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended after it uncoloured.
                    SpannableStringBuilder builder1 = new SpannableStringBuilder("回复 ");
                    SpannableStringBuilder replyName = new SpannableStringBuilder(pl2.getToUserName() + ": ");
                    replyName.setSpan(new ForegroundColorSpan(Color.parseColor("#6B6B6B"))
                            , 0, replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableStringBuilder content = new SpannableStringBuilder(pl2.getContent());
                    builder1.append(replyName).append(" " + content);
                    helper.setText(R.id.tv_content2, builder1);
                }

            }
            //回复第一个评论
            if(repliesSize>1){
                // Slot 1 shows the second-to-last reply, so with three replies slot 1 gets index
                // 1, slot 2 gets index 2, and index 0 is reachable only through the show-all link.
                DynamicReplyVo pl1 = item.getReplies().get(repliesSize - 2);
                if (pl1.isLiked()) {
                    iv_dz1.setImageResource(R.mipmap.ic_moving_dz_sec);
                } else {
                    iv_dz1.setImageResource(R.mipmap.ic_moving_dz);
                }
                if (BaseData.getUserInfo() != null) {
                    if (pl1.getUserId() == BaseData.getUserInfo().getId()) {
                        helper.setGone(R.id.iv_detele_pl1, true);
                    } else {
                        helper.setGone(R.id.iv_detele_pl1, false);
                    }
                } else {
                    helper.setGone(R.id.iv_detele_pl1, false);
                }

                // With two or more replies both preview rows are visible.
                helper.setGone(R.id.ll_zipl_1, true);
                helper.setGone(R.id.ll_zipl_2, true);
                Glide.with(mContext).load(pl1.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avater1);

                helper.setText(R.id.tv_name1, pl1.getUserName())
                        .setText(R.id.tv_time1, DynamicTimeUtils.getTime(pl1.getPublishTime()))
                        .setText(R.id.tv_num1, pl1.getLikeCount() + "");
                if (pl1.getToUserName() == null || TextUtils.isEmpty(pl1.getToUserName())) {
                    helper.setText(R.id.tv_content1, pl1.getContent());
                } else {
                    SpannableStringBuilder builder1 = new SpannableStringBuilder("回复 ");
                    SpannableStringBuilder replyName = new SpannableStringBuilder(pl1.getToUserName() + ": ");
                    replyName.setSpan(new ForegroundColorSpan(Color.parseColor("#6B6B6B"))
                            , 0, replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableStringBuilder content = new SpannableStringBuilder(pl1.getContent());
                    builder1.append(replyName).append(" " + content);
                    helper.setText(R.id.tv_content1, builder1);
                }
            }

            // The show-all link appears only when the two-row preview leaves replies out, i.e.
            // more than two.
            if (item.getReplies().size() > 2) {
                helper.setGone(R.id.tv_show_allpl, true);
            } else {
                helper.setGone(R.id.tv_show_allpl, false);
            }


        } else {
            helper.setGone(R.id.ll_zipl_1, false);
            helper.setGone(R.id.ll_zipl_2, false);
            helper.setGone(R.id.tv_show_allpl, false);
        }

        // All these child clicks reach the adapter's item-child-click listener, which must check
        // the clicked view id to tell them apart; the row position identifies the comment.
        helper.addOnClickListener(R.id.iv_dz)
                .addOnClickListener(R.id.iv_dz1)
                .addOnClickListener(R.id.iv_dz2)
                .addOnClickListener(R.id.ll_zipl_1)
                .addOnClickListener(R.id.ll_zipl_2)
                .addOnClickListener(R.id.iv_detele_pl)
                .addOnClickListener(R.id.iv_detele_pl1)
                .addOnClickListener(R.id.iv_detele_pl2)
                .addOnClickListener(R.id.tv_show_allpl);
    }
}

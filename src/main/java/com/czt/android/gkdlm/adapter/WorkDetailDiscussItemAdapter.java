/*
 * Binds one Evaluate comment to a list row: the author's avatar, name, like count, text and
 * formatted time, a liked or unliked like icon, a delete icon, up to three attached images and up
 * to two child replies. The delete icon shows only when a signed-in user's id matches the comment
 * author's id. Rows are reused, so convert sets the visibility of each optional block on every
 * call. It picks an image layout from the image count (0, 1, 2, 3, more) and a reply layout from
 * the reply count (0, 1, 2, more). Taps on the like, delete and show-all views are registered as
 * child clicks, so the adapter's owner handles them.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.RefImgDiscussListBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;

import java.util.List;

public class WorkDetailDiscussItemAdapter extends BaseAdapter<Evaluate>{

    /**
     * Takes a caller-chosen row layout; that layout must contain every view id that convert looks
     * up, or getView returns nothing for the missing ones.
     */
    public WorkDetailDiscussItemAdapter(int layoutResId, @Nullable List<Evaluate> data) {
        super(layoutResId, data);
    }

    /**
     * Uses the standard comment row layout, which is the layout convert is written against.
     */
    public WorkDetailDiscussItemAdapter(@Nullable List<Evaluate> data) {
        super(R.layout.adapter_work_detail_discuss, data);
    }

    /**
     * Takes a layout but no list, so items are supplied to the adapter later.
     */
    public WorkDetailDiscussItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        super.convert(helper, item);
        // The view references are fetched once at the top so that later Glide calls can target
        // them directly in any branch below.
        ImageView iv_avater = helper.getView(R.id.iv_avater);
        ImageView iv_dz = helper.getView(R.id.iv_dz);
        ImageView iv_pic11 = helper.getView(R.id.iv_pic11);
        ImageView iv_pic21 = helper.getView(R.id.iv_pic21);
        ImageView iv_pic22 = helper.getView(R.id.iv_pic22);
        ImageView iv_pic31 = helper.getView(R.id.iv_pic31);
        ImageView iv_pic32 = helper.getView(R.id.iv_pic32);
        ImageView iv_pic33 = helper.getView(R.id.iv_pic33);
        ImageView iv_avater1 = helper.getView(R.id.iv_avater1);
        ImageView iv_avater2 = helper.getView(R.id.iv_avater2);
        // The like count is joined with an empty string to turn the number into text, so setText
        // gets a string and not a resource id; for example, a count of 12 shows as "12".
        helper.setText(R.id.tv_name,item.getUserName())
                .setText(R.id.tv_num,item.getLikeCount()+"")
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.getCreateAt()));
        // The avatar is loaded when a photo URL is present; a null one clears any earlier avatar.
        Glide.with(mContext).load(item.getUserPhoto()).apply(MyApplication.getInstance().options3).into(iv_avater);
        // The like icon has two states. A row reused from a liked comment would keep the filled
        // icon if the else branch were dropped.
        if (item.isIsLike()){
            iv_dz.setImageResource(R.mipmap.ic_moving_dz_sec);
        }else {
            iv_dz.setImageResource(R.mipmap.ic_moving_dz);
        }
        // Checking for a missing user first keeps getId from being called on null; with nobody
        // signed in the delete icon is always hidden (setGone with false means GONE).
        if (BaseData.getUserInfo() == null){
            helper.setGone(R.id.iv_detele_pl,false);
        }else {
            if (item.getUserId() == BaseData.getUserInfo().getId()){
                helper.setGone(R.id.iv_detele_pl,true);
            }else {
                helper.setGone(R.id.iv_detele_pl,false);
            }
        }
        // A null image list is treated like an empty one: all three image blocks (single, pair,
        // triple) are hidden.
        if (item.getRefImgDiscussList() == null){
            helper.setGone(R.id.ll_pic3,false);
            helper.setGone(R.id.iv_pic11,false);
            helper.setGone(R.id.ll_pic2,false);
        }else {
            // Exactly one of the three image blocks is shown per count, and the other two are set
            // to GONE, so a recycled row never shows two layouts at once.
            switch (item.getRefImgDiscussList().size()){
                case 0:
                    helper.setGone(R.id.ll_pic3,false);
                    helper.setGone(R.id.iv_pic11,false);
                    helper.setGone(R.id.ll_pic2,false);
                    break;
                // One image uses the standalone single-image view, loaded with the shared options2
                // request settings.
                case 1:
                    helper.setGone(R.id.ll_pic3,false);
                    helper.setGone(R.id.iv_pic11,true);
                    helper.setGone(R.id.ll_pic2,false);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(0).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic11);
                    break;
                case 2:
                    helper.setGone(R.id.ll_pic3,false);
                    helper.setGone(R.id.iv_pic11,false);
                    helper.setGone(R.id.ll_pic2,true);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(0).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic21);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(1).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic22);
                    break;
                // Three images fill the triple row exactly, so the overlay, count label and
                // show-all label are hidden; this resets them in case this row last showed four or
                // more images.
                case 3:
                    helper.setGone(R.id.ll_pic3,true);
                    helper.setGone(R.id.iv_pic11,false);
                    helper.setGone(R.id.ll_pic2,false);
                    helper.setGone(R.id.view_bg,false);
                    helper.setGone(R.id.tv_pic_num,false);
                    helper.setGone(R.id.tv_chakanquanbu,false);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(0).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic31);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(1).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic32);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(2).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic33);
                    break;
                // Four or more images still show only the first three thumbnails, and the third
                // one carries an overlay with the total count and a show-all label.
                default:
                    helper.setGone(R.id.ll_pic3,true);
                    helper.setGone(R.id.iv_pic11,false);
                    helper.setGone(R.id.ll_pic2,false);
                    helper.setGone(R.id.view_bg,true);
                    helper.setGone(R.id.tv_pic_num,true);
                    helper.setGone(R.id.tv_chakanquanbu,true);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(0).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic31);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(1).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic32);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(2).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic33);
                    // The label shows the full count with a plus sign, not the hidden remainder: a
                    // list of 5 images shows "5+".
                    helper.setText(R.id.tv_pic_num,item.getRefImgDiscussList().size()+"+");
                    break;
            }
        }

        // A null reply list is handled like an empty one, hiding both reply rows and the
        // show-all-replies link.
        if (item.getChild() == null){
            helper.setGone(R.id.ll_zipl_1,false);
            helper.setGone(R.id.ll_zipl_2,false);
            helper.setGone(R.id.tv_show_allpl,false);
        }else {
            // Reply layouts follow the count: 1 shows the first row, 2 shows both rows, and 3 or
            // more shows both rows plus the show-all link. Only the first two replies are ever
            // drawn.
            switch (item.getChild().size()){
                case 0:
                    helper.setGone(R.id.ll_zipl_1,false);
                    helper.setGone(R.id.ll_zipl_2,false);
                    helper.setGone(R.id.tv_show_allpl,false);
                    break;
                case 1:
                    helper.setGone(R.id.ll_zipl_1,true);
                    helper.setGone(R.id.ll_zipl_2,false);
                    helper.setGone(R.id.tv_show_allpl,false);
                    // Reply avatars are loaded without the options used for the main avatar, so no
                    // placeholder or error image from those options applies here.
                    Glide.with(mContext).load(item.getChild().get(0).getUserPhoto()).into(iv_avater1);
                    helper.setText(R.id.tv_name1,item.getChild().get(0).getUserName())
                            .setText(R.id.tv_time1, DynamicTimeUtils.getTime(item.getChild().get(0).getCreateAt()));
                    // A reply aimed at the comment's own author shows as plain content. A reply to
                    // someone else in the thread is prefixed with the name of the user it answers.
                    if (item.getUserId() == item.getChild().get(0).getParentUserId()){
                        helper.setText(R.id.tv_content1,item.getChild().get(0).getContent());
                    }else {
                        // The text is built as the two-character prefix, then the parent user's
                        // name, then a full-width colon, then the reply content.
                        SpannableString spannableString = new SpannableString("回复" + item.getChild().get(0).getParentUserName() + "："+item.getChild().get(0).getContent());
                        // The grey span starts at index 2, just past the two-character prefix, and
                        // ends at the name's length plus 2. For a name "Ann" it covers indices 2
                        // to 5, so only the name is grey. INCLUSIVE_EXCLUSIVE lets text inserted
                        // at the start take the colour, but not text inserted at the end.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6B6B6B")),2,item.getChild().get(0).getParentUserName().length()+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TextView)helper.getView(R.id.tv_content1)).setText(spannableString);
                    }
                    // Each reply's delete icon follows the same rule as the main comment: visible
                    // only when a signed-in user's id equals that reply's author id.
                    if (BaseData.getUserInfo() == null){
                        helper.setGone(R.id.iv_detele_pl1,false);
                    }else {
                        if (item.getChild().get(0).getUserId() == BaseData.getUserInfo().getId()){
                            helper.setGone(R.id.iv_detele_pl1,true);
                        }else {
                            helper.setGone(R.id.iv_detele_pl1,false);
                        }
                    }
                    break;
                // Two replies fill both rows; the second row repeats the first row's steps on
                // element 1 with its own views (tv_name2, tv_content2, iv_detele_pl2).
                case 2:
                    helper.setGone(R.id.ll_zipl_1,true);
                    helper.setGone(R.id.ll_zipl_2,true);
                    helper.setGone(R.id.tv_show_allpl,false);
                    Glide.with(mContext).load(item.getChild().get(0).getUserPhoto()).into(iv_avater1);
                    helper.setText(R.id.tv_name1,item.getChild().get(0).getUserName())
                            .setText(R.id.tv_time1, DynamicTimeUtils.getTime(item.getChild().get(0).getCreateAt()));
                    if (item.getUserId() == item.getChild().get(0).getParentUserId()){
                        helper.setText(R.id.tv_content1,item.getChild().get(0).getContent());
                    }else {
                        SpannableString spannableString = new SpannableString("回复" + item.getChild().get(0).getParentUserName() + "："+item.getChild().get(0).getContent());
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6B6B6B")),2,item.getChild().get(0).getParentUserName().length()+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TextView)helper.getView(R.id.tv_content1)).setText(spannableString);
                    }
                    if (BaseData.getUserInfo() == null){
                        helper.setGone(R.id.iv_detele_pl1,false);
                    }else {
                        if (item.getChild().get(0).getUserId() == BaseData.getUserInfo().getId()){
                            helper.setGone(R.id.iv_detele_pl1,true);
                        }else {
                            helper.setGone(R.id.iv_detele_pl1,false);
                        }
                    }
                    // The second reply's avatar goes into its own view, so it doesn't overwrite
                    // the first reply's avatar.
                    Glide.with(mContext).load(item.getChild().get(1).getUserPhoto()).into(iv_avater2);
                    helper.setText(R.id.tv_name2,item.getChild().get(1).getUserName())
                            .setText(R.id.tv_time2, DynamicTimeUtils.getTime(item.getChild().get(1).getCreateAt()));
                    if (item.getUserId() == item.getChild().get(1).getParentUserId()){
                        helper.setText(R.id.tv_content2,item.getChild().get(1).getContent());
                    }else {
                        SpannableString spannableString2 = new SpannableString("回复" + item.getChild().get(1).getParentUserName() + "："+item.getChild().get(1).getContent());
                        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#6B6B6B")),2,item.getChild().get(1).getParentUserName().length()+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TextView)helper.getView(R.id.tv_content2)).setText(spannableString2);
                    }
                    if (BaseData.getUserInfo() == null){
                        helper.setGone(R.id.iv_detele_pl2,false);
                    }else {
                        if (item.getChild().get(1).getUserId() == BaseData.getUserInfo().getId()){
                            helper.setGone(R.id.iv_detele_pl2,true);
                        }else {
                            helper.setGone(R.id.iv_detele_pl2,false);
                        }
                    }
                    break;
                // Three or more replies draw the same two rows as the two-reply case and also show
                // the link that opens the full reply list.
                default:
                    helper.setGone(R.id.ll_zipl_1,true);
                    helper.setGone(R.id.ll_zipl_2,true);
                    helper.setGone(R.id.tv_show_allpl,true);

                    Glide.with(mContext).load(item.getChild().get(0).getUserPhoto()).into(iv_avater1);
                    helper.setText(R.id.tv_name1,item.getChild().get(0).getUserName())
                            .setText(R.id.tv_time1, DynamicTimeUtils.getTime(item.getChild().get(0).getCreateAt()));
                    if (item.getUserId() == item.getChild().get(0).getParentUserId()){
                        helper.setText(R.id.tv_content1,item.getChild().get(0).getContent());
                    }else {
                        SpannableString spannableString = new SpannableString("回复" + item.getChild().get(0).getParentUserName() + "："+item.getChild().get(0).getContent());
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6B6B6B")),2,item.getChild().get(0).getParentUserName().length()+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TextView)helper.getView(R.id.tv_content1)).setText(spannableString);
                    }
                    if (BaseData.getUserInfo() == null){
                        helper.setGone(R.id.iv_detele_pl1,false);
                    }else {
                        if (item.getChild().get(0).getUserId() == BaseData.getUserInfo().getId()){
                            helper.setGone(R.id.iv_detele_pl1,true);
                        }else {
                            helper.setGone(R.id.iv_detele_pl1,false);
                        }
                    }
                    Glide.with(mContext).load(item.getChild().get(1).getUserPhoto()).into(iv_avater2);
                    helper.setText(R.id.tv_name2,item.getChild().get(1).getUserName())
                            .setText(R.id.tv_time2, DynamicTimeUtils.getTime(item.getChild().get(1).getCreateAt()));
                    if (item.getUserId() == item.getChild().get(1).getParentUserId()){
                        helper.setText(R.id.tv_content2,item.getChild().get(1).getContent());
                    }else {
                        SpannableString spannableString2 = new SpannableString("回复" + item.getChild().get(1).getParentUserName() + "："+item.getChild().get(1).getContent());
                        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#6B6B6B")),2,item.getChild().get(1).getParentUserName().length()+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TextView)helper.getView(R.id.tv_content2)).setText(spannableString2);
                    }
                    if (BaseData.getUserInfo() == null){
                        helper.setGone(R.id.iv_detele_pl2,false);
                    }else {
                        if (item.getChild().get(1).getUserId() == BaseData.getUserInfo().getId()){
                            helper.setGone(R.id.iv_detele_pl2,true);
                        }else {
                            helper.setGone(R.id.iv_detele_pl2,false);
                        }
                    }
                    break;
            }
        }


        // These views are registered as child click targets, so a tap goes to the adapter's
        // item-child click listener with this row's position rather than being handled here.
        helper .addOnClickListener(R.id.iv_dz)
                .addOnClickListener(R.id.iv_detele_pl)
                .addOnClickListener(R.id.iv_detele_pl1)
                .addOnClickListener(R.id.iv_detele_pl2)
                .addOnClickListener(R.id.tv_show_allpl);
    }
}

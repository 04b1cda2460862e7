/*
 * Renders the replies under a discussion: author name, relative time, avatar and content, plus a
 * delete icon shown only on the signed-in user's own comments. The parent user id given at
 * construction decides whether a reply shows plain content or a prefix naming the person it
 * answers. Taps on the delete icon reach the host as child clicks through the base adapter.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;

import java.util.List;

public class DiscussDetailItemAdapter extends BaseAdapter<Evaluate> {
    /**
     * Set only by the two-argument list constructor; the other constructors leave it at 0.
     */
    private int parent_userId;

    public DiscussDetailItemAdapter(int layoutResId, @Nullable List<Evaluate> data) {
        super(layoutResId, data);
    }

    public DiscussDetailItemAdapter(@Nullable List<Evaluate> data, int parent_id) {
        super(R.layout.adapter_discuss_detail_item, data);
        this.parent_userId=parent_id;
    }
    public DiscussDetailItemAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        super.convert(helper, item);
        ImageView mImageView = helper.getView(R.id.iv_avater);
        ImageView mDelete = helper.getView(R.id.iv_avater);
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.getCreateAt()));
        // setGone with false hides the view and with true shows it; with no user signed in, the
        // delete icon is always hidden.
        if (BaseData.getUserInfo()==null){
            helper.setGone(R.id.iv_detele_pl,false);

        }else {
            if (item.getUserId()==BaseData.getUserInfo().getId()) {
                helper.setGone(R.id.iv_detele_pl,true);
            } else {
                helper.setGone(R.id.iv_detele_pl,false);

            }
        }

        // Replies addressed to the parent author show bare content; the others name the user being
        // answered.
        if (parent_userId==item.getParentUserId()){
            helper.setText(R.id.tv_content,item.getContent());
        }else {
            String text="回复"+item.getParentUserName()+"："+item.getContent();
            SpannableString spanText=new SpannableString(text);
            // The span starts after the two-character prefix and runs the length of the name.
            // Example: name "Li" and content "ok" give "回复Li：ok", and the span from 2 to 4 greys
            // just "Li".
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#6B6B6B")),2,item.getParentUserName().length()+2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView)helper.getView(R.id.tv_content)).setText(spanText);
        }
        Glide.with(mContext).load(item.getUserPhoto()).apply(MyApplication.getInstance().options3).into(mImageView);
        helper.addOnClickListener(R.id.iv_detele_pl);
    }
}

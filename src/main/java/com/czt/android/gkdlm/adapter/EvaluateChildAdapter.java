/*
 * Binds the reply rows under one parent comment, showing the author, time, avatar, content and a
 * delete icon. The delete icon appears only on the logged-in user's own replies. parent_userId,
 * the parent comment's author, decides whether the content is shown as-is or with a "回复name："
 * prefix naming the user being answered.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.widget.CircleImageView;

import java.util.List;

public class EvaluateChildAdapter extends BaseAdapter<Evaluate> {

    /**
     * Fixed at construction and compared with each reply's parent user id.
     */
    private int parent_userId;

    public EvaluateChildAdapter(@Nullable List<Evaluate> data,int parent_userId) {
        super(R.layout.adapter_evaluate_child, data);
        this.parent_userId=parent_userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        super.convert(helper, item);
        helper.setText(R.id.user_name, item.getUserName())
                .setText(R.id.tv_time, item.getCreateAt());

        // A null photo clears the avatar view.
        Glide.with(mContext).load(item.getUserPhoto()).into((CircleImageView)helper.getView(R.id.user_avatar));

        // isLogin() runs first, so getUserData() is only reached for a logged-in user.
        if (BaseData.isLogin()&&item.getUserId()==BaseData.getUserData().getUserId()) {
            helper.getView(R.id.img_delete).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.img_delete).setVisibility(View.INVISIBLE);
        }

        // Example: parent name "Bo" gives "回复Bo：text", and the span from 2 to 4 colours only "Bo".
        if(parent_userId == item.getParentUserId()){
            helper.setText(R.id.tv_content, item.getContent());
        }else {
            SpannableString spannableString = new SpannableString("回复" + item.getParentUserName() + "：" + item.getContent());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
            spannableString.setSpan(span, 2, item.getParentUserName().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView)helper.getView(R.id.tv_content)).setText(spannableString);
        }

        // Taps on the delete icon reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.img_delete);

    }
}

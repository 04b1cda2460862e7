/*
 * Binds one helper slot on an assist card, choosing its avatar image from the CouponAssistLog
 * entry.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.CouponAssistLog;

import java.util.List;

public class AssistCardListAdapter extends BaseAdapter<CouponAssistLog> {

    public AssistCardListAdapter(int layoutResId, @Nullable List<CouponAssistLog> data) {
        super(layoutResId, data);
    }

    public AssistCardListAdapter(@Nullable List<CouponAssistLog> data) {
        super(R.layout.adapter_assist_card_list, data);
    }

    public AssistCardListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponAssistLog item) {
        super.convert(helper, item);

        ImageView iv_avater= helper.getView(R.id.iv_avater);

        // With no avatar and no coupon id, the slot shows the add-user icon. With no avatar but a
        // coupon id, it shows the default avatar resource through Glide with options3. When an
        // avatar is present, it loads that avatar with the same options3.
        if (item.getUserAvatar()==null){
            if (item.getCouponId()==null){
                iv_avater.setImageResource(R.mipmap.ic_ass_card_user_add);
            }else{
                Glide.with(mContext).load(R.mipmap.ic_ass_card_user_av).apply(MyApplication.getInstance().options3).into(iv_avater);
            }
        }else{
            Glide.with(mContext).load(item.getUserAvatar()).apply(MyApplication.getInstance().options3).into(iv_avater);
        }
    }
}

/*
 * Binds each AuthorVo to a row showing its name, its avatar loaded by Glide from the avatar value,
 * and a platform icon chosen by its type.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.AuthorVo;

import java.util.List;

public class ChosePubHaoItemAdapter extends BaseAdapter<AuthorVo> {

    public ChosePubHaoItemAdapter(int layoutResId, @Nullable List<AuthorVo> data) {
        super(layoutResId, data);
    }

    public ChosePubHaoItemAdapter(@Nullable List<AuthorVo> data) {
        super(R.layout.adapter_chose_pub_hao_item, data);
    }

    public ChosePubHaoItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorVo item) {
        super.convert(helper, item);

        ImageView iv_avater = helper.getView(R.id.iv_avater);
        ImageView iv_type = helper.getView(R.id.iv_type);
        helper.setText(R.id.tv_name, item.getName());
        Glide.with(mContext).load(item.getAvatar())
                .into(iv_avater);
        // Only OFFICIAL_ACCOUNTS and HEADLINE set an icon; for any other type, iv_type is not
        // changed here.
        if (item.getType().equals("OFFICIAL_ACCOUNTS")) {//官方账号
            //weixin
            iv_type.setImageResource(R.mipmap.ic_zhuanzai_type_wechat);

        } else if (item.getType().equals("HEADLINE")) {//头条
            iv_type.setImageResource(R.mipmap.ic_zhuanzai_type_toutiao);
        }
    }
}

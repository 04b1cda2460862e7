/*
 * Binds a hot product card from a HotProdInfo: the title, the price, the want count, the first
 * attachment as the picture, and three badges switched by substrings of the tag string. Picture
 * loading uses the shared options held by MyApplication.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.HotProdInfo;

import java.util.List;

public class FindHotProdAdapter extends BaseAdapter<HotProdInfo> {

    public FindHotProdAdapter(int layoutResId, @Nullable List<HotProdInfo> data) {
        super(layoutResId, data);
    }

    public FindHotProdAdapter(@Nullable List<HotProdInfo> data) {
        super(R.layout.adapter_shop_home_prod, data);
    }

    public FindHotProdAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotProdInfo item) {
        super.convert(holder, item);
        ImageView iv_pic = holder.getView(R.id.iv_pic);

        // referencePrice is text here, so a null or empty value shows "¥" with the pending label,
        // and any other value is shown as given.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "¥"+((TextUtils.isEmpty(item.getReferencePrice())) ? "待定":item.getReferencePrice()))
                .setText(R.id.tv_collectNum, item.getCollectNum()+"人想要");

        // Without attachments the view is cleared, so a recycled card does not keep an earlier
        // product's image.
        if (item.getAttachments()!= null && item.getAttachments().size() > 0){
            Glide.with(mContext).load(item.getAttachments().get(0).getUrl()).apply(MyApplication.getInstance().options).into(iv_pic);
        } else {
            Glide.with(mContext).clear(iv_pic);
        }

        //热门商品标签
        if (item.getTag().contains("售罄")){
            // Each badge is tested on its own with contains, so one tag string can show several
            // badges. For example, a tag holding both 售罄 and 现货 shows both the sold-out overlay
            // and the in-stock label. setGone(id, false) hides a badge as GONE.
            holder.setGone(R.id.rl_yishouqing,true);
        }else {
            holder.setGone(R.id.rl_yishouqing,false);
        }

        if (item.getTag().contains("可预留")){
            holder.setGone(R.id.tv_reserved,true);
        }else {
            holder.setGone(R.id.tv_reserved,false);
        }

        if (item.getTag().contains("现货")){
            holder.setGone(R.id.tv_isxianhuo,true);
        }else {
            holder.setGone(R.id.tv_isxianhuo,false);
        }

    }
}

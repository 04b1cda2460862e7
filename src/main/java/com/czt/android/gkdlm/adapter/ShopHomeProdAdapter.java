/*
 * Binds product list entries into product cards. Each card gets a title, a price with a
 * placeholder when none is set, a want-count, the first attachment image, and three badges driven
 * by the item's tag. Every bind resets each view explicitly so that recycled cards carry nothing
 * over from an earlier product.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.ProdListInfo;

import java.util.List;

/**
 * 商品适配器
 */

public class ShopHomeProdAdapter extends BaseAdapter<ProdListInfo> {

    public ShopHomeProdAdapter(int layoutResId, @Nullable List<ProdListInfo> data) {
        super(layoutResId, data);
    }

    public ShopHomeProdAdapter(@Nullable List<ProdListInfo> data) {
        super(R.layout.adapter_shop_home_prod, data);
    }

    public ShopHomeProdAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdListInfo item) {
        super.convert(helper, item);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // An empty reference price shows "¥待定". The collect count has "人想要" appended, so 12
        // becomes "12人想要".
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_price,"¥"+(TextUtils.isEmpty(item.getReferencePrice())?"待定":item.getReferencePrice()))
                .setText(R.id.tv_collectNum,item.getCollectNum()+"人想要" );
        // Only the first attachment is shown, loaded with the application-wide Glide options.
        if(item.getAttachments()!=null&&item.getAttachments().size()>0){
            Glide.with(mContext).load(item.getAttachments().get(0).getUrl())
                    .apply(MyApplication.getInstance().options)
                    .into(iv_pic);
        }else{
            // Cancelling the Glide request and clearing the drawable stops a recycled card from
            // showing the previous product's picture or receiving a late load.
            Glide.with(mContext).clear(iv_pic);
            iv_pic.setImageDrawable(null);
        }
        // The three badges are decided independently by testing the tag with contains. setGone(id,
        // true) shows the view and false removes it, so one item can show several badges at once.
        if(item.getTag().contains("售罄")){
            helper.setGone(R.id.rl_yishouqing,true);
        }else{
            helper.setGone(R.id.rl_yishouqing,false);
        }
        if(item.getTag().contains("可预留")){
            helper.setGone(R.id.tv_reserved,true);
        }else{
            helper.setGone(R.id.tv_reserved,false);
        }
        if(item.getTag().contains("现货")){
            helper.setGone(R.id.tv_isxianhuo,true);
        }else{
            helper.setGone(R.id.tv_isxianhuo,false);
        }
    }

}

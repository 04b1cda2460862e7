/*
 * Binds product entries into store-page tiles with a title, a reference price and the first
 * attachment image.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.ProdListInfo;

import java.util.List;

/**
 * Describe: 店铺首页  商品 适配器
 */
public class StoreProductAdapter extends BaseAdapter<ProdListInfo> {

    public StoreProductAdapter(@Nullable List<ProdListInfo> data) {
        super(R.layout.adapter_store_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdListInfo item) {
        super.convert(helper, item);
        // The price is held as an Object. A null value shows "待定" with no currency sign; any other
        // value is shown as "¥" followed by its string form, so 12.5 becomes "¥12.5".
        Object referencePrice = item.getReferencePrice();
        helper.setText(R.id.tv_product_title, item.getTitle())
                .setText(R.id.tv_product_price, referencePrice == null ? "待定" : "¥" + referencePrice);
        // An image is loaded only when there is an attachment list, at least one entry and a
        // non-null first URL. Otherwise the view is cleared so a recycled tile shows no stale
        // image.
        if (item.getAttachments() != null && item.getAttachments().size() > 0 && item.getAttachments().get(0).getUrl() != null) {
            Glide.with(mContext).load(item.getAttachments().get(0).getUrl()).apply(MyApplication.getInstance().options).into((ImageView) helper.getView(R.id.img_product));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.img_product));
        }
    }

}

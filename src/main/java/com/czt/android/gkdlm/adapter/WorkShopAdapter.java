/*
 * Binds each Shop into a grid cell showing its name and logo. A shop without a logo gets a
 * placeholder image, and a fixed label replaces its name. The logo view is resized to a square a
 * quarter of the screen width, less 52dp.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Shop;
import com.czt.android.gkdlm.utils.HqDisplayUtils;

import java.util.List;

public class WorkShopAdapter extends BaseAdapter<Shop> {


    public WorkShopAdapter(@Nullable List<Shop> list) {
        super(R.layout.adapter_work_shop, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Shop item) {
        super.convert(helper, item);
        helper.setText(R.id.store_name, item.getName());
        if (item.getLogo() != null) {
            Glide.with(mContext).load(item.getLogo()).apply(MyApplication.getInstance().options).into((ImageView) helper.getView(R.id.img_store));
        } else {
            ((ImageView) helper.getView(R.id.img_store)).setImageResource(R.mipmap.work_detail_no_shop);
            // Overwrites the name set just above, so logo-less shops never show their own name.
            helper.setText(R.id.store_name, "暂无在售店铺");
        }
        // For example, a 1080px-wide screen at density 3 gives (1080 − 156) / 4 = 231px per side.
        LinearLayout.LayoutParams relLayoutParams = new LinearLayout.LayoutParams((HqDisplayUtils.getScreenWidth() - HqDisplayUtils.dipToPixel(52)) / 4, (HqDisplayUtils.getScreenWidth() - HqDisplayUtils.dipToPixel(52)) / 4);

        helper.getView(R.id.img_store).setLayoutParams(relLayoutParams);
    }
}

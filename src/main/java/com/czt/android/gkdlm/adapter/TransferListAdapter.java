/*
 * Renders each TransferOrder as a transfer listing. It shows the user and avatar, the quantity,
 * the version, the shop, the unit price and the remaining supplement amount. It also decides from
 * the order's status whether the row offers a buy button or a status label. Taps on the buy button
 * and the shop name are reported as child clicks to whoever listens on the adapter.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.TransferOrder;

import java.util.List;

public class TransferListAdapter extends BaseAdapter<TransferOrder> {

    public TransferListAdapter(@Nullable List<TransferOrder> data) {
        super(R.layout.adapter_transfer_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferOrder item) {
        super.convert(helper, item);
        // The remaining supplement is the tail price times the quantity. For example, a tail of 50
        // with quantity 3 shows "剩余待补款¥150" (the exact digits depend on the numeric type).
        // tv_product_name carries the user name.
        helper.setText(R.id.tv_product_name,item.getUserName())
                .setText(R.id.tv_amount,""+item.getQuantity())
                .setText(R.id.tv_version,item.getProdVerName())
                .setText(R.id.tv_store_name,item.getShopName())
                .setText(R.id.tv_price,"¥"+item.getOneAmount())
                .setText(R.id.tv_supplement_price,"剩余待补款¥"+item.getTailPrice()*item.getQuantity());

        // A null image URL clears the avatar view.
        ImageView imgHead=(ImageView)helper.getView(R.id.img_user);
        Glide.with(mContext).load(item.getUserImgUrl()).into(imgHead);

        // Only the exact status "IN_TRANSFER" shows tv_buy. Any other status, including null,
        // shows tv_status instead. The constant is on the left so a null status cannot throw.
        if ("IN_TRANSFER".equals(item.getStatus())){
            helper.getView(R.id.tv_buy).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_status).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_buy).setVisibility(View.GONE);
            helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
        }
        // Registers both ids so the adapter's child-click listener can tell a buy tap from a
        // shop-name tap by view id.
        helper.addOnClickListener(R.id.tv_buy)
                .addOnClickListener(R.id.tv_store_name);
    }
}

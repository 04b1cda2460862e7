/*
 * Binds a collected product row: title, price, image and a set of status markers derived from the
 * product's comma-separated tag string. All markers are reset first and then switched on tag by
 * tag, so the result depends on tag order.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Collection;

import java.util.List;

public class MyCollectionAdapter extends BaseAdapter<Collection> {
    public MyCollectionAdapter(@Nullable List<Collection> data) {
        super(R.layout.adapter_my_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Collection item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_title, item.getProdName());
        // An empty price shows the pending label instead of an amount; otherwise a yen sign is
        // prefixed, e.g. "99" gives "¥99".
        if (TextUtils.isEmpty(item.getPrice())) {
            ((TextView) helper.getView(R.id.tv_price)).setText("待定");
        } else {
            ((TextView) helper.getView(R.id.tv_price)).setText("¥" + item.getPrice());
        }
        if (item.getProdImgUrl() != null) {
            Glide.with(mContext).load(item.getProdImgUrl()).apply(MyApplication.getInstance().options).into((ImageView) helper.getView(R.id.img_avatar));
        }
        // Reset before parsing tags, because a recycled row may still show markers from another
        // product.
        helper.getView(R.id.tv_tag2).setVisibility(View.INVISIBLE);
        helper.getView(R.id.view_status).setVisibility(View.INVISIBLE);
        helper.getView(R.id.img_status).setVisibility(View.INVISIBLE);
        helper.getView(R.id.tv_status).setVisibility(View.INVISIBLE);
        helper.getView(R.id.tv_tag2).setVisibility(View.INVISIBLE);
        ((TextView) helper.getView(R.id.tv_tag1)).setText("");
        if (!TextUtils.isEmpty(item.getTags())) {
            // Each tag is matched exactly. The sold-out and off-shelf tags hide the reservable and
            // new markers, but a later tag can turn them back on: "新品,售罄" leaves tv_tag2 hidden,
            // while "售罄,新品" shows it. Any other tag goes to tv_tag1, so the last such tag wins.
            String[] tag = item.getTags().split(",");
            for (int i = 0; i < tag.length; i++) {
                if ("可预留".equals(tag[i])) {
                    helper.getView(R.id.img_status).setVisibility(View.VISIBLE);
                } else if ("售罄".equals(tag[i]) || "已下架".equals(tag[i])) {
                    helper.getView(R.id.view_status).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_status)).setText(tag[i]);
                    helper.getView(R.id.img_status).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_tag2).setVisibility(View.INVISIBLE);
                } else if ("新品".equals(tag[i])) {
                    helper.getView(R.id.tv_tag2).setVisibility(View.VISIBLE);
                } else {//tag1
                    ((TextView) helper.getView(R.id.tv_tag1)).setText(tag[i]);
                }
            }
        }
    }
}

/*
 * Shows a list of image URLs, loading each into the row's ImageView with Glide and the
 * application-wide request options held in options2. The list constructor supplies the default
 * header-item layout; the other two let the caller choose the layout.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.RefImgDiscussListBean;

import java.util.List;

public class DiscussDetailHeaderItemAdapter extends BaseAdapter<RefImgDiscussListBean> {
    public DiscussDetailHeaderItemAdapter(int layoutResId, @Nullable List<RefImgDiscussListBean> data) {
        super(layoutResId, data);
    }

    public DiscussDetailHeaderItemAdapter(@Nullable List<RefImgDiscussListBean> data) {
        super(R.layout.adapter_discuss_detail_header_item, data);
    }

    public DiscussDetailHeaderItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefImgDiscussListBean item) {
        super.convert(helper, item);
        ImageView imageView = helper.getView(R.id.iv);
        // Glide cancels any earlier load on the same ImageView, so a recycled row shows the new
        // URL's image.
        Glide.with(mContext).load(item.getUrl()).apply(MyApplication.getInstance().options2).into(imageView);
    }
}

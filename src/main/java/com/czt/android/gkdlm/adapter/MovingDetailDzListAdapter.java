/*
 * Shows the users who liked a post as a row of circular avatars, one per like entry. The
 * single-list constructor supplies the default row layout, while the others take a caller's
 * layout. When an entry has no avatar address, a bundled placeholder image is shown in its place.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicUserLike;

import java.util.List;

public class MovingDetailDzListAdapter extends BaseAdapter<DynamicUserLike> {

    public MovingDetailDzListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MovingDetailDzListAdapter(@Nullable List<DynamicUserLike> data) {
        super(R.layout.adapter_moving_detail_dz_list, data);
    }

    public MovingDetailDzListAdapter(int layoutResId, @Nullable List<DynamicUserLike> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicUserLike item) {
        super.convert(helper, item);
        ImageView iv=helper.getView(R.id.iv);
        // A null or empty avatar falls back to the bundled image, so a recycled row never keeps an
        // earlier user's face.
        if(item.getAvatar()!=null&&!TextUtils.isEmpty(item.getAvatar())){
            Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
        }else{
            // The placeholder gets the same circle crop, which keeps every cell the same shape.
            Glide.with(mContext).load(R.mipmap.ic_hot_studio_error_im).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
        }
    }
}

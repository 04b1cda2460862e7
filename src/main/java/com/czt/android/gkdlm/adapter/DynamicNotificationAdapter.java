/*
 * Binds each PushLog into a notification row. The log's extra data, a JSON string, is parsed with
 * Gson into DynamicExtraData, which supplies the sender name, a circle-cropped avatar and a
 * picture; the push content fills the text line.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicExtraData;
import com.czt.android.gkdlm.bean.PushLog;
import com.czt.android.gkdlm.utils.GsonUtil;

import java.util.List;

public class DynamicNotificationAdapter extends BaseAdapter<PushLog>{
    public DynamicNotificationAdapter(int layoutResId, @Nullable List<PushLog> data) {
        super(layoutResId, data);
    }

    public DynamicNotificationAdapter(@Nullable List<PushLog> data) {
        super(R.layout.adapter_dynamic_nofication, data);
    }

    public DynamicNotificationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushLog item) {
        super.convert(helper, item);
        // Parsing runs on every bind. The extra data must hold a JSON object, because Gson returns
        // null for null or empty input and the lines below call methods on the result.
        DynamicExtraData dynamicExtraData = GsonUtil.gson.fromJson(item.getExtraData(),DynamicExtraData.class);

        ImageView iv_avater = helper.getView(R.id.iv_avater);
        ImageView iv_dynamic_pic = helper.getView(R.id.iv_dynamic_pic);
        ImageView iv_gender = helper.getView(R.id.iv_gender);

        helper.setText(R.id.tv_name, dynamicExtraData.getUserName())
                .setText(R.id.tv_content, item.getContent());

        // The CircleCrop transform crops only the avatar to a circle; the dynamic picture below
        // loads without a transform.
        Glide.with(mContext).load(dynamicExtraData.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avater);
        Glide.with(mContext).load(dynamicExtraData.getImg()).into(iv_dynamic_pic);
    }


}

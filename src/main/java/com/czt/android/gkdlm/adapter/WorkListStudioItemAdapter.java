/*
 * Binds a studio or shop search result to a row: a round logo with a white border, a title, a
 * profile line and a badge picked from the object type. The launcher icon stands in while the logo
 * loads and when it fails.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.GuessResult;
import com.czt.android.gkdlm.widget.GlideCircleWithBorder;

import java.util.List;

public class WorkListStudioItemAdapter extends BaseAdapter<GuessResult>{

    public WorkListStudioItemAdapter(int layoutResId, @Nullable List<GuessResult> data) {
        super(layoutResId, data);
    }

    public WorkListStudioItemAdapter(@Nullable List<GuessResult> data) {
        super(R.layout.adapter_work_list_studio_item, data);
    }

    public WorkListStudioItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessResult item) {
        super.convert(helper, item);
        ImageView iv_avater = helper.getView(R.id.iv_avater);
        // The logo is center-cropped and then passed through GlideCircleWithBorder with 2 and
        // opaque white. DiskCacheStrategy.ALL caches both the fetched file and the transformed
        // result.
        Glide.with(mContext).load(item.getLogo()).apply(new RequestOptions()
                .error(mContext.getResources().getDrawable(R.mipmap.ic_launcher))
                .placeholder(R.mipmap.ic_launcher)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleWithBorder(mContext,2, Color.parseColor("#ffffffff")))).into(iv_avater);

        helper.setText(R.id.tv_name,item.getTitle())
                .setText(R.id.tv_profile,item.getProfile());

        // The type string is compared exactly: "STUDIO" shows only the studio badge and "SHOP"
        // shows only the shop badge. Any other value, including a different case such as "shop",
        // hides both badges.
        if (item.getObjectType().equals("STUDIO")){
            helper.setGone(R.id.iv_studio_logo,true);
            helper.setGone(R.id.iv_shop_logo,false);
        }else if (item.getObjectType().equals("SHOP")){
            helper.setGone(R.id.iv_studio_logo,false);
            helper.setGone(R.id.iv_shop_logo,true);
        }else {
            helper.setGone(R.id.iv_studio_logo,false);
            helper.setGone(R.id.iv_shop_logo,false);
        }

    }
}

/*
 * Binds each Evaluate into a discussion row showing the user name, the content text, the avatar
 * and at most one attached image. The content's maximum width depends on whether an image is
 * shown. A row whose id is 0 hides the discussion panel and shows the empty-discussion panel
 * instead.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.utils.CornerTransform;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.widget.CircleImageView;

import java.util.List;

public class DetailDiscussAdapter extends BaseAdapter<Evaluate> {

    /**
     * Built once in the constructor and reused for every row's image load, so the corner transform
     * is not recreated per bind.
     */
    private RequestOptions options;

    public DetailDiscussAdapter(@Nullable List<Evaluate> list) {
        super(R.layout.adapter_detail_discuss, list);
        CornerTransform transform = new CornerTransform(mContext, HqDisplayUtils.dipToPixel(4));
        transform.setExceptCorner(true, false, true, false);
        options = new RequestOptions().transforms(transform);
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        super.convert(helper, item);
        helper.setText(R.id.user_name, item.getUserName()).setText(R.id.tv_content, item.getContent());
        if (item.getUserPhoto() != null) {
            Glide.with(mContext).load(item.getUserPhoto()).into((CircleImageView) helper.getView(R.id.img_avatar));
        } else {
            // Clearing the recycled avatar view cancels any pending Glide load and removes an
            // image left over from another row.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.img_avatar));
        }

        if (item.getRefImgDiscussList() != null && item.getRefImgDiscussList().size() > 0) {
            helper.getView(R.id.img).setVisibility(View.VISIBLE);
            // Only the first referenced image is loaded, even when the list holds several.
            Glide.with(mContext).load(item.getRefImgDiscussList().get(0).getUrl()).apply(options).into((ImageView) helper.getView(R.id.img));
            ((TextView) helper.getView(R.id.tv_content)).setMaxWidth(HqDisplayUtils.dipToPixel(156));
        } else {
            // Without the image the text gets the wider 231dp limit, versus 156dp when the image
            // takes up row space.
            helper.getView(R.id.img).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_content)).setMaxWidth(HqDisplayUtils.dipToPixel(231));
        }
        // An id of 0 marks a row as the empty-discussion entry rather than a real evaluation.
        if (item.getId() == 0) {
            helper.getView(R.id.re_discuss).setVisibility(View.GONE);
            helper.getView(R.id.re_no_discuss).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.re_discuss).setVisibility(View.VISIBLE);
            helper.getView(R.id.re_no_discuss).setVisibility(View.GONE);
        }
    }
}

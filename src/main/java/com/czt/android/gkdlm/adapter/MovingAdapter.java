/*
 * Binds a feed of posts to list rows, choosing one of ten row layouts from each item's type code
 * and filling it from the wrapped post. The constructor registers the type-to-layout map, and
 * convert then takes one of three paths: type 8, type 9, or the shared path for types 0 to 7,
 * which ends in a switch that loads as many pictures as the type number names. Every path sets the
 * like icon, counters and a preview of up to two replies. Because rows are recycled, each path
 * sets both the shown and hidden states of its views rather than relying on layout defaults.
 */
package com.czt.android.gkdlm.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicReplyVo;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.utils.ImageCompressUtil;
import com.czt.android.gkdlm.utils.MyGlideUrl;

import java.util.List;

/**
 * Each list element is a wrapper whose item type picks the layout and whose data field holds the
 * post being drawn.
 */
public class MovingAdapter extends BaseMultiAdapter<MultiWrapper<DynamicVo>> {
    public MovingAdapter(List<MultiWrapper<DynamicVo>> data) {
        super(data);
        // Types 0 and 1 share the one-picture layout and differ only in whether the first picture
        // is loaded; 7 uses the video layout, 8 and 9 their own layouts.
        addItemType(0,
                R.layout.adapter_moving_one_pic);
        addItemType(1,
                R.layout.adapter_moving_one_pic);
        addItemType(2,
                R.layout.adapter_moving_two_pic);
        addItemType(3,
                R.layout.adapter_moving_three_pic);
        addItemType(4,
                R.layout.adapter_moving_four_pic);
        addItemType(5,
                R.layout.adapter_moving_five_pic);
        addItemType(6,
                R.layout.adapter_moving_six_pic);
        addItemType(7,
                R.layout.adapter_moving_one_video);
        addItemType(8,
                R.layout.adapter_moving_zhuanzai);
        addItemType(9,
                R.layout.adapter_dynamic_info_item);
    }

    /**
     * Sets up a recycled row for one item; any view a path leaves untouched keeps what the
     * previous item bound to it.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiWrapper<DynamicVo> item) {
        super.convert(helper, item);
        if(item.getItemType()==8){//转载
            // Registering the like icon as a child click target lets the adapter's child click
            // listener receive taps on it.
            helper.addOnClickListener(R.id.iv_dz);
            ImageView ivDz=(ImageView)helper.getView(R.id.iv_dz);
            // Both icon states are set explicitly so a recycled row does not keep the previous
            // item's like state.
            if(item.data.isLiked()){
                ivDz.setImageResource(R.mipmap.ic_moving_dz_sec);
            }else{
                ivDz.setImageResource(R.mipmap.ic_moving_dz);
            }
            helper.setText(R.id.tv_title, item.data.getTitle())
                    .setText(R.id.tv_pl_num, item.data.getReplyCount() + "")
                    .setText(R.id.tv_dz_num, item.data.getLikeCount() + "")
                    .setText(R.id.tv_zuozhe, item.data.getAuthorVo().getPlatformName() + ":" +
                            item.data.getAuthorVo().getName());
            // This reads the first picture with no size check, so a type 8 item must carry at
            // least one image.
            Glide.with(mContext).load(ImageCompressUtil.get50Image(item.data.getImgList().get(0))).into(((ImageView) helper.getView(R.id.iv_fengmian)));
            // With three replies, for example, both preview lines show the first two and the rest
            // are left out; the count field still shows the full total.
            if (item.data.getReplies() != null && item.data.getReplies().size() > 1) {
                helper.setGone(R.id.ll_pl, true);
                helper.setGone(R.id.tv_pl_1, true);
                helper.setGone(R.id.tv_pl_2, true);
                helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getUserName() + ":" +
                        item.data.getReplies().get(0).getContent())
                        .setText(R.id.tv_pl_2, item.data.getReplies().get(1).getUserName() + ":" +
                                item.data.getReplies().get(1).getContent());
            }
            // A single reply fills only the first line and hides the second, which a recycled row
            // may still have visible.
            if (item.data.getReplies() != null && item.data.getReplies().size() == 1) {
                helper.setGone(R.id.ll_pl, true);
                helper.setGone(R.id.tv_pl_1, true);
                helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getUserName() + ":" +
                        item.data.getReplies().get(0).getContent());
                helper.setGone(R.id.tv_pl_2, false);
            }
            // A null or empty reply list hides the whole preview block together with both of its
            // lines.
            if (item.data.getReplies() == null || item.data.getReplies().size() < 1) {
                helper.setGone(R.id.tv_pl_2, false);
                helper.setGone(R.id.tv_pl_1, false);
                helper.setGone(R.id.ll_pl, false);
            }
        }else if(item.getItemType()==9){
            // Type 9 rows take taps on the like icon, the header area and the share icon.
            helper.addOnClickListener(R.id.iv_dz);
            helper.addOnClickListener(R.id.ll_header);
            helper.addOnClickListener(R.id.iv_share);
            ImageView ivDz=(ImageView)helper.getView(R.id.iv_dz);
            if(item.data.isLiked()){
                ivDz.setImageResource(R.mipmap.ic_moving_dz_sec);
            }else{
                ivDz.setImageResource(R.mipmap.ic_moving_dz);
            }
            ImageView ivAvater=(ImageView)helper.getView(R.id.iv_avater);
            // The avatar goes through the same image helper as other thumbnails and is cropped to
            // a circle.
            Glide.with(mContext).load(ImageCompressUtil.get50Image(item.data.getAvatar())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvater);
            helper.setText(R.id.tv_name, item.data.getUserName())
                    .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.data.getPublishTime()))
                    .setText(R.id.tv_pl_num, item.data.getReplyCount() + "")
                    .setText(R.id.tv_dz_num, item.data.getLikeCount() + "");
            if (item.data.getReplies() != null && item.data.getReplies().size() > 1) {
                helper.setGone(R.id.ll_pl, true);
                helper.setGone(R.id.tv_pl_1, true);
                helper.setGone(R.id.tv_pl_2, true);
                helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getUserName() + ":" +
                        item.data.getReplies().get(0).getContent())
                        .setText(R.id.tv_pl_2, item.data.getReplies().get(1).getUserName() + ":" +
                                item.data.getReplies().get(1).getContent());
            }
            if (item.data.getReplies() != null && item.data.getReplies().size() == 1) {
                helper.setGone(R.id.ll_pl, true);
                helper.setGone(R.id.tv_pl_1, true);
                helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getUserName() + ":" +
                        item.data.getReplies().get(0).getContent());
                helper.setGone(R.id.tv_pl_2, false);
            }
            if (item.data.getReplies() == null || item.data.getReplies().size() < 1) {
                helper.setGone(R.id.tv_pl_2, false);
                helper.setGone(R.id.tv_pl_1, false);
                helper.setGone(R.id.ll_pl, false);
            }
            // Without linked info, the date, title, reference and state text are cleared here.
            if(item.data.getDynamicInfo()!=null){
                // The reference field may hold several strings; getString joins them into a single
                // line.
                helper.setText(R.id.tv_publish_time,item.data.getDynamicInfo().getTargetDate())
                        .setText(R.id.tv_content,item.data.getDynamicInfo().getTitle()).setText(R.id.tv_ip,getString(item.data.getDynamicInfo().getRefIP()));
                // Only state codes 2, 4 and 6 get their own label; every other value falls back to
                // a default label.
                if(item.data.getDynamicInfo().getProdState()==2){
                    helper.setText(R.id.work_state,"预售");
                }else if(item.data.getDynamicInfo().getProdState()==4){
                    helper.setText(R.id.work_state,"补款");
                }else if(item.data.getDynamicInfo().getProdState()==6){
                    helper.setText(R.id.work_state,"现货");
                }else{
                    helper.setText(R.id.work_state,"未知");
                }
            }else{
                helper.setText(R.id.tv_publish_time,"")
                        .setText(R.id.tv_content,"").setText(R.id.tv_ip,"")
                        .setText(R.id.work_state,"");
            }
            // The first picture is loaded only when the list is non-empty.
            if(item.data.getImgList()!=null&&item.data.getImgList().size()>0){
                Glide.with(mContext).load(ImageCompressUtil.get50Image(item.data.getImgList().get(0))).into(((ImageView) helper.getView(R.id.iv_pic)));
            }else{
                // Clearing the pending load and the drawable stops a recycled row from showing, or
                // later receiving, the previous item's picture.
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_pic));
                ((ImageView) helper.getView(R.id.iv_pic)).setImageDrawable(null);
            }
        }else{
            // Types 0 to 7 share this header, counter and reply binding; only the picture switch
            // below varies with the type.
            helper.addOnClickListener(R.id.iv_dz);
            helper.addOnClickListener(R.id.iv_avater);
            helper.addOnClickListener(R.id.iv_detele);
            helper.addOnClickListener(R.id.iv_share);
            ImageView ivDz=(ImageView)helper.getView(R.id.iv_dz);
            if(item.data.isLiked()){
                ivDz.setImageResource(R.mipmap.ic_moving_dz_sec);
            }else{
                ivDz.setImageResource(R.mipmap.ic_moving_dz);
            }
            // The delete icon is shown only when a user is logged in and that user's id matches
            // the post's author id; otherwise it is hidden.
            if(BaseData.getUserInfo()!=null){
                if(item.data.getUserId()==BaseData.getUserInfo().getId()){
                    helper.setGone(R.id.iv_detele, true);
                }else{
                    helper.setGone(R.id.iv_detele, false);
                }
            }else{
                helper.setGone(R.id.iv_detele, false);
            }
            ImageView ivAvater=(ImageView)helper.getView(R.id.iv_avater);
            Glide.with(mContext).load(ImageCompressUtil.get50Image(item.data.getAvatar())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvater);
            helper.setText(R.id.tv_name, item.data.getUserName())
                    .setText(R.id.tv_content, item.data.getContent())
                    .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.data.getPublishTime()))
                    .setText(R.id.tv_pl_num, item.data.getReplyCount() + "")
                    .setText(R.id.tv_dz_num, item.data.getLikeCount() + "");
            // A post of type SHOP shows only the shop badge, STUDIO shows only the studio badge,
            // and any other type hides both.
            if(item.data.getType().equals("SHOP")){
                helper.setGone(R.id.iv_shop_logo, true);
            }else{
                helper.setGone(R.id.iv_shop_logo, false);
            }
            if(item.data.getType().equals("STUDIO")){
                helper.setGone(R.id.iv_studio_logo, true);
            }else{
                helper.setGone(R.id.iv_studio_logo, false);
            }
            // This reply preview gives the same outcome as the other paths: two lines, one line,
            // or hidden when the list is null or empty.
            if(item.data.getReplies()!=null){
                if (item.data.getReplies().size() > 1) {
                    helper.setGone(R.id.ll_pl, true);
                    helper.setGone(R.id.tv_pl_1, true);
                    helper.setGone(R.id.tv_pl_2, true);
                    helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getUserName() + ":" +
                            item.data.getReplies().get(0).getContent())
                            .setText(R.id.tv_pl_2, item.data.getReplies().get(1).getUserName() + ":" +
                                    item.data.getReplies().get(1).getContent());
                }
                if (item.data.getReplies().size() == 1) {
                    helper.setGone(R.id.ll_pl, true);
                    helper.setGone(R.id.tv_pl_1, true);
                    helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getUserName() + ":" +
                            item.data.getReplies().get(0).getContent());
                    helper.setGone(R.id.tv_pl_2, false);
                }
                if (item.data.getReplies().size() < 1) {
                    helper.setGone(R.id.ll_pl, false);
                    helper.setGone(R.id.tv_pl_2, false);
                    helper.setGone(R.id.tv_pl_1, false);
                }
            }else{
                helper.setGone(R.id.ll_pl, false);
                helper.setGone(R.id.tv_pl_2, false);
                helper.setGone(R.id.tv_pl_1, false);
            }
            // The case number is the number of pictures bound, so types 2 to 6 need an image list
            // of at least that many entries or get(index) fails.
            switch (item.getItemType()) {
                case 0:
                    // Type 0 hides the picture view entirely and loads nothing.
                    helper.setGone(R.id.iv_pic_1, false);
                    // The play marker shows only for a non-empty video string; TextUtils.isEmpty
                    // is also true for null.
                    if(item.data.getVideo()!=null&&!TextUtils.isEmpty(item.data.getVideo())){
                        helper.setGone(R.id.iv_video,true);
                    }else{
                        helper.setGone(R.id.iv_video,false);
                    }
                    break;
                case 1:
                    // Type 1 loads the first picture and shows the same video marker rule as type
                    // 0.
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into(((ImageView) helper.getView(R.id.iv_pic_1)));
                    if(item.data.getVideo()!=null&&!TextUtils.isEmpty(item.data.getVideo())){
                        helper.setGone(R.id.iv_video,true);
                    }else{
                        helper.setGone(R.id.iv_video,false);
                    }
                    break;
                case 2:
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into(((ImageView) helper.getView(R.id.iv_pic_1)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(1))).into(((ImageView) helper.getView(R.id.iv_pic_2)));
                    break;
                case 3:
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into(((ImageView) helper.getView(R.id.iv_pic_1)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(1))).into(((ImageView) helper.getView(R.id.iv_pic_2)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(2))).into(((ImageView) helper.getView(R.id.iv_pic_3)));
                    break;
                case 4:
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into(((ImageView) helper.getView(R.id.iv_pic_1)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(1))).into(((ImageView) helper.getView(R.id.iv_pic_2)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(2))).into(((ImageView) helper.getView(R.id.iv_pic_3)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(3))).into(((ImageView) helper.getView(R.id.iv_pic_4)));
                    break;
                case 5:
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into(((ImageView) helper.getView(R.id.iv_pic_1)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(1))).into(((ImageView) helper.getView(R.id.iv_pic_2)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(2))).into(((ImageView) helper.getView(R.id.iv_pic_3)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(3))).into(((ImageView) helper.getView(R.id.iv_pic_4)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(4))).into(((ImageView) helper.getView(R.id.iv_pic_5)));
                    break;
                case 6:
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into(((ImageView) helper.getView(R.id.iv_pic_1)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(1))).into(((ImageView) helper.getView(R.id.iv_pic_2)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(2))).into(((ImageView) helper.getView(R.id.iv_pic_3)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(3))).into(((ImageView) helper.getView(R.id.iv_pic_4)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(4))).into(((ImageView) helper.getView(R.id.iv_pic_5)));
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(5))).into(((ImageView) helper.getView(R.id.iv_pic_6)));

                    break;
                case 7:
                    // A video post shows only its first image in the single picture slot.
                    Glide.with(mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into(((ImageView) helper.getView(R.id.iv_pic_1)));
                    break;
            }
        }

    }

    /**
     * Joins the strings in order with no separator, so ["a", "b"] gives "ab" and an empty list
     * gives an empty string.
     */
    private String getString(List<String> refIP){
        StringBuffer stringBuffer=new StringBuffer();
        for(String s:refIP){
            stringBuffer.append(s);
        }
        return stringBuffer.toString();
    }

    /**
     * Removes the dynamic with this id, wherever the list holds it now, and redraws the whole list
     * (a header too), so the shifted positions of later rows stay consistent.
     */
    public void removeDynamic(Integer id) {
        // The list is read fresh on each pass, so the bounds check follows the current size.
        for (int i = 0; i < getData().size(); i++) {
            if (id.equals(getData().get(i).data.getId())) {
                getData().remove(i);
                notifyDataSetChanged();
                // Only the first matching entry is removed; if nothing matches, the list stays as
                // it was and no redraw is requested.
                return;
            }
        }
    }
}
